/*
 * Row model that nests its own list: it holds item models in observableContentList so that an
 * inner list inside the row can show them through a HomeNewsAdapter.
 */
package com.telvalix.shrmt.android.ui.home.news;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.telvalix.mvvm.base.BaseViewModel;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.shrmt.android.ui.home.adapter.HomeNewsAdapter;
import com.telvalix.shrmt.android.ui.home.viewmodel.BaseHomeViewModel;

public class HomeNewsRecyclerViewItemViewModel extends MultiItemViewModel<BaseViewModel> {

    // recyclerView内数据list
    public ObservableList<MultiItemViewModel> observableContentList = new ObservableArrayList<>();

    public HomeNewsRecyclerViewItemViewModel(BaseViewModel viewModel) {
        super(viewModel);
    }

    public HomeNewsRecyclerViewItemViewModel(BaseHomeViewModel viewModel, ObservableList<MultiItemViewModel> observableList) {
        super(viewModel);
        // Copies the elements instead of keeping the caller's list, so a later clear or add on the
        // source list leaves this row's items as they were.
        this.observableContentList.addAll(observableList);
    }

    /**
     * Returns a new adapter on each call.
     */
    public HomeNewsAdapter getAdapter(){
        return new HomeNewsAdapter();
    }
}
