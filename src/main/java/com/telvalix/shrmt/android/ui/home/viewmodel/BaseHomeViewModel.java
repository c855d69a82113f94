/*
 * Shared base for the home-screen view models. It holds a set of one-shot UI events that the view
 * observes, and a refresh/load-more command that adjusts the inherited page counter and item list.
 * Item view models reach these events through viewModel.uc to ask for navigation or sharing.
 * Subclasses call refreshCompleted when their data arrives, which ends the refresh state and the
 * loading dialog.
 */
package com.telvalix.shrmt.android.ui.home.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.telvalix.common.entity.Video;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.mvvm.binding.command.BindingConsumer;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.android.bundle.HomeBundleData;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.net.entity.ChannelEntity;
import com.telvalix.shrmt.android.net.entity.LiveContentEntity;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.home.common.BaseCommonViewModel;
import com.telvalix.shrmt.android.ui.share.ShareData;

/**
 * Page state (startPage) and the item list (mMultiItemViewModelList) are inherited from
 * BaseCommonViewModel and are changed here only by the refresh/load-more command.
 */
public class BaseHomeViewModel extends BaseCommonViewModel {

    /**
     * One instance per view model, which every item view model built with this view model shares.
     */
    public UIChangeObservable uc = new UIChangeObservable();

    public BaseHomeViewModel(@NonNull Application application, @NonNull RepositoryModel model) {
        super(application, model);
    }

    //刷新/加载更多
    public BindingCommand onRefreshLoadMoreCommand = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean isRefresh) {
            // On refresh, all video players are released and paging restarts at 1. On load more,
            // the page advances, for example from 2 to 3.
            if (isRefresh) {
                // 释放所有视频
                GSYVideoManager.releaseAllVideos();
                startPage = 1;
            } else {
                startPage++;
            }
            // The inherited item list is cleared in both branches, before the view is told which
            // action to run.
            mMultiItemViewModelList.clear();
            // postValue hands the Boolean to the observer on the main thread, so the view learns
            // whether this was a refresh (true) or a load more (false).
            uc.refreshLoadingMore.postValue(isRefresh);
        }
    });

    public void refreshCompleted() {
        // setValue delivers synchronously, so this needs the main thread. The flag sent is always
        // false.
        uc.refreshFinish.setValue(false);
        dismissLoadingDialog();
    }

    /**
     * An inner, non-static class, so each instance belongs to one view model. Each SingleLiveEvent
     * carries the payload for one navigation or UI action to the observing view.
     */
    public class UIChangeObservable {
        public SingleLiveEvent<Boolean> refreshFinish = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> refreshLoadingMore = new SingleLiveEvent<>();
        public SingleLiveEvent<WebBundleData> startWebView = new SingleLiveEvent<>();
        public SingleLiveEvent<HomeBundleData> startHomeStreetActivity = new SingleLiveEvent<>();
        public SingleLiveEvent<ChannelEntity> startHomeStreetGzhActivity = new SingleLiveEvent<>();
        public SingleLiveEvent<HomeBundleData> startHomeMineFollowActivity = new SingleLiveEvent<>();
        public SingleLiveEvent<HomeBundleData> startHomeRecommendFollowActivity = new SingleLiveEvent<>();
        public SingleLiveEvent<Object> startHomeMineChannel = new SingleLiveEvent<>();
        public SingleLiveEvent<Object> startHomeVideoDetailsActivity = new SingleLiveEvent<>();
        public SingleLiveEvent<Video> startLoginActivity = new SingleLiveEvent<>();
        public SingleLiveEvent<HomeBundleData> startHomeCommonContentActivity = new SingleLiveEvent<>();
        public SingleLiveEvent<HomeBundleData> startHomeVideoPopularActivity = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> startHomeVideoFullScreenActivity = new SingleLiveEvent<>();
        public SingleLiveEvent<LiveContentEntity> startLive = new SingleLiveEvent<>();
        public SingleLiveEvent<Object> startActivity = new SingleLiveEvent<>();
        public SingleLiveEvent<Video> startCommunityActivity = new SingleLiveEvent<>();
        public SingleLiveEvent<String> startCommunityDetailsActivity = new SingleLiveEvent<>();
        public SingleLiveEvent<ShareData> showShare = new SingleLiveEvent<>();
    }

}
