/*
 * Wraps each CommunityApi endpoint in a static method that fills a fresh HashMap of form fields
 * from its arguments. It then creates the CommunityApi proxy on a Retrofit from RetrofitClient
 * with the gateway base URL and returns that call's Flowable unchanged. Over half of the methods
 * add Config.getSiteId() as siteId. Methods with a token argument put it in a separate header map
 * handed to the two-argument getRetrofit, never in the form. The class keeps no fields, and no
 * request is sent until a caller subscribes.
 */
package com.telvalix.shrmt.android.net;

import android.text.TextUtils;

import com.telvalix.common.android.api.FocusApi;
import com.telvalix.common.android.api.protocol.CheckFavoriteVo;
import com.telvalix.common.android.api.protocol.CheckSubscribeVo;
import com.telvalix.common.android.api.protocol.CommunityContentVo;
import com.telvalix.common.android.api.protocol.ContentVo;
import com.telvalix.common.config.Config;
import com.telvalix.common.entity.CountInfoEntity;
import com.telvalix.common.entity.MyCommentEntity;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.shrmt.android.net.entity.CommunityEntity;
import com.telvalix.shrmt.android.net.entity.HotSpotGroupDetailEntity;
import com.telvalix.shrmt.android.net.entity.HotspotEntity;
import com.telvalix.shrmt.android.net.entity.HotspotGroupEntity;
import com.telvalix.shrmt.android.net.entity.LikesEntity;
import com.telvalix.shrmt.android.net.entity.UploadMediarEntity;
import com.telvalix.shrmt.android.net.entity.UploadTokenEntity;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class CommunityApiManager {

    /**
     * 获取热点列表数据
     */
    public static Flowable<ResponseResult<List<HotspotEntity>>> getHotspotList() {

        // The site ID is the only form field sent.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("siteId", Config.getSiteId());

        // A new CommunityApi proxy is created on every call from whatever Retrofit
        // RetrofitClient.getInstance() returns for this base URL.
        return RetrofitClient.getInstance().getRetrofit("https://fs-gateway.example/media-basic-port/api/")
                .create(CommunityApi.class)
                .getHotspotList(requestMap);
    }

    /**
     * 获取首页热点列表数据
     */
    public static Flowable<ResponseResult<List<CommunityContentVo>>> getHomeHotTopicContentList(
            String count
    ) {

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("siteId", Config.getSiteId());
        // count is passed through as text without any check. A null count makes Retrofit fail when
        // it creates the request, because a field map may not hold null values.
        requestMap.put("count",count);

        return RetrofitClient.getInstance().getRetrofit("https://fs-gateway.example/media-basic-port/api/")
                .create(CommunityApi.class)
                .getHomeHotTopicContentList(requestMap);
    }

    /**
     * 获取热点列表数据
     */
    public static Flowable<ResponseResult<List<CommunityEntity>>> getCommunityList(
            int page, String hotspotId
    ) {

        // The map is Object-valued so that page and the fixed page size can stay Integers. Page 3,
        // for example, sends pageNo=3 and pageSize=10.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("pageNo",page);
        requestMap.put("pageSize",10);
        requestMap.put("siteId", Config.getSiteId());
        // hotspotId is always put into the map, so a null ID fails the request in the same way as
        // any null field value.
        requestMap.put("hotspotId",hotspotId);

        // The token header argument is an empty string, not a caller's token, so this request
        // carries no user token.
        return RetrofitClient.getInstance().getRetrofit("https://fs-gateway.example/media-basic-port/api/")
                .create(CommunityApi.class)
                .getCommunityList("" , requestMap);
    }



    /**
     * 获取文章评论列表.
     * @param type 数据类型标识
     */
    public static Flowable<ResponseResult<MyCommentEntity>> getArticleComments(
            int page, String articleId, int type) {

        // Paging matches getCommunityList but is converted to Strings up front, so page 2 still
        // sends pageNo=2 and pageSize=10. The article ID goes out as contentId.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("pageNo",String.valueOf(page));
        requestMap.put("pageSize","10");
        requestMap.put("siteId", Config.getSiteId());
        requestMap.put("contentId",articleId);
        // type stays an Integer and reaches the form as its decimal text, just like the paging
        // values would.
        requestMap.put("type",type);

        return RetrofitClient.getInstance().getRetrofit("https://fs-gateway.example/media-basic-port/api/")
                .create(CommunityApi.class)
                .getArticleComments(requestMap);
    }


    /**
     * 获取话题分组列表.
     */
    public static Flowable<ResponseResult<List<HotspotGroupEntity>>> getHotspotGroupList() {

        // Only siteId is sent. No paging is requested for the group list.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("siteId", Config.getSiteId());
        return RetrofitClient.getInstance().getRetrofit("https://fs-gateway.example/media-basic-port/api/")
                .create(CommunityApi.class)
                .getHotspotGroupList(requestMap);
    }


    /**
     * 获取话题分组下的列表.
     */
    public static Flowable<ResponseResult<List<HotSpotGroupDetailEntity>>> getHotSpotGroupDetail(
            String hotSpotGroupId) {

        Map<String, Object> requestMap = new HashMap<>();
        // Only the group ID is sent, with no siteId field. A null hotSpotGroupId fails the request
        // when Retrofit creates it.
        requestMap.put("hotSpotGroupId", hotSpotGroupId);
        return RetrofitClient.getInstance().getRetrofit("https://fs-gateway.example/media-basic-port/api/")
                .create(CommunityApi.class)
                .getHotSpotGroupDetail(requestMap);
    }


    /**
     * operationType is passed through as given, and the interface comment marks this call as like
     * or unlike. The article ID is sent as contentId and articleType as type, with siteId added.
     */
    public static Flowable<ResponseResult<LikesEntity>> editLikeArticle(
            String articleId,
            String operationType,
            String articleType
    ) {

        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("contentId", articleId);
        requestMap.put("operationType", operationType);
        requestMap.put("siteId", Config.getSiteId());
        requestMap.put("type", articleType);

        return RetrofitClient.getInstance().getRetrofit("https://fs-gateway.example/media-basic-port/api/")
                .create(CommunityApi.class)
                .editLikeArticle(requestMap);
    }

    /**
     * 点赞/取消点赞留言
     */
    public static Flowable<ResponseResult<LikesEntity>> editLikeComment(
            String articleCommentId,
            String operationType
    ) {

        Map<String, Object> requestMap = new HashMap<>();
        // The comment ID goes out as commentId. Unlike editLikeArticle, no type field is sent.
        requestMap.put("commentId", articleCommentId);
        requestMap.put("operationType", operationType);
        requestMap.put("siteId", Config.getSiteId());

        return RetrofitClient.getInstance().getRetrofit("https://fs-gateway.example/media-basic-port/api/")
                .create(CommunityApi.class)
                .editLikeComment(requestMap);
    }

    public static Flowable<ResponseResult> postSubscription(
            String token,
            String channelId,
            String operationType,
            String channelType,
            String type,
            String channelName,
            String url,
            String titleImage
    ) {
        // The token goes into a header map for the two-argument getRetrofit rather than into the
        // form body. The other token-taking methods below follow the same pattern.
        Map<String,String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("channelId", channelId);
        requestMap.put("operationType", operationType);
        requestMap.put("siteId", Config.getSiteId());
        requestMap.put("type", type);
        // The four descriptive fields are optional and are dropped when null or empty. channelId,
        // operationType, siteId and type are always put, so none of them may be null. With
        // channelName "" and url null, the form holds those four plus channelType and titleImage
        // when they are set.
        if (!TextUtils.isEmpty(channelType)) {
            requestMap.put("channelType", channelType);
        }
        if (!TextUtils.isEmpty(channelName)) {
            requestMap.put("channelName", channelName);
        }
        if (!TextUtils.isEmpty(url)) {
            requestMap.put("url", url);
        }
        if (!TextUtils.isEmpty(titleImage)) {
            requestMap.put("titleImage", titleImage);
        }


        return RetrofitClient.getInstance().getRetrofit("https://fs-gateway.example/media-basic-port/api/",headerMap)
                .create(CommunityApi.class)
                .postSubscription(requestMap);
    }


    public static Flowable<ResponseResult<CheckSubscribeVo>> getSubscriptionStatus(
            String token,
            String channelId,
            String type){
        // The token is handled as in postSubscription. The form holds only channelId and type,
        // with no siteId.
        Map<String,String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("channelId", channelId);
        requestMap.put("type", type);

        return RetrofitClient.getInstance().getRetrofit("https://fs-gateway.example/media-basic-port/api/",headerMap)
                .create(CommunityApi.class)
                .getSubscriptionStatus(requestMap);
    }

    public static Flowable<ResponseResult> addComment(
            String token, String articleId, String type, String title, String content
            ){
        // The token is handled as in postSubscription. The article ID goes out as contentId,
        // together with the comment text, title, type and siteId, all of which are required to be
        // non-null.
        Map<String,String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("contentId", articleId);
        requestMap.put("content", content);
        requestMap.put("type", type);
        requestMap.put("siteId", Config.getSiteId());
        requestMap.put("title", title);

        return RetrofitClient.getInstance().getRetrofit("https://fs-gateway.example/media-basic-port/api/",headerMap)
                .create(CommunityApi.class)
                .addComment(requestMap);
    }


    public static Flowable<ResponseResult<CheckFavoriteVo>> getCollectionStatus(
            String token,
            String articleId,
            String type){
        // The form holds only contentId and type. No siteId is added here.
        Map<String,String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("contentId", articleId);
        requestMap.put("type", type);

        return RetrofitClient.getInstance().getRetrofit("https://fs-gateway.example/media-basic-port/api/", headerMap)
                .create(CommunityApi.class)
                .getCollectionStatus(requestMap);
    }

    public static Flowable<ResponseResult> postCollection(
            String token,
            String articleId,
            String operationType,
            String articleType
    ){

        // Sends the same contentId and type fields as getCollectionStatus plus operationType,
        // again with no siteId.
        Map<String,String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("contentId", articleId);
        requestMap.put("operationType", operationType);
        requestMap.put("type",articleType);

        return RetrofitClient.getInstance().getRetrofit("https://fs-gateway.example/media-basic-port/api/", headerMap)
                .create(CommunityApi.class)
                .postCollection(requestMap);
    }

    /**
     * 获取上传token
     */
    public static Flowable<ResponseResult<List<UploadTokenEntity>>> getUploadTokens(
            String token,
            String names
    ){
        // names is sent unchanged as a single fileNames field, and the reply is a list of
        // UploadTokenEntity.
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("fileNames", names);

        return RetrofitClient.getInstance().getRetrofit("https://fs-gateway.example/media-basic-port/api/", headerMap)
                .create(CommunityApi.class)
                .getUploadTokens(requestMap);
    }

    /**
     * 上传至存储服务
     */
    public static Flowable<ResponseResult<UploadMediarEntity>> uploadMedia(RequestBody requestBody){

        // No header map is passed here. The prebuilt body goes to FocusApi.STORAGE_URL through
        // @Url, so a full URL there replaces the gateway base URL.
        return RetrofitClient.getInstance().getRetrofit("https://fs-gateway.example/media-basic-port/api/")
                .create(CommunityApi.class)
                .uploadMedia(FocusApi.STORAGE_URL, requestBody);
    }

    /**
     * 获取上传成功后的url
     */
    public static Flowable<ResponseResult<Map<String,String>>> getMaterialUrls(
            String token,
            String resourceStr
    ){
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        Map<String, Object> requestMap = new HashMap<>();
        // resourceStr goes out unchanged as a single resources field, and the reply is a
        // string-to-string map.
        requestMap.put("resources", resourceStr);

        return RetrofitClient.getInstance().getRetrofit("https://fs-gateway.example/media-basic-port/api/", headerMap)
                .create(CommunityApi.class)
                .getMaterialUrls(requestMap);
    }

    public static Flowable<ResponseResult> createArticle(
            String token,
            String content,
            List<String> imagesUrl,
            String video,
            String hotspotId){

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        Map<String, Object> requestMap = new HashMap<>();

        requestMap.put("content", content);
        // imageUrlList is added only when CollectionUtils.isNotEmpty accepts the list, and
        // videoUrl only when video is neither null nor empty. With a null video and a list
        // rejected by that check, the form holds just content, hotspotId and siteId.
        if (CollectionUtils.isNotEmpty(imagesUrl)) {
            requestMap.put("imageUrlList", imagesUrl);
        }
        if (!TextUtils.isEmpty(video)) {
            requestMap.put("videoUrl", video);
        }
        // content and hotspotId are put without checks, so both must be non-null for the request
        // to be created.
        requestMap.put("hotspotId", hotspotId);

        requestMap.put("siteId", Config.getSiteId());

        return RetrofitClient.getInstance().getRetrofit("https://fs-gateway.example/media-basic-port/api/", headerMap)
                .create(CommunityApi.class)
                .createArticle(requestMap);
    }

    public static Flowable<ResponseResult<List<ContentVo>>> getSubscriptionManuscriptContentList(
            String token,
            String type,
            int pageNo
    ){
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        Map<String, Object> requestMap = new HashMap<>();
        // type is optional and is left out when null or empty. pageNo is converted to text, so 1
        // becomes "1". No pageSize or siteId is sent.
        if (!TextUtils.isEmpty(type)) {
            requestMap.put("type", type);
        }
        requestMap.put("pageNo",String.valueOf(pageNo));

        return RetrofitClient.getInstance().getRetrofit("https://fs-gateway.example/media-basic-port/api/", headerMap)
                .create(CommunityApi.class)
                .getSubscriptionManuscriptContentList(requestMap);
    }

    /**
     * 屏蔽此用户
     */
    public static Flowable<ResponseResult> addMemberBlack(
            String token,
            String blackMemberId)
    {

        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        // The form carries only blackMemberId, and the token goes through the header map as in the
        // other token-taking methods.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("blackMemberId", blackMemberId);

        return RetrofitClient.getInstance().getRetrofit("https://fs-gateway.example/media-basic-port/api/",headerMap)
                .create(CommunityApi.class)
                .addMemberBlack(requestMap);
    }

    /**
     * 获取话题详情.
     */
    public static Flowable<ResponseResult<HotspotEntity>> getHotspotDetail(String hotspotId)
    {

        // Only the topic ID is sent, with no siteId and no token.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("hotspotId", hotspotId);

        return RetrofitClient.getInstance().getRetrofit("https://fs-gateway.example/media-basic-port/api/")
                .create(CommunityApi.class)
                .getHotspotDetail(requestMap);
    }

    /**
     * 获取热点文章详情.
     */
    public static Flowable<ResponseResult<CommunityEntity>> getCommunityDetail(String contentId)
    {

        // Sends siteId and contentId, with no token header.
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("siteId", Config.getSiteId());
        requestMap.put("contentId", contentId);

        return RetrofitClient.getInstance().getRetrofit("https://fs-gateway.example/media-basic-port/api/")
                .create(CommunityApi.class)
                .getCommunityDetail(requestMap);
    }


    /**
     * 获取文章（精选，热点文章）指定的点赞，评论，转发的计数信息接口.
     */
    public static Flowable<ResponseResult<List<CountInfoEntity>>> getCountInfo(String contentIds, String type)
    {

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("siteId", Config.getSiteId());
        // contentIds is sent as a single field, unchanged. The reply is a list of CountInfoEntity,
        // one request covering whatever IDs the string holds.
        requestMap.put("contentIds", contentIds);
        requestMap.put("type", type);

        return RetrofitClient.getInstance().getRetrofit("https://fs-gateway.example/media-basic-port/api/")
                .create(CommunityApi.class)
                .getCountInfo(requestMap);
    }

    /**
     * 阅读数累加（话题）.
     */
    public static Flowable<ResponseResult> addTopicReadCount(String hotspotId)
    {

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("siteId", Config.getSiteId());
        // Unlike addContentReadCount, this counter sends no type field, only siteId and the topic
        // ID.
        requestMap.put("hotspotId", hotspotId);

        return RetrofitClient.getInstance().getRetrofit("https://fs-gateway.example/media-basic-port/api/")
                .create(CommunityApi.class)
                .addTopicReadCount(requestMap);
    }

    /**
     * 阅读数累加（文章）.
     */
    public static Flowable<ResponseResult> addContentReadCount(String contentId, String type)
    {

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("siteId", Config.getSiteId());
        // type is sent beside contentId and siteId, and all three must be non-null.
        requestMap.put("contentId", contentId);
        requestMap.put("type", type);

        return RetrofitClient.getInstance().getRetrofit("https://fs-gateway.example/media-basic-port/api/")
                .create(CommunityApi.class)
                .addContentReadCount(requestMap);
    }
}
