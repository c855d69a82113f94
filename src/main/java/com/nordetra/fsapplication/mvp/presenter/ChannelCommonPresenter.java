/*
 * Presenter that turns each screen request into one network call on the inherited model and
 * reports the outcome through the MVP Message the caller passed in. Every method that takes a
 * Message follows the same path. It reads the target view from the message, runs the model call on
 * the IO scheduler and delivers callbacks on the Android main thread. It ties the subscription to
 * the view with bindAutoDispose, then sets what to 1001 on success or 1002 on failure, fills obj
 * and arg1 or arg2, and hands the same message back to its target. All methods share the inherited
 * mModel and mErrorHandler, and this class keeps no state of its own.
 */
package com.nordetra.fsapplication.mvp.presenter;

import com.nordetra.fsapplication.app.ErrorHandlingSubscriber;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.base.ktui.TypeEnum;
import com.nordetra.fsapplication.mvp.RecommendItem;
import com.nordetra.fsapplication.mvp.entity.SelectorEntity;
import com.nordetra.fsapplication.mvp.modle.AdvLiveData;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.modle.ShopUrl;
import com.nordetra.fsapplication.mvp.modle.comment.CommentList;
import com.nordetra.fsapplication.mvp.modle.detail.ImagesDetail;
import com.nordetra.fsapplication.mvp.modle.detail.NewsDetail;
import com.nordetra.fsapplication.mvp.modle.detail.SpecialDetail;
import com.nordetra.fsapplication.mvp.modle.detail.VideosDetail;
import com.nordetra.fsapplication.mvp.modle.detail.ZhiboDetail;
import com.nordetra.fsapplication.mvp.modle.live.NewsMsg;
import com.nordetra.fsapplication.mvp.modle.tvlive.TvVideoDetailWrapper;
import com.nordetra.fsapplication.mvp.repository.ChannelItemRepository;
import com.nordetra.fsapplication.util.DateUtils;
import com.nordetra.fsapplication.util.UmengAnalytics;
import com.nordetra.fsapplication.util.analytics.TrackEvents;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.SharedPrefsHelper;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ChannelCommonPresenter extends WebPresenter {


    /**
     * Only forwards the component to WebPresenter. No field is declared here, so every method
     * depends on what the superclass holds in mModel and mErrorHandler.
     */
    public ChannelCommonPresenter(AppComponent appComponent) {
        super(appComponent);
    }

    // 获取资讯 详情
    public void getNews(final Message msg, CommonParam param) {
        // The message must already carry its target view, because bindAutoDispose is called on it
        // below. A message without a target throws a NullPointerException before anything is
        // subscribed.
        IView mView = msg.getTarget();
        // subscribeOn moves the request off the calling thread, and observeOn brings both
        // callbacks back to the main thread so the view can be touched. The .as step ends the
        // subscription with the view's lifecycle, so a result arriving after that is not delivered
        // and no message is sent.
        mModel.getNews(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<NewsDetail>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<NewsDetail> newsDetail) {
                        // Success reply: what is 1001 and only the data part of the ResponseBase
                        // wrapper goes into obj. arg1 is 11 on both branches, so success and
                        // failure of this request carry the same tag.
                        msg.what = 1001;
                        msg.obj = newsDetail.data;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The error handler sees the throwable first, and only then does the view
                        // get what=1002. obj is not set on this path, so the target should not
                        // read obj for a failure.
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    // 获取电视直播 详情
    public void getTvLiveDetail(final Message msg, CommonParam param) {
        IView mView = msg.getTarget();
        // Unlike getNews, the model emits the TvVideoDetailWrapper itself, so the whole wrapper,
        // not a data field, becomes obj. Tag 11 is shared with the other detail loads, so arg1
        // alone does not say which detail request answered.
        mModel.getTvLiveDetail(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<TvVideoDetailWrapper>(mErrorHandler) {
                    @Override
                    public void onSuccess(TvVideoDetailWrapper newsDetail) {
                        msg.what = 1001;
                        msg.obj = newsDetail;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    // 获取图集 详情
    public void geAlbum(final Message msg, CommonParam param) {
        IView mView = msg.getTarget();
        // Same reply shape as getNews: 1001 with the ImagesDetail payload, or 1002 with no obj.
        // Both are tagged 11.
        mModel.getAlbum(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<ImagesDetail>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<ImagesDetail> newsDetail) {
                        msg.what = 1001;
                        msg.obj = newsDetail.data;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * needrefresh is passed straight to the model's getVideo, and this method adds no refresh
     * logic of its own. The reply matches the other detail loads: the data payload on success, and
     * tag 11 on both branches.
     */
    public void getVideo(final Message msg, CommonParam param,boolean needrefresh) {
        IView mView = msg.getTarget();
        mModel.getVideo(param,needrefresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<VideosDetail>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<VideosDetail> newsDetail) {
                        msg.what = 1001;
                        msg.obj = newsDetail.data;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Uses the library's ErrorHandleSubscriber and overrides onNext instead of the project's
     * onSuccess. Each emitted item therefore rewrites and resends the same message object,
     * carrying that item's data with tag 11.
     */
    public void reqSpecial(final Message msg, CommonParam param) {
        IView mView = msg.getTarget();
        mModel.getSpecialData(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandleSubscriber<ResponseBase<SpecialDetail>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onNext(ResponseBase<SpecialDetail> chanelListResponse) {
                        msg.what = 1001;
                        msg.obj = chanelListResponse.data;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    //获取直播 详情
    @Deprecated
    public void getLiveData(final Message msg, CommonParam param) {
        // Still follows the common pattern. On success only, it also puts the response's max into
        // arg2, so on failure arg2 keeps whatever the caller left in the message.
        IView mView = msg.getTarget();
        mModel.getLiveData(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<ZhiboDetail>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<ZhiboDetail> zhiboDetail) {
                        msg.what = 1001;
                        msg.obj = zhiboDetail.data;
                        msg.arg1 = 11;
                        msg.arg2 = zhiboDetail.max;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }
                });
    }
    /**
     * Overrides WebPresenter's version. Tag 110 is set on both branches instead of the 11 used by
     * the other detail calls, so this reply can be told apart by arg1.
     */
    @Override
    public void getAdvLiveDetail(final Message msg, CommonParam param) {
        IView mView = msg.getTarget();
        mModel.getAdvLiveDetail(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<AdvLiveData>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<AdvLiveData> zhiboDetail) {
                        msg.what = 1001;
                        msg.obj = zhiboDetail.data;
                        msg.arg1 = 110;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 110;
                        msg.handleMessageToTarget();
                    }
                });
    }
    // 上报广告点击
    public void addAdvClick(int id){
        // A report with no Message and no view. It builds its own CommonParam holding only the id
        // under key "id". Because nothing binds the subscription to a lifecycle, it runs until the
        // request ends even if the screen is gone. The empty onNext means success has no visible
        // effect, and failures reach only mErrorHandler.
        CommonParam param = new CommonParam();
        param.put("id",id);
        mModel.addAdvClick(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull ResponseBase nullData) {

                    }
                });
    }

    /**
     * The model emits a NewsMsg directly, and it becomes obj unchanged. Tag 13 is set on both
     * branches.
     */
    public void getLiveSize(final Message msg, CommonParam param) {
        IView mView = msg.getTarget();
        mModel.getLiveSize(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<NewsMsg>(mErrorHandler) {
                    @Override
                    public void onSuccess(NewsMsg newsMsg) {
                        msg.what = 1001;
                        msg.obj = newsMsg;
                        msg.arg1 = 13;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 13;
                        msg.handleMessageToTarget();
                    }
                });
    }

    // 添加评论点赞
    @Override
    public void addLikeComment(final Message msg, CommonParam param) {
        // On success, obj is the response's error_msg string rather than a payload, so the view
        // receives the server's message text. Tag 15 is set on both branches.
        IView mView = msg.getTarget();
        mModel.addLikeComment(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase likeComment) {
                        msg.what = 1001;
                        msg.obj = likeComment.error_msg;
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

    // 获取评论列表
    @Override
    public void getCommentList(final Message msg, CommonParam param) {
        // The CommentList itself is the success obj, not an inner data field.
        IView mView = msg.getTarget();
        mModel.getCommentList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<CommentList>(mErrorHandler) {
                    @Override
                    public void onSuccess(CommentList commentList) {
                        msg.what = 1001;
                        msg.obj = commentList;
                        msg.arg1 = 12;
                        // total is narrowed with an explicit int cast to fit arg2. arg2 is set
                        // only on success, so after a failure it holds whatever the caller left
                        // there.
                        msg.arg2 = (int) commentList.total;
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

    // 发送评论
    @Override
    public void sendComment(final Message msg, CommonParam param) {
        // Replies with tag 3 on both branches. On success obj is the CommentResult from the
        // wrapper's data.
        IView mView = msg.getTarget();
        mModel.sendCommnet(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<CommentResult>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<CommentResult> commentResult) {
                        // The analytics event is recorded before the view is told, so it is sent
                        // even if the target's handling of the reply throws. The 3 passed here is
                        // the same value used as arg1 below.
                        TrackEvents.trackTaskFinish("评论", 3);
                        msg.what = 1001;
                        msg.obj = commentResult.data;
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
     * Tag 18 is set only in onNext. The failure branch sets what=1002 without touching arg1, so a
     * failure carries whatever arg1 the caller put in the message. Like reqSpecial, each emitted
     * item resends the same message.
     */
    public void getVideoRecommendList(final Message msg, CommonParam param) {
        IView mView = msg.getTarget();
        mModel.getVideoRecommendList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandleSubscriber<ResponseBase<List<RecommendItem>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onNext(ResponseBase<List<RecommendItem>> chanelListResponse) {
                        msg.what = 1001;
                        msg.obj = chanelListResponse.data;
                        msg.arg1 = 18;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Neither branch sets arg1. The reply can be told apart only by what and by whatever the
     * caller put in the message before the call. The ShopUrl object itself is obj on success.
     */
    @Override
    public void getShopUrl(final Message msg, CommonParam param) {
        IView mView = msg.getTarget();
        mModel.getShopUrl(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ShopUrl>(mErrorHandler) {
                    @Override
                    public void onSuccess(ShopUrl shopUrl) {
                        msg.what = 1001;
                        msg.obj = shopUrl;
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
     * Same reply handling as getVideoRecommendList: tag 18 only on success and no arg1 on failure.
     * Only the model call differs.
     */
    @Deprecated
    public void getRecommendList(final Message msg, CommonParam param) {
        IView mView = msg.getTarget();
        mModel.getRecommendList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandleSubscriber<ResponseBase<List<RecommendItem>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onNext(ResponseBase<List<RecommendItem>> chanelListResponse) {
                        msg.what = 1001;
                        msg.obj = chanelListResponse.data;
                        msg.arg1 = 18;
                        msg.handleMessageToTarget();
                    }
                });
    }

    // 取消收藏
    @Override
    public void delCollect(final Message msg, CommonParam param) {
        // Success sends no obj, only what and tag 2, so the target learns just that the call
        // succeeded. Failure carries the same tag.
        IView mView = msg.getTarget();
        mModel.delCollect(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase responseBase) {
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

    // 文章点赞
    public void addArticelLike(final Message msg, CommonParam param) {
        // Success obj is the response's error_msg text. Tag 5 is set on both branches.
        IView mView = msg.getTarget();
        int type = TypeEnum.CardType.BIGLIST.getValue();
        mModel.addArticelLike(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase liveData) {
                        msg.what = 1001;
                        msg.obj = liveData.error_msg;
                        msg.arg1 = 5;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 5;
                        msg.handleMessageToTarget();
                    }
                });
    }

    // 提交分享数据
    public void addShare(final Message msg, CommonParam param) {
        // Passes the whole ResponseBase as obj, unlike addNewsShare, which passes only error_msg.
        // Neither branch sets arg1.
        IView mView = msg.getTarget();
        mModel.addShare(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase responseBase) {
                        msg.what = 1001;
                        msg.obj = responseBase;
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

    // 添加关注
    public void addAttention(final Message msg, CommonParam param) {
        // Tag 14 is set on both branches. Only the success path reports the follow to analytics,
        // and it does so after the reply has been sent.
        IView mView = msg.getTarget();
        mModel.addAttention(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase responseBase) {
                        msg.what = 1001;
                        msg.arg1 = 14;
                        msg.handleMessageToTarget();
                        // Runs after the view has been told of success. "f_uid" must have been put
                        // into param as a String, or the implicit String cast throws after the 1001 reply has
                        // already gone out.
                        UmengAnalytics.trackFollow(param.get("f_uid"));
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 14;
                        msg.handleMessageToTarget();
                    }
                });
    }


    /**
     * Counterpart to addAttention with tag 19. Unlike it, no analytics event is sent, and success
     * carries no obj.
     */
    public void delAttention(final Message msg, CommonParam param) {
        IView mView = msg.getTarget();
        mModel.delAttention(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase responseBase) {
                        msg.what = 1001;
                        msg.arg1 = 19;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 19;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Overrides WebPresenter's version and calls the model's addCoolect. It answers with tag 1 and
     * no obj on either branch.
     */
    @Override
    public void coolect(final Message msg, CommonParam param) {
        IView mView = msg.getTarget();
        mModel.addCoolect(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase responseBase) {
                        msg.what = 1001;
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

    // 浏览完成  奖励
    public void awardInfo(final Message msg, CommonParam param) {
        // Calls the same model method as addContentViews but with a plain reply. It sets tag 16 on
        // both branches and sends the failure reply instead of recycling the message. It sends no
        // analytics event, puts no error_msg into obj, and records no timestamp.
        IView mView = msg.getTarget();
        mModel.addContentViews(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase someThing) {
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
     * synchronized holds the presenter's lock only while the chain is built and subscribed. The
     * callbacks run later on the main thread, outside the lock, so it does not serialize replies.
     */
    public synchronized void getVideoDefinition(Message msg, String videoId) {
        IView mView = msg.getTarget();
        // Setting arg1 before the call means both success and failure carry 41 without either
        // branch setting it again.
        msg.arg1 = 41;
        mModel.getVideoDefinition(videoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<SelectorEntity>>>(mErrorHandler) {

                    @Override
                    public void onSuccess(ResponseBase<List<SelectorEntity>> base) {
                        msg.what = 1001;
                        msg.obj = base.data;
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
     * Paged overload: collectionId and page go to the model. Unlike the unpaged overload, it sets
     * no arg1, so replies carry only what and, on success, the list from data.
     */
    public synchronized void getVideoCollection(Message msg, String collectionId, int page) {
        IView mView = msg.getTarget();
        mModel.getVideoCollection(collectionId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<RecommendItem>>>(mErrorHandler) {

                    @Override
                    public void onSuccess(ResponseBase<List<RecommendItem>> base) {
                        msg.what = 1001;
                        msg.obj = base.data;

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
     * Unpaged overload: tag 31 is set up front so both outcomes carry it. On success obj is the
     * list from the response's data.
     */
    public synchronized void getVideoCollection(Message msg, String collectionId) {
        IView mView = msg.getTarget();
        msg.arg1 = 31;
        mModel.getVideoCollection(collectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<RecommendItem>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<RecommendItem>> listResponseBase) {
                        msg.what = 1001;
                        msg.obj = listResponseBase.data;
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
     * Sends the raw content string to the model instead of a CommonParam. Tag 42 is set before the
     * call, and success obj is the response's error_msg.
     */
    public void contentErrorReport(final Message msg, String content){
        IView mView = msg.getTarget();
        msg.arg1 = 42;
        mModel.contentErrorReport(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {

                    @Override
                    public void onSuccess(ResponseBase base) {
                        msg.what = 1001;
                        msg.obj = base.error_msg;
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
     * Tag 4 is set on both branches. Success obj is the response's error_msg text.
     */
    public void addScore(final Message msg, CommonParam param) {
        IView mView = msg.getTarget();
        mModel.addScore(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {

                    @Override
                    public void onSuccess(ResponseBase base) {
                        msg.what = 1001;
                        msg.obj = base.error_msg;
                        msg.arg1 = 4;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 4;
                        msg.handleMessageToTarget();
                    }
                });
    }


    // 浏览完成  奖励
    public void addContentViews(final Message msg, CommonParam param) {
        // Same model call as awardInfo, but failures are handled differently: no failure reply is
        // sent, and some errors are timestamped in shared preferences.
        IView mView = msg.getTarget();
        mModel.addContentViews(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // 记录出现"领取"错误时的时间
                        if (t.getMessage() != null && t.getMessage().contains("领取")) {
                            // getMessage is checked for null first because a throwable may have
                            // none. Any other error leaves the stored "content_view_over" value as
                            // it was.
                            long time = DateUtils.toTimestamp(new Date());
                            SharedPrefsHelper.getInstance().putLong("content_view_over", time);
                        }
                        // The failure path recycles the message instead of sending it, so the
                        // target never gets a 1002 reply for this call and must not wait for one.
                        msg.recycle();
                    }

                    @Override
                    public void onSuccess(ResponseBase responseBase) {
                        // The analytics event with 5 is recorded before the success reply. The
                        // reply uses tag 17 and carries error_msg as obj.
                        TrackEvents.trackTaskFinish("浏览资讯", 5);
                        msg.what = 1001;
                        msg.obj = responseBase.error_msg;
                        msg.arg1 = 17;
                        msg.handleMessageToTarget();
                    }
                });
    }

    // 提交分享数据
    public void addNewsShare(final Message msg, CommonParam param) {
        // Tag 20 is set on both branches. Success obj is the response's error_msg, not the whole
        // ResponseBase as in addShare.
        IView mView = msg.getTarget();
        mModel.addNewsShare(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase responseBase) {
                        msg.what = 1001;
                        msg.arg1 = 20;
                        msg.obj = responseBase.error_msg;
                        msg.handleMessageToTarget();

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        msg.what = 1002;
                        msg.arg1 = 20;
                        msg.handleMessageToTarget();
                    }
                });
    }


}
