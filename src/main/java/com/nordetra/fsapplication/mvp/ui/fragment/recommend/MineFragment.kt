/*
 * Supplies a layout and a MineViewModel scoped to this fragment to the HiltSubVideoFragment base
 * for HomeCardEntity items; the base class calls these overrides to build the screen.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.recommend

import androidx.lifecycle.ViewModelProvider
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.viewmodel.MineViewModel

class MineFragment : HiltSubVideoFragment<HomeCardEntity>() {
    override fun getContentViewId(): Int {
        return R.layout.fragment_list_subscribe_recommend
    }

    override fun loadData(currPage: Int) {
    }

    override fun getAdapter(): MultiItemTypeAdapter<HomeCardEntity> = TODO("Not yet implemented")
    override fun obtainViewModel(): MineViewModel {
        return viewModel
    }

    /**
     * Built on first access, so every caller of obtainViewModel gets the same instance, which
     * ViewModelProvider(this) ties to this fragment's lifetime.
     */
    private val viewModel: MineViewModel by lazy {
        ViewModelProvider(this).get(MineViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
