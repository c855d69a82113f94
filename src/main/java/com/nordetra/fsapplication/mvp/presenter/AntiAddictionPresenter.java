/*
 * Reads, opens and closes an anti-addiction setting through the common repository, and every
 * method follows the same pattern. The request runs on an IO thread, the result is observed on the
 * main thread, and the subscription is tied to the view with bindAutoDispose. Each method replies
 * through the Message it receives: what is set to 1001 on success or 1002 on error, then the
 * message is delivered to its target view. None of these requests is retried, so a single failed
 * attempt goes straight to onError.
 */
package com.nordetra.fsapplication.mvp.presenter;

import com.nordetra.fsapplication.app.ErrorHandlingSubscriber;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.modle.AntiAddictionWrapper;
import com.nordetra.fsapplication.mvp.repository.CommonRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class AntiAddictionPresenter extends BasePresenter<CommonRepository> {
    /**
     * Handler from the AppComponent, passed to every subscriber in this class so errors share one
     * handling path.
     */
    protected RxErrorHandler mErrorHandler;
    public AntiAddictionPresenter(AppComponent appComponent){
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Sends an empty CommonParam, so the request carries no caller input.
     */
    public void getAntiAddicationInfo(Message msg){
        IView mRootView = msg.getTarget();
        mModel.getAntiAddicationInfo(new CommonParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mRootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<AntiAddictionWrapper>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<AntiAddictionWrapper> objectResponseBase) {
                        msg.what = 1001;
                        // Only the data field of the response is handed on, not the ResponseBase
                        // wrapper.
                        msg.obj = objectResponseBase.data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The shared handler gets the throwable before the view is notified; obj
                        // is left untouched on failure.
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Differs from openAntiAddiction only in the repository call.
     */
    public void closeAntiAddiction(Message msg, CommonParam param){
        IView mRootView = msg.getTarget();
        mModel.closeAntiAddiction(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mRootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase r) {
                        msg.what = 1001;
                        // The whole raw ResponseBase goes into obj, unlike getAntiAddicationInfo,
                        // which passes only data.
                        msg.obj = r;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Same flow as closeAntiAddiction, with the opening repository call; the caller supplies the
     * parameters.
     */
    public void openAntiAddiction(Message msg, CommonParam param){
        IView mRootView = msg.getTarget();
        mModel.openAntiAddiction(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mRootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase r) {
                        msg.what = 1001;
                        msg.obj = r;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Runs the shared handling first, then reports 1002 without setting obj.
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

}
