/*
 * Builds the form-encoded requests for live streaming: the column list, paged live/preview and
 * replay lists, detail, message and comment polling, posting comments, likes, share records,
 * favorites and the online heartbeat. Each static method builds a header map and a parameter map,
 * gets a LiveService proxy from RetrofitClient and returns its lazy Flowable, so nothing is sent
 * until a subscriber arrives. No state is kept between calls. The access token is read from
 * CacheUtils on every call, so a login or logout takes effect on the next request. Header names
 * differ by group: list, detail and favorite calls use "token", message, comment, like and share
 * calls use "accessToken", and the heartbeat sends none.
 */
package com.telvalix.shrmt.android.net;

import android.text.TextUtils;

import com.telvalix.common.android.api.protocol.LivePageVo;
import com.telvalix.common.config.Config;
import com.telvalix.common.utils.CacheUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.shrmt.android.net.entity.LiveColumsEntity;
import com.telvalix.shrmt.android.net.entity.LiveCommentEntity;
import com.telvalix.shrmt.android.net.entity.LiveLikeEntity;
import com.telvalix.shrmt.android.net.entity.LiveMessageEntity;
import com.telvalix.shrmt.android.net.entity.LivePageEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件简述：与在线直播相关的Api
 */
public class LiveManager {

    /**
     * 方法描述：获取所有直播栏目
     */
    public static Flowable<ResponseResult<List<LiveColumsEntity>>> postLiveColums() {
        // The token header is added only when a token is cached (TextUtils.isEmpty is true for
        // null and for ""), so a guest still gets the columns, just without a token header.
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(CacheUtils.getAccessToken())) {
            headers.put("token", CacheUtils.getAccessToken());
        }
        Map<String, String> params = new HashMap<>();
        // The value is a String here because postLiveColums is declared with Map<String, String>,
        // unlike the other live calls.
        params.put("siteId", Config.getSiteId());
        return RetrofitClient.getInstance().getRetrofit(LiveService.URL_PREFIX_LIVE, headers).create(LiveService.class).postLiveColums(params);
    }

    /**
     * 方法描述：获取栏目下的直播中&预告
     *
     * @param columnId   栏目id，-1 时不传
     * @param orderField 活动开始排序
     * @param pageNo     当前页
     */
    public static Flowable<ResponseResult<LivePageEntity>> postLivePage(int columnId, int orderField, int pageNo) {
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(CacheUtils.getAccessToken())) {
            headers.put("token", CacheUtils.getAccessToken());
        }
        Map<String, Object> params = new HashMap<>();
        params.put("siteId", Config.getSiteId());
        // A columnId of -1 means "all columns", so the field is left out rather than sent. For
        // example, (5, 1, 2) posts siteId, columnId=5, orderFiled=1, pageNo=2 and pageSize=10,
        // while (-1, 1, 2) posts the same fields without columnId.
        if (columnId != -1) {
            params.put("columnId", columnId);
        }
        // The key is orderFiled, not the parameter's name. Renaming the key changes the field the
        // server receives.
        params.put("orderFiled", orderField);
        params.put("pageNo", pageNo);
        // The page size is fixed at 10 for live pages and for replays, and callers cannot change
        // it.
        params.put("pageSize", 10);
        return RetrofitClient.getInstance().getRetrofit(LiveService.URL_PREFIX_LIVE, headers).create(LiveService.class).postLivePage(params);
    }


    /**
     * 方法描述：回看视频列表
     *
     * @param activityId 活动id
     * @param pageNo     当前页
     */
    public static Flowable<ResponseResult<LivePageEntity>> postLiveReview(int activityId, int pageNo) {
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(CacheUtils.getAccessToken())) {
            headers.put("token", CacheUtils.getAccessToken());
        }
        Map<String, Object> params = new HashMap<>();
        // Replays are looked up by activity alone, with no siteId field.
        params.put("activityId", activityId);
        params.put("pageNo", pageNo);
        params.put("pageSize", 10);
        return RetrofitClient.getInstance().getRetrofit(LiveService.URL_PREFIX_LIVE, headers).create(LiveService.class).postLiveReview(params);
    }

    /**
     * 方法描述：直播详情
     *
     * @param id 直播活动id
     */
    public static Flowable<ResponseResult<LivePageVo.RecordsBean>> postLiveDetail(int id) {
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(CacheUtils.getAccessToken())) {
            headers.put("token", CacheUtils.getAccessToken());
        }
        Map<String, Object> params = new HashMap<>();
        // Detail is requested by id only. The response is typed as a single
        // LivePageVo.RecordsBean, not a page.
        params.put("id", id);
        return RetrofitClient.getInstance().getRetrofit(LiveService.URL_PREFIX_LIVE, headers).create(LiveService.class).postLiveDetail(params);
    }

    /**
     * 方法描述：直播消息，点赞，评论列表
     *
     * @param activityId       活动id
     * @param recordId         录播id
     * @param isFirstLoad      是否是第一次加载
     * @param lastCommentDate  最晚评论开始时间
     * @param lastMessageDate  最晚消息开始时间
     */
    public static Flowable<ResponseResult<LiveMessageEntity>> postLiveMessage(int activityId, int recordId,
                                                                              boolean isFirstLoad,
                                                                              Long lastCommentDate,
                                                                              Long lastMessageDate) {
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(CacheUtils.getAccessToken())) {
            // The message, comment, like and share calls put the token under the header name
            // accessToken instead of token.
            headers.put("accessToken", CacheUtils.getAccessToken());
        }
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", activityId);
        params.put("recordId", recordId);
        // On the first load both timestamps are ignored and the whole list is asked for. After
        // that, only the non-null ones are sent. For example, with isFirstLoad false,
        // lastCommentDate 1000L and lastMessageDate null, only commentStartTime=1000 is added.
        if (!isFirstLoad) {
            if (lastCommentDate != null) {
                params.put("commentStartTime", lastCommentDate);
            }
            if (lastMessageDate != null) {
                params.put("messageStartTime", lastMessageDate);
            }
        }
        return RetrofitClient.getInstance().getRetrofit(LiveService.URL_PREFIX_LIVE, headers).create(LiveService.class).postLiveMessage(params);
    }

    /**
     * 方法描述：添加评论
     *
     * @param activityId 活动Id
     * @param recordId   录播id
     * @param content    评论内容
     */
    public static Flowable<ResponseResult<LiveCommentEntity>> postLiveAddComment(int activityId,
                                                                                 int recordId,
                                                                                 String content) {
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(CacheUtils.getAccessToken())) {
            headers.put("accessToken", CacheUtils.getAccessToken());
        }
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", activityId);
        // Retrofit rejects a null value in a @FieldMap, so content must not be null or the request
        // fails before it is sent.
        params.put("content", content);
        params.put("recordId", recordId);
        return RetrofitClient.getInstance().getRetrofit(LiveService.URL_PREFIX_LIVE, headers).create(LiveService.class).postLiveAddComment(params);
    }

    /**
     * 方法描述：点赞
     *
     * @param id 点赞对象id
     */
    public static Flowable<ResponseResult<LiveLikeEntity>> postLiveLike(int id) {
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(CacheUtils.getAccessToken())) {
            headers.put("accessToken", CacheUtils.getAccessToken());
        }
        Map<String, Object> params = new HashMap<>();
        // Only the liked object's id is sent. No activity or record id goes with it.
        params.put("id", id);
        return RetrofitClient.getInstance().getRetrofit(LiveService.URL_PREFIX_LIVE, headers).create(LiveService.class).postLiveLike(params);
    }

    /**
     * 方法描述：记录分享
     *
     * @param activityId 活动id
     * @param recordId   录播id
     * @param type       类型
     */
    public static Flowable<ResponseResult> postLiveSendMessage(int activityId, int recordId, int type) {
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(CacheUtils.getAccessToken())) {
            headers.put("accessToken", CacheUtils.getAccessToken());
        }
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", activityId);
        params.put("recordId", recordId);
        // type is passed on as given, with no range check here.
        params.put("type", type);
        return RetrofitClient.getInstance().getRetrofit(LiveService.URL_PREFIX_LIVE, headers).create(LiveService.class).postLiveSendMessage(params);
    }


    /**
     * 方法描述：收藏
     *
     * @param channelId 内容id
     */
    public static Flowable<ResponseResult> postLiveIsKeep(int channelId) {
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(CacheUtils.getAccessToken())) {
            headers.put("token", CacheUtils.getAccessToken());
        }
        Map<String, Object> params = new HashMap<>();
        params.put("channelId", channelId);
        // Favorites use the media-basic-port base URL instead of URL_PREFIX_LIVE, even though the
        // call is declared on LiveService. The relative path article/isKeepChannel resolves
        // against this base.
        return RetrofitClient.getInstance().getRetrofit("https://api.example/media-basic-port/api/", headers).create(LiveService.class).postLiveIsKeep(params);
    }

    /**
     * 方法描述：统计在线人数状态
     *
     * @param activityId 活动id
     */
    public static Flowable<ResponseResult> postLiveStatisticalOnlinesStatus(int activityId) {
        Map<String, Object> params = new HashMap<>();
        params.put("activityId", activityId);
        // When PhoneUtils returns a null or empty device id, a fixed fallback string is sent, so
        // the device field is never empty. getDeviceId is called twice, once to test the value and
        // once to use it.
        params.put("device", !TextUtils.isEmpty(PhoneUtils.getDeviceId()) ? PhoneUtils.getDeviceId() : "123456789012345");
        // The overload without headers is used, so the heartbeat carries no token.
        return RetrofitClient.getInstance().getRetrofit(LiveService.URL_PREFIX_LIVE).create(LiveService.class).postLiveStatisticalOnlinesStatus(params);
    }
}
