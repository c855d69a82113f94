/*
 * Keeps the comment paging state and tells the view when to reload and when loading has ended. The
 * refresh or load-more command adjusts the inherited startPage, empties the item list and posts
 * onClickFollowRefreshLoad. The request code then calls refreshCompleted, which posts
 * refreshFinish and closes the loading dialog.
 */
package com.telvalix.shrmt.android.ui.tv.viewmodel;

import android.app.Application;

import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.mvvm.binding.command.BindingConsumer;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.ui.home.common.BaseCommonViewModel;

public class BaseTvViewModel extends BaseCommonViewModel {
    public UIChangeObservable uc = new UIChangeObservable();
    public BindingCommand onRefreshLoadMoreCommand = new BindingCommand(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean isRefresh) {
            if(isRefresh){
                startPage = 1;
            }else{
                startPage++;
            }
            // The list is emptied on load-more as well as on refresh, so it holds only the rows of
            // the page requested next.
            mMultiItemViewModelList.clear();
            uc.onClickFollowRefreshLoad.postValue(isRefresh);
        }
    });

    public BaseTvViewModel(Application application, RepositoryModel model) {
        super(application, model);
    }

    public void refreshCompleted(){
        uc.refreshFinish.postValue(false);
        dismissLoadingDialog();
    }

    public class UIChangeObservable {
        public SingleLiveEvent<Boolean> refreshFinish = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> onClickFollowRefreshLoad = new SingleLiveEvent<>();
    }
}
