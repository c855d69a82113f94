// Written in place of the view accessors that the Kotlin Android Extensions plugin generated for
// layout/x_fragment_live_countdown.xml (the plugin is gone from current Kotlin): one lookup per id its screen uses.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.x_fragment_live_countdown

import android.app.Activity
import androidx.fragment.app.Fragment
import com.nordetra.fsapplication.R
import kotlinx.android.synthetic.SyntheticViews

/**
 * As elsewhere, each read calls SyntheticViews.find again. Importing this package together with
 * another one that declares a getter of the same name makes the bare name ambiguous, so one of the
 * two imports needs an alias.
 */
val Activity.img_notice_icon get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_notice_icon)
val Fragment.img_notice_icon get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_notice_icon)
/**
 * ll_live_status is declared as a CheckBox, while ll_times is a LinearLayout. Callers get
 * isChecked and setOnCheckedChangeListener here without a cast.
 */
val Activity.ll_live_status get() = SyntheticViews.find<android.widget.CheckBox>(this, R.id.ll_live_status)
val Fragment.ll_live_status get() = SyntheticViews.find<android.widget.CheckBox>(this, R.id.ll_live_status)
val Activity.ll_times get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.ll_times)
val Fragment.ll_times get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.ll_times)
/**
 * rootLayout is returned as plain View, so calls specific to a layout class need a cast by the
 * caller.
 */
val Activity.rootLayout get() = SyntheticViews.find<android.view.View>(this, R.id.rootLayout)
val Fragment.rootLayout get() = SyntheticViews.find<android.view.View>(this, R.id.rootLayout)
/**
 * Days, hours and minutes each have a value view and a _tip view, but seconds have only tv_sec in
 * this set. Code that shows or hides the tips together has three tip views to handle, not four.
 */
val Activity.tv_day get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_day)
val Fragment.tv_day get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_day)
val Activity.tv_day_tip get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_day_tip)
val Fragment.tv_day_tip get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_day_tip)
val Activity.tv_hour get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_hour)
val Fragment.tv_hour get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_hour)
val Activity.tv_hour_tip get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_hour_tip)
val Fragment.tv_hour_tip get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_hour_tip)
val Activity.tv_live get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_live)
val Fragment.tv_live get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_live)
val Activity.tv_living_desc get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_living_desc)
val Fragment.tv_living_desc get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_living_desc)
val Activity.tv_living_start get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_living_start)
val Fragment.tv_living_start get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_living_start)
val Activity.tv_min get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_min)
val Fragment.tv_min get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_min)
val Activity.tv_min_tip get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_min_tip)
val Fragment.tv_min_tip get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_min_tip)
val Activity.tv_sec get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_sec)
val Fragment.tv_sec get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_sec)
/**
 * The invitation screen's package also declares tv_title on R.id.tv_title. Both getters find the
 * same id, but the declared type and the screen searched follow the import and the receiver.
 */
val Activity.tv_title get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_title)
val Fragment.tv_title get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_title)
