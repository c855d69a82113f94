/*
 * Fragment that inflates R.layout.fragment_tv, supplies no ViewModel, and does nothing in
 * onDestroyView beyond the base class.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.tv

import androidx.lifecycle.ViewModel

import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.fragment.BaseFragment

class TvFragment() : BaseFragment() {

    //获取布局文件
    override fun getContentViewId(): Int {
        return R.layout.fragment_tv
    }

    override fun obtainViewModel(): ViewModel? {
       return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
