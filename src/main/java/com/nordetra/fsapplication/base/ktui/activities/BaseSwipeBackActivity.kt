/*
 * Lets the activity close with an edge swipe through SwipeBackHelper. onCreate creates the helper
 * and sets up the swipe layout, then onPostCreate attaches it. getSwipeBackLayout and the back
 * press both need the helper from onCreate. Back press slides the page away instead of finishing
 * at once.
 */
package com.nordetra.fsapplication.base.ktui.activities

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.nordetra.fsapplication.util.swipe.SwipeBackLayout
import com.nordetra.fsapplication.util.swipe.SwipeBackUtils
import com.nordetra.fsapplication.util.swipe.app.SwipeBackHelper

/**
 * <pre>
 * desc   : 滑动所有边缘返回的基类Activity
 * </pre>
 */

abstract class BaseSwipeBackActivity : BaseHeaderActivity() {

    /**
     * Set in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var mHelper: SwipeBackHelper

    abstract override fun getContentViewId(): Int

    abstract override fun obtainViewModel(): ViewModel?

    open fun getSwipeBackLayout(): SwipeBackLayout {
        return mHelper.swipeLayout
    }

    open fun setSwipeBackEnable(enable: Boolean) {
        getSwipeBackLayout().setEnableGesture(enable)
    }

    override fun onBackPressed() {
        scrollToFinishActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mHelper= SwipeBackHelper(this)
        mHelper.setupSwipeLayout()
    }

    /**
     * Attaches only after onCreate, when the helper and its layout already exist.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        mHelper.attachSwipeLayout()
    }

    open fun scrollToFinishActivity() {
        // Makes the window translucent before the finishing scroll starts.
        SwipeBackUtils.convertToTranslucent(this)
        getSwipeBackLayout().scrollToFinish()
    }
}
