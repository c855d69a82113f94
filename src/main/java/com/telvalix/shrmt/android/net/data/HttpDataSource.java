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
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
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
 * 远程数据源
 */
public interface HttpDataSource {
    /**
     * QQ登录
     */
    SingleLiveEvent<ResponseResult<TokenVo>> postQQLogin(String openId);
    /**
     * QQ绑定登录
     */
    SingleLiveEvent<ResponseResult<TokenVo>> postQQLoginBinding(String mobile, String checkCode, String checkCodeKeyId, String openId, String avatarUrl, String nickname);
    /**
     * 微信登录
     */
    SingleLiveEvent<ResponseResult<TokenVo>> postWeChatLogin(String openId);
    /**
     * 微信绑定登录
     */
    SingleLiveEvent<ResponseResult<TokenVo>> postWeChatLoginBinding(String mobile, String checkCode, String checkCodeKeyId, String openId, String avatarUrl, String nickname);
    /**
     * 手机号-短信登录
     */
    SingleLiveEvent<ResponseResult<TokenVo>> postVerificationCodeLogin(String mobile, String checkCode, String checkCodeKeyId, String deviceId);
    /**
     * 获取验证码
     */
    SingleLiveEvent<ResponseResult<VerificationCodeVo>> postVerificationCode(String mobile);
    /**
     * 获取广告图片地址
     */
    SingleLiveEvent<ResponseResult<List<ImageSetVo>>> postAdpicture();

    /**
     * 获取新闻头部频道列表
     */
    SingleLiveEvent<ResponseResult<List<ChannelVo>>> postNewsChannelList(String type);
    /**
     * 获取新闻头部数据
     */
    SingleLiveEvent<ResponseResult<List<ChannelVo>>> postNewsSubChannelList(String channelId, String type);
    /**
     * 获取新闻内容列表
     */
    SingleLiveEvent<ResponseResult<List<ContentVo>>> postNewsContentList(String channelId, String type, String keyword, int pageNo, int pageSize, String channelLevel, String searchDate);
    /**
     * 获取会员面板数据
     */
    SingleLiveEvent<ResponseResult<UserDashboardVo>> postUserDashboard(String token);
    /**
     * 获取会员信息
     */
    SingleLiveEvent<ResponseResult<UserVo>> postUserInfo(String token);
    /**
     * 修改会员信息
     */
    SingleLiveEvent<ResponseResult> postModifyUserInfo(String nickname, String realName, String gender, String address, String avatarUrl, String birthday, String streetCode, String streetName, String estateCode, String estateName);
    /**
     * 获取视频(节目)内容
     */
    SingleLiveEvent<ResponseResult<List<ProgramContentVo>>> getProgramChannelList();
    /**
     * 获取视频(节目)内容列表
     */
    SingleLiveEvent<ResponseResult<List<ProgramContentVo>>> getProgramContentList(String channelId);
    /**
     * 获取会员的消息列表
     */
    SingleLiveEvent<ResponseResult<MyMessageListVo>> getMsgContentList(String token);
    /**
     * 未订阅列表
     */
    SingleLiveEvent<ResponseResult<SubscribeContentVo>> getNotSubscribeContentList(String type, int pageNo, int pageSize);

    /**
     * 模板数据访问
     *
     * @param pageName   页面名称
     * @param moduleName 模块名称
     * @param moduleType 模块类别
     */
    SingleLiveEvent<ResponseResult<List<TemplateEntity>>> getTemplateContent(String pageName, String moduleName, String moduleType);

    /**
     * 模板组件数据访问
     *
     * @param moduleStyle 模块样式
     */
    SingleLiveEvent<ResponseResult<List<ModulesEntity>>> getModuleContent(String moduleStyle);

    /**
     * 更新栏目对应的内容访问次数
     */
    SingleLiveEvent<ResponseResult> addContentReadCount(String contentId, String type);

    /**
     * 收藏列表
     */
    SingleLiveEvent<ResponseResult<CollectEntity>> getCollectionContentList(String token, int pageNo, int pageSize);
    /**
     * 评论列表
     */
    SingleLiveEvent<ResponseResult<MyCommentEntity>> getCommentContentList(String token, int pageNo, int pageSize);
    /**
     * 订阅列表
     */
    SingleLiveEvent<ResponseResult<SubscribeContentVo>> getSubscribeContentList(String token, String type, int pageNo, int pageSize);
    /**
     * 我的发布的内容
     */
    SingleLiveEvent<ResponseResult<List<CommunityEntity>>> getReleaseContentList(String token, int pageNo, int pageSize);
    /**
     * 删除发布的内容
     */
    SingleLiveEvent<ResponseResult> deleteReleaseContent(String token, String contentId);
    /**
     * 获取会员中心数据
     */
    SingleLiveEvent<ResponseResult<List<CountInfoEntity>>> getCountInfo(String contentIds, String type);
    /**
     * 查询收藏状态
     */
    SingleLiveEvent<ResponseResult<CheckFavoriteVo>> getCollectionStatus(String token, String articleId, String type);
    /**
     * 收藏与取消收藏
     */
    SingleLiveEvent<ResponseResult> postCollection(String token, String articleId, String operationType, String articleType);
    /**
     * 获取统计信息
     */
    SingleLiveEvent<ResponseResult<List<UserDashboardVo>>> getStatisticsCount(String token);
    /**
     * 搜索内容
     *
     * @param keyword     搜索key
     */
    SingleLiveEvent<ResponseResult<List<ContentVo>>> postSearchContent(String keyword, int pageNo, int pageSize);

    /**
     * 查询订阅状态
     */
    SingleLiveEvent<ResponseResult<CheckSubscribeVo>> getSubscriptionStatus(String token, String channelId, String type);
    /**
     * 订阅状态
     */
    SingleLiveEvent<ResponseResult> postSubscription(String token, String channelId, String operationType, String channelType, String type, String channelName, String url, String titleImage);
    /**
     * 获取banner视图
     */
    SingleLiveEvent<ResponseResult<List<ButtonVo>>> getButtonContentList(String buttonType);

    /**
     * 获取热门话题
     *
     * @param count 条数
     */
    SingleLiveEvent<ResponseResult<List<CommunityContentVo>>> getHomeHotTopicContentList(String count);
    /**
     * 获取文章评论列表
     */
    SingleLiveEvent<ResponseResult<MyCommentEntity>> getArticleComments(int page, String articleId, int type);

    /**
     * 加入黑名单
     */
    SingleLiveEvent<ResponseResult> addMemberBlack(String token, String blackMemberId);
    /**
     * 获取会员积分
     */
    SingleLiveEvent<ResponseResult<MemberPointEntity>> getMemberPoint(String token);
    /**
     *  会员积分累计方式
     */
    SingleLiveEvent<ResponseResult> addIntegral(String operation);
    /**
     * 提交评论
     */
    SingleLiveEvent<ResponseResult<ResponseResult>> addComment(String content, String title, String courseId, String scoreId, String key);
    /**
     * 编辑点赞状态
     */
    SingleLiveEvent<ResponseResult<LikesEntity>> editLikeArticle(String articleId, String operationType, String articleType);
    /**
     * 编辑点赞状态
     */
    SingleLiveEvent<ResponseResult<LikesEntity>> editLikeComment(String articleCommentId, String operationType);
    /**
     * 提交爆料内容
     */
    SingleLiveEvent<ResponseResult> createArticle(String comment, String description, List<String> imgSet, String tell, String archtype);
    /**
     * 获取短视频或音频地址
     */
    SingleLiveEvent<ResponseResult<Map<String, String>>> getMaterialUrls(String token, String resourceStr);
    
    /**
     * 获取文件的上传凭证
     */
    SingleLiveEvent<ResponseResult<List<UploadTokenEntity>>> getUploadTokens(String token, String names);

    /**
     * 获取直播列表
     */
    SingleLiveEvent<ResponseResult<List<LiveContentEntity>>> getLiveList(String token, String liveListType);

    /**
     * 获取直播分页列表
     */
    SingleLiveEvent<ResponseResult<LivePageEntity>> postLivePage(int columnId, int orderField, int pageNo);

    /**
     * 添加直播评论
     */
    SingleLiveEvent<ResponseResult<LiveCommentEntity>> postLiveAddComment(int activityId, int recordId, String content);

    /**
     * 点赞直播
     */
    SingleLiveEvent<ResponseResult<LiveLikeEntity>> postLiveLike(int id);

    /**
     * 收藏直播
     */
    SingleLiveEvent<ResponseResult> postLiveIsKeep(int articleId);

    /**
     * 直播点赞
     */
    SingleLiveEvent<ResponseResult> postLiveSendMessage(int activityId, int recordId, int type);

    /**
     * 直播查询在线人数
     */
    SingleLiveEvent<ResponseResult> postLiveStatisticalOnlinesStatus(int activityId);

    /**
     * 获取直播消息分页列表
     */
    SingleLiveEvent<ResponseResult<LiveMessageEntity>> postLiveMessage(int activityId, int recordId, boolean isFirstLoad, Long lastCommentDate, Long lastMessageDate);

    /**
     * 获取直播回顾列表
     */
    SingleLiveEvent<ResponseResult<LivePageEntity>> postLiveReview(int activityId, int pageNo);

    /**
     * 获取直播栏目
     */
    SingleLiveEvent<ResponseResult<List<LiveColumsEntity>>> postLiveColums();

    /**
     * 获取直播详情
     */
    SingleLiveEvent<ResponseResult<LivePageVo.RecordsBean>> postLiveDetail(int id);

    /**
     * 获取城市-热点地图-点位列表
     */
    SingleLiveEvent<ResponseResult<List<HotSpotGroupDetailEntity>>> getHotSpotGroupDetail(String hotSpotGroupId);

    /**
     * 获取版本信息
     */
    SingleLiveEvent<ResponseResult<List<AppVersionVo>>> getVersionInfo();

    /**
     * 获取圈子-热点地图-热点地图
     */
    SingleLiveEvent<ResponseResult<List<HotspotGroupEntity>>> getHotspotGroupList();

    /**
     * 获取圈子-热点地图-热点地图
     */
    SingleLiveEvent<ResponseResult<List<HotspotEntity>>> getHotspotList();

    /**
     * 获取城市-热点地图-热点地图
     */
    SingleLiveEvent<ResponseResult<HotspotEntity>> getHotspotDetail(String hotspotId);


    /**
     * 获取手稿内容
     */
    SingleLiveEvent<ResponseResult<List<ContentVo>>> getSubscriptionManuscriptContentList(String token, String type, int pageNo);

    /**
     * 获取我的动态列表
     */
    SingleLiveEvent<ResponseResult<List<CommunityEntity>>> getCommunityList(int page, String hotspotId);

    /**
     * 获取社区详情
     */
    SingleLiveEvent<ResponseResult<CommunityEntity>> getCommunityDetail(String contentId);

    /**
     * 热词内容
     */
    SingleLiveEvent<ResponseResult<List<SearchContentEntity>>> getHotWordContentList();


    /**
     * 上传文件
     */
    SingleLiveEvent<ResponseResult<UploadMediarEntity>> uploadMedia(RequestBody requestBody);

    /**
     * 更新栏目的话题访问次数
     */
    SingleLiveEvent<ResponseResult> addTopicReadCount(String hotspotId);
}
