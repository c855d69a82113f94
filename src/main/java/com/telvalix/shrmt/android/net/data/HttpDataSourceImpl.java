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
        // Returns the given subscriber unchanged. Only a null argument gets a fresh one.
        if (baseHttpSubscriber == null) {
            baseHttpSubscriber = new BaseHttpSubscriber();
        }
        return baseHttpSubscriber;
    }

    /**
     * Every request in this class uses this overload, so each call gets its own subscriber and its
     * own result event, and no two requests share one.
     */
    private BaseHttpSubscriber createBaseHttpSubscriber() {
        return new BaseHttpSubscriber();
    }

    /**
     * Raw types: nothing here checks the element type, so each caller must keep the subscriber's
     * type argument in step with the flowable's.
     */
    private void subscribe(Flowable flowable, BaseHttpSubscriber baseHttpSubscriber) {
        // The transformer is composed before subscribing so the scheduling it sets covers the
        // whole chain. Subscribing starts the request, so it fires as soon as a data-source method
        // is called, whether or not anyone observes the returned event yet.
        flowable.compose(RxUtils.schedulersFlowableTransformer())
                .subscribe(baseHttpSubscriber);
    }

    /**
     * volatile keeps the double-checked lock in getInstance correct. Without it another thread
     * could see a non-null reference to an object whose construction has not finished.
     */
    private static volatile HttpDataSourceImpl INSTANCE = null;

    /**
     * Created lazily on first use. The class has no instance fields, so any two instances behave
     * the same.
     */
    public static HttpDataSourceImpl getInstance() {
        // The first check is made without the lock, so once the instance exists the common path
        // takes no lock.
        if (INSTANCE == null) {
            synchronized (HttpDataSourceImpl.class) {
                // The second check runs under the lock so that two threads that both passed the
                // first check do not each build an instance.
                if (INSTANCE == null) {
                    INSTANCE = new HttpDataSourceImpl();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * This only clears the shared reference, and the next getInstance builds a new one. References
     * already handed out keep working, since the object holds no state.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }
    //---------------------------------单例初始化（结束）---------------------------------

    @Override
    public SingleLiveEvent<ResponseResult<List<ButtonVo>>> getButtonContentList(String channelId) {
        // Every request below follows the same steps: build the flowable, make a fresh subscriber,
        // subscribe, then hand back the subscriber's event.
        Flowable<ResponseResult<List<ButtonVo>>> flowable = AppConfigManager.getButtonContentList(channelId);
        BaseHttpSubscriber<List<ButtonVo>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        // The event is taken after subscribing. The caller observes it to get the result, and each
        // call returns a different event.
        return result.get();
    }

    /**
     * Arguments go to the manager unchanged. No null or empty check is made here, and the same
     * holds for every method below.
     */
    @Override
    public SingleLiveEvent<ResponseResult<List<TemplateEntity>>> getTemplateContent(String appId, String channelId, String type) {
        Flowable<ResponseResult<List<TemplateEntity>>> flowable = AppConfigManager.getTemplateContent(appId, channelId, type);
        BaseHttpSubscriber<List<TemplateEntity>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<ModulesEntity>>> getModuleContent(String appId) {
        Flowable<ResponseResult<List<ModulesEntity>>> flowable = AppConfigManager.getModuleContent(appId);
        BaseHttpSubscriber<List<ModulesEntity>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    /**
     * This takes no arguments, so every call issues the same request.
     */
    @Override
    public SingleLiveEvent<ResponseResult<List<ImageSetVo>>> postAdpicture() {
        Flowable<ResponseResult<List<ImageSetVo>>> flowable = ApiManager.postAdpicture();
        BaseHttpSubscriber<List<ImageSetVo>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<VerificationCodeVo>> postVerificationCode(String phone) {
        Flowable<ResponseResult<VerificationCodeVo>> flowable = ApiManager.postVerificationCode(phone);
        BaseHttpSubscriber<VerificationCodeVo> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    /**
     * The login methods only fetch the token. Nothing in this class stores it, so callers must
     * keep it and pass it to the token-taking methods below.
     */
    @Override
    public SingleLiveEvent<ResponseResult<TokenVo>> postVerificationCodeLogin(String phone, String password, String appId, String channel) {
        Flowable<ResponseResult<TokenVo>> flowable = ApiManager.postVerificationCodeLogin(phone, password, appId, channel);
        BaseHttpSubscriber<TokenVo> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    /**
     * The token is passed exactly as given on each call, and this class never caches it.
     */
    @Override
    public SingleLiveEvent<ResponseResult<UserVo>> postUserInfo(String token) {
        Flowable<ResponseResult<UserVo>> flowable = ApiManager.postUserInfo(token);
        BaseHttpSubscriber<UserVo> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    /**
     * This goes through MineManager rather than ApiManager. The ten strings are passed by
     * position, so their order must match MineManager.postModifyUserInfo exactly. All ten are
     * Strings, so a swapped pair still compiles.
     */
    @Override
    public SingleLiveEvent<ResponseResult> postModifyUserInfo(String token, String userId, String nick, String headImg, String realname, String id, String province, String city, String area, String address) {
        Flowable<ResponseResult> flowable = MineManager.postModifyUserInfo(token, userId, nick, headImg, realname, id, province, city, area, address);
        BaseHttpSubscriber result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<TokenVo>> postQQLogin(String openid) {
        Flowable<ResponseResult<TokenVo>> flowable = ApiManager.postQQLogin(openid);
        BaseHttpSubscriber<TokenVo> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    /**
     * The argument order here differs from postWeChatLoginBinding: openid comes first here and
     * last there. Each forwards in its own order, so check the signature before editing a call
     * site.
     */
    @Override
    public SingleLiveEvent<ResponseResult<TokenVo>> postQQLoginBinding(String openid, String token, String channel, String memberId, String code, String appId) {
        Flowable<ResponseResult<TokenVo>> flowable = ApiManager.postQQLoginBinding(openid, token, channel, memberId, code, appId);
        BaseHttpSubscriber<TokenVo> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<TokenVo>> postWeChatLogin(String openid) {
        Flowable<ResponseResult<TokenVo>> flowable = ApiManager.postWeChatLogin(openid);
        BaseHttpSubscriber<TokenVo> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<TokenVo>> postWeChatLoginBinding(String token, String channel, String memberId, String code, String appId, String openid) {
        Flowable<ResponseResult<TokenVo>> flowable = ApiManager.postWeChatLoginBinding(token, channel, memberId, code, appId, openid);
        BaseHttpSubscriber<TokenVo> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<AppVersionVo>>> getVersionInfo() {
        Flowable<ResponseResult<List<AppVersionVo>>> flowable = ApiManager.getVersionInfo();
        BaseHttpSubscriber<List<AppVersionVo>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<UserDashboardVo>> postUserDashboard(String token) {
        Flowable<ResponseResult<UserDashboardVo>> flowable = ApiManager.postUserDashboard(token);
        BaseHttpSubscriber<UserDashboardVo> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<ChannelVo>>> postNewsChannelList(String token) {
        Flowable<ResponseResult<List<ChannelVo>>> flowable = ApiManager.postNewsChannelList(token);
        BaseHttpSubscriber<List<ChannelVo>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<ChannelVo>>> postNewsSubChannelList(String token, String channelId) {

        Flowable<ResponseResult<List<ChannelVo>>> flowable = ApiManager.postNewsSubChannelList(token, channelId);
        BaseHttpSubscriber<List<ChannelVo>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    /**
     * page and rows pass through unchanged. Nothing here checks their range, so a zero or negative
     * value goes into the request as is.
     */
    @Override
    public SingleLiveEvent<ResponseResult<List<ContentVo>>> postNewsContentList(String parentChannelId, String token, String platform, int page, int rows, String titleType, String isDepartmentPromote) {
        Flowable<ResponseResult<List<ContentVo>>> flowable = ApiManager.postNewsContentList(parentChannelId, token, platform, page, rows, titleType, isDepartmentPromote);
        BaseHttpSubscriber<List<ContentVo>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<HotspotEntity>>> getHotspotList() {
        Flowable<ResponseResult<List<HotspotEntity>>> flowable = CommunityApiManager.getHotspotList();
        BaseHttpSubscriber<List<HotspotEntity>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<CommunityEntity>>> getCommunityList(int type, String hotTopicId) {
        Flowable<ResponseResult<List<CommunityEntity>>> flowable = CommunityApiManager.getCommunityList(type, hotTopicId);
        BaseHttpSubscriber<List<CommunityEntity>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<MyCommentEntity>> getArticleComments(int page, String token, int articleId) {
        Flowable<ResponseResult<MyCommentEntity>> flowable = CommunityApiManager.getArticleComments(page, token, articleId);
        BaseHttpSubscriber<MyCommentEntity> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<HotspotGroupEntity>>> getHotspotGroupList() {
        Flowable<ResponseResult<List<HotspotGroupEntity>>> flowable = CommunityApiManager.getHotspotGroupList();
        BaseHttpSubscriber<List<HotspotGroupEntity>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<HotSpotGroupDetailEntity>>> getHotSpotGroupDetail(String topicId) {
        Flowable<ResponseResult<List<HotSpotGroupDetailEntity>>> flowable = CommunityApiManager.getHotSpotGroupDetail(topicId);
        BaseHttpSubscriber<List<HotSpotGroupDetailEntity>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<LikesEntity>> editLikeArticle(String token, String articleId, String memberId) {
        Flowable<ResponseResult<LikesEntity>> flowable = CommunityApiManager.editLikeArticle(token, articleId, memberId);
        BaseHttpSubscriber<LikesEntity> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<LikesEntity>> editLikeComment(String commentId, String token) {
        Flowable<ResponseResult<LikesEntity>> flowable = CommunityApiManager.editLikeComment(commentId, token);
        BaseHttpSubscriber<LikesEntity> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<ResponseResult>> addComment(String articleId, String content, String token, String parentId, String commentType) {
        Flowable<ResponseResult> flowable = CommunityApiManager.addComment(articleId, content, token, parentId, commentType);
        BaseHttpSubscriber result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();

    }

    @Override
    public SingleLiveEvent<ResponseResult<CheckFavoriteVo>> getCollectionStatus(String token, String objId, String clasType) {
        Flowable<ResponseResult<CheckFavoriteVo>> flowable = CommunityApiManager.getCollectionStatus(token, objId, clasType);
        BaseHttpSubscriber<CheckFavoriteVo> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult> postCollection(String token, String objUrl, String objId, String clasType) {
        Flowable<ResponseResult> flowable = CommunityApiManager.postCollection(token, objUrl, objId, clasType);
        BaseHttpSubscriber result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    /**
     * Eight String arguments are passed by position. extend, extend2 and extend3 in particular
     * must stay in the same order as in CommunityApiManager.postSubscription, because swapping
     * them still compiles.
     */
    @Override
    public SingleLiveEvent<ResponseResult> postSubscription(String token, String code, String content, String img, String type, String extend, String extend2, String extend3) {
        Flowable<ResponseResult> flowable = CommunityApiManager.postSubscription(token, code, content, img, type, extend, extend2, extend3);
        BaseHttpSubscriber result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<CheckSubscribeVo>> getSubscriptionStatus(String token, String objId, String objType) {
        Flowable<ResponseResult<CheckSubscribeVo>> flowable = CommunityApiManager.getSubscriptionStatus(token, objId, objType);
        BaseHttpSubscriber<CheckSubscribeVo> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<UploadTokenEntity>>> getUploadTokens(String token, String type) {
        Flowable<ResponseResult<List<UploadTokenEntity>>> flowable = CommunityApiManager.getUploadTokens(token, type);
        BaseHttpSubscriber<List<UploadTokenEntity>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    /**
     * The request body is handed over exactly as the caller built it. This class adds no headers
     * or parts.
     */
    @Override
    public SingleLiveEvent<ResponseResult<UploadMediarEntity>> uploadMedia(RequestBody requestBody) {
        Flowable<ResponseResult<UploadMediarEntity>> flowable = CommunityApiManager.uploadMedia(requestBody);
        BaseHttpSubscriber<UploadMediarEntity> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<Map<String, String>>> getMaterialUrls(String token, String urls) {
        Flowable<ResponseResult<Map<String, String>>> flowable = CommunityApiManager.getMaterialUrls(token, urls);
        BaseHttpSubscriber<Map<String, String>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    /**
     * The img list is passed on as given. This class neither copies nor checks it, so an empty
     * list or null reaches the manager unchanged.
     */
    @Override
    public SingleLiveEvent<ResponseResult> createArticle(String token, String content, List<String> img, String title, String topicId) {
        Flowable<ResponseResult> flowable = CommunityApiManager.createArticle(token, content, img, title, topicId);
        BaseHttpSubscriber result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<MyMessageListVo>> getMsgContentList(String memberId) {
        Flowable<ResponseResult<MyMessageListVo>> flowable = MineManager.getMsgContentList(memberId);
        BaseHttpSubscriber<MyMessageListVo> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<CollectEntity>> getCollectionContentList(String memberId, int page, int rows) {
        Flowable<ResponseResult<CollectEntity>> flowable = MineManager.getCollectionContentList(memberId, page, rows);
        BaseHttpSubscriber<CollectEntity> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<MyCommentEntity>> getCommentContentList(String memberId, int page, int rows) {
        Flowable<ResponseResult<MyCommentEntity>> flowable = MineManager.getCommentContentList(memberId, page, rows);
        BaseHttpSubscriber<MyCommentEntity> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<CommentVo>>> getStatisticsCount(String token) {
        Flowable<ResponseResult<List<UserDashboardVo>>> flowable = MineManager.getStatisticsCount(token);
        BaseHttpSubscriber result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<CommunityEntity>>> getReleaseContentList(String memberId, int page, int rows) {
        Flowable<ResponseResult<List<CommunityEntity>>> flowable = MineManager.getReleaseContentList(memberId, page, rows);
        BaseHttpSubscriber<List<CommunityEntity>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult> deleteReleaseContent(String token, String id) {
        Flowable<ResponseResult> flowable = MineManager.deleteReleaseContent(token, id);
        BaseHttpSubscriber result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<LiveColumsEntity>>> postLiveColums() {
        Flowable<ResponseResult<List<LiveColumsEntity>>> flowable = LiveManager.postLiveColums();
        BaseHttpSubscriber<List<LiveColumsEntity>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<LivePageEntity>> postLivePage(int columnId, int page, int rows) {
        Flowable<ResponseResult<LivePageEntity>> flowable = LiveManager.postLivePage(columnId, page, rows);
        BaseHttpSubscriber<LivePageEntity> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    /**
     * Unlike postLivePage, this takes only a row count and no page number.
     */
    @Override
    public SingleLiveEvent<ResponseResult<LivePageEntity>> postLiveReview(int columnId, int rows) {
        Flowable<ResponseResult<LivePageEntity>> flowable = LiveManager.postLiveReview(columnId, rows);
        BaseHttpSubscriber<LivePageEntity> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<LivePageVo.RecordsBean>> postLiveDetail(int liveId) {
        Flowable<ResponseResult<LivePageVo.RecordsBean>> flowable = LiveManager.postLiveDetail(liveId);
        BaseHttpSubscriber<LivePageVo.RecordsBean> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    /**
     * liveId, page, c, m and mm go straight to LiveManager in this order. m and mm are boxed
     * Longs, so null is accepted here and passed on.
     */
    @Override
    public SingleLiveEvent<ResponseResult<LiveMessageEntity>> postLiveMessage(int liveId, int page, boolean c, Long m, Long mm) {
        Flowable<ResponseResult<LiveMessageEntity>> flowable = LiveManager.postLiveMessage(liveId, page, c, m, mm);
        BaseHttpSubscriber<LiveMessageEntity> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<LiveContentEntity>>> getLiveList(String liveIds, String token) {
        Flowable<ResponseResult<List<LiveContentEntity>>> flowable = MediaManager.getLiveList(liveIds, token);
        BaseHttpSubscriber<List<LiveContentEntity>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<SubscribeContentVo>> getNotSubscribeContentList(String token, int page, int rows) {
        Flowable<ResponseResult<SubscribeContentVo>> flowable = ApiManager.getNotSubscribeContentList(token, page, rows);
        BaseHttpSubscriber<SubscribeContentVo> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<SubscribeContentVo>> getSubscribeContentList(String token, String type, int page, int rows) {
        Flowable<ResponseResult<SubscribeContentVo>> flowable = ApiManager.getSubscribeContentList(token, type, page, rows);
        BaseHttpSubscriber<SubscribeContentVo> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<CommunityContentVo>>> getHomeHotTopicContentList(String token) {
        Flowable<ResponseResult<List<CommunityContentVo>>> flowable = CommunityApiManager.getHomeHotTopicContentList(token);
        BaseHttpSubscriber<List<CommunityContentVo>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    /**
     * The two ints and the title are forwarded by position, so the order must match
     * LiveManager.postLiveAddComment.
     */
    @Override
    public SingleLiveEvent<ResponseResult<LiveCommentEntity>> postLiveAddComment(int liveId, int communuityId, String liveTitle) {
        Flowable<ResponseResult<LiveCommentEntity>> flowable = LiveManager.postLiveAddComment(liveId, communuityId, liveTitle);
        BaseHttpSubscriber<LiveCommentEntity> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<LiveLikeEntity>> postLiveLike(int id) {
        Flowable<ResponseResult<LiveLikeEntity>> flowable = LiveManager.postLiveLike(id);
        BaseHttpSubscriber<LiveLikeEntity> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    /**
     * Three int arguments are passed by position. Swapping id, dashboardId or status still
     * compiles, so keep the order matching LiveManager.postLiveSendMessage.
     */
    @Override
    public SingleLiveEvent<ResponseResult> postLiveSendMessage(int id, int dashboardId, int status) {
        Flowable<ResponseResult> flowable = LiveManager.postLiveSendMessage(id, dashboardId, status);
        BaseHttpSubscriber result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult> postLiveIsKeep(int dashboardId) {
        Flowable<ResponseResult> flowable = LiveManager.postLiveIsKeep(dashboardId);
        BaseHttpSubscriber result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<ProgramContentVo>>> getProgramChannelList() {
        Flowable<ResponseResult<List<ProgramContentVo>>> flowable = ProgramManager.getProgramChannelList();
        BaseHttpSubscriber<List<ProgramContentVo>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<ProgramContentVo>>> getProgramContentList(String programId) {
        Flowable<ResponseResult<List<ProgramContentVo>>> flowable = ProgramManager.getProgramContentList(programId);
        BaseHttpSubscriber<List<ProgramContentVo>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<MemberPointEntity>> getMemberPoint(String token) {
        Flowable<ResponseResult<MemberPointEntity>> flowable = MineManager.getMemberPoint(token);
        BaseHttpSubscriber<MemberPointEntity> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<ContentVo>>> postSearchContent(String token, int page, int rows) {
        Flowable<ResponseResult<List<ContentVo>>> flowable = ApiManager.postSearchContent(token, page, rows);
        BaseHttpSubscriber<List<ContentVo>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    /**
     * Paging here uses pageNum alone, with no rows argument, unlike the page/rows methods.
     */
    @Override
    public SingleLiveEvent<ResponseResult<List<ContentVo>>> getSubscriptionManuscriptContentList(String token, String subType, int pageNum) {
        Flowable<ResponseResult<List<ContentVo>>> flowable = CommunityApiManager.getSubscriptionManuscriptContentList(token, subType, pageNum);
        BaseHttpSubscriber<List<ContentVo>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult> addMemberBlack(String token, String memberId) {
        Flowable<ResponseResult> flowable = CommunityApiManager.addMemberBlack(token, memberId);
        BaseHttpSubscriber result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<HotspotEntity>> getHotspotDetail(String topInfoId) {
        Flowable<ResponseResult<HotspotEntity>> flowable = CommunityApiManager.getHotspotDetail(topInfoId);
        BaseHttpSubscriber<HotspotEntity> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<CommunityEntity>> getCommunityDetail(String articleId) {
        Flowable<ResponseResult<CommunityEntity>> flowable = CommunityApiManager.getCommunityDetail(articleId);
        BaseHttpSubscriber<CommunityEntity> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<CountInfoEntity>>> getCountInfo(String token, String memberId) {
        Flowable<ResponseResult<List<CountInfoEntity>>> flowable = CommunityApiManager.getCountInfo(token, memberId);
        BaseHttpSubscriber<List<CountInfoEntity>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    /**
     * The event carries a raw ResponseResult with no declared body type, so callers get no typed
     * data from it. The same applies to the other untyped methods.
     */
    @Override
    public SingleLiveEvent<ResponseResult> addIntegral(String token) {
        Flowable<ResponseResult> flowable = ApiManager.addIntegral(token);
        BaseHttpSubscriber result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult> addTopicReadCount(String topicId) {
        Flowable<ResponseResult> flowable = CommunityApiManager.addTopicReadCount(topicId);
        BaseHttpSubscriber result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();

    }

    @Override
    public SingleLiveEvent<ResponseResult<List<SearchContentEntity>>> getHotWordContentList() {
        Flowable<ResponseResult<List<SearchContentEntity>>> flowable = ApiManager.getHotWordContentList();
        BaseHttpSubscriber<List<SearchContentEntity>> result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    @Override
    public SingleLiveEvent<ResponseResult> addContentReadCount(String token, String userId) {
        Flowable<ResponseResult> flowable = CommunityApiManager.addContentReadCount(token, userId);
        BaseHttpSubscriber result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }

    /**
     * The liveId is forwarded unchanged, and the result is an untyped ResponseResult like the one
     * from addIntegral.
     */
    @Override
    public SingleLiveEvent<ResponseResult> postLiveStatisticalOnlinesStatus(int liveId) {
        Flowable<ResponseResult> flowable = LiveManager.postLiveStatisticalOnlinesStatus(liveId);
        BaseHttpSubscriber result = createBaseHttpSubscriber();
        subscribe(flowable, result);
        return result.get();
    }
}
