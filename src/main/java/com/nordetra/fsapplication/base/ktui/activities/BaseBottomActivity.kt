/*
 * Abstract base for activities with a bottom page bar, built on BaseStateLoadingActivity;
 * subclasses must supply a layout and a non-null view model.
 */
package com.nordetra.fsapplication.base.ktui.activities

import androidx.lifecycle.ViewModel
import com.nordetra.fsapplication.widget.PageBottomBar

/**
 * 带底部PageBottomBar的Activity基类
 */
abstract class BaseBottomActivity: BaseStateLoadingActivity() {

    private var mPageBottomBar: PageBottomBar? = null

    abstract override fun getContentViewId(): Int

    abstract override fun obtainViewModel(): ViewModel
}
