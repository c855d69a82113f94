/*
 * Forwards each view request to one PoliticsNewRepository call and reports the outcome back
 * through the Message the view passed in. Every request method follows the same path: it takes the
 * target view from the message, calls the repository with the caller's arguments, runs the work on
 * the IO scheduler and delivers it on the Android main thread. It scopes the subscription with the
 * view's auto-dispose converter, then sets msg.what to 1001 on success or 1002 on failure and
 * hands the message back to its target. The only state kept across calls is the repository and the
 * error handler, both fixed in the constructor. Some methods also tag arg1 so one view can tell
 * replies apart, and the methods differ in what they put in obj: the whole reply, one field of it,
 * or nothing.
 */
package com.nordetra.fsapplication.mvp.presenter;

import com.nordetra.fsapplication.app.ErrorHandlingSubscriber;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.modle.comment.CommentList;
import com.nordetra.fsapplication.mvp.modle.politics.SubPoliticsInfo;
import com.nordetra.fsapplication.mvp.modle.politicsnew.AskPoliticsInfo;
import com.nordetra.fsapplication.mvp.modle.politicsnew.AskPoliticsResult;
import com.nordetra.fsapplication.mvp.modle.politicsnew.DepartmentDetailInfo;
import com.nordetra.fsapplication.mvp.modle.politicsnew.DepartmentRankInfo;
import com.nordetra.fsapplication.mvp.modle.politicsnew.DepartmentSpeaker;
import com.nordetra.fsapplication.mvp.modle.politicsnew.OnlineInterview;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsDepartmentList;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsDetail;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsHallInfo;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsHeader;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsItem;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsNewestInfo;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsSearchItem;
import com.nordetra.fsapplication.mvp.repository.PoliticsNewRepository;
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

/**
 * Holds no per-request state: each method's result lives only in the Message it reports through,
 * so several requests may be in flight at once without interfering here. mModel is typed as
 * PoliticsNewRepository through the BasePresenter type parameter, so each method calls the
 * matching repository method directly.
 */
public class PoliticsNewPresenter extends BasePresenter<PoliticsNewRepository> {
    /**
     * Comes from the same AppComponent as the repository and is given to each
     * ErrorHandlingSubscriber this class creates. Every onError override calls super.onError
     * before doing anything else, so this handler receives the failure before the view is sent its
     * 1002 message.
     */
    private final RxErrorHandler mErrorHandler;
    public PoliticsNewPresenter(AppComponent appComponent) {
        // The repository is created inline inside the super call because Java requires super(...)
        // to be the first statement of a constructor. Nothing can be computed and stored
        // beforehand.
        super(appComponent.repositoryManager().createRepository(PoliticsNewRepository.class));
        mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * Success carries no payload. The ResponseBase body is ignored, and obj, arg1 and arg2 keep
     * whatever the caller put in them, so the view learns only whether the follow request went
     * through.
     */
    public void addAttention(Message msg, CommonParam params) {
        // A null target fails with a NullPointerException when bindAutoDispose is called below,
        // before subscribe is reached. In that case the view receives neither 1001 nor 1002.
        IView view = msg.getTarget();
        // subscribeOn moves the repository work onto an IO thread, and observeOn brings onSuccess
        // and onError back to the main thread, where the view may update its widgets. The
        // converter from bindAutoDispose scopes the subscription to the view, so a reply arriving
        // after that scope ends may never turn into a message.
        mModel.addAttention(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase result) {
                        // 1001 marks success and 1002 marks failure in every method of this class.
                        // These are the only what codes a view receives from this presenter.
                        msg.what = 1001;
                        // params is read again after this line, inside the same callback. The
                        // follow tracking therefore uses whatever params holds when the reply
                        // arrives, not necessarily what it held when the request was made.
                        msg.handleMessageToTarget();
                        // Analytics are recorded only after the view has been told of success, and
                        // never on failure. The implicit String cast requires "f_uid" to hold a String or null.
                        // Any other type throws here, after the message has already gone out.
                        UmengAnalytics.trackFollow(params.get("f_uid"));
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The throwable itself is not put into the message, so the view gets only
                        // the 1002 code. obj keeps the caller's value, and any user-facing error
                        // handling happens in the base subscriber.
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Unlike most methods here, success puts only the response's error_msg field into obj, not the
     * whole ResponseBase. Nothing else from the body reaches the view.
     */
    public void addLikeComment(Message msg, CommonParam params) {
        IView view = msg.getTarget();
        mModel.addLikeComment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase result) {
                        msg.what = 1001;
                        // error_msg is copied as it stands. If the server sent none, obj is null
                        // even though what is 1001, so a view should check obj before using it.
                        msg.obj = result.error_msg;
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
     * The repository yields AskPoliticsResult directly, not a ResponseBase wrapper. On success
     * that object is passed whole as obj, and on failure obj is left as the caller set it.
     */
    public void askPolitics(Message msg, CommonParam params) {
        IView view = msg.getTarget();
        mModel.askPolitics(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<AskPoliticsResult>(mErrorHandler) {
                    @Override
                    public void onSuccess(AskPoliticsResult result) {
                        msg.what = 1001;
                        msg.obj = result;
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

    //收藏
    public void coolect(Message msg, CommonParam params) {
        // coolect calls the repository's addCoolect and ignores the ResponseBase body. It tags
        // both outcomes with arg1 = 1, and delCollect uses 2 and sendComment uses 3, so a view
        // issuing these requests together can tell the replies apart.
        IView view = msg.getTarget();
        mModel.addCoolect(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase result) {
                        msg.what = 1001;
                        // The same arg1 is set on failure below, so the tag identifies the
                        // request, not the outcome. For example, a failed coolect arrives as what
                        // 1002, arg1 1, and a successful delCollect arrives as what 1001, arg1 2.
                        msg.arg1 = 1;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 1;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Follows addAttention without the tracking step. Only the what code changes, and no arg1 tag
     * is set, so this reply looks the same as addAttention's apart from any fields the caller
     * preset on the message.
     */
    public void delAttention(Message msg, CommonParam params) {
        IView view = msg.getTarget();
        mModel.delAttention(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase result) {
                        // The ResponseBase is ignored here as well, so the view cannot read any
                        // server text from a successful removal.
                        msg.what = 1001;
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

    //取消收藏
    public void delCollect(Message msg, CommonParam params) {
        // Pairs with coolect: the ResponseBase body is also dropped, and both outcomes carry arg1
        // = 2 instead of 1.
        IView view = msg.getTarget();
        mModel.delCollect(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase result) {
                        msg.what = 1001;
                        msg.arg1 = 2;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 2;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Passes the whole ResponseBase<AskPoliticsInfo> as obj, so the view must unwrap the data
     * itself. The generic argument is erased at runtime, which makes the view's cast of obj
     * unchecked.
     */
    public void getAskPoliticsInfo(Message msg, CommonParam params) {
        IView view = msg.getTarget();
        mModel.getAskPoliticsInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<AskPoliticsInfo>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<AskPoliticsInfo> result) {
                        msg.what = 1001;
                        msg.obj = result;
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
     * Shares its reply type, a ResponseBase wrapping a PoliticsItem list, with getLikePolitics,
     * getMyPolitics, getReplyPolitics, getHotRateList and getDepartmentPolitics. None of these
     * sets arg1, so replies of the same type can only be told apart by the view's own bookkeeping.
     */
    public void getCollectPolitics(Message msg, CommonParam params) {
        IView view = msg.getTarget();
        mModel.getCollectPolitics(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<PoliticsItem>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<PoliticsItem>> result) {
                        msg.what = 1001;
                        msg.obj = result;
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

    //获取评论列表
    public void getCommentList(Message msg, CommonParam params) {
        // Tagged with arg1 = 12 on both outcomes. On success obj holds the CommentList and arg2
        // holds its total, so the count can be read without casting obj.
        IView view = msg.getTarget();
        mModel.getCommentList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<CommentList>(mErrorHandler) {
                    @Override
                    public void onSuccess(CommentList result) {
                        msg.what = 1001;
                        msg.obj = result;
                        msg.arg1 = 12;
                        // The (int) cast narrows total to fit arg2; for example, a total of 37
                        // arrives as arg2 37. On failure arg2 is not set and keeps the caller's
                        // value, so it is meaningful only alongside what 1001.
                        msg.arg2 = (int) result.total;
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

    /**
     * Delivers the same type as getPoliticsNotice, a ResponseBase of PoliticsHeader items, whole
     * in obj. The two methods differ only in which repository call they make.
     */
    public void getDepartmentNotice(Message msg, CommonParam params) {
        IView view = msg.getTarget();
        mModel.getDepartmentNotice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<PoliticsHeader>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<PoliticsHeader>> result) {
                        msg.what = 1001;
                        msg.obj = result;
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
     * On success the ResponseBase holding a PoliticsItem list goes to obj unchanged. Paging or
     * filtering is whatever params asks the repository for.
     */
    public void getDepartmentPolitics(Message msg, CommonParam params) {
        IView view = msg.getTarget();
        mModel.getDepartmentPolitics(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<PoliticsItem>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<PoliticsItem>> response) {
                        msg.what = 1001;
                        msg.obj = response;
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
     * Receives DepartmentRankInfo directly rather than wrapped in ResponseBase, and forwards it as
     * obj without inspecting it.
     */
    public void getDepartmentRank(Message msg, CommonParam params) {
        IView view = msg.getTarget();
        mModel.getDepartmentRank(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<DepartmentRankInfo>(mErrorHandler) {
                    @Override
                    public void onSuccess(DepartmentRankInfo data) {
                        msg.what = 1001;
                        msg.obj = data;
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
     * Passes the ResponseBase holding a DepartmentSpeaker list whole as obj. On failure only what
     * changes.
     */
    public void getDepartmentSpeaker(Message msg, CommonParam params) {
        IView view = msg.getTarget();
        mModel.getDepartmentSpeaker(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<DepartmentSpeaker>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<DepartmentSpeaker>> response) {
                        msg.what = 1001;
                        msg.obj = response;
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
     * Passes the ResponseBase holding a PoliticsItem list whole as obj. Its message is built the
     * same way as the other PoliticsItem list methods.
     */
    public void getHotRateList(Message msg, CommonParam params) {
        IView view = msg.getTarget();
        mModel.getHotRateList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<PoliticsItem>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<PoliticsItem>> result) {
                        msg.what = 1001;
                        msg.obj = result;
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

    //我的点赞
    public void getLikePolitics(Message msg, CommonParam params) {
        // Passes the ResponseBase holding a PoliticsItem list whole as obj. There is no arg1 tag,
        // so the view can tell this reply from other list replies only by its own request state.
        IView view = msg.getTarget();
        mModel.getLikePolitics(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<PoliticsItem>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<PoliticsItem>> result) {
                        msg.what = 1001;
                        msg.obj = result;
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

    public void getMyPolitics(Message msg, CommonParam params) {
        // Passes the ResponseBase holding a PoliticsItem list whole as obj. The list is taken from
        // the repository's getMyPolitics as returned.
        IView view = msg.getTarget();
        mModel.getMyPolitics(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<PoliticsItem>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<PoliticsItem>> result) {
                        msg.what = 1001;
                        msg.obj = result;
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
     * Receives PoliticsNewestInfo directly, not wrapped in ResponseBase, and forwards it as obj.
     */
    public void getNewestPoliticsList(Message msg, CommonParam params) {
        IView view = msg.getTarget();
        mModel.getNewestPoliticsList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<PoliticsNewestInfo>(mErrorHandler) {
                    @Override
                    public void onSuccess(PoliticsNewestInfo result) {
                        msg.what = 1001;
                        msg.obj = result;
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
     * Passes the ResponseBase holding an OnlineInterview list whole as obj. On failure obj keeps
     * whatever the caller set.
     */
    public void getOnlineInterview(Message msg, CommonParam params) {
        IView view = msg.getTarget();
        mModel.getOnlineInterview(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<OnlineInterview>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<OnlineInterview>> result) {
                        msg.what = 1001;
                        msg.obj = result;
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
     * Receives DepartmentDetailInfo directly and forwards it as obj. Which department it describes
     * depends only on params.
     */
    public void getPoliticsDepartmentDetail(Message msg, CommonParam params) {
        IView view = msg.getTarget();
        mModel.getPoliticsDepartmentDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<DepartmentDetailInfo>(mErrorHandler) {
                    @Override
                    public void onSuccess(DepartmentDetailInfo data) {
                        msg.what = 1001;
                        msg.obj = data;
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
     * Receives PoliticsDepartmentList directly, not wrapped, and forwards it as obj.
     */
    public void getPoliticsDepartmentList(Message msg, CommonParam params) {
        IView view = msg.getTarget();
        mModel.getPoliticsDepartmentList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<PoliticsDepartmentList>(mErrorHandler) {
                    @Override
                    public void onSuccess(PoliticsDepartmentList data) {
                        msg.what = 1001;
                        msg.obj = data;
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
     * Receives PoliticsHallInfo directly and forwards it as obj. Failure sends only the 1002 code.
     */
    public void getPoliticsHallInfo(Message msg, CommonParam params) {
        IView view = msg.getTarget();
        mModel.getPoliticsHallInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<PoliticsHallInfo>(mErrorHandler) {
                    @Override
                    public void onSuccess(PoliticsHallInfo data) {
                        msg.what = 1001;
                        msg.obj = data;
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
     * Passes the ResponseBase holding a PoliticsHeader list whole as obj, like
     * getDepartmentNotice.
     */
    public void getPoliticsNotice(Message msg, CommonParam params) {
        IView view = msg.getTarget();
        mModel.getPoliticsNotice(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<PoliticsHeader>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<PoliticsHeader>> result) {
                        msg.what = 1001;
                        msg.obj = result;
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

    //问政详情
    public void getPoliticsQuestionDetail(Message msg, CommonParam params) {
        // Passes the ResponseBase<PoliticsDetail> whole as obj, leaving the view to read its data
        // field. No arg1 tag is set.
        IView view = msg.getTarget();
        mModel.getPoliticsQuestionDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<PoliticsDetail>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<PoliticsDetail> response) {
                        msg.what = 1001;
                        msg.obj = response;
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

    //我的回复
    public void getReplyPolitics(Message msg, CommonParam params) {
        // Passes the ResponseBase holding a PoliticsItem list whole as obj. It uses the same
        // message layout as getMyPolitics and getLikePolitics.
        IView view = msg.getTarget();
        mModel.getReplyPolitics(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<PoliticsItem>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<PoliticsItem>> result) {
                        msg.what = 1001;
                        msg.obj = result;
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
     * Receives SubPoliticsInfo, a type from the politics package rather than politicsnew, directly
     * and forwards it as obj.
     */
    public void getSubPoliticsInfo(Message msg, CommonParam params) {
        IView view = msg.getTarget();
        mModel.getSubPoliticsInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<SubPoliticsInfo>(mErrorHandler) {
                    @Override
                    public void onSuccess(SubPoliticsInfo data) {
                        msg.what = 1001;
                        msg.obj = data;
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
     * Receives the UploadSig object directly and forwards it as obj. No arg1 tag is set, so it
     * shares its what codes with every other call here.
     */
    public void getUploadSig(Message msg, CommonParam params) {
        IView view = msg.getTarget();
        mModel.getUploadSig(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<UploadSig>(mErrorHandler) {
                    @Override
                    public void onSuccess(UploadSig data) {
                        msg.what = 1001;
                        msg.obj = data;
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
     * Uses a raw ResponseBase like the attention and collect calls, but forwards it as obj instead
     * of dropping it, so the view can read the server's reply to the rating.
     */
    public void ratePolitics(Message msg, CommonParam params) {
        IView view = msg.getTarget();
        mModel.ratePolitics(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase base) {
                        msg.what = 1001;
                        msg.obj = base;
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
     * Passes the ResponseBase holding a PoliticsSearchItem list whole as obj. Search terms travel
     * only in params.
     */
    public void searchPolitics(Message msg, CommonParam params) {
        IView view = msg.getTarget();
        mModel.searchPolitics(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<PoliticsSearchItem>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<PoliticsSearchItem>> response) {
                        msg.what = 1001;
                        msg.obj = response;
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
     * Calls the repository's sendCommnet and unwraps the reply, so obj receives base.data, the
     * CommentResult, not the ResponseBase. arg1 = 3 marks both outcomes.
     */
    public void sendComment(Message msg, CommonParam params) {
        IView view = msg.getTarget();
        mModel.sendCommnet(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<CommentResult>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<CommentResult> base) {
                        msg.what = 1001;
                        // If the reply carries no data, obj becomes null while what is still 1001,
                        // so a view must check obj before use.
                        msg.obj = base.data;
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
     * Unlike the other methods, this takes a list of MultipartBody.Part values rather than a CommonParam. The
     * list goes to the repository's uploadImage as given.
     */
    public void upLoadImage(Message msg, List<MultipartBody.Part> files) {
        // On success obj receives base.data, the UploadResult, unwrapped like sendComment. No arg1
        // tag is set, so this reply is told apart only by its contents or by the view's own state.
        IView view = msg.getTarget();
        mModel.uploadImage(files)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<UploadResult>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<UploadResult> base) {
                        msg.what = 1001;
                        msg.obj = base.data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Failure leaves obj as the caller set it, so a view must not read an
                        // UploadResult from a 1002 message.
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();

                    }
                });
    }
}
