/*
 * Item view model for a flipper of content entries bound to an observable list. A tap hands the
 * chosen ContentEntity to the owning view model's startWebView event.
 */
package com.telvalix.shrmt.android.ui.home.viewmodel.item;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.mvvm.binding.command.BindingConsumer;
import com.telvalix.shrmt.android.net.entity.ContentEntity;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.home.viewmodel.BaseHomeViewModel;

import java.util.List;

/**
 * 轮播图
 */
public class HomeFlipperItemViewModel extends MultiItemViewModel<BaseHomeViewModel> {

    /**
     * An observable list, so the bound view is notified when its contents are replaced.
     */
    public ObservableList<ContentEntity> observableContentEntityList = new ObservableArrayList<>();

    /**
     * The tapped ContentEntity arrives as the command argument, not through a view tag as in the
     * banner item.
     */
    public BindingCommand<ContentEntity> onClickFlipper = new BindingCommand<>(new BindingConsumer<ContentEntity>(){
        @Override
        public void call(ContentEntity contentEntity) {
            WebBundleData webBundleData = WebBundleData.create(contentEntity,"2");
            viewModel.uc.startWebView.postValue(webBundleData);
        }
    });

    public HomeFlipperItemViewModel(@NonNull BaseHomeViewModel viewModel) {
        super(viewModel);
    }

    /**
     * Copies the given entries in. The other constructor leaves the list empty.
     */
    public HomeFlipperItemViewModel(@NonNull BaseHomeViewModel viewModel, List<ContentEntity> contentEntityList) {
        super(viewModel);
        observableContentEntityList.addAll(contentEntityList);
    }

    /**
     * Clears first, so the new entries replace the list rather than being appended.
     */
    public void setObservableContentEntityList(List<ContentEntity> contentEntityList) {
        observableContentEntityList.clear();
        observableContentEntityList.addAll(contentEntityList);
    }

}
