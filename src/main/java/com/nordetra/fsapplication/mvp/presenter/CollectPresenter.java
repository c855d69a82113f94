/*
 * Fetches the collect list for a view and replies through the Message the view hands in. The
 * request runs on an IO thread, results land on the main thread, and the subscription follows the
 * view's lifecycle. On success, what is 1001, arg1 is 1 and obj holds the CollectList; on error,
 * what is 1002.
 */
package com.nordetra.fsapplication.mvp.presenter;

import com.nordetra.fsapplication.app.ErrorHandlingSubscriber;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.mvp.modle.personal.CollectList;
import com.nordetra.fsapplication.mvp.repository.CommonRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class CollectPresenter extends BasePresenter<CommonRepository> {
    protected RxErrorHandler mErrorHandler;

    public CollectPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    public void getCollects(Message msg, CommonParam param) {
        IView mRootView = msg.getTarget();
        // The repository yields a CollectList directly rather than a ResponseBase, so the whole
        // object goes into obj. A failure is retried up to 3 times with a 2-second pause before
        // onError runs.
        mModel.getCollects(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .as(mRootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<CollectList>(mErrorHandler) {
                    @Override
                    public void onSuccess(CollectList o) {
                        msg.what = 1001;
                        // arg1 is set only on the success path, so on error it keeps whatever
                        // value the Message already had.
                        msg.arg1 = 1;
                        msg.obj = o;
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
}
