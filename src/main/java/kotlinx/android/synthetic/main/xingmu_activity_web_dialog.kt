// Written in place of the view accessors that the Kotlin Android Extensions plugin generated for
// layout/xingmu_activity_web_dialog.xml (the plugin is gone from current Kotlin): one lookup per id its screen uses.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.xingmu_activity_web_dialog

import android.app.Activity
import androidx.fragment.app.Fragment
import com.nordetra.fsapplication.R
import kotlinx.android.synthetic.SyntheticViews

val Activity.img_close get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_close)
val Fragment.img_close get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_close)
val Activity.v_empty get() = SyntheticViews.find<android.view.View>(this, R.id.v_empty)
val Fragment.v_empty get() = SyntheticViews.find<android.view.View>(this, R.id.v_empty)
