// Written in place of the view accessors that the Kotlin Android Extensions plugin generated for
// layout/activity_question_detail.xml (the plugin is gone from current Kotlin): one lookup per id its screen uses.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.activity_question_detail

import android.app.Activity
import androidx.fragment.app.Fragment
import com.nordetra.fsapplication.R
import kotlinx.android.synthetic.SyntheticViews

val Activity.tv_cancel get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_cancel)
val Fragment.tv_cancel get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_cancel)
val Activity.tv_sure get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_sure)
val Fragment.tv_sure get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_sure)
val Activity.tv_title get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_title)
val Fragment.tv_title get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_title)
