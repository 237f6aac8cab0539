// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run with the Maven Kotlin plugin here: the view properties of layout fragment_topicrelease, looked up by id.
package kotlinx.android.synthetic.main.fragment_topicrelease

import android.support.v4.app.Fragment
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalberia.eyb.R

val Fragment.top_title: TextView get() = view!!.findViewById<TextView>(R.id.top_title)!!
val Fragment.et_title_topicrelease: EditText get() = view!!.findViewById<EditText>(R.id.et_title_topicrelease)!!
val Fragment.et_content_topicrelease: EditText get() = view!!.findViewById<EditText>(R.id.et_content_topicrelease)!!
val Fragment.rl_img_topicrelease: RelativeLayout get() = view!!.findViewById<RelativeLayout>(R.id.rl_img_topicrelease)!!
val Fragment.img_cover_topicrelease: ImageView get() = view!!.findViewById<ImageView>(R.id.img_cover_topicrelease)!!
val Fragment.img_mask_topicrelease: ImageView get() = view!!.findViewById<ImageView>(R.id.img_mask_topicrelease)!!
