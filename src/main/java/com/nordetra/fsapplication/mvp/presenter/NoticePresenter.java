/*
 * Runs message-center, follow and delete requests for a view and returns each result through the
 * Message the view passed in. Every public method takes the target view from msg.getTarget(),
 * calls the matching CommonRepository method with the CommonParam, runs it on the io scheduler and
 * delivers callbacks on the Android main thread. onSuccess sets what to 1001 and onError sets it
 * to 1002; obj may carry the payload and arg1 a fixed per-call code, and handleMessageToTarget
 * then hands the message to the view. Failures go to the shared RxErrorHandler first, except in
 * delVideo when the caller's flag asks for the view to be told. The methods share only the
 * repository and the error handler, so they can be called in any order.
 */
package com.nordetra.fsapplication.mvp.presenter;

import com.nordetra.fsapplication.app.ErrorHandlingSubscriber;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.modle.Mony;
import com.nordetra.fsapplication.mvp.modle.message.CityHead;
import com.nordetra.fsapplication.mvp.modle.message.CommentDetail;
import com.nordetra.fsapplication.mvp.modle.message.Love;
import com.nordetra.fsapplication.mvp.modle.message.MeetingList;
import com.nordetra.fsapplication.mvp.modle.message.MsgSet;
import com.nordetra.fsapplication.mvp.modle.message.MyFans;
import com.nordetra.fsapplication.mvp.modle.message.NoticeDiscloseItem;
import com.nordetra.fsapplication.mvp.modle.message.NoticeMessage;
import com.nordetra.fsapplication.mvp.modle.message.NoticePoliticsItem;
import com.nordetra.fsapplication.mvp.modle.message.UserMessage;
import com.nordetra.fsapplication.mvp.repository.CommonRepository;
import com.nordetra.fsapplication.util.UmengAnalytics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Extends the framework BasePresenter, so mModel is the repository handed to super. No view
 * reference is kept here; each request finds its view through the message it was given.
 */
public class NoticePresenter extends BasePresenter<CommonRepository> {
    /**
     * Passed to every ErrorHandlingSubscriber created below, which is the only place this class
     * reads it.
     */
    protected RxErrorHandler mErrorHandler;

    public NoticePresenter(AppComponent appComponent) {
        // The repository is looked up by class from the component's repositoryManager and becomes
        // mModel through the BasePresenter constructor.
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        // Taken from the same AppComponent, so every request in this presenter reports failures to
        // one shared handler.
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Sends the follow request. Both outcomes carry arg1 14, so the view tells them apart only by
     * what. On success, the f_uid value from param goes to trackFollow after the view has the
     * message, so a follow is only tracked when the request succeeded.
     */
    public void addAttention(final Message msg, final CommonParam param){
        IView iView = msg.getTarget();
        // subscribeOn(Schedulers.io()) keeps the network call off the main thread, and
        // observeOn(mainThread) brings the callbacks back so the view can be updated from them.
        // as(iView.bindAutoDispose()) ties the subscription to the view's binding, so callbacks
        // stop once that binding disposes it. Every method below repeats this chain.
        this.mModel.addAttention(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(iView.bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ResponseBase>(this.mErrorHandler) {
            @Override
            public void onSuccess(ResponseBase data) {
                // what and arg1 must be set before handleMessageToTarget, because the view reads
                // these fields when the message is delivered.
                msg.what = 1001;
                msg.arg1 = 14;
                msg.handleMessageToTarget();
                UmengAnalytics.trackFollow(param.get("f_uid"));
            }

            @Override
            public void onError(Throwable t) {
                // super.onError runs before the message is sent, so the shared handler sees the
                // error before the view reacts to the 1002.
                super.onError(t);
                msg.what = 1002;
                msg.arg1 = 14;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Same shape as addAttention but with arg1 15 and no analytics call. The response body is
     * ignored, so only the outcome reaches the view.
     */
    public void delAttention(final Message msg, final CommonParam param){
        IView iView = msg.getTarget();
        this.mModel.delAttention(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(iView.bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ResponseBase>(this.mErrorHandler) {
            @Override
            public void onSuccess(ResponseBase data) {
                msg.what = 1001;
                msg.arg1 = 15;
                msg.handleMessageToTarget();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.arg1 = 15;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Deletes a post with arg1 16 on both outcomes. As in delAttention, nothing from the response
     * is put in obj, so obj keeps whatever the caller set.
     */
    public void delPost(final Message msg, final CommonParam param){
        IView iView = msg.getTarget();
        this.mModel.delPost(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(iView.bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ResponseBase>(this.mErrorHandler) {
            @Override
            public void onSuccess(ResponseBase data) {
                msg.what = 1001;
                msg.arg1 = 16;
                msg.handleMessageToTarget();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.arg1 = 16;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Precondition: the caller must put a Boolean in msg.obj before calling, because onError casts
     * and unboxes it, and a null or non-Boolean value would throw there. On success, that flag is
     * replaced with the response's error_msg field, so the view gets the server's message rather
     * than the flag.
     */
    public void delVideo(final Message msg, final CommonParam param){
        IView iView = msg.getTarget();
        this.mModel.delVideo(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(iView.bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ResponseBase>(this.mErrorHandler) {
            @Override
            public void onSuccess(ResponseBase data) {
                msg.what = 1001;
                // Overwrites the caller's Boolean. Only onSuccess does this, so onError can still
                // read the flag.
                msg.obj = data.error_msg;
                msg.arg1 = 17;
                msg.handleMessageToTarget();
            }

            @Override
            public void onError(Throwable t) {
                // msg.obj tells whether the failure is passed on to the view
                boolean isShowMsg = (Boolean)msg.obj;
                // When true, the error handler is skipped and the message goes to the view with
                // what set to 1002 and arg1 17. When false, the error goes to the shared handler
                // and the message is recycled without the view being told.
                if(isShowMsg){
                    msg.what = 1002;
                    msg.arg1 = 17;
                    msg.handleMessageToTarget();
                }else {
                    super.onError(t);
                    // With no handleMessageToTarget on this branch, the message is released here
                    // instead.
                    msg.recycle();
                }
            }
        });
    }

    /**
     * Unlike the other requests, the repository hands back Mony directly rather than wrapped in
     * ResponseBase, so the whole object becomes msg.obj. arg1 is never set, so the view receives
     * whatever arg1 the caller left in the message.
     */
    public void getMoneyNotice(final Message msg, final CommonParam param){
        IView iView = msg.getTarget();
        this.mModel.getMoneyNotice(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(iView.bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<Mony>(this.mErrorHandler) {
            @Override
            public void onSuccess(Mony data) {
                msg.what = 1001;
                msg.obj = data;
                msg.handleMessageToTarget();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // obj is not cleared on failure, so it still holds whatever the caller put in the
                // message.
                msg.what = 1002;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * Goes through the repository's sendCommnet. On success, obj is the CommentResult unwrapped
     * from data.data, and arg1 is 3 on both outcomes, so a view sharing its handler with other
     * calls can pick out comment replies.
     */
    public void sendComment(final Message msg, final CommonParam param){
        IView iView = msg.getTarget();
        this.mModel.sendCommnet(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(iView.bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ResponseBase<CommentResult>>(this.mErrorHandler) {
            @Override
            public void onSuccess(ResponseBase<CommentResult> data) {
                msg.what = 1001;
                msg.obj = data.data;
                msg.arg1 = 3;
                msg.handleMessageToTarget();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.arg1 = 3;
                msg.handleMessageToTarget();
            }
        });
    }

    /**
     * The list loaders from here down follow one pattern: obj gets data.data without any check, so
     * an empty or missing list reaches the view as it came, and arg1 is left untouched.
     */
    public void getNoticeCityHead(final Message msg,final CommonParam param){
        IView iView = msg.getTarget();
        this.mModel.getNoticeCityHead(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(iView.bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ResponseBase<List<CityHead>>>(this.mErrorHandler) {
            @Override
            public void onSuccess(ResponseBase<List<CityHead>> data) {
                msg.what = 1001;
                msg.obj = data.data;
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
     * Loads CommentDetail entries. The view gets the raw list in obj and must cope with it being
     * empty.
     */
    public void getNoticeComment(final Message msg,final CommonParam param){
        IView iView = msg.getTarget();
        this.mModel.getNoticeComment(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(iView.bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ResponseBase<List<CommentDetail>>>(this.mErrorHandler) {
            @Override
            public void onSuccess(ResponseBase<List<CommentDetail>> data) {
                msg.what = 1001;
                msg.obj = data.data;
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
     * Loads NoticeDiscloseItem entries on the same unwrap-and-forward path as the other list
     * loaders.
     */
    public void getNoticeDisclose(final Message msg,final CommonParam param){
        IView iView = msg.getTarget();
        this.mModel.getNoticeDisclose(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(iView.bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ResponseBase<List<NoticeDiscloseItem>>>(this.mErrorHandler) {
            @Override
            public void onSuccess(ResponseBase<List<NoticeDiscloseItem>> data) {
                msg.what = 1001;
                msg.obj = data.data;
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
     * Loads Love entries, with no arg1 code on either outcome.
     */
    public void getNoticeLove(final Message msg,final CommonParam param){
        IView iView = msg.getTarget();
        this.mModel.getNoticeLove(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(iView.bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ResponseBase<List<Love>>>(this.mErrorHandler) {
            @Override
            public void onSuccess(ResponseBase<List<Love>> data) {
                msg.what = 1001;
                msg.obj = data.data;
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
     * Loads MeetingList entries. Only what separates success from failure here.
     */
    public void getNoticeMeeting(final Message msg,final CommonParam param){
        IView iView = msg.getTarget();
        this.mModel.getNoticeMeeting(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(iView.bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ResponseBase<List<MeetingList>>>(this.mErrorHandler) {
            @Override
            public void onSuccess(ResponseBase<List<MeetingList>> data) {
                msg.what = 1001;
                msg.obj = data.data;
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
     * Loads MyFans entries; the list is passed to the view unchanged.
     */
    public void getNoticeMyFan(final Message msg,final CommonParam param){
        IView iView = msg.getTarget();
        this.mModel.getNoticeMyFan(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(iView.bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ResponseBase<List<MyFans>>>(this.mErrorHandler) {
            @Override
            public void onSuccess(ResponseBase<List<MyFans>> data) {
                msg.what = 1001;
                msg.obj = data.data;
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
     * Loads NoticePoliticsItem entries on the shared list path.
     */
    public void getNoticePolitics(final Message msg,final CommonParam param){
        IView iView = msg.getTarget();
        this.mModel.getNoticePolitics(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(iView.bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ResponseBase<List<NoticePoliticsItem>>>(this.mErrorHandler) {
            @Override
            public void onSuccess(ResponseBase<List<NoticePoliticsItem>> data) {
                msg.what = 1001;
                msg.obj = data.data;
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
     * arg1 is set to 11 only on success. onError leaves arg1 as the caller set it, so a view that
     * switches on arg1 sees the caller's value for a failed fetch, not 11.
     */
    public void getNoticeSet(final Message msg,final CommonParam param){
        IView iView = msg.getTarget();
        this.mModel.getNoticeSet(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(iView.bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ResponseBase<MsgSet>>(this.mErrorHandler) {
            @Override
            public void onSuccess(ResponseBase<MsgSet> data) {
                msg.what = 1001;
                msg.obj = data.data;
                // Differs from toggleNoticeSet's 12, so a view that issues both can tell a
                // settings fetch from a toggle reply on success.
                msg.arg1 = 11;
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
     * Returns a single NoticeMessage rather than a list, unlike getNoticeSystenm, so the view must
     * cast obj accordingly.
     */
    public void getNoticeSystemSecond(final Message msg,final CommonParam param){
        IView iView = msg.getTarget();
        this.mModel.getNoticeSystemSecond(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(iView.bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ResponseBase<NoticeMessage>>(this.mErrorHandler) {
            @Override
            public void onSuccess(ResponseBase<NoticeMessage> data) {
                msg.what = 1001;
                msg.obj = data.data;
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
     * List form of the system notices. The payload type in obj is List<NoticeMessage>, not one
     * message.
     */
    public void getNoticeSystenm(final Message msg,final CommonParam param){
        IView iView = msg.getTarget();
        this.mModel.getNoticeSystenm(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(iView.bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ResponseBase<List<NoticeMessage>>>(this.mErrorHandler) {
            @Override
            public void onSuccess(ResponseBase<List<NoticeMessage>> data) {
                msg.what = 1001;
                msg.obj = data.data;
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
     * Loads UserMessage entries and forwards data.data as obj, with arg1 untouched.
     */
    public void getNoticeUser(final Message msg,final CommonParam param){
        IView iView = msg.getTarget();
        this.mModel.getNoticeUser(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(iView.bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ResponseBase<List<UserMessage>>>(this.mErrorHandler) {
            @Override
            public void onSuccess(ResponseBase<List<UserMessage>> data) {
                msg.what = 1001;
                msg.obj = data.data;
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
     * Sends the settings toggle with arg1 12 on both outcomes. The response body is dropped, so
     * the view has to keep or reload its own settings state after a 1001.
     */
    public void toggleNoticeSet(final Message msg,final CommonParam param){
        IView iView = msg.getTarget();
        this.mModel.toggleNoticeSet(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(iView.bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ResponseBase>(this.mErrorHandler) {
            @Override
            public void onSuccess(ResponseBase data) {
                msg.what = 1001;
                msg.arg1 = 12;
                msg.handleMessageToTarget();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                msg.what = 1002;
                msg.arg1 = 12;
                msg.handleMessageToTarget();
            }
        });
    }

}
