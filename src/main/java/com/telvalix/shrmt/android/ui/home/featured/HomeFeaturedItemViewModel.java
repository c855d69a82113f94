/*
 * Backs one row of the home featured list, whatever its style: each constructor takes one kind of
 * server entity, keeps it in a field and copies its display values into the observable fields the
 * layout binds to. The click commands later read those stored entities and hand a bundle or the
 * entity to the parent view model's uc events, which open screens, the web view, login or the
 * share panel. Only the entity passed in is set, so a command works only on a row built from the
 * entity it reads, and the other entity fields stay null. The subscription command also sends a
 * request and keeps the local subscribed flag and status code in step with its result.
 */
package com.telvalix.shrmt.android.ui.home.featured;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.Observer;

import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.eventbus.LiveEventBusData;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.mvvm.binding.command.BindingConsumer;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.bundle.HomeBundleData;
import com.telvalix.shrmt.android.net.entity.ButtonEntity;
import com.telvalix.shrmt.android.net.entity.ChannelEntity;
import com.telvalix.shrmt.android.net.entity.CommunityContentEntity;
import com.telvalix.shrmt.android.net.entity.ContentEntity;
import com.telvalix.shrmt.android.net.entity.ContentResourceEntity;
import com.telvalix.shrmt.android.net.entity.LiveContentEntity;
import com.telvalix.shrmt.android.net.entity.ModulesEntity;
import com.telvalix.shrmt.android.net.entity.SubscriptionContentEntity;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.home.viewmodel.BaseHomeViewModel;
import com.telvalix.shrmt.android.ui.share.ShareData;

import java.util.ArrayList;
import java.util.List;

/**
 *  首页-精选列表 - 各个模块样式通用Item
 */
public class HomeFeaturedItemViewModel extends MultiItemViewModel<BaseHomeViewModel> {
    /**
     * 视频预览图
     */
    public ObservableField<String> videoImgUrl = new ObservableField<>();
    /**
     * 图片集合
     */
    public ObservableField<List<String>> fieldImgUrlList = new ObservableField<>();
    /**
     * 图片
     */
    public ObservableField<String> imgUrl = new ObservableField<>();
    /**
     * ModuleName
     */
    public ObservableField<String> moduleName = new ObservableField<>();
    /**
     * 标题
     */
    public ObservableField<String> title = new ObservableField<>();
    /**
     * 内容
     */
    public ObservableField<String> content = new ObservableField<>();
    /**
     * 发布标签
     */
    public ObservableField<String> labelName = new ObservableField<>();
    /**
     * 时间
     */
    public ObservableField<String> releaseDate = new ObservableField<>();
    /**
     * 更多样式
     */
    public ObservableField<String> moreType = new ObservableField<>();
    /**
     * 主播名称
     */
    public ObservableField<String> name = new ObservableField<>();

    /**
     * 头像
     */
    public ObservableField<String> liveAvatarImageUrl = new ObservableField<>();
    /**
     * 直播状态
     */
    public ObservableInt liveStatus = new ObservableInt();
    /**
     * 是否已订阅
     */
    public ObservableBoolean observableIsSubscription = new ObservableBoolean();
    /**
     * 直播的在线人数
     */
    public ObservableField<String> liveOnlineNumber = new ObservableField<>();

    /**
     * 订阅状态 - 默认为未订阅（1:未订阅；2:已订阅）
     */
    public String subscriptionStatus = "1";
    
    /**
     * Set by setContentEntity; read by the video, slide and share commands.
     */
    public ContentEntity contentEntity;
    
    /**
     * Set only through setContentEntityList; onClickWeb picks the tapped entry from it by
     * position.
     */
    public List<ContentEntity> contentEntityList;
    
    /**
     * Filled by setContentEntity with the URL of each image entry, in list order; left as it was
     * when the entity has no images.
     */
    public List<String> imgUrlList;
    
    /**
     * Set by setLiveContentEntity; the live commands change its click type before posting it, so
     * the posted object is this same instance.
     */
    public LiveContentEntity liveContentEntity;
    
    /**
     * Set by the community constructor; onClickCommunityDetails reads its hotspot id.
     */
    public CommunityContentEntity communityContentEntity;
    /**
     * Set by the channel constructor, which also fills title and imgUrl from it.
     */
    public ChannelEntity channelEntity;

    /**
     * Set by the button constructor; onClickReMenTuiJian opens its button URL.
     */
    public ButtonEntity buttonEntity;

    /**
     * Set by the street constructor; read by the subscription and street commands.
     */
    public SubscriptionContentEntity subscriptionContentEntity;
    /**
     * Set by the module constructor; onClickMore passes it on and uses its module name as the
     * title.
     */
    public ModulesEntity modulesEntity;

    /**
     * 更多
     */
    public BindingCommand onClickMore = new BindingCommand<>(new BindingAction() {
        // Needs modulesEntity, which only the ModulesEntity constructor sets; the target screen
        // gets the whole module plus its name as the title.
        @Override
        public void call() {
            //热门、推荐、直播、往期回顾去更多的列表
            HomeBundleData homeBundleData = new HomeBundleData();
            homeBundleData.setModulesEntity(modulesEntity);
            homeBundleData.setTitle(modulesEntity.getModuleName());
            viewModel.uc.startHomeCommonContentActivity.postValue(homeBundleData);
        }
    });

    /**
     * 订阅
     */
    public BindingCommand onClickIsSubscription = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // A user who is not logged in is sent to login and no request is made.
            if (CacheUtils.isNotLogin()) {
                viewModel.uc.startLoginActivity.postValue(null);
                return;
            }
            // subscriptionStatus is sent as it stands before the tap, so the first tap on a new
            // row sends "1"; the channel fields come from subscriptionContentEntity, which only
            // the street constructor sets.
            SingleLiveEvent<ResponseResult> liveEvent =
                    (viewModel.getModel()).postSubscription(
                            viewModel.getModel().getAccessToken(),
                            subscriptionContentEntity.getChannelId(),
                            subscriptionStatus,
                            subscriptionContentEntity.getChannelType(),
                            /*直播、街道都是频道*/
                            "2",
                            subscriptionContentEntity.getChannelName(),
                            subscriptionContentEntity.getUrl(),
                            subscriptionContentEntity.getTitleImageUrl()
                    );
            // A new observer is added on each tap, tied to the parent's lifecycle provider; it
            // detaches itself only when a result reports the end of the request.
            liveEvent.observe(viewModel.getLifecycleProvider(), new Observer<ResponseResult>() {
                @Override
                public void onChanged(ResponseResult responseResult) {
                    // The start notice carries no outcome, so it is ignored.
                    if (responseResult.isRequestStart()) return;
                    if (responseResult.isSuccess()) {
                        //结果： 是否已订阅（ !boolean: 原来是false就变为true， 原来是true就变为false ）
                        observableIsSubscription.set(!observableIsSubscription.get());
                        // Worked through: flag false and a success give true, status "2", the +10
                        // integral event and the subscribed toast; a second success gives false,
                        // status "1", no event and the cancel toast.
                        boolean subscribe = observableIsSubscription.get();
                        subscriptionStatus = subscribe ? "2" : "1";
                        if (subscribe) {
                            // 推送事件 - 准备加积分
                            // 订阅内容，每次+10积分
                            LiveEventBusUtils.postLiveEventBus("MAIN_ADD_INTEGRAL",
                                    new LiveEventBusData
                                            .Builder()
                                            .setObject("10")
                                            .build()
                            );
                        }
                        viewModel.showLongToast(subscribe?"订阅成功":"取消订阅");
                    } else if (responseResult.isRequestEndCode()){
                        liveEvent.removeObserver(this);
                    } else {
                        // Any other result shows the server message without changing the flag or
                        // the status.
                        viewModel.showLongToast(responseResult.getMsg());
                    }
                }
            });
        }
    });

    /**
     * 视频
     */
    public BindingCommand onClickVideo = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Builds the page data from contentEntity with type "2", the same type code the other
            // web and share targets in this file use; contentEntity is only set through
            // setContentEntity.
            WebBundleData webBundleData = WebBundleData.create(contentEntity, "2");
            viewModel.uc.startWebView.postValue(webBundleData);
        }
    });

    /**
     * 幻灯
     */
    public BindingCommand onClickHd = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Same page data as onClickVideo, but with the bottom menu hidden and a share icon
            // shown at the right.
            WebBundleData webBundleData = WebBundleData.create(contentEntity, "2");
            webBundleData.setDisplayBottomMenu(false);
            webBundleData.setRightImageType("share");
            webBundleData.setDisplayRightImage(true);
            viewModel.uc.startWebView.postValue(webBundleData);
        }
    });

    /**
     * 街道
     */
    public BindingCommand onClickStreet = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Opens the street screen with the whole subscription entity.
            HomeBundleData homeBundleData = new HomeBundleData();
            homeBundleData.setSubscriptionContentEntity(subscriptionContentEntity);
            viewModel.uc.startHomeStreetActivity.postValue(homeBundleData);
        }
    });

    /**
     * 热门推荐
     */
    public BindingCommand onClickReMenTuiJian = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The page is built from the button URL alone, with the share icon shown and the
            // bottom menu hidden; needs buttonEntity from the button constructor.
            WebBundleData webBundleData = new WebBundleData();
            webBundleData.setDisplayRightImage(true);
            webBundleData.setRightImageType("share");
            webBundleData.setDisplayBottomMenu(false);
            webBundleData.setUrl(buttonEntity.getButtonUrl());
            viewModel.uc.startWebView.postValue(webBundleData);
        }
    });

    /**
     * 直播
     */
    public BindingCommand onClickLive = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The click type is written into the stored liveContentEntity itself before posting,
            // so a later command on this row overwrites it.
            liveContentEntity.setClickType("CLICK_TYPE_MOBILE_LIVE");
            viewModel.uc.startLive.postValue(liveContentEntity);
        }
    });

    /**
     * 手机直播 - 进入直播
     */
    public BindingCommand onClickMobileLLiveDetails = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // H5 live rooms open in the web view with sharing data and skip the native live
            // screen; the numeric id is turned to text for the share report.
            if (liveContentEntity.isLiveH5()) {
                // 类型是： H5直播
                WebBundleData webBundleData = new WebBundleData();
                webBundleData.setUrl(liveContentEntity.getWebUrl());
                webBundleData.setDescription(liveContentEntity.getIntroduction());
                webBundleData.setShareUrl(liveContentEntity.getShareUrl());
                webBundleData.setTitle(liveContentEntity.getTitle());
                webBundleData.setDisplayBottomMenu(false);
                webBundleData.setDisplayRightImage(true);
                webBundleData.setDisplayTitleImage(false);
                webBundleData.setRightImageType("share");
                // 用于阅读分享
                webBundleData.setId(String.valueOf(liveContentEntity.getId()));
                webBundleData.setType("2");
                viewModel.uc.startWebView.postValue(webBundleData);
                return;
            }
            // Otherwise column 1 opens mobile live details and any other column value opens
            // network anchor details, e.g. column 2 gives the anchor click type.
            if (liveContentEntity.getColumn() == 1) {
                liveContentEntity.setClickType("CLICK_TYPE_MOBILE_LIVE_DETAILS");
            } else {
                liveContentEntity.setClickType("CLICK_TYPE_NETWORK_ANCHOR_DETAILS");
            }
            viewModel.uc.startLive.postValue(liveContentEntity);
        }
    });

    /**
     * 网络直播 - 进入直播
     */
    public BindingCommand onClickNetworkAnchorDetails = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Same H5 branch as the mobile live command; content that is not H5 always gets the
            // anchor details click type here, whatever its column.
            if (liveContentEntity.isLiveH5()) {
                // 类型是： H5直播
                WebBundleData webBundleData = new WebBundleData();
                webBundleData.setUrl(liveContentEntity.getWebUrl());
                webBundleData.setDescription(liveContentEntity.getIntroduction());
                webBundleData.setShareUrl(liveContentEntity.getShareUrl());
                webBundleData.setTitle(liveContentEntity.getTitle());
                webBundleData.setDisplayBottomMenu(false);
                webBundleData.setDisplayRightImage(true);
                webBundleData.setDisplayTitleImage(false);
                webBundleData.setRightImageType("share");
                // 用于阅读分享
                webBundleData.setId(String.valueOf(liveContentEntity.getId()));
                webBundleData.setType("2");
                viewModel.uc.startWebView.postValue(webBundleData);
                return;
            }
            liveContentEntity.setClickType("CLICK_TYPE_NETWORK_ANCHOR_DETAILS");
            viewModel.uc.startLive.postValue(liveContentEntity);
        }
    });

    /**
     * 社区
     */
    public BindingCommand onClickCommunityDetails = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Only the hotspot id is posted; needs communityContentEntity from the community
            // constructor.
            viewModel.uc.startCommunityDetailsActivity.postValue(communityContentEntity.getHotspotId());
        }
    });

    /**
     * 分享
     */
    public BindingCommand onClickShare = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Share data comes from contentEntity's content, title, id and URL, with report type
            // "2".
            ShareData shareData = new ShareData();
            shareData.setContent(contentEntity.getContent());
            shareData.setTitle(contentEntity.getTitle());
            shareData.setId(contentEntity.getContentId());
            shareData.setShareUrl(contentEntity.getUrl());
            shareData.setReportType("2");
            viewModel.uc.showShare.postValue(shareData);
        }
    });

    /**
     * 精选 - 网络图片滚动条
     */
    public BindingCommand<Integer> onClickWeb = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer position) {
            // Taps with no list, or with a position past its end, do nothing; e.g. a list of 3
            // accepts positions 0 to 2 and ignores 3.
            if (CollectionUtils.isEmpty(contentEntityList)) return;
            if (contentEntityList.size() <= position) return;
            // This local entry shadows the contentEntity field, so the row's own content is
            // untouched.
            ContentEntity contentEntity = contentEntityList.get(position);
            //进入h5
            WebBundleData webBundleData = new WebBundleData();
            webBundleData.setDescription(contentEntity.getContent());
            webBundleData.setTitle(contentEntity.getTitle());
            webBundleData.setUrl(contentEntity.getUrl());
            webBundleData.setShareUrl(contentEntity.getUrl());
            webBundleData.setType("2");
            viewModel.uc.startWebView.postValue(webBundleData);
        }
    });

    /**
     * Builds a row with no entity and no display values; the setters can fill it afterwards.
     */
    public HomeFeaturedItemViewModel(@NonNull BaseHomeViewModel viewModel) {
        super(viewModel);
    }

    /**
     * 更多
     * @param viewModel
     * @param moreType
     */
    public HomeFeaturedItemViewModel(@NonNull BaseHomeViewModel viewModel, String moreType) {
        // Only moreType is set; every entity field stays null.
        super(viewModel);
        this.moreType.set(moreType);
    }

    /**
     * 图文、视频、幻灯
     * @param viewModel
     * @param contentEntity
     */
    public HomeFeaturedItemViewModel(@NonNull BaseHomeViewModel viewModel, ContentEntity contentEntity) {
        super(viewModel);
        //赋值
        setContentEntity(contentEntity);
    }

    /**
     * 直播
     *
     * @param viewModel         {@link BaseHomeViewModel}
     * @param liveContentEntity
     */
    public HomeFeaturedItemViewModel(@NonNull BaseHomeViewModel viewModel, LiveContentEntity liveContentEntity) {
        super(viewModel);
        //赋值
        setLiveContentEntity(liveContentEntity);
    }

    /**
     * 街道
     * @param viewModel
     * @param subscriptionContentEntity
     */
    public HomeFeaturedItemViewModel(@NonNull BaseHomeViewModel viewModel, SubscriptionContentEntity subscriptionContentEntity) {
        // Street rows show the channel name and title image; subscriptionStatus and the subscribed
        // flag are not set here and keep their defaults, "1" and false.
        super(viewModel);
        this.subscriptionContentEntity = subscriptionContentEntity;
        this.title.set(subscriptionContentEntity.getChannelName());
        this.imgUrl.set(subscriptionContentEntity.getTitleImageUrl());
    }

    /**
     * 社区
     *
     * @param viewModel
     * @param communityContentEntity {@link CommunityContentEntity}
     */
    public HomeFeaturedItemViewModel(@NonNull BaseHomeViewModel viewModel, CommunityContentEntity communityContentEntity) {
        // Community rows fill title, content and release date; imgUrl is left empty.
        super(viewModel);
        //赋值
        this.communityContentEntity = communityContentEntity;
        this.title.set(communityContentEntity.getTitle());
        this.content.set(communityContentEntity.getContent());
        this.releaseDate.set(communityContentEntity.getReleaseDate());
    }

    /**
     * 频道
     * @param viewModel
     * @param channelEntity
     */
    public HomeFeaturedItemViewModel(@NonNull BaseHomeViewModel viewModel, ChannelEntity channelEntity) {
        super(viewModel);
        this.channelEntity = channelEntity;
        this.imgUrl.set(channelEntity.getTitleImageUrl());
        this.title.set(channelEntity.getName());
    }

    /**
     * 热门推荐/视频
     *
     * @param viewModel         {@link BaseHomeViewModel}
     * @param buttonEntity 顶部菜单数据
     */
    public HomeFeaturedItemViewModel(@NonNull BaseHomeViewModel viewModel, ButtonEntity buttonEntity) {
        super(viewModel);
        this.buttonEntity = buttonEntity;
        this.title.set(buttonEntity.getButtonName());
        this.imgUrl.set(buttonEntity.getButtonImage());
    }

    /**
     * Module rows carry only the module name for display and keep the entity for onClickMore.
     */
    public HomeFeaturedItemViewModel(@NonNull BaseHomeViewModel viewModel, ModulesEntity modulesEntity) {
        super(viewModel);
        this.moduleName.set(modulesEntity.getModuleName());
        this.modulesEntity = modulesEntity;
    }

    /**
     * Can be called again on an existing row; fields are overwritten, but name and avatar keep
     * their earlier values when the new entity has no anchor.
     */
    public void setLiveContentEntity(LiveContentEntity liveContentEntity) {
        //赋值
        this.liveContentEntity = liveContentEntity;
        this.title.set(liveContentEntity.getTitle());
        if(liveContentEntity.getAnchor() != null){
            this.name.set(liveContentEntity.getAnchor().getName());
            this.liveAvatarImageUrl.set(liveContentEntity.getAnchor().getImage());
        }
        this.imgUrl.set(liveContentEntity.getCoverImage());
        //赋值-在线人数
        String liveOnlineNumberStr = String.valueOf(liveContentEntity.getOnlineNumber());
        this.liveOnlineNumber.set(liveOnlineNumberStr);
        //等于2时，正在直播
        int liveType = liveContentEntity.getState();
        // Only state 2 sets the live icon; any other state leaves liveStatus as it was, 0 on a new
        // row.
        if (liveType != 1 && liveType == 2) {
            this.liveStatus.set(R.drawable.icon_live_type_1);
        }
    }

    /**
     * Fills every field the content styles bind to from one entity; called by the content
     * constructor and usable on its own.
     */
    public void setContentEntity(ContentEntity contentEntity) {
        //赋值
        this.contentEntity = contentEntity;
        //图片地址
        imgUrl.set(contentEntity.getTitleImageUrl());
        //图片集合
        List<ContentResourceEntity> imageList = contentEntity.getImageList();
        if (CollectionUtils.isNotEmpty(imageList)) {
            // Maps each image entry to its URL in order; with no images imgUrlList keeps its
            // previous value, null on a new row.
            imgUrlList = CollectionUtils.mapList(imageList, ContentResourceEntity::getUrl);
        }
        //标题
        title.set(contentEntity.getTitle());
        //时间
        releaseDate.set(contentEntity.getDisplayDate());
        //视频地址
        List<ContentResourceEntity> videoList = contentEntity.getVideoList();
        if (!CollectionUtils.isEmpty(videoList)) {
            // The first video's URL is set first and is replaced below when a cover exists.
            videoImgUrl.set(videoList.get(0).getUrl());
        }
        // With no cover image and a first video URL of v.mp4, videoImgUrl becomes
        // v.mp4?vframe/png/offset/1; with no cover and no video it keeps whatever it held before.
        if (TextUtils.isEmpty(imgUrl.get())) {
            //封面图为空时，取第一个视频的一帧作为封面
            if (!CollectionUtils.isEmpty(videoList)) {
                String url = videoList.get(0).getUrl();
                videoImgUrl.set(String.format("%s?vframe/png/offset/1", url));
            }
        } else {
            // With a cover, the field object itself is replaced by imgUrl, so both names then
            // point to one observable and the video preview shows the cover.
            videoImgUrl = imgUrl;
        }
        //主要用于发布标签
        labelName.set(contentEntity.getOrigin());
    }

    /**
     * Feeds the image slider row: the first entry supplies title, content and cover, and every
     * entry adds its cover URL to the slide list, in order.
     */
    public void setContentEntityList(List<ContentEntity> contentEntityList) {
        //赋值
        this.contentEntityList = contentEntityList;
        ArrayList<String> urls = new ArrayList<>();
        int index = 0;
        // A null or empty list still replaces contentEntityList but leaves all display fields
        // unchanged.
        if (CollectionUtils.isNotEmpty(contentEntityList)) {
            for (ContentEntity contentEntity : contentEntityList) {
                if (index == 0) {
                    title.set(contentEntity.getTitle());
                    content.set(contentEntity.getContent());
                    imgUrl.set(contentEntity.getTitleImageUrl());
                }
                urls.add(contentEntity.getTitleImageUrl());
                //List<String> fieldImgUrlList 单独设置，否则调用指定变量set值的时候，集合add无效
                fieldImgUrlList.set(urls);
                index++;
            }
        }
    }

}
