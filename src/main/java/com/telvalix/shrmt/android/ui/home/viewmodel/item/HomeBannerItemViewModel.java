/*
 * Item view model for a banner carousel. It holds the banner entries the view binds to, and it
 * turns a tap on a banner into a web-page event on the owning view model's uc.
 */
package com.telvalix.shrmt.android.ui.home.viewmodel.item;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.mvvm.binding.command.BindingConsumer;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.net.entity.BannerEntity;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.home.viewmodel.BaseHomeViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图
 */
public class HomeBannerItemViewModel extends MultiItemViewModel<BaseHomeViewModel> {

    public List<BannerEntity> listItemVieModel = new ArrayList<>();
    /**
     * An observable list, so the bound view is notified when setObservableBannerList replaces its
     * contents.
     */
    public ObservableList<BannerEntity> observableBannerList = new ObservableArrayList<>();

    public HomeBannerItemViewModel(@NonNull BaseHomeViewModel viewModel) {
        super(viewModel);
        // Starts with one empty BannerEntity, so the carousel has a single entry until real
        // banners are set.
        observableBannerList.add(new BannerEntity());
    }

    public HomeBannerItemViewModel(@NonNull BaseHomeViewModel viewModel, List<BannerEntity> bannerEntityList) {
        super(viewModel);
        observableBannerList.addAll(bannerEntityList);
    }

    /**
     * Clears first, so the new entries replace the list rather than being appended. This also
     * drops the initial empty entry.
     */
    public void setObservableBannerList(List<BannerEntity> bannerEntityList) {
        observableBannerList.clear();
        observableBannerList.addAll(bannerEntityList);
    }

    public BindingCommand<View> onClickBanner = new BindingCommand<>(new BindingConsumer<View>() {
        @Override
        public void call(View view) {
            // The tapped view must carry its BannerEntity under the tag R.id.tag_key_2. That
            // entity becomes the payload of startWebView.
            BannerEntity bannerEntity = (BannerEntity) view.getTag(R.id.tag_key_2);
            WebBundleData webBundleData = WebBundleData.create(bannerEntity, "2");
            viewModel.uc.startWebView.postValue(webBundleData);
        }
    });

}
