package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import android.content.res.Resources
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.utils.ITabContent
import com.nordetra.fsapplication.mvp.entity.ZhiboRspentity
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.util.ScreenUtils
import com.nordetra.fsapplication.widget.PageBottomBar
import com.google.android.material.appbar.AppBarLayout
import com.tencent.rtmp.ITXLivePlayListener
import com.utovr.player.UVPlayerCallBack
import logging.utils.LogUtils
import kotlin.math.abs

class ZhiboActivityXMix : Hilt_ZhiboActivityXMix(),ITabContent, PageBottomBar.OnViewClickListener, ITXLivePlayListener, UVPlayerCallBack {
    private lateinit var zhiboData: ZhiboRspentity
    private var isAppBarCollapsed = false
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null
    private var currentIndex = 0
    // Height of the video area for vertical video
    private val maxWidthDp = Resources.getSystem().displayMetrics.widthPixels
    private var activityStatusBar = false


    private fun updateLayout(forceUpdate:Boolean, vertical:Int = -1) {
        // When seat has content the layout is left unchanged.
        if (isNotEmpty(zhiboData.seat))
            return

        // Negative: follow the video's own orientation, 1: vertical, anything else: horizontal
        val tempVerticalFlag = when {
            vertical < 0 -> zhiboData.isVerticalVideo()
            vertical == 1 -> true
            else -> false
        }

        //记录竖直全屏状态
        if (forceUpdate) {
            // Only forced updates change isAppBarCollapsed; other calls resize without touching
            // it.
            isAppBarCollapsed = tempVerticalFlag
        }

        // Vertical mode makes a square area whose height equals the screen width in pixels.
        val heightDp = if (tempVerticalFlag)
             maxWidthDp
        else {
            val width = ScreenUtils.getScreenWidth(this).toFloat()
            // Keeps a 16:9 frame: a 1080 px wide screen gives 1080 / 1.777… ≈ 607 px of height.
            val height = width / (1920/1080.0f)
            height.toInt()
        }

        fl_parent?.layoutParams?.height = heightDp
        val padding = if (tempVerticalFlag) ScreenUtils.dp2px(48) else 0
        video_view?.setPadding(padding, 0, padding, 0)
        fl_parent?.requestLayout()
        fl_proport?.layoutParams?.height = heightDp
        fl_proport?.requestLayout()
        fl_parent?.setBackgroundColor(resources.getColor(if (tempVerticalFlag) R.color.black else com.luck.picture.lib.R.color.white))
        iv_fullscreen.setImageResource(if (tempVerticalFlag) R.drawable.icon_video_on else R.drawable.icon_video_off)
        //监听app_bar_lay折叠
        if (offsetListener == null)
        // Created once and reused, so the remove calls below always match the registered instance.
        offsetListener =  object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                val abs = abs(verticalOffset)
                val eleSpace = maxWidthDp - pxToDp(220)
                // The box shrinks with the collapse offset only up to eleSpace, then keeps its
                // last height. A negative eleSpace makes the range empty, so nothing shrinks.
                if (abs in 0..eleSpace) {
                    fl_proport?.layoutParams?.height = maxWidthDp - abs
                    fl_proport?.requestLayout()
                }
            }
        }
        LogUtils.e("test tempVerticalFlag=$tempVerticalFlag")
        if (tempVerticalFlag) {
            // Removing first stops the same listener from being registered twice when this runs
            // again.
            app_bar_layout?.removeOnOffsetChangedListener(offsetListener)
            app_bar_layout?.addOnOffsetChangedListener(offsetListener)
        } else {
            app_bar_layout?.removeOnOffsetChangedListener(offsetListener)
        }
    }

}
