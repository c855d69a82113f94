/*
 * Binds ranking rows to one fixed item layout, passing each item view model as the viewModel
 * variable; the bind override adds nothing to the base class.
 */
package com.telvalix.shrmt.android.ui.live.adapter;

import androidx.databinding.ViewDataBinding;

import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.adapter.BaseRecyclerViewAdapter;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class LiveRankAdapter extends BaseRecyclerViewAdapter {

    public ItemBinding<MultiItemViewModel> itemBindingLayout = ItemBinding.of(BR.viewModel, R.layout.item_live_rank_item);
    
    @Override
    public void onBindBinding(ViewDataBinding binding, int variableId, int layoutRes, int position, MultiItemViewModel item) {
        super.onBindBinding(binding, variableId, layoutRes, position, item);
    }
}
