/*
 * Turns view requests into CommonRepository calls and reports each outcome back through the
 * Message that started it. A method reads the target view from the Message and asks the repository
 * for an Observable. The work runs on the io scheduler and is switched to the main thread, and
 * every method except cropImage binds the subscription to the view with bindAutoDispose. An
 * ErrorHandlingSubscriber built on the shared RxErrorHandler then sets what to 1001 on success or
 * 1002 on failure, fills arg1, obj and sometimes arg2 or str, and calls handleMessageToTarget. The
 * view tells replies apart by what and arg1, so any tag changed here must also be changed in the
 * view's handler.
 */
package com.nordetra.fsapplication.mvp.presenter;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSON;
import com.nordetra.fsapplication.app.ErrorHandlingSubscriber;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.WrapperEntity;
import com.nordetra.fsapplication.mvp.modle.AllSub;
import com.nordetra.fsapplication.mvp.modle.CateChannels;
import com.nordetra.fsapplication.mvp.modle.ChannelContents;
import com.nordetra.fsapplication.mvp.modle.ColumnData;
import com.nordetra.fsapplication.mvp.modle.ColumnItems;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.modle.FocusNewsItemEntity;
import com.nordetra.fsapplication.mvp.modle.Hot;
import com.nordetra.fsapplication.mvp.modle.IndexSubsribeEntity;
import com.nordetra.fsapplication.mvp.modle.LetterNoticeRsp;
import com.nordetra.fsapplication.mvp.modle.LetterSettingEntity;
import com.nordetra.fsapplication.mvp.modle.LetterSettingRsp;
import com.nordetra.fsapplication.mvp.modle.MessageListEntity;
import com.nordetra.fsapplication.mvp.modle.MsgDetailEntity;
import com.nordetra.fsapplication.mvp.modle.MsgListRsp;
import com.nordetra.fsapplication.mvp.modle.OldAgeHomeEntity;
import com.nordetra.fsapplication.mvp.modle.RankList;
import com.nordetra.fsapplication.mvp.modle.RecommendEntity;
import com.nordetra.fsapplication.mvp.modle.SearchAnchor;
import com.nordetra.fsapplication.mvp.modle.SearchDetail;
import com.nordetra.fsapplication.mvp.modle.SearchSub;
import com.nordetra.fsapplication.mvp.modle.SearchUserRsp;
import com.nordetra.fsapplication.mvp.modle.ServiceNumber;
import com.nordetra.fsapplication.mvp.modle.ShopUrl;
import com.nordetra.fsapplication.mvp.modle.SubscribeItem;
import com.nordetra.fsapplication.mvp.modle.WeixinAtrList;
import com.nordetra.fsapplication.mvp.modle.card.BaseCard;
import com.nordetra.fsapplication.mvp.modle.detail.News;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseConfigInfo;
import com.nordetra.fsapplication.mvp.modle.group.ActionSignResult;
import com.nordetra.fsapplication.mvp.modle.group.Askconfig;
import com.nordetra.fsapplication.mvp.modle.group.GroupScoreUser;
import com.nordetra.fsapplication.mvp.modle.group.NewPostDetail;
import com.nordetra.fsapplication.mvp.modle.group.ScoreUser;
import com.nordetra.fsapplication.mvp.modle.message.MessageContent;
import com.nordetra.fsapplication.mvp.modle.personal.CollectList;
import com.nordetra.fsapplication.mvp.modle.personal.MyAward;
import com.nordetra.fsapplication.mvp.modle.personal.PostList;
import com.nordetra.fsapplication.mvp.modle.politicsnew.AskPoliticsInfo;
import com.nordetra.fsapplication.mvp.modle.util.FindData;
import com.nordetra.fsapplication.mvp.modle.util.SubscribeData;
import com.nordetra.fsapplication.mvp.modle.util.UtilContent;
import com.nordetra.fsapplication.mvp.modle.util.WeatherContent;
import com.nordetra.fsapplication.mvp.modle.video.VideoItem;
import com.nordetra.fsapplication.mvp.repository.CommonRepository;
import com.nordetra.fsapplication.tcvideo.data.TCConfig;
import com.nordetra.fsapplication.util.UmengAnalytics;
import com.nordetra.fsapplication.ydzb.data.UserInfo;
import com.yalantis.ucrop.util.BitmapLoadUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.OutputStream;
import java.util.List;

import okhttp3.MultipartBody;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.utils.SharedPrefsHelper;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Holds one field and no per-request state, because each call writes its result into the Message
 * it was given. If two requests in flight share one Message instance, each overwrites the other's
 * what, arg1 and obj, so concurrent calls need separate Message objects.
 */
public class IndexPresent extends BasePresenter<CommonRepository> {
    /**
     * Error handler taken from the app component and given to every ErrorHandlingSubscriber built
     * here. Each onError override calls super.onError first, so the handler sees the failure
     * before the Message is filled in.
     */
    private RxErrorHandler mErrorHandler;

    /**
     * The repository manager creates the CommonRepository that is passed to the base presenter,
     * which the methods below reach as mModel. The component's RxErrorHandler is kept for the
     * subscribers.
     */
    public IndexPresent(AppComponent appComponent) {
        super(appComponent.repositoryManager().createRepository(CommonRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
    }



    /**
     * Loads the channel list. A failed request is retried up to three times, two seconds apart,
     * before the failure is reported. Both outcomes carry arg1 = 1, so the view can tell this
     * reply apart from others that share the what codes 1001 and 1002.
     */
    public void reqChannleList(Message msg) {
        // The view is read first because bindAutoDispose needs it before subscribing, and the
        // subscription's disposal follows that view's lifecycle.
        IView mView = msg.getTarget();
        CommonParam param = new CommonParam();
        // No fields are added, so the repository receives a bare CommonParam.
        mModel.getChannel(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<CateChannels>(mErrorHandler) {
                    @Override
                    public void onSuccess(CateChannels data) {
                        // Success hands over the whole CateChannels object in obj, not an inner
                        // data field.
                        msg.what = 1001;
                        msg.arg1 = 1;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber processes the error first. The failure message then
                        // goes out with no obj attached.
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 1;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Fetches the contents of the channel described by param, and passes update straight to the
     * repository, which decides what it means. Retried three times with a two-second delay.
     * Success tags arg1 = 2. The failure path sets only what, so arg1 keeps whatever value the
     * caller put on the Message.
     */
    public void reqChannleItemList(Message msg, CommonParam param, boolean update) {
        IView mView = msg.getTarget();
        mModel.getChannelItemList(param, update)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ChannelContents>(mErrorHandler) {
                    @Override
                    public void onSuccess(ChannelContents data) {
                        // The ChannelContents response is passed as is.
                        msg.what = 1001;
                        msg.arg1 = 2;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Requests the AllSub data with the same three-retry, two-second policy. Both paths tag arg1 =
     * 11, so a view issuing several requests can match this failure to its request.
     */
    public void getAllSub(Message msg, CommonParam param) {
        IView mView = msg.getTarget();
        mModel.getAllSub(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<AllSub>(mErrorHandler) {
                    @Override
                    public void onSuccess(AllSub data) {
                        // Delivers the AllSub object itself rather than an unwrapped field.
                        msg.what = 1001;
                        msg.arg1 = 11;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.arg1 = 11;
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Loads a CollectList with retry. Success reports arg1 = 1 with the list object in obj.
     * Failure sets only what = 1002, which leaves arg1 at the caller's value.
     */
    public void getCollects(Message msg, CommonParam param) {
        IView mView = msg.getTarget();
        mModel.getCollects(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<CollectList>(mErrorHandler) {
                    @Override
                    public void onSuccess(CollectList data) {
                        msg.what = 1001;
                        msg.arg1 = 1;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Loads a PostList with retry. Success is tagged arg1 = 13. The failure message carries no tag
     * of its own, only whatever arg1 the Message already had.
     */
    public void getCollectPosts(Message msg, CommonParam param) {
        IView mView = msg.getTarget();
        mModel.getCollectPosts(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<PostList>(mErrorHandler) {
                    @Override
                    public void onSuccess(PostList data) {
                        msg.what = 1001;
                        msg.arg1 = 13;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * No retry here. arg1 = 3 is written before subscribing, so the success and failure messages
     * both carry it without either callback setting it again.
     */
    public void getHotsearch(Message msg, CommonParam param) {
        IView mView = msg.getTarget();
        msg.arg1 = 3;
        mModel.getHotsearch(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<Hot>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<Hot>> data) {
                        msg.what = 1001;
                        // Unwraps the ResponseBase: only data.data, the List of Hot, reaches the
                        // view.
                        msg.obj = data.data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Runs a search with no retry. Success tags arg1 = 11 and passes the unwrapped List of
     * SearchDetail. Failure leaves arg1 as the caller set it.
     */
    public void getSearchData(Message msg, CommonParam param) {
        IView mView = msg.getTarget();
        mModel.getSearchData(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<SearchDetail>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<SearchDetail>> data) {
                        msg.what = 1001;
                        msg.arg1 = 11;
                        msg.obj = data.data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Loads a List of News from data.data with no retry. Both paths tag arg1 = 11.
     */
    public void getSpecialCate(Message msg, CommonParam param) {
        IView mView = msg.getTarget();
        mModel.getSpecialCate(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<News>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<News>> data) {
                        msg.what = 1001;
                        msg.obj = data.data;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Takes a numeric id rather than a CommonParam. arg1 = 1 is set ahead of the request, so both
     * outcomes carry it. Success sends the unwrapped List of MessageListEntity.
     */
    public void anchorMessageList(Message msg, int id) {
        IView mView = msg.getTarget();
        msg.arg1 = 1;
        mModel.anchorMessageList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<MessageListEntity>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<MessageListEntity>> data) {
                        msg.what = 1001;
                        msg.obj = data.data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Neither callback touches arg1, so the view sees whatever tag the caller set. Success passes
     * the BaseCard held in data.data.
     */
    public void getLinkDetail(Message msg, CommonParam param) {
        IView mView = msg.getTarget();

        mModel.getLinkDetail(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<BaseCard>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<BaseCard> data) {
                        msg.what = 1001;
                        msg.obj = data.data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * The repository returns SubscribeData directly, not wrapped in ResponseBase, so obj gets the
     * whole object. Both paths tag arg1 = 11.
     */
    public void getSubscirbeData(Message msg, CommonParam param) {
        IView mView = msg.getTarget();

        mModel.getSubscirbeData(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<SubscribeData>(mErrorHandler) {
                    @Override
                    public void onSuccess(SubscribeData data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.arg1 = 11;
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Unwraps the AskPoliticsInfo from data.data on success. No arg1 is written on either path.
     */
    public void getAskPoliticsInfo(Message msg, CommonParam param) {
        IView mView = msg.getTarget();

        mModel.getAskPoliticsInfo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<AskPoliticsInfo>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<AskPoliticsInfo> data) {
                        msg.what = 1001;
                        msg.obj = data.data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Unwraps UtilContent from data.data. Both paths tag arg1 = 11.
     */
    public void getUtilConten(Message msg, CommonParam param) {
        IView mView = msg.getTarget();

        mModel.getUtilConten(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<UtilContent>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<UtilContent> data) {
                        msg.what = 1001;
                        msg.obj = data.data;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.arg1 = 11;
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * FindData comes back unwrapped and is passed as obj. Both paths tag arg1 = 11.
     */
    public void getFindData(Message msg, CommonParam param) {
        IView mView = msg.getTarget();

        mModel.getFindData(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<FindData>(mErrorHandler) {
                    @Override
                    public void onSuccess(FindData data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.arg1 = 11;
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Loads the List of MyAward with the three-retry, two-second policy. No arg1 is written, so
     * the view relies on the caller's tag or on what alone.
     */
    public void getMyAwards(Message msg, CommonParam param) {
        IView mView = msg.getTarget();

        mModel.getMyAwards(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<MyAward>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<MyAward>> data) {
                        msg.what = 1001;
                        msg.obj = data.data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Calls the repository's getSubscribeNumbers, a different name from this method. Success
     * passes the List of ServiceNumber from data.data. Both paths tag arg1 = 11.
     */
    public void getServerNumbers(Message msg, CommonParam param) {
        IView mView = msg.getTarget();

        mModel.getSubscribeNumbers(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<ServiceNumber>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<ServiceNumber>> data) {
                        msg.what = 1001;
                        msg.obj = data.data;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Searches SearchSub entries and passes the unwrapped list. Both paths tag arg1 = 11.
     */
    public void searchSubscriber(Message msg, CommonParam param) {
        IView mView = msg.getTarget();

        mModel.searchSubscriber(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<SearchSub>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<SearchSub>> data) {
                        msg.what = 1001;
                        msg.obj = data.data;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.arg1 = 11;
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * SearchUserRsp arrives unwrapped and goes into obj whole. Only success sets arg1 = 11;
     * failure keeps the caller's arg1.
     */
    public void userSearch(Message msg, CommonParam param) {
        IView mView = msg.getTarget();

        mModel.userSearch(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<SearchUserRsp>(mErrorHandler) {
                    @Override
                    public void onSuccess(SearchUserRsp data) {
                        msg.what = 1001;
                        msg.arg1 = 11;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Loads a List of SubscribeItem with retry. Both paths tag arg1 = 12, which differs from the
     * 11 that getHotSubscribe uses, so a view can run both requests on separate Messages and tell
     * them apart.
     */
    public void getNewSubscribe(Message msg, CommonParam param) {
        IView mView = msg.getTarget();

        mModel.getNewSubscribe(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<SubscribeItem>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<SubscribeItem>> data) {
                        msg.what = 1001;
                        msg.arg1 = 12;
                        msg.obj = data.data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.arg1 = 12;
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Calls the repository's getNewHSubscribe with retry. The IndexSubsribeEntity is delivered
     * whole, and both paths tag arg1 = 11.
     */
    public void getHotSubscribe(Message msg, CommonParam param) {
        IView mView = msg.getTarget();

        mModel.getNewHSubscribe(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<IndexSubsribeEntity>(mErrorHandler) {
                    @Override
                    public void onSuccess(IndexSubsribeEntity data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.arg1 = 11;
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Delivers the OldAgeHomeEntity whole. Neither path writes arg1.
     */
    public void oldAgeHome(Message msg, CommonParam param) {
        IView mView = msg.getTarget();

        mModel.oldAgeHome(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<OldAgeHomeEntity>(mErrorHandler) {
                    @Override
                    public void onSuccess(OldAgeHomeEntity data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Calls letterDel for the given id. arg1 = 5 is set before the request so both outcomes carry
     * it. Success attaches no obj; the view learns only the status from what.
     */
    public void letterDel(Message msg, String id) {
        IView mView = msg.getTarget();
        msg.arg1 = 5;
        mModel.letterDel(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase data) {
                        msg.what = 1001;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Sends a text entry for userid with the anonymity flag, with arg1 = 2 fixed up front. The
     * synchronized lock is held only while the chain is built and subscribed. The request and both
     * callbacks run after the method returns, so the lock does not serialize the requests
     * themselves.
     */
    public synchronized void letterAdd(Message msg, String userid,
                          String text, boolean isAnonymous) {
        IView mView = msg.getTarget();
        msg.arg1 = 2;
        mModel.letterAdd(userid, text, isAnonymous)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<MsgDetailEntity>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<MsgDetailEntity> data) {
                        // Hands the single MsgDetailEntity from data.data to the view.
                        msg.what = 1001;
                        msg.obj = data.data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Multipart overload of letterAdd. arg1 becomes 2 only when the caller left it at 0, so a
     * caller can preset its own tag and have it kept on both outcomes.
     */
    public void letterAdd(Message msg, List<MultipartBody.Part> list,
                          boolean isAnonymous) {
        IView mView = msg.getTarget();
        if (msg.arg1 == 0)
            msg.arg1 = 2;
        mModel.letterAdd(list, isAnonymous)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<MsgDetailEntity>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<MsgDetailEntity> data) {
                        msg.what = 1001;
                        msg.obj = data.data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        // Unlike the text overload, the failure carries e.getMessage() in obj.
                        // That value is null for exceptions created without a message, so the view
                        // must accept a null obj.
                        msg.obj = e.getMessage();
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Calls sign with an empty CommonParam. Success sends arg1 = 12 with the response's error_msg
     * string in obj. Failure sends only what, leaving arg1 as it was.
     */
    public void sign(Message msg) {
        IView mView = msg.getTarget();

        mModel
                .sign(new CommonParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase data) {
                        msg.what = 1001;
                        msg.arg1 = 12;
                        msg.obj = data.error_msg;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * arg1 = 3 is set ahead of the request so both outcomes carry it. id, the boxed flushId and
     * isAnonymous pass straight to the repository.
     */
    public void letterFlush(Message msg, String id,
                            Long flushId, boolean isAnonymous) {
        IView mView = msg.getTarget();

        msg.arg1 = 3;
        mModel.letterFlush(id, flushId, isAnonymous)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<MsgListRsp>(mErrorHandler) {
                    @Override
                    public void onSuccess(MsgListRsp data) {
                        msg.what = 1001;
                        msg.obj = data.data;
                        // Two values from one response travel in one Message: the payload in obj
                        // and the response's flush_id in arg2.
                        msg.arg2 = data.flush_id;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * arg1 = 1 is set up front so both outcomes carry it. id, direction, the boxed messageId and
     * the anonymity flag are passed unchanged to letterDetail.
     */
    public void letterDetail(Message msg, String id,
                             int direction, Long messageId, boolean isAnonymous) {
        IView mView = msg.getTarget();

        msg.arg1 = 1;
        mModel.letterDetail(id, direction, messageId, isAnonymous)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<MsgDetailEntity>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<MsgDetailEntity>> data) {
                        msg.what = 1001;
                        msg.obj = data.data;
                        // Alongside the List of MsgDetailEntity in obj, the ResponseBase's max_id
                        // travels in arg2.
                        msg.arg2 = data.max_id;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * arg1 defaults to 2 only when the caller left it at 0. letterId and the minId and maxId
     * bounds are passed through. Success sends the unwrapped List of MsgDetailEntity.
     */
    public void letterLookImage(Message msg,
                                String letterId, long minId, long maxId) {
        IView view = msg.getTarget();
        if (msg.arg1 == 0)
            msg.arg1 = 2;
        mModel.letterLookImage(letterId, minId, maxId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<MsgDetailEntity>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<MsgDetailEntity>> data) {
                        msg.what = 1001;
                        msg.obj = data.data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Takes no request parameters. arg1 defaults to 2 when unset, and the LetterNoticeRsp is
     * delivered whole on success.
     */
    public void letterNotice(Message msg) {
        IView view = msg.getTarget();
        if (msg.arg1 == 0)
            msg.arg1 = 2;
        mModel.letterNotice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<LetterNoticeRsp>(mErrorHandler) {
                    @Override
                    public void onSuccess(LetterNoticeRsp data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Calls the repository's customChannelList. Success places the response's error_msg string in
     * obj. Neither path writes arg1.
     */
    public void updateChannels(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.customChannelList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase data) {
                        msg.what = 1001;
                        msg.obj = data.error_msg;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Same delivery as reqChannleItemList: retried three times at two-second intervals, with
     * success tagged arg1 = 2 and the ChannelContents in obj. showloading is only forwarded to the
     * repository. Failure leaves arg1 to the caller.
     */
    public void universityContent(Message msg, CommonParam param, boolean showloading) {
        IView view = msg.getTarget();

        mModel.universityContent(param, showloading)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ChannelContents>(mErrorHandler) {
                    @Override
                    public void onSuccess(ChannelContents data) {
                        msg.what = 1001;
                        msg.arg1 = 2;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Runs the combined search. Success tags arg1 = 11 with the List of WrapperEntity from
     * data.data. Failure sets only what.
     */
    public void searchComplexData(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.getComplexSearchData(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<WrapperEntity>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<WrapperEntity>> data) {
                        msg.what = 1001;
                        msg.arg1 = 11;
                        msg.obj = data.data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Loads the Askconfig with retry. The tags are uneven: success writes no arg1, while failure
     * writes arg1 = 12.
     */
    public void getAskConfig(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.getAskConfig(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<Askconfig>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<Askconfig> data) {
                        msg.what = 1001;
                        msg.obj = data.data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only the failure path writes this tag, so a successful reply keeps the
                        // caller's arg1.
                        msg.arg1 = 12;
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Loads a List of GroupScoreUser from data.data. Only success tags arg1 = 11.
     */
    public void getTipgetlist(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.getTipgetlist(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<GroupScoreUser>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<GroupScoreUser>> data) {
                        msg.what = 1001;
                        msg.obj = data.data;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * CommentResult arrives without a ResponseBase wrapper and is passed whole. Both paths tag
     * arg1 = 11.
     */
    public void getSubState(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.getSubState(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<CommentResult>(mErrorHandler) {
                    @Override
                    public void onSuccess(CommentResult data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Calls the repository's sendCommnet. Success unwraps the CommentResult from data.data. Both
     * paths tag arg1 = 3.
     */
    public void sendComment(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.sendCommnet(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<CommentResult>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<CommentResult> data) {
                        msg.what = 1001;
                        msg.obj = data.data;
                        msg.arg1 = 3;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 3;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Uses arg1 = 14 on both paths, which keeps it distinct from delAttention's 15 when one view
     * issues both calls.
     */
    public void addAttention(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.addAttention(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase data) {
                        msg.what = 1001;
                        msg.arg1 = 14;
                        msg.handleMessageToTarget();
                        // Tracking happens only after a successful follow, and only after the view
                        // has been notified. f_uid must be stored in param as a String, or this
                        // implicit String cast throws inside onSuccess.
                        UmengAnalytics.trackFollow(param.get("f_uid"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 14;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Uses arg1 = 15 on both paths and attaches no obj, so the view learns only the status.
     */
    public void delAttention(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.delAttention(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase data) {
                        msg.what = 1001;
                        msg.arg1 = 15;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 15;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Scales the image at srcUri down to fit the limits in entity and writes it as a JPEG to
     * destUri, all off the main thread. No view is read and bindAutoDispose is not applied, so the
     * work is not tied to a view's lifecycle. Exceptions inside the map are caught and recorded in
     * the returned ResponseBase instead of being thrown.
     */
    public void cropImage(Message msg,
                          Uri srcUri, Uri destUri, ContentResolver resolver,
                          LetterSettingEntity entity) {
        // Observable.just seeds the chain with srcUri. The lambda reads srcUri directly rather
        // than its uri argument, and both hold the same value.
        Observable.just(srcUri)
                .map(uri -> {
                    // A fresh ResponseBase is the map's result. Its error fields change only if
                    // the catch block runs.
                    ResponseBase base = new ResponseBase();
                    OutputStream outputStream = null;
                    try {
                        // Decodes the full-size image into memory through the given
                        // ContentResolver.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(resolver, srcUri);
                        float width = bitmap.getWidth();
                        float height = bitmap.getHeight();
                        // As used here, getDefaultMin bounds the width and getDefaultMax bounds
                        // the height.
                        int minWidth = entity.getDefaultMin();
                        int minHeight = entity.getDefaultMax();
                        // Scaling happens only when a side exceeds its limit. The exceeding side's
                        // ratio is below 1 and the smaller ratio is taken, so the image never
                        // grows and keeps its aspect ratio. Example: 4000x3000 with limits 1000
                        // and 1500 gives w = 0.25, h = 0.5, scale 0.25, output 1000x750.
                        if (width > minWidth || height > minHeight) {
                            // Dividing the int limit by the float size keeps the ratio in floating
                            // point. With integer division a limit smaller than the side would
                            // give 0.
                            float w = minWidth / width;
                            float h = minHeight / height;
                            float scale = Math.min(w, h);
                            Bitmap f_bitmap = Bitmap.createScaledBitmap(bitmap,
                                    Math.round(width * scale), Math.round(height * scale),
                                    false);
                            // createScaledBitmap can return the source instance when the size is
                            // unchanged. Recycling in that case would destroy the bitmap about to
                            // be compressed.
                            if(bitmap != f_bitmap){
                                bitmap.recycle();
                            }
                            bitmap = f_bitmap;
                        }
                        // The stream is opened only after decoding and scaling succeed. If an
                        // earlier step throws, outputStream stays null when finally runs.
                        outputStream = resolver.openOutputStream(destUri);
                        // Writes JPEG at quality 100, the highest setting of Bitmap.compress.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        // Frees the pixel memory once the bytes are written, whether the bitmap is
                        // the original or the scaled copy.
                        bitmap.recycle();
                    } catch (Exception e) {
                        // Any Exception from decoding, scaling, opening or compressing ends up
                        // here, and the failure is recorded in base instead of propagating.
                        base.error_code = 1;
                        base.error_msg = "裁剪失败";
                    } finally {
                        // Runs on success and on failure, so an opened stream is closed whether or
                        // not compress finished.
                        BitmapLoadUtils.close(outputStream);
                    }
                    // Reached on both the normal and the caught-exception path, so the map emits a
                    // ResponseBase in either case.
                    return base;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase data) {
                        // Success sends only what; no obj or arg1 is attached.
                        msg.what = 1001;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Success tags arg1 = 5 and places the whole ResponseBase in obj rather than data.data.
     * Failure sets only what.
     */
    public void addCircleLove(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.addCircleLove(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase data) {
                        msg.what = 1001;
                        msg.arg1 = 5;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Both paths tag arg1 = 2 and carry no obj. This pairs with coolect's 1, so a view issuing
     * both calls can tell removal from addition.
     */
    public void delCollect(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.delCollect(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase data) {
                        msg.what = 1001;
                        msg.arg1 = 2;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 2;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Calls the repository's addCoolect. Both paths tag arg1 = 1, mirroring delCollect's 2.
     */
    public void coolect(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.addCoolect(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase data) {
                        msg.what = 1001;
                        msg.arg1 = 1;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 1;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * ActionSignResult arrives unwrapped and goes into obj on success. Both paths tag arg1 = 14.
     */
    public void activitySign(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.activitySign(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ActionSignResult>(mErrorHandler) {
                    @Override
                    public void onSuccess(ActionSignResult data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.arg1 = 14;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 14;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Unwraps the List of ScoreUser from data.data. Neither path writes arg1.
     */
    public void getRewardUser(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.getRewardUser(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<ScoreUser>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<ScoreUser>> data) {
                        msg.what = 1001;
                        msg.obj = data.data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Reports an ad click. Both callbacks send only what, with no obj or arg1.
     */
    public void addAdvClick(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.addAdvClick(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase data) {
                        msg.what = 1001;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Returns the same List of SearchDetail type as getSearchData but retries three times, two
     * seconds apart. Success tags arg1 = 11; failure leaves arg1 to the caller.
     */
    public void getArticleSearch(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.getArticleSearch(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<SearchDetail>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<SearchDetail>> data) {
                        msg.what = 1001;
                        msg.arg1 = 11;
                        msg.obj = data.data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * ColumnItems arrives unwrapped and is passed whole. Both paths tag arg1 = 12, the same as
     * getWeiboList, which returns the same type.
     */
    public void getWeixinList(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.getWeixinList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ColumnItems>(mErrorHandler) {
                    @Override
                    public void onSuccess(ColumnItems data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.arg1 = 12;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.arg1 = 12;
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * WeixinAtrList is passed whole. Both paths tag arg1 = 11.
     */
    public void searchWeixin(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.searchWeixin(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<WeixinAtrList>(mErrorHandler) {
                    @Override
                    public void onSuccess(WeixinAtrList data) {
                        msg.what = 1001;
                        msg.arg1 = 11;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * ShopUrl is passed whole on success. Neither path writes arg1.
     */
    public void getShopUrl(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.getShopUrl(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ShopUrl>(mErrorHandler) {
                    @Override
                    public void onSuccess(ShopUrl data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Retried three times with a two-second delay. Success tags arg1 = 2, and failure leaves arg1
     * unchanged.
     */
    public void getTopsItemList(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.getTopsItemList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<FocusNewsItemEntity>(mErrorHandler) {
                    @Override
                    public void onSuccess(FocusNewsItemEntity data) {
                        msg.what = 1001;
                        msg.arg1 = 2;
                        // One response feeds two Message fields: the focus news list from
                        // getFocus_news goes into obj, and the image string goes into str.
                        msg.obj = data.getFocus_news();
                        msg.str = data.image;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Calls the repository's getFocusItemList, with the same retry policy and delivery as
     * getTopsItemList: arg1 = 2, the image in str and the focus news list in obj.
     */
    public void getFocusList(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.getFocusItemList(param)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<FocusNewsItemEntity>(mErrorHandler) {
                    @Override
                    public void onSuccess(FocusNewsItemEntity data) {
                        msg.what = 1001;
                        msg.arg1 = 2;
                        msg.str = data.image;
                        msg.obj = data.getFocus_news();
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Both paths tag arg1 = 2 and carry no obj, mirroring the 1 that collectUtil uses.
     */
    public void delCollectUtil(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.delCollectUtil(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase data) {
                        msg.what = 1001;
                        msg.arg1 = 2;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 2;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Both paths tag arg1 = 1, matching coolect's tag for the general collect call.
     */
    public void collectUtil(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.collectUtil(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase data) {
                        msg.what = 1001;
                        msg.arg1 = 1;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.arg1 = 1;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Retried three times at two-second intervals. Only the setting field of the LetterSettingRsp
     * reaches the view; the rest of the response is dropped.
     */
    public void letterSetting(Message msg, boolean isAnonymous) {
        IView view = msg.getTarget();

        mModel.letterSetting(isAnonymous)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<LetterSettingRsp>(mErrorHandler) {
                    @Override
                    public void onSuccess(LetterSettingRsp data) {
                        msg.what = 1001;
                        msg.obj = data.setting;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * arg1 defaults to 2 when the caller left it at 0. Both outcomes carry only the status in
     * what.
     */
    public void userLetterRead(Message msg, String id) {
        IView view = msg.getTarget();
        if (msg.arg1 == 0)
            msg.arg1 = 2;
        mModel.userLetterRead(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase data) {
                        msg.what = 1001;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Calls autoLogin with an empty CommonParam. Success places the whole ResponseBase in obj
     * rather than data.data, so the view unwraps the UserInfo itself.
     */
    public void autoLogin(Message msg) {
        IView view = msg.getTarget();

        mModel.autoLogin(new CommonParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<UserInfo>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<UserInfo> data) {
                        msg.what = 1001;
                        msg.obj = data;
                        // cache the logged-in user
                        SharedPrefsHelper.getInstance().putString("pre_key_user_info", JSON.toJSONString(data.data));
                        // The cache write comes before delivery, so the view's handler can already
                        // read the new entry under pre_key_user_info.
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        // clear the cached user
                        SharedPrefsHelper.getInstance().putString("pre_key_user_info", "");
                        // The entry is reset before the view is told about the failure, so a
                        // handler that reads the cache finds no earlier user there.
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * arg1 defaults to 2 when unset. type and id pass straight to findRecommend, and success
     * delivers the unwrapped List of RecommendEntity.
     */
    public void findRecommend(Message msg, String type, String id) {
        IView view = msg.getTarget();
        if (msg.arg1 == 0)
            msg.arg1 = 2;
        mModel.findRecommend(type, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<RecommendEntity>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<RecommendEntity>> data) {
                        msg.what = 1001;
                        msg.obj = data.data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * ColumnData is passed whole. Both paths tag arg1 = 11.
     */
    public void getColumnData(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.getColumnData(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ColumnData>(mErrorHandler) {
                    @Override
                    public void onSuccess(ColumnData data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.arg1 = 11;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.arg1 = 11;
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Unwraps the DiscloseConfigInfo from data.data. Neither path writes arg1.
     */
    public void getDiscloseConfig(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.getDiscloseConfig(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<DiscloseConfigInfo>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<DiscloseConfigInfo> data) {
                        msg.what = 1001;
                        msg.obj = data.data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Sends an empty CommonParam. MessageContent is delivered whole, and neither path writes arg1.
     */
    public void getNotice(Message msg) {
        IView view = msg.getTarget();

        mModel.getNotice(new CommonParam())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<MessageContent>(mErrorHandler) {
                    @Override
                    public void onSuccess(MessageContent data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Delivers the unwrapped List of RankList. No arg1 is set on either path.
     */
    public void getRankList(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.getRankList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<RankList>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<RankList>> data) {
                        msg.what = 1001;
                        msg.obj = data.data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Returns the same List of ScoreUser type as getRewardUser through a different repository
     * call. Neither path sets arg1, so a view using both needs separate Messages or its own tags.
     */
    public void getReceiveUser(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.getReceiveUser(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<ScoreUser>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<ScoreUser>> data) {
                        msg.what = 1001;
                        msg.obj = data.data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Unwraps the TCConfig from data.data. No tag is written.
     */
    public void getTCConfig(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.getTCConfig(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<TCConfig>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<TCConfig> data) {
                        msg.what = 1001;
                        msg.obj = data.data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * WeatherContent is passed whole. Both paths tag arg1 = 12.
     */
    public void getWeatherContent(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.getWeatherContent(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<WeatherContent>(mErrorHandler) {
                    @Override
                    public void onSuccess(WeatherContent data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.arg1 = 12;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.arg1 = 12;
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Same delivery as getWeixinList: the ColumnItems object goes into obj whole, and both paths
     * tag arg1 = 12.
     */
    public void getWeiboList(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.getWeiboList(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ColumnItems>(mErrorHandler) {
                    @Override
                    public void onSuccess(ColumnItems data) {
                        msg.what = 1001;
                        msg.obj = data;
                        msg.arg1 = 12;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.arg1 = 12;
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Unlike most search methods here, obj gets the whole ResponseBase, not data.data, so the view
     * must unwrap the List of SearchAnchor. Only success sets arg1 = 11.
     */
    public void searchLiveAnchor(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.searchLiveAnchor(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<SearchAnchor>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<SearchAnchor>> data) {
                        msg.what = 1001;
                        msg.arg1 = 11;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Unwraps the List of NewPostDetail into obj. Only success tags arg1 = 11.
     */
    public void searchPost(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.searchPost(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<NewPostDetail>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<NewPostDetail>> data) {
                        msg.what = 1001;
                        msg.arg1 = 11;
                        msg.obj = data.data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }

    /**
     * Like searchLiveAnchor, obj holds the whole ResponseBase wrapping the List of VideoItem. Only
     * success tags arg1 = 11; failure leaves arg1 unchanged.
     */
    public void searchShortVideo(Message msg, CommonParam param) {
        IView view = msg.getTarget();

        mModel.searchShortVideo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(new ErrorHandlingSubscriber<ResponseBase<List<VideoItem>>>(mErrorHandler) {
                    @Override
                    public void onSuccess(ResponseBase<List<VideoItem>> data) {
                        msg.what = 1001;
                        msg.arg1 = 11;
                        msg.obj = data;
                        msg.handleMessageToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        msg.what = 1002;
                        msg.handleMessageToTarget();
                    }
                });
    }
}
