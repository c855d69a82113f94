/*
 * Defines local storage of account data. Every method has a default body that stores nothing and
 * returns null, so an implementation overrides only what it supports.
 */
package com.telvalix.shrmt.android.net.data;

import com.telvalix.common.entity.UserEntity;

/**
 * 本地数据源
 */
public interface LocalDataSource {
    /**
     * 保存用户账号
     */
    default void saveUserAccount(String account) {

    }
    /**
     * 获取用户账号
     */
    default String getUserAccount() {
        // Callers must handle null from any getter that an implementation leaves at its default.
        return null;
    }

    /**
     * 保存用户密码
     */
    default void savePassword(String password) {

    }
    /**
     * 获取用户密码
     */
    default String getPassword() {
        return null;
    }

    /**
     * 保存用户名
     */
    default void saveUserName(String userName) {

    }
    /**
     * 获取用户名
     */
    default String getUserName() {
        return null;
    }

    /**
     * 保存账号密钥
     */
    default void saveAccessToken(String accessToken) {

    }
    /**
     * 获取账号密钥
     */
    default String getAccessToken() {
        return null;
    }

    /**
     * 保存用户实体
     */
    default void saveUserEntity(UserEntity userEntity) {

    }
    /**
     * 获取用户实体
     */
    default UserEntity getUserEntity() {
        return null;
    }
}
