/*
 * Declares the community endpoints that CommunityApiManager calls: topic and topic-group lists,
 * community posts and their comments, likes, follows, favourites, upload tokens, media upload,
 * posting, blocking a member, count info and read counters. All but one are form-encoded POSTs
 * whose paths resolve against the base URL of the Retrofit that creates the proxy. The exception
 * is uploadMedia, which sends a ready-made body to a URL chosen by the caller. Every method
 * returns a Flowable of ResponseResult, and the write-style calls without a type argument give
 * back a raw ResponseResult.
 */
package com.telvalix.shrmt.android.net;

import com.telvalix.common.android.api.protocol.CheckFavoriteVo;
import com.telvalix.common.android.api.protocol.CheckSubscribeVo;
import com.telvalix.common.android.api.protocol.CommunityContentVo;
import com.telvalix.common.android.api.protocol.ContentVo;
import com.telvalix.common.entity.CountInfoEntity;
import com.telvalix.common.entity.MyCommentEntity;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.shrmt.android.net.entity.CommunityEntity;
import com.telvalix.shrmt.android.net.entity.HotSpotGroupDetailEntity;
import com.telvalix.shrmt.android.net.entity.HotspotEntity;
import com.telvalix.shrmt.android.net.entity.HotspotGroupEntity;
import com.telvalix.shrmt.android.net.entity.LikesEntity;
import com.telvalix.shrmt.android.net.entity.UploadMediarEntity;
import com.telvalix.shrmt.android.net.entity.UploadTokenEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CommunityApi {


    /**
     * 获取热点内容列表
     */
    @POST("community/hotspotList")
    @FormUrlEncoded
    Flowable<ResponseResult<List<HotspotEntity>>> getHotspotList(@FieldMap Map<String, String> paramsMap);


    /**
     * 获取首页热点内容列表
     */
    @POST("module/getHotSpotModuleContent")
    @FormUrlEncoded
    Flowable<ResponseResult<List<CommunityContentVo>>> getHomeHotTopicContentList(
            @FieldMap Map<String, String> paramsMap);

    /**
     * Unlike the other form calls here, this one also takes a token as a method parameter.
     * Retrofit adds it as a "token" request header and skips that header only when the value is
     * null. The Object-valued map lets callers pass Integers such as pageNo and pageSize, which go
     * out as their decimal text.
     */
    @POST("community/list")
    @FormUrlEncoded
    Flowable<ResponseResult<List<CommunityEntity>>> getCommunityList(@Header("token") String token,
                                                                     @FieldMap Map<String, Object> paramsMap);




    /**
     * 获取文章评论列表.
     */
    @POST("article/getComments")
    @FormUrlEncoded
    Flowable<ResponseResult<MyCommentEntity>> getArticleComments(@FieldMap Map<String, Object> paramsMap);

    /**
     * 获取话题分组列表.
     */
    @FormUrlEncoded
    @POST("community/hotspotGroupList")
    Flowable<ResponseResult<List<HotspotGroupEntity>>> getHotspotGroupList(@FieldMap Map<String, Object> paramsMap);

    /**
     * 获取话题分组下的列表.
     */
    @FormUrlEncoded
    @POST("community/hotSpotGroupDetail")
    Flowable<ResponseResult<List<HotSpotGroupDetailEntity>>> getHotSpotGroupDetail(@FieldMap Map<String, Object> paramsMap);


    /**
     * 点赞/取消点赞
     */
    @FormUrlEncoded
    @POST("article/editLikeArticle")
    Flowable<ResponseResult<LikesEntity>> editLikeArticle(@FieldMap Map<String, Object> paramsMap);

    /**
     * 点赞/取消点赞留言
     */
    @FormUrlEncoded
    @POST("article/editLikeComment")
    Flowable<ResponseResult<LikesEntity>> editLikeComment(@FieldMap Map<String, Object> paramsMap);


    /**
     * 关注/取消关注
     */
    @POST("article/editKeepChannel")
    @FormUrlEncoded
    Flowable<ResponseResult> postSubscription(@FieldMap Map<String, Object> params);


    /**
     *获取关注状态
     */
    @POST("article/isKeepChannel")
    @FormUrlEncoded
    Flowable<ResponseResult<CheckSubscribeVo>> getSubscriptionStatus(
            @FieldMap Map<String, Object> params
    );


    /**
     * 添加评论
     */
    @FormUrlEncoded
    @POST("article/addComment")
    Flowable<ResponseResult> addComment(
            @FieldMap Map<String, Object> paramsMap);

    /**
     * 获取收藏状态
     */
    @FormUrlEncoded
    @POST("article/isKeep")
    Flowable<ResponseResult<CheckFavoriteVo>> getCollectionStatus(
            @FieldMap Map<String, Object> paramsMap);

    /**
     * 收藏/取消收藏
     */
    @FormUrlEncoded
    @POST("article/editKeepArticle")
    Flowable<ResponseResult> postCollection
            (
                    @FieldMap Map<String, Object> paramsMap);

    /**
     * 获取上传token
     */
    @FormUrlEncoded
    @POST("storage/getUploadTokens")
    Flowable<ResponseResult<List<UploadTokenEntity>>> getUploadTokens(
            @FieldMap Map<String, Object> paramsMap);


    /**
     * 上传
     */
    @POST
    Flowable<ResponseResult<UploadMediarEntity>> uploadMedia(@Url String url, @Body RequestBody requestBody);

    /**
     * 获取素材地址
     */
    @FormUrlEncoded
    @POST("storage/getMaterialUrls")
    Flowable<ResponseResult<Map<String, String>>> getMaterialUrls(@FieldMap Map<String, Object> paramsMap);

    /**
     * 发微文
     */
    @FormUrlEncoded
    @POST("community/createArticle")
    Flowable<ResponseResult> createArticle(@FieldMap Map<String, Object> paramsMap);


    /**
     * 获取订阅的文章列表
     */
    @FormUrlEncoded
    @POST("memberFocus/getFusionArticle")
    Flowable<ResponseResult<List<ContentVo>>> getSubscriptionManuscriptContentList(
            @FieldMap Map<String, Object> paramsMap
    );

    /**
     * 屏蔽此用户
     */
    @FormUrlEncoded
    @POST("black/addMemberBlack")
    Flowable<ResponseResult> addMemberBlack(@FieldMap Map<String, String> paramsMap);

    /**
     * 获取话题详情.
     */
    @FormUrlEncoded
    @POST("community/hotspotDetail")
    Flowable<ResponseResult<HotspotEntity>> getHotspotDetail(@FieldMap Map<String, String> paramsMap);

    /**
     * 获取热点文章详情.
     */
    @FormUrlEncoded
    @POST("community/detail")
    Flowable<ResponseResult<CommunityEntity>> getCommunityDetail(@FieldMap Map<String, String> paramsMap);


    /**
     * 获取文章（精选，热点文章）指定的点赞，评论，转发的计数信息接口.
     */
    @FormUrlEncoded
    @POST("article/getCountInfo")
    Flowable<ResponseResult<List<CountInfoEntity>>> getCountInfo(@FieldMap Map<String, String> paramsMap);


    /**
     * 阅读数累加（话题）.
     */
    @FormUrlEncoded
    @POST("community/addHotspotCount")
    Flowable<ResponseResult> addTopicReadCount(@FieldMap Map<String, String> paramsMap);

    /**
     * 阅读数累加（文章）.
     */
    @FormUrlEncoded
    @POST("article/addRead")
    Flowable<ResponseResult> addContentReadCount(@FieldMap Map<String, String> paramsMap);

}
