/*
 * Holds a horizontally scrolled row inside the subscription feed: an observable list of child cell
 * view models that the bound adapter renders. It also has commands that post "more" navigation
 * events to the parent's uc. The parent fills the list after each network response through
 * setObservableContentList, which replaces the contents rather than appending to them.
 */
package com.telvalix.shrmt.android.ui.home.subscribe;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.android.ui.home.adapter.HomeSubscribeAdapter;
import com.telvalix.shrmt.android.ui.home.viewmodel.BaseHomeViewModel;

import java.util.List;

public class HomeSubscribeRecyclerViewItemViewModel extends MultiItemViewModel<BaseHomeViewModel> {
    public ObservableList<MultiItemViewModel> observableContentList = new ObservableArrayList<>();
    public String title;

    public HomeSubscribeRecyclerViewItemViewModel(BaseHomeViewModel viewModel) {
        super(viewModel);
    }

    public HomeSubscribeRecyclerViewItemViewModel(BaseHomeViewModel viewModel, List<MultiItemViewModel> contentEntityList) {
        super(viewModel);
        observableContentList.addAll(contentEntityList);
    }

    /**
     * Returns a new adapter instance on every call.
     */
    public HomeSubscribeAdapter getAdapter() {
        return new HomeSubscribeAdapter();
    }


    /**
     * Clears before adding, so a refresh replaces the row's content; an empty list leaves the row
     * empty.
     */
    public void setObservableContentList(List<MultiItemViewModel> contentEntityList) {
        observableContentList.clear();
        observableContentList.addAll(contentEntityList);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BindingCommand onClickMineFollowMore = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            viewModel.uc.startHomeMineFollowActivity.postValue(null);
        }
    });

    public BindingCommand onClickRecommendFollowMore = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            viewModel.uc.startHomeRecommendFollowActivity.postValue(null);
        }
    });
}
