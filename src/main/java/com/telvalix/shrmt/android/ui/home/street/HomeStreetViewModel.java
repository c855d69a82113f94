/*
 * Backs the street screen: it loads channel rows and content rows into the item list inherited
 * from BaseHomeViewModel, and tracks whether the user follows the screen's channel. Each request
 * returns a SingleLiveEvent from RepositoryModel. An anonymous observer bound to the lifecycle
 * provider handles the first result and then detaches itself, so each call produces one callback.
 * requestSubscription does nothing until getSubscriptionStatus has succeeded, because that call
 * fills subscriptionStatus, which the toggle request sends and then flips.
 * observableIsSubscription holds the follow state as an observable boolean for data binding.
 */
package com.telvalix.shrmt.android.ui.home.street;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.Observer;

import com.telvalix.common.android.api.protocol.ChannelVo;
import com.telvalix.common.android.api.protocol.CheckSubscribeVo;
import com.telvalix.common.android.api.protocol.ContentVo;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.eventbus.LiveEventBusData;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.android.bundle.HomeBundleData;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.net.entity.ChannelEntity;
import com.telvalix.shrmt.android.net.entity.ContentEntity;
import com.telvalix.shrmt.android.net.entity.SubscriptionContentEntity;
import com.telvalix.shrmt.android.ui.home.viewmodel.BaseHomeViewModel;
import com.telvalix.shrmt.android.ui.home.viewmodel.item.HomeCommonItemViewModel;

import java.util.List;

public class HomeStreetViewModel extends BaseHomeViewModel {

    private static final String STREET_CONTENT_TYPE = "7";
    private static final String STREET_CHANNEL_TYPE = "7";
    /**
     * Null until getSubscriptionStatus succeeds. While it is null or empty, requestSubscription
     * returns without sending anything.
     */
    public String subscriptionStatus;// 1-未关注，2-关注
    /**
     * Must be set before onClickIsSubscription fires, because its subscription entity supplies
     * every channel field of the toggle request.
     */
    public HomeBundleData homeBundleData;
    public ObservableBoolean observableIsSubscription = new ObservableBoolean();
    public ObservableField<String> observableTitle = new ObservableField<>();
    public ObservableField<String> observableSubTitle = new ObservableField<>();
    public ObservableField<String> observableTitleImgUrl = new ObservableField<>();


    public HomeStreetViewModel(Application application, RepositoryModel model) {
        super(application, model);
    }

    /**
     * Returns the raw event for the caller to observe. Unlike requestStreetGzhList, the caller
     * supplies the type list and no rows are added to the item list.
     */
    public SingleLiveEvent<ResponseResult<List<ChannelVo>>> getStreetChannelList(String title, String typeList) {
        return model.postNewsSubChannelList(title, typeList);
    }

    /**
     * 请求更多公众号
     */
    public void requestStreetGzhList(String keyword) {
        // Searches channels by keyword, always with the fixed street channel type.
        SingleLiveEvent<ResponseResult<List<ChannelVo>>> responseResultSingleLiveEvent =
                model.postNewsSubChannelList(keyword, STREET_CHANNEL_TYPE);
        responseResultSingleLiveEvent.observe(getLifecycleProvider(),
                new Observer<ResponseResult<List<ChannelVo>>>() {
                    @Override
                    public void onChanged(ResponseResult<List<ChannelVo>> responseResult) {
                        List<ChannelVo> channelVoList = responseResult.getData();
                        // A failed or empty response adds no rows but still reaches updateData and
                        // refreshCompleted, so the refresh indicator ends either way.
                        if (responseResult.isSuccess() && isNotNullList(channelVoList)) {
                            List<ChannelEntity> channelEntityList = CollectionUtils.mapList(channelVoList, ChannelEntity::create);
                            for (ChannelEntity datum : channelEntityList) {
                                HomeStreetItemViewModel homeCommonItemViewModel = new HomeStreetItemViewModel(HomeStreetViewModel.this, datum);
                                homeCommonItemViewModel.multiItemType("street_gzh");
                                addData(homeCommonItemViewModel, false);
                            }
                        }
                        updateData();
                        refreshCompleted();
                        // Detaching here means the observer handles only the first emission of
                        // this event.
                        responseResultSingleLiveEvent.removeObserver(this);
                    }
                });
    }

    /**
     * 请求更多内容
     */
    public void requestStreetContentList(String keyword, String channelId) {
        // Uses the inherited startPage and pageSize and limits results to channelId and the fixed
        // street content type. Empty strings go in the two remaining filter positions.
        SingleLiveEvent<ResponseResult<List<ContentVo>>> responseResultSingleLiveEvent =
                model.postNewsContentList(keyword, STREET_CONTENT_TYPE, "", startPage,
                        pageSize, channelId, "");
        responseResultSingleLiveEvent.observe(getLifecycleProvider(),
                new Observer<ResponseResult<List<ContentVo>>>() {
                    @Override
                    public void onChanged(ResponseResult<List<ContentVo>> responseResult) {
                        List<ContentVo> contentVoList = responseResult.getData();
                        if (responseResult.isSuccess() && isNotNullList(contentVoList)) {
                            List<ContentEntity> contentEntityList = CollectionUtils.mapList(contentVoList, ContentEntity::create);
                            // j is the index within this page only, so it restarts at 0 for every
                            // page loaded.
                            for (int j = 0; j < contentEntityList.size(); j++) {
                                ContentEntity contentEntity = contentEntityList.get(j);
                                HomeCommonItemViewModel homeCommonItemViewModel =
                                        new HomeCommonItemViewModel(HomeStreetViewModel.this, contentEntity, j);
                                // Display types 1 to 4 each select one layout key. Any other value
                                // leaves multiItemType uncalled, but the item is still added.
                                if (contentEntity.getDisplayType() == 1) {
                                    homeCommonItemViewModel.multiItemType("content_common_xiao_tu");
                                } else if (contentEntity.getDisplayType() == 2) {
                                    homeCommonItemViewModel.multiItemType("content_common_da_tu_1");
                                } else if (contentEntity.getDisplayType() == 3) {
                                    homeCommonItemViewModel.multiItemType("content_common_duo_tu");
                                } else if (contentEntity.getDisplayType() == 4) {
                                    homeCommonItemViewModel.multiItemType("content_common_video");
                                }
                                addData(homeCommonItemViewModel, false);
                            }
                        }
                        updateData();
                        refreshCompleted();
                        responseResultSingleLiveEvent.removeObserver(this);
                    }
                });
    }

    public void getSubscriptionStatus(String channelId) {
        // Users who are not logged in never get a status, so subscriptionStatus stays empty and
        // the toggle request is never sent for them.
        if (CacheUtils.isNotLogin()) {
            return;
        }
        SingleLiveEvent<ResponseResult<CheckSubscribeVo>> responseResultSingleLiveEvent = model.getSubscriptionStatus(
                model.getAccessToken(), channelId, "2");
        responseResultSingleLiveEvent.observe(getLifecycleProvider(), new Observer<ResponseResult<CheckSubscribeVo>>() {
            @Override
            public void onChanged(ResponseResult<CheckSubscribeVo> responseResult) {
                // On failure the previous status is kept, even an empty one, so the toggle stays
                // inactive.
                if (responseResult.isSuccess()) {
                    boolean isSubscription = responseResult.getData().isKeep;// true 已订阅
                    observableIsSubscription.set(isSubscription);
                    // Mirrors the boolean into the string form that requestSubscription sends.
                    subscriptionStatus = isSubscription ? "2" : "1";
                }
                responseResultSingleLiveEvent.removeObserver(this);
            }
        });
    }

    /**
     * 订阅
     */
    public void requestSubscription(SubscriptionContentEntity entity) {
        if (TextUtils.isEmpty(subscriptionStatus)) {
            return;
        }
        // Sends the status as it stood before this click, taken from subscriptionStatus rather
        // than the new state being requested.
        SingleLiveEvent<ResponseResult> responseResultSingleLiveEvent =
                getModel().postSubscription(getModel().getAccessToken(),
                        entity.getChannelId(), subscriptionStatus, entity.getChannelType(), "2",
                        entity.getChannelName(), entity.getUrl(), entity.getTitleImageUrl());
        responseResultSingleLiveEvent.observe(getLifecycleProvider(), new Observer<ResponseResult>() {
            @Override
            public void onChanged(ResponseResult responseResult) {
                if (responseResult.isSuccess()) {
                    // The local state flips only after the server reports success. For example,
                    // flag false with status "1" becomes flag true with status "2".
                    observableIsSubscription.set(!observableIsSubscription.get());// 已关注或未关注
                    boolean isSubscription = observableIsSubscription.get();
                    subscriptionStatus = isSubscription ? "2" : "1";// 1-未关注，2-关注
                    showLongToast(isSubscription ? "订阅成功" : "取消订阅");
                    // Only a new subscription posts MAIN_ADD_INTEGRAL, carrying "10".
                    // Unsubscribing posts only the UI update.
                    if (isSubscription) {
                        LiveEventBusUtils.postLiveEventBus(
                                "MAIN_ADD_INTEGRAL",
                                new LiveEventBusData.Builder().setObject("10").build());
                    }
                    // HomeSubscribeContentFragment observes this event and marks itself for a
                    // reload on its next resume.
                    LiveEventBusUtils.postLiveEventBus(
                            "SUBSCRIPTION_UI_UPDATE",
                            new LiveEventBusData.Builder().build());
                } else {
                    // A request-end code detaches the observer silently, with no toast.
                    if (responseResult.isRequestEndCode()) {
                        responseResultSingleLiveEvent.removeObserver(this);
                        return;
                    }
                    showLongToast(responseResult.getMsg());
                }
                responseResultSingleLiveEvent.removeObserver(this);
            }
        });
    }

    /**
     * Sends users who are not logged in to login through uc.startLoginActivity instead of
     * toggling. Otherwise it toggles using the bundle's subscription entity.
     */
    public BindingCommand onClickIsSubscription = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (CacheUtils.isNotLogin()) {
                uc.startLoginActivity.setValue(null);
                return;
            }
            requestSubscription(homeBundleData.getSubscriptionContentEntity());
        }
    });

}
