// Written in place of the view accessors that the Kotlin Android Extensions plugin generated for
// layout/activity_subscribe_home_page.xml (the plugin is gone from current Kotlin): one lookup per id its screen uses.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.activity_subscribe_home_page

import android.app.Activity
import androidx.fragment.app.Fragment
import com.nordetra.fsapplication.R
import kotlinx.android.synthetic.SyntheticViews

/**
 * appBarLayout and app_bar_layout are two different ids with two different types here. The first
 * returns a plain View and the second the Material AppBarLayout, so choosing one name over the
 * other chooses a different view.
 */
val Activity.appBarLayout get() = SyntheticViews.find<android.view.View>(this, R.id.appBarLayout)
val Fragment.appBarLayout get() = SyntheticViews.find<android.view.View>(this, R.id.appBarLayout)
/**
 * AppBarLayout comes from the Material Components library, so offset listeners and setExpanded are
 * available on this result.
 */
val Activity.app_bar_layout get() = SyntheticViews.find<com.google.android.material.appbar.AppBarLayout>(this, R.id.app_bar_layout)
val Fragment.app_bar_layout get() = SyntheticViews.find<com.google.android.material.appbar.AppBarLayout>(this, R.id.app_bar_layout)
val Activity.articleNumTv get() = SyntheticViews.find<android.widget.TextView>(this, R.id.articleNumTv)
val Fragment.articleNumTv get() = SyntheticViews.find<android.widget.TextView>(this, R.id.articleNumTv)
val Activity.background get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.background)
val Fragment.background get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.background)
/**
 * collapsing_toolbar, title_layout and toolbar are typed View, so toolbar-specific calls need a
 * cast to whatever class the layout uses.
 */
val Activity.collapsing_toolbar get() = SyntheticViews.find<android.view.View>(this, R.id.collapsing_toolbar)
val Fragment.collapsing_toolbar get() = SyntheticViews.find<android.view.View>(this, R.id.collapsing_toolbar)
val Activity.img_share get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_share)
val Fragment.img_share get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_share)
val Activity.img_subscribe get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_subscribe)
val Fragment.img_subscribe get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_subscribe)
val Activity.introTv get() = SyntheticViews.find<android.widget.TextView>(this, R.id.introTv)
val Fragment.introTv get() = SyntheticViews.find<android.widget.TextView>(this, R.id.introTv)
val Activity.iv_back get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.iv_back)
val Fragment.iv_back get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.iv_back)
/**
 * iv_user_image and iv_user_image1 are separate ids. Each getter passes its own R.id, so code that
 * sets one image leaves the other untouched.
 */
val Activity.iv_user_image get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.iv_user_image)
val Fragment.iv_user_image get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.iv_user_image)
val Activity.iv_user_image1 get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.iv_user_image1)
val Fragment.iv_user_image1 get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.iv_user_image1)
val Activity.nameTv get() = SyntheticViews.find<android.widget.TextView>(this, R.id.nameTv)
val Fragment.nameTv get() = SyntheticViews.find<android.widget.TextView>(this, R.id.nameTv)
/**
 * pager_tab is a MagicIndicator from a third-party library, so this file depends on that library
 * at compile time. Nothing here links it to personal_view_pager; any such link is made by callers.
 */
val Activity.pager_tab get() = SyntheticViews.find<net.lucode.hackware.magicindicator.MagicIndicator>(this, R.id.pager_tab)
val Fragment.pager_tab get() = SyntheticViews.find<net.lucode.hackware.magicindicator.MagicIndicator>(this, R.id.pager_tab)
/**
 * personal_view_pager is the androidx ViewPager, so callers must give it an adapter from the
 * androidx PagerAdapter family.
 */
val Activity.personal_view_pager get() = SyntheticViews.find<androidx.viewpager.widget.ViewPager>(this, R.id.personal_view_pager)
val Fragment.personal_view_pager get() = SyntheticViews.find<androidx.viewpager.widget.ViewPager>(this, R.id.personal_view_pager)
val Activity.title_layout get() = SyntheticViews.find<android.view.View>(this, R.id.title_layout)
val Fragment.title_layout get() = SyntheticViews.find<android.view.View>(this, R.id.title_layout)
val Activity.toolbar get() = SyntheticViews.find<android.view.View>(this, R.id.toolbar)
val Fragment.toolbar get() = SyntheticViews.find<android.view.View>(this, R.id.toolbar)
/**
 * tv_user_name1 and nameTv are distinct TextView ids. Like every getter here, each read repeats
 * the lookup, so code that reads it often can keep the result in a local variable.
 */
val Activity.tv_user_name1 get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_user_name1)
val Fragment.tv_user_name1 get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_user_name1)
