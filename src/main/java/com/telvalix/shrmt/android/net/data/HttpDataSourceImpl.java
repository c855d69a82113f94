/*
 * Starts network requests for callers. Each public method asks one of the static manager classes
 * (AppConfigManager, ApiManager, CommunityApiManager, MineManager, LiveManager, MediaManager,
 * ProgramManager) for a Flowable of ResponseResult, subscribes a new BaseHttpSubscriber to it, and
 * returns that subscriber's SingleLiveEvent. The subscribe call inside the method starts the
 * request before the caller gets the event, so callers observe the returned event and never see
 * the Flowable. Each public method builds its own subscriber, so calls share no request state; the
 * only shared field is the lazily created singleton. Arguments are forwarded unchanged and in
 * declared order, with no validation or defaulting here.
 */
package com.telvalix.shrmt.android.net.data;

import com.telvalix.common.android.api.protocol.AppVersionVo;
import com.telvalix.common.android.api.protocol.ButtonVo;
import com.telvalix.common.android.api.protocol.ChannelVo;
import com.telvalix.common.android.api.protocol.CheckFavoriteVo;
import com.telvalix.common.android.api.protocol.CheckSubscribeVo;
import com.telvalix.common.android.api.protocol.CommentVo;
import com.telvalix.common.android.api.protocol.CommunityContentVo;
import com.telvalix.common.android.api.protocol.ContentVo;
import com.telvalix.common.android.api.protocol.ImageSetVo;
import com.telvalix.common.android.api.protocol.LivePageVo;
import com.telvalix.common.android.api.protocol.MyMessageListVo;
import com.telvalix.common.android.api.protocol.ProgramContentVo;
import com.telvalix.common.android.api.protocol.SubscribeContentVo;
import com.telvalix.common.android.api.protocol.TokenVo;
import com.telvalix.common.android.api.protocol.UserDashboardVo;
import com.telvalix.common.android.api.protocol.UserVo;
import com.telvalix.common.android.api.protocol.VerificationCodeVo;
import com.telvalix.common.entity.CollectEntity;
import com.telvalix.common.entity.CountInfoEntity;
import com.telvalix.common.entity.MemberPointEntity;
import com.telvalix.common.entity.MyCommentEntity;
import com.telvalix.mvvm.base.BaseHttpSubscriber;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.mvvm.utils.RxUtils;
import com.telvalix.shrmt.android.net.ApiManager;
import com.telvalix.shrmt.android.net.AppConfigManager;
import com.telvalix.shrmt.android.net.CommunityApiManager;
import com.telvalix.shrmt.android.net.LiveManager;
import com.telvalix.shrmt.android.net.MediaManager;
import com.telvalix.shrmt.android.net.MineManager;
import com.telvalix.shrmt.android.net.ProgramManager;
import com.telvalix.shrmt.android.net.entity.CommunityEntity;
import com.telvalix.shrmt.android.net.entity.HotSpotGroupDetailEntity;
import com.telvalix.shrmt.android.net.entity.HotspotEntity;
import com.telvalix.shrmt.android.net.entity.HotspotGroupEntity;
import com.telvalix.shrmt.android.net.entity.LikesEntity;
import com.telvalix.shrmt.android.net.entity.LiveColumsEntity;
import com.telvalix.shrmt.android.net.entity.LiveCommentEntity;
import com.telvalix.shrmt.android.net.entity.LiveContentEntity;
import com.telvalix.shrmt.android.net.entity.LiveLikeEntity;
import com.telvalix.shrmt.android.net.entity.LiveMessageEntity;
import com.telvalix.shrmt.android.net.entity.LivePageEntity;
import com.telvalix.shrmt.android.net.entity.ModulesEntity;
import com.telvalix.shrmt.android.net.entity.SearchContentEntity;
import com.telvalix.shrmt.android.net.entity.TemplateEntity;
import com.telvalix.shrmt.android.net.entity.UploadMediarEntity;
import com.telvalix.shrmt.android.net.entity.UploadTokenEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 网络访问角色
 */
public class HttpDataSourceImpl implements HttpDataSource {


    //---------------------------------单例初始化（开始）---------------------------------

    private BaseHttpSubscriber createBaseHttpSubscriber(BaseHttpSubscriber baseHttpSubscriber) {
        // Returns the subscriber it was given, or a new one when the argument is null, so a caller
        // can either reuse its own subscriber or have one made.
        if (baseHttpSubscriber == null) {
            baseHttpSubscriber = new BaseHttpSubscriber();
        }
        return baseHttpSubscriber;
    }

    /**
     * Each request method calls this overload, so each request gets its own subscriber and its own
     * result event. The raw return type is assigned to typed locals through an unchecked
     * conversion.
     */
    private BaseHttpSubscriber createBaseHttpSubscriber() {
        return new BaseHttpSubscriber();
    }

    /**
     * Applies the RxUtils scheduler transformer and then subscribes, which starts the request. The
     * Flowable is raw, so the compiler checks the match between it and the subscriber only at the
     * call sites. Flowable.subscribe(Subscriber) returns nothing, so this class keeps no handle
     * for cancelling a request.
     */
    private void subscribe(Flowable flowable, BaseHttpSubscriber baseHttpSubscriber) {
        flowable.compose(RxUtils.schedulersFlowableTransformer())
                .subscribe(baseHttpSubscriber);
    }

    /**
     * volatile makes the write in getInstance visible to other threads only after the constructor
     * has finished, and the unlocked first check depends on that.
     */
    private static volatile HttpDataSourceImpl INSTANCE = null;

    public static HttpDataSourceImpl getInstance() {
        // The first check skips the lock once the instance exists. The second check inside the
        // lock stops two threads that both saw null from each creating an instance.
        if (INSTANCE == null) {
            synchronized (HttpDataSourceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HttpDataSourceImpl();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Clears the reference without locking, and the next getInstance builds a new object.
     * References already handed out keep working, and this does not cancel requests that are
     * already subscribed.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }
    //---------------------------------单例初始化（结束）---------------------------------

    @Override
    public SingleLiveEvent<ResponseResult<List<ButtonVo>>> getButtonContentList(String buttonType) {
        // The same steps recur in every method below: get the Flowable from a manager, give it a
        // fresh subscriber, start it through subscribe, and return the subscriber's event. The
        // request is already running when the event is returned.
        Flowable<ResponseResult<List<ButtonVo>>> flowable = AppConfigManager.getButtonContentList(buttonType);
        BaseHttpSubscriber<List<ButtonVo>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<TemplateEntity>>> getTemplateContent(String appId, String channelId, String type) {
        // appId, channelId and type are all Strings passed by position to
        // AppConfigManager.getTemplateContent, so swapping them still compiles.
        Flowable<ResponseResult<List<TemplateEntity>>> flowable = AppConfigManager.getTemplateContent(appId, channelId, type);
        BaseHttpSubscriber<List<TemplateEntity>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<ModulesEntity>>> getModuleContent(String appId) {
        // appId is the only input, and the response is typed as a list of ModulesEntity.
        Flowable<ResponseResult<List<ModulesEntity>>> flowable = AppConfigManager.getModuleContent(appId);
        BaseHttpSubscriber<List<ModulesEntity>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<ImageSetVo>>> postAdpicture() {
        // Takes no arguments. ApiManager.postAdpicture builds the whole request, and the response
        // is a list of ImageSetVo.
        Flowable<ResponseResult<List<ImageSetVo>>> flowable = ApiManager.postAdpicture();
        BaseHttpSubscriber<List<ImageSetVo>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<VerificationCodeVo>> postVerificationCode(String mobile) {
        // The mobile string is forwarded as given, with no format or empty check here.
        Flowable<ResponseResult<VerificationCodeVo>> flowable = ApiManager.postVerificationCode(mobile);
        BaseHttpSubscriber<VerificationCodeVo> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<TokenVo>> postVerificationCodeLogin(String mobile, String checkCode, String checkCodeKeyId, String deviceId) {
        // Four Strings go through in parameter order. A TokenVo comes back in the event, and
        // nothing in this class stores it.
        Flowable<ResponseResult<TokenVo>> flowable = ApiManager.postVerificationCodeLogin(mobile, checkCode, checkCodeKeyId, deviceId);
        BaseHttpSubscriber<TokenVo> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<UserVo>> postUserInfo(String token) {
        // The token is passed in explicitly, since this class holds no session state to read it
        // from.
        Flowable<ResponseResult<UserVo>> flowable = ApiManager.postUserInfo(token);
        BaseHttpSubscriber<UserVo> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult> postModifyUserInfo(String nickname, String realName, String gender, String address, String avatarUrl, String birthday, String streetCode, String streetName, String estateCode, String estateName) {
        // Ten String fields are forwarded by position to MineManager. The response carries no
        // typed payload, so the subscriber is raw.
        Flowable<ResponseResult> flowable = MineManager.postModifyUserInfo(nickname, realName, gender, address, avatarUrl, birthday, streetCode, streetName, estateCode, estateName);
        BaseHttpSubscriber result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<TokenVo>> postQQLogin(String openId) {
        // Only openId is sent. Compare postQQLoginBinding, which adds the mobile, check code and
        // profile fields.
        Flowable<ResponseResult<TokenVo>> flowable = ApiManager.postQQLogin(openId);
        BaseHttpSubscriber<TokenVo> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    /**
     * The arguments are in the same order as postWeChatLoginBinding. Each forwards in its own
     * order, so check the signature before editing a call
     * site.
     */
    @Override
    public SingleLiveEvent<ResponseResult<TokenVo>> postQQLoginBinding(String mobile, String checkCode, String checkCodeKeyId, String openId, String avatarUrl, String nickname) {
        // Goes to ApiManager.postQQLoginBinding and returns a TokenVo event, like postQQLogin.
        Flowable<ResponseResult<TokenVo>> flowable = ApiManager.postQQLoginBinding(mobile, checkCode, checkCodeKeyId, openId, avatarUrl, nickname);
        BaseHttpSubscriber<TokenVo> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<TokenVo>> postWeChatLogin(String openId) {
        // Has the same shape as postQQLogin but is routed to ApiManager.postWeChatLogin.
        Flowable<ResponseResult<TokenVo>> flowable = ApiManager.postWeChatLogin(openId);
        BaseHttpSubscriber<TokenVo> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<TokenVo>> postWeChatLoginBinding(String mobile, String checkCode, String checkCodeKeyId, String openId, String avatarUrl, String nickname) {
        // Forwards the six Strings in declared order to ApiManager.postWeChatLoginBinding.
        Flowable<ResponseResult<TokenVo>> flowable = ApiManager.postWeChatLoginBinding(mobile, checkCode, checkCodeKeyId, openId, avatarUrl, nickname);
        BaseHttpSubscriber<TokenVo> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<AppVersionVo>>> getVersionInfo() {
        // Takes no input. The event carries a list of AppVersionVo rather than a single entry.
        Flowable<ResponseResult<List<AppVersionVo>>> flowable = ApiManager.getVersionInfo();
        BaseHttpSubscriber<List<AppVersionVo>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<UserDashboardVo>> postUserDashboard(String token) {
        // Takes the token like postUserInfo but yields one UserDashboardVo, whereas
        // getStatisticsCount yields a list of the same type from MineManager.
        Flowable<ResponseResult<UserDashboardVo>> flowable = ApiManager.postUserDashboard(token);
        BaseHttpSubscriber<UserDashboardVo> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<ChannelVo>>> postNewsChannelList(String type) {
        // type is forwarded as a String. postNewsSubChannelList takes the same type plus a
        // channelId.
        Flowable<ResponseResult<List<ChannelVo>>> flowable = ApiManager.postNewsChannelList(type);
        BaseHttpSubscriber<List<ChannelVo>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<ChannelVo>>> postNewsSubChannelList(String channelId, String type) {

        // channelId comes before type, matching ApiManager.postNewsSubChannelList.
        Flowable<ResponseResult<List<ChannelVo>>> flowable = ApiManager.postNewsSubChannelList(channelId, type);
        BaseHttpSubscriber<List<ChannelVo>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    /**
     * pageNo and pageSize pass through unchanged. Nothing here checks their range, so a zero or negative
     * value goes into the request as is.
     */
    @Override
    public SingleLiveEvent<ResponseResult<List<ContentVo>>> postNewsContentList(String channelId, String type, String keyword, int pageNo, int pageSize, String channelLevel, String searchDate) {
        // Seven arguments are forwarded in order; for example, pageNo 2 and pageSize 20 reach
        // ApiManager as 2 and 20. keyword, channelLevel and searchDate get no null check here.
        Flowable<ResponseResult<List<ContentVo>>> flowable = ApiManager.postNewsContentList(channelId, type, keyword, pageNo, pageSize, channelLevel, searchDate);
        BaseHttpSubscriber<List<ContentVo>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<HotspotEntity>>> getHotspotList() {
        // Takes no input. CommunityApiManager supplies the list of HotspotEntity.
        Flowable<ResponseResult<List<HotspotEntity>>> flowable = CommunityApiManager.getHotspotList();
        BaseHttpSubscriber<List<HotspotEntity>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<CommunityEntity>>> getCommunityList(int page, String hotspotId) {
        // page and hotspotId are forwarded unchanged. There is no pageSize argument here.
        Flowable<ResponseResult<List<CommunityEntity>>> flowable = CommunityApiManager.getCommunityList(page, hotspotId);
        BaseHttpSubscriber<List<CommunityEntity>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<MyCommentEntity>> getArticleComments(int page, String articleId, int type) {
        // Yields a single MyCommentEntity rather than a list, the same type getCommentContentList
        // yields. page, articleId and type are forwarded in that order.
        Flowable<ResponseResult<MyCommentEntity>> flowable = CommunityApiManager.getArticleComments(page, articleId, type);
        BaseHttpSubscriber<MyCommentEntity> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<HotspotGroupEntity>>> getHotspotGroupList() {
        // Takes no input. The event carries a list of HotspotGroupEntity.
        Flowable<ResponseResult<List<HotspotGroupEntity>>> flowable = CommunityApiManager.getHotspotGroupList();
        BaseHttpSubscriber<List<HotspotGroupEntity>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<HotSpotGroupDetailEntity>>> getHotSpotGroupDetail(String hotSpotGroupId) {
        // Although this is a detail call, it is typed as a list of HotSpotGroupDetailEntity, not a
        // single object.
        Flowable<ResponseResult<List<HotSpotGroupDetailEntity>>> flowable = CommunityApiManager.getHotSpotGroupDetail(hotSpotGroupId);
        BaseHttpSubscriber<List<HotSpotGroupDetailEntity>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<LikesEntity>> editLikeArticle(String articleId, String operationType, String articleType) {
        // operationType is a free String. Nothing checks its value before it goes to
        // CommunityApiManager.editLikeArticle.
        Flowable<ResponseResult<LikesEntity>> flowable = CommunityApiManager.editLikeArticle(articleId, operationType, articleType);
        BaseHttpSubscriber<LikesEntity> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<LikesEntity>> editLikeComment(String articleCommentId, String operationType) {
        // Works like editLikeArticle but is keyed by a comment id and takes no article type.
        Flowable<ResponseResult<LikesEntity>> flowable = CommunityApiManager.editLikeComment(articleCommentId, operationType);
        BaseHttpSubscriber<LikesEntity> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<ResponseResult>> addComment(String articleId, String content, String token, String parentId, String commentType) {
        // The Flowable is an untyped ResponseResult, while the method declares
        // ResponseResult<ResponseResult>. The raw subscriber lets this compile through an
        // unchecked conversion.
        Flowable<ResponseResult> flowable = CommunityApiManager.addComment(articleId, content, token, parentId, commentType);
        BaseHttpSubscriber result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();

    }

    @Override
    public SingleLiveEvent<ResponseResult<CheckFavoriteVo>> getCollectionStatus(String token, String articleId, String type) {
        // The token comes first here, whereas editLikeArticle takes no token.
        Flowable<ResponseResult<CheckFavoriteVo>> flowable = CommunityApiManager.getCollectionStatus(token, articleId, type);
        BaseHttpSubscriber<CheckFavoriteVo> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult> postCollection(String token, String articleId, String operationType, String articleType) {
        // Takes four Strings in the order token, articleId, operationType, articleType. The
        // response is untyped.
        Flowable<ResponseResult> flowable = CommunityApiManager.postCollection(token, articleId, operationType, articleType);
        BaseHttpSubscriber result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    /**
     * Eight String arguments are passed by position. channelName, url and titleImage in particular
     * must stay in the same order as in CommunityApiManager.postSubscription, because swapping
     * them still compiles.
     */
    @Override
    public SingleLiveEvent<ResponseResult> postSubscription(String token, String channelId, String operationType, String channelType, String type, String channelName, String url, String titleImage) {
        // The result is untyped, as with postCollection.
        Flowable<ResponseResult> flowable = CommunityApiManager.postSubscription(token, channelId, operationType, channelType, type, channelName, url, titleImage);
        BaseHttpSubscriber result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<CheckSubscribeVo>> getSubscriptionStatus(String token, String channelId, String type) {
        // Has the same argument shape as getCollectionStatus, with channelId in place of the
        // article id.
        Flowable<ResponseResult<CheckSubscribeVo>> flowable = CommunityApiManager.getSubscriptionStatus(token, channelId, type);
        BaseHttpSubscriber<CheckSubscribeVo> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<UploadTokenEntity>>> getUploadTokens(String token, String names) {
        // names is one String, not a list, so the caller must combine several names into it before
        // this call.
        Flowable<ResponseResult<List<UploadTokenEntity>>> flowable = CommunityApiManager.getUploadTokens(token, names);
        BaseHttpSubscriber<List<UploadTokenEntity>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<UploadMediarEntity>> uploadMedia(RequestBody requestBody) {
        // The caller builds the RequestBody, and it is passed through untouched.
        Flowable<ResponseResult<UploadMediarEntity>> flowable = CommunityApiManager.uploadMedia(requestBody);
        BaseHttpSubscriber<UploadMediarEntity> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<Map<String, String>>> getMaterialUrls(String token, String resourceStr) {
        // resourceStr is a single String, and the response is a String-to-String map.
        Flowable<ResponseResult<Map<String, String>>> flowable = CommunityApiManager.getMaterialUrls(token, resourceStr);
        BaseHttpSubscriber<Map<String, String>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult> createArticle(String token, String content, List<String> img, String title, String topicId) {
        // img reaches CommunityApiManager.createArticle as the same List reference the caller
        // passed; no copy is made here.
        Flowable<ResponseResult> flowable = CommunityApiManager.createArticle(token, content, img, title, topicId);
        BaseHttpSubscriber result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<MyMessageListVo>> getMsgContentList(String token) {
        // Uses MineManager rather than CommunityApiManager, and needs only the token.
        Flowable<ResponseResult<MyMessageListVo>> flowable = MineManager.getMsgContentList(token);
        BaseHttpSubscriber<MyMessageListVo> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<CollectEntity>> getCollectionContentList(String token, int pageNo, int pageSize) {
        // pageNo and pageSize go through unchanged. The payload is one CollectEntity, not a list.
        Flowable<ResponseResult<CollectEntity>> flowable = MineManager.getCollectionContentList(token, pageNo, pageSize);
        BaseHttpSubscriber<CollectEntity> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<MyCommentEntity>> getCommentContentList(String token, int pageNo, int pageSize) {
        // Uses the same paging pair as getCollectionContentList and yields a MyCommentEntity.
        Flowable<ResponseResult<MyCommentEntity>> flowable = MineManager.getCommentContentList(token, pageNo, pageSize);
        BaseHttpSubscriber<MyCommentEntity> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<UserDashboardVo>>> getStatisticsCount(String token) {
        // Yields a list of UserDashboardVo, whereas postUserDashboard yields a single one.
        Flowable<ResponseResult<List<UserDashboardVo>>> flowable = MineManager.getStatisticsCount(token);
        BaseHttpSubscriber<List<UserDashboardVo>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<CommunityEntity>>> getReleaseContentList(String token, int pageNo, int pageSize) {
        // Pages with pageNo and pageSize. The items are CommunityEntity, the type getCommunityList
        // also uses.
        Flowable<ResponseResult<List<CommunityEntity>>> flowable = MineManager.getReleaseContentList(token, pageNo, pageSize);
        BaseHttpSubscriber<List<CommunityEntity>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult> deleteReleaseContent(String token, String contentId) {
        // Takes token and contentId in that order. The response is untyped.
        Flowable<ResponseResult> flowable = MineManager.deleteReleaseContent(token, contentId);
        BaseHttpSubscriber result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<LiveColumsEntity>>> postLiveColums() {
        // Takes no input. LiveManager supplies the list of LiveColumsEntity.
        Flowable<ResponseResult<List<LiveColumsEntity>>> flowable = LiveManager.postLiveColums();
        BaseHttpSubscriber<List<LiveColumsEntity>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<LivePageEntity>> postLivePage(int columnId, int orderField, int pageNo) {
        // Three ints are forwarded by position as columnId, orderField, pageNo, so swapping them
        // still compiles.
        Flowable<ResponseResult<LivePageEntity>> flowable = LiveManager.postLivePage(columnId, orderField, pageNo);
        BaseHttpSubscriber<LivePageEntity> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    /**
     * Unlike postLivePage, this takes an activity id and no order field.
     */
    @Override
    public SingleLiveEvent<ResponseResult<LivePageEntity>> postLiveReview(int activityId, int pageNo) {
        // Returns the same LivePageEntity type as postLivePage, so the same page handling applies
        // to both.
        Flowable<ResponseResult<LivePageEntity>> flowable = LiveManager.postLiveReview(activityId, pageNo);
        BaseHttpSubscriber<LivePageEntity> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<LivePageVo.RecordsBean>> postLiveDetail(int id) {
        // The id is an int, and the payload is LivePageVo.RecordsBean, a nested type from the
        // protocol package.
        Flowable<ResponseResult<LivePageVo.RecordsBean>> flowable = LiveManager.postLiveDetail(id);
        BaseHttpSubscriber<LivePageVo.RecordsBean> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    /**
     * activityId, recordId, isFirstLoad, lastCommentDate and lastMessageDate go straight to
     * LiveManager in this order. lastCommentDate and lastMessageDate are boxed
     * Longs, so null is accepted here and passed on.
     */
    @Override
    public SingleLiveEvent<ResponseResult<LiveMessageEntity>> postLiveMessage(int activityId, int recordId, boolean isFirstLoad, Long lastCommentDate, Long lastMessageDate) {
        // isFirstLoad is a primitive boolean, so it always carries a value, unlike the two date
        // arguments.
        Flowable<ResponseResult<LiveMessageEntity>> flowable = LiveManager.postLiveMessage(activityId, recordId, isFirstLoad, lastCommentDate, lastMessageDate);
        BaseHttpSubscriber<LiveMessageEntity> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<LiveContentEntity>>> getLiveList(String token, String liveListType) {
        // The only call in this class routed through MediaManager.
        Flowable<ResponseResult<List<LiveContentEntity>>> flowable = MediaManager.getLiveList(token, liveListType);
        BaseHttpSubscriber<List<LiveContentEntity>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<SubscribeContentVo>> getNotSubscribeContentList(String type, int pageNo, int pageSize) {
        // Takes no token. getSubscribeContentList adds one in front of the same type, pageNo and
        // pageSize.
        Flowable<ResponseResult<SubscribeContentVo>> flowable = ApiManager.getNotSubscribeContentList(type, pageNo, pageSize);
        BaseHttpSubscriber<SubscribeContentVo> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<SubscribeContentVo>> getSubscribeContentList(String token, String type, int pageNo, int pageSize) {
        // Token first, then type, pageNo and pageSize, matching
        // ApiManager.getSubscribeContentList.
        Flowable<ResponseResult<SubscribeContentVo>> flowable = ApiManager.getSubscribeContentList(token, type, pageNo, pageSize);
        BaseHttpSubscriber<SubscribeContentVo> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<CommunityContentVo>>> getHomeHotTopicContentList(String count) {
        // count is a String, for example "5", passed as text. Nothing here parses or bounds it.
        Flowable<ResponseResult<List<CommunityContentVo>>> flowable = CommunityApiManager.getHomeHotTopicContentList(count);
        BaseHttpSubscriber<List<CommunityContentVo>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    /**
     * The two ints and the content are forwarded by position, so the order must match
     * LiveManager.postLiveAddComment.
     */
    @Override
    public SingleLiveEvent<ResponseResult<LiveCommentEntity>> postLiveAddComment(int activityId, int recordId, String content) {
        // The content String is sent as given, including empty text; nothing trims or checks it
        // here.
        Flowable<ResponseResult<LiveCommentEntity>> flowable = LiveManager.postLiveAddComment(activityId, recordId, content);
        BaseHttpSubscriber<LiveCommentEntity> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<LiveLikeEntity>> postLiveLike(int id) {
        // Takes a single int id. The LiveLikeEntity payload comes back through the event.
        Flowable<ResponseResult<LiveLikeEntity>> flowable = LiveManager.postLiveLike(id);
        BaseHttpSubscriber<LiveLikeEntity> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    /**
     * Three int arguments are passed by position. Swapping activityId, recordId or type still
     * compiles, so keep the order matching LiveManager.postLiveSendMessage.
     */
    @Override
    public SingleLiveEvent<ResponseResult> postLiveSendMessage(int activityId, int recordId, int type) {
        // Unlike postLiveAddComment, this sends no text, and the response is untyped.
        Flowable<ResponseResult> flowable = LiveManager.postLiveSendMessage(activityId, recordId, type);
        BaseHttpSubscriber result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult> postLiveIsKeep(int dashboardId) {
        // dashboardId is the only input, and the response is untyped.
        Flowable<ResponseResult> flowable = LiveManager.postLiveIsKeep(dashboardId);
        BaseHttpSubscriber result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<ProgramContentVo>>> getProgramChannelList() {
        // Takes no input and yields ProgramContentVo items, the same type getProgramContentList
        // returns.
        Flowable<ResponseResult<List<ProgramContentVo>>> flowable = ProgramManager.getProgramChannelList();
        BaseHttpSubscriber<List<ProgramContentVo>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<ProgramContentVo>>> getProgramContentList(String channelId) {
        // channelId is forwarded to ProgramManager unchanged.
        Flowable<ResponseResult<List<ProgramContentVo>>> flowable = ProgramManager.getProgramContentList(channelId);
        BaseHttpSubscriber<List<ProgramContentVo>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<MemberPointEntity>> getMemberPoint(String token) {
        // Takes only the token. MineManager supplies the MemberPointEntity payload.
        Flowable<ResponseResult<MemberPointEntity>> flowable = MineManager.getMemberPoint(token);
        BaseHttpSubscriber<MemberPointEntity> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<ContentVo>>> postSearchContent(String keyword, int pageNo, int pageSize) {
        // Takes keyword, pageNo, pageSize in that order. The ContentVo list type matches
        // postNewsContentList.
        Flowable<ResponseResult<List<ContentVo>>> flowable = ApiManager.postSearchContent(keyword, pageNo, pageSize);
        BaseHttpSubscriber<List<ContentVo>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    /**
     * Paging here uses pageNo alone, with no pageSize argument, unlike the pageNo/pageSize methods.
     */
    @Override
    public SingleLiveEvent<ResponseResult<List<ContentVo>>> getSubscriptionManuscriptContentList(String token, String type, int pageNo) {
        // token, type and pageNo go to CommunityApiManager in that order.
        Flowable<ResponseResult<List<ContentVo>>> flowable = CommunityApiManager.getSubscriptionManuscriptContentList(token, type, pageNo);
        BaseHttpSubscriber<List<ContentVo>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult> addMemberBlack(String token, String blackMemberId) {
        // blackMemberId follows the token, and the response is untyped.
        Flowable<ResponseResult> flowable = CommunityApiManager.addMemberBlack(token, blackMemberId);
        BaseHttpSubscriber result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<HotspotEntity>> getHotspotDetail(String hotspotId) {
        // hotspotId selects one HotspotEntity, the single-item form of the items in
        // getHotspotList.
        Flowable<ResponseResult<HotspotEntity>> flowable = CommunityApiManager.getHotspotDetail(hotspotId);
        BaseHttpSubscriber<HotspotEntity> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<CommunityEntity>> getCommunityDetail(String contentId) {
        // contentId yields one CommunityEntity, the same type getCommunityList returns in a list.
        Flowable<ResponseResult<CommunityEntity>> flowable = CommunityApiManager.getCommunityDetail(contentId);
        BaseHttpSubscriber<CommunityEntity> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<CountInfoEntity>>> getCountInfo(String contentIds, String type) {
        // contentIds is a single String, so the caller must encode several ids into it. The
        // response is a list of CountInfoEntity.
        Flowable<ResponseResult<List<CountInfoEntity>>> flowable = CommunityApiManager.getCountInfo(contentIds, type);
        BaseHttpSubscriber<List<CountInfoEntity>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult> addIntegral(String operation) {
        // operation is the only argument. ApiManager returns an untyped response.
        Flowable<ResponseResult> flowable = ApiManager.addIntegral(operation);
        BaseHttpSubscriber result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult> addTopicReadCount(String hotspotId) {
        // Takes only hotspotId and returns an untyped response, like addContentReadCount.
        Flowable<ResponseResult> flowable = CommunityApiManager.addTopicReadCount(hotspotId);
        BaseHttpSubscriber result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();

    }

    @Override
    public SingleLiveEvent<ResponseResult<List<SearchContentEntity>>> getHotWordContentList() {
        // Takes no input. The list items are SearchContentEntity.
        Flowable<ResponseResult<List<SearchContentEntity>>> flowable = ApiManager.getHotWordContentList();
        BaseHttpSubscriber<List<SearchContentEntity>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult> addContentReadCount(String contentId, String type) {
        // Takes contentId then type. Swapping the two Strings still compiles, so keep this order.
        Flowable<ResponseResult> flowable = CommunityApiManager.addContentReadCount(contentId, type);
        BaseHttpSubscriber result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    /**
     * The activityId is forwarded unchanged, and the result is an untyped ResponseResult like the one
     * from addIntegral.
     */
    @Override
    public SingleLiveEvent<ResponseResult> postLiveStatisticalOnlinesStatus(int activityId) {
        // Goes to LiveManager like the other live calls.
        Flowable<ResponseResult> flowable = LiveManager.postLiveStatisticalOnlinesStatus(activityId);
        BaseHttpSubscriber result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }
}
