// Written in place of the view accessors that the Kotlin Android Extensions plugin generated for
// layout/activity_improve.xml (the plugin is gone from current Kotlin): one lookup per id its screen uses.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.activity_improve

import android.app.Activity
import androidx.fragment.app.Fragment
import com.nordetra.fsapplication.R
import kotlinx.android.synthetic.SyntheticViews

/**
 * Each id gets two getters, one on Activity and one on Fragment, so the same name works in either
 * host. Neither getter has a backing field, so every read calls SyntheticViews.find again instead
 * of holding a reference.
 */
val Activity.img_man_check get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_man_check)
val Fragment.img_man_check get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_man_check)
val Activity.img_woman_check get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_woman_check)
val Fragment.img_woman_check get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_woman_check)
/**
 * The type argument is the type callers receive. If the layout swaps this LinearLayout for another
 * class, change it here too, or callers keep a type the view no longer has.
 */
val Activity.ll_check_man get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.ll_check_man)
val Fragment.ll_check_man get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.ll_check_man)
val Activity.ll_check_woman get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.ll_check_woman)
val Fragment.ll_check_woman get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.ll_check_woman)
/**
 * tv_login is also declared in activity_msg_login's package. A file importing both packages sees
 * an ambiguous name, so import only the package of the layout it shows.
 */
val Activity.tv_login get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_login)
val Fragment.tv_login get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_login)
val Activity.tv_nickname get() = SyntheticViews.find<android.widget.EditText>(this, R.id.tv_nickname)
val Fragment.tv_nickname get() = SyntheticViews.find<android.widget.EditText>(this, R.id.tv_nickname)
val Activity.tv_password get() = SyntheticViews.find<android.widget.EditText>(this, R.id.tv_password)
val Fragment.tv_password get() = SyntheticViews.find<android.widget.EditText>(this, R.id.tv_password)
