// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run with the Maven Kotlin plugin here: the view properties of layout layout_search, looked up by id.
package kotlinx.android.synthetic.main.layout_search

import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.RelativeLayout
import com.google.android.flexbox.FlexboxLayout
import com.jalberia.eyb.R

val Fragment.rl_searchbar_layout: RelativeLayout get() = view!!.findViewById<RelativeLayout>(R.id.rl_searchbar_layout)!!
val Fragment.et_searchbar_layout: EditText get() = view!!.findViewById<EditText>(R.id.et_searchbar_layout)!!
val Fragment.flexboxlayout_searchlayout: FlexboxLayout get() = view!!.findViewById<FlexboxLayout>(R.id.flexboxlayout_searchlayout)!!
val Fragment.tablayout_search_layout: TabLayout get() = view!!.findViewById<TabLayout>(R.id.tablayout_search_layout)!!
val Fragment.rv_searchlayout: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.rv_searchlayout)!!
