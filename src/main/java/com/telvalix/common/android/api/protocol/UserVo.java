/*
 * Holds the logged-in user's profile as read-only fields. UserEntity.create copies each of its
 * seven fields into a cached UserEntity, so a field added here must also be copied there.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;

/**
 * The logged-in user.
 */
public class UserVo implements Serializable {
    private String userId;
    private String mobile;
    private String nickname;
    private String avatarUrl;
    private String birthday;
    /**
     * UserEntity.isFemale compares this value, once copied, against SEX_FEMALE.
     */
    private String sex;
    private boolean modifyUserName;

    public String getUserId() {
        return userId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSex() {
        return sex;
    }

    public boolean isModifyUserName() {
        return modifyUserName;
    }

}
