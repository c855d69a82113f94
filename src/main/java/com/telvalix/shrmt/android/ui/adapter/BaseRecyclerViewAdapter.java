package com.telvalix.shrmt.android.ui.adapter;

import com.telvalix.mvvm.base.MultiItemViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * The data-bound RecyclerView adapter of the sub-app's lists of item view models.
 */
public class BaseRecyclerViewAdapter extends BindingRecyclerViewAdapter<MultiItemViewModel> {
}
