/*
 * Connects views to a CommonRepository for profile, message and follow screens. Each public method
 * takes a Message whose target is an IView, starts one repository request, and reports back by
 * writing into that same Message. Every chain runs the request on the io scheduler, delivers its
 * result on the Android main thread and is bound to the view's lifecycle through bindAutoDispose.
 * On success the Message gets what = 1001 and usually a payload in obj. On failure it gets what =
 * 1002 after the shared RxErrorHandler path has seen the error, and many calls also tag arg1 with
 * a code from 11 to 15 that the view reads alongside what.
 */
package com.nordetra.fsapplication.mvp.presenter;

import com.nordetra.fsapplication.app.ErrorHandlingSubscriber;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.modle.IntroData;
import com.nordetra.fsapplication.mvp.modle.message.MessageContent;
import com.nordetra.fsapplication.mvp.modle.message.MyFans;
import com.nordetra.fsapplication.mvp.modle.message.MyFollwoContent;
import com.nordetra.fsapplication.mvp.modle.message.MyFollwow;
import com.nordetra.fsapplication.mvp.modle.mine.BrowseHistoryDayItem;
import com.nordetra.fsapplication.mvp.modle.personal.BlockList;
import com.nordetra.fsapplication.mvp.modle.personal.InviteBean;
import com.nordetra.fsapplication.mvp.modle.personal.MyAward;
import com.nordetra.fsapplication.mvp.modle.util.SubUtil;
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
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Holds no per-request state, so one instance can serve many calls, but each call keeps writing
 * into the Message it was given until its request finishes.
 */
public class PersonPresenter1 extends BasePresenter<CommonRepository> {
    /**
     * Every subscriber in this class is built with this handler, so each failure passes through
     * one shared handler before the callbacks below add their own fields.
     */
    private RxErrorHandler mErrorHandler;

    public PersonPresenter1(AppComponent component) {
        // The repository created here is handed to BasePresenter, which is where the inherited
        // mModel used by every method comes from.
        super(component.repositoryManager().createRepository(CommonRepository.class));
        mErrorHandler = component.rxErrorHandler();
    }

    /**
     * Loads notices with a fresh empty CommonParam, so the caller cannot pass filters; both paths
     * tag arg1 = 11.
     */
    public void getNotice(Message msg) {
        // If the message has no target, iView is null and the bindAutoDispose call below throws
        // before anything subscribes, so each caller must set the target first.
        IView iView = msg.getTarget();
        // Order matters: subscribeOn puts the request on an io thread, observeOn moves the
        // callbacks to the main thread so they may touch views, and the lifecycle binding disposes
        // the subscription when the view goes away, after which neither callback runs.
        mModel.getNotice(new CommonParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())//感知生命周期
                .subscribe(new ErrorHandlingSubscriber<MessageContent>(mErrorHandler) {
                    // super runs first so the shared error handling sees the throwable; obj is
                    // left as the caller set it, so the view gets no error detail here.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 11;
                        // Dispatch comes last, after every field is written, because the view
                        // reads what, arg1 and obj from this same object.
                        msg.handleMessageToTarget();
                    }

                    // Hands the whole MessageContent to the view rather than an unwrapped field.
                    @Override
                    public void onSuccess(MessageContent data) {
                        // msg is the caller's object captured by this subscriber; passing one
                        // Message to two calls at once lets the later callback overwrite the
                        // fields the earlier one set.
                        msg.what = 1001;
                        msg.obj = data;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Loads the fans list for the given param; success unwraps ResponseBase so obj is the
     * List<MyFans> itself and the view never sees the envelope.
     */
    public void getNoticeMyFan(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.getNoticeMyFan(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())//感知生命周期
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<MyFans>>>(mErrorHandler) {
                    // Same error shape as getNotice, also with arg1 = 11, so the two replies
                    // cannot be told apart on failure.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<MyFans>> data) {
                        // If the response has no data, obj becomes null while what is still 1001,
                        // so the view has to handle an empty result on the success path.
                        msg.obj = data.data;
                        msg.what = 1001;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Same shape as getNoticeMyFan, but MyFollwoContent is not wrapped in ResponseBase, so the
     * whole object goes into obj.
     */
    public void getMyFollow(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.getMyFollow(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())//感知生命周期
                .subscribe(new ErrorHandlingSubscriber<MyFollwoContent>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(MyFollwoContent data) {
                        msg.obj = data;
                        msg.what = 1001;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Marks notices as read and tags arg1 = 12 on both paths, which keeps its reply distinct from
     * the arg1 = 11 replies of getNotice and the list loads; success passes the whole
     * ResponseBase.
     */
    public void setNoticehadRead(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.setNoticehadRead(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())//感知生命周期
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 12;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase data) {
                        msg.obj = data;
                        msg.what = 1001;
                        msg.arg1 = 12;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Passes IntroData whole with arg1 = 11 on both paths, matching getNotice, so a view issuing
     * both on one target can only separate them by the type of obj on success.
     */
    public void getIntroData(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.getIntroData(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())//感知生命周期
                .subscribe(new ErrorHandlingSubscriber<IntroData>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(IntroData data) {
                        msg.obj = data;
                        msg.what = 1001;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Clears browse history; neither callback sets arg1, so the view sees whatever arg1 the
     * Message already held.
     */
    public void clearBrowseHistory(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.clearBrowseHistory(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())//感知生命周期
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    // Only what changes here; arg1 and obj keep the caller's values.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase data) {
                        // With the raw ResponseBase type the data field comes through without a
                        // type argument, so the view has to cast obj itself.
                        msg.obj = data.data;
                        msg.what = 1001;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Loads browse records as a List<BrowseHistoryDayItem>; the order of the three assignments in
     * onSuccess does not matter because nothing is dispatched until the last line.
     */
    public void getBrowseRecord(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.getBrowseRecord(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())//感知生命周期
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<BrowseHistoryDayItem>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<BrowseHistoryDayItem>> data) {
                        msg.what = 1001;
                        msg.arg1 = 11;
                        msg.obj = data.data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Deletes browse records; success tags arg1 = 12 but failure leaves arg1 untouched, so an
     * error reaches the view with whatever arg1 the caller had set.
     */
    public void delBrowseRecord(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.delBrowseRecord(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())//感知生命周期
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    // Reports failure with only what = 1002; a view that switches on arg1 will not
                    // match this reply against the success code 12.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase data) {
                        msg.what = 1001;
                        msg.obj = data.data;
                        msg.arg1 = 12;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Loads the block list; success puts the block field of BlockList into obj, not the BlockList
     * itself.
     */
    public void getBolckList(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.getBolckList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())//感知生命周期
                .subscribe(new ErrorHandlingSubscriber<BlockList>(mErrorHandler) {
                    // No arg1 here, while success tags arg1 = 11.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(BlockList data) {
                        msg.obj = data.block;
                        msg.what = 1001;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Unblocks a user; both paths tag arg1 = 13, a value no other method here uses, and success
     * passes the whole ResponseBase.
     */
    public void cancleBlockUser(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.cancleBlockUser(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())//感知生命周期
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 13;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase data) {
                        msg.what = 1001;
                        msg.arg1 = 13;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Blocks a user with arg1 = 12 on both paths, the same code as setNoticehadRead and
     * postInviteCode.
     */
    public void blockUser(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.blockUser(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())//感知生命周期
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 12;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase data) {
                        // obj is the response's error_msg field rather than its data, so the view
                        // receives that text even though the call succeeded.
                        msg.what = 1001;
                        msg.arg1 = 12;
                        msg.obj = data.error_msg;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Posts a message with the given param; arg1 = 11 on both paths and success passes the whole
     * ResponseBase.
     */
    public void leaveMsg(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.leaveMsg(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())//感知生命周期
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    // The only error path in this class that fills obj, with the throwable's
                    // message, which is null for exceptions created without one.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.obj = t.getMessage();
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase data) {
                        msg.obj = data;
                        msg.what = 1001;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Fetches the invite code with an empty CommonParam; success unwraps ResponseBase<InviteBean>
     * so obj is the InviteBean from data.
     */
    public void getInviteCode(Message msg) {
        IView iView = msg.getTarget();
        mModel.getInviteCode(new CommonParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())//感知生命周期
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<InviteBean>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<InviteBean> data) {
                        msg.what = 1001;
                        msg.obj = data.data;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Also sends an empty CommonParam, so nothing from the caller reaches the request; both paths
     * use arg1 = 12 and success passes the response's data field.
     */
    public void postInviteCode(Message msg) {
        IView iView = msg.getTarget();
        mModel.postInviteCode(new CommonParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())//感知生命周期
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 12;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase data) {
                        msg.what = 1001;
                        msg.obj = data.data;
                        msg.arg1 = 12;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Removes a follow; both paths tag arg1 = 15 and neither sets obj, so the reply carries only
     * the outcome, not which user was affected.
     */
    public void delAttention(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.delAttention(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())//感知生命周期
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 15;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase data) {
                        msg.what = 1001;
                        msg.arg1 = 15;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Adds a follow; param must hold "f_uid", which is read only after the view has been notified
     * of success. Both paths tag arg1 = 14.
     */
    public void addAttention(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.addAttention(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())//感知生命周期
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    // Failure skips the analytics call below, so only successful follows are
                    // recorded.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 14;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase data) {
                        msg.what = 1001;
                        msg.arg1 = 14;
                        msg.handleMessageToTarget();
                        // This is tracked only after a successful follow, and only after the view
                        // has already been told. The implicit String cast throws ClassCastException if "f_uid"
                        // holds anything other than a String, and by then the view has already
                        // seen 1001.
                        UmengAnalytics.trackFollow(param.get("f_uid"));
                    }
                });
    }

    /**
     * Loads award details; neither path sets arg1, and success unwraps ResponseBase<MyAward> so
     * obj is the MyAward from data.
     */
    public void getAwardDetail(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.getAwardDetail(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())//感知生命周期
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<MyAward>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<MyAward> data) {
                        msg.what = 1001;
                        msg.obj = data.data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Passes the SubUtil result whole, with arg1 = 11 on both paths.
     */
    public void getSubUtil(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.getSubUtil(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())//感知生命周期
                .subscribe(new ErrorHandlingSubscriber<SubUtil>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(SubUtil data) {
                        msg.what = 1001;
                        msg.arg1 = 11;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Loads the followed list and is the only method here that retries: RetryWithDelay(3, 2)
     * resubscribes a failing request up to three more times, two seconds apart, so the view sees
     * 1002 only after four failed attempts and about six seconds of waiting.
     */
    public void getMySub(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        // retryWhen sits before observeOn, so each retry resubscribes to the repository call on an
        // io thread and the main thread hears only the final outcome.
        mModel.getMySub(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())//感知生命周期
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<MyFollwow>>>(mErrorHandler) {
                    // Runs once, after the last retry has failed; errors from earlier attempts
                    // never reach this callback or the shared handler.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.arg1 = 11;
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    // Unwraps ResponseBase so obj is the List<MyFollwow> itself, tagged arg1 = 11
                    // like the other list loads.
                    @Override
                    public void onSuccess(ResponseBase<List<MyFollwow>> data) {
                        msg.what = 1001;
                        msg.arg1 = 11;
                        msg.obj = data.data;
                        msg.handleMessageToTarget();
                    }
                });
    }


}
