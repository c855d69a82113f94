/*
 * Turns one live record into display strings for a list row and handles a tap on it. Web-type
 * lives go to a web-view bundle, and all other lives go to the detail handler, both through the
 * parent view model's uc events. The full constructor replaces null or empty texts with "" through
 * getValue and stores a 1-based position label.
 */
package com.telvalix.shrmt.android.ui.live.viewmodel;

import android.text.TextUtils;

import com.telvalix.common.android.api.protocol.LivePageVo;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;

public class LiveItemViewModel extends MultiItemViewModel<BaseLiveViewModel> {

    public LivePageVo.RecordsBean contentEntity;
    public String imgUrl;
    public String onlineNumber;
    public String likeNumber;
    public String title;
    /**
     * Drawable id of the live badge. It is set only when state is 2 and otherwise left at 0.
     */
    public int origin;
    public String originUrl;
    public String author;
    public String position;


    /**
     * Leaves every field unset, including contentEntity, which the click command reads.
     */
    public LiveItemViewModel(BaseLiveViewModel viewModel) {
        super(viewModel);
    }

    public LiveItemViewModel(BaseLiveViewModel viewModel, LivePageVo.RecordsBean contentEntity, int position) {
        super(viewModel);
        this.contentEntity = contentEntity;
        //只有状态 2 显示直播图标
        int mState = contentEntity.getState();
        switch (mState) {
            case 1:
                break;
            case 2:
                this.origin = R.drawable.icon_live_type_1;
                break;
        }
        this.imgUrl = getValue(contentEntity.getCoverImage());
        this.title = getValue(contentEntity.getTitle());
        this.likeNumber = getValue(contentEntity.getLikeNumber() + "");
        this.onlineNumber = getValue(contentEntity.getOnlineNumber() + "");
        // A missing anchor gives an empty avatar URL and an empty name instead of null.
        if (contentEntity.getAnchor() == null) {
            this.originUrl = getValue("");
            this.author = getValue("");
        } else {
            this.originUrl = getValue(contentEntity.getAnchor().getImage());
            this.author = getValue(contentEntity.getAnchor().getName());
        }
        // The label is 1-based: position 0 gives "1". LiveViewModel's rank list passes a running
        // index that starts at 3, so its first row reads "4".
        this.position = (position + 1) + "";
    }

    public String getValue(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }


    /**
     * 点击直播图片进入直播详情
     */
    public BindingCommand onClickLiveDetailed = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            //type 2 通过Web 展示 直播
            if (contentEntity.getType() == 2) {
                // The web URL serves as both the page and the share link. The id is the record id
                // as text, and the bundle type is fixed to "2".
                WebBundleData webBundleData = new WebBundleData();
                webBundleData.setUrl(contentEntity.getWebUrl());
                webBundleData.setDescription(contentEntity.getIntroduction());
                webBundleData.setShareUrl(contentEntity.getWebUrl());
                webBundleData.setTitle(contentEntity.getTitle());
                //是否显示底部菜单
                webBundleData.setDisplayBottomMenu(false);
                //是否显示右上角的菜单
                webBundleData.setDisplayRightImage(true);
                //是否显示标题左侧的图片
                webBundleData.setDisplayTitleImage(false);
                //设置分享
                webBundleData.setRightImageType("share");
                webBundleData.setId(String.valueOf(contentEntity.getId()));
                webBundleData.setType("2");
                viewModel.uc.startWebView.postValue(webBundleData);
            } else {
                // Every other type passes the record itself to the detail handler.
                viewModel.uc.onClickLiveDetail.postValue(contentEntity);
            }
        }
    });
}
