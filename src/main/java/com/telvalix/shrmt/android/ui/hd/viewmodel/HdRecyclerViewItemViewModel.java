/*
 * A multi-type list item bound to a BaseHdViewModel, with no state or behavior of its own.
 */
package com.telvalix.shrmt.android.ui.hd.viewmodel;

import com.telvalix.mvvm.base.MultiItemViewModel;

public class HdRecyclerViewItemViewModel extends MultiItemViewModel {
    public HdRecyclerViewItemViewModel(BaseHdViewModel viewModel) {
        super(viewModel);
    }
}
