/*
 * Wraps the live-show endpoints so callers receive Observables without handling Retrofit. Each
 * method asks the injected IRepositoryManager for a service interface and calls the matching
 * method. It hands back the Observable unsubscribed, so nothing is sent until the caller
 * subscribes. Methods before autoLogin go to YDZBApi, mostly under the same names. autoLogin and
 * every method after it go to the app-wide ApiService, often under a different name. The class
 * keeps no state besides the manager and adds no mapping, caching or error handling. Result types
 * and failures reach the caller as the service interface declares them.
 */
package com.nordetra.fsapplication.ydzb.api;

import com.nordetra.fsapplication.app.ApiService;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.modle.ClassInfoEntity;
import com.nordetra.fsapplication.mvp.modle.ShopUrl;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.modle.live.DrawResult;
import com.nordetra.fsapplication.mvp.modle.live.DrwaInfo;
import com.nordetra.fsapplication.mvp.modle.live.GoodList;
import com.nordetra.fsapplication.mvp.modle.reward.RewardHistoryList;
import com.nordetra.fsapplication.ydzb.data.UserInfo;
import com.nordetra.fsapplication.ydzb.data.model.ApplyFailedReason;
import com.nordetra.fsapplication.ydzb.data.model.CreateRoomInfo;
import com.nordetra.fsapplication.ydzb.data.model.EnterRoomInfo;
import com.nordetra.fsapplication.ydzb.data.model.EvlopeInfo;
import com.nordetra.fsapplication.ydzb.data.model.GetEnvelopeConfig;
import com.nordetra.fsapplication.ydzb.data.model.GiveRedEnvelopeResult;
import com.nordetra.fsapplication.ydzb.data.model.HeartbeatInfo;
import com.nordetra.fsapplication.ydzb.data.model.IntimacyTask;
import com.nordetra.fsapplication.ydzb.data.model.LiveAgreement;
import com.nordetra.fsapplication.ydzb.data.model.LiveAnchorInfo;
import com.nordetra.fsapplication.ydzb.data.model.LiveAnchorLiveInfo;
import com.nordetra.fsapplication.ydzb.data.model.LiveHostInfo;
import com.nordetra.fsapplication.ydzb.data.model.LiveIndexInfo;
import com.nordetra.fsapplication.ydzb.data.model.LiveItemInfo;
import com.nordetra.fsapplication.ydzb.data.model.LivePushUrl;
import com.nordetra.fsapplication.ydzb.data.model.OldSearchItemEntity;
import com.nordetra.fsapplication.ydzb.data.model.RedEnvelopesResult;
import com.nordetra.fsapplication.ydzb.data.model.RewardRankList;
import com.nordetra.fsapplication.ydzb.data.model.UserBeansCount;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 * Implementing IModel lets this class serve as the model side of the MVP setup; its only state is
 * the manager.
 */
public class YDZBRepository implements IModel {

    /**
     * Passed in by the caller and never reassigned in this class. Every method resolves its
     * service through it on each call instead of keeping a service reference.
     */
    private IRepositoryManager mManager;

    public YDZBRepository(IRepositoryManager manager) {
        this.mManager = manager;
    }

    /**
     * Left empty: the class holds no subscriptions or resources of its own, and it does not
     * release the manager it was given.
     */
    @Override
    public void onDestroy() {
    }

    /**
     * CommonParam is passed where the interface expects Map<String, String>, so it must be such a
     * map. Each of its entries becomes one form field.
     */
    Observable<LiveIndexInfo> getLiveIndexInfo(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).getLiveIndexInfo(params);
    }

    Observable<LiveIndexInfo> getLiveIndexInfo2(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).getLiveIndexInfo2(params);
    }

    /**
     * Package-private, like most YDZBApi wrappers, so only classes in this package can call it.
     */
    Observable<ResponseBase<List<LiveItemInfo>>> getLiveList(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).getLiveList(params);
    }

    Observable<CreateRoomInfo> createLiveRoom(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).createLiveRoom(params);
    }

    /**
     * The name getArchors is kept as spelled in YDZBApi, and the two stay paired by that exact
     * name.
     */
    Observable<ResponseBase<List<LiveAnchorInfo>>> getArchors(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).getArchors(params);
    }

    Observable<ResponseBase<List<LiveItemInfo>>> getRecordList(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).getRecordList(params);
    }

    /**
     * enterLiveRoom and enterLiveRoom2 hit different paths; the method the caller picks decides
     * which server path is used.
     */
    Observable<EnterRoomInfo> enterLiveRoom(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).enterLiveRoom(params);
    }

    Observable<EnterRoomInfo> enterLiveRoom2(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).enterLiveRoom2(params);
    }

    /**
     * Builds a fresh Observable on every call, so each subscription to a returned instance sends
     * its own request.
     */
    Observable<HeartbeatInfo> heartbeat(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).heartbeat(params);
    }

    Observable<HeartbeatInfo> heartbeat2(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).heartbeat2(params);
    }

    /**
     * Hits the same enter path as enterLiveRoom but exposes only the ResponseBase envelope.
     */
    Observable<ResponseBase> canEnter(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).canEnter(params);
    }

    Observable<ResponseBase> exitLiveRoom(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).exitLiveRoom(params);
    }

    /**
     * Maps to the colseRoom2 path declared in YDZBApi.
     */
    Observable<ResponseBase> closeLiveRoom(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).closeLiveRoom(params);
    }

    /**
     * Public, unlike its neighbours, so classes outside this package can upload. It takes
     * ready-built multipart parts instead of a CommonParam.
     */
    public Observable<ResponseBase<UploadResult>> uploadImage(List<MultipartBody.Part> params) {
        return mManager.createRetrofitService(YDZBApi.class).uploadImage(params);
    }

    Observable<ResponseBase> applyAnchor(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).applyAnchor(params);
    }

    /**
     * The failure reason arrives as its own model, not inside ResponseBase.
     */
    Observable<ApplyFailedReason> getApplyFailedReason(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).getApplyFailedReason(params);
    }

    Observable<EvlopeInfo> getEvelopeInfo(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).getEvelopeInfo(params);
    }

    Observable<GiveRedEnvelopeResult> giveRedEnvelopes(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).giveRedEnvelopes(params);
    }

    Observable<RedEnvelopesResult> getRedEnvelopes(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).getRedEnvelopes(params);
    }

    /**
     * This and getUserBeansCount reach the same getCoinBySomeone path and differ only in the model
     * the reply becomes.
     */
    Observable<GetEnvelopeConfig> getRedEnvelopeConfig(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).getRedEnvelopeConfig(params);
    }

    Observable<UserBeansCount> getUserBeansCount(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).getUserBeansCount(params);
    }

    Observable<ResponseBase> followAnchor(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).followAnchor(params);
    }

    Observable<ResponseBase> deleteFollowAnchor(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).deleteFollowAnchor(params);
    }

    /**
     * Kept as getFollowedAnchros to match the YDZBApi method it forwards to.
     */
    Observable<ResponseBase<List<LiveAnchorInfo>>> getFollowedAnchros(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).getFollowedAnchros(params);
    }

    Observable<ResponseBase<List<LiveAnchorLiveInfo>>> getFollowedLives(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).getFollowedLives(params);
    }

    /**
     * The draw result and the draw info come from separate paths; both types live in the shared
     * mvp.modle.live package.
     */
    Observable<DrawResult> draw(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).draw(params);
    }

    Observable<DrwaInfo> getDrawInfo(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).getDrawInfo(params);
    }

    Observable<GoodList> goodslist(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).goodslist(params);
    }

    /**
     * Only the envelope is returned, so callers that show goods state must reload it through
     * goodslist.
     */
    Observable<ResponseBase> goodsSwitch(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).goodsSwitch(params);
    }

    Observable<LiveAgreement> getAgreement(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).getAgreement(params);
    }

    Observable<ResponseBase<List<OldSearchItemEntity>>> searchOldage(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).searchOldage(params);
    }

    /**
     * reportCreateRoom and creatLiveFailed post to separate paths after room creation. Which one
     * runs is decided by the caller.
     */
    Observable<ResponseBase> reportCreateRoom(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).reportCreateRoom(params);
    }

    Observable<ResponseBase<List<LiveHostInfo>>> getLinkList(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).getLinkList(params);
    }

    /**
     * Sends a lianmai request. checkLink, further down, reaches a separate check path through
     * ApiService.
     */
    Observable<ResponseBase> requestLink(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).requestLink(params);
    }

    Observable<ResponseBase> creatLiveFailed(CommonParam params) {
        return mManager.createRetrofitService(YDZBApi.class).creatLiveFailed(params);
    }

    /**
     * Although named autoLogin, it calls ApiService.anchorRegistLive, and the payload is parsed as
     * UserInfo.
     */
    public Observable<ResponseBase<UserInfo>> autoLogin(CommonParam params) {
        return mManager.createRetrofitService(ApiService.class).anchorRegistLive(params);
    }

    public Observable<LivePushUrl> getLivePushUrl(CommonParam params) {
        return mManager.createRetrofitService(ApiService.class).getLivePushUrl(params);
    }

    /**
     * Forwards to ApiService.addAdvView, despite the Click in this method's name.
     */
    public Observable<ResponseBase> addAdvClick(CommonParam params) {
        return mManager.createRetrofitService(ApiService.class).addAdvView(params);
    }

    /**
     * The reward history payload is a RewardHistoryList inside ResponseBase.
     */
    public Observable<ResponseBase<RewardHistoryList>> getRewardHistory(CommonParam param) {
        return mManager.createRetrofitService(ApiService.class).getRewardHistoryList(param);
    }

    /**
     * Online users share the LiveHostInfo payload type with getLinkList.
     */
    public Observable<ResponseBase<List<LiveHostInfo>>> getOnlineUsers(CommonParam param) {
        return mManager.createRetrofitService(ApiService.class).getOnlineUsers(param);
    }

    /**
     * Maps to ApiService.signLiveShow.
     */
    public Observable<ResponseBase> oldAgeSign(CommonParam param) {
        return mManager.createRetrofitService(ApiService.class).signLiveShow(param);
    }

    /**
     * Maps to ApiService.reportShare.
     */
    public Observable<ResponseBase> addShareCount(CommonParam param) {
        return mManager.createRetrofitService(ApiService.class).reportShare(param);
    }

    /**
     * The reward rank list comes from ApiService.getGuardList and, unlike most calls here, is not
     * wrapped in ResponseBase.
     */
    public Observable<RewardRankList> getRewardRankList(CommonParam param) {
        return mManager.createRetrofitService(ApiService.class).getGuardList(param);
    }

    /**
     * Maps to ApiService.requestLianmaiCheck and only returns the envelope.
     */
    public Observable<ResponseBase> checkLink(CommonParam param) {
        return mManager.createRetrofitService(ApiService.class).requestLianmaiCheck(param);
    }

    /**
     * Maps to ApiService.lookVideoRecord.
     */
    public Observable<ResponseBase> lookRecord(CommonParam params) {
        return mManager.createRetrofitService(ApiService.class).lookVideoRecord(params);
    }

    /**
     * Served by ApiService, like the other methods from autoLogin onward.
     */
    public Observable<ShopUrl> getShopUrl(CommonParam params) {
        return mManager.createRetrofitService(ApiService.class).getShopUrl(params);
    }

    /**
     * Maps to ApiService.getLiveTasks; the tasks come back as IntimacyTask entries in a list.
     */
    public Observable<ResponseBase<List<IntimacyTask>>> getIntimacyTask(CommonParam params) {
        return mManager.createRetrofitService(ApiService.class).getLiveTasks(params);
    }

    /**
     * Returns the anchor's classes as ClassInfoEntity entries wrapped in ResponseBase.
     */
    public Observable<ResponseBase<List<ClassInfoEntity>>> getClassByAnchor(CommonParam params) {
        return mManager.createRetrofitService(ApiService.class).getClassByAnchor(params);
    }

}
