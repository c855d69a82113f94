/*
 * Holds one list section: a title plus the child items shown inside it, with a collapsed view
 * capped at six children. multiItemViewModelListAll collects every child. observableContentList is
 * the bound list, which refreshShowData rebuilds from the full list according to isShowAllData.
 * The refresh command flips that flag and rebuilds, so the section toggles between six items and
 * all of them.
 */
package com.telvalix.shrmt.android.ui.av.viewmodel;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.android.net.entity.ModulesEntity;
import com.telvalix.shrmt.android.ui.av.adapter.AvAdapter;

import java.util.List;

public class AvRecyclerViewItemViewModel extends MultiItemViewModel<BaseAvViewModel> {


    public ModulesEntity modulesEntity;
    public String title;

    //显示的所有数据
    public ObservableList<MultiItemViewModel> observableContentList = new ObservableArrayList<>();
    //所有数据
    private List<MultiItemViewModel> multiItemViewModelListAll = new ObservableArrayList<>();

    /**
     * false shows at most six children; true shows all of them.
     */
    public ObservableBoolean isShowAllData = new ObservableBoolean(false);
    /**
     * Set true when the full list has six or fewer items, that is, when collapsing would hide
     * nothing.
     */
    public ObservableBoolean isHideView = new ObservableBoolean(false);



    public AvRecyclerViewItemViewModel(@NonNull BaseAvViewModel viewModel, ModulesEntity entity) {
        super(viewModel);
        this.modulesEntity = entity;
        title = entity.getModuleName();
    }

    public AvRecyclerViewItemViewModel(@NonNull BaseAvViewModel viewModel, ObservableList list) {
        super(viewModel);
        // These items go into both the displayed list and the full list, so a later
        // refreshShowData refills them.
        multiItemViewModelListAll.addAll(list);
        observableContentList.addAll(list);
    }

    public AvRecyclerViewItemViewModel(@NonNull BaseAvViewModel viewModel, String title) {
        super(viewModel);
        this.title = title;
    }

    /**
     * 猜你喜欢
     */
    public BindingCommand onClickLikeMore = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });

    /**
     * 点击刷新
     */
    public BindingCommand onClickRefreshShowData = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            isShowAllData.set(!isShowAllData.get());
            refreshShowData();
        }
    });

    public void setObservableContentList(List<MultiItemViewModel> multiItemViewModelList) {
        // Appends rather than replaces, so calling this again adds to the children already held.
        multiItemViewModelListAll.addAll(multiItemViewModelList);
        refreshShowData();

    }

    /**
     * 刷新显示的数据
     */
    public void refreshShowData() {
        observableContentList.clear();
        if (isShowAllData.get()) {
            observableContentList.addAll(multiItemViewModelListAll);
        } else {
            // With 10 children the collapsed view shows items 0 to 5. With exactly 6, the else
            // branch runs and all six are shown.
            int showCount = 6;
            if (multiItemViewModelListAll.size() > showCount) {
                for (int i = 0; i < showCount; i++) {
                    observableContentList.add(multiItemViewModelListAll.get(i));
                }
            } else {
                isHideView.set(true);
                observableContentList.addAll(multiItemViewModelListAll);

            }

        }
    }


    /**
     * Returns a new adapter on each call, so each adapter has its own timer and its own current
     * player.
     */
    public AvAdapter getAdapter() {
        return new AvAdapter();
    }
}
