// Written in place of the view accessors that the Kotlin Android Extensions plugin generated for
// layout/i_activity_invitation_with_prize.xml (the plugin is gone from current Kotlin): one lookup per id its screen uses.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.i_activity_invitation_with_prize

import android.app.Activity
import androidx.fragment.app.Fragment
import com.nordetra.fsapplication.R
import kotlinx.android.synthetic.SyntheticViews

val Activity.et_invitation_number get() = SyntheticViews.find<android.widget.EditText>(this, R.id.et_invitation_number)
val Fragment.et_invitation_number get() = SyntheticViews.find<android.widget.EditText>(this, R.id.et_invitation_number)
val Activity.tv_invitation_number get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_invitation_number)
val Fragment.tv_invitation_number get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_invitation_number)
val Activity.tv_share get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_share)
val Fragment.tv_share get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_share)
val Activity.tv_submit get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_submit)
val Fragment.tv_submit get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_submit)
val Activity.tv_title get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_title)
val Fragment.tv_title get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_title)
