package com.telvalix.umeng.bean;

/**
 * The result of a third-party login: the platform, and the user's id, avatar and name there.
 */
public class UmengLoginBean {

    /** The platforms the app logs in with. */
    public enum SHARE_TYPE {
        QQ,
        WEI_XIN,
        WEI_BO
    }

    private final SHARE_TYPE type;
    private String userId;
    private String userImgUrl;
    private String userName;

    /** A login on the platform that brought no user (failed or cancelled). */
    public UmengLoginBean(SHARE_TYPE type) {
        this.type = type;
    }

    public UmengLoginBean(SHARE_TYPE type, String userId, String userImgUrl, String userName) {
        this.type = type;
        this.userId = userId;
        this.userImgUrl = userImgUrl;
        this.userName = userName;
    }

    public SHARE_TYPE getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public String getUserName() {
        return userName;
    }
}
