package com.nordetra.fsapplication.base.ktui.fragment

import androidx.lifecycle.ViewModel
import com.nordetra.fsapplication.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.a.f_2
import com.scwang.smart.refresh.layout.c.g_2

/**
 * 下拉刷新没加载更多基类
 */
abstract class BaseRefreshFragment : BaseFragment(), g_2 {
    /**
     * Set in initData; autoRefresh or refreshComplete before that throws.
     */
    protected lateinit var smartRefreshLayout: SmartRefreshLayout

    abstract override fun getContentViewId(): Int

    abstract override fun obtainViewModel(): ViewModel?

    override fun initData() {
        super.initData()
        // Throws unless the layout holds a SmartRefreshLayout with this id.
        smartRefreshLayout = getView(R.id.smartRefreshLayout) as SmartRefreshLayout
        smartRefreshLayout.K(this)
        smartRefreshLayout.E(false)
    }

    fun autoRefresh() {
        // Runs 100 ms later, not immediately.
        smartRefreshLayout.postDelayed({
            smartRefreshLayout.l()
            onRefresh()
        }, 100)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Subclasses get the refresh without the layout argument.
     */
    override fun onRefresh(refreshLayout: f_2) {
        onRefresh()
    }

    abstract fun onRefresh()

    protected fun refreshComplete() {
        smartRefreshLayout.t()
    }

}
