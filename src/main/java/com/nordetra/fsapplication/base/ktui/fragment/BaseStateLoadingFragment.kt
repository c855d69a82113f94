package com.nordetra.fsapplication.base.ktui.fragment

import android.view.View

import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.view.StateLayout
import com.nordetra.fsapplication.base.ui.view.emptyprovider.FadeViewAnimProvider

/**
 * Fragment with a StateLayout (R.id.stateLayout): progress until loadData's answer, then the
 * content, the empty or the error view; a tap on the empty or error view loads again. The
 * fragment twin of activities.BaseStateLoadingActivity.
 */
abstract class BaseStateLoadingFragment : BaseFragment() {

    protected var stateLayout: StateLayout? = null

    override fun init() {
        super.init()
        stateLayout = rootView.findViewById(R.id.stateLayout)
        initStateLayout()
    }

    /**
     * 加载布局
     */
    protected open fun initStateLayout() {
        stateLayout?.run {
            setViewSwitchAnimProvider(FadeViewAnimProvider())
            setErrorAndEmptyAction(View.OnClickListener { autoLoad() })
            showProgressView(getString(R.string.progress_loading))
        }
        // The first load runs 200 ms after the view is set up, as in the activity.
        rootView.postDelayed({ if (isAdded) loadData() }, 200)
    }

    /**
     * 自动加载
     */
    fun autoLoad() {
        stateLayout?.showProgressView(getString(R.string.progress_loading))
        loadData()
    }

    protected open fun getEmptyTip(): String {
        return getString(R.string.empty)
    }

    /**
     * 异步加载数据结束更新
     *
     * @param state  0 is show content, 1 is show empty, 2 is show progress, 3 is show error msg
     * @param errorMsg 当state为3请传诊error msg
     */
    protected fun loadingComplete(state: Int, errorMsg: String? = null) {
        when (state) {
            STATE_CONTENT -> stateLayout?.showContentView()
            STATE_EMPTY -> stateLayout?.showEmptyView(getEmptyTip())
            STATE_PROGRESS -> stateLayout?.showProgressView(getString(R.string.progress_loading))
            STATE_ERROR -> stateLayout?.showErrorView(errorMsg ?: getString(R.string.error))
        }
    }

    /**
     * 子类实现该方法，填充数据
     */
    protected abstract fun loadData()

    override fun onLoadError(t: Throwable) {
        super.onLoadError(t)
        loadingComplete(STATE_ERROR, t.message)
    }

    companion object {
        const val STATE_CONTENT = 0
        const val STATE_EMPTY = 1
        const val STATE_PROGRESS = 2
        const val STATE_ERROR = 3
    }
}
