/*
 * Backs one cell of the subscription feed. It is built from a ContentEntity article, from a
 * SubscriptionContentEntity channel, or from nothing for the placeholder hint cell, and it copies
 * the needed fields into public strings that the layout binds to. Its BindingCommands turn clicks
 * into values posted on the parent HomeSubscribeViewModel's uc events, so the parent opens the
 * screens. The subscribe command sends the stored subscriptionStatus to the server, flips
 * observableSubscribe on success, and asks the parent to reload its lists from page 1.
 */
package com.telvalix.shrmt.android.ui.home.subscribe;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.Observer;

import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.android.bundle.HomeBundleData;
import com.telvalix.shrmt.android.net.entity.ContentEntity;
import com.telvalix.shrmt.android.net.entity.ContentResourceEntity;
import com.telvalix.shrmt.android.net.entity.LiveContentEntity;
import com.telvalix.shrmt.android.net.entity.SubscriptionContentEntity;
import com.telvalix.shrmt.android.net.entity.VideoEntity;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;

import java.util.List;

public class HomeSubscribeItemViewModel extends MultiItemViewModel<HomeSubscribeViewModel> {
    private static final String TAG = HomeSubscribeItemViewModel.class.getSimpleName();

    /**
     * Starts unsubscribed and flips only after a successful subscribe request; subscriptionStatus
     * is derived from it afterwards.
     */
    public ObservableBoolean observableSubscribe = new ObservableBoolean(false);
    public ObservableBoolean observableLike = new ObservableBoolean(false);
    public SubscriptionContentEntity subscriptionContentEntity;
    public ContentEntity contentEntity;
    public VideoEntity videoEntity;
    /**
     * Status sent with the next subscribe request. It starts at "1", becomes "2" after a
     * successful subscribe, and goes back to "1" after a successful unsubscribe.
     */
    public String subscriptionStatus = "1";
    public String content;
    public String title;
    public String imageUrl;
    public String releaseDate;
    public List<String> imgUrlList;
    public String videoImgUrl;
    public String authorName;
    public String userImageUrl;
    /**
     * Position of this article within the batch it was built from; it is copied into videoEntity.
     */
    private int index;
    private String videoUrl;
    private String channelName;

    /**
     * 没有标题图、图集、视频图
     * 暂无新内容界面，用 HomeSubscribeItemViewModel(HomeSubscribeViewModel viewModel) 这个构造
     */
    public HomeSubscribeItemViewModel(HomeSubscribeViewModel viewModel) {
        super(viewModel);
    }

    /**
     * Article cell: copies the display fields from the entity and prepares a VideoEntity from the
     * first video resource, if there is one.
     */
    public HomeSubscribeItemViewModel(HomeSubscribeViewModel viewModel, ContentEntity contentEntity, int index) {
        super(viewModel);
        this.contentEntity = contentEntity;
        this.index = index;
        imageUrl = contentEntity.getTitleImageUrl();
        List<ContentResourceEntity> imageList = contentEntity.getImageList();
        if (CollectionUtils.isNotEmpty(imageList)) {
            // Only the image URLs are kept. imgUrlList stays null when the entity has no images,
            // so bindings must accept null.
            imgUrlList = CollectionUtils.mapList(imageList, ContentResourceEntity::getUrl);
        }
        title = contentEntity.getTitle();
        releaseDate = contentEntity.getDisplayDate();
        List<ContentResourceEntity> videoList = contentEntity.getVideoList();
        // Only the first video is used; with no videos, videoUrl stays null.
        if (!CollectionUtils.isEmpty(videoList)) {
            videoUrl = videoList.get(0).getUrl();
        }
        // The preview prefers the title image. Only when that is empty is a URL built from the
        // first video, e.g. "a.mp4" becomes "a.mp4?vframe/png/offset/1". With neither, videoImgUrl
        // stays null.
        if (TextUtils.isEmpty(imageUrl)) {
            if (!CollectionUtils.isEmpty(videoList)) {
                videoImgUrl = String.format("%s?vframe/png/offset/1", videoList.get(0).getUrl());
            }
        } else {
            videoImgUrl = imageUrl;
        }
        channelName = contentEntity.getOrigin();
        authorName = contentEntity.getAuthor();
        userImageUrl = contentEntity.getOriginUrl();
        // Built for every article, not only video ones, so its URLs may be null.
        videoEntity = new VideoEntity();
        videoEntity.setPosition(index);
        videoEntity.setId(contentEntity.getId());
        videoEntity.setVideoImgUrl(videoImgUrl);
        videoEntity.setVideoUrl(videoUrl);
        videoEntity.setTitle(contentEntity.getTitle());
    }

    /**
     * Channel cell: the title is the channel name. contentEntity and videoEntity stay null, so the
     * article commands do not apply to these cells.
     */
    public HomeSubscribeItemViewModel(HomeSubscribeViewModel viewModel, SubscriptionContentEntity contentEntity) {
        super(viewModel);
        this.subscriptionContentEntity = contentEntity;
        title = contentEntity.getChannelName();
        content = contentEntity.getContent();
        imageUrl = contentEntity.getTitleImageUrl();
    }

    /**
     * Routes a channel click by the entity's subscription status. "2" opens the street screen with
     * the whole entity, "3" opens the popular video list by channel id and type, and "4" opens a
     * live view. Any other status does nothing.
     */
    public BindingCommand onClickFollowDetailed = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // This local shadows the field of the same name, so the server-provided status decides
            // the route, not the toggled one.
            String subscriptionStatus = subscriptionContentEntity.getSubscriptionStatus();
            if ("2".equals(subscriptionStatus)) {
                // 需要传实体类
                HomeBundleData data = new HomeBundleData();
                data.setSubscriptionContentEntity(subscriptionContentEntity);
                viewModel.uc.startHomeStreetActivity.setValue(data);
            } else if ("3".equals(subscriptionStatus)) {
                // 跳转视频列表
                HomeBundleData data = new HomeBundleData();
                data.setTitle(title);
                data.setId(subscriptionContentEntity.getChannelId());
                data.setRequestType(subscriptionContentEntity.getChannelType());
                viewModel.uc.startHomeVideoPopularActivity.setValue(data);
            } else if ("4".equals(subscriptionContentEntity.getSubscriptionStatus())) {
                LiveContentEntity liveContentEntity = new LiveContentEntity();
                liveContentEntity.setClickType("CLICK_TYPE_NETWORK_ANCHOR_REVIEW");
                // The channel id must parse as an integer here; a non-numeric id throws
                // NumberFormatException.
                liveContentEntity.setId(Integer.valueOf(subscriptionContentEntity.getChannelId()));
                viewModel.uc.startLive.setValue(liveContentEntity);
            }
        }
    });

    /**
     * A recommended-channel click always opens the street screen, whatever the status.
     */
    public BindingCommand onClickRecommendFollowDetailed = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {

            // 需要传实体类
            HomeBundleData data = new HomeBundleData();
            data.setSubscriptionContentEntity(subscriptionContentEntity);
            viewModel.uc.startHomeStreetActivity.setValue(data);
        }
    });

    /**
     * Subscribe toggle: redirects to login when signed out. Otherwise it posts the current status
     * for this channel and reacts once to the result.
     */
    public BindingCommand onClickSubscription = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (CacheUtils.isNotLogin()) {
                viewModel.uc.startLoginActivity.setValue(null);
                return;
            }

            SingleLiveEvent singleLiveEvent = (viewModel.getModel())
                    .postSubscription(viewModel.getModel().getAccessToken(), subscriptionContentEntity.getChannelId(), subscriptionStatus, subscriptionContentEntity.getChannelType(), "2", subscriptionContentEntity.getChannelName(), subscriptionContentEntity.getUrl(), subscriptionContentEntity.getTitleImageUrl());

            singleLiveEvent.observe(viewModel.getLifecycleProvider(), new Observer<ResponseResult>() {
                @Override
                public void onChanged(ResponseResult responseResult) {
                    // The event first reports that the request has started. Only the final result
                    // is handled, so the toggle is applied once.
                    if (!responseResult.isRequestStart()) {
                        if (responseResult.isSuccess()) {
                            // The state flips only on success, so a failed request leaves both the
                            // button and the next status unchanged.
                            observableSubscribe.set(!observableSubscribe.get());
                            boolean doSubscribe = observableSubscribe.get();
                            subscriptionStatus = doSubscribe ? "2" : "1";
                            String msg = doSubscribe ? "订阅成功" : "取消订阅";
                            viewModel.showLongToast(msg);
                            // 刷新数据
                            viewModel.startPage = 1;
                            viewModel.refreshSubscriptionContentList();
                        } else {
                            viewModel.showLongToast(responseResult.getMsg());

                        }
                        // Detaching after the final result keeps repeated clicks from stacking
                        // observers.
                        singleLiveEvent.removeObserver(this);
                    }
                }
            });

        }
    });

    public BindingCommand onClickContent = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Opens the article detail with contentEntity, which only the article constructor
            // sets.
            WebBundleData webBundleData = WebBundleData.create(contentEntity, "2");
            viewModel.uc.startWebView.postValue(webBundleData);
            LogUtils.i(TAG, "订阅进入详情");
        }
    });

    /**
     * Only shows a toast and logs; there is no navigation.
     */
    public BindingCommand onClickVidoe = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            viewModel.showLongToast("订阅进入视频");
            LogUtils.i(TAG, "订阅进入视频");
        }
    });

    /**
     * The like state is local only; nothing is sent to the server.
     */
    public BindingCommand onClickLike = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            observableLike.set(!observableLike.get());
        }
    });

    public BindingCommand onClickShare = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            LogUtils.i(TAG, "点击了分享");

        }
    });
}
