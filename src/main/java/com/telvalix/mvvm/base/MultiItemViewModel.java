package com.telvalix.mvvm.base;

import androidx.annotation.NonNull;

/**
 * The view model of one item in a list of mixed item layouts. The item type picks the layout.
 */
public class MultiItemViewModel<VM extends BaseViewModel> {
    protected VM viewModel;
    protected Object multiType;

    public MultiItemViewModel(@NonNull VM viewModel) {
        this.viewModel = viewModel;
    }

    public Object getItemType() {
        return multiType;
    }

    public void multiItemType(@NonNull Object multiType) {
        this.multiType = multiType;
    }
}
