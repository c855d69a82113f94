/*
 * Base fragment for pull-to-refresh screens with load-more turned off. initData binds the layout,
 * and then a pull or autoRefresh calls the subclass's onRefresh. The subclass must call
 * refreshComplete to stop the header.
 */
package com.nordetra.fsapplication.base.ktui.fragment

import androidx.lifecycle.ViewModel
import com.nordetra.fsapplication.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 下拉刷新没加载更多基类
 */
abstract class BaseRefreshFragment : BaseFragment(), OnRefreshListener {
    protected lateinit var smartRefreshLayout: SmartRefreshLayout

    abstract override fun getContentViewId(): Int

    abstract override fun obtainViewModel(): ViewModel?

    override fun initData() {
        super.initData()
        // The layout must hold a SmartRefreshLayout with this id. Calling autoRefresh or
        // refreshComplete before initData fails on the unset lateinit field.
        smartRefreshLayout = getView(R.id.smartRefreshLayout) as SmartRefreshLayout
        smartRefreshLayout.setOnRefreshListener(this)
        smartRefreshLayout.setEnableLoadMore(false)
    }

    fun autoRefresh() {
        // The refresh is posted to run 100 ms later instead of starting at once.
        smartRefreshLayout.postDelayed({
            smartRefreshLayout.autoRefresh()
        }, 100)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Passes the library callback on to the parameterless abstract onRefresh.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        onRefresh()
    }

    abstract fun onRefresh()

    protected fun refreshComplete() {
        smartRefreshLayout.finishRefresh()
    }

}
