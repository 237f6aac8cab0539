// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run with the Maven Kotlin plugin here: the view properties of layout fragment_questionrelease, looked up by id.
package kotlinx.android.synthetic.main.fragment_questionrelease

import android.support.v4.app.Fragment
import android.widget.EditText
import android.widget.TextView
import com.jalberia.eyb.R
import com.jalberia.eyb.widget.MyGridView

val Fragment.top_title: TextView get() = view!!.findViewById<TextView>(R.id.top_title)!!
val Fragment.et_title_questionrelease: EditText get() = view!!.findViewById<EditText>(R.id.et_title_questionrelease)!!
val Fragment.gridview: MyGridView get() = view!!.findViewById<MyGridView>(R.id.gridview)!!
