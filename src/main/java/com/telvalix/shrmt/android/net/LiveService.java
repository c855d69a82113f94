/*
 * Declares the Retrofit endpoints behind LiveManager. Each method POSTs its map as a form-encoded
 * body to a path resolved against the base URL that LiveManager passes to RetrofitClient.
 * Responses come wrapped in ResponseResult as a Flowable, so no request goes out until it is
 * subscribed. postLiveColums alone takes Map<String, String>; the rest take Map<String, Object>,
 * whose values Retrofit turns into strings. postLiveSendMessage, postLiveIsKeep and the heartbeat
 * return a raw ResponseResult with no typed payload.
 */
package com.telvalix.shrmt.android.net;

import com.telvalix.common.android.api.protocol.LivePageVo;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.shrmt.android.net.entity.LiveColumsEntity;
import com.telvalix.shrmt.android.net.entity.LiveCommentEntity;
import com.telvalix.shrmt.android.net.entity.LiveLikeEntity;
import com.telvalix.shrmt.android.net.entity.LiveMessageEntity;
import com.telvalix.shrmt.android.net.entity.LivePageEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LiveService {
    /**
     * The paths below have no leading slash, so they are appended after the trailing /api/
     * segment. If that slash is dropped, the last segment of the base is replaced instead.
     * postLiveIsKeep is not built on this constant; LiveManager gives it a different base.
     */
    String URL_PREFIX_LIVE = "https://api.example/media-basic-live/api/";

    /**
     * 方法描述：获取所有栏目
     */
    @FormUrlEncoded
    @POST("live/activity/columns")
    Flowable<ResponseResult<List<LiveColumsEntity>>> postLiveColums(@FieldMap Map<String, String> params);

    /**
     * 方法描述：获取栏目下直播中&预告
     */
    @FormUrlEncoded
    @POST("live/activity/page")
    Flowable<ResponseResult<LivePageEntity>> postLivePage(@FieldMap Map<String, Object> params);

    /**
     * 方法描述：回看视频列表
     */
    @FormUrlEncoded
    @POST("live/video-review/page")
    Flowable<ResponseResult<LivePageEntity>> postLiveReview(@FieldMap Map<String, Object> params);


    /**
     * 方法描述：直播详情
     */
    @FormUrlEncoded
    @POST("live/activity/detail")
    Flowable<ResponseResult<LivePageVo.RecordsBean>> postLiveDetail(@FieldMap Map<String, Object> params);

    /**
     * 方法描述：直播消息，点赞，评论列表
     */
    @FormUrlEncoded
    @POST("live/message/comment-message")
    Flowable<ResponseResult<LiveMessageEntity>> postLiveMessage(@FieldMap Map<String, Object> params);

    /**
     * 方法描述：添加评论
     */
    @FormUrlEncoded
    @POST("live/comment/comment")
    Flowable<ResponseResult<LiveCommentEntity>> postLiveAddComment(@FieldMap Map<String, Object> params);

    /**
     * 方法描述：点赞
     */
    @FormUrlEncoded
    @POST("live/like/like")
    Flowable<ResponseResult<LiveLikeEntity>> postLiveLike(@FieldMap Map<String, Object> params);

    /**
     * 方法描述：记录分享
     */
    @FormUrlEncoded
    @POST("live/message/send")
    Flowable<ResponseResult> postLiveSendMessage(@FieldMap Map<String, Object> params);

    /**
     * 方法描述：收藏
     */
    @FormUrlEncoded
    @POST("article/isKeepChannel")
    Flowable<ResponseResult> postLiveIsKeep(@FieldMap Map<String, Object> params);

    /**
     * 方法描述：统计在线人数状态
     */
    @FormUrlEncoded
    @POST("live/online/heart-beat")
    Flowable<ResponseResult> postLiveStatisticalOnlinesStatus(@FieldMap Map<String, Object> params);

}
