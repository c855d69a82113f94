/*
 * A full-height dialog shown over a paused video that the user closes through its back image;
 * outside touches and the Back key both do nothing. BaseDialog, given a null context, drives
 * initView, getLayoutRes and isHeightWrapContent.
 */
package com.nordetra.fsapplication.mvp.ui.dialog

import android.view.View
import android.widget.ImageView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.fragment.BaseDialog

class VideoPauseAdDialog protected constructor() :
    BaseDialog(null) {
    override fun initView() {
        setCanceledOnTouchOutside(false)
        findViewById<ImageView>(R.id.pre_v_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                com.bytedance.applog.tracker.Tracker.onClick(v)
                dismiss()
            }
        })
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_video_pause_ad
    }

    /**
     * Reports false, so BaseDialog does not wrap the height to the content.
     */
    override fun isHeightWrapContent(): Boolean? = shouldWrapHeight()

    fun shouldWrapHeight(): Boolean {
        return false
    }

    override fun onBackPressed() {
        //禁止 Back 返回键 关闭
    }
}
