/*
 * Base activity whose content sits in a StateLayout that switches between progress, content, empty
 * and error views. init finds the layout, shows progress and calls the subclass loadData after a
 * 200 ms delay. The subclass reports the outcome through loadingComplete with one of the STATE_
 * constants. Tapping the error or empty view calls autoLoad, and onLoadError sends a thrown error
 * to the error view.
 */
package com.nordetra.fsapplication.base.ktui.activities

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModel

import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.view.StateLayout
import com.nordetra.fsapplication.base.ui.view.emptyprovider.FadeViewAnimProvider

abstract class BaseStateLoadingActivity : BaseSwipeBackActivity() {

    protected lateinit var stateLayout: StateLayout

    abstract override fun getContentViewId(): Int

    abstract override fun obtainViewModel(): ViewModel?

    protected fun getEmptyTip() : String {
        return getString(R.string.empty)
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        // The layout must contain R.id.stateLayout. Any use of stateLayout before this point
        // throws, because it is lateinit.
        stateLayout = findViewById(R.id.stateLayout)
        initStateLayout()
    }

    /**
     * 加载布局
     */
    protected fun initStateLayout() {
        stateLayout.setViewSwitchAnimProvider(FadeViewAnimProvider())
        stateLayout.setErrorAndEmptyAction(View.OnClickListener { autoLoad() })
        stateLayout.showProgressView(getString(R.string.progress_loading))
        // The first load is posted to run 200 ms later. A retry through autoLoad loads at once.
        stateLayout.postDelayed(Runnable { loadData() }, 200)
    }

    /**
     * 自动加载
     */
    fun autoLoad() {
        stateLayout.showProgressView(getString(R.string.progress_loading))
        loadData()
    }

    /**
     * 异步加载数据结束更新
     *
     * @param state  0 is show content, 1 is show empty, 2 is show progress, 3 is show error msg
     * @param errorMsg 当state为3请传诊error msg
     */
    protected fun loadingComplete(
        state: Int,
        errorMsg: String? = null
    ) {
        // A state outside 0 to 3 matches no branch and leaves the current view unchanged.
        when (state) {
            STATE_CONTENT -> stateLayout.showContentView()
            STATE_EMPTY -> stateLayout.showEmptyView(getEmptyTip())
            STATE_PROGRESS -> stateLayout.showProgressView(getString(R.string.progress_loading))
            // When errorMsg is null, for example for a Throwable without a message, the generic
            // R.string.error text is shown.
            STATE_ERROR -> stateLayout.showErrorView(errorMsg ?: getString(R.string.error))
        }
    }

    /**
     * 子类实现该方法，填充数据
     */
    protected abstract fun loadData()

    /**
     * 当load data 遇到异常时
     */
    override fun onLoadError(t: Throwable) {
        super.onLoadError(t)
        loadingComplete(STATE_ERROR, t.message)
    }

    companion object {
        /**
         * 显示正常内容布局
         */
        const val STATE_CONTENT = 0
        /**
         * 显示空提示布局
         */
        const val STATE_EMPTY = 1
        /**
         * 显示进度加载布局
         */
        const val STATE_PROGRESS = 2
        /**
         * 显示错误提示布局
         */
        const val STATE_ERROR = 3
    }
}
