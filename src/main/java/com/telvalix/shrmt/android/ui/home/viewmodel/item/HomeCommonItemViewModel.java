/*
 * Item view model for one news entry. The constructor copies the display fields from a
 * ContentEntity and then builds a VideoEntity from the values it has worked out. Two commands turn
 * a tap on the entry, or on its share control, into events on the owning view model's uc.
 */
package com.telvalix.shrmt.android.ui.home.viewmodel.item;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.android.net.entity.ContentEntity;
import com.telvalix.shrmt.android.net.entity.ContentResourceEntity;
import com.telvalix.shrmt.android.net.entity.VideoEntity;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.home.viewmodel.BaseHomeViewModel;
import com.telvalix.shrmt.android.ui.share.ShareData;

import java.util.List;

public class HomeCommonItemViewModel extends MultiItemViewModel<BaseHomeViewModel> {
    public List<String> imgUrlList;
    public String title;
    private String videoUrl;
    private String channelName;
    private int index;
    public String releaseDate;
    public String videoImgUrl;
    public String imgUrl;
    public ContentEntity contentEntity;
    public VideoEntity videoEntity;


    /**
     * Leaves every display field unset and index at 0.
     */
    public HomeCommonItemViewModel(@NonNull BaseHomeViewModel viewModel) {
        super(viewModel);
    }

    public HomeCommonItemViewModel(@NonNull BaseHomeViewModel viewModel, ContentEntity contentEntity, int index) {
        super(viewModel);
        this.contentEntity = contentEntity;
        this.index = index;

        // When present, this title image also serves as the video cover below.
        imgUrl = contentEntity.getTitleImageUrl();

        List<ContentResourceEntity> images = contentEntity.getImageList();
        // imgUrlList stays null when the entry has no images.
        if (CollectionUtils.isNotEmpty(images)) {
            imgUrlList = CollectionUtils.mapList(images, ContentResourceEntity::getUrl);
        }
        title = contentEntity.getTitle();
        releaseDate = contentEntity.getDisplayDate();

        List<ContentResourceEntity> videoList = contentEntity.getVideoList();
        // Only the first video is used. videoUrl stays null when there is none.
        if (!CollectionUtils.isEmpty(videoList)) {
            videoUrl = videoList.get(0).getUrl();
        }
        //视频封面
        if (TextUtils.isEmpty(imgUrl)) {
            if (!CollectionUtils.isEmpty(videoList)) {
                videoImgUrl = String.format("%s%s", videoList.get(0).getUrl(), "?vframe/png/offset/1");
            }
        } else {
            videoImgUrl = imgUrl;
        }
        channelName = contentEntity.getOrigin();


        // Built last so it receives the final videoImgUrl and videoUrl. Its position is the
        // entry's index within its response batch.
        videoEntity = new VideoEntity();
        videoEntity.setPosition(index);
        videoEntity.setId(contentEntity.getId());
        videoEntity.setVideoImgUrl(videoImgUrl);
        videoEntity.setVideoUrl(videoUrl);
        videoEntity.setTitle(contentEntity.getTitle());
    }

    public BindingCommand onClickContent = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The whole ContentEntity is passed to WebBundleData.create, and the result is posted
            // to startWebView for the view to open.
            WebBundleData webBundleData = WebBundleData.create(contentEntity, "2");
            viewModel.uc.startWebView.postValue(webBundleData);
        }
    });
    public BindingCommand onClickShare = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The share id comes from getContentId, while the VideoEntity above uses getId. The
            // report type is fixed at "2".
            ShareData shareData = new ShareData();
            shareData.setContent(contentEntity.getContent());
            shareData.setTitle(contentEntity.getTitle());
            shareData.setId(contentEntity.getContentId());
            shareData.setShareUrl(contentEntity.getUrl());
            shareData.setReportType("2");
            viewModel.uc.showShare.postValue(shareData);
        }
    });
}
