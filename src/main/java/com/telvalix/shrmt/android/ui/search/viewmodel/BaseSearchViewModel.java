/*
 * Holds the state that search item view models and the screen share: the history list, the
 * hot-word list and uc, a group of one-shot events. Item view models post clicks, share data and
 * web bundles to uc, and the activity observes them. refreshCompleted tells the screen that a
 * result load has ended.
 */
package com.telvalix.shrmt.android.ui.search.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.ui.home.common.BaseCommonViewModel;
import com.telvalix.shrmt.android.ui.share.ShareData;

public class BaseSearchViewModel extends BaseCommonViewModel {
    //历史记录
    public ObservableList<MultiItemViewModel> observableHistoryList = new ObservableArrayList<>();

    //热门搜索
    public ObservableList<MultiItemViewModel> observableHotList = new ObservableArrayList<>();

    //封装界面改变的观察者
    public UIChangeObservable uc = new UIChangeObservable();

    public BaseSearchViewModel(Application application, RepositoryModel model) {
        super(application, model);
    }

    public class UIChangeObservable {
        public SingleLiveEvent<Object> onClickHistoryItem = new SingleLiveEvent<>();
        public SingleLiveEvent<Object> onClickHotItem = new SingleLiveEvent<>();
        public SingleLiveEvent<ShareData> showShare = new SingleLiveEvent<>();
        public SingleLiveEvent<Object> startWebView = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> refreshFinish = new SingleLiveEvent<>();
    }

    public void refreshCompleted() {
        // The false value carries no meaning, because the observer ignores it. The loading dialog
        // is closed after the event is sent.
        uc.refreshFinish.setValue(false);
        dismissLoadingDialog();
    }
}
