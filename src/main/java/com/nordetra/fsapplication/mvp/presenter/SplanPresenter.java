/*
 * Serves the splash-screen requests: recording an ad click, loading the SplashAD, the app
 * agreement, the share image and the reward rules. Each method reads the target view from the
 * Message, calls CommonRepository on the IO scheduler, observes on the main thread under the
 * target's auto-dispose binding, and answers with what = 1001 or 1002 through
 * handleMessageToTarget. Two subscriber kinds are used: the app's ErrorHandlingSubscriber with
 * onSuccess, and the library's ErrorHandleSubscriber with onNext, where a null result recycles the
 * message instead of delivering it.
 */
package com.nordetra.fsapplication.mvp.presenter;

import com.nordetra.fsapplication.app.ErrorHandlingSubscriber;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.modle.AppAgreement;
import com.nordetra.fsapplication.mvp.modle.ShareImage;
import com.nordetra.fsapplication.mvp.modle.SplashAD;
import com.nordetra.fsapplication.mvp.modle.reward.RewardConfigInfo;
import com.nordetra.fsapplication.mvp.repository.CommonRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 闪屏页
 */

public class SplanPresenter extends BasePresenter<CommonRepository> {
    /**
     * Taken from the app component and given to the constructor of each subscriber in this class.
     */
    private RxErrorHandler mErrorHandler;
    public SplanPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }
    /**
     * Reports only success or failure; the response body is not attached to the message.
     */
    public void addAdvClick(final Message msg, CommonParam param) {
        IView target = msg.getTarget();
        mModel.addAdvClick(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase result) {
                        msg.what = 1001;

                        msg.handleMessageToTarget();
                    }
                });
    }
    /**
     * 加载图片
     *
     */
    public void requestUser(Message msg) {
        // Sends an empty CommonParam, so the request uses nothing from the caller besides the
        // Message.
        IView target = msg.getTarget();
        mModel.getUser(new CommonParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(target.bindAutoDispose())
                .subscribe(new ErrorHandleSubscriber<SplashAD>(mErrorHandler) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onNext(final SplashAD result) {
                        msg.what = 1001;
                        // A null result is not delivered: the message is recycled instead, so the
                        // view gets no callback for this request even though what was already set
                        // to 1001.
                        if (result != null) {
                            msg.obj = result;
                            msg.handleMessageToTarget();
                        } else {
                            msg.recycle();
                        }
                    }
                });
    }

    /**
     * 协议
     *
     */
    public void getAppAgreement(Message msg) {
        IView target = msg.getTarget();
        mModel.getAppAgreement(new CommonParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(target.bindAutoDispose())
                .subscribe(new ErrorHandleSubscriber<AppAgreement>(mErrorHandler) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onNext(AppAgreement result) {
                        msg.what = 1001;
                        // Same null rule as requestUser: only a non-null AppAgreement reaches the
                        // view.
                        if (result != null) {
                            msg.obj = result;
                            msg.handleMessageToTarget();
                        } else {
                            msg.recycle();
                        }
                    }
                });
    }

    /**
     * 分享图片
     *
     */
    public void getShareImage(Message msg) {
        IView target = msg.getTarget();
        mModel.getShareImage(new CommonParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(target.bindAutoDispose())
                .subscribe(new ErrorHandleSubscriber<ShareImage>(mErrorHandler) {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onNext(ShareImage result) {
                        msg.what = 1001;
                        // Same null rule again: a null ShareImage recycles the message and the
                        // view is not called.
                        if (result != null) {
                            msg.obj = result;
                            msg.handleMessageToTarget();
                        } else {
                            msg.recycle();
                        }
                    }
                });
    }

    /**
     * 获取积分规则
     *
     */
    public void getRewardConfig(Message msg, CommonParam param) {
        IView target = msg.getTarget();
        // Unlike most calls in this package, obj receives the whole ResponseBase rather than its
        // data, so the receiver must unwrap the RewardConfigInfo itself.
        mModel.getRewardConfig(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<RewardConfigInfo>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<RewardConfigInfo> result) {
                        msg.what = 1001;
                        msg.obj = result;
                        msg.handleMessageToTarget();
                    }

                });

    }

}
