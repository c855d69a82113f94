/*
 * Runs comment, activity, link, collection, shop URL, like, image upload, ad live, activity sign
 * and upload signature requests against a ChannelItemRepository, and reports each result by
 * changing the caller's Message in place. Each method subscribes the repository call on the IO
 * scheduler, observes it on the Android main thread and ties it to the target view's lifecycle
 * through bindAutoDispose. The ErrorHandlingSubscriber then sets what to 1001 in onSuccess or 1002
 * in onError, fills obj and calls handleMessageToTarget. Since what carries only those two values
 * for every method, most methods also write a fixed arg1 so the view can tell the replies apart.
 * getLinkDetail and getShopUrl write no arg1, and getActivityDetail writes it only on success.
 */
package com.nordetra.fsapplication.mvp.presenter;

import com.nordetra.fsapplication.app.ErrorHandlingSubscriber;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.modle.AdvLiveData;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.modle.ShopUrl;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.modle.card.BaseCard;
import com.nordetra.fsapplication.mvp.modle.comment.CommentList;
import com.nordetra.fsapplication.mvp.modle.group.ActionSignResult;
import com.nordetra.fsapplication.mvp.modle.group.ActivityInfo;
import com.nordetra.fsapplication.mvp.repository.ChannelItemRepository;
import com.nordetra.fsapplication.tcvideo.data.UploadSig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The base class stores the repository passed to super as mModel, which every request method below
 * uses.
 */
public class WebPresenter extends BasePresenter<ChannelItemRepository> {
    /**
     * Given to each ErrorHandlingSubscriber created here; being protected, subclasses can build
     * their own subscribers with it.
     */
    protected RxErrorHandler mErrorHandler;

    public WebPresenter(AppComponent appComponent) {
        // The repository manager builds the ChannelItemRepository from its class.
        super(appComponent.repositoryManager().createRepository(ChannelItemRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Both callbacks mark the reply with arg1 = 12. On success obj gets the whole CommentList and
     * arg2 the total, so the view can read the count without unpacking obj.
     */
    public void getCommentList(Message message, CommonParam param) {
        this.mModel.getCommentList(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(message.getTarget().bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<CommentList>(this.mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                // The inherited onError handles the throwable before the Message is filled and
                // sent.
                super.onError(t);
                message.what = 1002;
                message.arg1 = 12;
                message.handleMessageToTarget();
            }

            @Override
            public void onSuccess(CommentList data) {
                message.what = 1001;
                message.obj = data;
                message.arg1 = 12;
                // The cast narrows total to an int for arg2, since the Message fields it uses are
                // ints.
                message.arg2 = (int) data.total;
                message.handleMessageToTarget();
            }
        });
    }

    public void getActivityDetail(Message message, CommonParam param) {
        this.mModel.getActivityDetail(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(message.getTarget().bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ResponseBase<ActivityInfo>>(this.mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                message.what = 1002;
                message.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<ActivityInfo> responseBase) {
                message.what = 1001;
                message.obj = responseBase.data;
                // arg1 = 11 is written only here; on the error path arg1 keeps whatever value the
                // caller passed in.
                message.arg1 = 11;
                message.handleMessageToTarget();
            }
        });
    }

    /**
     * No arg1 is written on either path, so the reply carries only what the caller already put in
     * the Message.
     */
    public void getLinkDetail(Message message, CommonParam param) {
        this.mModel.getLinkDetail(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(message.getTarget().bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ResponseBase<BaseCard>>(this.mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                message.what = 1002;
                message.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<BaseCard> baseCardResponseBase) {
                message.what = 1001;
                message.obj = baseCardResponseBase.data;
                message.handleMessageToTarget();
            }
        });
    }

    public void coolect(Message message, CommonParam param) {
        // Neither callback sets obj; the view learns only the outcome, marked by arg1 = 1 on both
        // paths.
        this.mModel.addCoolect(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(message.getTarget().bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ResponseBase>(this.mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                message.what = 1002;
                message.arg1 = 1;
                message.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase responseBase) {
                message.what = 1001;
                message.arg1 = 1;
                message.handleMessageToTarget();
            }
        });
    }

    /**
     * Works like coolect but marks both replies with arg1 = 2, which lets the view tell a removal
     * reply from an add reply.
     */
    public void delCollect(Message message, CommonParam param) {
        this.mModel.delCollect(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(message.getTarget().bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ResponseBase>(this.mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                message.what = 1002;
                message.arg1 = 2;
                message.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase responseBase) {
                message.what = 1001;
                message.arg1 = 2;
                message.handleMessageToTarget();
            }
        });
    }

    /**
     * ShopUrl is not wrapped in ResponseBase, so the whole object goes to obj as received.
     */
    public void getShopUrl(Message message, CommonParam param) {
        this.mModel.getShopUrl(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(message.getTarget().bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ShopUrl>(this.mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                message.what = 1002;
                message.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ShopUrl data) {
                message.what = 1001;
                message.obj = data;
                message.handleMessageToTarget();
            }
        });
    }

    /**
     * arg1 = 3 marks both paths, but only success sets obj (the CommentResult); on error obj stays
     * as the caller left it.
     */
    public void sendComment(Message message, CommonParam param) {
        this.mModel.sendCommnet(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(message.getTarget().bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ResponseBase<CommentResult>>(this.mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                message.what = 1002;
                message.arg1 = 3;
                message.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<CommentResult> commentResultResponseBase) {
                message.what = 1001;
                message.obj = commentResultResponseBase.data;
                message.arg1 = 3;
                message.handleMessageToTarget();
            }
        });
    }

    public void addLikeComment(Message message, CommonParam param) {
        this.mModel.addLikeComment(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(message.getTarget().bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ResponseBase>(this.mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                message.what = 1002;
                message.arg1 = 15;
                message.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase responseBase) {
                message.what = 1001;
                // On success obj carries the response's error_msg text rather than a data payload.
                message.obj = responseBase.error_msg;
                message.arg1 = 15;
                message.handleMessageToTarget();
            }
        });
    }

    /**
     * Takes prepared multipart parts instead of a CommonParam.
     */
    public void upLoadImage(Message message, List<MultipartBody.Part> param) {
        IView iView = message.getTarget();
        // A nonzero arg1 from the caller is kept, so a caller passing 5 gets 5 back on both paths.
        // Only an unset arg1 of 0 falls back to 11, the same value getActivityDetail uses on
        // success.
        if (message.arg1 == 0) {
            message.arg1 = 11;
        }
        this.mModel.uploadImage(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(iView.bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ResponseBase<UploadResult>>(this.mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                message.what = 1002;
                message.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<UploadResult> responseBase) {
                message.what = 1001;
                message.obj = responseBase.data;
                message.handleMessageToTarget();
            }
        });
    }

    /**
     * arg1 = 110 marks both the success and the error reply.
     */
    public void getAdvLiveDetail(Message message, CommonParam param) {
        this.mModel.getAdvLiveDetail(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(message.getTarget().bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ResponseBase<AdvLiveData>>(this.mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                message.what = 1002;
                message.arg1 = 110;
                message.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ResponseBase<AdvLiveData> responseBase) {
                message.what = 1001;
                message.obj = responseBase.data;
                message.arg1 = 110;
                message.handleMessageToTarget();
            }
        });
    }

    public void activitySign(Message message, CommonParam param) {
        this.mModel.activitySign(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(message.getTarget().bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<ActionSignResult>(this.mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                message.what = 1002;
                message.arg1 = 14;
                // The error reply also passes the throwable's message text in obj, which is null
                // when the exception carries no message.
                message.obj = t.getMessage();
                message.handleMessageToTarget();
            }

            @Override
            public void onSuccess(ActionSignResult data) {
                message.what = 1001;
                message.obj = data;
                message.arg1 = 14;
                message.handleMessageToTarget();
            }
        });
    }

    public void getUploadSig(Message message, CommonParam param) {
        IView iView = message.getTarget();
        // Set before subscribing, so both callbacks deliver 16. Unlike upLoadImage, any value the
        // caller put in arg1 is replaced.
        message.arg1 = 16;
        this.mModel.getUploadSig(param).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(iView.bindAutoDispose()).subscribe(new ErrorHandlingSubscriber<UploadSig>(this.mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                message.what = 1002;
                message.handleMessageToTarget();
            }

            @Override
            public void onSuccess(UploadSig data) {
                message.what = 1001;
                // The UploadSig arrives unwrapped and goes to obj as received.
                message.obj = data;
                message.handleMessageToTarget();
            }
        });
    }
}
