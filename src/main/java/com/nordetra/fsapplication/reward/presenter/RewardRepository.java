/*
 * Forwards each reward request to ApiService and hands back the resulting Observable unchanged,
 * for RewardPresenter to schedule and subscribe. Every method asks the IRepositoryManager for the
 * ApiService on each call and passes the CommonParam through unchanged.
 */
package com.nordetra.fsapplication.reward.presenter;

import com.nordetra.fsapplication.app.ApiService;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.modle.Mony;
import com.nordetra.fsapplication.mvp.modle.reward.GiftList;
import com.nordetra.fsapplication.mvp.modle.reward.PayExtData;
import com.nordetra.fsapplication.mvp.modle.reward.PayInfo;
import com.nordetra.fsapplication.mvp.modle.reward.RechargeList;
import com.nordetra.fsapplication.mvp.modle.reward.RewardHistoryList;
import com.nordetra.fsapplication.mvp.modle.reward.ScoreLog;
import com.nordetra.fsapplication.mvp.modle.reward.WealthInfo;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class RewardRepository implements IModel {
    /**
     * Source of the ApiService for every call; set once in the constructor.
     */
    private IRepositoryManager mManager;

    public RewardRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }

    /**
     * Nothing to release, since the repository holds only the manager reference.
     */
    @Override
    public void onDestroy() {
    }

    public Observable<ResponseBase<GiftList>> getGiftList(CommonParam param){
        return mManager.createRetrofitService(ApiService.class).getGiftList(param);
    }

    /**
     * Goes to ApiService.getNoticeMoney and emits a Mony with no ResponseBase wrapper.
     */
    public Observable<Mony> getMoneyNotice(CommonParam param){
        return mManager.createRetrofitService(ApiService.class).getNoticeMoney(param);
    }

    /**
     * Goes to ApiService.recharge; the method names differ between the two layers.
     */
    public Observable<ResponseBase<RechargeList>> getRechargeList(CommonParam param){
        return mManager.createRetrofitService(ApiService.class).recharge(param);
    }

    public Observable<ResponseBase<List<PayExtData>>> getRechargeLog(CommonParam param){
        return mManager.createRetrofitService(ApiService.class).getRechargeLog(param);
    }

    /**
     * Goes to ApiService.getRewardHistoryList.
     */
    public Observable<ResponseBase<RewardHistoryList>> getRewardHistory(CommonParam param) {
        return mManager.createRetrofitService(ApiService.class).getRewardHistoryList(param);
    }

    /**
     * Score log entries come from ApiService.getRewardLog.
     */
    public Observable<ResponseBase<List<ScoreLog>>> getScoreLogList(CommonParam param){
        return mManager.createRetrofitService(ApiService.class).getRewardLog(param);
    }

    /**
     * Wealth info comes from ApiService.getRewardWealth.
     */
    public Observable<ResponseBase<WealthInfo>> getWealthInfo(CommonParam param){
        return mManager.createRetrofitService(ApiService.class).getRewardWealth(param);
    }

    /**
     * Order creation calls ApiService.getRewardOrder and emits a PayInfo with no ResponseBase
     * wrapper.
     */
    public Observable<PayInfo> reqRechargeOrder(CommonParam param){
        return mManager.createRetrofitService(ApiService.class).getRewardOrder(param);
    }

    /**
     * Sends the reward through ApiService.addReward.
     */
    public Observable<ResponseBase> reward(CommonParam param){
        return mManager.createRetrofitService(ApiService.class).addReward(param);
    }
}
