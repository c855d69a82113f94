/*
 * Shared base for the audio-video view models. It holds like and collection flags that items
 * mirror into, a set of one-shot UI events the screen observes, and the refresh and load-more
 * paging command. Items post to the uc events to ask the screen to open pages, show sharing or go
 * full screen. refreshCompleted tells the screen that loading has ended.
 */
package com.telvalix.shrmt.android.ui.av.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.mvvm.binding.command.BindingConsumer;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.ui.home.common.BaseCommonViewModel;
import com.telvalix.shrmt.android.ui.share.ShareData;

public class BaseAvViewModel extends BaseCommonViewModel {


    public ObservableBoolean observableLike = new ObservableBoolean();
    public ObservableBoolean observableCollection = new ObservableBoolean();

    public class UIChangeObservable {
        public SingleLiveEvent<Boolean> refreshFinish = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> onClickFollowRefreshLoad = new SingleLiveEvent<>();
        public SingleLiveEvent<Object> startAvVideoListActivity = new SingleLiveEvent<>();
        public SingleLiveEvent<Object> startAvVideoDetailsActivity = new SingleLiveEvent<>();
        public SingleLiveEvent<ShareData> showShare = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> startHomeVideoFullScreenActivity = new SingleLiveEvent<>();
    }

    public UIChangeObservable uc = new UIChangeObservable();

    public BaseAvViewModel(@NonNull Application application, RepositoryModel repositoryModel) {
        super(application, repositoryModel);
    }

    //刷新加载更多
    public BindingCommand onRefreshLoadMoreCommand = new BindingCommand(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean isRefresh) {
            // Refresh restarts at page 1 and stops any playing video. Load-more moves on one page,
            // so page 3 becomes 4.
            if (isRefresh) {
                GSYVideoManager.releaseAllVideos();
                startPage = 1;
            } else {
                startPage++;
            }
            // The held item list is cleared in both cases, before onClickFollowRefreshLoad tells
            // the screen which action to run.
            mMultiItemViewModelList.clear();
            uc.onClickFollowRefreshLoad.postValue(isRefresh);
        }
    });

    public void refreshCompleted() {
        // Posts false to refreshFinish and also hides the loading dialog, so callers need not do
        // either themselves.
        uc.refreshFinish.postValue(false);
        dismissLoadingDialog();
    }
}
