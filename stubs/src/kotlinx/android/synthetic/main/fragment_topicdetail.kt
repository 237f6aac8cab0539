// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run with the Maven Kotlin plugin here: the view properties of layout fragment_topicdetail, looked up by id.
package kotlinx.android.synthetic.main.fragment_topicdetail

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.jalberia.eyb.R

val Fragment.top_title: TextView get() = view!!.findViewById<TextView>(R.id.top_title)!!
val Fragment.top_share: ImageView get() = view!!.findViewById<ImageView>(R.id.top_share)!!
val Fragment.swiperefreshlayout: SwipeRefreshLayout get() = view!!.findViewById<SwipeRefreshLayout>(R.id.swiperefreshlayout)!!
val Fragment.recyclerview_layout: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.recyclerview_layout)!!
val Fragment.tv_favorite_topicdetail: TextView get() = view!!.findViewById<TextView>(R.id.tv_favorite_topicdetail)!!
