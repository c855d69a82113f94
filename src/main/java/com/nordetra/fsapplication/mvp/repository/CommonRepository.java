/*
 * Exposes the app's server endpoints to presenters as RxJava Observables, with one public method
 * per remote call. Each method asks the repository manager for an ApiService proxy (a YDZBApi
 * proxy for the old-age search) and either returns that call unchanged or adds a map step that
 * rewrites fields of the result before subscribers see it. The only state is the manager reference
 * set in the constructor, so the methods can be called independently and in any order. Some
 * methods choose between two endpoints from a boolean flag, an empty id, empty arguments or the
 * logged-in site id. The complex search zips many search calls into one ordered list of headed
 * groups.
 */
package com.nordetra.fsapplication.mvp.repository;

import android.text.TextUtils;

import com.nordetra.fsapplication.app.ApiService;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.CommonEditorParam;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.RecommendItem;
import com.nordetra.fsapplication.mvp.ItemListEntity;
import com.nordetra.fsapplication.mvp.WrapperEntity;
import com.nordetra.fsapplication.mvp.StringEntity;
import com.nordetra.fsapplication.mvp.entity.PersonalWorksEntity;
import com.nordetra.fsapplication.mvp.entity.SelectorEntity;
import com.nordetra.fsapplication.mvp.entity.VersinEntity;
import com.nordetra.fsapplication.mvp.modle.AboutUsInfo;
import com.nordetra.fsapplication.mvp.modle.AdvLiveData;
import com.nordetra.fsapplication.mvp.modle.AggrementData;
import com.nordetra.fsapplication.mvp.modle.AllSub;
import com.nordetra.fsapplication.mvp.modle.AntiAddictionWrapper;
import com.nordetra.fsapplication.mvp.modle.AppAgreement;
import com.nordetra.fsapplication.mvp.modle.ArticleList;
import com.nordetra.fsapplication.mvp.modle.CateChannels;
import com.nordetra.fsapplication.mvp.modle.ChannelContents;
import com.nordetra.fsapplication.mvp.modle.ColumnData;
import com.nordetra.fsapplication.mvp.modle.ColumnItems;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.modle.FeedbackHint;
import com.nordetra.fsapplication.mvp.modle.FocusNewsItemEntity;
import com.nordetra.fsapplication.mvp.modle.Hot;
import com.nordetra.fsapplication.mvp.modle.ImgCode;
import com.nordetra.fsapplication.mvp.modle.IndexSubsribeEntity;
import com.nordetra.fsapplication.mvp.modle.IntroData;
import com.nordetra.fsapplication.mvp.modle.LetterNoticeRsp;
import com.nordetra.fsapplication.mvp.modle.LetterSettingRsp;
import com.nordetra.fsapplication.mvp.modle.LoginInfo;
import com.nordetra.fsapplication.mvp.modle.MessageListEntity;
import com.nordetra.fsapplication.mvp.modle.Mony;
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
import com.nordetra.fsapplication.mvp.modle.SessionId;
import com.nordetra.fsapplication.mvp.modle.ShareImage;
import com.nordetra.fsapplication.mvp.modle.ShopUrl;
import com.nordetra.fsapplication.mvp.modle.SplashAD;
import com.nordetra.fsapplication.mvp.modle.SubscribeItem;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.modle.WeixinAtrList;
import com.nordetra.fsapplication.mvp.modle.card.BaseCard;
import com.nordetra.fsapplication.mvp.modle.comment.CommentList;
import com.nordetra.fsapplication.mvp.modle.detail.News;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseConfigInfo;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseIndexInfo;
import com.nordetra.fsapplication.mvp.modle.group.ActionData;
import com.nordetra.fsapplication.mvp.modle.group.ActionItem;
import com.nordetra.fsapplication.mvp.modle.group.ActionSignResult;
import com.nordetra.fsapplication.mvp.modle.group.AskItem;
import com.nordetra.fsapplication.mvp.modle.group.AskLists;
import com.nordetra.fsapplication.mvp.modle.group.Askconfig;
import com.nordetra.fsapplication.mvp.modle.group.CollectAskItem;
import com.nordetra.fsapplication.mvp.modle.group.GroupScoreUser;
import com.nordetra.fsapplication.mvp.modle.group.NewPostDetail;
import com.nordetra.fsapplication.mvp.modle.group.RecommendList;
import com.nordetra.fsapplication.mvp.modle.group.ScoreUser;
import com.nordetra.fsapplication.mvp.modle.tvlive.LiveDetail;
import com.nordetra.fsapplication.mvp.modle.live.NewsMsg;
import com.nordetra.fsapplication.mvp.modle.live.ProgramData;
import com.nordetra.fsapplication.mvp.modle.message.CityHead;
import com.nordetra.fsapplication.mvp.modle.message.CommentDetail;
import com.nordetra.fsapplication.mvp.modle.message.Love;
import com.nordetra.fsapplication.mvp.modle.message.MeetingList;
import com.nordetra.fsapplication.mvp.modle.message.MessageContent;
import com.nordetra.fsapplication.mvp.modle.message.MsgSet;
import com.nordetra.fsapplication.mvp.modle.message.MyFans;
import com.nordetra.fsapplication.mvp.modle.message.MyFollwoContent;
import com.nordetra.fsapplication.mvp.modle.message.MyFollwow;
import com.nordetra.fsapplication.mvp.modle.message.NoticeDiscloseItem;
import com.nordetra.fsapplication.mvp.modle.message.NoticeMessage;
import com.nordetra.fsapplication.mvp.modle.message.NoticePoliticsItem;
import com.nordetra.fsapplication.mvp.modle.message.UserMessage;
import com.nordetra.fsapplication.mvp.modle.mine.BrowseHistoryDayItem;
import com.nordetra.fsapplication.mvp.modle.mine.MoreInfo;
import com.nordetra.fsapplication.mvp.modle.mine.MyActivityInfo;
import com.nordetra.fsapplication.mvp.modle.mine.MyComment;
import com.nordetra.fsapplication.mvp.modle.mine.MyVoteInfo;
import com.nordetra.fsapplication.mvp.modle.mine.PrizeItem;
import com.nordetra.fsapplication.mvp.modle.mine.UserAskList;
import com.nordetra.fsapplication.mvp.modle.personal.ActList;
import com.nordetra.fsapplication.mvp.modle.personal.AskAuthInfo;
import com.nordetra.fsapplication.mvp.modle.personal.BlockList;
import com.nordetra.fsapplication.mvp.modle.personal.CollectList;
import com.nordetra.fsapplication.mvp.modle.personal.InviteBean;
import com.nordetra.fsapplication.mvp.modle.personal.LikeComment;
import com.nordetra.fsapplication.mvp.modle.personal.LiveInfo;
import com.nordetra.fsapplication.mvp.modle.personal.MyAttentionInfo;
import com.nordetra.fsapplication.mvp.modle.personal.MyAward;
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
import com.nordetra.fsapplication.mvp.modle.politicsnew.AskPoliticsInfo;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsSearchItem;
import com.nordetra.fsapplication.mvp.modle.reward.RewardConfigInfo;
import com.nordetra.fsapplication.mvp.modle.tvlive.ChannelList;
import com.nordetra.fsapplication.mvp.modle.tvlive.CollectLiveItem;
import com.nordetra.fsapplication.mvp.modle.tvlive.LiveItem;
import com.nordetra.fsapplication.mvp.modle.tvlive.ProgramList;
import com.nordetra.fsapplication.mvp.modle.tvlive.TvFmItem;
import com.nordetra.fsapplication.mvp.modle.tvlive.TvLiveIndexInfo;
import com.nordetra.fsapplication.mvp.modle.upload.UploadConfig;
import com.nordetra.fsapplication.mvp.modle.util.FindData;
import com.nordetra.fsapplication.mvp.modle.util.SubUtil;
import com.nordetra.fsapplication.mvp.modle.util.SubscribeData;
import com.nordetra.fsapplication.mvp.modle.util.UtilContent;
import com.nordetra.fsapplication.mvp.modle.util.WeatherContent;
import com.nordetra.fsapplication.mvp.modle.video.VideoItem;
import com.nordetra.fsapplication.mvp.modle.ydcb.AlbumDetail;
import com.nordetra.fsapplication.mvp.modle.ydcb.Annotation;
import com.nordetra.fsapplication.mvp.modle.ydcb.BallotItem;
import com.nordetra.fsapplication.mvp.modle.ydcb.CloumnData;
import com.nordetra.fsapplication.mvp.modle.ydcb.EditAlbumn;
import com.nordetra.fsapplication.mvp.modle.ydcb.EditArticle;
import com.nordetra.fsapplication.mvp.modle.ydcb.EditVideo;
import com.nordetra.fsapplication.mvp.modle.ydcb.Manuscript;
import com.nordetra.fsapplication.mvp.modle.ydcb.SpecailDetail;
import com.nordetra.fsapplication.mvp.modle.ydcb.SubCate;
import com.nordetra.fsapplication.mvp.modle.ydcb.SubCateItem;
import com.nordetra.fsapplication.mvp.modle.ydcb.UploadSignEntity;
import com.nordetra.fsapplication.mvp.modle.ydcb.VideoDetail;
import com.nordetra.fsapplication.mvp.modle.ydcb.VideoInfo;
import com.nordetra.fsapplication.mvp.modle.ydcb.VideoUploadData;
import com.nordetra.fsapplication.mvp.modle.ydcb.WaterMarkList;
import com.nordetra.fsapplication.tcvideo.data.TCConfig;
import com.nordetra.fsapplication.tcvideo.data.UploadSig;
import com.nordetra.fsapplication.util.UiHelper;
import com.nordetra.fsapplication.ydzb.api.YDZBApi;
import com.nordetra.fsapplication.ydzb.data.UserInfo;
import com.nordetra.fsapplication.ydzb.data.model.LiveAnchorLiveInfo;
import com.nordetra.fsapplication.ydzb.data.model.OldSearchItemEntity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 * Acts as the MVP model for presenters through IModel, so the framework can call onDestroy on it.
 * Each request method dereferences mManager, so the instance is usable only when it was built with
 * a non-null manager.
 */
public class CommonRepository implements IModel {

    public static final int USERS_PER_PAGE = 10;
    /**
     * Assigned once in the constructor and never reassigned. Every method obtains its Retrofit
     * service through this manager on each call. A null manager would make each method throw
     * NullPointerException when called, before any Observable is returned.
     */
    private IRepositoryManager mManager;

    public CommonRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    /**
     * Despite the register wording, this simply returns the getUserAgreement call with the
     * caller's parameters, and it yields the raw AggrementData body with no ResponseBase wrapper.
     */
    public Observable<AggrementData> registerAggrement(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getUserAgreement(commonParam);
    }

    public Observable<ResponseBase<AntiAddictionWrapper>> getAntiAddicationInfo(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getIndulgeOpen(commonParam);
    }

    /**
     * Zips two requests so that subscribers get one IndexSubsribeEntity, built with the hot list
     * first and the latest list second. Zip emits only after both sources have emitted, and an
     * error from either request fails the combined Observable. Passing null for the hot request is
     * harmless because getHotSubscribe replaces its argument.
     */
    public Observable<IndexSubsribeEntity> getNewHSubscribe(CommonParam commonParam) {
        return Observable.zip(getHotSubscribe(null)
                , this.getNewSubscribe(commonParam), (t1, t2) -> new IndexSubsribeEntity(t1, t2));
    }

    public Observable<SubUtil> getSubUtil(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getSubscribeList(commonParam);
    }

    public Observable<CollectList> getCollects(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getFavoriteCollects(commonParam);
    }

    public Observable<ResponseBase<List<SubscribeItem>>> getNewSubscribe(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getSubscribeLatest(commonParam);
    }

    /**
     * The incoming parameter is overwritten with a new CommonParam before use, so whatever the
     * caller passes, including null from getNewHSubscribe, never reaches the hot-subscribe
     * request.
     */
    public Observable<RecommendList> getHotSubscribe(CommonParam commonParam) {
        commonParam = new CommonParam();
        return mManager.createRetrofitService(ApiService.class).getSubscribeHot(commonParam);
    }

    public Observable<ResponseBase<List<MeetingList>>> getNoticeMeeting(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getMeetingNotices(commonParam);
    }

    public Observable<MessageContent> getNotice(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getNoticeIndex(commonParam).map(notice ->
                notice
        );
    }

    public Observable<ResponseBase<NoticeMessage>> getNoticeSystemSecond(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getNoticeList(commonParam);
    }

    public Observable<MyAttentionInfo> getMyAttentionList(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getMyAttention(commonParam);
    }

    public Observable<MyActivityInfo> getMyActivityList(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getMyCatActivity(commonParam);
    }

    public Observable<MyVoteInfo> getMyVoteList(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getMyVotes(commonParam);
    }

    public Observable<FeedbackHint> getFeedbackHint(CommonParam paramBase) {
        return mManager.createRetrofitService(ApiService.class).getFeedbackDefault(paramBase);
    }

    public Observable<Mony> getMoneyNotice(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getNoticeMoney(commonParam);
    }

    public Observable<ResponseBase<List<ScoreUser>>> getRewardUser(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getRewardHistory(commonParam);
    }

    /**
     * Returns the getApplyStatus response typed as CommentResult. The repository adds no mapping,
     * so callers read the status fields directly from that body.
     */
    public Observable<CommentResult> getSubState(CommonParam paramBase) {
        return mManager.createRetrofitService(ApiService.class).getApplyStatus(paramBase);
    }

    public Observable<WeatherContent> getWeatherContent(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getWeather(commonParam);
    }

    public Observable<ShopUrl> getShopUrl(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getShopUrl(commonParam);
    }

    /**
     * The flag picks the endpoint. When fb is true it refreshes the feedback thread, otherwise the
     * private-letter thread. Both receive the same lastId and cookie values, so callers keep one
     * paging cursor whichever mode they are in.
     */
    public Observable<MsgListRsp> letterFlush(String lastId, Long cookie, boolean fb) {
        ApiService apiService = mManager.createRetrofitService(ApiService.class);
        return fb ? apiService.flushFeedback(lastId, cookie) : apiService.flushLetters(lastId, cookie);
    }

    // Clears create_time on messages that repeat the previous message's time
    public Observable<ResponseBase<List<MsgDetailEntity>>> letterDetail(String id, int page, Long lastId, boolean fb) {
        // Both branches request pages of 20 messages and run the same de-duplication pass over
        // create_time. The pass blanks a message's time when it equals the last time kept, so a
        // list shows a timestamp only where it changes.
        ApiService apiService = mManager.createRetrofitService(ApiService.class);
        if (fb) {
            return apiService.getFeedbackDetail(page, lastId, 20)
                    .map(new Function<ResponseBase<List<MsgDetailEntity>>, ResponseBase<List<MsgDetailEntity>>>() {
                        @Override
                        public ResponseBase<List<MsgDetailEntity>> apply(ResponseBase<List<MsgDetailEntity>> data) throws Exception {
                            // Times 10:00, 10:00, 10:05, 10:05, 10:00 become 10:00, "", 10:05, "",
                            // 10:00, because lastTime advances only on a change. TextUtils.equals
                            // treats two nulls as equal, so a run of null times after the first
                            // null is blanked to the empty string.
                            if (data.data == null) return data;
                            // Starting from the empty string means the first message is blanked
                            // only if its own create_time is already empty, so the first real
                            // timestamp is always kept.
                            String lastTime = "";
                            for (MsgDetailEntity msgDetailEntity : data.data) {
                                if (TextUtils.equals(lastTime, msgDetailEntity.getCreate_time())) {
                                    msgDetailEntity.setCreate_time("");
                                } else {
                                    lastTime = msgDetailEntity.getCreate_time();
                                }
                            }
                            return data;
                        }
                    });
        }
        // The letter branch passes the conversation id. The feedback branch above has no id
        // because there is a single feedback thread, and it has a different guard on the data
        // list.
        return apiService.getLetterDetail(id, page, lastId, 20).map(new Function<ResponseBase<List<MsgDetailEntity>>, ResponseBase<List<MsgDetailEntity>>>() {
            @Override
            public ResponseBase<List<MsgDetailEntity>> apply(ResponseBase<List<MsgDetailEntity>> data) throws Exception {
                // The letter branch skips the pass when data is null or empty. The feedback branch
                // above returns early only when data.data is null.
                if (UiHelper.isNotEmpty(data.data)) {
                    String lastTime = "";
                    for (MsgDetailEntity msgDetailEntity : data.data) {
                        if (TextUtils.equals(lastTime, msgDetailEntity.getCreate_time())) {
                            msgDetailEntity.setCreate_time("");
                        } else {
                            lastTime = msgDetailEntity.getCreate_time();
                        }
                    }
                }
                return data;
            }
        });
    }

    public Observable<LetterNoticeRsp> letterNotice() {
        return mManager.createRetrofitService(ApiService.class).getLetterNotice();
    }

    /**
     * The page size is fixed at 20 here, the same size that letterDetail uses, while the caller
     * supplies only the page number.
     */
    public Observable<ResponseBase<List<MessageListEntity>>> anchorMessageList(int page) {
        ApiService apiService = mManager.createRetrofitService(ApiService.class);
        return apiService.getMessageList(page, 20);
    }

    /**
     * Uses the same userLogin endpoint as loginByPhone further down, so both methods send whatever
     * fields the caller put in the parameter map.
     */
    public Observable<ResponseBase<User>> login(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).userLogin(commonParam);
    }

    public Observable<NewsInfo> getPersonalNews(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getMyNews(commonParam);
    }

    public Observable<LiveInfo> getPersonalLive(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getLiveShow2(commonParam);
    }

    /**
     * Takes a plain string map rather than CommonParam, so any common fields that CommonParam
     * might add are not applied here by this repository.
     */
    public Observable<PersonalWorksEntity> getPersonalContentList(Map<String, String> params) {
        return mManager.createRetrofitService(ApiService.class).getPersonalWorks(params);
    }

    public Observable<VoteList> getVoteLists(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getMyVoteList(commonParam);
    }

    public Observable<ActList> getCatLists(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getMyCatActs(commonParam);
    }

    public Observable<PostList> getPosts(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getMyPosts(commonParam);
    }

    public Observable<PhotoList> getPhotos(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getMyPhotos(commonParam);
    }

    public Observable<PostList> getCollectPosts(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getFavoritePosts(commonParam);
    }

    /**
     * Also feeds the ask group of searchObserval2, where the caller's unmodified search parameters
     * are passed in.
     */
    public Observable<AskLists> getAskListsec(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getAskList(commonParam);
    }

    /**
     * Calls the same getSubscribeIntroduce endpoint as getSubIntro, so the two methods are
     * interchangeable for the same parameters.
     */
    public Observable<IntroData> getIntroData(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getSubscribeIntroduce(commonParam);
    }

    public Observable<ResponseBase<List<Hot>>> getHotsearch(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getStartupLabels(commonParam);

    }

    public Observable<BlockList> getBolckList(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getBlockList(commonParam);
    }

    public Observable<ResponseBase<UserAskList>> getAskLists(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getAskInfo(commonParam);
    }


    public Observable<LoginInfo> getUserInfo(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getPersonalInfo(commonParam);
    }

    public Observable<MyFollwoContent> getMyFollow(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getNoticeMyFollow(commonParam);
    }


    public Observable<ResponseBase<List<NoticeMessage>>> getNoticeSystenm(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getNotices(commonParam);
    }

    public Observable<ResponseBase<List<MyFollwow>>> getMySub(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getSubscribeMyFollow(commonParam);
    }

    public Observable<ResponseBase<List<MyFans>>> getNoticeMyFan(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getMyFans(commonParam);
    }

    public Observable<ResponseBase<List<UserMessage>>> getNoticeUser(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getUserNotices(commonParam);
    }

    public Observable<ResponseBase<List<Love>>> getNoticeLove(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getLoveNotices(commonParam);
    }

    public Observable<ResponseBase<List<CommentDetail>>> getNoticeComment(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getCommentNotices(commonParam);
    }

    public Observable<ResponseBase<List<MyComment>>> getMyCommentList(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getCommentsByCreator(commonParam);
    }

    /**
     * The text overload. When fb is true the letterId is ignored and only the content is posted as
     * feedback. Otherwise it is sent to the letter identified by letterId.
     */
    public Observable<ResponseBase<MsgDetailEntity>> letterAdd(String letterId, String content, boolean fb) {
        ApiService apiService = mManager.createRetrofitService(ApiService.class);
        return fb ? apiService.addFeedback(content) : apiService.sendMsg(letterId, content);
    }

    /**
     * The multipart overload for messages with attachments. Here the parts list must itself carry
     * any letter id, because only the list is forwarded to either endpoint.
     */
    public Observable<ResponseBase<MsgDetailEntity>> letterAdd(List<MultipartBody.Part> requestList, boolean fb) {
        ApiService apiService = mManager.createRetrofitService(ApiService.class);
        return fb ? apiService.addFeedback(requestList) : apiService.sendMsg(requestList);
    }

    public Observable<ResponseBase> letterDel(String id) {
        return mManager.createRetrofitService(ApiService.class).deleteLetter(id);
    }

    /**
     * An empty or null id selects the feedback image gallery, so feedback screens call this with
     * no id. Any other id pages through that letter's images between lastId and nextId.
     */
    public Observable<ResponseBase<List<MsgDetailEntity>>> letterLookImage(String id, long lastId, long nextId) {
        if (TextUtils.isEmpty(id))
            return mManager.createRetrofitService(ApiService.class).getFeedbackImages(lastId, nextId);
        return mManager.createRetrofitService(ApiService.class).getLetterImages(id, lastId, nextId);
    }

    public Observable<ResponseBase> setNoticehadRead(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).setNoticeRead(commonParam);
    }


    public Observable<ResponseBase<List<CityHead>>> getNoticeCityHead(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getCityNotices(commonParam);
    }

    public Observable<WeixinAtrList> searchWeixin(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).searchWeixin(commonParam);
    }

    /**
     * Despite its name, this fetches the startup splash advertisement and returns a SplashAD, not
     * user data.
     */
    public Observable<SplashAD> getUser(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getStartupAd(commonParam);
    }

    /**
     * fb selects the feedback settings endpoint. Otherwise it returns the letter settings, and
     * both are typed as LetterSettingRsp.
     */
    public Observable<LetterSettingRsp> letterSetting(boolean fb) {
        ApiService apiService = mManager.createRetrofitService(ApiService.class);
        return fb ? apiService.getFeedbackSetting() : apiService.getLetterSetting();
    }

    public Observable<SubscribeData> getSubscirbeData(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getSubscribeIndex(commonParam);
    }

    /**
     * Same endpoint and response type as getIntroData. It is kept as a separate entry point with
     * identical behaviour.
     */
    public Observable<IntroData> getSubIntro(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getSubscribeIntroduce(commonParam);
    }

    public Observable<ResponseBase> addCoolect(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).addFavorite(commonParam);
    }

    public Observable<ResponseBase> collectUtil(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).collectService(commonParam);
    }

    public Observable<ResponseBase> delCollectUtil(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).unCollectService(commonParam);
    }

    /**
     * Takes CommonEditorParam, like the other annotation and editor calls in this class, rather
     * than the CommonParam used by most user-facing calls.
     */
    public Observable<ResponseBase> delNote(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).deleteAnnotation(commonParam);
    }

    public Observable<ResponseBase> delCollect(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).deleteFavorite(commonParam);
    }

    /**
     * Goes to blockCircleAlt, while commonBlockUser goes to blockCircle. Callers choose the
     * endpoint by picking the method, not through a flag.
     */
    public Observable<ResponseBase> blockUser(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).blockCircleAlt(commonParam);
    }


    public Observable<ResponseBase> destroyAccount(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).cancelAccount(commonParam);
    }

    public Observable<ResponseBase> checkName(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).checkNameAvailable(commonParam);
    }

    public Observable<ImgCode> getImageCode(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getPhotoCaptcha(commonParam);
    }

    /**
     * Despite the name, this sends an SMS code through sendSmsCode and returns a SessionId that
     * later verification calls need.
     */
    public Observable<ResponseBase<SessionId>> checkRegister(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).sendSmsCode(commonParam);
    }

    /**
     * Like checkRegister, this also returns a SessionId, but it goes to the separate sendCodeSms
     * endpoint.
     */
    public Observable<ResponseBase<SessionId>> getMsgCode(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).sendCodeSms(commonParam);
    }

    /**
     * Forwards to checkOldPhone, and the caller reads the answer from the ResponseBase status
     * fields because there is no typed data.
     */
    public Observable<ResponseBase> isPhoneRegister(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).checkOldPhone(commonParam);
    }

    public Observable<ResponseBase<User>> bindPhone(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).bindPhone(commonParam);
    }

    public Observable<ResponseBase<User>> replaceBindPhone(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).changeBinding(commonParam);
    }


    public Observable<ResponseBase> changeSecret(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).updatePassword(commonParam);
    }

    /**
     * Forwards to oneClickLogin and returns the logged-in User inside ResponseBase, as the other
     * login methods do.
     */
    public Observable<ResponseBase<User>> loginByPhoneNum(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).oneClickLogin(commonParam);
    }

    public Observable<ResponseBase<User>> loginByThird(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).login(commonParam);
    }

    public Observable<ResponseBase<User>> updateUserinfo(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).updateUser(commonParam);
    }

    public Observable<ResponseBase<User>> registerUser(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).register(commonParam);
    }

    public Observable<ResponseBase> postInviteCode(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).updateInvitation(commonParam);
    }

    public Observable<ResponseBase> submitFeedback(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).submitFeedback(commonParam);
    }

    /**
     * Despite its name, this calls anchorRegistLive and yields the live-streaming UserInfo type,
     * not the app's User.
     */
    public Observable<ResponseBase<UserInfo>> autoLogin(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).anchorRegistLive(commonParam);
    }


    public Observable<ResponseBase<LiveDetail>> getLiveDetail(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getLiveDetail(commonParam);
    }

    public Observable<ResponseBase<ProgramDetail>> getPersonalProgramDetail(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getProgramDetail(commonParam);
    }

    public Observable<ResponseBase<List<ProgramData>>> getProgramList(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getProgramData(commonParam);
    }

    public Observable<ResponseBase<List<ProgramItem>>> getPersonalProgramList(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getProgramList(commonParam);
    }

    /**
     * Returns the agreement settings from getAgreementSetting, which is a different endpoint from
     * the one used by registerAggrement.
     */
    public Observable<AppAgreement> getAppAgreement(CommonParam commonParam) {

        return mManager.createRetrofitService(ApiService.class).getAgreementSetting(commonParam);
    }


    public Observable<ResponseBase<List<NewPostDetail>>> getPersonalPostList(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getPhotoSpace(commonParam);
    }

    public Observable<ResponseBase<List<ActionItem>>> getLikeActions(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getLoveActions(commonParam);
    }

    public Observable<ResponseBase<List<BaseCard>>> getLikeNews(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getLoveBaseCards(commonParam);
    }

    public Observable<ResponseBase<List<CollectAskItem>>> getLikeAsk(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getLoveCollectAsks(commonParam);
    }

    public Observable<ResponseBase<List<VideoItem>>> getLikeShortVideo(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getLoveVideos(commonParam);
    }

    public Observable<ResponseBase<List<NewPostDetail>>> getLikePhoto(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getLoveNewPosts(commonParam);
    }

    public Observable<ResponseBase<List<BaseCard>>> getCollectNews(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getFavoriteCards(commonParam);
    }

    public Observable<ResponseBase<TCConfig>> getTCConfig(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getShortVideoConfig(commonParam);
    }

    public Observable<ResponseBase<List<CollectLiveItem>>> getCollectLive(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getFavoriteLiveItems(commonParam);
    }

    public Observable<ResponseBase<List<CollectAskItem>>> getCollectAsk(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getFavoriteAsks(commonParam);
    }

    public Observable<ResponseBase<List<NewPostDetail>>> getCollectPhote(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getFavoriteNewPosts(commonParam);

    }

    public Observable<ResponseBase<List<ActionItem>>> getCollectActions(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getFavoriteActions(commonParam);
    }

    public Observable<ResponseBase<List<TvFmItem>>> getCollectTvLive(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getFavoriteTvFm(commonParam);
    }

    /**
     * Also feeds the activity group of searchObserval2, which passes the map whose pcount is "1".
     */
    public Observable<ActionData> searchActivities(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).searchActivities(commonParam);
    }

    // Results with a description are shown as card type 1013
    public Observable<ResponseBase<List<SearchDetail>>> getSearchData(CommonParam commonParam) {
        // Only the card type of results with a non-empty description is rewritten. The rest keep
        // the app_card sent by the server, and a null or empty data list passes through untouched.
        return mManager.createRetrofitService(ApiService.class).searchNewsDetails(commonParam).map(
                result -> {
                    // Both checks are needed because the loop would throw on null data, and the
                    // result object is returned unchanged either way.
                    if (result.data != null && !result.data.isEmpty()) {
                        for (SearchDetail searchDetail : result.data) {
                            if (!TextUtils.isEmpty(searchDetail.description)) {
                                searchDetail.app_card = 1013;
                            }
                        }
                    }
                    return result;
                }
        );
    }

    public Observable<ResponseBase<List<SubCateItem>>> getSubChildList(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getMediaCate2(commonParam);
    }

    public Observable<ResponseBase<BaseCard>> getLinkDetail(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getLink(commonParam);
    }

    /**
     * Returns the share image from the startup image endpoint, unwrapped as ShareImage.
     */
    public Observable<ShareImage> getShareImage(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getStartupImage(commonParam);
    }

    /**
     * Despite the subscribe wording, the list comes from getTipsList and is typed as ServiceNumber
     * entries.
     */
    public Observable<ResponseBase<List<ServiceNumber>>> getSubscribeNumbers(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getTipsList(commonParam);
    }

    public Observable<ResponseBase<List<SubscribeNews>>> getSubscribeNews(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getSubscribeNotices(commonParam);
    }

    public Observable<ResponseBase<List<LiveAnchorLiveInfo>>> getSubscribeHostList(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getLiveAnchorNotices(commonParam);
    }

    public Observable<CateChannels> getChannel(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getChannelList(commonParam);
    }

    public Observable<FindData> getFindData(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getServiceList(commonParam);
    }

    public Observable<ResponseBase<UtilContent>> getUtilConten(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getServiceIndex(commonParam);
    }

    /**
     * Fetches getShuangweiIndex as ColumnData. The repository adds no mapping.
     */
    public Observable<ColumnData> getColumnData(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getShuangweiIndex(commonParam);
    }

    public Observable<ColumnItems> getWeixinList(CommonParam paramBase) {
        return mManager.createRetrofitService(ApiService.class).getWeixinList(paramBase);
    }

    public Observable<ColumnItems> getWeiboList(CommonParam paramBase) {
        return mManager.createRetrofitService(ApiService.class).getWeiboList(paramBase);

    }

    public Observable<ResponseBase<MsgSet>> getNoticeSet(CommonParam paramBase) {
        return mManager.createRetrofitService(ApiService.class).getNoticeSettings(paramBase);
    }

    public Observable<ResponseBase> toggleNoticeSet(CommonParam paramBase) {
        return mManager.createRetrofitService(ApiService.class).setNoticeEnabled(paramBase);

    }

    /**
     * Focus items and top items share the FocusNewsItemEntity type but come from two different
     * news endpoints.
     */
    public Observable<FocusNewsItemEntity> getFocusItemList(CommonParam commonParam) {
        ApiService apiService = mManager.createRetrofitService(ApiService.class);
        return apiService.getNewsList(commonParam);
    }

    public Observable<FocusNewsItemEntity> getTopsItemList(CommonParam commonParam) {
        ApiService apiService = mManager.createRetrofitService(ApiService.class);
        return apiService.getNewsTopList(commonParam);
    }

    public Observable<ChannelList> getTvChannelList(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getTvFmContent(commonParam);
    }

    public Observable<ResponseBase<List<String>>> getAddon(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getTopicList(commonParam);
    }

    public Observable<ResponseBase<List<NoticePoliticsItem>>> getNoticePolitics(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getPoliticsNoticeList(commonParam);
    }

    public Observable<ResponseBase<TvLiveIndexInfo>> getTvLiveIndexInfo(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getTvFmIndex(commonParam);
    }

    public Observable<ResponseBase<TvLiveIndexInfo>> getCateContent(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getTvFmCateContent(commonParam);
    }

    public Observable<ProgramList> getTvProgramList(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getTvFmList(commonParam);
    }

    public Observable<NewsMsg> getNewsMsg(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getBroadcastTiming(commonParam);
    }

    public Observable<ResponseBase<List<BrowseHistoryDayItem>>> getBrowseRecord(CommonParam paramBase) {
        return mManager.createRetrofitService(ApiService.class).getVisitLog(paramBase);
    }

    /**
     * Posts through mediaAdd with CommonEditorParam, which is a different route from quoteContent
     * and its ajaxContentQuote endpoint.
     */
    public Observable<ResponseBase> quoteSub(CommonEditorParam paramBase) {
        return mManager.createRetrofitService(ApiService.class).mediaAdd(paramBase);
    }

    public Observable<ResponseBase<List<Order>>> getOrders(CommonParam paramBase) {
        return mManager.createRetrofitService(ApiService.class).getOrderList(paramBase);
    }


    public Observable<ResponseBase<List<SubCateItem>>> getSubcateList(CommonEditorParam city) {
        return mManager.createRetrofitService(ApiService.class).getSubCateItemList(city);
    }

    public Observable<ResponseBase<List<News>>> getSpecialCate(CommonParam city) {
        return mManager.createRetrofitService(ApiService.class).getSpecialByCid(city);

    }

    public Observable<ResponseBase<SpecailDetail>> getSpecialDetail(CommonEditorParam city) {
        return mManager.createRetrofitService(ApiService.class).getSpecailDetail(city);

    }

    public Observable<ResponseBase> delPost(CommonParam city) {
        return mManager.createRetrofitService(ApiService.class).deleteSpacePost(city);

    }

    //删除评论
    public Observable<ResponseBase> delComment(CommonParam city) {
        // Sends the caller's CommonParam to deleteComment unchanged.
        return mManager.createRetrofitService(ApiService.class).deleteComment(city);

    }

    public Observable<CommentList> getCommentList(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getComments(commonParam);

    }

    //添加评论
    public Observable<ResponseBase<CommentResult>> sendCommnet(CommonParam commonParam) {
        // Returns the CommentResult of the newly added comment inside ResponseBase.
        return mManager.createRetrofitService(ApiService.class).addComment(commonParam);
    }


    /**
     * Goes to addLove, while addPraise below goes to addLoveAlt. The method name is what picks the
     * endpoint.
     */
    public Observable<ResponseBase> addLikeComment(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).addLove(commonParam);
    }

    public Observable<ResponseBase> addPraise(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).addLoveAlt(commonParam);
    }

    /**
     * leaveWord uses the Alt endpoint and leaveMsg uses the plain one, and both return an untyped
     * ResponseBase.
     */
    public Observable<ResponseBase> leaveWord(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).leaveSubscribeMessageAlt(commonParam);
    }

    public Observable<ResponseBase> leaveMsg(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).leaveSubscribeMessage(commonParam);
    }


    public Observable<ResponseBase<List<RankList>>> getRankList(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getRankList(commonParam);
    }

    public Observable<ResponseBase> logoutUser(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).logout(commonParam);
    }

    public Observable<ResponseBase> addProgramMessage(CommonParam city) {
        return mManager.createRetrofitService(ApiService.class).addMessage(city);
    }

    public Observable<ResponseBase> deleteProgramMessage(CommonParam city) {
        return mManager.createRetrofitService(ApiService.class).deleteProgramMessage(city);
    }

    public Observable<ResponseBase<AskPoliticsInfo>> getAskPoliticsInfo(CommonParam city) {
        return mManager.createRetrofitService(ApiService.class).getPoliticsMolds(city);
    }

    public Observable<ResponseBase<List<ScoreUser>>> getReceiveUser(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getScoreReceivers(commonParam);
    }

    public Observable<ResponseBase<RewardConfigInfo>> getRewardConfig(CommonParam city) {
        return mManager.createRetrofitService(ApiService.class).getRewardConfig(city);

    }

    /**
     * Single-file upload. uploadImages below returns a list with one UploadResult per file
     * instead.
     */
    public Observable<ResponseBase<UploadResult>> uploadImage(List<MultipartBody.Part> files) {
        return mManager.createRetrofitService(ApiService.class).uploadImage(files);

    }

    public Observable<ResponseBase<List<UploadResult>>> uploadImages(List<MultipartBody.Part> files) {
        return mManager.createRetrofitService(ApiService.class).uploadFiles(files);

    }

    //撤稿
    public Observable<ResponseBase> downlineContent(CommonEditorParam city) {
        // Withdraws content through ajaxUnPub, which is the counterpart of publishContent and its
        // ajaxPub endpoint.
        return mManager.createRetrofitService(ApiService.class).ajaxUnPub(city);
    }

    public Observable<ResponseBase> delVideo(CommonParam city) {
        return mManager.createRetrofitService(ApiService.class).deleteShortVideo(city);
    }


    /**
     * Same as the paged overload called with page 1, built from a new CommonParam that holds only
     * cid and page.
     */
    public Observable<ResponseBase<List<RecommendItem>>> getVideoCollection(String cid) {
        CommonParam param = new CommonParam();
        param.put("cid", cid);
        param.put("page", 1);
        return mManager.createRetrofitService(ApiService.class).getVideoList(param);
    }

    /**
     * Builds a new parameter map holding only cid and page, so no caller map is involved or
     * mutated.
     */
    public Observable<ResponseBase<List<RecommendItem>>> getVideoCollection(String cid, int page) {
        CommonParam param = new CommonParam();
        param.put("cid", cid);
        param.put("page", page);
        return mManager.createRetrofitService(ApiService.class).getVideoList(param);
    }

    /**
     * In the complex search this is called with the map whose pcount is "1", and only the first
     * live item of the result is shown.
     */
    public Observable<ResponseBase<TvLiveIndexInfo>> searchTvLive(CommonParam paramBase) {
        return mManager.createRetrofitService(ApiService.class).searchBroadcast(paramBase);
    }


    /**
     * Unlike getSearchData, this article search applies no card-type rewrite to its results.
     */
    public Observable<ResponseBase<List<SearchDetail>>> getArticleSearch(CommonParam paramBase) {
        return mManager.createRetrofitService(ApiService.class).searchArticles(paramBase);
    }

    public Observable<ResponseBase<List<SearchSub>>> searchSubscriber(CommonParam paramBase) {
        return mManager.createRetrofitService(ApiService.class).searchSubscribe(paramBase);

    }

    public Observable<ResponseBase<List<GroupScoreUser>>> getTipgetlist(CommonParam paramBase) {
        return mManager.createRetrofitService(ApiService.class).getCircleTipListAlt(paramBase);
    }

    public Observable<ResponseBase<DiscloseIndexInfo>> searchDisclose(CommonParam paramBase) {
        return mManager.createRetrofitService(ApiService.class).searchDisclose(paramBase);

    }

    public Observable<ResponseBase<List<NoticeDiscloseItem>>> getNoticeDisclose(CommonParam paramBase) {
        return mManager.createRetrofitService(ApiService.class).getDiscloseNotices(paramBase);

    }

    public Observable<ResponseBase> deleteLiveRecord(CommonParam paramBase) {
        return mManager.createRetrofitService(ApiService.class).deleteVod(paramBase);

    }

    public Observable<ResponseBase<VideoDetail>> getVideoDetail(CommonEditorParam paramBase) {
        return mManager.createRetrofitService(ApiService.class).getTeamworkVideoDetail(paramBase);

    }

    public Observable<ResponseBase<List<PrizeItem>>> getMyPrizeList(CommonParam paramBase) {
        return mManager.createRetrofitService(ApiService.class).getMyPrizes(paramBase);
    }

    public Observable<ResponseBase<PrizeItem>> getMyPrizeDetail(CommonParam paramBase) {
        return mManager.createRetrofitService(ApiService.class).getAwardDetail2(paramBase);
    }

    public Observable<ResponseBase<Askconfig>> getAskConfig(CommonParam paramBase) {
        return mManager.createRetrofitService(ApiService.class).getAskConfig(paramBase);
    }


    /**
     * In the complex search this receives the same map object as searchShortVideo, so any word key
     * that method copies in is also present here.
     */
    public Observable<ResponseBase<List<NewPostDetail>>> searchPost(CommonParam paramBase) {
        return mManager.createRetrofitService(ApiService.class).searchSpacePosts(paramBase);

    }

    // Falls back to "keyword" when "word" is not set
    public Observable<ResponseBase<List<VideoItem>>> searchShortVideo(CommonParam paramBase) {

        // Example: with keyword "x" and no word, the map gains word "x". If word is already "y",
        // nothing changes. If both are empty or missing, nothing is added.
        if (TextUtils.isEmpty(paramBase.get("word")) && !TextUtils.isEmpty(paramBase.get("keyword"))) {
            // This writes into the caller's map, so the copied key stays after the call and is
            // seen by anything else that uses the same map.
            paramBase.put("word", paramBase.get("keyword"));
        }
        return mManager.createRetrofitService(ApiService.class).searchShortVideos(paramBase);

    }


    public Observable<ResponseBase<List<RecommendEntity>>> findRecommend(String newsType, String libraryType) {

        // Only when both types are empty does it use the no-argument list endpoint. If just one is
        // empty, both values, including the empty one, go to getFindRecommend.
        if (TextUtils.isEmpty(newsType) && TextUtils.isEmpty(libraryType)) {
            return mManager.createRetrofitService(ApiService.class).getFindRecommendList();
        }
        return mManager.createRetrofitService(ApiService.class).getFindRecommend(newsType, libraryType);

    }

    public Observable<ResponseBase<List<PoliticsSearchItem>>> searchPolitics(CommonParam paramBase) {
        return mManager.createRetrofitService(ApiService.class).searchPolitics(paramBase);

    }

    public Observable<ActionSignResult> activitySign(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).outdoorSign(commonParam);
    }

    public Observable<ResponseBase> addAdvClick(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).addAdvView(commonParam);
    }

    public Observable<ResponseBase> addAttention(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).addFollow(commonParam);
    }

    public Observable<ResponseBase> addCircleLove(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).addCircleLove(commonParam);
    }

    /**
     * Takes a raw HashMap rather than CommonParam or CommonEditorParam and forwards it unchanged
     * to addAnnotation.
     */
    public Observable<ResponseBase> addNote(HashMap params) {
        return mManager.createRetrofitService(ApiService.class).addAnnotation(params);
    }

    public Observable<ResponseBase> addVideoInfo(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).addVideos(commonParam);
    }

    /**
     * Undoes commonBlockUser through unblockCircle. There is no separate undo for the Alt endpoint
     * that blockUser uses.
     */
    public Observable<ResponseBase> cancleBlockUser(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).unblockCircle(commonParam);
    }

    public Observable<AskAuthInfo> checkApplyStatus(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getAuthOne(commonParam);
    }

    public Observable<VersinEntity> checkVersion(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).version(commonParam);
    }

    public Observable<ResponseBase> clearBrowseHistory(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).deleteAllVisitLogs(commonParam);
    }

    public Observable<ResponseBase> closeAntiAddiction(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).submitIndulgeDown(commonParam);
    }

    public Observable<ResponseBase> commonBlockUser(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).blockCircle(commonParam);
    }

    public Observable<ResponseBase> customChannelList(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).updateCustomChannels(commonParam);
    }

    public Observable<ResponseBase> delAttention(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).deleteFollow(commonParam);
    }

    public Observable<ResponseBase> delBrowseRecord(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).deleteVisitLog(commonParam);
    }

    public Observable<ResponseBase> delVideoInfo(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).delVideo(commonParam);
    }

    /**
     * deleteActivity uses deleteCat and deleteMyActivity uses deleteCatAlt, so the two look alike
     * but reach different endpoints.
     */
    public Observable<ResponseBase> deleteActivity(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).deleteCat(commonParam);
    }

    public Observable<ResponseBase> deleteAllList(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).deleteAllUserItems(commonParam);
    }

    public Observable<ResponseBase> deleteContent(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).deleteContent(commonParam);
    }

    public Observable<ResponseBase> deleteMyActivity(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).deleteCatAlt(commonParam);
    }

    /**
     * deleteMyVote goes to deleteUserVote, while deleteVote goes to deleteUserVoteRecord.
     */
    public Observable<ResponseBase> deleteMyVote(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).deleteUserVote(commonParam);
    }

    public Observable<ResponseBase> deleteVote(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).deleteUserVoteRecord(commonParam);
    }

    public Observable<ResponseBase<EditArticle>> editArticle(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getEditArticle(commonParam);
    }

    public Observable<ResponseBase<EditAlbumn>> editAtlas(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getEditAlbumn(commonParam);
    }

    public Observable<ResponseBase<EditVideo>> editVideo(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getEditVideo(commonParam);
    }

    /**
     * Saves through editVideoAlbumAlt. The ApiService method named editVideoAlbum is instead used
     * by getVideoAlbum to load a VideoDetail.
     */
    public Observable<ResponseBase> editVideoAlbum(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).editVideoAlbumAlt(commonParam);
    }

    public Observable<ResponseBase<AboutUsInfo>> getAboutUsInfo(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getAboutUs(commonParam);
    }

    public Observable<ResponseBase<AdvLiveData>> getAdvLiveDetail(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getLiveShowAdInfo(commonParam);
    }

    public Observable<ResponseBase<AlbumDetail>> getAlbumDetail(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getAlbumDetail(commonParam);
    }

    public Observable<ResponseBase<List<VideoInfo>>> getAlbumVideoList(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getAlbumVideoInfoList(commonParam);
    }

    public Observable<AllSub> getAllSub(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getSubscribeContents2(commonParam);
    }

    public Observable<ResponseBase<List<VideoInfo>>> getAllVideoList(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getVideoInfoList(commonParam);
    }

    public Observable<ResponseBase<List<Annotation>>> getAnnotations(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getAnnotationList(commonParam);
    }

    public Observable<ResponseBase<List<BallotItem>>> getAnswerList(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getAnswerBallotList(commonParam);
    }

    public Observable<AskAuthInfo> getAskInfo(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getAuthInfo(commonParam);
    }

    public Observable<ResponseBase<List<BallotItem>>> getAudioList(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getAudioList(commonParam);
    }

    public Observable<ResponseBase<MyAward>> getAwardDetail(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getAwardDetail(commonParam);
    }

    /**
     * When alternate is true, the follow-content list is fetched instead of the channel's
     * contents. Both come back as ChannelContents, so one adapter can show either.
     */
    public Observable<ChannelContents> getChannelItemList(CommonParam commonParam, boolean alternate) {
        if (alternate) {
            return mManager.createRetrofitService(ApiService.class).getFollowContentList(commonParam);
        }
        return mManager.createRetrofitService(ApiService.class).getChannelContents(commonParam);
    }

    // Users of site 2 get their own column list
    public Observable<ResponseBase<List<CloumnData>>> getCloumnData(CommonEditorParam commonParam) {
        // Users whose sub-user info has siteid 2 get the getMediaCate list. If no sub-user is
        // logged in, or the site differs, the default column list is used.
        if (LoginSession.getInstance().getSubUserInfo() != null && LoginSession.getInstance().getSubUserInfo().siteid == 2) {
            return mManager.createRetrofitService(ApiService.class).getMediaCate(commonParam);
        }
        return mManager.createRetrofitService(ApiService.class).getCloumnDataList(commonParam);
    }

    public Observable<ResponseBase<DiscloseConfigInfo>> getDiscloseConfig(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getDiscloseConfig(commonParam);
    }

    public Observable<ResponseBase<List<BallotItem>>> getEventList(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getBallotItemList(commonParam);
    }

    public Observable<ResponseBase<InviteBean>> getInviteCode(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getInviteInfo(commonParam);
    }

    public Observable<ResponseBase<List<LikeComment>>> getLikeComment(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getLoveComments(commonParam);
    }

    public Observable<ResponseBase<List<Manuscript>>> getManuscriptDatas(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getManuscriptList(commonParam);
    }

    /**
     * The 1 suffix marks the review-list variant. It shares the Manuscript list type with
     * getManuscriptDatas.
     */
    public Observable<ResponseBase<List<Manuscript>>> getManuscriptDatas1(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getReviewList(commonParam);
    }

    public Observable<ResponseBase<List<Manuscript>>> getMyAllContent(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getMyContentList(commonParam);
    }

    public Observable<ArticleList> getMyArticles(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getMyArticleList(commonParam);
    }

    public Observable<ResponseBase<List<MyAward>>> getMyAwards(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getMyAwards(commonParam);
    }

    public Observable<ResponseBase<List<Manuscript>>> getMyContent(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getMediaContentList(commonParam);
    }

    public Observable<ResponseBase<List<BallotItem>>> getQuestionnaireList(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getQuestionnaireList(commonParam);
    }

    public Observable<ResponseBase<List<SubCate>>> getSubCates(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getSubCate(commonParam);
    }

    /**
     * Fetches the Tencent COS upload configuration with editor parameters. getUploadSig and
     * getVideoSignature below fetch signatures from two further endpoints.
     */
    public Observable<UploadConfig> getUploadConfig(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getUploadTencentCosConfig(commonParam);
    }

    public Observable<UploadSig> getUploadSig(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getTcSignature(commonParam);
    }

    public Observable<ResponseBase<UserAskList>> getUserAnswerList(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getAnswerInfo(commonParam);
    }

    public Observable<MoreInfo> getUserMoreInfo(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getMoreInfo(commonParam);
    }

    public Observable<UserTrendsInfo> getUserTrends(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getUserDynamic(commonParam);
    }

    /**
     * Despite its name, this loads the album through the ApiService method called editVideoAlbum
     * and yields a VideoDetail.
     */
    public Observable<ResponseBase<VideoDetail>> getVideoAlbum(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).editVideoAlbum(commonParam);
    }

    public Observable<ResponseBase<List<SelectorEntity>>> getVideoDefinition(String id) {
        return mManager.createRetrofitService(ApiService.class).getVideoDefinition(id);
    }

    /**
     * Uses the VideoItem model of the editing package by its full name, because the imported
     * VideoItem belongs to the short-video search.
     */
    public Observable<ResponseBase<List<com.nordetra.fsapplication.mvp.modle.ydcb.VideoItem>>> getVideoList(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getVideoLibraryIndex(commonParam);
    }

    public Observable<UploadSignEntity> getVideoSignature(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getUploadSignature(commonParam);
    }

    public Observable<ResponseBase<VideoUploadData>> getVideoUploadData(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getVideoUploadData(commonParam);
    }

    public Observable<ResponseBase<List<BallotItem>>> getVoteList(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getBallotList(commonParam);
    }

    public Observable<ResponseBase<WaterMarkList>> getWaterList(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getWaterMarkList(commonParam);
    }

    /**
     * Same endpoint as login. Only the method name differs.
     */
    public Observable<ResponseBase<User>> loginByPhone(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).userLogin(commonParam);
    }

    public Observable<OldAgeHomeEntity> oldAgeHome(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).getOldAgeList(commonParam);
    }

    public Observable<ResponseBase> openAntiAddiction(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).submitIndulgeOpen(commonParam);
    }

    public Observable<ResponseBase> publishContent(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).ajaxPub(commonParam);
    }

    public Observable<ResponseBase> quoteContent(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).ajaxContentQuote(commonParam);
    }

    public Observable<ResponseBase> saveArticle(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).saveArticle(commonParam);
    }

    public Observable<ResponseBase> saveAtlas(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).saveImage(commonParam);
    }

    public Observable<ResponseBase> saveVideo(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).saveVideo(commonParam);
    }

    public Observable<ResponseBase> saveVideoAlbum(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).saveVideoAlbum(commonParam);
    }

    public Observable<ResponseBase> sign(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).sign(commonParam);
    }

    public Observable<ResponseBase<User>> smsLogin(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).loginBySms(commonParam);
    }

    // With card types set, each card takes its app_card as card type and its modelid as type
    public Observable<ChannelContents> universityContent(CommonParam commonParam, boolean withCardTypes) {
        // With withCardTypes false, the university contents are returned exactly as the server
        // sent them.
        ApiService apiService = mManager.createRetrofitService(ApiService.class);
        if (withCardTypes) {
            return apiService.getUniversityContents(commonParam).map(contents -> {
                // A null body or an empty card list is returned unchanged, with no cards
                // rewritten.
                if (contents != null) {
                    List<BaseCard> data = contents.data;
                    if (data != null && !data.isEmpty()) {
                        for (BaseCard card : contents.data) {
                            card.setCardType(card.app_card);
                            // The order matters: type must be read from modelid before the next
                            // line clears it. Example: app_card 12 and modelid 5 give card type
                            // 12, type 5 and modelid 0.
                            card.setType(card.modelid);
                            // Zeroing modelid after copying it means later readers see the value
                            // only through the type field.
                            card.modelid = 0;
                        }
                    }
                }
                return contents;
            });
        }
        return apiService.getUniversityContents(commonParam);
    }

    public Observable<ResponseBase<User>> updatePassWord(CommonParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).updatePasswordWithCode(commonParam);
    }

    public Observable<ResponseBase> uploadTencentVideo(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).uploadTencentVideo(commonParam);
    }

    public Observable<ResponseBase> uploadTencentVodVideo(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).uploadTencentVodVideo(commonParam);
    }

    /**
     * A null or empty id calls the parameterless markLettersRead endpoint. Otherwise only the
     * letter with that id is marked.
     */
    public Observable<ResponseBase> userLetterRead(String id) {
        if (TextUtils.isEmpty(id)) {
            return mManager.createRetrofitService(ApiService.class).markLettersRead();
        }
        return mManager.createRetrofitService(ApiService.class).markLetterRead(id);
    }

    public Observable<ResponseBase> verifyContent(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).trail(commonParam);
    }

    public Observable<ResponseBase> verifyDraft(CommonEditorParam commonParam) {
        return mManager.createRetrofitService(ApiService.class).updateContentStatus(commonParam);
    }


    /**
     * Required by IModel. Nothing is released here, since the only field is the manager passed in
     * by the caller.
     */
    @Override
    public void onDestroy() {

    }


    // Builds the grouped search result list: each non-empty group is a title entry followed by its items
    private Observable<ResponseBase<List<WrapperEntity>>> searchObserval(CommonParam logParam1, CommonParam paramBase, CommonParam logParam2, CommonParam logParam, CommonParam logParam3) {
        // Nine searches run through Observable.zip, so the list is built only after every one has
        // emitted, and a failure of any one fails the whole result. Parameter roles: logParam1
        // feeds the siteid 1 news search, paramBase the siteid 2 news search, logParam2 the
        // short-video, post and old-age searches, logParam3 the live search, and logParam the
        // subscriber, politics and disclose searches.
        return Observable.zip(this.getSearchData(logParam1)
                , this.getSearchData(paramBase)
                , this.searchShortVideo(logParam2)
                , this.searchPost(logParam2)
                , this.searchTvLive(logParam3)
                , this.searchSubscriber(logParam)
                , this.searchPolitics(logParam)
                , this.searchDisclose(logParam)
                , this.searchOldage(logParam2), (t1, t2, t3, t4, t5, t6, t7, t8, t9) -> {
                    // The groups are appended in a fixed order: news, subscription, live, old-age,
                    // politics, disclose, short video and photo posts. Each group appears only
                    // when it has data, and each heading row is a StringEntity.
                    List<WrapperEntity> data = new ArrayList<>();

                    // Each search detail from the siteid 1 search becomes its own row under the
                    // heading.
                    if (UiHelper.isNotEmpty(t1.data)) {
                        data.add(new WrapperEntity(new StringEntity("资讯")));
                        for (SearchDetail searchDetail : t1.data) {

                            data.add(new WrapperEntity(searchDetail));
                        }
                    }


                    // The heading is added if either source has data, so either source alone can
                    // be present. Subscriber accounts come first, followed by the siteid 2 news
                    // results.
                    if (UiHelper.isNotEmpty(t6.data) || UiHelper.isNotEmpty(t2.data)) { //订阅号
                        data.add(new WrapperEntity(new StringEntity("订阅号")));

                        // This null guard is needed because the heading may have been added only
                        // for t2's data, in which case t6.data can be null.
                        if (t6.data != null)
                        for (SearchSub searchSub : t6.data) {

                            data.add(new WrapperEntity(searchSub));
                        }

                        // The same reasoning applies to t2: it is checked separately because the
                        // group may exist only because of t6.
                        if (t2 != null && t2.data != null && !t2.data.isEmpty()) {
                            for (SearchDetail searchDetail : t2.data) {
                                data.add(new WrapperEntity(searchDetail));
                            }
                        }

                    }


                    //直播, only the first item
                    if (t5.data != null && UiHelper.isNotEmpty(t5.data.live)) {
                        data.add(new WrapperEntity(new StringEntity("直播")));
                        for (LiveItem live : t5.data.live) {
                            data.add(new WrapperEntity(live));
                            // The break after the first add limits the group to one live item,
                            // even when the live search returns several.
                            break;

                        }
                    }


                    if (UiHelper.isNotEmpty(t9.data)) {
                        data.add(new WrapperEntity(new StringEntity("我行我秀")));
                        // The old-age results are wrapped as a single list row of item type 1009
                        // rather than as one row per result.
                        ItemListEntity<OldSearchItemEntity> entity = new ItemListEntity<>(t9.data, 1009);
                        data.add(new WrapperEntity(entity));
                    }


                    //问政, at most three items
                    if (UiHelper.isNotEmpty(t7.data)) {
                        data.add(new WrapperEntity(new StringEntity("问政")));
                        int size = 0;
                        for (PoliticsSearchItem item : t7.data) {
                            data.add(new WrapperEntity(item));
                            // The counter is pre-incremented after each add. With five items it
                            // adds three and stops; with two items it adds both and the loop ends
                            // on its own.
                            if (++size == 3) break;
                        }
                    }


                    if (t8.data != null && UiHelper.isNotEmpty(t8.data.lists)) {
                        data.add(new WrapperEntity(new StringEntity("报料")));
                        // A raw ItemListEntity whose item type is set to 100 afterwards, because
                        // the one-argument constructor takes no type.
                        ItemListEntity entity = new ItemListEntity<>(t8.data.lists);
                        entity.setItemType(100);
                        data.add(new WrapperEntity(entity));
                    }

                    // Short-video and post results are each wrapped as one list row built with the
                    // one-argument constructor, so neither row gets an explicit item type here.
                    if (UiHelper.isNotEmpty(t3.data)) {
                        data.add(new WrapperEntity(new StringEntity("拍客")));

                        ItemListEntity<VideoItem> entity = new ItemListEntity<>(t3.data);
                        data.add(new WrapperEntity(entity));

                    }
                    if (UiHelper.isNotEmpty(t4.data)) {
                        data.add(new WrapperEntity(new StringEntity("晒照")));
                        ItemListEntity<NewPostDetail> entity = new ItemListEntity<>(t4.data);
                        data.add(new WrapperEntity(entity));

                    }


                    ResponseBase<List<WrapperEntity>> rsq = new ResponseBase();
                    rsq.data = data;
                    // Status, messages and paging fields are taken from the siteid 1 news search
                    // only, so the other eight searches contribute only rows.
                    rsq.error_code = t1.error_code;
                    rsq.error_msg = t1.error_msg;
                    rsq.max = t1.max;
                    rsq.max_id = t1.max_id;
                    rsq.msg = t1.msg;

                    return rsq;
                }

        );
    }

    /**
     * Package-private, and the only call here that goes through YDZBApi instead of ApiService. It
     * serves the old-age group of searchObserval.
     */
    Observable<ResponseBase<List<OldSearchItemEntity>>> searchOldage(CommonParam paramBase) {
        return mManager.createRetrofitService(YDZBApi.class).searchOldage(paramBase);
    }

    public Observable<ResponseBase<List<SearchAnchor>>> searchLiveAnchor(CommonParam paramBase) {
        return mManager.createRetrofitService(ApiService.class).searchAnchors(paramBase);
    }

    public Observable<SearchUserRsp> userSearch(CommonParam paramBase) {
        return mManager.createRetrofitService(ApiService.class).searchUsers(paramBase);
    }

    public Observable<ResponseBase<List<WrapperEntity>>> searchObserval2(CommonParam t1, CommonParam t2, CommonParam t3) {
        // Four searches are zipped, and any one failing fails the result. Activities use t1, while
        // the ask, anchor and user searches all use t2. The rows are appended after
        // searchObserval's groups in getComplexSearchData.
        return Observable.zip(searchActivities(t1), getAskListsec(t2), searchLiveAnchor(t2), userSearch(t2), (t4, t5, t6, t7) -> {
            List<WrapperEntity> data = new ArrayList<>();
            if (UiHelper.isNotEmpty(t4.data)) {
                data.add(new WrapperEntity(new StringEntity("活动")));
                for (ActionItem actionItem : t4.data) {
                    data.add(new WrapperEntity(actionItem));
                }
            }

            // t5 is checked for null before its list is read, and each ask item is stored as
            // returned by setIfComplex.
            if (t5 != null && UiHelper.isNotEmpty(t5.list)) {
                data.add(new WrapperEntity(new StringEntity("问吧")));
                for (AskItem askItem : t5.list) {
                    data.add(new WrapperEntity(askItem.setIfComplex()));
                }

            }

            if (UiHelper.isNotEmpty(t6.data)) {
                data.add(new WrapperEntity(new StringEntity("主播")));
                for (SearchAnchor anchor : t6.data) {
                    data.add(new WrapperEntity(anchor));
                }
            }

            // The user rows are SearchAnchor.User entries taken from the list of the
            // SearchUserRsp.
            if (UiHelper.isNotEmpty(t7.list)) {
                data.add(new WrapperEntity(new StringEntity("用户")));
                for (SearchAnchor.User user : t7.list) {
                    data.add(new WrapperEntity(user));
                }
            }

            // Only data is set on this response. Its status fields are never read, because
            // getComplexSearchData keeps the first search's response.
            ResponseBase<List<WrapperEntity>> temp = new ResponseBase();
            temp.data = data;
            return temp;
        });
    }

    /**
     * Builds four copies of the caller's map so that the different pcount and siteid values do not
     * leak into one another, then zips the two grouped searches. The caller's own map is never
     * given new keys by this method.
     */
    public Observable<ResponseBase<List<WrapperEntity>>> getComplexSearchData(CommonParam commonEditorParam) {
        CommonParam activity = new CommonParam();
        activity.putAll(commonEditorParam);
        CommonParam less = new CommonParam();
        less.putAll(commonEditorParam);
        // less gets pcount "1" and is used by the live and activity searches. activity gets pcount
        // "6" and is used by the short-video, post and old-age searches.
        less.put("pcount", "1");
        activity.put("pcount", "6");

        // complex adds siteid "1" and is used by the main news search. Its response also supplies
        // the status fields of the combined result.
        CommonParam complex = new CommonParam();
        complex.putAll(commonEditorParam);
        complex.put("siteid", "1");

        // quality adds siteid "2" and is used by the news search whose results fill the
        // subscription group.
        CommonParam quality = new CommonParam();
        quality.putAll(commonEditorParam);
        quality.put("siteid", "2");

        // The activity map is passed to searchObserval2 as its unused third argument. Rows from
        // the second search are appended after the first.
        return Observable.zip(searchObserval(complex, quality, activity, commonEditorParam, less), searchObserval2(less, commonEditorParam, activity), (t1, t2) -> {
            // t1.data is always the new list built in searchObserval, so appending to it cannot
            // fail on null. Only non-empty results from the second search are added.
            if (UiHelper.isNotEmpty(t2.data))
                t1.data.addAll(t2.data);
            return t1;

        });
    }
}
