// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run with the Maven Kotlin plugin here: the view properties of layout activity_dsbridgewebview, looked up by id.
package kotlinx.android.synthetic.main.activity_dsbridgewebview

import android.app.Activity
import android.widget.TextView
import com.jalberia.eyb.R
import wendu.dsbridge.DWebView

val Activity.top_title: TextView get() = findViewById<TextView>(R.id.top_title)!!
val Activity.dwebview: DWebView get() = findViewById<DWebView>(R.id.dwebview)!!
