/*
 * Gives the app's view models one access point for remote and on-device data. The class implements
 * both data-source interfaces and forwards each call unchanged to one of two delegates fixed at
 * construction. Network methods go to mHttpDataSource and return whatever SingleLiveEvent it hands
 * back. The access-token and user-entity methods at the end go to mLocalDataSource. No method
 * caches, merges or transforms a result, and none reads one source to feed the other, so a caller
 * that needs the stored token must fetch it with getAccessToken and pass it into the network calls
 * itself.
 */
package com.telvalix.shrmt.android.net;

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
import com.telvalix.common.entity.UserEntity;
import com.telvalix.mvvm.base.BaseModel;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.android.net.data.HttpDataSource;
import com.telvalix.shrmt.android.net.data.LocalDataSource;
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

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Implementing both interfaces lets one object be handed out as either source. Because the class
 * is concrete, adding a method to either interface means adding a matching forwarding method here,
 * or the class stops compiling.
 */
public class RepositoryModel extends BaseModel implements HttpDataSource, LocalDataSource {

    /**
     * Must stay volatile for the double-checked locking in getInstance. Without it, a thread could
     * see a non-null reference before the constructor's writes to the two delegate fields are
     * visible to it.
     */
    private static volatile RepositoryModel INSTANCE;
    /**
     * Final and assigned once, so the remote source cannot be swapped on a live instance.
     * Replacing it takes destroyInstance followed by a new getInstance call.
     */
    protected final HttpDataSource mHttpDataSource;
    /**
     * Read only by the four methods at the end of the class. No network method consults it.
     */
    protected final LocalDataSource mLocalDataSource;

    /**
     * Private, so getInstance is the only way to obtain an instance. The references are stored
     * without null checks, so a null source only shows up as a NullPointerException when a
     * forwarding method first calls into it.
     */
    private RepositoryModel(HttpDataSource httpDataSource, LocalDataSource localDataSource) {
        this.mHttpDataSource = httpDataSource;
        this.mLocalDataSource = localDataSource;
    }

    /**
     * The arguments matter only on the call that actually creates the instance. For example,
     * getInstance(a, b) followed by getInstance(c, d) returns the model still backed by a and b,
     * with c and d silently ignored. The outer null check skips locking once the instance exists.
     * The second check inside the lock stops two threads that both saw null from each building a
     * model.
     */
    public static RepositoryModel getInstance(HttpDataSource httpDataSource, LocalDataSource localDataSource) {
        if (INSTANCE == null) {
            synchronized (RepositoryModel.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RepositoryModel(httpDataSource, localDataSource);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * After this, the next getInstance call builds a fresh model from its own arguments. Any
     * reference a caller already holds keeps pointing at the old instance and its old sources.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<ButtonVo>>> getButtonContentList(String buttonType) {
        return this.mHttpDataSource.getButtonContentList(buttonType);
    }

    /**
     * All three arguments are Strings, so passing ownerType, userType and pageId in the wrong
     * order still compiles. They are forwarded in exactly the declared order.
     */
    @Override
    public SingleLiveEvent<ResponseResult<List<TemplateEntity>>> getTemplateContent(String ownerType, String userType, String pageId) {
        return this.mHttpDataSource.getTemplateContent(ownerType, userType, pageId);
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<ModulesEntity>>> getModuleContent(String id) {
        return this.mHttpDataSource.getModuleContent(id);
    }

    /**
     * Takes no arguments, so any selection of which pictures come back is left entirely to the
     * HTTP source.
     */
    @Override
    public SingleLiveEvent<ResponseResult<List<ImageSetVo>>> postAdpicture() {
        return this.mHttpDataSource.postAdpicture();
    }



    /**
     * Only the mobile number is forwarded. Nothing here records that a code was requested, so the
     * login methods below keep no link to this call.
     */
    @Override
    public SingleLiveEvent<ResponseResult<VerificationCodeVo>> postVerificationCode(String mobile) {
        return mHttpDataSource.postVerificationCode(mobile);
    }

    /**
     * All four values go to the HTTP source as given. This layer does not check that a code was
     * requested before the login attempt.
     */
    @Override
    public SingleLiveEvent<ResponseResult<TokenVo>> postVerificationCodeLogin(String mobile, String checkCode, String checkCodeKeyId, String deviceId) {
        return mHttpDataSource.postVerificationCodeLogin(mobile, checkCode, checkCodeKeyId, deviceId);
    }

    /**
     * The token comes from the caller rather than from mLocalDataSource. Passing a stale or null
     * token is therefore the caller's concern.
     */
    @Override
    public SingleLiveEvent<ResponseResult<UserVo>> postUserInfo(String token) {
        return mHttpDataSource.postUserInfo(token);
    }

    /**
     * Ten String parameters are forwarded in the same order they are declared. A misordered call
     * site compiles without error, and null fields pass through untouched.
     */
    @Override
    public SingleLiveEvent<ResponseResult> postModifyUserInfo(String nickname,
                                                              String realName,
                                                              String gender,
                                                              String address,
                                                              String avatarUrl,
                                                              String birthday,
                                                              String streetCode,
                                                              String streetName,
                                                              String estateCode,
                                                              String estateName) {
        return this.mHttpDataSource.postModifyUserInfo(nickname,
                realName,
                gender,
                address,
                avatarUrl,
                birthday,
                streetCode,
                streetName,
                estateCode,
                estateName);
    }

    /**
     * QQ and WeChat login each forward only openId. Their binding variants take the same six
     * parameters in the same order, so the two pairs differ only in which HTTP method they reach.
     */
    @Override
    public SingleLiveEvent<ResponseResult<TokenVo>> postQQLogin(String openId) {
        return mHttpDataSource.postQQLogin(openId);
    }

    /**
     * The parameter order is mobile, checkCode, checkCodeKeyId, openId, avatarUrl, nickname. It
     * matches postWeChatLoginBinding exactly.
     */
    @Override
    public SingleLiveEvent<ResponseResult<TokenVo>> postQQLoginBinding(String mobile,
                                                                        String checkCode,
                                                                        String checkCodeKeyId,
                                                                        String openId,
                                                                        String avatarUrl,
                                                                        String nickname) {
        return mHttpDataSource.postQQLoginBinding(mobile, checkCode, checkCodeKeyId, openId, avatarUrl, nickname);
    }

    @Override
    public SingleLiveEvent<ResponseResult<TokenVo>> postWeChatLogin(String openId) {
        return mHttpDataSource.postWeChatLogin(openId);
    }

    @Override
    public SingleLiveEvent<ResponseResult<TokenVo>> postWeChatLoginBinding(String mobile,
                                                                            String checkCode,
                                                                            String checkCodeKeyId,
                                                                            String openId,
                                                                            String avatarUrl,
                                                                            String nickname) {
        return mHttpDataSource.postWeChatLoginBinding(mobile, checkCode, checkCodeKeyId, openId, avatarUrl, nickname);
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<AppVersionVo>>> getVersionInfo() {
        return mHttpDataSource.getVersionInfo();
    }

    /**
     * Returns a single UserDashboardVo for the token. getStatisticsCount further down returns a
     * list of the same type.
     */
    @Override
    public SingleLiveEvent<ResponseResult<UserDashboardVo>> postUserDashboard(String token) {
        return mHttpDataSource.postUserDashboard(token);
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<ChannelVo>>> postNewsChannelList(String type) {
        return mHttpDataSource.postNewsChannelList(type);
    }

    /**
     * Takes the parent channelId first and the type second, whereas postNewsChannelList takes only
     * the type.
     */
    @Override
    public SingleLiveEvent<ResponseResult<List<ChannelVo>>> postNewsSubChannelList(String channelId, String type) {
        return mHttpDataSource.postNewsSubChannelList(channelId, type);
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<ContentVo>>> postNewsContentList(String channelId,
                                                                                String type,
                                                                                String keyword,
                                                                                int pageNo,
                                                                                int pageSize,
                                                                                String channelLevel,
                                                                                String searchDate) {
        // pageNo and pageSize are both ints, so swapping them would compile and silently ask
        // for the wrong page. The values are forwarded without range checks, so zero or negative
        // numbers reach the data source as they are.
        return mHttpDataSource.postNewsContentList(channelId, type, keyword, pageNo, pageSize, channelLevel, searchDate);
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<HotspotEntity>>> getHotspotList() {
        return this.mHttpDataSource.getHotspotList();
    }

    /**
     * The page number comes before the id here. getCommentContentList and the other paged methods
     * instead take pageNo, pageSize after a token.
     */
    @Override
    public SingleLiveEvent<ResponseResult<List<CommunityEntity>>> getCommunityList(int page, String hotspotId) {
        return this.mHttpDataSource.getCommunityList(page, hotspotId);
    }

    /**
     * Pairs page and type as ints around a String articleId. The result is the same
     * MyCommentEntity type that getCommentContentList returns.
     */
    @Override
    public SingleLiveEvent<ResponseResult<MyCommentEntity>> getArticleComments(int page, String articleId, int type) {
        return this.mHttpDataSource.getArticleComments(page, articleId, type);
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<HotspotGroupEntity>>> getHotspotGroupList() {
        return this.mHttpDataSource.getHotspotGroupList();
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<HotSpotGroupDetailEntity>>> getHotSpotGroupDetail(String hotSpotGroupId) {
        return this.mHttpDataSource.getHotSpotGroupDetail(hotSpotGroupId);
    }

    /**
     * operationType and articleType are plain Strings whose accepted values are decided by the
     * HTTP source, not checked here.
     */
    @Override
    public SingleLiveEvent<ResponseResult<LikesEntity>> editLikeArticle(String articleId, String operationType, String articleType) {
        return this.mHttpDataSource.editLikeArticle(articleId, operationType, articleType);
    }

    @Override
    public SingleLiveEvent<ResponseResult<LikesEntity>> editLikeComment(String articleCommentId, String operationType) {
        return this.mHttpDataSource.editLikeComment(articleCommentId, operationType);
    }

    /**
     * The payload type is itself a ResponseResult, as declared by the interface, so callers unwrap
     * two levels to reach its fields.
     */
    @Override
    public SingleLiveEvent<ResponseResult<ResponseResult>> addComment(String token, String content, String articleId, String parentId, String nodeId) {
        return this.mHttpDataSource.addComment(token, content, articleId, parentId, nodeId);
    }

    @Override
    public SingleLiveEvent<ResponseResult<CheckFavoriteVo>> getCollectionStatus(String token, String articleId, String type) {
        return mHttpDataSource.getCollectionStatus(token, articleId, type);
    }

    @Override
    public SingleLiveEvent<ResponseResult> postCollection(String token, String articleId, String operationType, String articleType) {
        return mHttpDataSource.postCollection(token, articleId, operationType, articleType);
    }

    /**
     * Eight String parameters are forwarded in declared order. As with postModifyUserInfo, swapped
     * arguments compile silently.
     */
    @Override
    public SingleLiveEvent<ResponseResult> postSubscription(String token,
                                                            String channelId,
                                                            String operationType,
                                                            String channelType,
                                                            String type,
                                                            String channelName,
                                                            String url,
                                                            String titleImage) {
        return mHttpDataSource.postSubscription(token, channelId, operationType, channelType, type,
                channelName, url, titleImage);
    }

    @Override
    public SingleLiveEvent<ResponseResult<CheckSubscribeVo>> getSubscriptionStatus(String token,
                                                                                   String channelId,
                                                                                   String type) {
        return mHttpDataSource.getSubscriptionStatus(token, channelId, type);
    }

    /**
     * names is a single String while the result is a list of upload tokens. How names are split is
     * up to the HTTP source.
     */
    @Override
    public SingleLiveEvent<ResponseResult<List<UploadTokenEntity>>> getUploadTokens(String token, String names) {
        return mHttpDataSource.getUploadTokens(token, names);
    }

    /**
     * The okhttp3 RequestBody must be fully built by the caller. It is passed on as the same
     * object.
     */
    @Override
    public SingleLiveEvent<ResponseResult<UploadMediarEntity>> uploadMedia(RequestBody requestBody) {
        return this.mHttpDataSource.uploadMedia(requestBody);
    }

    /**
     * resourceStr is forwarded as one String, and the result comes back as a String-to-String map.
     */
    @Override
    public SingleLiveEvent<ResponseResult<Map<String, String>>> getMaterialUrls(String token, String resourceStr) {
        return this.mHttpDataSource.getMaterialUrls(token, resourceStr);
    }

    /**
     * The token is the last parameter here, unlike most methods in this class, where it comes
     * first. Keep that in mind when editing call sites.
     */
    @Override
    public SingleLiveEvent<ResponseResult> createArticle(String content, String summary, List<String> pics, String classificationId, String token) {
        return this.mHttpDataSource.createArticle(content, summary, pics, classificationId, token);
    }

    @Override
    public SingleLiveEvent<ResponseResult<MyMessageListVo>> getMsgContentList(String token) {
        return mHttpDataSource.getMsgContentList(token);
    }

    /**
     * Token first, then pageNo and pageSize. getCommentContentList and getReleaseContentList use
     * the same ordering.
     */
    @Override
    public SingleLiveEvent<ResponseResult<CollectEntity>> getCollectionContentList(String token, int pageNo, int pageSize) {
        return mHttpDataSource.getCollectionContentList(token, pageNo, pageSize);
    }

    @Override
    public SingleLiveEvent<ResponseResult<MyCommentEntity>> getCommentContentList(String token, int pageNo, int pageSize) {
        return mHttpDataSource.getCommentContentList(token, pageNo, pageSize);
    }


    /**
     * Unlike postUserDashboard, the result is a list of UserDashboardVo for the same token.
     */
    @Override
    public SingleLiveEvent<ResponseResult<List<UserDashboardVo>>> getStatisticsCount(String token) {
        return mHttpDataSource.getStatisticsCount(token);
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<CommunityEntity>>> getReleaseContentList(String token, int pageNo, int pageSize) {
        return this.mHttpDataSource.getReleaseContentList(token, pageNo, pageSize);
    }

    /**
     * The token and contentId are both Strings, in that order. No check on ownership of the
     * content happens at this layer.
     */
    @Override
    public SingleLiveEvent<ResponseResult> deleteReleaseContent(String token, String contentId) {
        return this.mHttpDataSource.deleteReleaseContent(token, contentId);
    }


    /**
     * 直播列表
     */
    @Override
    public SingleLiveEvent<ResponseResult<List<LiveColumsEntity>>> postLiveColums() {
        // Has no parameters, so any filtering of live columns happens in the HTTP source.
        return mHttpDataSource.postLiveColums();
    }

    @Override
    public SingleLiveEvent<ResponseResult<LivePageEntity>> postLivePage(int columnId, int orderField, int pageNo) {
        // The three ints are passed through in the same order as declared. Any meaning given to
        // particular orderField values is decided by the HTTP source.
        return mHttpDataSource.postLivePage(columnId, orderField, pageNo);
    }

    @Override
    public SingleLiveEvent<ResponseResult<LivePageEntity>> postLiveReview(int activityId, int pageNo) {
        // The parameter order here is activityId first, then pageNo. postLivePage likewise puts
        // columnId first and pageNo last, so take care when changing call
        // sites.
        return mHttpDataSource.postLiveReview(activityId, pageNo);
    }

    /**
     * The result type is the nested LivePageVo.RecordsBean from the protocol package, not the
     * LivePageEntity returned by the two methods above.
     */
    @Override
    public SingleLiveEvent<ResponseResult<LivePageVo.RecordsBean>> postLiveDetail(int id) {
        return mHttpDataSource.postLiveDetail(id);
    }


    @Override
    public SingleLiveEvent<ResponseResult<LiveMessageEntity>> postLiveMessage(int activityId, int recordId, boolean isFirstLoad, Long lastCommentDate, Long lastMessageDate) {
        // lastCommentDate and lastMessageDate are boxed Longs, so null can be passed. It reaches the data source
        // unchanged, with no default filled in here.
        return mHttpDataSource.postLiveMessage(activityId, recordId, isFirstLoad, lastCommentDate, lastMessageDate);
    }


    /**
     * liveListType is a free String forwarded unchanged. The token is supplied by the caller.
     */
    @Override
    public SingleLiveEvent<ResponseResult<List<LiveContentEntity>>> getLiveList(String token, String liveListType) {
        return mHttpDataSource.getLiveList(token, liveListType);
    }

    /**
     * Takes no token, while getSubscribeContentList below takes one first. Both return
     * SubscribeContentVo with the same type, pageNo, pageSize tail.
     */
    @Override
    public SingleLiveEvent<ResponseResult<SubscribeContentVo>> getNotSubscribeContentList(String type,
                                                                                          int pageNo,
                                                                                          int pageSize) {
        return mHttpDataSource.getNotSubscribeContentList(type, pageNo, pageSize);
    }

    @Override
    public SingleLiveEvent<ResponseResult<SubscribeContentVo>> getSubscribeContentList(String token,
                                                                                       String type,
                                                                                       int pageNo,
                                                                                       int pageSize) {
        return mHttpDataSource.getSubscribeContentList(token, type, pageNo, pageSize);
    }

    /**
     * count is a String rather than an int, so a non-numeric value reaches the HTTP source without
     * complaint here.
     */
    @Override
    public SingleLiveEvent<ResponseResult<List<CommunityContentVo>>> getHomeHotTopicContentList(String count) {
        return mHttpDataSource.getHomeHotTopicContentList(count);
    }

    /**
     * activityId and recordId are both ints, so swapping them compiles. postLiveMessage and
     * postLiveSendMessage use the same leading pair in the same order.
     */
    @Override
    public SingleLiveEvent<ResponseResult<LiveCommentEntity>> postLiveAddComment(int activityId, int recordId, String content) {
        return mHttpDataSource.postLiveAddComment(activityId, recordId, content);
    }

    @Override
    public SingleLiveEvent<ResponseResult<LiveLikeEntity>> postLiveLike(int id) {
        return mHttpDataSource.postLiveLike(id);
    }

    @Override
    public SingleLiveEvent<ResponseResult> postLiveSendMessage(int activityId, int recordId, int type) {

        // type is a third int after activityId and recordId. Its meaning is decided by the HTTP
        // source.
        return mHttpDataSource.postLiveSendMessage(activityId, recordId, type);
    }

    /**
     * Takes a single int id, like postLiveLike and postLiveDetail.
     */
    @Override
    public SingleLiveEvent<ResponseResult> postLiveIsKeep(int id) {
        return mHttpDataSource.postLiveIsKeep(id);
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<ProgramContentVo>>> getProgramChannelList() {
        return mHttpDataSource.getProgramChannelList();
    }

    /**
     * Takes a channelId as a String, whereas getProgramChannelList takes nothing and returns the
     * same ProgramContentVo list type.
     */
    @Override
    public SingleLiveEvent<ResponseResult<List<ProgramContentVo>>> getProgramContentList(String channelId) {
        return mHttpDataSource.getProgramContentList(channelId);
    }

    @Override
    public SingleLiveEvent<ResponseResult<MemberPointEntity>> getMemberPoint(String token) {
        return mHttpDataSource.getMemberPoint(token);
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<ContentVo>>> postSearchContent(String keyword, int pageNo, int pageSize) {
        return mHttpDataSource.postSearchContent(keyword, pageNo, pageSize);
    }

    /**
     * Takes only pageNo with no pageSize, unlike the other paged methods, so the page size is
     * fixed by the HTTP source.
     */
    @Override
    public SingleLiveEvent<ResponseResult<List<ContentVo>>> getSubscriptionManuscriptContentList(String token, String type, int pageNo) {
        return mHttpDataSource.getSubscriptionManuscriptContentList(token, type, pageNo);
    }

    /**
     * Token first, then the id of the member to add. The result carries no typed payload.
     */
    @Override
    public SingleLiveEvent<ResponseResult> addMemberBlack(String token, String blackMemberId) {
        return mHttpDataSource.addMemberBlack(token, blackMemberId);
    }

    @Override
    public SingleLiveEvent<ResponseResult<HotspotEntity>> getHotspotDetail(String hotspotId) {
        return mHttpDataSource.getHotspotDetail(hotspotId);
    }

    @Override
    public SingleLiveEvent<ResponseResult<CommunityEntity>> getCommunityDetail(String contentId) {
        return mHttpDataSource.getCommunityDetail(contentId);
    }

    /**
     * contentIds is one String even though it can name several items. Its format is agreed between
     * the caller and the HTTP source.
     */
    @Override
    public SingleLiveEvent<ResponseResult<List<CountInfoEntity>>> getCountInfo(String contentIds, String type) {
        return mHttpDataSource.getCountInfo(contentIds, type);
    }

    /**
     * operation is a free String forwarded unchanged. This layer does not validate it.
     */
    @Override
    public SingleLiveEvent<ResponseResult> addIntegral(String operation) {
        return mHttpDataSource.addIntegral(operation);
    }

    @Override
    public SingleLiveEvent<ResponseResult> addTopicReadCount(String hotspotId) {
        return mHttpDataSource.addTopicReadCount(hotspotId);
    }

    @Override
    public SingleLiveEvent<ResponseResult<List<SearchContentEntity>>> getHotWordContentList() {
        return mHttpDataSource.getHotWordContentList();
    }

    /**
     * contentId and type are forwarded in that order. addTopicReadCount above takes only an id.
     */
    @Override
    public SingleLiveEvent<ResponseResult> addContentReadCount(String contentId, String type) {
        return mHttpDataSource.addContentReadCount(contentId, type);
    }

    @Override
    public SingleLiveEvent<ResponseResult> postLiveStatisticalOnlinesStatus(int activityId) {
        return mHttpDataSource.postLiveStatisticalOnlinesStatus(activityId);
    }


    /**
     * Reads from mLocalDataSource with no network call. What comes back when nothing has been
     * saved depends on that source.
     */
    @Override
    public String getAccessToken() {
        return mLocalDataSource.getAccessToken();
    }

    @Override
    public void saveAccessToken(String accessToken) {
        // Only hands the value to mLocalDataSource. Nothing here pushes it to the server or
        // updates the token arguments of later network calls.
        mLocalDataSource.saveAccessToken(accessToken);
    }


    @Override
    public void saveUserEntity(UserEntity userEntity) {
        // Stores the entity through the local source only. Calls such as postModifyUserInfo do not
        // trigger this save, so callers must keep the two in step.
        this.mLocalDataSource.saveUserEntity(userEntity);
    }


    @Override
    public UserEntity getUserEntity() {
        // Returns whatever mLocalDataSource holds, with no fallback to a network lookup.
        return this.mLocalDataSource.getUserEntity();
    }
}
