/*
 * Runs the politics-section requests for a screen and reports each outcome back through the
 * Message the screen supplied. Every public method has the same shape: read the target view from
 * the Message, call the matching PoliticsRepository method, run it on the IO scheduler and observe
 * on the Android main thread, and bind the subscription with the target's bindAutoDispose. On
 * completion it sets msg.what to 1001 on success or 1002 on failure, may put a payload in obj and
 * a tag in arg1, and calls handleMessageToTarget. The only state is mModel from the base class and
 * mErrorHandler, both fixed at construction.
 */
package com.nordetra.fsapplication.mvp.presenter;

import com.nordetra.fsapplication.app.ErrorHandlingSubscriber;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.modle.LoginInfo;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.modle.comment.Comment;
import com.nordetra.fsapplication.mvp.modle.politics.DepartDetail;
import com.nordetra.fsapplication.mvp.modle.politics.DepartFile;
import com.nordetra.fsapplication.mvp.modle.politics.DepartList;
import com.nordetra.fsapplication.mvp.modle.politics.FileDetail;
import com.nordetra.fsapplication.mvp.modle.politics.ImageCode;
import com.nordetra.fsapplication.mvp.modle.politics.PoliticsChildData;
import com.nordetra.fsapplication.mvp.modle.politics.PoliticsDetail;
import com.nordetra.fsapplication.mvp.modle.politics.PoliticsHallResult;
import com.nordetra.fsapplication.mvp.modle.politics.PoliticsRank;
import com.nordetra.fsapplication.mvp.repository.PoliticsRepository;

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
 * 政务
 */

public class PoliticsPresenter extends BasePresenter<PoliticsRepository> {
    /**
     * Error handler taken from the app component and passed to the constructor of each subscriber
     * below; every onError calls super with the throwable before the message is rewritten and
     * sent.
     */
    private final RxErrorHandler mErrorHandler;

    /**
     * Asks the component's repository manager for a PoliticsRepository and hands it to
     * BasePresenter, which exposes it as mModel to every request method here.
     */
    public PoliticsPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(PoliticsRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Fetches one department's detail. The anonymous subscriber captures msg, which is why the
     * parameter is final: the same Message object the caller passed is filled in and sent back,
     * not a new one.
     */
    public void getDepartDetail(final Message msg, CommonParam param) {
        // The Message must already have a target, because it is dereferenced for bindAutoDispose
        // below; a Message without one throws before any request is made.
        IView target = msg.getTarget();

        // The request runs on the IO scheduler and the callbacks on the main thread, so
        // handleMessageToTarget always runs on the main thread; the auto-dispose binding ties the
        // subscription to the target's scope.
        mModel.getDepartDetail(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<DepartDetail>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // The base subscriber gets the error first, and only after it returns is
                        // the failure code written and the message sent.
                        super.onError(t);
                        msg.what = 1002;
                        // arg1 is 11 on both paths, so the receiver sees the same tag whether the
                        // detail arrived or not.
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(DepartDetail departDetail) {
                        msg.what = 1001;
                        // DepartDetail is passed on whole, not unwrapped from a ResponseBase as
                        // the file detail call below is.
                        msg.obj = departDetail;
                        msg.arg1 = 11;

                        msg.handleMessageToTarget();
                    }
                });

    }

    /**
     * Loads one department file's detail; the response is a ResponseBase and only its data field,
     * a FileDetail, reaches the view, tagged 11 on both paths like the department detail.
     */
    public void getDepartFileDetail (final Message msg, CommonParam param) {
        IView target = msg.getTarget();

        mModel.getDepartFileDetail(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<FileDetail>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<FileDetail> result) {
                        msg.what = 1001;
                        msg.obj = result.data;
                        msg.arg1 = 11;

                        msg.handleMessageToTarget();
                    }
                });

    }

    /**
     * Fetches a department's file list; on success obj holds result.data, the List of DepartFile.
     * arg1 is not written on either path, so it comes back as the caller set it.
     */
    public void getDepartFileList (final Message msg, CommonParam param) {
        IView target = msg.getTarget();

        mModel.getDepartFileList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<DepartFile>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<DepartFile>> result) {
                        msg.what = 1001;
                        msg.obj = result.data;

                        msg.handleMessageToTarget();
                    }
                });

    }

    /**
     * Takes nothing from the caller: a fresh empty CommonParam is sent, and the whole DepartList
     * response becomes obj.
     */
    public void getDepartList(final Message msg) {
        IView target = msg.getTarget();

        mModel.getDepartList(new CommonParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<DepartList>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(DepartList result) {
                        msg.what = 1001;
                        msg.obj = result;

                        msg.handleMessageToTarget();
                    }
                });

    }

    /**
     * The LoginInfo result is delivered whole; success also sets arg1 to 1, while the failure path
     * sets only what to 1002.
     */
    public void getPoliticsCheck(final Message msg, CommonParam param) {
        IView target = msg.getTarget();

        mModel.getPoliticsCheck(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<LoginInfo>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(LoginInfo result) {
                        msg.what = 1001;
                        msg.obj = result;
                        msg.arg1 = 1;

                        msg.handleMessageToTarget();
                    }
                });

    }

    /**
     * Delivers the PoliticsChildData response whole in obj, with no arg1 tag on either path.
     */
    public void getPoliticsChild(final Message msg, CommonParam param) {
        IView target = msg.getTarget();

        mModel.getPoliticsChild(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<PoliticsChildData>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(PoliticsChildData result) {
                        msg.what = 1001;
                        msg.obj = result;

                        msg.handleMessageToTarget();
                    }
                });

    }

    /**
     * Delivers the PoliticsHallResult whole in obj; the caller's param is sent to the repository
     * unchanged.
     */
    public void getPoliticsHallResult(final Message msg, CommonParam param) {
        IView target = msg.getTarget();

        mModel.getPoliticsHallResult(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<PoliticsHallResult>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(PoliticsHallResult result) {
                        msg.what = 1001;
                        msg.obj = result;

                        msg.handleMessageToTarget();
                    }
                });

    }

    /**
     * Like getDepartList, sends an empty CommonParam; the ranking list is unwrapped from
     * ResponseBase.data and tagged 11 on both outcomes.
     */
    public void getPoliticsRank (final Message msg) {
        IView target = msg.getTarget();

        mModel.getPoliticsRank(new CommonParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<PoliticsRank>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<PoliticsRank>> result) {
                        msg.what = 1001;
                        msg.obj = result.data;
                        msg.arg1 = 11;

                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * The subscriber uses a raw ResponseBase, so no payload type is checked; success passes the
     * whole response, not its data, with arg1 set to 3.
     */
    public void getPoliticsSms(final Message msg, CommonParam param) {
        IView target = msg.getTarget();

        mModel.getPoliticsSms(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase result) {
                        msg.what = 1001;
                        msg.obj = result;
                        msg.arg1 = 3;

                        msg.handleMessageToTarget();
                    }
                });

    }

    /**
     * Both outcomes carry arg1 = 13. On success obj is result.data, an untyped value because the
     * ResponseBase is raw, so the receiver must cast it.
     */
    public void getPoliticsaddSupport(final Message msg, CommonParam param) {
        IView target = msg.getTarget();

        mModel.getPoliticsaddSupport(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 13;

                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase result) {
                        msg.what = 1001;
                        msg.obj = result.data;
                        msg.arg1 = 13;

                        msg.handleMessageToTarget();
                    }
                });

    }

    /**
     * Returns an ImageCode delivered whole with arg1 = 5 on success; getphotoCheck below yields
     * the same type but tags it 2, which is how a receiver handling both can tell them apart.
     */
    public void getPoliticscheckSub(final Message msg, CommonParam param) {
        IView target = msg.getTarget();

        mModel.getPoliticscheckSub(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ImageCode>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ImageCode result) {
                        msg.what = 1001;
                        msg.obj = result;
                        msg.arg1 = 5;

                        msg.handleMessageToTarget();
                    }
                });

    }

    /**
     * Tagged 11 on both paths; on success obj is the raw response's data field.
     */
    public void getPoliticscommentSub(final Message msg, CommonParam param) {
        IView target = msg.getTarget();

        mModel.getPoliticscommentSub(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase result) {
                        msg.what = 1001;
                        msg.obj = result.data;
                        msg.arg1 = 11;

                        msg.handleMessageToTarget();
                    }
                });

    }

    /**
     * Only the outcome code is reported: on success the response is dropped and obj is not set
     * here, so it still holds whatever the caller put in the Message.
     */
    public void getPoliticsdoScore(final Message msg, CommonParam param) {
        IView target = msg.getTarget();

        mModel.getPoliticsdoScore(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase result) {
                        msg.what = 1001;

                        msg.handleMessageToTarget();
                    }
                });

    }

    /**
     * A page of Comment items unwrapped from ResponseBase.data, tagged 12 on both paths; the list
     * is passed on as received, with no special case for an empty page.
     */
    public void getPoliticspageWork(final Message msg, CommonParam param) {
        IView target = msg.getTarget();

        mModel.getPoliticspageWork(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<Comment>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 12;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<Comment>> result) {
                        msg.what = 1001;
                        msg.obj = result.data;
                        msg.arg1 = 12;

                        msg.handleMessageToTarget();
                    }
                });

    }

    /**
     * PoliticsDetail is unwrapped from data and tagged 11 on both paths. Five methods here use 11
     * (department detail, file detail, rank, comment submit and this one), so arg1 alone does not
     * tell those responses apart.
     */
    public void getPoliticsworkDetail(final Message msg, CommonParam param) {
        IView target = msg.getTarget();

        mModel.getPoliticsworkDetail(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<PoliticsDetail>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<PoliticsDetail> result) {
                        msg.what = 1001;
                        msg.obj = result.data;
                        msg.arg1 = 11;

                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * The ImageCode result is delivered whole with arg1 = 2 on success; the failure path sets only
     * what to 1002.
     */
    public void getphotoCheck(final Message msg, CommonParam param) {
        IView target = msg.getTarget();

        mModel.getphotoCheck(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ImageCode>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ImageCode result) {
                        msg.what = 1001;
                        msg.obj = result;
                        msg.arg1 = 2;

                        msg.handleMessageToTarget();
                    }
                });

    }

    /**
     * Sends the multipart parts to the repository's uploadImage as given, with no check on the
     * list here. The UploadResult from data becomes obj, and both paths carry arg1 = 4.
     */
    public void upLoadImage(final Message msg, List<MultipartBody.Part> parts) {
        IView target = msg.getTarget();

        mModel.uploadImage(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(target.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<UploadResult>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 4;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<UploadResult> result) {
                        msg.what = 1001;
                        msg.obj = result.data;
                        msg.arg1 = 4;

                        msg.handleMessageToTarget();
                    }
                });
    }

}
