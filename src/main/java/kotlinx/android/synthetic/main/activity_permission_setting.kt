// Written in place of the view accessors that the Kotlin Android Extensions plugin generated for
// layout/activity_permission_setting.xml (the plugin is gone from current Kotlin): one lookup per id its screen uses.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.activity_permission_setting

import android.app.Activity
import androidx.fragment.app.Fragment
import com.nordetra.fsapplication.R
import kotlinx.android.synthetic.SyntheticViews

val Activity.tv_open_camera_setting get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_open_camera_setting)
val Fragment.tv_open_camera_setting get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_open_camera_setting)
val Activity.tv_open_mic_setting get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_open_mic_setting)
val Fragment.tv_open_mic_setting get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_open_mic_setting)
val Activity.tv_open_storage_setting get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_open_storage_setting)
val Fragment.tv_open_storage_setting get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_open_storage_setting)
