package com.telvalix.shrmt.android.ui.login;

import com.telvalix.common.android.base.BaseBundleData;
import com.telvalix.umeng.bean.UmengLoginBean;

/**
 * What the phone-binding screen is opened with after a third-party login: the platform and the
 * user's id, avatar and name there.
 */
public class LoginBindPhoneData extends BaseBundleData {
    private final UmengLoginBean.SHARE_TYPE type;
    private final String openId;
    private final String avatarUrl;
    private final String nickname;

    public LoginBindPhoneData(UmengLoginBean.SHARE_TYPE type, String openId, String avatarUrl, String nickname) {
        this.type = type;
        this.openId = openId;
        this.avatarUrl = avatarUrl;
        this.nickname = nickname;
    }

    public UmengLoginBean.SHARE_TYPE getType() {
        return type;
    }

    public String getOpenId() {
        return openId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }
}
