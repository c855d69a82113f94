/*
 * Builds the avatar, nickname and display text for one live-room feed entry. The text is a user
 * comment, an entry notice or a follow notice, chosen by the entry's type.
 */
package com.telvalix.shrmt.android.ui.live.viewmodel;

import android.text.TextUtils;

import com.telvalix.common.android.api.protocol.LiveMessageVo;
import com.telvalix.mvvm.base.MultiItemViewModel;

public class LiveMessageItemViewModel extends MultiItemViewModel<BaseLiveViewModel> {

    public LiveMessageVo.CommentsAndMessagesBean contentEntity;
    public String avatar;
    public String nickname;
    public String content;


    public LiveMessageItemViewModel(BaseLiveViewModel viewModel, LiveMessageVo.CommentsAndMessagesBean contentEntity) {
        super(viewModel);
        this.contentEntity = contentEntity;
        // nickname is set first because types 1 and 2 build their text from it; for example,
        // nickname "abc" with type 1 gives "abc 进入了直播间". Any other type leaves content null.
        this.nickname = getValue(contentEntity.getNickname());
        //type 0 评论 1 进入直播间 2 关注
        switch (contentEntity.getType()) {
            case 0:
                this.content = getValue(contentEntity.getContent());
                break;
            case 1:
                this.content = nickname + " 进入了直播间";
                break;
            case 2:
                this.content = nickname + " 关注了主播";
                break;
        }
        this.avatar = getValue(contentEntity.getAvatar());
    }

    public String getValue(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

}
