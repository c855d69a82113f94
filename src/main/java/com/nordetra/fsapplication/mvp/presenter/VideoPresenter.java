/*
 * Connects the short-video screens to ShortVideoRepository. Each public method takes a Message
 * whose target is a view, starts one repository request built from a CommonParam (or from
 * multipart parts), and reports the outcome by filling that same Message and calling
 * handleMessageToTarget. Every request runs on the RxJava io scheduler, delivers its callbacks on
 * the Android main thread, and is bound to the view's lifecycle through bindAutoDispose. Success
 * is marked with what = 1001 and a reported failure with what = 1002, and many methods also set
 * arg1 to a numeric tag the view can switch on. Most failure handlers first pass the error through
 * an ErrorHandlingSubscriber built on the shared mErrorHandler, then run their own handling.
 */
package com.nordetra.fsapplication.mvp.presenter;

import android.util.Log;

import com.nordetra.fsapplication.app.ErrorHandlingSubscriber;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.modle.PostRepEntity;
import com.nordetra.fsapplication.mvp.modle.ShareUrl;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.modle.comment.CommentList;
import com.nordetra.fsapplication.mvp.modle.reward.RewardHistoryList;
import com.nordetra.fsapplication.mvp.modle.video.SubscribeVideoListInfo;
import com.nordetra.fsapplication.mvp.modle.video.TopicVideo;
import com.nordetra.fsapplication.mvp.modle.video.VideoData;
import com.nordetra.fsapplication.mvp.modle.video.VideoDraft;
import com.nordetra.fsapplication.mvp.modle.video.VideoItem;
import com.nordetra.fsapplication.mvp.modle.video.VideoListInfo;
import com.nordetra.fsapplication.mvp.modle.video.VideoTopic;
import com.nordetra.fsapplication.mvp.repository.ShortVideoRepository;
import com.nordetra.fsapplication.tcvideo.data.TCConfig;
import com.nordetra.fsapplication.tcvideo.data.UploadSig;
import com.nordetra.fsapplication.util.UmengAnalytics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.ApiException;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Keeps no per-request state, so every reply lives only in the caller's Message. The callbacks
 * write what, obj and arg fields into the captured msg. Two requests in flight must therefore not
 * share one Message, or one reply overwrites the other's fields.
 */
public class VideoPresenter extends BasePresenter<ShortVideoRepository> {
    /**
     * The one RxErrorHandler from the app component, given to every ErrorHandlingSubscriber below
     * so that failures reach a common handler before the method-specific onError logic runs.
     */
    private RxErrorHandler mErrorHandler;

    /**
     * Gets ShortVideoRepository from the repository manager and passes it to BasePresenter, and
     * every method below reaches it as mModel; the error handler comes from the same component.
     */
    public VideoPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ShortVideoRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Fetches the TCConfig and, on success, puts only the unwrapped response.data into obj; no
     * arg1 tag is written on either path.
     */
    public void getTCConfig(Message msg, CommonParam param) {
        // The target view is read first because it supplies the lifecycle binding; the callbacks
        // then write into the same msg when the reply arrives.
        IView iView = msg.getTarget();
        mModel.getTCConfig(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<TCConfig>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // Calling super first lets the shared error handler react to the failure;
                        // the view then gets 1002, and obj keeps whatever the caller put there
                        // because failure does not clear it.
                        super.onError(t);
                        msg.what = 1002;
                        // Each reporting branch ends with handleMessageToTarget, which hands the
                        // filled message to the view it targets.
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<TCConfig> response) {
                        msg.what = 1001;
                        msg.obj = response.data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Deletes a video and, on success, passes the whole ResponseBase in obj rather than its data
     * field.
     */
    public void delVideo(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.delVideo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failure here is not reported to the view: msg is recycled instead of
                        // delivered, so the only reaction is the shared error handler's, and the
                        // caller must not go on using msg afterwards.
                        msg.recycle();
                    }

                    @Override
                    public void onSuccess(ResponseBase response) {
                        msg.what = 1001;
                        msg.obj = response;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Deletes one draft and tags both outcomes with arg1 = 1, so the view can match either reply
     * to this call.
     */
    public void delVideoDraft(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.delVideoDraft(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 1;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase response) {
                        msg.what = 1001;
                        // On success only the server's error_msg text reaches the view, not the
                        // response data.
                        msg.obj = response.error_msg;
                        msg.arg1 = 1;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Same reply shape as delVideoDraft but tagged arg1 = 2, which is the only thing that lets a
     * view using both tell this reply from delVideoDraft's.
     */
    public void emptyVideoDraft(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.emptyVideoDraft(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 2;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase response) {
                        msg.what = 1001;
                        msg.obj = response.error_msg;
                        msg.arg1 = 2;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Loads the draft list. On success obj is the List<VideoDraft> from response.data, and arg1 =
     * 11 is set on both outcomes.
     */
    public void getVideoDrafts(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.getVideoDrafts(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<VideoDraft>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<VideoDraft>> response) {
                        msg.what = 1001;
                        msg.obj = response.data;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Loads a VideoListInfo that arrives unwrapped rather than inside ResponseBase, so obj is the
     * whole result object.
     */
    public void getAllVideo(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        // Defaulting arg1 before the request lets a caller choose its own tag: a caller-set arg1 =
        // 3 comes back as 3, while an untouched 0 comes back as 11. Neither callback writes arg1,
        // so this value is delivered on both outcomes.
        if (msg.arg1 == 0) msg.arg1 = 11;
        mModel.getAllVideo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<VideoListInfo>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(VideoListInfo data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Success forces arg1 = 11, but onError leaves arg1 as the caller set it, so a failure can
     * arrive with a different tag than a success would.
     */
    public void getTopicVideo(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.getTopicVideo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<TopicVideo>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(TopicVideo data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Same reply pattern as getTopicVideo, except that the TopicVideo comes wrapped in
     * ResponseBase and only its data field is passed on.
     */
    public void getTopicDetail(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.getTopicDetail(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<TopicVideo>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<TopicVideo> response) {
                        msg.what = 1001;
                        msg.obj = response.data;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Loads further topics. Like getAllVideo, it defaults arg1 to 11 up front, and neither
     * callback changes it afterwards.
     */
    public void getMoreTopicVideo(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        if (msg.arg1 == 0) msg.arg1 = 11;
        mModel.getMoreTopicVideo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<ArrayList<VideoTopic>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<ArrayList<VideoTopic>> response) {
                        msg.what = 1001;
                        msg.obj = response.data;
                        // obj is the ArrayList<VideoTopic> from response.data; a null data field
                        // is delivered as a null obj with what = 1001.
                        msg.handleMessageToTarget();
                    }

                });
    }

    /**
     * Fetches VideoData returned unwrapped and tags both outcomes with arg1 = 11.
     */
    public void getShortVideoInfo(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.getShortVideoInfo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<VideoData>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // This handler does not call super.onError, so the shared error handler
                        // never sees these failures; only the view learns of them, through 1002.
                        msg.what = 1002;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(VideoData data) {
                        // A null result is only logged. The message still goes out as 1001 with a
                        // null obj, so the view must null-check obj on success.
                        if (data == null) {
                            Log.e("tag", "-------------------------null");
                        }
                        msg.what = 1001;
                        msg.obj = data;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Returns VideoData directly. arg1 is never written here, so the caller's own arg1 comes back
     * unchanged on both outcomes.
     */
    public void shortVideoDetail(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.shortVideoDetail(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<VideoData>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(VideoData data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Loads a CommentList and tags both outcomes with arg1 = 12.
     */
    public void getCommentList(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.getCommentList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<CommentList>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 12;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(CommentList data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.arg1 = 12;
                        // The total travels in arg2 through a narrowing int cast, so the view can
                        // read the count without unpacking obj. A null data would throw a
                        // NullPointerException here, inside onSuccess, before the view is
                        // notified.
                        msg.arg2 = (int) data.total;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Both outcomes are tagged arg1 = 11, and success passes the List<VideoItem> from
     * response.data.
     */
    public void getCollectShortVideo(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.getCollectShortVideo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<VideoItem>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<VideoItem>> response) {
                        msg.what = 1001;
                        msg.obj = response.data;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Same reply shape as getCollectShortVideo, with the list typed as ArrayList<VideoItem>; a
     * view handling both replies cannot tell them apart by arg1 alone.
     */
    public void getMyShortVideo(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.getMyShortVideo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<ArrayList<VideoItem>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<ArrayList<VideoItem>> response) {
                        msg.what = 1001;
                        msg.obj = response.data;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Both outcomes carry arg1 = 14, the same tag reportVideo uses. obj is never set, so the reply
     * holds no server data.
     */
    public void addAttention(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.addAttention(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 14;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase response) {
                        msg.what = 1001;
                        msg.arg1 = 14;
                        msg.handleMessageToTarget();
                        // Tracking runs after the view has been notified, so a failing cast here
                        // cannot stop the success reply. The implicit String cast throws ClassCastException if
                        // f_uid was stored as anything but a String.
                        String uid = param.get("f_uid");
                        UmengAnalytics.trackFollow(uid);
                    }

                });
    }

    /**
     * Tagged arg1 = 5 on both outcomes; on success obj holds the server's error_msg text rather
     * than data.
     */
    public void addShortVideoLike(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.addShortVideoLike(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 5;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase response) {
                        msg.what = 1001;
                        msg.obj = response.error_msg;
                        msg.arg1 = 5;
                        msg.handleMessageToTarget();
                    }

                });
    }

    /**
     * Writes no arg1 tag on either path; success passes the whole ResponseBase in obj.
     */
    public void addPraise(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.addPraise(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase response) {
                        msg.what = 1001;
                        msg.obj = response;
                        msg.handleMessageToTarget();
                    }

                });
    }

    /**
     * Tagged arg1 = 15 on both outcomes. As in addShortVideoLike, success forwards
     * response.error_msg rather than data.
     */
    public void addLikeComment(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.addLikeComment(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 15;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase response) {
                        msg.what = 1001;
                        msg.obj = response.error_msg;
                        msg.arg1 = 15;
                        msg.handleMessageToTarget();
                    }

                });
    }

    /**
     * Calls the repository's addCoolect and tags both outcomes with arg1 = 1, the same tag
     * delVideoDraft uses; success sets no obj.
     */
    public void coolect(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.addCoolect(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 1;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase response) {
                        msg.what = 1001;
                        msg.arg1 = 1;

                        msg.handleMessageToTarget();

                    }

                });
    }

    /**
     * Returns a ShareUrl unwrapped, passed in obj on success; both outcomes are tagged arg1 = 16.
     */
    public void addViews(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.addViews(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ShareUrl>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 16;
                        // Only ApiException failures fill arg2 from its code. For any other error, arg2 keeps
                        // whatever the caller put there, so the view cannot rely on arg2 alone to
                        // tell the two apart.
                        if (t instanceof ApiException) {
                            ApiException e = (ApiException) t;
                            msg.arg2 = e.code;
                        }
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ShareUrl data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.arg1 = 16;
                        msg.handleMessageToTarget();
                    }

                });
    }

    /**
     * Tags arg1 = 11 on both outcomes, unlike getTopicVideo, which tags only success; obj is the
     * unwrapped TopicVideo.
     */
    public void getTopicVideoList(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.getTopicVideoList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<TopicVideo>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(TopicVideo data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                });
    }

    /**
     * Writes no arg1 tag; success forwards the whole ResponseBase in obj, and failure sends 1002
     * with obj untouched.
     */
    public void reportPlayTime(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.reportPlayTime(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase response) {
                        msg.what = 1001;
                        msg.obj = response;
                        msg.handleMessageToTarget();
                    }

                });
    }

    /**
     * Success is tagged arg1 = 12, the tag getCommentList also uses. Failure leaves arg1
     * unchanged, and obj is never set on either path.
     */
    public void addAdvClick(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.addAdvClick(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase response) {
                        msg.what = 1001;
                        msg.arg1 = 12;
                        msg.handleMessageToTarget();
                    }

                });
    }

    /**
     * Success forwards the whole ResponseBase in obj. As in delVideo, failure recycles msg without
     * delivering it, so the view is never told.
     */
    public void reportShareVideo(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.reportShareVideo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.recycle();
                    }

                    @Override
                    public void onSuccess(ResponseBase response) {
                        msg.what = 1001;
                        msg.obj = response;
                        msg.handleMessageToTarget();
                    }

                });
    }

    /**
     * Tagged arg1 = 14 on both outcomes, a tag shared with addAttention; obj stays as the caller
     * left it.
     */
    public void reportVideo(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.reportVideo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 14;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase response) {
                        msg.what = 1001;
                        msg.arg1 = 14;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Takes multipart parts built by the caller instead of a CommonParam. Success passes the
     * UploadResult from response.data, and no arg1 tag is written.
     */
    public void uploadImage(Message msg, List<MultipartBody.Part> parts) {
        IView iView = msg.getTarget();
        mModel.uploadImage(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<UploadResult>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<UploadResult> response) {
                        msg.what = 1001;
                        msg.obj = response.data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Tagged arg1 = 2 on both outcomes, the same tag emptyVideoDraft uses; success sets no obj.
     */
    public void delCollect(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.delCollect(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 2;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase response) {
                        msg.what = 1001;
                        msg.arg1 = 2;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Calls the repository's sendCommnet. Both outcomes carry arg1 = 3, and success passes the
     * CommentResult from response.data.
     */
    public void sendComment(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.sendCommnet(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<CommentResult>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 3;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<CommentResult> response) {
                        msg.what = 1001;
                        msg.obj = response.data;
                        msg.arg1 = 3;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Success puts the unwrapped PostRepEntity in obj; no arg1 tag is written on either path.
     */
    public void publishVideo(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.publishVideo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<PostRepEntity>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // obj is set only for ApiException failures, to the exception message. Other
                        // failures leave obj as the caller set it, so the view must not assume obj
                        // is a String on 1002.
                        if (t instanceof ApiException) {
                            msg.obj = t.getMessage();
                        }
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(PostRepEntity data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Success forwards the whole ResponseBase in obj; no arg1 tag is written, and failure sends
     * 1002 with obj untouched.
     */
    public void blockUser(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.blockUser(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase response) {
                        msg.what = 1001;
                        msg.obj = response;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Success tags arg1 = 11 and passes the unwrapped SubscribeVideoListInfo, while failure keeps
     * the caller's arg1.
     */
    public void getSubscribeVideo(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.getSubscribeVideo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<SubscribeVideoListInfo>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(SubscribeVideoListInfo data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Unlike most ResponseBase calls here, success passes the whole
     * ResponseBase<RewardHistoryList> rather than its data field, so the view must unwrap it
     * itself.
     */
    public void getRewardHistory(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.getRewardHistory(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<RewardHistoryList>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<RewardHistoryList> response) {
                        msg.what = 1001;
                        msg.obj = response;
                        // arg1 = 20 is written nowhere else in this presenter, and only on
                        // success; a failure keeps the caller's arg1.
                        msg.arg1 = 20;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Fetches an UploadSig returned unwrapped. Success puts it in obj, and failure sends 1002
     * without touching obj or arg1.
     */
    public void getUploadSig(Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.getUploadSig(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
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
}
