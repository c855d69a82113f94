/*
 * Fetches a feedback hint and submits feedback through CommonRepository, each request running on
 * the io scheduler and replying on the main thread through the caller's Message. The two methods
 * share only mModel and mErrorHandler and may be called in any order; as with AutoDispose
 * elsewhere, a reply is dropped once the view's lifecycle ends.
 */
package com.nordetra.fsapplication.mvp.presenter;

import com.nordetra.fsapplication.app.ErrorHandlingSubscriber;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.modle.FeedbackHint;
import com.nordetra.fsapplication.mvp.repository.CommonRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * This uses the same Message reply pattern as the other presenters: 1001 on success, 1002 on
 * failure. The difference is that the hint request retries before reporting a failure.
 */
public class FeedbackPresenter extends BasePresenter<CommonRepository> {
    /**
     * Protected and not final, so a subclass can read or replace it; each subscriber gets the
     * value current when its request starts.
     */
    protected RxErrorHandler mErrorHandler;

    public FeedbackPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * 获取反馈提示
     */
    public void getFeedbackHint(final Message msg, CommonParam params) {

        final IView view = msg.getTarget();
        // retryWhen sits after subscribeOn, so each retry resubscribes to the repository call on
        // an io thread. RetryWithDelay(3, 2) allows three more attempts two seconds apart, so a
        // request that keeps failing reaches onError after four tries and about six seconds of
        // waiting.
        mModel.getFeedbackHint(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<FeedbackHint>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(FeedbackHint data) {
                        msg.what = 1001;
                        // Only the hint's data field goes to the view in obj.
                        msg.obj = data.data;
                        msg.handleMessageToTarget();
                    }
                });

    }

    /**
     * 提交反馈
     */
    public void submitFeedback(final Message msg, CommonParam params) {

        final IView view = msg.getTarget();
        // A submission is not resent, since a retry would resubscribe with the same params and
        // could store the same feedback again. It goes out once before onError is called.
        mModel.submitFeedback(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase data) {
                        msg.what = 1001;
                        // The whole ResponseBase is passed on, unlike getFeedbackHint, which
                        // unwraps its data field.
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });

    }



}
