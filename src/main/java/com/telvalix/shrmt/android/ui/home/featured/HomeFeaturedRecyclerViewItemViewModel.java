/*
 * Backs a featured row that holds a nested list of item view models, shown through a
 * HomeFeaturedAdapter, plus header actions for that section. Constructors copy the given items
 * into the row's own observable list and store the title, request type or module that the more and
 * video commands send to the parent's uc events. Each command needs the field it reads to have
 * been set by the matching constructor.
 */
package com.telvalix.shrmt.android.ui.home.featured;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.android.bundle.HomeBundleData;
import com.telvalix.shrmt.android.net.entity.LiveContentEntity;
import com.telvalix.shrmt.android.net.entity.ModulesEntity;
import com.telvalix.shrmt.android.ui.home.adapter.HomeFeaturedAdapter;
import com.telvalix.shrmt.android.ui.home.viewmodel.BaseHomeViewModel;

/**
 * 精选 - RecyclerView
 */
public class HomeFeaturedRecyclerViewItemViewModel extends MultiItemViewModel<BaseHomeViewModel> {

    /**
     * Constructors and setObservableContentList copy items into this instance rather than
     * replacing the field, so bound views keep watching the same list.
     */
    public ObservableList<MultiItemViewModel> observableContentList = new ObservableArrayList<>();
    public String title;
    public String requestType;
    /***精选item点击更多官方推荐使用***/
    public ModulesEntity modulesEntity;

    /**
     * Posts no data; the parent opens the recommended follow screen.
     */
    public BindingCommand onClickRecommendedAttention = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            viewModel.uc.startHomeRecommendFollowActivity.setValue(null);
        }
    });

    public BindingCommand onClickLive = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // A new entity carrying only the mobile live click type, since this row holds no live
            // entity of its own.
            LiveContentEntity liveContentEntity = new LiveContentEntity();
            liveContentEntity.setClickType("CLICK_TYPE_MOBILE_LIVE");
            viewModel.uc.startLive.postValue(liveContentEntity);
        }
    });

    /**
     * 视频-更多
     */
    public BindingCommand onClickVideo = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Needs modulesEntity, set only by the module constructor, which also takes title from
            // its module name.
            HomeBundleData homeBundleData = new HomeBundleData();
            homeBundleData.setTitle(title);
            homeBundleData.setRequestType(modulesEntity.getParameterType());
            viewModel.uc.startHomeVideoPopularActivity.postValue(homeBundleData);
        }
    });

    /**
     * 社区
     */
    public BindingCommand onClickCommunity = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            viewModel.uc.startCommunityActivity.postValue(null);
        }
    });

    /**
     * 更多
     */
    public BindingCommand onClickMore = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // title and requestType stay null unless the four-argument constructor set them.
            HomeBundleData homeBundleData = new HomeBundleData();
            homeBundleData.setTitle(title);
            homeBundleData.setRequestType(requestType);
            viewModel.uc.startHomeCommonContentActivity.postValue(homeBundleData);
        }
    });

    public HomeFeaturedRecyclerViewItemViewModel(@NonNull BaseHomeViewModel viewModel) {
        super(viewModel);
    }

    public HomeFeaturedRecyclerViewItemViewModel(@NonNull BaseHomeViewModel viewModel, ObservableList<MultiItemViewModel> observableContentList) {
        super(viewModel);
        // Items are copied, so later adds or removals on the caller's list do not reach this row.
        this.observableContentList.addAll(observableContentList);
    }

    /**
     * 首页 - 往期回顾/推荐/直播
     */
    public HomeFeaturedRecyclerViewItemViewModel(@NonNull BaseHomeViewModel viewModel, ObservableList<MultiItemViewModel> observableContentList, String title) {
        super(viewModel);
        this.observableContentList.addAll(observableContentList);
        this.title = title;
    }

    /**
     * 首页 - 往期回顾/推荐/直播
     */
    public HomeFeaturedRecyclerViewItemViewModel(@NonNull BaseHomeViewModel viewModel, ObservableList<MultiItemViewModel> observableContentList, String title,String requestType) {
        super(viewModel);
        this.observableContentList.addAll(observableContentList);
        this.title = title;
        this.requestType = requestType;
    }

    /**
     * 官方推荐
     */
    public HomeFeaturedRecyclerViewItemViewModel(@NonNull BaseHomeViewModel viewModel, ModulesEntity modulesEntity) {
        super(viewModel);
        this.modulesEntity = modulesEntity;
        title = modulesEntity.getModuleName();
    }

    /**
     * Returns a new adapter on each call.
     */
    public HomeFeaturedAdapter getAdapter() {
        return new HomeFeaturedAdapter();
    }

    public void setObservableContentList(ObservableList<MultiItemViewModel> observableContentList) {
        // Clears before adding, so the list ends with exactly the given items in their order.
        this.observableContentList.clear();
        this.observableContentList.addAll(observableContentList);
    }
}
