/*
 * Fetches TV live data (channel lists, category content, program lists, index info and search
 * results) through a CommonRepository and reports each outcome by filling in the caller's Message.
 * Every method follows the same path: the repository call is subscribed on the IO scheduler,
 * observed on the Android main thread, bound to the Message target's lifecycle, and ended by one
 * ErrorHandlingSubscriber callback. That callback sets what to 1001 in onSuccess or 1002 in
 * onError, puts any payload in obj and calls handleMessageToTarget. The Message is changed in
 * place, so fields the caller set beforehand reach the view unless a callback overwrites them.
 */
package com.nordetra.fsapplication.mvp.presenter;

import com.nordetra.fsapplication.app.ErrorHandlingSubscriber;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.modle.tvlive.ChannelList;
import com.nordetra.fsapplication.mvp.modle.tvlive.ProgramList;
import com.nordetra.fsapplication.mvp.modle.tvlive.TvLiveIndexInfo;
import com.nordetra.fsapplication.mvp.repository.CommonRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Holds the repository, which the base class keeps as mModel, plus the app-wide RxErrorHandler
 * that each subscriber below receives.
 */
public class TvLivePresenter extends BasePresenter<CommonRepository> {
    private RxErrorHandler mErrorHandler;

    public TvLivePresenter(AppComponent appComponent) {
        // The repository manager builds the CommonRepository from its class; every request method
        // then reaches it through mModel.
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * The Message target's bindAutoDispose ties the subscription to that view.
     */
    public void getTvChannelList(Message message, CommonParam param) {
        // The request runs on Schedulers.io(), while both callbacks run on the main thread, so
        // they can hand the Message straight to the view.
        this.mModel.getTvChannelList(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(message.getTarget().bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ChannelList>(this.mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                // The inherited onError sees the throwable first; only then is what set and the
                // Message sent, with obj left as the caller set it.
                super.onError(t);
                message.what = 1002;
                message.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ChannelList data) {
                message.what = 1001;
                message.obj = data;
                message.handleMessageToTarget();
            }
        });
    }

    public void getCateContent(Message message, CommonParam param) {
        IView iView = message.getTarget();
        // arg1 is set before subscribing, so both callbacks deliver 12; the other methods in this
        // class leave arg1 as the caller set it.
        message.arg1 = 12;
        this.mModel.getCateContent(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(iView.bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ResponseBase<TvLiveIndexInfo>>(this.mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                message.what = 1002;
                message.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<TvLiveIndexInfo> responseBase) {
                message.what = 1001;
                // Only the live part of the data is passed on; when data is null, obj is not
                // touched, so the view gets whatever obj held when the call was made.
                if (responseBase.data != null) {
                    message.obj = responseBase.data.live;
                }
                message.handleMessageToTarget();
            }
        });
    }

    public void getTvProgramList(Message message, CommonParam param) {
        this.mModel.getTvProgramList(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(message.getTarget().bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ProgramList>(this.mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                message.what = 1002;
                message.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ProgramList data) {
                message.what = 1001;
                message.obj = data;
                message.handleMessageToTarget();
            }
        });
    }

    public void getTvLiveIndexInfo(Message message, CommonParam param) {
        IView iView = message.getTarget();
        this.mModel.getTvLiveIndexInfo(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(iView.bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ResponseBase<TvLiveIndexInfo>>(this.mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                message.what = 1002;
                message.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<TvLiveIndexInfo> responseBase) {
                message.what = 1001;
                // Unlike getCateContent, the whole data object is passed, and it is sent even when
                // null.
                message.obj = responseBase.data;
                message.handleMessageToTarget();
            }
        });
    }

    /**
     * Search results come back in the same ResponseBase<TvLiveIndexInfo> shape as the index info
     * and are delivered unchanged as data.
     */
    public void searchTvLive(Message message, CommonParam param) {
        this.mModel.searchTvLive(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(message.getTarget().bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ResponseBase<TvLiveIndexInfo>>(this.mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                message.what = 1002;
                message.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<TvLiveIndexInfo> responseBase) {
                message.what = 1001;
                message.obj = responseBase.data;
                message.handleMessageToTarget();
            }
        });
    }
}
