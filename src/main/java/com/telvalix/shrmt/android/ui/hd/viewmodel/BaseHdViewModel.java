/*
 * Holds the state shared by the interaction screen's view models: a list of shortcut items,
 * one-shot UI events for the view to observe, and the pull-to-refresh and load-more command. The
 * command first sets the page counter, then clears the item list and posts refreshLoadingMore so
 * the view can request that page. Once the data has arrived, refreshCompleted posts refreshFinish
 * and hides the loading dialog.
 */
package com.telvalix.shrmt.android.ui.hd.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.mvvm.binding.command.BindingConsumer;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.ui.home.common.BaseCommonViewModel;

public class BaseHdViewModel extends BaseCommonViewModel {

    public ObservableList<MultiItemViewModel> observableShortcutList = new ObservableArrayList<>();


    /**
     * UI事件
     */
    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {

        /**
         * 刷新/加载完成
         */
        public SingleLiveEvent<Boolean> refreshFinish = new SingleLiveEvent<>();

        /**
         * 加载更多
         */
        public SingleLiveEvent<Boolean> refreshLoadingMore = new SingleLiveEvent<>();


        public SingleLiveEvent<Object> startShortcut = new SingleLiveEvent<>();

        public SingleLiveEvent<Object> startHdContent = new SingleLiveEvent<>();
    }

    /**
     * 下拉刷新
     */
    public BindingCommand onRefreshLoadMoreCommand = new BindingCommand<>(new BindingConsumer<Boolean>(){
        @Override
        public void call(Boolean isRetry) {
            // true means a fresh refresh that restarts at page 1, and false means load more, so
            // page 2 becomes page 3.
            if (isRetry){
                startPage = 1;
            } else {
                startPage ++;
            }
            // 清除资讯新闻列表数据
            mMultiItemViewModelList.clear();
            // The page counter is set before the event is posted, so whatever request the observer
            // starts reads the updated page.
            uc.refreshLoadingMore.postValue(isRetry);
        }

    });

    public BaseHdViewModel(Application application, RepositoryModel model) {
        super(application, model);
    }


    /**
     * 刷新/更多 加载完成
     */
    public void refreshCompleted() {
        // The posted value is false for both refresh and load-more.
        uc.refreshFinish.postValue(false);
        dismissLoadingDialog();
    }

}
