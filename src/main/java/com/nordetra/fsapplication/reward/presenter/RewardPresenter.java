/*
 * Loads reward, recharge and wealth data and reports each result back to the requesting screen as
 * a Message. Each public method takes a Message whose target is the view that asked, gets an
 * Observable from the RewardRepository, runs the request on the IO scheduler and delivers it on
 * the Android main thread. Each subscription is tied to the view's lifecycle through
 * bindAutoDispose. On success the Message gets what = 1001 and the result in obj. On failure the
 * parent subscriber handles the error first, then the Message gets what = 1002. The same Message
 * object is filled in and handed back, so the view reads the outcome from what and obj.
 */
package com.nordetra.fsapplication.reward.presenter;

import com.nordetra.fsapplication.app.ErrorHandlingSubscriber;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * mModel is the RewardRepository handed to the parent constructor, and every method below reads
 * it.
 */
public class RewardPresenter extends BasePresenter<RewardRepository> {
    /**
     * Shared by every subscriber below. Each onError passes the throwable to
     * ErrorHandlingSubscriber, built with this handler, before it signals 1002.
     */
    private final RxErrorHandler mErrorHandler;

    public RewardPresenter(AppComponent appComponent ) {
        // The framework's repository manager builds the repository and gives it the
        // IRepositoryManager it uses to create the API service.
        super(appComponent.repositoryManager().createRepository(RewardRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Delivers the whole ResponseBase<GiftList>, wrapper included, so the view unwraps the data
     * itself.
     */
    public void getGiftList(final Message msg, CommonParam param){
        // The target view is needed twice: for the lifecycle binding and as the receiver of the
        // reply.
        IView view = msg.getTarget();
        // The request runs on Schedulers.io() and is observed on the main thread so the view can
        // touch its UI. If bindAutoDispose ends the subscription with the view's lifecycle, no
        // message is sent.
        mModel.getGiftList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<GiftList>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // Runs the parent's error handling first. obj is left as it was, so on
                        // 1002 the view must not read a result from it.
                        super.onError(t);
                        // Throughout this class 1002 marks failure and 1001 marks success.
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<GiftList> datas) {
                        msg.what = 1001;
                        msg.obj = datas;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Unlike most calls here, the Observable emits a Mony directly rather than a ResponseBase, and
     * it goes into obj as is.
     */
    public void getMoneyNotice(final Message msg, CommonParam param){
        IView iView = msg.getTarget();
        mModel.getMoneyNotice(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<Mony>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(Mony money) {
                        msg.what = 1001;
                        msg.obj = money;
                        msg.handleMessageToTarget();
                    }
                });

    }

    /**
     * Delivers the whole ResponseBase<RechargeList>, wrapper included.
     */
    public void getRechargeList(final Message msg, CommonParam param){
        IView iView = msg.getTarget();
        mModel.getRechargeList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<RechargeList>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<RechargeList> datas) {
                        msg.what = 1001;
                        msg.obj = datas;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Delivers only datas.data, the list of PayExtData, not the wrapper. If the data field is
     * null, the view gets a null obj with what still 1001.
     */
    public void getRechargeLog(final Message msg, CommonParam param){
        IView iView = msg.getTarget();
        mModel.getRechargeLog(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<PayExtData>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<PayExtData>> datas) {
                        msg.what = 1001;
                        msg.obj = datas.data;
                        msg.handleMessageToTarget();
                    }
                });
    }
    /**
     * Delivers the whole ResponseBase<RewardHistoryList>, wrapper included.
     */
    public void getRewardHistory(final Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.getRewardHistory(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<RewardHistoryList>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<RewardHistoryList> datas) {
                        msg.what = 1001;
                        msg.obj = datas;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Like getRechargeLog, it passes on only the List<ScoreLog> inside the response.
     */
    public void getScoreLogList(final Message msg, CommonParam param){
        IView iView = msg.getTarget();
        mModel.getScoreLogList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<ScoreLog>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<ScoreLog>> datas) {
                        msg.what = 1001;
                        msg.obj = datas.data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Passes on only the WealthInfo held in datas.data.
     */
    public void getWealthInfo(final Message msg, CommonParam param){
        IView iView = msg.getTarget();
        mModel.getWealthInfo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<WealthInfo>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<WealthInfo> datas) {
                        msg.what = 1001;
                        msg.obj = datas.data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * The order request yields a PayInfo with no ResponseBase wrapper, sent as is in obj.
     */
    public void reqRechargeOrder(final Message msg, CommonParam param){
        IView iView = msg.getTarget();
        mModel.reqRechargeOrder(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<PayInfo>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(PayInfo datas) {
                        msg.what = 1001;
                        msg.obj = datas;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Subscribes with the raw ResponseBase type and puts the whole response in obj, with no typed
     * payload to unwrap.
     */
    public void reward(final Message msg, CommonParam param){
        IView iView = msg.getTarget();
        mModel.reward(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase datas) {
                        msg.what = 1001;
                        msg.obj = datas;
                        msg.handleMessageToTarget();
                    }
                });
    }
}
