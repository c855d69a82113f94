/*
 * Declares the Retrofit endpoints for the live-show feature: index and lists, room create, enter,
 * heartbeat, exit and close, anchor applications and follows, red envelopes, lotteries, goods,
 * agreement, lianmai requests and image upload. Every form method is a POST with @FormUrlEncoded,
 * sending each map entry as one form field, and the path resolves against the Retrofit base URL.
 * Each call returns an RxJava Observable whose request runs only when subscribed. Replies convert
 * either into a bare model type or into ResponseBase, which may wrap a typed payload.
 */
package com.nordetra.fsapplication.ydzb.api;

import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.modle.ShopUrl;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.modle.live.DrawResult;
import com.nordetra.fsapplication.mvp.modle.live.DrwaInfo;
import com.nordetra.fsapplication.mvp.modle.live.GoodList;
import com.nordetra.fsapplication.ydzb.data.model.ApplyFailedReason;
import com.nordetra.fsapplication.ydzb.data.model.CreateRoomInfo;
import com.nordetra.fsapplication.ydzb.data.model.EnterRoomInfo;
import com.nordetra.fsapplication.ydzb.data.model.EvlopeInfo;
import com.nordetra.fsapplication.ydzb.data.model.GetEnvelopeConfig;
import com.nordetra.fsapplication.ydzb.data.model.GiveRedEnvelopeResult;
import com.nordetra.fsapplication.ydzb.data.model.HeartbeatInfo;
import com.nordetra.fsapplication.ydzb.data.model.LiveAgreement;
import com.nordetra.fsapplication.ydzb.data.model.LiveAnchorInfo;
import com.nordetra.fsapplication.ydzb.data.model.LiveAnchorLiveInfo;
import com.nordetra.fsapplication.ydzb.data.model.LiveHostInfo;
import com.nordetra.fsapplication.ydzb.data.model.LiveIndexInfo;
import com.nordetra.fsapplication.ydzb.data.model.LiveItemInfo;
import com.nordetra.fsapplication.ydzb.data.model.OldSearchItemEntity;
import com.nordetra.fsapplication.ydzb.data.model.RedEnvelopesResult;
import com.nordetra.fsapplication.ydzb.data.model.UserBeansCount;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit builds the implementation at runtime from these annotations; the repository gets an
 * instance through IRepositoryManager.
 */
public interface YDZBApi {
    /**
     * index and index2 are separate server paths that both convert into LiveIndexInfo, so the
     * caller's choice of method decides which path is hit.
     */
    @POST("appapi/live-show/index")
    @FormUrlEncoded
    Observable<LiveIndexInfo> getLiveIndexInfo(@FieldMap Map<String, String> map);

    @POST("appapi/live-show/index2")
    @FormUrlEncoded
    Observable<LiveIndexInfo> getLiveIndexInfo2(@FieldMap Map<String, String> map);

    /**
     * List replies arrive inside ResponseBase, with the list as its generic payload.
     */
    @POST("appapi/live-show/getNewestLiveList")
    @FormUrlEncoded
    Observable<ResponseBase<List<LiveItemInfo>>> getLiveList(@FieldMap Map<String, String> map);

    @POST("appapi/live-show/anchor")
    @FormUrlEncoded
    Observable<ResponseBase<List<LiveAnchorInfo>>> getArchors(@FieldMap Map<String, String> params);

    @POST("appapi/live-show/recordList")
    @FormUrlEncoded
    Observable<ResponseBase<List<LiveItemInfo>>> getRecordList(@FieldMap Map<String, String> params);

    /**
     * Room creation returns its own model instead of ResponseBase; reportCreateRoom and
     * creatLiveFailed further down post to separate paths.
     */
    @POST("appapi/live-show/createRoom")
    @FormUrlEncoded
    Observable<CreateRoomInfo> createLiveRoom(@FieldMap Map<String, String> map);

    /**
     * enter and enter2 are distinct paths that share the EnterRoomInfo result type.
     */
    @POST("appapi/live-show/enter")
    @FormUrlEncoded
    Observable<EnterRoomInfo> enterLiveRoom(@FieldMap Map<String, String> map);

    @POST("appapi/live-show/enter2")
    @FormUrlEncoded
    Observable<EnterRoomInfo> enterLiveRoom2(@FieldMap Map<String, String> map);

    /**
     * heartbeat and heartbeat2 likewise differ only in path and share HeartbeatInfo.
     */
    @POST("appapi/live-show/heartbeat")
    @FormUrlEncoded
    Observable<HeartbeatInfo> heartbeat(@FieldMap Map<String, String> map);

    @POST("appapi/live-show/heartbeat2")
    @FormUrlEncoded
    Observable<HeartbeatInfo> heartbeat2(@FieldMap Map<String, String> map);

    /**
     * Posts to the same enter path as enterLiveRoom, but reads the reply as a plain ResponseBase
     * instead of EnterRoomInfo.
     */
    @POST("appapi/live-show/enter")
    @FormUrlEncoded
    Observable<ResponseBase> canEnter(@FieldMap Map<String, String> map);

    @POST("appapi/live-show/exit")
    @FormUrlEncoded
    Observable<ResponseBase> exitLiveRoom(@FieldMap Map<String, String> map);

    /**
     * The request goes to the path written in the annotation, colseRoom2, whatever the Java method
     * is called.
     */
    @POST("appapi/live-show/colseRoom2")
    @FormUrlEncoded
    Observable<ResponseBase> closeLiveRoom(@FieldMap Map<String, String> map);

    @Multipart
    @POST("appapi/common/upload")
    Observable<ResponseBase<UploadResult>> uploadImage(@Part List<MultipartBody.Part> partList);

    @POST("appapi/live-show/apply")
    @FormUrlEncoded
    Observable<ResponseBase> applyAnchor(@FieldMap Map<String, String> params);

    /**
     * Returns ApplyFailedReason directly, not wrapped in ResponseBase.
     */
    @POST("appapi/live-show/reason")
    @FormUrlEncoded
    Observable<ApplyFailedReason> getApplyFailedReason(@FieldMap Map<String, String> params);

    @POST("appapi/live-show/redEnvelopeInfo")
    @FormUrlEncoded
    Observable<EvlopeInfo> getEvelopeInfo(@FieldMap Map<String, String> params);

    /**
     * Sending red envelopes, claiming them and reading their info use three separate paths, each
     * with its own result model.
     */
    @POST("appapi/live-show/giveRedEnvelopes")
    @FormUrlEncoded
    Observable<GiveRedEnvelopeResult> giveRedEnvelopes(@FieldMap Map<String, String> params);

    @POST("appapi/live-show/getRedEnvelopes")
    @FormUrlEncoded
    Observable<RedEnvelopesResult> getRedEnvelopes(@FieldMap Map<String, String> params);

    /**
     * Shares the getCoinBySomeone path with getUserBeansCount; only the type the reply is
     * converted into differs.
     */
    @POST("appapi/live-show/getCoinBySomeone")
    @FormUrlEncoded
    Observable<GetEnvelopeConfig> getRedEnvelopeConfig(@FieldMap Map<String, String> params);

    /**
     * Same path as getRedEnvelopeConfig, read as UserBeansCount instead.
     */
    @POST("appapi/live-show/getCoinBySomeone")
    @FormUrlEncoded
    Observable<UserBeansCount> getUserBeansCount(@FieldMap Map<String, String> params);

    /**
     * Follow and unfollow post to separate paths and only return the ResponseBase envelope.
     */
    @POST("appapi/live-show/addfollow")
    @FormUrlEncoded
    Observable<ResponseBase> followAnchor(@FieldMap Map<String, String> params);

    @POST("appapi/live-show/delfollow")
    @FormUrlEncoded
    Observable<ResponseBase> deleteFollowAnchor(@FieldMap Map<String, String> params);

    @POST("appapi/live-show/myFollowAnchor")
    @FormUrlEncoded
    Observable<ResponseBase<List<LiveAnchorInfo>>> getFollowedAnchros(@FieldMap Map<String, String> params);

    /**
     * Followed live shows come back as LiveAnchorLiveInfo, not the LiveAnchorInfo used for
     * followed anchors.
     */
    @POST("appapi/live-show/myFollowLiveShow")
    @FormUrlEncoded
    Observable<ResponseBase<List<LiveAnchorLiveInfo>>> getFollowedLives(@FieldMap Map<String, String> params);

    /**
     * drawLottery runs a draw, while kDraw fetches the draw's information; they use the model
     * types DrawResult and DrwaInfo, as spelled.
     */
    @POST("appapi/live-show/drawLottery")
    @FormUrlEncoded
    Observable<DrawResult> draw(@FieldMap Map<String, String> params);

    @POST("appapi/live-show/kDraw")
    @FormUrlEncoded
    Observable<DrwaInfo> getDrawInfo(@FieldMap Map<String, String> params);

    @POST("appapi/live-show/goodsList")
    @FormUrlEncoded
    Observable<GoodList> goodslist(@FieldMap Map<String, String> params);

    /**
     * Only the envelope comes back, so any change in goods state must be read again through
     * goodslist.
     */
    @POST("appapi/live-show/goodsSwitch")
    @FormUrlEncoded
    Observable<ResponseBase> goodsSwitch(@FieldMap Map<String, String> params);

    @POST("appapi/live-show/serviceAgreement")
    @FormUrlEncoded
    Observable<LiveAgreement> getAgreement(@FieldMap Map<String, String> map);

    @POST("appapi/live-show/searchOldage")
    @FormUrlEncoded
    Observable<ResponseBase<List<OldSearchItemEntity>>> searchOldage(@FieldMap Map<String, String> params);

    @POST("appapi/live-show/createLive")
    @FormUrlEncoded
    Observable<ResponseBase> reportCreateRoom(@FieldMap Map<String, String> params);

    /**
     * lianmaiList returns host entries; requestLianmai posts a request and only returns the
     * envelope.
     */
    @POST("appapi/live-show/lianmaiList")
    @FormUrlEncoded
    Observable<ResponseBase<List<LiveHostInfo>>> getLinkList(@FieldMap Map<String, String> params);

    @POST("appapi/live-show/requestLianmai")
    @FormUrlEncoded
    Observable<ResponseBase> requestLink(@FieldMap Map<String, String> params);

    @POST("appapi/live-show/createLiveReport")
    @FormUrlEncoded
    Observable<ResponseBase> creatLiveFailed(@FieldMap Map<String, String> params);

    /**
     * The one path here under duiba/redirect rather than live-show.
     */
    @POST("appapi/duiba/redirect")
    @FormUrlEncoded
    Observable<ShopUrl> getShopUrl(@FieldMap Map<String, String> params);
}
