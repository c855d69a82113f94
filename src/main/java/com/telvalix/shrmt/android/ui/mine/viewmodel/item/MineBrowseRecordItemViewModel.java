/*
 * Row model for a browse-record entry in the mine screen; it only binds to its parent
 * BaseMineViewModel and holds no data of its own.
 */
package com.telvalix.shrmt.android.ui.mine.viewmodel.item;

import androidx.annotation.NonNull;

import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.shrmt.android.ui.mine.viewmodel.BaseMineViewModel;

public class MineBrowseRecordItemViewModel extends MultiItemViewModel<BaseMineViewModel> {
    public MineBrowseRecordItemViewModel(@NonNull BaseMineViewModel viewModel) {
        super(viewModel);
    }
}
