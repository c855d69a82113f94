/*
 * Builds the whole popup inside its constructor. Width and height come from explicit pixels first,
 * then a screen fraction, then wrap or match flags. It then sets focus, outside touch, animation
 * and a transparent background, inflates getLayoutRes and hands the root view to initView.
 */
package com.nordetra.fsapplication.base.ktui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.nordetra.fsapplication.R

@Deprecated("conflict init")
abstract class BasePopupWindow(val context: Context, val mwidth: Int = 0, val mheigh: Int = 0): PopupWindow(){
    init {
        // An explicit pixel size wins; zero or less falls through to the percent hook, whose
        // default of -0.1 is skipped.
        if (mwidth > 0) {
            width = mwidth
        } else if (setWithPercent()>0) {
            // For example, 0.8 on a 1080-pixel-wide screen gives 864, truncated by toInt.
            width = (context.resources.displayMetrics.widthPixels * setWithPercent()).toInt()
        } else {
            width = if (isWidthWrapContent()) LinearLayout.LayoutParams.WRAP_CONTENT else LinearLayout.LayoutParams.MATCH_PARENT
        }

        if (mheigh > 0) {
            height = mheigh
        } else if (setHeightPercent()>0) {
            height = (context.resources.displayMetrics.heightPixels * setHeightPercent()).toInt()
        } else {
            height = if (isHeightWrapContent()) LinearLayout.LayoutParams.WRAP_CONTENT else LinearLayout.LayoutParams.MATCH_PARENT
        }

        isFocusable = isFocus()

        isOutsideTouchable = isOutsideTouch()

        setAnimationStyle(setAnimationStyle())

        // A drawable of colour zero makes the background transparent.
        setBackgroundDrawable(ColorDrawable(0))

        val view = LayoutInflater.from(context).inflate(getLayoutRes(), null, false)

        contentView = view

        // This runs inside the superclass constructor, so subclass property initializers have not
        // yet run.
        initView(view)
    }

    abstract fun getLayoutRes():Int

    abstract fun initView(rootView: View)

    /**
     * 获取可用宽百分比，超出屏宽部分被遮	<0
     */
    open fun setWithPercent(): Double = -0.1

    /**
     * 获取可用高百分比，超出屏高部分被遮	<0
     */
    open fun setHeightPercent(): Double = -0.1

    /**
     * 是否自适应宽
     * */
    open fun isWidthWrapContent() = true

    /**
     * 是否自适应高
     * */
    open fun isHeightWrapContent() = true

    /**
     * 是否可获取焦点
     * */
    open fun isFocus() = true

    /**
     * 外部点击事件可用
     * */
    open fun isOutsideTouch() = true

    /**
     * 动画样式
     * */
    open fun setAnimationStyle() = R.style.anim_popup_dir

}
