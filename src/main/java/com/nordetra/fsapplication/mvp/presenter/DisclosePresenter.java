/*
 * Sends each disclosure-related request from a view to DiscloseRepository and reports the result
 * back through the caller's Message. Every public method takes the same path. It reads the view
 * from msg.getTarget(), subscribes to one repository call on the io scheduler, and switches to the
 * Android main thread. It binds the subscription to the view's lifecycle with AutoDispose, sets
 * msg.what to 1001 on success or 1002 on failure, and calls handleMessageToTarget() to hand the
 * message back. The methods share only mModel and mErrorHandler and need no call order. They
 * differ only in what they place in obj and whether they set arg1 or arg2.
 */
package com.nordetra.fsapplication.mvp.presenter;

import com.nordetra.fsapplication.app.ErrorHandlingSubscriber;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.modle.comment.CommentList;
import com.nordetra.fsapplication.mvp.modle.disclose.AskDiscloseResult;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseConfigInfo;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseDetailInfo;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseIndexInfo;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseItem;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseTagDetail;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseTagList;
import com.nordetra.fsapplication.mvp.modle.disclose.TopicDiscloseList;
import com.nordetra.fsapplication.mvp.modle.disclose.UploadVoiceResult;
import com.nordetra.fsapplication.mvp.repository.DiscloseRepository;
import com.nordetra.fsapplication.tcvideo.data.UploadSig;
import com.nordetra.fsapplication.util.UmengAnalytics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.MultipartBody;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The presenter keeps no per-request state: each call works only through the Message it is given,
 * so several requests can run at once as long as each has its own Message. If one Message is
 * passed to two overlapping calls, both callbacks write what and obj on the same object and the
 * view sees whichever finishes last.
 */
public class DisclosePresenter extends BasePresenter<DiscloseRepository> {
    /**
     * Taken once from the app component and given to every ErrorHandlingSubscriber this class
     * creates, so all requests here share one error handler.
     */
    private final RxErrorHandler mErrorHandler;

    public DisclosePresenter(AppComponent appComponent) {
        // The repository comes from the app-wide repository manager and is kept by BasePresenter
        // as mModel, which every method below calls into.
        super(appComponent.repositoryManager().createRepository(DiscloseRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * 获取爆料首页信息
     */
    public void getDiscloseIndexInfo(final Message msg, CommonParam params) {

        // msg must already have a target view; with a null target the chain fails at
        // view.bindAutoDispose() before anything is subscribed, and no reply is sent.
        final IView view = msg.getTarget();
        // subscribeOn runs the repository call on an io thread and observeOn moves both callbacks
        // to the main thread, so the view handles the Message on the UI thread. Because
        // AutoDispose is bound to the view, a response that arrives after the view's lifecycle
        // ends is dropped and no message is delivered.
        mModel.getDiscloseIndexInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<DiscloseIndexInfo>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        // The base subscriber's own error handling, set up with mErrorHandler,
                        // runs first; the view is told only after it returns.
                        super.onError(t);
                        // On failure obj is left as the caller set it, so the view must check what
                        // before reading obj.
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<DiscloseIndexInfo> data) {
                        msg.what = 1001;
                        // The whole ResponseBase goes into obj rather than its data field, so the
                        // view unwraps it itself; getDiscloseTagList and getDiscloseTagDetail
                        // instead pass data.data.
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });

    }

    /**
     * 获取爆料详情
     */
    public void getDiscloseDetail(final Message msg, CommonParam params) {

        final IView view = msg.getTarget();
        // Same flow as getDiscloseIndexInfo; on 1001 obj is a ResponseBase<DiscloseDetailInfo>,
        // and on 1002 obj is untouched.
        mModel.getDiscloseDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<DiscloseDetailInfo>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<DiscloseDetailInfo> data) {
                        msg.what = 1001;
                        // The view receives the wrapper, so it can read both the detail payload
                        // and any other fields of the response.
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * 获取喜欢的爆料
     */
    public void getLikeDisclose(final Message msg, CommonParam params) {

        final IView view = msg.getTarget();
        // On success obj holds ResponseBase<List<DiscloseItem>>, the same type that getSupplements
        // and getCollectDisclose deliver, so one handler can read all three replies.
        mModel.getLikeDisclose(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<DiscloseItem>>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<DiscloseItem>> data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * 新增点赞爆料评论
     */
    public void addLikeComment(final Message msg, CommonParam params) {

        final IView view = msg.getTarget();
        // The subscriber uses the raw ResponseBase type, so no payload type is declared for this
        // call.
        mModel.addLikeComment(params)
                .subscribeOn(Schedulers.io())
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
                        // Only the response's error_msg field reaches the view on success, so obj
                        // is a String (or null if the response had none) rather than a
                        // ResponseBase.
                        msg.obj = data.error_msg;
                        msg.handleMessageToTarget();
                    }
                });

    }



    /**
     * 获取爆料评论
     */
    public void getCommentList(final Message msg, CommonParam params) {

        final IView view = msg.getTarget();
        // Unlike most calls here, the repository yields CommentList directly rather than wrapped
        // in ResponseBase.
        mModel.getCommentList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<CommentList>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        // arg1 = 12 is set on both outcomes so a view routing several requests
                        // through one handler can tell this reply apart; sendComment uses 3,
                        // coolect 1 and delCollect 2.
                        msg.arg1 = 12;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess( CommentList data) {
                        msg.what = 1001;
                        msg.arg1 = 12;
                        msg.obj = data;
                        // arg2 carries the total so the view can read the count without casting
                        // obj. For example, a total of 37 arrives as arg2 = 37, and the (int) cast
                        // narrows whatever numeric type total has.
                        msg.arg2 = (int) data.total;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * 发送评论
     */
    public void sendComment(final Message msg, CommonParam params) {

        final IView view = msg.getTarget();
        // The repository method is named sendCommnet; this presenter method exposes it as
        // sendComment.
        mModel.sendCommnet(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<CommentResult>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        // arg1 = 3 marks the reply as a comment send on both outcomes.
                        msg.arg1 = 3;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<CommentResult> data) {
                        msg.what = 1001;
                        // Only the CommentResult inside the response goes to the view; if the
                        // response carries no data, obj is null even though what is 1001.
                        msg.obj = data.data;
                        msg.arg1 = 3;
                        msg.handleMessageToTarget();
                    }
                });

    }

    /**
     * 获取补充爆料
     */
    public void getSupplements(final Message msg, CommonParam params) {

        final IView view = msg.getTarget();
        // Same reply shape as getLikeDisclose: obj is the full ResponseBase<List<DiscloseItem>> on
        // success.
        mModel.getSupplements(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<DiscloseItem>>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<DiscloseItem>> data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * 获取爆料话题列表
     */
    public void getTopicDiscloseList(final Message msg, CommonParam params) {

        final IView view = msg.getTarget();
        // obj holds ResponseBase<TopicDiscloseList>, the same type getMyDisclose delivers.
        mModel.getTopicDiscloseList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<TopicDiscloseList>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<TopicDiscloseList> data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });

    }

    /**
     * 发布爆料
     */
    public void publishDisclose(final Message msg, CommonParam params) {

        final IView view = msg.getTarget();
        // The repository yields AskDiscloseResult itself, not a ResponseBase wrapper, and that
        // object goes straight into obj.
        mModel.publishDisclose(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<AskDiscloseResult>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        // Unlike most failure paths here, obj carries the throwable's message so
                        // the view can show why publishing failed. getMessage() can return null,
                        // so a 1002 reply may still have a null obj.
                        msg.obj = t.getMessage();
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(AskDiscloseResult data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });

    }

    /**
     * 获取爆料配置
     */
    public void getDiscloseConfig(final Message msg, CommonParam params) {

        final IView view = msg.getTarget();
        // The config response is handed over whole; nothing is cached here, so each call makes a
        // fresh request.
        mModel.getDiscloseConfig(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<DiscloseConfigInfo>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<DiscloseConfigInfo> data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();

                    }
                });

    }

    /**
     * 上传语音
     */
    public void uploadVoice(final Message msg, FormBody body) {

        final IView view = msg.getTarget();
        // Takes a ready FormBody instead of CommonParam; the caller builds the form fields and
        // this method only sends them.
        mModel.uploadVoice(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<UploadVoiceResult>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<UploadVoiceResult> data) {
                        msg.what = 1001;
                        // obj is the full ResponseBase<UploadVoiceResult>, while upLoadImage
                        // passes only data.data, so the view handles the two upload replies with
                        // different types.
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * 上传图片
     */
    public void upLoadImage(final Message msg, List<MultipartBody.Part> parts) {

        final IView view = msg.getTarget();
        // The parts list goes to the repository as given; the caller builds each
        // MultipartBody.Part.
        mModel.uploadImage(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<UploadResult>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<UploadResult> data) {
                        msg.what = 1001;
                        // Only the UploadResult payload reaches the view; a response without data
                        // gives obj = null alongside what = 1001.
                        msg.obj = data.data;
                        msg.handleMessageToTarget();
                    }
                });

    }

    /**
     * 搜索爆料
     */

    public void searchDisclose(final Message msg, CommonParam params) {

        final IView view = msg.getTarget();
        // Search results come back in the same ResponseBase<DiscloseIndexInfo> type as
        // getDiscloseIndexInfo, so the view can handle both replies the same way.
        mModel.searchDisclose(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<DiscloseIndexInfo>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<DiscloseIndexInfo> data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });
    }


    /**
     * 删除爆料
     */
    public void deleteDisclose(final Message msg, CommonParam params) {

        final IView view = msg.getTarget();
        // The raw ResponseBase is passed through in obj on success, and obj is left untouched on
        // failure.
        mModel.deleteDisclose(params)
                .subscribeOn(Schedulers.io())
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
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });
    }


    /**
     * 举报分享爆料
     */
    public void reportShareDisclose(final Message msg, CommonParam params) {

        final IView view = msg.getTarget();
        // Success passes the raw response on in obj.
        mModel.reportShareDisclose(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        // As in publishDisclose, the failure text goes into obj and may be null.
                        msg.obj = t.getMessage();
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 获取爆料标签列表
     */
    public void getDiscloseTagList(final Message msg, CommonParam params) {

        final IView view = msg.getTarget();
        // Same flow as the other list calls, but with a different payload handling in onSuccess.
        mModel.getDiscloseTagList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<DiscloseTagList>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<DiscloseTagList> data) {
                        msg.what = 1001;
                        // Only data.data reaches the view, so obj is a DiscloseTagList (or null),
                        // not a ResponseBase.
                        msg.obj = data.data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 获取爆料标签详情
     */
    public void getDiscloseTagDetail(final Message msg, CommonParam params) {

        final IView view = msg.getTarget();
        mModel.getDiscloseTagDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<DiscloseTagDetail>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<DiscloseTagDetail> data) {
                        msg.what = 1001;
                        // As with the tag list, obj is the unwrapped DiscloseTagDetail or null.
                        msg.obj = data.data;
                        msg.handleMessageToTarget();
                    }
                });
    }


    /**
     * 关注
     */
    public void addAttention(final Message msg, CommonParam params) {

        final IView view = msg.getTarget();
        // The follow request sends whatever params hold; the view gets only the outcome code.
        mModel.addAttention(params)
                .subscribeOn(Schedulers.io())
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
                        // No payload is attached for a follow, so obj keeps the caller's value and
                        // the view learns only success or failure.
                        msg.what = 1001;
                        msg.handleMessageToTarget();
                        // This runs only after the view has been notified. The implicit String cast assumes
                        // "f_uid" holds a String; any other type throws here, after the message
                        // has already been delivered. Params is read when the response arrives, so
                        // any change made to it after the request started is what gets tracked.
                        UmengAnalytics.trackFollow(params.get("f_uid"));

                    }
                });
    }

    /**
     * 取消关注
     */
    public void delAttention(final Message msg, CommonParam params) {

        final IView view = msg.getTarget();
        // The unfollow reply mirrors addAttention's, without the analytics step after success.
        mModel.delAttention(params)
                .subscribeOn(Schedulers.io())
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
                        // Unlike addAttention, nothing runs after the view is notified.
                        msg.what = 1001;
                        msg.handleMessageToTarget();
                    }
                });
    }


    /**
     * 收藏
     */
    public void coolect(final Message msg, CommonParam params) {

        final IView view = msg.getTarget();
        // The repository method is addCoolect; this method's name matches it as coolect.
        mModel.addCoolect(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        // arg1 = 1 tags a collect reply on both outcomes, and delCollect uses 2,
                        // so one handler can tell adding from removing.
                        msg.arg1 = 1;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase data) {
                        msg.what = 1001;
                        msg.arg1 = 1;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 取消收藏
     */
    public void delCollect(final Message msg, CommonParam params) {

        final IView view = msg.getTarget();
        mModel.delCollect(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        // arg1 = 2 tags an un-collect reply on both outcomes.
                        msg.arg1 = 2;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase data) {
                        msg.what = 1001;
                        msg.arg1 = 2;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 获取我的爆料
     */
    public void getMyDisclose(final Message msg, CommonParam params) {

        final IView view = msg.getTarget();
        // obj on success is ResponseBase<TopicDiscloseList>, matching getTopicDiscloseList.
        mModel.getMyDisclose(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<TopicDiscloseList>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<TopicDiscloseList> data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 获取我的收藏爆料
     */
    public void getCollectDisclose(final Message msg, CommonParam params) {

        final IView view = msg.getTarget();
        // obj on success is ResponseBase<List<DiscloseItem>>, matching getLikeDisclose and
        // getSupplements.
        mModel.getCollectDisclose(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<DiscloseItem>>>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<DiscloseItem>> data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });
    }


    /**
     * 获取上传签名
     */
    public void getUploadSig(final Message msg, CommonParam params) {

        final IView view = msg.getTarget();
        // UploadSig arrives unwrapped, with no ResponseBase around it, and the whole object goes
        // to the view in obj.
        mModel.getUploadSig(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<UploadSig>(mErrorHandler) {

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(UploadSig data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 添加点击广告
     */
    public void addAdvClick(final Message msg, CommonParam params) {

        final IView view = msg.getTarget();
        // The ad click is only recorded; no response data reaches the view, just the outcome code.
        mModel.addAdvClick(params)
                .subscribeOn(Schedulers.io())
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
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 屏蔽用户
     */
    public void blockUser(final Message msg, CommonParam params) {

        final IView view = msg.getTarget();
        // obj on success is the raw ResponseBase; on failure obj is not set.
        mModel.blockUser(params)
                .subscribeOn(Schedulers.io())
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
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });
    }


}
