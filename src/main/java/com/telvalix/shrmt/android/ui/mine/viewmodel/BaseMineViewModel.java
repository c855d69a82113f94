/*
 * Adds pull-to-refresh and load-more paging on top of the shared view model. The command moves the
 * inherited page number and signals the view through uc, and refreshCompleted ends the refresh
 * once a page is handled.
 */
package com.telvalix.shrmt.android.ui.mine.viewmodel;

import android.app.Application;

import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.mvvm.binding.command.BindingConsumer;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.home.common.BaseCommonViewModel;

public class BaseMineViewModel extends BaseCommonViewModel {
    /**
     * UI控制
     */
    public UIChangeObservable uc = new UIChangeObservable();

    public BaseMineViewModel(Application application, RepositoryModel model) {
        super(application, model);
    }

    /**
     * Refresh restarts at page 1 and load more steps on, so page 2 becomes 3. In both cases the
     * inherited list is cleared before the signal is posted.
     */
    public BindingCommand onRefreshLoadMoreCommand = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean isRefresh) {
            if (isRefresh) {
                startPage = 1;
            } else {
                startPage += 1;
            }
            mMultiItemViewModelList.clear();
            uc.refreshLoadingMore.postValue(isRefresh);
        }
    });

    public void refreshCompleted() {
        // MineViewModel's list callbacks call this after every response, whether it succeeded or
        // not.
        uc.refreshFinish.setValue(false);
        dismissLoadingDialog();
    }

    public class UIChangeObservable {
        public SingleLiveEvent<Boolean> refreshLoadingMore = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> refreshFinish = new SingleLiveEvent<>();
        public SingleLiveEvent<String> startActivity = new SingleLiveEvent<>();
        public SingleLiveEvent<WebBundleData> startWebActivity = new SingleLiveEvent<>();
    }
}
