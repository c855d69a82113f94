/*
 * Fetches a subscription introduction and submits a leave-word request through CommonRepository,
 * reporting each result to the Message's target view. Both methods run the call on the IO
 * scheduler, observe on the main thread under the target's auto-dispose binding, and set what to
 * 1001 with a payload or to 1002 on error before calling handleMessageToTarget.
 */
package com.nordetra.fsapplication.mvp.presenter;

import com.nordetra.fsapplication.app.ErrorHandlingSubscriber;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.modle.IntroData;
import com.nordetra.fsapplication.mvp.repository.CommonRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 订阅列表
 */

public class SubHomePresenter extends BasePresenter<CommonRepository> {
    /**
     * Protected, so subclasses can build their own subscribers with the same handler.
     */
    protected RxErrorHandler mErrorHandler;

    public SubHomePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * 拿到订阅介绍
     *
     */
    public void getSubIntro(Message msg, CommonParam param) {
        IView target = msg.getTarget();
        // The caller's param is sent unchanged, and the IntroData response is delivered whole in
        // obj.
        mModel.getSubIntro(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<IntroData>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(IntroData introData) {
                        msg.what = 1001;
                        msg.obj = introData;

                        msg.handleMessageToTarget();
                    }

                });

    }

    /**
    * 留言
     *
    */
    public void leaveWord(Message msg, CommonParam param) {
        IView target = msg.getTarget();

        // On success obj is result.data, untyped because the response is a raw ResponseBase; arg1
        // is never set on either path, so it returns as the caller left it.
        mModel.leaveWord(param)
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
                                   msg.obj = result.data;

                                   msg.handleMessageToTarget();
                               }

                           }
                );
    }

}
