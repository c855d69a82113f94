// Written in place of the view accessors that the Kotlin Android Extensions plugin generated for
// layout/fragment_tab_home.xml (the plugin is gone from current Kotlin): one lookup per id its screen uses.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.fragment_tab_home

import android.app.Activity
import androidx.fragment.app.Fragment
import com.nordetra.fsapplication.R
import kotlinx.android.synthetic.SyntheticViews

/**
 * Each id has an Activity getter and a Fragment getter under one name, and Kotlin picks between
 * them by the receiver type. A getter with no backing field runs SyntheticViews.find again on
 * every read. Code that touches the same view many times in a row can keep it in a local.
 */
val Activity.channelSelectImg get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.channelSelectImg)
val Fragment.channelSelectImg get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.channelSelectImg)
/**
 * fl_ad and fl_downad_contain are FrameLayouts, so children added to them stack at one spot unless
 * they are given gravity or margins.
 */
val Activity.fl_ad get() = SyntheticViews.find<android.widget.FrameLayout>(this, R.id.fl_ad)
val Fragment.fl_ad get() = SyntheticViews.find<android.widget.FrameLayout>(this, R.id.fl_ad)
val Activity.fl_downad_contain get() = SyntheticViews.find<android.widget.FrameLayout>(this, R.id.fl_downad_contain)
val Fragment.fl_downad_contain get() = SyntheticViews.find<android.widget.FrameLayout>(this, R.id.fl_downad_contain)
val Activity.img_downad get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_downad)
val Fragment.img_downad get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_downad)
/**
 * img_study is the left image that the first-start guide on 首页 is placed under in AppStartTest.
 * The guide's words must start at or below its bottom edge and to the left of its right edge.
 */
val Activity.img_study get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_study)
val Fragment.img_study get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_study)
/**
 * The type argument is the MagicIndicator library's own class, so callers reach its methods
 * without a cast.
 */
val Activity.magic_indicator get() = SyntheticViews.find<net.lucode.hackware.magicindicator.MagicIndicator>(this, R.id.magic_indicator)
val Fragment.magic_indicator get() = SyntheticViews.find<net.lucode.hackware.magicindicator.MagicIndicator>(this, R.id.magic_indicator)
val Activity.rl_magic_bar get() = SyntheticViews.find<android.widget.RelativeLayout>(this, R.id.rl_magic_bar)
val Fragment.rl_magic_bar get() = SyntheticViews.find<android.widget.RelativeLayout>(this, R.id.rl_magic_bar)
val Activity.rl_search get() = SyntheticViews.find<android.widget.RelativeLayout>(this, R.id.rl_search)
val Fragment.rl_search get() = SyntheticViews.find<android.widget.RelativeLayout>(this, R.id.rl_search)
val Activity.rl_search_bar get() = SyntheticViews.find<android.widget.RelativeLayout>(this, R.id.rl_search_bar)
val Fragment.rl_search_bar get() = SyntheticViews.find<android.widget.RelativeLayout>(this, R.id.rl_search_bar)
/**
 * searchTv is typed as TextSwitcher, not TextView. Its text goes through the switcher's setText or
 * setCurrentText, which work on the switcher's child views.
 */
val Activity.searchTv get() = SyntheticViews.find<android.widget.TextSwitcher>(this, R.id.searchTv)
val Fragment.searchTv get() = SyntheticViews.find<android.widget.TextSwitcher>(this, R.id.searchTv)
val Activity.second_floor_bg get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.second_floor_bg)
val Fragment.second_floor_bg get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.second_floor_bg)
/**
 * stateLayout, titleView and the v_ ids below come back as plain View. Anything beyond View's
 * methods needs a cast where the view is used.
 */
val Activity.stateLayout get() = SyntheticViews.find<android.view.View>(this, R.id.stateLayout)
val Fragment.stateLayout get() = SyntheticViews.find<android.view.View>(this, R.id.stateLayout)
val Activity.titleView get() = SyntheticViews.find<android.view.View>(this, R.id.titleView)
val Fragment.titleView get() = SyntheticViews.find<android.view.View>(this, R.id.titleView)
val Activity.v_bg_header2 get() = SyntheticViews.find<android.view.View>(this, R.id.v_bg_header2)
val Fragment.v_bg_header2 get() = SyntheticViews.find<android.view.View>(this, R.id.v_bg_header2)
val Activity.v_divider get() = SyntheticViews.find<android.view.View>(this, R.id.v_divider)
val Fragment.v_divider get() = SyntheticViews.find<android.view.View>(this, R.id.v_divider)
val Activity.v_header get() = SyntheticViews.find<android.view.View>(this, R.id.v_header)
val Fragment.v_header get() = SyntheticViews.find<android.view.View>(this, R.id.v_header)
val Activity.v_stub get() = SyntheticViews.find<android.view.View>(this, R.id.v_stub)
val Fragment.v_stub get() = SyntheticViews.find<android.view.View>(this, R.id.v_stub)
val Activity.v_stub_barbg get() = SyntheticViews.find<android.view.View>(this, R.id.v_stub_barbg)
val Fragment.v_stub_barbg get() = SyntheticViews.find<android.view.View>(this, R.id.v_stub_barbg)
/**
 * vp_content is an androidx ViewPager, not ViewPager2. AppStartTest reads the same id from
 * MainActivity and waits until its adapter holds the backend's channels.
 */
val Activity.vp_content get() = SyntheticViews.find<androidx.viewpager.widget.ViewPager>(this, R.id.vp_content)
val Fragment.vp_content get() = SyntheticViews.find<androidx.viewpager.widget.ViewPager>(this, R.id.vp_content)
