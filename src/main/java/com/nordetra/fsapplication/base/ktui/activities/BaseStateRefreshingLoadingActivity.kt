package com.nordetra.fsapplication.base.ktui.activities

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.view.StateLayout
import com.nordetra.fsapplication.base.ui.view.emptyprovider.FadeViewAnimProvider

/**
 * <pre>
 * desc   : 状态的刷新加载Activity基类
 * </pre>
 */
abstract class BaseStateRefreshingLoadingActivity<T> : BaseRefreshLoadingActivity<T>() {

    protected var stateLayout: StateLayout? = null

    abstract override fun getContentViewId(): Int

    abstract override fun obtainViewModel(): ViewModel

    protected fun initStateLayout() {
        // Stays a no-op when the layout has no R.id.stateLayout, so every state call is skipped.
        stateLayout?.run {
            viewSwitchAnimProvider = FadeViewAnimProvider()
            // Tapping the error or empty view retries through autoLoading.
            errorAndEmptyAction = View.OnClickListener { view ->
                com.bytedance.applog.tracker.a.onClick(view)
                autoLoading()
            }
            showProgressView(getString(R.string.loading))
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        stateLayout = findViewById(R.id.stateLayout)
        initStateLayout()
    }

    fun autoLoading() {
        stateLayout?.showProgressView(getString(R.string.loading))
        onRefresh()
    }

    override fun onLoadError(t: Throwable) {
        super.onLoadError(t)
        // Failure always reports no further pages and passes the throwable's message, which may be
        // null.
        loadingComplete(false,false,t.message)
    }

    /**
     * 获取空视图提示
     *
     * @return
     */
    protected fun getEmptyTip(): String {
        return getString(R.string.empty)
    }

    /**
     * 用于处理刷新加载的状态显示
     *
     * @param loadSuccess 本次刷新加载是否成功
     */
    protected fun initState(loadSuccess: Boolean,errorMsg: String? = null) {
        // Only a first-page result decides the whole screen; a failed later page leaves the
        // current view unchanged.
        if (loadSuccess) {
            // The empty view needs both the first page and zero items, so an empty later page
            // still shows content.
            if (mCurrPage == FIRST_PAGE && mItems.size == 0) {
                stateLayout?.showEmptyView(getEmptyTip())
            } else {
                stateLayout?.showContentView()
            }
        } else if (mCurrPage == FIRST_PAGE) {
            // A null message from the caller falls back to the generic error text.
            stateLayout?.showErrorView(errorMsg?:getString(R.string.error))
        }
    }

    /**
     * 刷新加载完成
     *
     * @param loadSuccess 本次刷新加载是否成功
     * @param morePage 是否有更多页
     */
    protected fun loadingComplete(loadSuccess: Boolean, morePage: Boolean = false,errorMsg: String? = null) {
        // The state view is switched before the base completion handling runs.
        initState(loadSuccess,errorMsg)
        super.refreshComplete(loadSuccess, morePage)
    }

    override fun refreshComplete(loadSuccess: Boolean) {
        initState(loadSuccess)
        super.refreshComplete(loadSuccess)
    }

    protected fun showState(state: Int) {
        stateLayout?.run {
            when (state) {
                STATE_CONTENT -> showContentView()
                STATE_EMPTY -> showEmptyView(getEmptyTip())
                STATE_PROGRESS -> showProgressView(getString(R.string.loading))
                STATE_ERROR -> showErrorView(getString(R.string.error))
                else -> {
                }
            }
        }
    }

    companion object {
        protected const val STATE_CONTENT = 0//内容
        protected const val STATE_EMPTY = 1//空布局
        protected const val STATE_PROGRESS = 2//加载中
        protected const val STATE_ERROR = 3//加载错误
    }
}
