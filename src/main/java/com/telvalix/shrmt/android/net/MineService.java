/*
 * Retrofit declarations for the personal-page endpoints: messages, favorites, the user's own
 * comments, counts, the user's own posts, post deletion, points and profile update. Each method
 * POSTs its map as a form-encoded body and returns a lazy Flowable of ResponseResult.
 * deleteReleaseContent and postModifyUserInfo use a raw ResponseResult with no typed payload.
 */
package com.telvalix.shrmt.android.net;

import com.telvalix.common.android.api.protocol.MyMessageListVo;
import com.telvalix.common.android.api.protocol.UserDashboardVo;
import com.telvalix.common.entity.CollectEntity;
import com.telvalix.common.entity.MemberPointEntity;
import com.telvalix.common.entity.MyCommentEntity;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.shrmt.android.net.entity.CommunityEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * No base URL is declared here. MineManager supplies the media-basic-port URL, and each relative
 * path below resolves against it, so every caller must pass a base ending in a slash.
 */
public interface MineService {

    /**
     * 方法：获取消息列表
     */
    @FormUrlEncoded
    @POST("messagePush/result")
    Flowable<ResponseResult<MyMessageListVo>> getMsgContentList(@FieldMap Map<String, Object> params);

    /**
     * 方法：获取收藏内容列表
     */
    @FormUrlEncoded
    @POST("article/collectList")
    Flowable<ResponseResult<CollectEntity>> getCollectionContentList(@FieldMap Map<String, Object> params);

    /**
     * 方法：获取我的评论列表
     */
    @FormUrlEncoded
    @POST("article/getMyComments")
    Flowable<ResponseResult<MyCommentEntity>> getCommentContentList(@FieldMap Map<String, Object> params);

    /**
     * 方法：获取数量统计
     */
    @FormUrlEncoded
    @POST("myPage/count")
    Flowable<ResponseResult<List<UserDashboardVo>>> getStatisticsCount(@FieldMap Map<String, Object> params);

    /**
     * 方法：获取我的发布内容列表
     */
    @FormUrlEncoded
    @POST("community/myContentList")
    Flowable<ResponseResult<List<CommunityEntity>>> getReleaseContentList(@FieldMap Map<String, Object> params);

    /**
     * 方法：删除社区内容
     */
    @FormUrlEncoded
    @POST("community/delMyContent")
    Flowable<ResponseResult> deleteReleaseContent(@FieldMap Map<String, Object> params);

    /**
     * 方法：积分查询
     */
    @FormUrlEncoded
    @POST("member/point/getMemberPoint")
    Flowable<ResponseResult<MemberPointEntity>> getMemberPoint(@FieldMap Map<String, Object> params);

    /**
     * 方法描述：修改用户信息
     */
    @FormUrlEncoded
    @POST("member/updateMemberInfo")
    Flowable<ResponseResult> postModifyUserInfo(@FieldMap Map<String, Object> params);
}
