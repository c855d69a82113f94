// Written in place of the view accessors that the Kotlin Android Extensions plugin generated for
// layout/activity_splan.xml (the plugin is gone from current Kotlin): one lookup per id its screen uses.
@file:Suppress("UNCHECKED_CAST", "unused")

package kotlinx.android.synthetic.main.activity_splan

import android.app.Activity
import androidx.fragment.app.Fragment
import com.nordetra.fsapplication.R
import kotlinx.android.synthetic.SyntheticViews

/**
 * fl_operating is typed FrameLayout, so child views can be added through the result. As with every
 * getter here, the view is looked up afresh on each read.
 */
val Activity.fl_operating get() = SyntheticViews.find<android.widget.FrameLayout>(this, R.id.fl_operating)
val Fragment.fl_operating get() = SyntheticViews.find<android.widget.FrameLayout>(this, R.id.fl_operating)
val Activity.img_cover get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_cover)
val Fragment.img_cover get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_cover)
val Activity.img_splash get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_splash)
val Fragment.img_splash get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_splash)
val Activity.img_voice get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_voice)
val Fragment.img_voice get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.img_voice)
val Activity.rl_bottom get() = SyntheticViews.find<android.widget.RelativeLayout>(this, R.id.rl_bottom)
val Fragment.rl_bottom get() = SyntheticViews.find<android.widget.RelativeLayout>(this, R.id.rl_bottom)
/**
 * tv_goad and tv_jump_ad are TextViews, so text and click handlers can be set on the result
 * without a cast.
 */
val Activity.tv_goad get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_goad)
val Fragment.tv_goad get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_goad)
val Activity.tv_jump_ad get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_jump_ad)
val Fragment.tv_jump_ad get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_jump_ad)
/**
 * TXCloudVideoView is a third-party video SDK class from the com.tencent.rtmp package, so this
 * file compiles only while that SDK is a dependency. The result comes back as that type, not as a
 * plain View.
 */
val Activity.tx_video get() = SyntheticViews.find<com.tencent.rtmp.ui.TXCloudVideoView>(this, R.id.tx_video)
val Fragment.tx_video get() = SyntheticViews.find<com.tencent.rtmp.ui.TXCloudVideoView>(this, R.id.tx_video)
/**
 * view_pager_first is typed only as View, so any method beyond View's needs a cast at the call
 * site.
 */
val Activity.view_pager_first get() = SyntheticViews.find<android.view.View>(this, R.id.view_pager_first)
val Fragment.view_pager_first get() = SyntheticViews.find<android.view.View>(this, R.id.view_pager_first)
