/*
 * Wraps a copy of the given item view models in its own observable list so a nested list can bind
 * to it through a HomeVideoAdapter.
 */
package com.telvalix.shrmt.android.ui.home.video;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.android.ui.home.adapter.HomeVideoAdapter;
import com.telvalix.shrmt.android.ui.home.viewmodel.BaseHomeViewModel;

public class HomeVideoRecyclerViewItemViewModel extends MultiItemViewModel<BaseHomeViewModel> {

    public ObservableList<MultiItemViewModel> observableContentList = new ObservableArrayList<>();

    /**
     * 构造函数
     */
    public HomeVideoRecyclerViewItemViewModel(@NonNull BaseHomeViewModel viewModel, ObservableList list) {
        super(viewModel);
        // Copies the elements once; later changes to the passed list are not seen here.
        observableContentList.addAll(list);
    }

    public HomeVideoAdapter getAdapter() {
        // Each call creates a new adapter, so the binding should request it once per view.
        return new HomeVideoAdapter();
    }

    /**
     * 赞赏更多
     */
    public BindingCommand onClickLikeMore = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
        }
    });

}
