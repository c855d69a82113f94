// Written in place of the view accessors that the Kotlin Android Extensions plugin generated for
// layout/activity_search_layout.xml (the plugin is gone from current Kotlin): one lookup per id its screen uses.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.activity_search_layout

import android.app.Activity
import androidx.fragment.app.Fragment
import com.nordetra.fsapplication.R
import kotlinx.android.synthetic.SyntheticViews

val Activity.delHistoryImg get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.delHistoryImg)
val Fragment.delHistoryImg get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.delHistoryImg)
val Activity.deleteStrImg get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.deleteStrImg)
val Fragment.deleteStrImg get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.deleteStrImg)
/**
 * hotLayout, searchLayout, tip and tip1 are typed View, which is enough to show or hide them.
 * Anything specific to their real class needs a cast at the call site.
 */
val Activity.hotLayout get() = SyntheticViews.find<android.view.View>(this, R.id.hotLayout)
val Fragment.hotLayout get() = SyntheticViews.find<android.view.View>(this, R.id.hotLayout)
/**
 * hotRv, and tag_layout below, each take a type argument that is the class callers get, so each
 * one's own methods are available without casting.
 */
val Activity.hotRv get() = SyntheticViews.find<androidx.recyclerview.widget.RecyclerView>(this, R.id.hotRv)
val Fragment.hotRv get() = SyntheticViews.find<androidx.recyclerview.widget.RecyclerView>(this, R.id.hotRv)
val Activity.img_more get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_more)
val Fragment.img_more get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_more)
val Activity.ll_change get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.ll_change)
val Fragment.ll_change get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.ll_change)
/**
 * The type argument here is RelativeLayout, and that, not the property name, decides what callers
 * receive. It has to agree with the class used in the layout.
 */
val Activity.ll_title get() = SyntheticViews.find<android.widget.RelativeLayout>(this, R.id.ll_title)
val Fragment.ll_title get() = SyntheticViews.find<android.widget.RelativeLayout>(this, R.id.ll_title)
/**
 * mPager is the androidx ViewPager, so the adapter callers give it must be an androidx
 * PagerAdapter from the same library.
 */
val Activity.mPager get() = SyntheticViews.find<androidx.viewpager.widget.ViewPager>(this, R.id.mPager)
val Fragment.mPager get() = SyntheticViews.find<androidx.viewpager.widget.ViewPager>(this, R.id.mPager)
/**
 * searchEt is typed EditText, so text watchers and editor actions can be attached to the result
 * directly.
 */
val Activity.searchEt get() = SyntheticViews.find<android.widget.EditText>(this, R.id.searchEt)
val Fragment.searchEt get() = SyntheticViews.find<android.widget.EditText>(this, R.id.searchEt)
val Activity.searchLayout get() = SyntheticViews.find<android.view.View>(this, R.id.searchLayout)
val Fragment.searchLayout get() = SyntheticViews.find<android.view.View>(this, R.id.searchLayout)
val Activity.searchTv get() = SyntheticViews.find<android.widget.TextView>(this, R.id.searchTv)
val Fragment.searchTv get() = SyntheticViews.find<android.widget.TextView>(this, R.id.searchTv)
/**
 * TagFlowLayout comes from a third-party flow layout library. This line, and so the whole file,
 * compiles only while that library remains a dependency.
 */
val Activity.tag_layout get() = SyntheticViews.find<com.zhy.view.flowlayout.TagFlowLayout>(this, R.id.tag_layout)
val Fragment.tag_layout get() = SyntheticViews.find<com.zhy.view.flowlayout.TagFlowLayout>(this, R.id.tag_layout)
/**
 * tip and tip1 are distinct ids. Each pair of getters passes its own R.id, so renaming one in the
 * layout leaves the other untouched.
 */
val Activity.tip get() = SyntheticViews.find<android.view.View>(this, R.id.tip)
val Fragment.tip get() = SyntheticViews.find<android.view.View>(this, R.id.tip)
val Activity.tip1 get() = SyntheticViews.find<android.view.View>(this, R.id.tip1)
val Fragment.tip1 get() = SyntheticViews.find<android.view.View>(this, R.id.tip1)
val Activity.tv_more get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_more)
val Fragment.tv_more get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_more)
