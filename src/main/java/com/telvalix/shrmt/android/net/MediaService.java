/*
 * Retrofit declaration for the recommended live list, POSTed form-encoded to a path under the live
 * base URL.
 */
package com.telvalix.shrmt.android.net;

import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.shrmt.android.net.entity.LiveContentEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 文件简述：媒资网关服务Api
 */
public interface MediaService {
    /**
     * Same text as LiveService.URL_PREFIX_LIVE but a separate constant, so changing one does not
     * change the other.
     */
    String URL_PREFIX_LIVE = "https://api.example/media-basic-live/api/";

    /**
     * 方法描述：推荐直播列表
     */
    @FormUrlEncoded
    @POST("live/activity/special-activity")
    Flowable<ResponseResult<List<LiveContentEntity>>> getLiveList(@FieldMap Map<String, Object> params);
}
