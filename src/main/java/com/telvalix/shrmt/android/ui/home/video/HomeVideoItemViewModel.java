/*
 * Turns one ContentEntity into the display values a home video row binds to, and exposes click
 * commands that report back through the parent BaseHomeViewModel's uc events. The three-argument
 * constructor derives every field once, so later changes to the entity are not reflected in them.
 * The commands only post or set values; whatever observes those events does the navigation,
 * playback and sharing.
 */
package com.telvalix.shrmt.android.ui.home.video;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.android.net.entity.ChannelEntity;
import com.telvalix.shrmt.android.net.entity.ContentEntity;
import com.telvalix.shrmt.android.net.entity.ContentResourceEntity;
import com.telvalix.shrmt.android.net.entity.VideoEntity;
import com.telvalix.shrmt.android.net.entity.WebShortcutEntity;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.home.viewmodel.BaseHomeViewModel;
import com.telvalix.shrmt.android.ui.share.ShareData;

import java.util.List;

public class HomeVideoItemViewModel extends MultiItemViewModel<BaseHomeViewModel> {

    /**
     * The source item; every command reads it, and only the entity constructors set it.
     */
    public ContentEntity contentEntity;
    public ChannelEntity channelEntity;
    public WebShortcutEntity webShortcutEntity;

    /**
     * Position handed to the full-screen player when play is tapped; also copied into videoEntity.
     */
    public int index;
    public String imgUrl;
    public List<String> imgUrlList;
    public String title;
    public String channelName;
    public String releaseDate;
    public String videoUrl;
    public String videoImgUrl;
    public VideoEntity videoEntity;

    /**
     * Like state lives only here and starts false; onClickLike flips it without any request.
     */
    public ObservableBoolean observableIsLike = new ObservableBoolean();

    /**
     * Sets only the base view model; every derived field stays null.
     */
    public HomeVideoItemViewModel(@NonNull BaseHomeViewModel viewModel) {
        super(viewModel);
    }

    public HomeVideoItemViewModel(@NonNull BaseHomeViewModel viewModel, ContentEntity entity) {
        // Defaults the position to 0.
        this(viewModel, entity, 0);
    }

    /**
     * 构造函数
     */
    public HomeVideoItemViewModel(@NonNull BaseHomeViewModel viewModel, ContentEntity entity, int index) {
        super(viewModel);
        contentEntity = entity;
        this.index = index;
        // entity must not be null, because it is dereferenced here at once.
        imgUrl = contentEntity.getTitleImageUrl();

        List<ContentResourceEntity> imageList = contentEntity.getImageList();
        // With no images, imgUrlList stays null rather than empty, so bindings must cope with
        // null.
        if (CollectionUtils.isNotEmpty(imageList)) {
            imgUrlList = CollectionUtils.mapList(imageList, ContentResourceEntity::getUrl);
        }
        title = contentEntity.getTitle();
        releaseDate = contentEntity.getDisplayDate();
        List<ContentResourceEntity> videoList = contentEntity.getVideoList();

        // Only the first video resource is used; with none, videoUrl stays null.
        if (!CollectionUtils.isEmpty(videoList)) {
            videoUrl = videoList.get(0).getUrl();
        }
        // Cover choice: the title image wins; otherwise a frame URL is built from the first video,
        // e.g. "v.mp4" becomes "v.mp4?vframe/png/offset/1"; with neither, videoImgUrl stays null.
        if (!TextUtils.isEmpty(imgUrl)) {
            videoImgUrl = imgUrl;
        } else {
            if (!CollectionUtils.isEmpty(videoList)) {
                videoImgUrl = String.format("%s?vframe/png/offset/1", videoList.get(0).getUrl());
            }
        }
        channelName = contentEntity.getOrigin();

        // Bundles the derived fields into a VideoEntity that carries the same position as index.
        videoEntity = new VideoEntity();
        videoEntity.setPosition(index);
        videoEntity.setId(contentEntity.getId());
        videoEntity.setVideoImgUrl(videoImgUrl);
        videoEntity.setVideoUrl(videoUrl);
        videoEntity.setTitle(contentEntity.getTitle());
    }

    /**
     * 视频详情页
     */
    public BindingCommand onClickVideoDetails = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // "2" is passed as the type for the detail page bundle.
            WebBundleData webBundleData = WebBundleData.create(contentEntity, "2");
            viewModel.uc.startWebView.postValue(webBundleData);
        }
    });

    /**
     * 点赞
     */
    public BindingCommand onClickLike = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            observableIsLike.set(!observableIsLike.get());
        }
    });

    /**
     * 视频播放图标
     */
    public BindingCommand onClickVideoPlay = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // setValue delivers synchronously, unlike the postValue calls here, so this must run
            // on the main thread, as click handlers do.
            viewModel.uc.startHomeVideoFullScreenActivity.setValue(index);
        }
    });

    /**
     * 分享
     */
    public BindingCommand onClickShare = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            ShareData shareData = new ShareData();
            shareData.setContent(contentEntity.getContent());
            shareData.setTitle(contentEntity.getTitle());
            shareData.setId(contentEntity.getContentId());
            shareData.setShareUrl(contentEntity.getUrl());

            // Uses the same "2" type as the detail page command.
            shareData.setReportType("2");
            viewModel.uc.showShare.postValue(shareData);
        }
    });

}
