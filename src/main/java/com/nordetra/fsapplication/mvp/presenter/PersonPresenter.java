/*
 * Sends the app's personal-area server requests through a CommonRepository and reports each result
 * to the calling view by filling in and delivering the Message it was handed. The request methods
 * share one path. They take the target view from the message and call the matching repository
 * method. They run the request on an IO thread, observe the result on the Android main thread and
 * bind the subscription to the view through bindAutoDispose. They then set what to 1001 on success
 * or 1002 on failure, sometimes tag arg1 and place a payload in obj, and call
 * handleMessageToTarget. The repository in mModel and the RxErrorHandler are the only state used
 * across requests, and each failure reaches the error-handling superclass before the view sees
 * 1002. A caller must pass a message whose target is set, and must not reuse one message for two
 * requests in flight, because both callbacks write the same what, arg1 and obj fields.
 */
package com.nordetra.fsapplication.mvp.presenter;

import com.nordetra.fsapplication.app.ErrorHandlingSubscriber;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.entity.PersonalWorksEntity;
import com.nordetra.fsapplication.mvp.modle.AppAgreement;
import com.nordetra.fsapplication.mvp.modle.ArticleList;
import com.nordetra.fsapplication.mvp.modle.ImgCode;
import com.nordetra.fsapplication.mvp.modle.LoginInfo;
import com.nordetra.fsapplication.mvp.modle.Mony;
import com.nordetra.fsapplication.mvp.modle.SessionId;
import com.nordetra.fsapplication.mvp.modle.ShopUrl;
import com.nordetra.fsapplication.mvp.modle.card.BaseCard;
import com.nordetra.fsapplication.mvp.modle.group.ActionItem;
import com.nordetra.fsapplication.mvp.modle.group.CollectAskItem;
import com.nordetra.fsapplication.mvp.modle.group.NewPostDetail;
import com.nordetra.fsapplication.mvp.modle.message.MessageContent;
import com.nordetra.fsapplication.mvp.modle.mine.MoreInfo;
import com.nordetra.fsapplication.mvp.modle.mine.MyActivityInfo;
import com.nordetra.fsapplication.mvp.modle.mine.MyComment;
import com.nordetra.fsapplication.mvp.modle.mine.MyVoteInfo;
import com.nordetra.fsapplication.mvp.modle.mine.PrizeItem;
import com.nordetra.fsapplication.mvp.modle.mine.UserAskList;
import com.nordetra.fsapplication.mvp.modle.personal.ActList;
import com.nordetra.fsapplication.mvp.modle.personal.AskAuthInfo;
import com.nordetra.fsapplication.mvp.modle.personal.InviteBean;
import com.nordetra.fsapplication.mvp.modle.personal.LikeComment;
import com.nordetra.fsapplication.mvp.modle.personal.LiveInfo;
import com.nordetra.fsapplication.mvp.modle.personal.MyAttentionInfo;
import com.nordetra.fsapplication.mvp.modle.personal.NewsInfo;
import com.nordetra.fsapplication.mvp.modle.personal.Order;
import com.nordetra.fsapplication.mvp.modle.personal.PhotoList;
import com.nordetra.fsapplication.mvp.modle.personal.PostList;
import com.nordetra.fsapplication.mvp.modle.personal.ProgramDetail;
import com.nordetra.fsapplication.mvp.modle.personal.ProgramItem;
import com.nordetra.fsapplication.mvp.modle.personal.SubscribeNews;
import com.nordetra.fsapplication.mvp.modle.personal.User;
import com.nordetra.fsapplication.mvp.modle.personal.UserTrendsInfo;
import com.nordetra.fsapplication.mvp.modle.personal.VoteList;
import com.nordetra.fsapplication.mvp.modle.tvlive.CollectLiveItem;
import com.nordetra.fsapplication.mvp.modle.tvlive.TvFmItem;
import com.nordetra.fsapplication.mvp.modle.video.VideoItem;
import com.nordetra.fsapplication.mvp.repository.CommonRepository;
import com.nordetra.fsapplication.util.UmengAnalytics;
import com.nordetra.fsapplication.ydzb.data.model.LiveAnchorLiveInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Uses CommonRepository as the presenter's model type, so mModel, filled by the superclass from
 * the repository passed to super, is the source of every request in this class; adding a request
 * means adding the method to CommonRepository first.
 */
public class PersonPresenter extends BasePresenter<CommonRepository> {

    /**
     * Taken once from the AppComponent and passed to every subscriber this class creates. Every
     * failure is therefore routed through the same handler before the view is told, and error
     * reporting stays configured in one place.
     */
    private RxErrorHandler mErrorHandler;

    /**
     * Asks the component's repository manager for the CommonRepository instead of constructing
     * one, and keeps the component's error handler. Both must be in place before any request
     * method runs, because each request dereferences mModel and mErrorHandler when it starts.
     */
    public PersonPresenter(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }


    /**
     * Fetches a NewsInfo for the given parameters and delivers the whole object as obj with what
     * 1001. Neither path writes arg1, so the view receives whatever arg1 the caller put on the
     * message before calling.
     */
    public void getPersonalNews(Message msg, CommonParam param) {
        // The target is read first because the subscription is bound to it. A message without a
        // target fails with a NullPointerException at the bindAutoDispose call, before the
        // callbacks are set up.
        IView rootView = msg.getTarget();
        // subscribeOn moves the repository call onto an IO thread, and observeOn brings both
        // callbacks back to the Android main thread. That is why the view's message handler may
        // update widgets directly when the message arrives.
        mModel.getPersonalNews(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<NewsInfo>(mErrorHandler) {
                    // super.onError runs first so the subscriber built on the shared error handler
                    // can react before the view sees 1002; obj is left as the caller set it.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(NewsInfo newsInfo) {
                        msg.what = 1001;
                        // All fields must be written before handleMessageToTarget, because the
                        // view reads them while handling the message inside that call.
                        msg.obj = newsInfo;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Loads a PhotoList and tags both outcomes with arg1 13. A view that shares one handler among
     * requests with other tags can pick this answer out: what 1001 with arg1 13 means obj is a
     * PhotoList. getMyArticles and getEditUerInfo also use 13, so a view calling those as well
     * needs another way to tell them apart.
     */
    public void getPhotos(Message msg, CommonParam param) {
        IView rootView = msg.getTarget();
        mModel.getPhotos(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<PhotoList>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        // Setting the tag on the failure path too means a view switching on arg1
                        // can route errors for this request the same way as successes.
                        msg.arg1 = 13;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(PhotoList photoList) {
                        msg.what = 1001;
                        msg.arg1 = 13;
                        msg.obj = photoList;

                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Loads a PostList. Only the success path sets arg1 to 12. On failure arg1 keeps the value the
     * caller gave the message, so a view that switches on arg1 for errors must set that value
     * itself before calling.
     */
    public void getPosts(Message msg, CommonParam param) {
        IView rootView = msg.getTarget();
        mModel.getPosts(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<PostList>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;

                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(PostList postList) {
                        msg.what = 1001;
                        // Example: on success the view gets what 1001, arg1 12 and obj holding the
                        // PostList; on failure it gets what 1002 and the caller's own arg1.
                        msg.arg1 = 12;
                        msg.obj = postList;

                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Unwraps the ResponseBase and passes only its data, a single PrizeItem, as obj. The
     * envelope's other fields, such as error_msg, never reach the view on this path.
     */
    public void getMyPrizeDetail(Message msg, CommonParam param) {
        IView rootView = msg.getTarget();
        mModel.getMyPrizeDetail(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<PrizeItem>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<PrizeItem> myPrize) {
                        msg.what = 1001;
                        // data is read without a null check, so if the response carries no data
                        // the view receives a null obj alongside what 1001.
                        msg.obj = myPrize.data;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Unwraps data the same way as getMyPrizeDetail, but here data is a List of PrizeItem. The
     * list is handed over as parsed, so an empty list arrives as 1001 with an empty obj rather
     * than as a failure.
     */
    public void getMyPrizeList(Message msg, CommonParam param) {
        IView rootView = msg.getTarget();
        mModel.getMyPrizeList(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<PrizeItem>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<PrizeItem>> myPrize) {
                        msg.what = 1001;
                        msg.obj = myPrize.data;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Fetches the AskAuthInfo and tags success with arg1 11. getAskInfo returns the same type
     * tagged 12, so a view calling both can route the answers by arg1. The failure path here sets
     * no arg1.
     */
    public void checkApplyStatus(Message msg, CommonParam param) {
        IView rootView = msg.getTarget();
        mModel.checkApplyStatus(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<AskAuthInfo>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(AskAuthInfo info) {
                        msg.what = 1001;
                        msg.obj = info;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Reads the profile through the repository's getUserInfo, the same call getUerInfo makes. Only
     * the user field of the LoginInfo is delivered as obj, with arg1 13. getUerInfo tags the same
     * data 11, which is how a view calling both tells them apart.
     */
    public void getEditUerInfo(Message msg, CommonParam param) {
        IView rootView = msg.getTarget();
        mModel.getUserInfo(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<LoginInfo>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        // The failure is delivered to the view as 1002, after the shared error
                        // handler has reacted.
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(LoginInfo userinfo) {
                        msg.what = 1001;
                        // Only the user field is forwarded; the rest of the LoginInfo is dropped,
                        // and a null user would pass through as obj with what 1001.
                        msg.obj = userinfo.user;
                        msg.arg1 = 13;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Sends an empty CommonParam, so the caller cannot add fields. It subscribes with the
     * library's ErrorHandleSubscriber and its onNext callback, not the onSuccess callback used by
     * the other requests.
     */
    public void getAppAgreement(Message msg) {
        IView rootView = msg.getTarget();
        mModel.getAppAgreement(new CommonParam()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandleSubscriber<AppAgreement>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onNext(AppAgreement item) {
                        // what is set to 1001 before the null check, but it only matters on the
                        // delivery branch.
                        msg.what = 1001;
                        // A null agreement never reaches the view: the message is recycled instead
                        // of delivered. In that case the view gets neither 1001 nor 1002 and must
                        // not wait for a reply.
                        if (item != null) {
                            msg.obj = item;
                            msg.handleMessageToTarget();
                        } else {
                            msg.recycle();
                        }
                    }
                });

    }


    /**
     * Delivers the List of LiveAnchorLiveInfo found in the response's data as obj. The
     * ResponseBase wrapper itself is dropped, so the server's message text is not available to the
     * view here.
     */
    public void getSubscribeHostList(Message msg, CommonParam param) {
        IView rootView = msg.getTarget();
        mModel.getSubscribeHostList(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<LiveAnchorLiveInfo>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<LiveAnchorLiveInfo>> info) {
                        msg.what = 1001;
                        msg.obj = info.data;

                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Takes no parameters from the caller and always sends a fresh CommonParam. The MessageContent
     * comes back whole as obj, with no arg1 tag on either path.
     */
    public void getNotice(Message msg) {
        IView rootView = msg.getTarget();

        mModel.getNotice(new CommonParam()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<MessageContent>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(MessageContent messageContent) {
                        msg.what = 1001;
                        msg.obj = messageContent;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Unwraps data to a List of ProgramItem for obj. The caller's params go to the repository
     * unchanged, so any paging values must already be in them.
     */
    public void getPersonalProgramList(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getPersonalProgramList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<ProgramItem>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<ProgramItem>> info) {
                        msg.what = 1001;
                        msg.obj = info.data;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Unlike most of the unwrapping methods here, obj is the whole ResponseBase of ProgramDetail,
     * not its data. The view must read data itself, and it also gets the envelope's other fields,
     * such as error_msg.
     */
    public void getPersonalProgramDetail(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getPersonalProgramDetail(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<ProgramDetail>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<ProgramDetail> info) {
                        msg.what = 1001;
                        // The envelope is forwarded as is; a view written against
                        // getPersonalProgramList's pattern and expecting a bare ProgramDetail
                        // would need to be changed.
                        msg.obj = info;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Passes the LiveInfo through unchanged as obj. Neither path writes arg1, so the view
     * separates this answer from others only by the message it built.
     */
    public void getPersonalLive(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getPersonalLive(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<LiveInfo>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(LiveInfo liveInfo) {
                        msg.what = 1001;
                        msg.obj = liveInfo;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * The only request here that takes a plain HashMap of String to String instead of a
     * CommonParam. The map goes to the repository as given, and the PersonalWorksEntity comes back
     * whole as obj.
     */
    public void getPersonalContentList(Message msg, HashMap<String, String> params) {
        IView rootView = msg.getTarget();
        mModel.getPersonalContentList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<PersonalWorksEntity>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(PersonalWorksEntity data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Delivers the ShopUrl object as obj. Reading the address out of it is left to the view, and
     * nothing here checks that it is present.
     */
    public void getShopUrl(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getShopUrl(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ShopUrl>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ShopUrl shopUrl) {
                        msg.what = 1001;
                        msg.obj = shopUrl;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * The success path carries no payload: obj keeps whatever the caller put there, so the view
     * should rely on what alone to learn the outcome of the follow request.
     */
    public void addAttention(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.addAttention(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase notice) {
                        msg.what = 1001;
                        msg.handleMessageToTarget();
                        // Tracking runs after the view has handled the message, so an exception
                        // thrown by the view's handler skips it. params must hold "f_uid" as a
                        // String, or the implicit String cast throws inside onSuccess.
                        UmengAnalytics.trackFollow(params.get("f_uid"));
                    }
                });

    }


    /**
     * Mirrors addAttention but makes no analytics call. The outcome of the removal is reported
     * only through what, and obj is not written on either path.
     */
    public void delAttention(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.delAttention(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase notice) {
                        msg.what = 1001;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Hands the raw ResponseBase back as obj on success, so the view can read the server's reply
     * fields from it directly, for example error_msg.
     */
    public void addPraise(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.addPraise(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase notice) {
                        msg.what = 1001;
                        msg.obj = notice;
                        msg.handleMessageToTarget();

                    }
                });

    }


    /**
     * Loads a Mony and sets arg1 12 on both paths before delivery. Unlike getPosts, the tag is
     * therefore reliable for failures too.
     */
    public void getMoneyNotice(Message msg, CommonParam param) {
        IView rootView = msg.getTarget();
        mModel.getMoneyNotice(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<Mony>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Example: a failure reaches the view as what 1002 with arg1 12, so a
                        // shared handler can still tell that the money request failed.
                        msg.what = 1002;
                        msg.arg1 = 12;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(Mony mony) {
                        msg.what = 1001;
                        msg.obj = mony;
                        msg.arg1 = 12;
                        msg.handleMessageToTarget();

                    }
                });

    }


    /**
     * Delivers only the vote field of the MyVoteInfo, not the whole object. The local name
     * userTrendsInfo has no bearing on the type that is actually received.
     */
    public void getMyVoteList(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getMyVoteList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<MyVoteInfo>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(MyVoteInfo userTrendsInfo) {
                        msg.what = 1001;
                        // If vote is null in the parsed result, the view receives 1001 with a null
                        // obj; no check is made here.
                        msg.obj = userTrendsInfo.vote;
                        msg.handleMessageToTarget();

                    }
                });

    }


    /**
     * Delivers the MoreInfo as obj, whole. The params are passed straight to the repository, so
     * which user it describes is set by the caller.
     */
    public void getUserMoreInfo(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getUserMoreInfo(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<MoreInfo>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(MoreInfo userTrendsInfo) {
                        msg.what = 1001;
                        msg.obj = userTrendsInfo;
                        msg.handleMessageToTarget();

                    }
                });

    }


    /**
     * Delivers the UserTrendsInfo as obj, whole. As with the other whole-object requests, no arg1
     * is written, so the caller's value stays.
     */
    public void getUserTrends(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getUserTrends(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<UserTrendsInfo>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(UserTrendsInfo userTrendsInfo) {
                        msg.what = 1001;
                        msg.obj = userTrendsInfo;
                        msg.handleMessageToTarget();

                    }
                });

    }


    /**
     * Reports the ResponseBase as obj after the vote deletion. deleteVote further down calls a
     * different repository method and sends no obj.
     */
    public void deleteMyVote(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.deleteMyVote(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase base) {
                        msg.what = 1001;
                        msg.obj = base;
                        msg.handleMessageToTarget();

                    }
                });

    }


    /**
     * Same shape as deleteMyVote, but for the repository's deleteAllList. Which entries are
     * removed depends only on the params the caller supplies; nothing is added here.
     */
    public void deleteAllList(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.deleteAllList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase base) {
                        msg.what = 1001;
                        msg.obj = base;
                        msg.handleMessageToTarget();

                    }
                });

    }


    /**
     * Shares the repository call with getEditUerInfo. obj is the user field of LoginInfo, and a
     * null user would reach the view as a null obj with what 1001.
     */
    public void getUerInfo(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getUserInfo(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<LoginInfo>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        // As in getEditUerInfo, a failure is delivered as 1002; success carries
                        // 1001 and arg1 11.
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(LoginInfo userInfoBeanBase) {
                        msg.what = 1001;
                        msg.obj = userInfoBeanBase.user;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Returns the full ResponseBase as obj, whereas blockUser returns only its error_msg text. The
     * two use different repository calls and hand the view different payload types.
     */
    public void commonBlockUser(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.commonBlockUser(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase base) {
                        msg.what = 1001;
                        msg.obj = base;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * On success obj is the response's error_msg string, not the response. The view can show it as
     * the server's reply text even though the call succeeded.
     */
    public void blockUser(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.blockUser(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase notice) {
                        msg.what = 1001;
                        // A view must cast obj to String here, while commonBlockUser's obj is a
                        // ResponseBase; mixing the two handlers would cause a ClassCastException
                        // in the view.
                        msg.obj = notice.error_msg;
                        msg.handleMessageToTarget();

                    }
                });

    }


    /**
     * Unwraps a UserAskList from data and tags success arg1 11. getAskLists uses the same tag and
     * the same type, so a view that calls both cannot separate them by arg1 alone.
     */
    public void getUserAnswerList(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getUserAnswerList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<UserAskList>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<UserAskList> liveInfo) {
                        msg.what = 1001;
                        msg.obj = liveInfo.data;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Delivers the List of SubscribeNews from data as obj. The failure path writes only what, so
     * obj still holds whatever the caller set.
     */
    public void getSubscribeNews(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getSubscribeNews(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<SubscribeNews>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<SubscribeNews>> notice) {
                        msg.what = 1001;
                        msg.obj = notice.data;
                        msg.handleMessageToTarget();
                    }
                });

    }


    public void checkVersion(Message msg) {
        msg.getTarget();

    }


    /**
     * Tags both outcomes with arg1 13 and delivers the article field of the ArticleList instead of
     * the wrapper itself.
     */
    public void getMyArticles(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getMyArticles(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ArticleList>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 13;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ArticleList articles) {
                        msg.what = 1001;
                        msg.arg1 = 13;
                        // Only the article field is forwarded, so other fields of the ArticleList
                        // are not available to the view.
                        msg.obj = articles.article;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Delivers the vote field of the VoteList as obj. getMyVoteList also sends a vote field but
     * from MyVoteInfo, so the two views must not assume the same element type.
     */
    public void getVoteLists(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getVoteLists(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<VoteList>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(VoteList voteList) {
                        msg.what = 1001;
                        msg.obj = voteList.vote;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Calls the repository's getCatLists with the caller's params and delivers the act field of
     * the returned ActList as obj.
     */
    public void getCatLists(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getCatLists(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ActList>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ActList actList) {
                        msg.what = 1001;
                        msg.obj = actList.act;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Delivers the act field of MyActivityInfo as obj. The parsed wrapper is dropped, and a null
     * act arrives as a null obj with what 1001.
     */
    public void getMyActivityList(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getMyActivityList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<MyActivityInfo>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(MyActivityInfo myActivityInfo) {
                        msg.what = 1001;
                        msg.obj = myActivityInfo.act;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Passes the ResponseBase back as obj. deleteActivity below goes through a different
     * repository call and leaves obj untouched.
     */
    public void deleteMyActivity(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.deleteMyActivity(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase model) {
                        msg.what = 1001;
                        msg.obj = model;
                        msg.handleMessageToTarget();

                    }
                });

    }


    /**
     * Success is signalled by what 1001 alone; obj keeps the caller's value. A view reusing a
     * message from an earlier request may still find old data there.
     */
    public void deleteActivity(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.deleteActivity(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase model) {
                        msg.what = 1001;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * The collection and like requests from here on share one pattern: unwrap the response's data
     * list into obj. Here the list holds ActionItem, the same element type getLikeActions
     * delivers, so one adapter can serve both.
     */
    public void getCollectActions(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getCollectActions(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<ActionItem>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<ActionItem>> listResponseBase) {
                        msg.what = 1001;
                        msg.obj = listResponseBase.data;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Delivers a List of CollectAskItem from data. getLikeAsk's request uses the same element type
     * but a raw success callback.
     */
    public void getCollectAsk(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getCollectAsk(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<CollectAskItem>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<CollectAskItem>> listResponseBase) {
                        msg.what = 1001;
                        msg.obj = listResponseBase.data;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Delivers a List of CollectLiveItem from data. Neither path sets arg1, so a view loading
     * several collections on one handler must route the answers itself.
     */
    public void getCollectLive(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getCollectLive(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<CollectLiveItem>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<CollectLiveItem>> listResponseBase) {
                        msg.what = 1001;
                        msg.obj = listResponseBase.data;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Delivers a List of TvFmItem from data. Only the unwrapped list reaches the view; the
     * envelope's message text is dropped.
     */
    public void getCollectTvLive(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getCollectTvLive(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<TvFmItem>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<TvFmItem>> listResponseBase) {
                        msg.what = 1001;
                        msg.obj = listResponseBase.data;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Delivers a List of BaseCard from data, the same card type that getLikeNews and getLinkDetail
     * return.
     */
    public void getCollectNews(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getCollectNews(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<BaseCard>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<BaseCard>> listResponseBase) {
                        msg.what = 1001;
                        msg.obj = listResponseBase.data;
                        msg.handleMessageToTarget();

                    }
                });

    }


    /**
     * Delivers a List of NewPostDetail from data, the element type that getLikePhoto and
     * getPersonalPostList also deliver.
     */
    public void getCollectPhote(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getCollectPhote(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<NewPostDetail>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<NewPostDetail>> listResponseBase) {
                        msg.what = 1001;
                        msg.obj = listResponseBase.data;
                        msg.handleMessageToTarget();

                    }
                });

    }


    /**
     * Delivers a List of VideoItem from data. The list is handed over as parsed, and an empty list
     * still counts as a 1001 success.
     */
    public void getLikeShortVideo(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getLikeShortVideo(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<VideoItem>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<VideoItem>> listResponseBase) {
                        msg.what = 1001;
                        msg.obj = listResponseBase.data;
                        msg.handleMessageToTarget();

                    }
                });

    }


    /**
     * Same as getCollectPhote but through the repository's getLikePhoto; obj is the List of
     * NewPostDetail from data.
     */
    public void getLikePhoto(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getLikePhoto(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<NewPostDetail>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<NewPostDetail>> listResponseBase) {
                        msg.what = 1001;
                        msg.obj = listResponseBase.data;
                        msg.handleMessageToTarget();

                    }
                });

    }


    /**
     * Same as getCollectNews but through getLikeNews; obj is the List of BaseCard from data.
     */
    public void getLikeNews(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getLikeNews(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<BaseCard>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<BaseCard>> listResponseBase) {
                        msg.what = 1001;
                        msg.obj = listResponseBase.data;
                        msg.handleMessageToTarget();

                    }
                });

    }


    /**
     * Same as getCollectActions but through getLikeActions; obj is the List of ActionItem from
     * data.
     */
    public void getLikeActions(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getLikeActions(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<ActionItem>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<ActionItem>> listResponseBase) {
                        msg.what = 1001;
                        msg.obj = listResponseBase.data;
                        msg.handleMessageToTarget();

                    }
                });

    }


    /**
     * Unlike the list requests around it, the MyAttentionInfo is delivered whole as obj, so the
     * view unpacks the list itself.
     */
    public void getMyAttentionList(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getMyAttentionList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<MyAttentionInfo>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(MyAttentionInfo myAttentionInfo) {
                        msg.what = 1001;
                        msg.obj = myAttentionInfo;
                        msg.handleMessageToTarget();

                    }
                });

    }


    /**
     * The success callback takes a raw ResponseBase, so data reaches obj without its List of
     * LikeComment type. The view has to cast obj itself.
     */
    public void getLikeComment(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getLikeComment(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<LikeComment>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase myAttentionInfo) {
                        msg.what = 1001;
                        // The value placed in obj is whatever data holds as parsed, typed here
                        // only as Object because of the raw parameter.
                        msg.obj = myAttentionInfo.data;
                        msg.handleMessageToTarget();

                    }
                });

    }


    /**
     * Also uses a raw ResponseBase in the success callback, so the List of CollectAskItem in data
     * reaches obj untyped and must be cast by the view.
     */
    public void getLikeAsk(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getLikeAsk(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<CollectAskItem>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase myAttentionInfo) {
                        msg.what = 1001;
                        msg.obj = myAttentionInfo.data;
                        msg.handleMessageToTarget();

                    }
                });

    }


    /**
     * Raw ResponseBase again: obj is data typed as Object, and the view must cast it back to a
     * List of MyComment.
     */
    public void getMyCommentList(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getMyCommentList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<MyComment>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase myComment) {
                        msg.what = 1001;
                        msg.obj = myComment.data;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Unwraps a single BaseCard from data rather than a list, even though the related collection
     * requests return lists of BaseCard.
     */
    public void getLinkDetail(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getLinkDetail(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<BaseCard>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<BaseCard> myComment) {
                        msg.what = 1001;
                        msg.obj = myComment.data;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Delivers a List of NewPostDetail from data as obj, typed through the callback's generic
     * parameter.
     */
    public void getPersonalPostList(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getPersonalPostList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<NewPostDetail>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<NewPostDetail>> myComment) {
                        msg.what = 1001;
                        msg.obj = myComment.data;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Reports the full ResponseBase as obj so the view can read the server's reply after posting
     * the message.
     */
    public void addProgramMessage(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.addProgramMessage(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase baseBean) {
                        msg.what = 1001;
                        msg.obj = baseBean;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Same shape as addProgramMessage but through deleteProgramMessage; obj is the full
     * ResponseBase on success.
     */
    public void deleteProgramMessage(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.deleteProgramMessage(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase baseBean) {
                        msg.what = 1001;
                        msg.obj = baseBean;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Passes the ResponseBase back as obj. The failure path writes only what, so the view cannot
     * tell from obj why the deletion failed.
     */
    public void delComment(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.delComment(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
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
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Success carries only what 1001; obj is left as the caller set it, unlike deleteMyVote, which
     * fills obj.
     */
    public void deleteVote(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.deleteVote(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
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
     * The only request that also talks to the view directly: each path calls showMessage with a
     * fixed text before delivering the message. The notice therefore appears even if the view's
     * handler ignores what.
     */
    public void delPost(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.delPost(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        // The notice is shown before handleMessageToTarget, so the view's handler
                        // runs after the text is already visible, and it should not show its own
                        // copy.
                        rootView.showMessage("删除失败");
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase result) {
                        msg.what = 1001;
                        msg.obj = result;
                        // obj still carries the ResponseBase, so the view can act on the reply as
                        // well as the notice.
                        rootView.showMessage("删除成功");
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Sends a fresh CommonParam and tags both paths with arg1 11. On success obj is the InviteBean
     * from data.
     */
    public void getInviteCode(Message msg) {
        IView rootView = msg.getTarget();
        mModel.getInviteCode(new CommonParam()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<InviteBean>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<InviteBean> result) {
                        msg.what = 1001;
                        msg.obj = result.data;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();

                    }
                });

    }


    /**
     * arg1 12 on both paths pairs this request with getInviteCode's 11, so one view can host both.
     * The callback takes a raw ResponseBase, so obj is data without its type.
     */
    public void postInviteCode(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.postInviteCode(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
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
     * Delivers only the code field of the ImgCode as obj, not the whole object, so the view must
     * know that field's type to use it.
     */
    public void getImageCode(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getImageCode(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ImgCode>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();

                    }

                    @Override
                    public void onSuccess(ImgCode result) {
                        msg.what = 1001;
                        msg.obj = result.code;
                        msg.handleMessageToTarget();

                    }
                });

    }


    /**
     * Delivers the SessionId from data as obj. Nothing is kept in the presenter, so the caller
     * must hold on to it if a later request needs it.
     */
    public void getMsgCode(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getMsgCode(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<SessionId>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<SessionId> result) {
                        msg.what = 1001;
                        msg.obj = result.data;
                        msg.handleMessageToTarget();

                    }
                });

    }


    /**
     * Calls the repository's updateUserinfo, spelled with a lower-case i, and returns the updated
     * User from data as obj.
     */
    public void updateUserInfo(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.updateUserinfo(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<User>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();

                    }

                    @Override
                    public void onSuccess(ResponseBase<User> result) {
                        msg.what = 1001;
                        msg.obj = result.data;
                        msg.handleMessageToTarget();

                    }
                });

    }


    /**
     * Delivers the AskAuthInfo with arg1 12 on success only. Paired with checkApplyStatus's 11,
     * this lets a view distinguish the two; on failure arg1 stays as the caller set it.
     */
    public void getAskInfo(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getAskInfo(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<AskAuthInfo>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(AskAuthInfo info) {
                        msg.what = 1001;
                        msg.obj = info;
                        msg.arg1 = 12;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Unwraps a UserAskList from data with arg1 11 on success, the same tag and type as
     * getUserAnswerList.
     */
    public void getAskLists(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.getAskLists(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<UserAskList>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<UserAskList> info) {
                        msg.what = 1001;
                        msg.obj = info.data;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();

                    }
                });

    }


    /**
     * Reports only what; obj is not written on either path, so the view learns nothing about the
     * click beyond success or failure.
     */
    public void addAdvClick(Message msg, CommonParam param) {
        IView rootView = msg.getTarget();
        mModel.addAdvClick(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase info) {
                        msg.what = 1001;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Hands the full ResponseBase to the view as obj on success. On failure only what changes, and
     * any follow-up after the account call is up to the view.
     */
    public void destroyAccount(Message msg, CommonParam param) {
        IView rootView = msg.getTarget();
        mModel.destroyAccount(param).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase info) {
                        msg.what = 1001;
                        msg.obj = info;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Returns the full ResponseBase as obj. The record to remove is identified only by the
     * caller's params.
     */
    public void deleteLiveRecord(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.deleteLiveRecord(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase notice) {
                        msg.what = 1001;
                        msg.obj = notice;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Takes no parameters: the repository's getOrders is called with a fresh CommonParam, and the
     * List of Order from data becomes obj.
     */
    public void getMyOrders(Message msg) {
        IView rootView = msg.getTarget();
        mModel.getOrders(new CommonParam()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<Order>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<Order>> ordersBean) {
                        msg.what = 1001;
                        msg.obj = ordersBean.data;
                        msg.handleMessageToTarget();
                    }
                });

    }


    /**
     * Sends an empty CommonParam. Success tags arg1 12 and passes error_msg as obj; failure leaves
     * arg1 unset.
     */
    public void sign(Message msg) {
        IView rootView = msg.getTarget();
        mModel.sign(new CommonParam()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase notice) {
                        msg.what = 1001;
                        msg.arg1 = 12;
                        // obj is the server's reply text, not a flag or the response, so the view
                        // treats any 1001 as signed in and may display the text.
                        msg.obj = notice.error_msg;
                        msg.handleMessageToTarget();
                    }
                });

    }


    public void isPhoneRegister(Message msg, CommonParam params) {
        IView rootView = msg.getTarget();
        mModel.isPhoneRegister(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(rootView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failure is delivered as 1002. When the lookup succeeds, obj is the
                        // server's error_msg text rather than a flag.
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase notice) {
                        msg.what = 1001;
                        msg.obj = notice.error_msg;
                        msg.handleMessageToTarget();
                    }
                });

    }


}
