// Written in place of the view accessors that the Kotlin Android Extensions plugin generated for
// layout/activity_subscribe_recommend.xml (the plugin is gone from current Kotlin): one lookup per id its screen uses.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.activity_subscribe_recommend

import android.app.Activity
import androidx.fragment.app.Fragment
import com.nordetra.fsapplication.R
import kotlinx.android.synthetic.SyntheticViews

val Activity.pre_pager get() = SyntheticViews.find<androidx.viewpager.widget.ViewPager>(this, R.id.pre_pager)
val Fragment.pre_pager get() = SyntheticViews.find<androidx.viewpager.widget.ViewPager>(this, R.id.pre_pager)
val Activity.pre_tab_layout get() = SyntheticViews.find<net.lucode.hackware.magicindicator.MagicIndicator>(this, R.id.pre_tab_layout)
val Fragment.pre_tab_layout get() = SyntheticViews.find<net.lucode.hackware.magicindicator.MagicIndicator>(this, R.id.pre_tab_layout)
