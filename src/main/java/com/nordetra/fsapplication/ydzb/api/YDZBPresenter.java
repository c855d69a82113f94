/*
 * Wraps each back-end request of YDZBRepository so that its outcome comes back to the calling view
 * as a Message. Every public method takes a Message whose target is that view and runs the
 * repository call on the io scheduler. It delivers the callbacks on the Android main thread and
 * ties the subscription to the view through bindAutoDispose. It then sets what to 1001 on success
 * or 1002 on failure and calls handleMessageToTarget. What obj carries differs between methods:
 * the whole ResponseBase, its unwrapped data, a bare model object, or nothing. On failure only a
 * few methods fill obj or arg2. The only state kept across calls is mErrorHandler, and autoLogin
 * also writes the user's JSON into shared preferences.
 */
package com.nordetra.fsapplication.ydzb.api;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.nordetra.fsapplication.app.ErrorHandlingSubscriber;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.modle.ClassInfoEntity;
import com.nordetra.fsapplication.mvp.modle.ShopUrl;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.modle.live.DrawResult;
import com.nordetra.fsapplication.mvp.modle.live.DrwaInfo;
import com.nordetra.fsapplication.mvp.modle.live.GoodList;
import com.nordetra.fsapplication.mvp.modle.reward.RewardHistoryList;
import com.nordetra.fsapplication.ydzb.data.UserInfo;
import com.nordetra.fsapplication.ydzb.data.model.ApplyFailedReason;
import com.nordetra.fsapplication.ydzb.data.model.CreateRoomInfo;
import com.nordetra.fsapplication.ydzb.data.model.EnterRoomInfo;
import com.nordetra.fsapplication.ydzb.data.model.EvlopeInfo;
import com.nordetra.fsapplication.ydzb.data.model.GetEnvelopeConfig;
import com.nordetra.fsapplication.ydzb.data.model.GiveRedEnvelopeResult;
import com.nordetra.fsapplication.ydzb.data.model.HeartbeatInfo;
import com.nordetra.fsapplication.ydzb.data.model.IntimacyTask;
import com.nordetra.fsapplication.ydzb.data.model.LiveAgreement;
import com.nordetra.fsapplication.ydzb.data.model.LiveAnchorInfo;
import com.nordetra.fsapplication.ydzb.data.model.LiveAnchorLiveInfo;
import com.nordetra.fsapplication.ydzb.data.model.LiveHostInfo;
import com.nordetra.fsapplication.ydzb.data.model.LiveIndexInfo;
import com.nordetra.fsapplication.ydzb.data.model.LiveItemInfo;
import com.nordetra.fsapplication.ydzb.data.model.LivePushUrl;
import com.nordetra.fsapplication.ydzb.data.model.OldSearchItemEntity;
import com.nordetra.fsapplication.ydzb.data.model.RedEnvelopesResult;
import com.nordetra.fsapplication.ydzb.data.model.RewardRankList;
import com.nordetra.fsapplication.ydzb.data.model.UserBeansCount;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.ApiException;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Keeps no per-request state: each method holds its Message only inside the anonymous subscriber's
 * closure, so several requests can be in flight together as long as each is given its own Message;
 * two calls sharing one Message would both write what and obj on it.
 */
public class YDZBPresenter extends BasePresenter<YDZBRepository> {
    /**
     * Taken from the AppComponent once and passed to every ErrorHandlingSubscriber built below;
     * besides the repository inherited from BasePresenter, it is the only field the methods rely
     * on.
     */
    private RxErrorHandler mErrorHandler;

    public YDZBPresenter(AppComponent appComponent){
        // createRepository is asked for YDZBRepository by class and its result is cast before
        // BasePresenter receives it, so a repository manager that returned another type would fail
        // here at construction rather than on the first request; later calls reach this repository
        // as mModel.
        super((YDZBRepository) appComponent.repositoryManager().createRepository(YDZBRepository.class));
        // Read once in the constructor, so the presenter keeps the handler the component held at
        // that moment for all later subscribers.
        this.mErrorHandler = appComponent.rxErrorHandler();
    }

    /**
     * 用户登录
     */
    public void autoLogin(final Message msg) {
        // The target view is needed only to bind the subscription's lifetime here; the result
        // itself goes back through the Message, not through the view.
        IView view = msg.getTarget();
        // The only method that builds its own request parameters: a fresh CommonParam is sent
        // instead of a caller-supplied one. The call runs on the io scheduler, while both
        // callbacks run on the main thread, so a handler may touch views directly.
        mModel.autoLogin(new CommonParam()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<UserInfo>>(mErrorHandler){
                    @Override
                    public void onSuccess(ResponseBase<UserInfo> response) {
                        // what and obj are set first, the preferences write follows, and dispatch
                        // comes last, so a 1001 handler that reads pre_key_user_info already sees
                        // this login's data.
                        msg.what = 1001;
                        msg.obj = response;
                        // Only response.data is serialized by fastjson and stored as a string,
                        // while obj carries the whole ResponseBase; a reader of the preference
                        // therefore gets the user object without its wrapper.
                        me.jessyan.art.utils.SharedPrefsHelper.getInstance().putString("pre_key_user_info", JSON.toJSONString(response.data));
                        // JSON.toJSON builds a separate JSON tree of the same data just for this
                        // log line; nothing from it is stored.
                        Log.e("tag","----------------json " + JSON.toJSON(response.data));
                        msg.handleMessageToTarget();
                    }
                   @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs before the failure is written
                        // into the message and the preference.
                        super.onError(e);
                       msg.what = 1002;
                       // The same key is overwritten on failure, so a failed login does not leave
                       // the previous login's JSON behind; obj is never assigned on this path and
                       // keeps whatever the caller put there.
                       me.jessyan.art.utils.SharedPrefsHelper.getInstance().putString("pre_key_user_info","");
                       msg.handleMessageToTarget();
                   }
               });
    }

    /**
     * 创建直播间
     */
    public void createLiveRoom(final Message msg, CommonParam commonParam) {
        // As in every method here, the target is read before subscribing because bindAutoDispose
        // must be applied to the chain before subscribe.
        IView view = msg.getTarget();
        // The repository yields a CreateRoomInfo directly, not a ResponseBase, so a 1001 handler
        // casts obj straight to CreateRoomInfo.
        mModel.createLiveRoom(commonParam).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<CreateRoomInfo>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        msg.what = 1002;
                        // Only ApiException errors put their message in obj. For other Throwables, obj
                        // keeps the caller's value, so a 1002 handler cannot rely on obj being a
                        // String. super.onError is not called in this method.
                        if (e instanceof ApiException) {
                            msg.obj = e.getMessage();
                        }
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(CreateRoomInfo data) {
                        // The success path overwrites obj with the room info, replacing any error
                        // text a previous failure on the same Message may have left.
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 上报创建直播失败
     */
    public void creatLiveFailed(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // A report call whose result is a bare ResponseBase; both outcomes still notify the
        // target, so the caller can tell whether the report call itself went through.
        mModel.creatLiveFailed(commonParam).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler){
                    @Override
                    public void onError(Throwable e) {
                        // Failure changes only what; super.onError is not called and obj is left
                        // as it was.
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
     * 上报房间创建结果
     */
    public void reportCreateRoom(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // Handled exactly like creatLiveFailed: the raw ResponseBase goes into obj on 1001, and a
        // 1002 leaves obj untouched and skips super.onError.
        mModel.reportCreateRoom(commonParam).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler){
                    @Override
                    public void onError(Throwable e) {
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
     * 直播间心跳包
     */
    public void heartbeat(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // Each call makes one request and delivers one message; nothing in this method repeats it,
        // so any periodic sending is driven by the caller.
        mModel.heartbeat(commonParam).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<HeartbeatInfo>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // A failed heartbeat reports only what = 1002, with no error text and no
                        // call to super.onError.
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(HeartbeatInfo data) {
                        // obj is the HeartbeatInfo itself, not a ResponseBase around it.
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });
    }


    /**
     * 直播间心跳包
     */
    public void heartbeat2(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // Same handling and the same HeartbeatInfo type as heartbeat; only the repository method
        // differs, so one handler can process results from both.
        mModel.heartbeat2(commonParam).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<HeartbeatInfo>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(HeartbeatInfo data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 获取直播首页信息
     */
    public void getLiveIndexInfo(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // The LiveIndexInfo result is passed in obj without unwrapping, and failures bypass
        // super.onError.
        mModel.getLiveIndexInfo(commonParam).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<LiveIndexInfo>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(LiveIndexInfo data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 获取直播首页信息
     */
    public void getLiveIndexInfo2(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // Same flow and result type as getLiveIndexInfo, with a log line added on each path.
        mModel.getLiveIndexInfo2(commonParam).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<LiveIndexInfo>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // Only the error's message text is logged, not its stack trace;
                        // super.onError is not called here either.
                        Log.e("tag","-----------------fakled " + e.getMessage());
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(LiveIndexInfo data) {
                        // The success log carries no data from the result, only a marker that the
                        // call returned.
                        Log.e("tag","-----------------success");
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });
    }




    /**
     * 关闭直播间
     */
    public void closeLiveRoom(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // Closing reports a bare ResponseBase; a 1001 handler gets the whole response in obj and
        // must read any detail from it.
        mModel.closeLiveRoom(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler){
                    @Override
                    public void onError(Throwable e) {
                        // No super.onError and no obj change, so a 1002 here carries nothing
                        // beyond the code.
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
     * 退出直播间
     */
    public void exitLiveRoom(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // Same shape as closeLiveRoom, with the repository's exit call instead of its close call.
        mModel.exitLiveRoom(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler){
                    @Override
                    public void onError(Throwable e) {
                        // As with closing, failure changes only what.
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
     * 获取直播列表
     */
    public void getLiveList(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // On 1001 obj is the whole ResponseBase wrapping the list, so the handler takes
        // response.data itself, unlike upLoadImage and getClassByAnchor, which unwrap data before
        // dispatch.
        mModel.getLiveList(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<LiveItemInfo>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // A failed list request leaves obj as the caller set it, so a handler
                        // reused across pages should not read obj on 1002.
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<LiveItemInfo>> response) {
                        msg.what = 1001;
                        msg.obj = response;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 获取录播列表
     */
    public void getRecordList(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // Uses the same ResponseBase<List<LiveItemInfo>> type as getLiveList, so one cast and one
        // adapter path can serve both lists.
        mModel.getRecordList(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<LiveItemInfo>>>(mErrorHandler){
                    @Override
                    public void onError(Throwable e) {
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<LiveItemInfo>> response) {
                        msg.what = 1001;
                        msg.obj = response;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 进入直播间
     */
    public void enterLiveRoom(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // Shares the EnterRoomInfo result type with enterLiveRoom2; the two differ in the
        // repository call and in whether arg2 is filled on failure.
        mModel.enterLiveRoom(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<EnterRoomInfo>(mErrorHandler){
                    @Override
                    public void onError(Throwable e) {
                        // The message is copied into obj only for ApiException errors. Unlike
                        // enterLiveRoom2, arg2 is never touched.
                        if (e instanceof ApiException) {
                            msg.obj = e.getMessage();
                        }
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(EnterRoomInfo data) {
                        // On success obj is replaced by the EnterRoomInfo, so error text from an
                        // earlier failure on the same Message does not survive.
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });
    }
    /**
     * 进入直播间，失败时附带错误码
     */
    public void enterLiveRoom2(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // The failure path of this variant is the one to use when a caller must branch on the
        // server's error code rather than just its text.
        mModel.enterLiveRoom2(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<EnterRoomInfo>(mErrorHandler){
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            msg.obj = e.getMessage();
                            // arg2 takes the code of the ApiException, and obj takes its message. For
                            // any other Throwable, both arg2 and obj stay as the caller set them,
                            // so a stale arg2 can reach a 1002 handler.
                            msg.arg2 = ((ApiException) e).code;
                        }
                        // Example: an ApiException with code 7 and message "full" reaches the
                        // target as what 1002, arg2 7, obj "full"; any other Throwable reaches it
                        // as what 1002 with arg2 and obj unchanged.
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(EnterRoomInfo data) {
                        // arg2 is not cleared on success, so a value from an earlier failure stays
                        // on a reused Message.
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });
    }



    /**
     * 关注直播间主播
     */
    public void followAnchor(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // Follow and unfollow report through the same 1001 and 1002 codes, so a target that sends
        // both with the same handler cannot tell which one finished from what alone.
        mModel.followAnchor(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler){
                    @Override
                    public void onError(Throwable e) {
                        // Failure neither calls super.onError nor fills obj.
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
     * 取消关注直播间主播
     */
    public void deleteFollowAnchor(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // Mirror of followAnchor against the repository's unfollow call, with identical message
        // handling.
        mModel.deleteFollowAnchor(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler){
                    @Override
                    public void onError(Throwable e) {
                        // As in followAnchor, failure changes only what.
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
     * 获取推流地址
     */
    public void getLivePushUrl(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // LivePushUrl comes back unwrapped and goes into obj as is on success.
        mModel.getLivePushUrl(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<LivePushUrl>(mErrorHandler) {
                    @Override
                    public void onSuccess(LivePushUrl data) {
                        // Success does not call showMessage; only the failure path below shows
                        // text through the view.
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first. Then the error text is shown through the same
                        // view that receives the message, and it is also put in obj. This is the
                        // one method that fills obj for every kind of Throwable, not only ApiException.
                        super.onError(e);
                        Log.e("tag","---------------" + e.getMessage());
                        view.showMessage(e.getMessage());
                        msg.what = 1002;
                        msg.obj = e.getMessage();
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 查询是否可以进入直播间
     */
    public void canEnter(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // The ResponseBase is passed along unread, so any decision about entering is made by the
        // target from obj; this method itself applies no check.
        mModel.canEnter(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler){
                    @Override
                    public void onError(Throwable e) {
                        // A failure skips super.onError and leaves obj as set by the caller.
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
     * 获取用户的豆数量
     */
    public void getUserBeansCount(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // The bean count arrives as a UserBeansCount object and goes into obj without a wrapper.
        mModel.getUserBeansCount(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<UserBeansCount>(mErrorHandler){
                    @Override
                    public void onError(Throwable e) {
                        // Failure carries no text, unlike getRedEnvelopes, which copies an
                        // ApiException message.
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(UserBeansCount data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 获取红包
     */
    public void getRedEnvelopes(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // The RedEnvelopesResult goes into obj on success; super.onError is not called on either
        // path.
        mModel.getRedEnvelopes(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<RedEnvelopesResult>(mErrorHandler){
                    @Override
                    public void onError(Throwable e) {
                        msg.what = 1002;
                        // For ApiException errors obj becomes the error text. For any other failure only
                        // what changes.
                        if (e instanceof ApiException){
                            msg.obj = e.getMessage();
                        }
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(RedEnvelopesResult data) {
                        // Success replaces any error text an earlier failure put into obj.
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 发红包
     */
    public void giveRedEnvelopes(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // The failure path here fills both obj and arg2 for an ApiException, the same pattern as
        // enterLiveRoom2.
        mModel.giveRedEnvelopes(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<GiveRedEnvelopeResult>(mErrorHandler){
                    @Override
                    public void onError(Throwable e) {
                        // what is set before the ApiException check, so a non-ApiException failure
                        // still reports 1002 with obj and arg2 unchanged.
                        msg.what = 1002;
                        if (e instanceof ApiException){
                            msg.obj = e.getMessage();
                            // As in enterLiveRoom2, arg2 takes the code of an ApiException and obj
                            // takes its message. Other error types leave both untouched.
                            msg.arg2 = ((ApiException) e).code;
                        }
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(GiveRedEnvelopeResult data) {
                        // arg2 is left alone on success, so a code from an earlier failure remains
                        // if the Message is reused.
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 查询红包配置
     */
    public void getRedEnvelopeConfig(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // The config arrives as a GetEnvelopeConfig and is passed in obj without unwrapping.
        mModel.getRedEnvelopeConfig(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<GetEnvelopeConfig>(mErrorHandler){
                    @Override
                    public void onError(Throwable e) {
                        // Failure reports only the code and skips super.onError.
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(GetEnvelopeConfig data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 获取直播间抽奖数据
     */
    public void getDrawInfo(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // The draw info type is DrwaInfo, and the object is handed over in obj as received.
        mModel.getDrawInfo(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<DrwaInfo>(mErrorHandler){
                    @Override
                    public void onError(Throwable e) {
                        // No error detail is passed on failure.
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(DrwaInfo data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 抽奖
     */
    public void draw(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // Performs the draw and hands the DrawResult to the target in obj on 1001.
        mModel.draw(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<DrawResult>(mErrorHandler){
                    @Override
                    public void onError(Throwable e) {
                        // A failed draw carries no error text or code in the message, so the
                        // target cannot distinguish causes from the Message alone.
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(DrawResult data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 获取房间红包信息
     */
    public void getEvelopeInfo(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // Room envelope info arrives as EvlopeInfo and goes into obj unchanged.
        mModel.getEvelopeInfo(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<EvlopeInfo>(mErrorHandler){
                    @Override
                    public void onError(Throwable e) {
                        // Failure reports only what = 1002.
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(EvlopeInfo data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 获取打赏排行榜
     */
    public void getRewardRankList(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // Results arrive as a RewardRankList, not wrapped in ResponseBase.
        mModel.getRewardRankList(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<RewardRankList>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // super.onError runs before obj and what are set. Only ApiException errors put
                        // their message in obj.
                        if (e instanceof ApiException) {
                            msg.obj = e.getMessage();
                        }
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(RewardRankList data) {
                        // On success obj holds the rank list, overwriting any error text from a
                        // previous failure.
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 获取打赏记录
     */
    public void getRewardHistory(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // Unlike getRewardRankList, the result is wrapped in ResponseBase, and failure sets no
        // obj.
        mModel.getRewardHistory(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<RewardHistoryList>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber handles the error first, then the target is told
                        // with what alone.
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<RewardHistoryList> response) {
                        msg.what = 1001;
                        msg.obj = response;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 记录观看
     */
    public void lookRecord(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // Recording a view returns a bare ResponseBase, which goes to obj on 1001.
        mModel.lookRecord(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler){
                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs before the target is notified, as in
                        // getRewardHistory.
                        super.onError(e);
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
     * 请求连麦
     */
    public void requestLink(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // Unlike checkLink, failure here neither calls super.onError nor copies the error message.
        mModel.requestLink(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase response) {
                        // The ResponseBase is passed through, so any detail about the request is
                        // read by the target from obj.
                        msg.what = 1001;
                        msg.obj = response;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 检查连麦
     */
    public void checkLink(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // Shares the ResponseBase result type with requestLink, but its failure path adds
        // super.onError and the ApiException text.
        mModel.checkLink(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // super.onError runs first. obj carries the ApiException message and is otherwise
                        // left as the caller set it.
                        if (e instanceof ApiException) {
                            msg.obj = e.getMessage();
                        }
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
     * 获取连麦信息
     */
    public void getLinkList(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // Returns the same ResponseBase<List<LiveHostInfo>> type as getOnlineUsers, so a target
        // can handle both lists with one cast.
        mModel.getLinkList(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<LiveHostInfo>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // Failure skips super.onError and leaves obj as it was.
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<LiveHostInfo>> response) {
                        msg.what = 1001;
                        msg.obj = response;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 增加广告点击量
     */
    public void addAdvClick(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // A counting call whose response body is not forwarded; the target learns only whether it
        // succeeded.
        mModel.addAdvClick(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, then what = 1002 is dispatched with no error
                        // detail.
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase response) {
                        // obj is not assigned on success, so it keeps the caller's value; a 1001
                        // handler must not expect a ResponseBase here.
                        msg.what = 1001;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 分享统计
     */
    public void addShareCount(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // Unlike addAdvClick, the success path forwards the ResponseBase in obj.
        mModel.addShareCount(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs before the target is notified.
                        super.onError(e);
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
     * 获取直播间在线用户
     */
    public void getOnlineUsers(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // Returns the same list type as getLinkList; the failure path matches checkLink.
        mModel.getOnlineUsers(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<LiveHostInfo>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Same as checkLink: super.onError first, then the ApiException message in obj, and
                        // any other failure reports only what = 1002.
                        if (e instanceof ApiException) {
                            msg.obj = e.getMessage();
                        }
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<LiveHostInfo>> response) {
                        // obj on 1001 is the whole ResponseBase, so the user list is read from its
                        // data field.
                        msg.what = 1001;
                        msg.obj = response;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 老年人登陆
     */
    public void oldAgeSign(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // The login result is not forwarded; the target gets only what.
        mModel.oldAgeSign(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs before what = 1002 is dispatched.
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase response) {
                        // As in addAdvClick, success leaves obj untouched, so obj still holds
                        // whatever the caller set.
                        msg.what = 1001;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 老年人搜索
     */
    public void searchOldage(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // Search results arrive wrapped in ResponseBase and are forwarded whole in obj.
        mModel.searchOldage(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<OldSearchItemEntity>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // Failure carries only the code, with no super.onError call.
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<OldSearchItemEntity>> response) {
                        msg.what = 1001;
                        msg.obj = response;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 上传图片
     */
    public void upLoadImage(final Message msg, List<MultipartBody.Part> parts) {
        // The only method taking multipart parts instead of a CommonParam; the parts are passed to
        // the repository's uploadImage as given.
        IView view = msg.getTarget();
        mModel.uploadImage(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<UploadResult>>(mErrorHandler){
                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs before the failure is dispatched.
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<UploadResult> base) {
                        msg.what = 1001;
                        // Only base.data goes into obj, so the handler casts obj to UploadResult;
                        // if the response has no data, obj is null on a 1001.
                        msg.obj = base.data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 获取亲密度任务
     */
    public void getIntimacyTask(final Message msg, CommonParam commonParam){
        IView view = msg.getTarget();
        // Tasks arrive as ResponseBase<List<IntimacyTask>> and are forwarded whole in obj.
        mModel.getIntimacyTask(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<IntimacyTask>>>(mErrorHandler){
                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, then the target is told with what alone.
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<IntimacyTask>> response) {
                        msg.what = 1001;
                        msg.obj = response;
                        msg.handleMessageToTarget();
                    }
                });
    }
    /**
     * 申请成为主播
     */
    public void applyAnchor(final Message msg,CommonParam commonParam){
        IView view = msg.getTarget();
        // Both outcomes are meant to be read as a ResponseBase in obj: the server response on
        // 1001, and a built one on an ApiException 1002.
        mModel.applyAnchor(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler){
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException){
                            // An ApiException is wrapped in a fresh ResponseBase that holds only
                            // error_msg, so the target can read obj as a ResponseBase for both
                            // 1001 and 1002. For any other Throwable, obj keeps whatever the
                            // caller put there, which may be of another type.
                            ResponseBase base = new ResponseBase();
                            base.error_msg = e.getMessage();
                            msg.obj = base;
                        }
                        // what is set after the ApiException branch, so both branches end in 1002
                        // and the same dispatch.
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
     * 查询申请主播的失败原因
     */
    public void getApplyFailedReason(final Message msg,CommonParam commonParam){
        IView view = msg.getTarget();
        // The reason arrives as an ApplyFailedReason object rather than in a ResponseBase.
        mModel.getApplyFailedReason(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ApplyFailedReason>(mErrorHandler){
                    @Override
                    public void onError(Throwable e) {
                        // A failure of this query skips super.onError and leaves obj unchanged.
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ApplyFailedReason data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 获取主播列表
     */
    public void getArchors(final Message msg,CommonParam commonParam){
        IView view = msg.getTarget();
        // The anchor list is forwarded in its ResponseBase wrapper; the handler reads data itself.
        mModel.getArchors(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<LiveAnchorInfo>>>(mErrorHandler){
                    @Override
                    public void onError(Throwable e) {
                        // Failure carries only the code.
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<LiveAnchorInfo>> response) {
                        msg.what = 1001;
                        msg.obj = response;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 获取关注的主播列表
     */
    public void getFollowedAnchros(final Message msg,CommonParam commonParam){
        IView view = msg.getTarget();
        // Same ResponseBase<List<LiveAnchorInfo>> type as getArchors, so one handler path can
        // serve both lists.
        mModel.getFollowedAnchros(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<LiveAnchorInfo>>>(mErrorHandler){
                    @Override
                    public void onError(Throwable e) {
                        // As in getArchors, failure changes only what.
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<LiveAnchorInfo>> response) {
                        msg.what = 1001;
                        msg.obj = response;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 获取关注主播的直播列表
     */
    public void getFollowedLives(final Message msg,CommonParam commonParam){
        IView view = msg.getTarget();
        // Returns LiveAnchorLiveInfo items, a different type from the anchor lists above, still
        // wrapped in ResponseBase.
        mModel.getFollowedLives(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<LiveAnchorLiveInfo>>>(mErrorHandler){
                    @Override
                    public void onError(Throwable e) {
                        // No error detail is passed on failure.
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<LiveAnchorLiveInfo>> response) {
                        msg.what = 1001;
                        msg.obj = response;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 获取直播协议
     */
    public void getAgreement(final Message msg,CommonParam commonParam) {
        IView view = msg.getTarget();
        // The agreement comes back as a LiveAgreement and is forwarded in obj unchanged.
        mModel.getAgreement(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<LiveAgreement>(mErrorHandler){
                    @Override
                    public void onError(Throwable e) {
                        // Failure skips super.onError and fills no obj.
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(LiveAgreement data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 获取主播分类列表
     */
    public void getClassByAnchor(final Message msg,CommonParam commonParam) {
        IView view = msg.getTarget();
        // arg1 is set before the request starts, so it reaches the target on both 1001 and 1002
        // and replaces any arg1 the caller had set.
        msg.arg1 = 18;
        mModel.getClassByAnchor(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<ClassInfoEntity>>>(mErrorHandler){
                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs before what = 1002 is dispatched.
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase<List<ClassInfoEntity>> base) {
                        msg.what = 1001;
                        // Only base.data, the class list, goes into obj, as in upLoadImage, so the
                        // handler casts obj to a List of ClassInfoEntity and gets null if the
                        // response had no data.
                        msg.obj = base.data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 获取商店链接
     */
    public void getShopUrl(final Message msg, CommonParam commonParam){
        IView view = msg.getTarget();
        // The ShopUrl object is forwarded in obj without a wrapper.
        mModel.getShopUrl(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ShopUrl>(mErrorHandler){
                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber handles the error first, then the target is told
                        // with what alone.
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ShopUrl data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 商品营销模块开关
     */
    public void goodsSwitch(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // Only the success or failure of the switch call is reported; the response body is not
        // forwarded.
        mModel.goodsSwitch(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler){
                    @Override
                    public void onError(Throwable e) {
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onSuccess(ResponseBase base) {
                        // obj is left as the caller set it on success, as in addAdvClick and
                        // oldAgeSign.
                        msg.what = 1001;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * 查询商品列表
     */
    public void goodslist(final Message msg, CommonParam commonParam) {
        IView view = msg.getTarget();
        // The product list arrives as a GoodList and is forwarded in obj as received.
        mModel.goodslist(commonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<GoodList>(mErrorHandler){
                    @Override
                    public void onError(Throwable e) {
                        // Failure skips super.onError and carries no error detail.
                        msg.what = 1002;
                        msg.handleMessageToTarget();

                    }

                    @Override
                    public void onSuccess(GoodList data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();

                    }
                });
    }

}
