// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run with the Maven Kotlin plugin here: the view properties of layout layout_recyclerview_swipe, looked up by id.
package kotlinx.android.synthetic.main.layout_recyclerview_swipe

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import com.jalberia.eyb.R

val Fragment.swiperefreshlayout: SwipeRefreshLayout get() = view!!.findViewById<SwipeRefreshLayout>(R.id.swiperefreshlayout)!!
val Fragment.recyclerview_layout: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.recyclerview_layout)!!
