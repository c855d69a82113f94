/*
 * Shared base for the live-list view models. It holds the live type codes, the first page number
 * and a set of single-shot UI events that the screen observes. The refresh and load-more command
 * sets the page, clears the item list and fires onClickFollowRefreshLoad so the screen can request
 * data. Loaders then call refreshCompleted, which signals refreshFinish and closes the loading
 * dialog.
 */
package com.telvalix.shrmt.android.ui.live.viewmodel;

import android.app.Application;

import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.mvvm.binding.command.BindingConsumer;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.home.common.BaseCommonViewModel;

public class BaseLiveViewModel extends BaseCommonViewModel {

    public static final String LIVE_TYPE_MOBILE = "41";
    public static final String LIVE_TYPE_TV = "42";
    public static final String LIVE_TYPE_NET = "43";

    /**
     * 分页起始页码
     */
    public static final int START_PAGE = 1;

    public BaseLiveViewModel(Application application, RepositoryModel model) {
        super(application, model);
    }

    /**
     * The null posted on refreshFinish carries no data; it only tells the observer that loading
     * has ended.
     */
    public void refreshCompleted() {
        uc.refreshFinish.postValue(null);
        dismissLoadingDialog();
    }

    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        /**
         * 点击直播详情
         */
        public SingleLiveEvent<Object> onClickLiveDetail = new SingleLiveEvent<>();

        /**
         * 点击关注刷新数据
         */
        public SingleLiveEvent<Boolean> onClickFollowRefreshLoad = new SingleLiveEvent<>();
        /**
         * 刷新结束
         */
        public SingleLiveEvent<Void> refreshFinish = new SingleLiveEvent<>();
        /**
         * 跳转h5页面
         */
        public SingleLiveEvent<WebBundleData> startWebView = new SingleLiveEvent<>();

    }

    /**
     * 刷新/上拉加载更多
     */
    public BindingCommand onRefreshLoadMoreCommand = new BindingCommand<>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean isRefresh) {
            // A refresh resets startPage to 1, and each load-more raises it by one, so two
            // load-mores after a refresh leave it at 3. The item list is cleared in both cases
            // before the screen is told to load.
            if (isRefresh) {
                startPage = START_PAGE;
            } else {
                startPage++;
            }
            mMultiItemViewModelList.clear();
            uc.onClickFollowRefreshLoad.postValue(null);
        }
    });

}
