package com.telvalix.shrmt.android.ui.tv.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.adapter.BaseRecyclerViewAdapter;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class TvAdapter extends BaseRecyclerViewAdapter {
    public ItemBinding<MultiItemViewModel> itemBindingLayout = ItemBinding.of(BR.viewModel, R.layout.item_tv_content_3);
    @Override
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, int layoutRes, int position, MultiItemViewModel item) {
        super.onBindBinding(binding, bindingVariable, layoutRes, position, item);
        View roundView = binding.getRoot();
        // Only the first row hides its view_line divider, and only if the layout has one; binding
        // any other position shows that view again.
        View line =  roundView.findViewById(R.id.view_line);
        if(null!=line){
            line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }
    }
}
