package com.nordetra.fsapplication.base.ktui.fragment

import android.view.View

import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.view.StateLayout
import com.nordetra.fsapplication.base.ui.view.emptyprovider.FadeViewAnimProvider

/**
 * Pull-to-refresh fragment (no load-more) with a StateLayout (R.id.stateLayout): progress until
 * the answer, then the content, the empty or the error view; a tap on the empty or error view
 * refreshes again.
 */
abstract class BaseStateRefreshFragment : BaseRefreshFragment() {

    protected var stateLayout: StateLayout? = null

    override fun init() {
        super.init()
        stateLayout = rootView.findViewById(R.id.stateLayout)
        stateLayout?.run {
            setViewSwitchAnimProvider(FadeViewAnimProvider())
            setErrorAndEmptyAction(View.OnClickListener { autoLoading() })
        }
    }

    /** Shows the progress view and refreshes. */
    fun autoLoading() {
        stateLayout?.showProgressView(getString(R.string.loading))
        onRefresh()
    }

    protected open fun getEmptyTip(): String = getString(R.string.empty)

    /**
     * @param state 0 content, 1 empty, 2 progress, 3 error (with errorMsg, or the generic text)
     */
    protected fun loadingComplete(state: Int, errorMsg: String? = null) {
        when (state) {
            STATE_CONTENT -> stateLayout?.showContentView()
            STATE_EMPTY -> stateLayout?.showEmptyView(getEmptyTip())
            STATE_PROGRESS -> stateLayout?.showProgressView(getString(R.string.loading))
            STATE_ERROR -> stateLayout?.showErrorView(errorMsg ?: getString(R.string.error))
        }
    }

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
