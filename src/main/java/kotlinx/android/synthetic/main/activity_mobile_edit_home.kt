// Written in place of the view accessors that the Kotlin Android Extensions plugin generated for
// layout/activity_mobile_edit_home.xml (the plugin is gone from current Kotlin): one lookup per id its screen uses.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.activity_mobile_edit_home

import android.app.Activity
import androidx.fragment.app.Fragment
import com.nordetra.fsapplication.R
import kotlinx.android.synthetic.SyntheticViews

/**
 * Many ids here are typed only as View. Callers then get just View members, such as click
 * listeners and visibility, and using a widget's own API needs a more exact class here.
 */
val Activity.add_video get() = SyntheticViews.find<android.view.View>(this, R.id.add_video)
val Fragment.add_video get() = SyntheticViews.find<android.view.View>(this, R.id.add_video)
val Activity.back get() = SyntheticViews.find<android.view.View>(this, R.id.back)
val Fragment.back get() = SyntheticViews.find<android.view.View>(this, R.id.back)
val Activity.create_album get() = SyntheticViews.find<android.view.View>(this, R.id.create_album)
val Fragment.create_album get() = SyntheticViews.find<android.view.View>(this, R.id.create_album)
val Activity.create_article get() = SyntheticViews.find<android.view.View>(this, R.id.create_article)
val Fragment.create_article get() = SyntheticViews.find<android.view.View>(this, R.id.create_article)
val Activity.create_video get() = SyntheticViews.find<android.view.View>(this, R.id.create_video)
val Fragment.create_video get() = SyntheticViews.find<android.view.View>(this, R.id.create_video)
val Activity.exit get() = SyntheticViews.find<android.view.View>(this, R.id.exit)
val Fragment.exit get() = SyntheticViews.find<android.view.View>(this, R.id.exit)
/**
 * R.id.img_avatar must exist in the app's resources for this line to compile. Renaming the id in
 * the layout means renaming it here as well, while the property name stays what callers use.
 */
val Activity.img_avatar get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_avatar)
val Fragment.img_avatar get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_avatar)
val Activity.more get() = SyntheticViews.find<android.view.View>(this, R.id.more)
val Fragment.more get() = SyntheticViews.find<android.view.View>(this, R.id.more)
val Activity.position get() = SyntheticViews.find<android.view.View>(this, R.id.position)
val Fragment.position get() = SyntheticViews.find<android.view.View>(this, R.id.position)
/**
 * Extension properties are found through imports. These are visible only in files that import this
 * package, and another imported package that declares the same name makes it ambiguous there.
 */
val Activity.recyclerView get() = SyntheticViews.find<androidx.recyclerview.widget.RecyclerView>(this, R.id.recyclerView)
val Fragment.recyclerView get() = SyntheticViews.find<androidx.recyclerview.widget.RecyclerView>(this, R.id.recyclerView)
/**
 * SmartRefreshLayout is a third-party class, so this file compiles only while that library stays a
 * dependency of the module.
 */
val Activity.refresh_layout get() = SyntheticViews.find<com.scwang.smartrefresh.layout.SmartRefreshLayout>(this, R.id.refresh_layout)
val Fragment.refresh_layout get() = SyntheticViews.find<com.scwang.smartrefresh.layout.SmartRefreshLayout>(this, R.id.refresh_layout)
val Activity.tipsTv get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tipsTv)
val Fragment.tipsTv get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tipsTv)
val Activity.title get() = SyntheticViews.find<android.widget.TextView>(this, R.id.title)
val Fragment.title get() = SyntheticViews.find<android.widget.TextView>(this, R.id.title)
/**
 * tv_name is typed TextView, so setText and the other TextView methods work on the result
 * directly, without a cast.
 */
val Activity.tv_name get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_name)
val Fragment.tv_name get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_name)
