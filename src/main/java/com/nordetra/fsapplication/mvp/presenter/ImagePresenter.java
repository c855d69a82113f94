/*
 * Passes view requests to a repository of network calls and reports each outcome back to the view
 * through the same Message the view supplied. Every public method takes the target view from the
 * message and starts one repository request on the io scheduler. It then switches to the Android
 * main thread, binds the subscription to the view's lifecycle, and subscribes an
 * ErrorHandlingSubscriber that shares the presenter's RxErrorHandler. On completion the method
 * sets what to 1001 for success or 1002 for failure, usually sets arg1 to a per-method code, and
 * for most successes puts the unwrapped payload in obj before handing the message to its target.
 * Some methods retry the request before they report a failure.
 */
package com.nordetra.fsapplication.mvp.presenter;

import com.nordetra.fsapplication.app.ErrorHandlingSubscriber;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.entity.PersonInfoEntity;
import com.nordetra.fsapplication.mvp.entity.SubscribeHomeEntity;
import com.nordetra.fsapplication.mvp.modle.AggrementData;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.modle.ImgCode;
import com.nordetra.fsapplication.mvp.modle.PostRepEntity;
import com.nordetra.fsapplication.mvp.modle.QiniuToken;
import com.nordetra.fsapplication.mvp.modle.SessionId;
import com.nordetra.fsapplication.mvp.modle.ShareUrl;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.modle.group.Askconfig;
import com.nordetra.fsapplication.mvp.modle.group.Askinfo;
import com.nordetra.fsapplication.mvp.modle.group.CityTopicList;
import com.nordetra.fsapplication.mvp.modle.group.NewPostDetailInfo;
import com.nordetra.fsapplication.mvp.modle.group.PlateInfoWrapper;
import com.nordetra.fsapplication.mvp.modle.mine.Filed;
import com.nordetra.fsapplication.mvp.modle.personal.User;
import com.nordetra.fsapplication.mvp.modle.share.ShareUploadResult;
import com.nordetra.fsapplication.mvp.repository.ChannelItemRepository;
import com.nordetra.fsapplication.tcvideo.data.UploadSig;
import com.nordetra.fsapplication.util.UmengAnalytics;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 图片
 */

public class ImagePresenter extends BasePresenter<ChannelItemRepository> {
    /**
     * Every subscriber created in this class receives this handler, so super.onError(e) in each
     * callback sends the failure through the app-wide handler before the view's message is
     * written.
     */
    protected RxErrorHandler mErrorHandler;

    /**
     * The repository is created once here and passed to BasePresenter, which exposes it as mModel,
     * so every request method below goes through this one ChannelItemRepository instance.
     */
    public ImagePresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(ChannelItemRepository.class));
        // Must be assigned in the constructor, because each method passes it to a new
        // ErrorHandlingSubscriber and none of them checks it for null.
        mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Uploads multipart parts and reports only whether the upload succeeded: onSuccess does not
     * set obj, so obj keeps whatever the caller put there. Both outcomes carry arg1 11, which
     * upLoadImage, getShareUrl and getSubAggrement also use, so a view that calls several of these
     * cannot tell the replies apart by arg1 alone.
     */
    public void uploadAvatar(final Message msg, List<MultipartBody.Part> body) {
        // msg must already have its target set, because that target supplies both the lifecycle
        // binding and the receiver of the reply. A message without a target throws a
        // NullPointerException at bindAutoDispose, before anything subscribes.
        IView iView = msg.getTarget(); ;
        mModel.uploadAvatar(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 自动管理ui生命周期，防止内存泄漏
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // super.onError(e) runs first so that the shared RxErrorHandler sees the
                        // failure; only after that is the message changed and dispatched. This
                        // order is the same in every method here.
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase result) {
                        msg.what = 1001;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }
                });
    }


    /**
     * Follows the same flow as uploadAvatar but unwraps the response: on success obj becomes
     * result.data, the UploadResult. On failure obj is left as the caller set it, so the view
     * should read obj only when what is 1001.
     */
    public void upLoadImage(final Message msg, List<MultipartBody.Part> body) {
        IView iView = msg.getTarget(); ;
        mModel.uploadImage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 自动管理ui生命周期，防止内存泄漏
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<UploadResult>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<UploadResult> result) {
                        msg.what = 1001;
                        msg.obj = result.data;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Passes the whole ShareUploadResult as obj rather than a wrapped data field. Code 17 is used
     * by no other method in this class, so arg1 alone identifies this reply.
     */
    public void uploadVideo(final Message msg, CommonParam body) {
        IView iView = msg.getTarget(); ;
        mModel.uploadVideo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 自动管理ui生命周期，防止内存泄漏
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ShareUploadResult>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 17;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ShareUploadResult result) {
                        msg.what = 1001;
                        msg.obj=result;
                        msg.arg1 = 17;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Reduces the ShareUrl response to its url field, so the view receives that value in obj and
     * never the response object itself.
     */
    public void getShareUrl(final Message msg, CommonParam body) {
        IView iView = msg.getTarget(); ;
        mModel.getShareUrl(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 自动管理ui生命周期，防止内存泄漏
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ShareUrl>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ShareUrl url) {
                        msg.what = 1001;
                        msg.obj = url.url;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * On success obj carries result.error_msg, not the CommentResult held in data, so the view
     * receives the server's message text and never the comment result. Code 3 is used only here.
     */
    public void sendComment(final Message msg, CommonParam body) {
        IView iView = msg.getTarget(); ;
        mModel.sendCommnet(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 自动管理ui生命周期，防止内存泄漏
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<CommentResult>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 3;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<CommentResult> result) {
                        msg.what = 1001;
                        msg.obj = result.error_msg;
                        msg.arg1 = 3;
                        msg.handleMessageToTarget();
                    }
                });
    }


    /**
     * Fetches a profile through getOtherUserInfo and passes the whole PersonInfoEntity as obj.
     * arg1 13 is also used by getReportList, checkSubNmae, answerInfo and addAsk.
     */
    public void getUserInfo(final Message msg, CommonParam body) {
        IView iView = msg.getTarget(); ;
        mModel.getOtherUserInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 自动管理ui生命周期，防止内存泄漏
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<PersonInfoEntity>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 13;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(PersonInfoEntity result) {
                        msg.what = 1001;
                        msg.obj = result;
                        msg.arg1 = 13;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Takes no request parameters and sends a new, empty CommonParam. On success obj is
     * result.data, a List of String, delivered with arg1 13.
     */
    public void getReportList(final Message msg) {
        IView iView = msg.getTarget(); ;
        mModel.getReportList(new CommonParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 自动管理ui生命周期，防止内存泄漏
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<String>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 13;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<String>> result) {
                        msg.what = 1001;
                        msg.obj = result.data;
                        msg.arg1 = 13;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Like answerInfo, addAsk and bindThirdAccount, this forwards the data of an untyped
     * ResponseBase, so obj is a plain Object and the view must cast it itself.
     */
    public void addReport(final Message msg, CommonParam body) {
        IView iView = msg.getTarget(); ;
        mModel.addReport(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 自动管理ui生命周期，防止内存泄漏
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 12;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase result) {
                        msg.what = 1001;
                        msg.obj = result.data;
                        msg.arg1 = 12;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Reports the follow result with arg1 14, and only the success path reaches the analytics
     * call. The subscriber captures body and reads it later on the main thread, so the caller must
     * not change its f_uid entry while the request is in flight.
     */
    public void addAttention(final Message msg, CommonParam body) {
        IView iView = msg.getTarget(); ;
        mModel.addAttention(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 自动管理ui生命周期，防止内存泄漏
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 14;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase result) {
                        msg.what = 1001;
                        msg.arg1 = 14;
                        msg.handleMessageToTarget();
                        // Reads "f_uid" from the same body that was sent. That entry must hold a
                        // String or be absent, which passes null. Any other type makes the implicit String cast
                        // throw inside onSuccess, after the view has already been notified.
                        UmengAnalytics.trackFollow(body.get("f_uid"));
                    }
                });
    }

    /**
     * Requests a code through getAskMsgCode and passes the SessionId from data to the view. arg1
     * 15 is shared with delAttention and getUploadSig.
     */
    public void getMsgCode(final Message msg, CommonParam body) {
        IView iView = msg.getTarget(); ;
        mModel.getAskMsgCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 自动管理ui生命周期，防止内存泄漏
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<SessionId>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 15;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<SessionId> result) {
                        msg.what = 1001;
                        msg.obj = result.data;
                        msg.arg1 = 15;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Counterpart of addAttention, but it reports with arg1 15 instead of 14 and records no
     * analytics event. obj is never written on either path.
     */
    public void delAttention(final Message msg, CommonParam body) {
        IView iView = msg.getTarget(); ;
        mModel.delAttention(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 自动管理ui生命周期，防止内存泄漏
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 15;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase result) {
                        msg.what = 1001;
                        msg.arg1 = 15;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Sends an empty CommonParam and passes only the token field of QiniuToken as obj. It shares
     * arg1 16 with getImageCode.
     */
    public void getQiNiuToken(final Message msg) {
        IView iView = msg.getTarget(); ;
        mModel.getQiNiuToken(new CommonParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 自动管理ui生命周期，防止内存泄漏
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<QiniuToken>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 16;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(QiniuToken result) {
                        msg.what = 1001;
                        msg.arg1 = 16;
                        msg.obj = result.token;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * First method here that retries. retryWhen sits after subscribeOn and before observeOn, so
     * each retry resubscribes to the repository call on the io scheduler, and only the final error
     * reaches onError on the main thread. RetryWithDelay(3, 2) allows up to 3 more attempts, 2
     * seconds apart. Example: if the server fails every time, the view receives 1002 after four
     * attempts and about six seconds of added delay.
     */
    public void getAskConfig(final Message msg, CommonParam body) {
        IView mView = msg.getTarget();
        mModel.getAskConfig(body)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<Askconfig>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 12;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<Askconfig> result) {
                        msg.what = 1001;
                        msg.obj = result.data;
                        msg.arg1 = 12;
                        msg.handleMessageToTarget();
                    }
                });
    }


    /**
     * Uses the same retrying chain as getAskConfig. obj is the Askinfo from data, and arg1 is 14,
     * which addAttention and checkName also use.
     */
    public void getAskInfo1(final Message msg, CommonParam body) {
        IView mView = msg.getTarget();
        mModel.getAskInfo1(body)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<Askinfo>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 14;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<Askinfo> result) {
                        msg.what = 1001;
                        msg.obj = result.data;
                        msg.arg1 = 14;
                        msg.handleMessageToTarget();
                    }
                });
    }


    /**
     * Does not retry. On success obj is the server's error_msg, as in sendComment, so on 1001 the
     * view reads message text from obj and data is ignored.
     */
    public void checkName(final Message msg, CommonParam body) {
        IView iView = msg.getTarget();
        mModel.checkName(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 14;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase result) {
                        msg.what = 1001;
                        msg.obj = result.error_msg;
                        msg.arg1 = 14;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Retries like getAskConfig but reports only the outcome: obj is not set on either path, so
     * the view learns the result solely from what.
     */
    public void checkSubNmae(final Message msg, CommonParam body) {
        IView mView = msg.getTarget();
        mModel.checkSubNmae(body)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 13;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase result) {
                        msg.what = 1001;
                        msg.arg1 = 13;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Unwraps CityTopicList to its topic field. arg1 19 is used by no other method in this class.
     */
    public void getTopicList(final Message msg, CommonParam body) {
        IView iView = msg.getTarget();
        mModel.getTopicList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<CityTopicList>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 19;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(CityTopicList result) {
                        msg.what = 1001;
                        msg.obj = result.topic;
                        msg.arg1 = 19;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /*
      * 获取图片验证码
      * */
    public void getImageCode(final Message msg, CommonParam body) {
        // Passes only the code field of ImgCode as obj. arg1 16 is shared with getQiNiuToken, so a
        // view that issues both sees the same arg1 for either reply.
        IView iView = msg.getTarget();
        mModel.getImageCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ImgCode>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 16;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ImgCode result) {
                        msg.what = 1001;
                        msg.obj = result.code;
                        msg.arg1 = 16;
                        msg.handleMessageToTarget();
                    }
                });
    }


    public void getSubAggrement(final Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        // A retried request whose whole AggrementData becomes obj on success. Both paths write
        // arg1 11 before dispatch, so the order of the field assignments in onError has no effect.
        mModel.getSubAggrement(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<AggrementData>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.arg1 = 11;
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(AggrementData bean) {
                        msg.what = 1001;
                        msg.arg1 = 11;
                        msg.obj = bean;
                        msg.handleMessageToTarget();
                    }
                });

    }



    public void getUploadSig(final Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        // Fetches an UploadSig without retrying and passes the object whole as obj, with arg1 15.
        mModel.getUploadSig(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<UploadSig>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 15;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(UploadSig bean) {
                        msg.what = 1001;
                        msg.obj = bean;
                        msg.arg1 = 15;
                        msg.handleMessageToTarget();
                    }
                });

    }

    public void getPlate(final Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        // Never writes arg1, so the reply carries whatever arg1 the caller put on msg; callers
        // that route replies by arg1 must set it before calling. On success obj is the plate field
        // of PlateInfoWrapper.
        mModel.getPlate(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<PlateInfoWrapper>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(PlateInfoWrapper bean) {
                        msg.what = 1001;
                        msg.obj = bean.plate;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * 获取主页
     */
    public void findMediaLook(final Message msg, String id) {
        IView iView = msg.getTarget();
        // arg1 is set once before subscribing, so both callbacks reuse 23 and neither writes it
        // again. It also means arg1 is already 23 on msg while the request is still pending.
        msg.arg1 = 23;
        // The String id goes straight to the repository without a CommonParam. Retries follow the
        // RetryWithDelay(3, 2) pattern described at getAskConfig.
        mModel.findMediaLook(id).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<SubscribeHomeEntity>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(SubscribeHomeEntity bean) {
                        msg.what = 1001;
                        msg.obj = bean;
                        msg.handleMessageToTarget();
                    }
                });

    }

    /**
     * sendApply, sendAskCompanyApply, sendAskPersonFisrstApply and sendAskPersonSecondApply differ
     * only in the repository call: each retries, reports with arg1 12 and never sets obj. Because
     * the request is resubscribed after an error, one submission can reach the server up to four
     * times.
     */
    public void sendApply(final Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.sendApply(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.arg1 = 12;
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase bean) {
                        msg.what = 1001;
                        msg.arg1 = 12;
                        msg.handleMessageToTarget();
                    }
                });

    }

    /**
     * Uses the same retrying, obj-free reply as sendApply, through sendAskCompanyApply.
     */
    public void sendAskCompanyApply(final Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.sendAskCompanyApply(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.arg1 = 12;
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase bean) {
                        msg.what = 1001;
                        msg.arg1 = 12;
                        msg.handleMessageToTarget();
                    }
                });

    }

    /**
     * Uses the same retrying, obj-free reply as sendApply, through sendAskPersonFisrstApply.
     */
    public void sendAskPersonFisrstApply(final Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.sendAskPersonFisrstApply(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.arg1 = 12;
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase bean) {
                        msg.what = 1001;
                        msg.arg1 = 12;
                        msg.handleMessageToTarget();
                    }
                });

    }

    /**
     * Uses the same retrying, obj-free reply as sendApply, through sendAskPersonSecondApply.
     */
    public void sendAskPersonSecondApply(final Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        mModel.sendAskPersonSecondApply(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.arg1 = 12;
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase bean) {
                        msg.what = 1001;
                        msg.arg1 = 12;
                        msg.handleMessageToTarget();
                    }
                });

    }

    /**
     * Does not retry. On success obj is the NewPostDetailInfo from data, and both paths use arg1
     * 12.
     */
    public void getNewPostDetail(final Message msg,CommonParam param){
        IView iView = msg.getTarget();
        mModel.getNewPostDetail(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<NewPostDetailInfo>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.arg1 = 12;
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<NewPostDetailInfo> bean) {
                        msg.what = 1001;
                        msg.arg1 = 12;
                        msg.obj = bean.data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Retried like getAskConfig. On success it forwards the untyped data as obj with arg1 13, so
     * the view must cast it.
     */
    public void answerInfo(final Message msg,CommonParam param){
        IView iView = msg.getTarget();
        mModel.answerInfo(param).subscribeOn(Schedulers.io())
                 .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.arg1 = 13;
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase bean) {
                        msg.what = 1001;
                        msg.arg1 = 13;
                        msg.obj = bean.data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Same chain and reply shape as answerInfo, through addAsk: it retries, uses arg1 13 and
     * forwards the untyped data on success.
     */
    public void addAsk(final Message msg,CommonParam param){
        IView iView = msg.getTarget();
        mModel.addAsk(param).subscribeOn(Schedulers.io())
                 .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.arg1 = 13;
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase bean) {
                        msg.what = 1001;
                        msg.arg1 = 13;
                        msg.obj = bean.data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Does not retry and carries no payload: only what and arg1 12 tell the view the outcome.
     */
    public void updateReadAuhtor(final Message msg,CommonParam param){
        IView iView = msg.getTarget();
        mModel.updateReadAuhtor(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.arg1 = 12;
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase bean) {
                        msg.what = 1001;
                        msg.arg1 = 12;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 发布新帖
     */
    public void sendPost(final Message msg,CommonParam param){
        // Passes the whole PostRepEntity as obj without retrying. arg1 18 is used by no other
        // method in this class.
        IView iView = msg.getTarget();
        mModel.sendPost(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<PostRepEntity>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.arg1 = 18;
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(PostRepEntity bean) {
                        msg.what = 1001;
                        msg.arg1 = 18;
                        msg.obj = bean;
                        msg.handleMessageToTarget();
                    }
                });
    }

    public void getFiledList(final Message msg, CommonParam param) {
        IView iView = msg.getTarget();
        // Retried like getAskConfig. On success obj is the List of Filed taken from data, with
        // arg1 12.
        mModel.getFiledList(param).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<Filed>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.arg1 = 12;
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<Filed>> filedList) {
                        msg.what = 1001;
                        msg.arg1 = 12;
                        msg.obj = filedList.data;
                        msg.handleMessageToTarget();
                    }
                });

    }

    /**
     * 绑定第三方账号与其他账号
     */
    public void bindThirdAccount(final Message msg, CommonParam param) {
        // Like getPlate, this leaves arg1 as the caller set it. On success obj is the untyped data
        // of the response; on failure obj is not touched.
        IView iView = msg.getTarget();
        mModel.bindThirdAccount(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase result) {
                        msg.what = 1001;
                        msg.obj = result.data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 修改用户信息
     */
    public void updateUserInfo(final Message msg, CommonParam param) {
        // The only method here that fills obj on failure: onError stores e.getMessage(), which is
        // null for exceptions created without a message, so the view should check obj before
        // showing it. On success obj is the User from data, and both paths use arg1 12.
        IView iView = msg.getTarget();
        mModel.updateUserinfo(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(iView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<User>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.obj=e.getMessage();
                        msg.arg1 = 12;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<User> user) {
                        msg.what = 1001;
                        msg.obj = user.data;
                        msg.arg1 = 12;
                        msg.handleMessageToTarget();
                    }
                });
    }



}
