/*
 * Keeps the logged-in user in a serializable form for the cache. create copies all seven of
 * UserVo's fields one by one, and isFemale tests the sex field against SEX_FEMALE.
 */
package com.telvalix.common.entity;

import java.io.Serializable;

/**
 * The logged-in user, kept in the cache.
 */
public class UserEntity implements Serializable {
    private String userId;
    private String mobile;
    private String nickname;
    private String avatarUrl;
    private String birthday;
    private String sex;
    /**
     * Copied from UserVo and only read through isModifyUserName; false when unset.
     */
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

    /** The sex the profile screen saves for a woman. */
    public static final String SEX_FEMALE = "女";

    /**
     * Compares constant-first, so a null sex gives false instead of throwing.
     */
    public boolean isFemale() {
        return SEX_FEMALE.equals(sex);
    }

    /**
     * vo must not be null, since its getters are called at once; the fields are set directly
     * because the class has no setters.
     */
    public static UserEntity create(com.telvalix.common.android.api.protocol.UserVo vo) {
        UserEntity entity = new UserEntity();
        entity.userId = vo.getUserId();
        entity.mobile = vo.getMobile();
        entity.nickname = vo.getNickname();
        entity.avatarUrl = vo.getAvatarUrl();
        entity.birthday = vo.getBirthday();
        entity.sex = vo.getSex();
        entity.modifyUserName = vo.isModifyUserName();
        return entity;
    }

}
