/*
 * One row of a follow list. It copies display fields from a SubscriptionContentEntity and keeps a
 * bound follow flag, which starts true only when the status is "2". A follow click first checks
 * login. It then sends the stored status through the parent BaseHomeViewModel's model. On success
 * it flips the flag, stores the opposite status for the next click, shows a toast and posts bus
 * events. A row click picks a destination by subscriptionType and hands it to one of the parent's
 * uc events, which the hosting screen observes.
 */
package com.telvalix.shrmt.android.ui.home.follow;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.eventbus.LiveEventBusData;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.android.bundle.HomeBundleData;
import com.telvalix.shrmt.android.net.entity.LiveContentEntity;
import com.telvalix.shrmt.android.net.entity.SubscriptionContentEntity;
import com.telvalix.shrmt.android.ui.home.viewmodel.BaseHomeViewModel;

public class HomeFollowItemViewModel extends MultiItemViewModel<BaseHomeViewModel> {
    public SubscriptionContentEntity subscriptionContentEntity;
    public String title;
    public String content;
    public String imageUrl;
    public String subscriptionType;
    /**
     * Bound to the follow button. It is kept in step with subscriptionStatus: true goes with "2"
     * and false goes with "1".
     */
    public ObservableBoolean observableIsFollow = new ObservableBoolean();
    /**
     * 关注状态：1 取消；2 关注
     */
    private String subscriptionStatus;
    /**
     * Sends the current subscriptionStatus unchanged and updates local state only after the server
     * reports success. Example: a row built with "2" sends "2". On success the flag goes from true
     * to false, the status becomes "1" and the toast is "取消订阅". The next click then sends "1".
     */
    public BindingCommand onClickIsFollow = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (CacheUtils.isNotLogin()) {
                // The login screen is requested with no payload, and no subscription request is
                // made.
                viewModel.uc.startLoginActivity.setValue(null);
                return;
            }
            SingleLiveEvent<ResponseResult> singleLiveEvent = viewModel.getModel().postSubscription(
                    viewModel.getModel().getAccessToken(),
                    subscriptionContentEntity.getChannelId(),
                    subscriptionStatus,
                    subscriptionContentEntity.getChannelType(),
                    subscriptionType,
                    subscriptionContentEntity.getChannelName(),
                    subscriptionContentEntity.getUrl(),
                    subscriptionContentEntity.getTitleImageUrl()
            );
            singleLiveEvent.observe(viewModel.getLifecycleProvider(), new Observer<ResponseResult>() {
                @Override
                public void onChanged(ResponseResult result) {
                    // Results marked as request start are skipped. Only the finished result
                    // changes state and detaches the observer.
                    if (!result.isRequestStart()) {
                        if (result.isSuccess()) {
                            // The flag is toggled locally rather than read from the response, so
                            // it depends on the request having targeted the state shown.
                            observableIsFollow.set(!observableIsFollow.get());
                            //订阅状态：1 取消；2 关注
                            boolean isFollowed = observableIsFollow.get();
                            subscriptionStatus = isFollowed ? "2" : "1";
                            viewModel.showLongToast(isFollowed ? "订阅成功" : "取消订阅");
                            // 积分*订阅
                            if (isFollowed) {
                                // The "10" object is posted only when the row becomes followed.
                                // Unfollowing posts nothing on this channel.
                                LiveEventBusUtils.postLiveEventBus(
                                        "MAIN_ADD_INTEGRAL",
                                        new LiveEventBusData.Builder().setObject("10").build()
                                );
                            }
                            // Posted after every successful change, follow or unfollow, with an
                            // empty payload.
                            LiveEventBusUtils.postLiveEventBus(
                                    "SUBSCRIPTION_UI_UPDATE",
                                    new LiveEventBusData.Builder().build()
                            );
                        } else {
                            // On failure the flag and status stay as they were, and the server
                            // message is shown.
                            viewModel.showLongToast(result.getMsg());
                        }
                        // Runs after the finished result, so each click leaves no observer behind.
                        singleLiveEvent.removeObserver(this);
                    }
                }
            });
        }
    });
    /**
     * Only types "2", "3" and "4" lead anywhere; any other value, including null, makes the click
     * do nothing. Type "2" passes the whole entity. Type "3" passes the title, channel id and
     * channel type. Type "4" passes a live entity marked for review.
     */
    public BindingCommand onClickFlollowDetailed = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // 按订阅类型跳转
            if ("2".equals(subscriptionType)) {
                HomeBundleData bundleData = new HomeBundleData();
                bundleData.setSubscriptionContentEntity(subscriptionContentEntity);
                viewModel.uc.startHomeStreetActivity.setValue(bundleData);
            } else if ("3".equals(subscriptionType)) {
                HomeBundleData bundleData = new HomeBundleData();
                bundleData.setTitle(title);
                bundleData.setId(subscriptionContentEntity.getChannelId());
                bundleData.setRequestType(subscriptionContentEntity.getChannelType());
                viewModel.uc.startHomeVideoPopularActivity.setValue(bundleData);
            } else if ("4".equals(subscriptionType)) {
                LiveContentEntity liveContentEntity = new LiveContentEntity();
                liveContentEntity.setClickType("CLICK_TYPE_NETWORK_ANCHOR_REVIEW");
                // The channel id must be decimal integer text; otherwise Integer.valueOf throws
                // NumberFormatException.
                liveContentEntity.setId(Integer.valueOf(subscriptionContentEntity.getChannelId()));
                viewModel.uc.startLive.setValue(liveContentEntity);
            }
        }
    });

    /**
     * itemType goes to multiItemType. Any status other than "2", including null, starts the row as
     * not followed.
     */
    public HomeFollowItemViewModel(BaseHomeViewModel viewModel, String itemType, String type, String status, SubscriptionContentEntity channelContent) {
        super(viewModel);
        multiItemType(itemType);
        subscriptionContentEntity = channelContent;
        title = channelContent.getChannelName();
        content = channelContent.getContent();
        imageUrl = channelContent.getTitleImageUrl();
        subscriptionType = type;
        subscriptionStatus = status;
        // 是否关注
        boolean isFollow = "2".equals(status);
        observableIsFollow.set(isFollow);
    }
}
