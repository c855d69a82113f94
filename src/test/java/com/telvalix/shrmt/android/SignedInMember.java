package com.telvalix.shrmt.android;

import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.entity.UserEntity;
import com.telvalix.shrmt.android.net.ApiManager;

import stubs.backend.BackendServer;

/**
 * Signs a seeded member of the backend stand-in in to the sub-app as its login screen does: asks
 * for an SMS code, logs in with the code the stand-in sent, keeps the token and the member.
 */
public final class SignedInMember {

    private SignedInMember() {
    }

    public static UserEntity as(String mobile) throws Exception {
        String serial = ApiManager.postVerificationCode(mobile).blockingFirst().getData().getSerialCode();
        String code = BackendServer.shared().store().lastSms(mobile);
        String token = ApiManager.postVerificationCodeLogin(mobile, code, serial, "device").blockingFirst().getData().getToken();
        CacheUtils.putAccessToken(token);
        ApiManager.addTokenHeader(token);
        UserEntity user = UserEntity.create(ApiManager.postUserInfo(token).blockingFirst().getData());
        CacheUtils.putUser(user);
        return user;
    }
}
