/*
 * Binds every channel item to one fixed layout and, for each bound row, shows or hides its
 * view_line_2 divider by position. It extends BaseRecyclerViewAdapter directly, so it has no
 * type-based layout choice and no first-row divider rule.
 */
package com.telvalix.shrmt.android.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.adapter.BaseRecyclerViewAdapter;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class HomeMineChannelAdapter extends BaseRecyclerViewAdapter {

    /**
     * One layout and one variable for every item, whatever the item's type.
     */
    public ItemBinding<MultiItemViewModel> itemBindingLayout = ItemBinding.of(BR.viewModel, R.layout.item_home_style_content_mine_channel);

    @Override
    public void onBindBinding(ViewDataBinding binding, int variableId, int layoutRes, int position, MultiItemViewModel item) {
        super.onBindBinding(binding, variableId, layoutRes, position, item);
        // The root is cast to ViewGroup, so the layout's root view must be a ViewGroup.
        ViewGroup rootView = (ViewGroup) binding.getRoot();
        View viewLine2 = rootView.findViewById(R.id.view_line_2);
        // The view_line_2 divider is hidden at positions where (position + 1) % 3 == 0, that is
        // positions 2, 5, 8 and so on. All other positions keep it.
        if ((position + 1) % 3 == 0) {
            viewLine2.setVisibility(View.GONE);
        } else {
            // Setting VISIBLE in this branch is needed because a recycled row can arrive with the
            // divider still hidden from an earlier position.
            viewLine2.setVisibility(View.VISIBLE);
        }
    }
}
