/*
 * Recycler adapter for history items. Each item's view model is bound to the BR.viewModel variable
 * of the history item layout, which updateLineBreak also inflates directly, and binding is left to
 * BaseRecyclerViewAdapter.
 */
package com.telvalix.shrmt.android.ui.search.adapter;

import androidx.databinding.ViewDataBinding;

import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.adapter.BaseRecyclerViewAdapter;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class SearchHistoryAdapter extends BaseRecyclerViewAdapter{
    public ItemBinding<MultiItemViewModel> itemBindingLayout = ItemBinding.of(BR.viewModel, R.layout.item_search_history_item);

    @Override
    public void onBindBinding(ViewDataBinding binding, int variableId, int layoutRes, int position, MultiItemViewModel viewModel) {
        super.onBindBinding(binding, variableId, layoutRes, position, viewModel);

    }
}
