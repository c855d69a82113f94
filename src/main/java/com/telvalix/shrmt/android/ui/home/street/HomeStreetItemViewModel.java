/*
 * One row model for the street lists. It is filled either from a ChannelEntity (name, sub-name,
 * title image) or from a ContentEntity (title, display date, image URLs and a cover picture).
 * onClickStreetGzh posts the held channel to the parent view model's startHomeStreetGzhActivity
 * event.
 */
package com.telvalix.shrmt.android.ui.home.street;

import android.text.TextUtils;

import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.android.net.entity.ChannelEntity;
import com.telvalix.shrmt.android.net.entity.ContentEntity;
import com.telvalix.shrmt.android.net.entity.ContentResourceEntity;
import com.telvalix.shrmt.android.ui.home.viewmodel.BaseHomeViewModel;

import java.util.List;

public class HomeStreetItemViewModel extends MultiItemViewModel<BaseHomeViewModel> {


    private static final String TAG = HomeStreetItemViewModel.class.getSimpleName();

    //标题
    public String title;
    //副标题
    public String subtitle;
    //头设图片
    public String imgUrl;
    /**
     * Set only when the content has images; otherwise it stays null.
     */
    public List<String> imgUrlList;
    //封面图片
    public String videoImgUrl;
    /**
     * Only the channel constructor sets this, and only the content constructor sets contentEntity.
     * The one-argument constructor sets neither.
     */
    public ChannelEntity channelEntity;
    public ContentEntity contentEntity;
    public String releaseDate;

    public HomeStreetItemViewModel(BaseHomeViewModel viewModel) {
        super(viewModel);
    }

    public HomeStreetItemViewModel(BaseHomeViewModel viewModel, ChannelEntity channelEntity) {
        super(viewModel);
        this.channelEntity = channelEntity;
        this.title = channelEntity.getName();
        this.subtitle = channelEntity.getSubName();
        this.imgUrl = channelEntity.getTitleImageUrl();
    }

    public HomeStreetItemViewModel(BaseHomeViewModel viewModel, ContentEntity contentEntity) {
        super(viewModel);
        this.contentEntity = contentEntity;
        this.imgUrl = contentEntity.getTitleImageUrl();
        List<ContentResourceEntity> imageList = contentEntity.getImageList();
        if (CollectionUtils.isNotEmpty(imageList)) {
            this.imgUrlList = CollectionUtils.mapList(imageList, ContentResourceEntity::getUrl);
        }
        this.title = contentEntity.getTitle();
        this.releaseDate = contentEntity.getDisplayDate();
        List<ContentResourceEntity> videoList = contentEntity.getVideoList();
        // Seeds the cover with the first video URL. It is replaced below whenever there is a title
        // image or a video.
        if (!CollectionUtils.isEmpty(videoList)) {
            this.videoImgUrl = videoList.get(0).getUrl();
        }
        // A non-empty title image is used as the cover. Without one, the first video URL gets a
        // frame suffix, e.g. "v.mp4" becomes "v.mp4?vframe/png/offset/1". With neither,
        // videoImgUrl stays null.
        if (TextUtils.isEmpty(imgUrl)) {
            if (!CollectionUtils.isEmpty(videoList)) {
                this.videoImgUrl = String.format("%s?vframe/png/offset/1", videoList.get(0).getUrl());
            }
        } else {
            this.videoImgUrl = imgUrl;
        }
    }

    /**
     * Posts whatever channelEntity holds, which is null for items built by the other two
     * constructors.
     */
    public BindingCommand onClickStreetGzh = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.uc.startHomeStreetGzhActivity.postValue(channelEntity);
        }
    });
}
