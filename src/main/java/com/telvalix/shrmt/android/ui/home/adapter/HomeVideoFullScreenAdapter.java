/*
 * Recycler adapter whose public item binding renders every item with the same live-item layout
 * under the viewModel variable; its bind override only defers to the base class and adds no
 * per-row setup of its own.
 */
package com.telvalix.shrmt.android.ui.home.adapter;

import androidx.databinding.ViewDataBinding;

import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.adapter.BaseRecyclerViewAdapter;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class HomeVideoFullScreenAdapter extends BaseRecyclerViewAdapter {

    /**
     * 直播模块：item布局
     */
    public ItemBinding<MultiItemViewModel> itemBindingLayout = ItemBinding.of(BR.viewModel, R.layout.item_live_item_mobile);

    @Override
    public void onBindBinding(ViewDataBinding binding, int variableId, int layoutRes, int position, MultiItemViewModel item) {
        super.onBindBinding(binding, variableId, layoutRes, position, item);
    }
}
