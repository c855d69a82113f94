/*
 * Loads the about-us information for a view and answers through the Message the view passes in.
 * The request runs on an IO thread and the result comes back on the main thread. On success, what
 * becomes 1001 and obj holds the response's data; on error, what becomes 1002. The subscription is
 * bound to the view through bindAutoDispose.
 */
package com.nordetra.fsapplication.mvp.presenter;

import com.nordetra.fsapplication.app.ErrorHandlingSubscriber;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.modle.AboutUsInfo;
import com.nordetra.fsapplication.mvp.repository.CommonRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class AboutUsPresenter extends BasePresenter<CommonRepository> {
    /**
     * Error handler taken from the AppComponent and given to each subscriber, so failures pass
     * through the app-wide handling.
     */
    protected RxErrorHandler mErrorHandler;

    public AboutUsPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    public void getAboutUsInfo(Message msg, CommonParam param) {
        IView mRootView = msg.getTarget();
        // retryWhen resubscribes a failed request up to 3 times, 2 seconds apart, so the view
        // hears of a failure only after four attempts.
        mModel.getAboutUsInfo(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .as(mRootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<AboutUsInfo>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<AboutUsInfo> objectResponseBase) {
                        msg.what = 1001;
                        msg.obj = objectResponseBase.data;
                        msg.handleMessageToTarget();
                    }
                    @Override
                    public void onError(Throwable t) {
                        // super.onError runs first, so the shared handler sees the throwable
                        // before the view is told; obj is not assigned on this path.
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }
}
