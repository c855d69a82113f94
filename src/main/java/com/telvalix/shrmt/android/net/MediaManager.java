/*
 * Fetches the recommended live list from the live gateway. It sends the token the caller supplies
 * as a header and the configured site id plus a list type as form fields.
 */
package com.telvalix.shrmt.android.net;

import com.telvalix.common.config.Config;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.shrmt.android.net.entity.LiveContentEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件简述：媒资网关服务Api
 */
public class MediaManager {

    /**
     * The token is put in with no emptiness check, unlike LiveManager. liveListType must not be
     * null, because Retrofit rejects null field values.
     */
    public static Flowable<ResponseResult<List<LiveContentEntity>>> getLiveList(String token, String liveListType) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", token);
        Map<String, Object> params = new HashMap<>();
        params.put("siteId", Config.getSiteId());
        params.put("type", liveListType);
        return RetrofitClient.getInstance().getRetrofit(MediaService.URL_PREFIX_LIVE, headers).create(MediaService.class).getLiveList(params);
    }
}
