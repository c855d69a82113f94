// Written in place of the view accessors that the Kotlin Android Extensions plugin generated for
// layout/activity_zhibo_pre.xml (the plugin is gone from current Kotlin): one lookup per id its screen uses.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.activity_zhibo_pre

import android.app.Activity
import androidx.fragment.app.Fragment
import com.nordetra.fsapplication.R
import kotlinx.android.synthetic.SyntheticViews

val Activity.et_code get() = SyntheticViews.find<android.widget.EditText>(this, R.id.et_code)
val Fragment.et_code get() = SyntheticViews.find<android.widget.EditText>(this, R.id.et_code)
val Activity.ll_root get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.ll_root)
val Fragment.ll_root get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.ll_root)
val Activity.tv_cancel get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_cancel)
val Fragment.tv_cancel get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_cancel)
val Activity.tv_submit get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_submit)
val Fragment.tv_submit get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_submit)
