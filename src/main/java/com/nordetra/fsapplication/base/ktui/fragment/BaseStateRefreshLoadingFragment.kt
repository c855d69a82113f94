package com.nordetra.fsapplication.base.ktui.fragment

import android.view.View

import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.view.StateLayout
import com.nordetra.fsapplication.base.ui.view.emptyprovider.FadeViewAnimProvider

/**
 * Paged list fragment with a StateLayout (R.id.stateLayout): progress until the first page
 * answers, then the list, the empty view (first page with no rows) or the error view (first page
 * failed); a tap on the empty or error view loads again. The fragment twin of
 * activities.BaseStateRefreshingLoadingActivity.
 */
abstract class BaseStateRefreshLoadingFragment<T> : BaseRefreshLoadingFragment<T>() {

    protected var stateLayout: StateLayout? = null

    override fun initData() {
        // The state view is set up before the list, whose first load starts in super.initData().
        stateLayout = rootView.findViewById(R.id.stateLayout)
        initStateLayout()
        super.initData()
    }

    protected open fun initStateLayout() {
        stateLayout?.run {
            setViewSwitchAnimProvider(FadeViewAnimProvider())
            setErrorAndEmptyAction(View.OnClickListener { autoLoading() })
            showProgressView(getString(R.string.loading))
        }
    }

    fun autoLoading() {
        stateLayout?.showProgressView(getString(R.string.loading))
        onRefresh()
    }

    override fun onLoadError(t: Throwable) {
        super.onLoadError(t)
        loadingComplete(false, false, t.message)
    }

    protected open fun getEmptyTip(): String {
        return getString(R.string.empty)
    }

    /**
     * 用于处理刷新加载的状态显示
     *
     * @param loadSuccess 本次刷新加载是否成功
     */
    protected open fun initState(loadSuccess: Boolean, errorMsg: String? = null) {
        if (loadSuccess) {
            if (mCurrPage == FIRST_PAGE && mItems.size == 0) {
                stateLayout?.showEmptyView(getEmptyTip())
            } else {
                stateLayout?.showContentView()
            }
        } else if (mCurrPage == FIRST_PAGE) {
            stateLayout?.showErrorView(errorMsg ?: getString(R.string.error))
        }
    }

    /**
     * 刷新加载完成
     *
     * @param loadSuccess 本次刷新加载是否成功
     * @param morePage 是否有更多页
     */
    protected fun loadingComplete(loadSuccess: Boolean, morePage: Boolean = false, errorMsg: String? = null) {
        initState(loadSuccess, errorMsg)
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
            }
        }
    }

    companion object {
        const val STATE_CONTENT = 0
        const val STATE_EMPTY = 1
        const val STATE_PROGRESS = 2
        const val STATE_ERROR = 3
    }
}
