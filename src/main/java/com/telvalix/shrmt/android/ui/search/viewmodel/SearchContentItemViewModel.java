/*
 * Turns one ContentEntity into a search result row. It works out a display title, an image URL
 * list, a date and a thumbnail, and packs them into a VideoEntity together with the first video's
 * URL. Two commands hand clicks to the parent's uc events: opening the content in a web page, and
 * sharing it. The activity handles both.
 */
package com.telvalix.shrmt.android.ui.search.viewmodel;

import android.text.TextUtils;

import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.android.net.entity.ContentEntity;
import com.telvalix.shrmt.android.net.entity.ContentResourceEntity;
import com.telvalix.shrmt.android.net.entity.VideoEntity;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.share.ShareData;

import java.util.List;

public class SearchContentItemViewModel extends MultiItemViewModel<BaseSearchViewModel> {
    public ContentEntity contentEntity;
    public String title;
    public String imgUrl;
    public VideoEntity videoEntity;
    public List<String> imgUrlList;
    public String releaseDate;
    private String channelName;
    public String videoImgUrl;
    private String videoUrl;
    private int index;

    /**
     * Leaves every field unset, and contentEntity stays null.
     */
    public SearchContentItemViewModel(BaseSearchViewModel viewModel) {
        super(viewModel);
    }

    /**
     * index is the item's position within one response; SearchViewModel restarts it at 0 for each
     * page it receives.
     */
    public SearchContentItemViewModel(BaseSearchViewModel viewModel, ContentEntity entity, int index) {
        super(viewModel);
        this.contentEntity = entity;
        this.index = index;
        imgUrl = entity.getTitleImageUrl();

        List<ContentResourceEntity> imageList = entity.getImageList();
        // imgUrlList stays null when the entity has no images.
        if (CollectionUtils.isNotEmpty(imageList)) {
            imgUrlList = CollectionUtils.mapList(imageList, ContentResourceEntity::getUrl);
        }
        title = entity.getTitle();
        // The channel name is prefixed in brackets, for example channel News and title Rain give
        // 【News】Rain.
        if (!TextUtils.isEmpty(entity.getChannelName())) {
            title = String.format("【%s】%s", entity.getChannelName(), title);
        }
        releaseDate = entity.getDisplayDate();
        List<ContentResourceEntity> videoList = entity.getVideoList();
        // Only the first video is used; with no videos videoUrl stays null.
        if (!CollectionUtils.isEmpty(videoList)) {
            videoUrl = videoList.get(0).getUrl();
        }
        // The thumbnail is the title image when there is one. Otherwise it is the first video URL
        // with a fixed suffix, for example v.mp4 becomes v.mp4?vframe/png/offset/1. With neither,
        // it stays null.
        if (TextUtils.isEmpty(imgUrl)) {
            if (!CollectionUtils.isEmpty(videoList)) {
                videoImgUrl = String.format("%s?vframe/png/offset/1", videoList.get(0).getUrl());
            }
        } else {
            videoImgUrl = imgUrl;
        }
        // Filled from getOrigin, not from getChannelName.
        channelName = entity.getOrigin();
        videoEntity = new VideoEntity();
        videoEntity.setPosition(index);
        videoEntity.setId(entity.getId());
        videoEntity.setVideoImgUrl(videoImgUrl);
        videoEntity.setVideoUrl(videoUrl);
        // Uses the plain title, without the channel prefix added above.
        videoEntity.setTitle(entity.getTitle());
    }

    //点击内容打开WebView
    public BindingCommand onClickContent = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Needs contentEntity, so rows built with the one-argument constructor lack the data
            // this reads.
            WebBundleData webBundleData = WebBundleData.create(contentEntity, "2");
            viewModel.uc.startWebView.postValue(webBundleData);
        }
    });

    public BindingCommand onClickShare = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            ShareData shareData = new ShareData();
            // Share fields come straight from the entity; the activity passes this object to
            // ShareModel.
            shareData.setContent(contentEntity.getContent());
            shareData.setTitle(contentEntity.getTitle());
            shareData.setId(contentEntity.getContentId());
            shareData.setShareUrl(contentEntity.getUrl());
            shareData.setReportType("2");
            viewModel.uc.showShare.postValue(shareData);
        }
    });
}
