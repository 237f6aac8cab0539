// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run with the Maven Kotlin plugin here: the view properties of layout fragment_topicandquestion, looked up by id.
package kotlinx.android.synthetic.main.fragment_topicandquestion

import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.widget.TextView
import com.jalberia.eyb.R

val Fragment.tv_topic_toolbar: TextView get() = view!!.findViewById<TextView>(R.id.tv_topic_toolbar)!!
val Fragment.tv_question_toolbar: TextView get() = view!!.findViewById<TextView>(R.id.tv_question_toolbar)!!
val Fragment.tablayout_topicquestion: TabLayout get() = view!!.findViewById<TabLayout>(R.id.tablayout_topicquestion)!!
val Fragment.vp_topicquestion: ViewPager get() = view!!.findViewById<ViewPager>(R.id.vp_topicquestion)!!
