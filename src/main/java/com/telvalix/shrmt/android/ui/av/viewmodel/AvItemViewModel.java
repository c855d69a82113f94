/*
 * Holds the bound data and click commands for one audio-video list item, built from a channel,
 * from a content record or from nothing. The content constructor derives the title, date, image
 * list, first video URL and a cover image, then packs position, id, cover and URL into a
 * VideoEntity. Click commands either forward requests to the parent view model's uc events or flip
 * the local like and collection flags, mirroring some of them into the parent's shared flags.
 * Which commands have data to work with depends on the constructor used, since channelEntity and
 * contentEntity are each set by only some constructors.
 */
package com.telvalix.shrmt.android.ui.av.viewmodel;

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
import com.telvalix.shrmt.android.ui.share.ShareData;

import java.util.List;

public class AvItemViewModel extends MultiItemViewModel<BaseAvViewModel> {

    /**
     * Set only by the channel constructor. It is null for content and placeholder items.
     */
    public ChannelEntity channelEntity;
    /**
     * Set only by the two content constructors.
     */
    public ContentEntity contentEntity;

    public ObservableBoolean observableLike = new ObservableBoolean();
    public ObservableBoolean observableCollection = new ObservableBoolean();

    public VideoEntity videoEntity;


    /**
     * The list position given by the caller. It defaults to 0 through the two-argument content
     * constructor.
     */
    public int index;
    public String title;
    public String imgUrl;
    public List<String> imgUrlList;
    public String videoUrl;
    public String videoImgUrl;
    public String releaseDate;

    /**
     * 视频列表
     */
    public BindingCommand onClickVideoList = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Posts channelEntity, which is null unless this item came from the channel
            // constructor.
            viewModel.uc.startAvVideoListActivity.postValue(channelEntity);
        }
    });

    /**
     * 视频详情
     */
    public BindingCommand onClickVideoDetails = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Posts contentEntity, which is null for channel and placeholder items.
            viewModel.uc.startAvVideoDetailsActivity.postValue(contentEntity);

        }
    });

    /**
     * 点赞
     */
    public BindingCommand onClickLike = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            observableLike.set(!observableLike.get());
            // Mirrors the new state into the parent, so whichever item was toggled last decides
            // the parent's flag.
            viewModel.observableLike.set(observableLike.get());

        }
    });

    /**
     * 对点赞的点赞
     */
    public BindingCommand onClickCommentLike = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Flips only this item's flag. Unlike onClickLike, it leaves the parent's flag alone.
            observableLike.set(!observableLike.get());
        }
    });


    /**
     * 收藏
     */
    public BindingCommand onClickCollection = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            observableCollection.set(!observableCollection.get());
            // As with likes, the last item toggled sets the parent's collection flag.
            viewModel.observableCollection.set(observableCollection.get());
        }
    });



    /**
     * 分享
     */
    public BindingCommand onClickShare = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Reads contentEntity, so this command needs an item built from a ContentEntity.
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
     * 播放视频
     */
    public BindingCommand onClickVideoPlay = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Sends index, which is 0 unless the three-argument constructor set it.
            viewModel.uc.startHomeVideoFullScreenActivity.setValue(index);
        }
    });

    /**
     * Placeholder item with no entity. The details screen builds its introduction, like and
     * comment rows this way.
     */
    public AvItemViewModel(@NonNull BaseAvViewModel viewModel) {
        super(viewModel);
    }

    public AvItemViewModel(@NonNull BaseAvViewModel viewModel, ChannelEntity channelEntity) {
        super(viewModel);
        this.channelEntity = channelEntity;
        // Channel items keep only the title image. Title, URLs and videoEntity stay null.
        imgUrl = channelEntity.getTitleImageUrl();
    }

    public AvItemViewModel(@NonNull BaseAvViewModel viewModel, ContentEntity contentEntity) {
        this(viewModel, contentEntity, 0);
    }

    public AvItemViewModel(@NonNull BaseAvViewModel viewModel, ContentEntity contentEntity, int index) {
        super(viewModel);
        this.contentEntity = contentEntity;
        this.index = index;
        imgUrl = contentEntity.getTitleImageUrl();
        List<ContentResourceEntity> imgList = contentEntity.getImageList();
        // imgUrlList stays null when the content has no images.
        if (CollectionUtils.isNotEmpty(imgList)) {
            imgUrlList = CollectionUtils.mapList(imgList, contentResourceEntity -> contentResourceEntity.getUrl());
        }
        title = contentEntity.getTitle();
        releaseDate = contentEntity.getDisplayDate();
        List<ContentResourceEntity> videoList = contentEntity.getVideoList();
        // Only the first video is used. With no videos, videoUrl stays null.
        if (!CollectionUtils.isEmpty(videoList)) {
            videoUrl = videoList.get(0).getUrl();
        }
        // The cover falls back to the first video when there is no title image. An empty title
        // image and a first video "v.mp4" give "v.mp4?vframe/png/offset/1". With neither,
        // videoImgUrl stays null.
        if (TextUtils.isEmpty(imgUrl)){
            if (!CollectionUtils.isEmpty(videoList)) {
                videoImgUrl = String.format("%s?vframe/png/offset/1", videoList.get(0).getUrl());
            }
        }else {
            videoImgUrl = imgUrl;
        }

        // Built even when videoUrl or videoImgUrl is null.
        videoEntity = new VideoEntity();
        videoEntity.setPosition(index);
        videoEntity.setId(contentEntity.getId());
        videoEntity.setVideoImgUrl(videoImgUrl);
        videoEntity.setVideoUrl(videoUrl);
    }


}
