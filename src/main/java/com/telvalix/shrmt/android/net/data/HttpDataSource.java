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
    SingleLiveEvent<ResponseResult<TokenVo>> postQQLoginBinding(String openId, String phone, String verificationCode, String nickname, String headImgUrl, String key);
    /**
     * 微信登录
     */
    SingleLiveEvent<ResponseResult<TokenVo>> postWeChatLogin(String wxAuthorizationCode);
    /**
     * 微信绑定登录
     */
    SingleLiveEvent<ResponseResult<TokenVo>> postWeChatLoginBinding(String wxOpenId, String phone, String verificationCode, String wxNickName, String wxHeadimgurl, String key);
    /**
     * 手机号-短信登录
     */
    SingleLiveEvent<ResponseResult<TokenVo>> postVerificationCodeLogin(String phone, String verificationCode, String deviceId, String deviceToken);
    /**
     * 获取验证码
     */
    SingleLiveEvent<ResponseResult<VerificationCodeVo>> postVerificationCode(String phone);
    /**
     * 获取广告图片地址
     */
    SingleLiveEvent<ResponseResult<List<ImageSetVo>>> postAdpicture();

    /**
     * 获取新闻头部频道列表
     */
    SingleLiveEvent<ResponseResult<List<ChannelVo>>> postNewsChannelList(String platform);
    /**
     * 获取新闻头部数据
     */
    SingleLiveEvent<ResponseResult<List<ChannelVo>>> postNewsSubChannelList(String platform, String channelId);
    /**
     * 获取新闻内容列表
     */
    SingleLiveEvent<ResponseResult<List<ContentVo>>> postNewsContentList(String platform, String channelId, String subChannelId, int pageNum, int pageSize, String order, String contentType);
    /**
     * 获取会员面板数据
     */
    SingleLiveEvent<ResponseResult<UserDashboardVo>> postUserDashboard(String key);
    /**
     * 获取会员信息
     */
    SingleLiveEvent<ResponseResult<UserVo>> postUserInfo(String key);
    /**
     * 修改会员信息
     */
    SingleLiveEvent<ResponseResult> postModifyUserInfo(String nickName, String name, String headImgUrl, String IDCard, String userhxId, String birthday, String sex, String tel, String address, String key);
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
    SingleLiveEvent<ResponseResult<MyMessageListVo>> getMsgContentList(String key);
    /**
     * 未订阅列表
     */
    SingleLiveEvent<ResponseResult<SubscribeContentVo>> getNotSubscribeContentList(String channelId, int pageNum, int pageSize);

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
    SingleLiveEvent<ResponseResult> addContentReadCount(String contentId, String contentType);

    /**
     * 收藏列表
     */
    SingleLiveEvent<ResponseResult<CollectEntity>> getCollectionContentList(String userId, int start, int pageSize);
    /**
     * 评论列表
     */
    SingleLiveEvent<ResponseResult<MyCommentEntity>> getCommentContentList(String userId, int start, int pageSize);
    /**
     * 订阅列表
     */
    SingleLiveEvent<ResponseResult<SubscribeContentVo>> getSubscribeContentList(String userId, String moduleStyle, int start, int pageSize);
    /**
     * 我的发布的内容
     */
    SingleLiveEvent<ResponseResult<List<CommunityEntity>>> getReleaseContentList(String userId, int start, int pageSize);
    /**
     * 删除发布的内容
     */
    SingleLiveEvent<ResponseResult> deleteReleaseContent(String contentId, String articleId);
    /**
     * 获取会员中心数据
     */
    SingleLiveEvent<ResponseResult<List<CountInfoEntity>>> getCountInfo(String startDate, String endDate);
    /**
     * 查询收藏状态
     */
    SingleLiveEvent<ResponseResult<CheckFavoriteVo>> getCollectionStatus(String contentId, String startTime, String endTime);
    /**
     * 收藏与取消收藏
     */
    SingleLiveEvent<ResponseResult> postCollection(String articleId, String platform, String isCollect, String title);
    /**
     * 获取统计信息
     */
    SingleLiveEvent<ResponseResult<List<CommentVo>>> getStatisticsCount(String articleId);
    /**
     * 搜索内容
     *
     * @param keyword     搜索key
     */
    SingleLiveEvent<ResponseResult<List<ContentVo>>> postSearchContent(String keyword, int pageNum, int pageSize);

    /**
     * 查询订阅状态
     */
    SingleLiveEvent<ResponseResult<CheckSubscribeVo>> getSubscriptionStatus(String startTime, String endTime, String platform);
    /**
     * 订阅状态
     */
    SingleLiveEvent<ResponseResult> postSubscription(String articleId, String collectTimeFlag, String endTime, String startTime, String clientType, String bzName, String bzHeadImgUrl, String remark);
    /**
     * 获取banner视图
     */
    SingleLiveEvent<ResponseResult<List<ButtonVo>>> getButtonContentList(String moduleStyle);

    /**
     * 获取热门话题
     *
     * @param moduleType 是否首页的热点
     */
    SingleLiveEvent<ResponseResult<List<CommunityContentVo>>> getHomeHotTopicContentList(String moduleType);
    /**
     * 获取文章评论列表
     */
    SingleLiveEvent<ResponseResult<MyCommentEntity>> getArticleComments(int start, String articleId, int pageSize);

    /**
     * 加入黑名单
     */
    SingleLiveEvent<ResponseResult> addMemberBlack(String blackStartTime, String blackEndTime);
    /**
     * 获取会员积分
     */
    SingleLiveEvent<ResponseResult<MemberPointEntity>> getMemberPoint(String discernCode);
    /**
     *  会员积分累计方式
     */
    SingleLiveEvent<ResponseResult> addIntegral(String flag);
    /**
     * 提交评论
     */
    SingleLiveEvent<ResponseResult<ResponseResult>> addComment(String content, String title, String courseId, String scoreId, String key);
    /**
     * 编辑点赞状态
     */
    SingleLiveEvent<ResponseResult<LikesEntity>> editLikeArticle(String articleId, String likeEnable, String isLike);
    /**
     * 编辑点赞状态
     */
    SingleLiveEvent<ResponseResult<LikesEntity>> editLikeComment(String isDeleted, String likeEnable);
    /**
     * 提交爆料内容
     */
    SingleLiveEvent<ResponseResult> createArticle(String comment, String description, List<String> imgSet, String tell, String archtype);
    /**
     * 获取短视频或音频地址
     */
    SingleLiveEvent<ResponseResult<Map<String, String>>> getMaterialUrls(String type, String tableId);
    
    /**
     * 获取文件的上传凭证
     */
    SingleLiveEvent<ResponseResult<List<UploadTokenEntity>>> getUploadTokens(String pathTemplate, String count);

    /**
     * 获取直播列表
     */
    SingleLiveEvent<ResponseResult<List<LiveContentEntity>>> getLiveList(String enable, String dataRang);

    /**
     * 获取直播分页列表
     */
    SingleLiveEvent<ResponseResult<LivePageEntity>> postLivePage(int enable, int status, int dataRang);

    /**
     * 添加直播评论
     */
    SingleLiveEvent<ResponseResult<LiveCommentEntity>> postLiveAddComment(int subUserType, int liveId, String content);

    /**
     * 点赞直播
     */
    SingleLiveEvent<ResponseResult<LiveLikeEntity>> postLiveLike(int liveId);

    /**
     * 收藏直播
     */
    SingleLiveEvent<ResponseResult> postLiveIsKeep(int articleId);

    /**
     * 直播点赞
     */
    SingleLiveEvent<ResponseResult> postLiveSendMessage(int archId, int userId, int count);

    /**
     * 直播查询在线人数
     */
    SingleLiveEvent<ResponseResult> postLiveStatisticalOnlinesStatus(int articleId);

    /**
     * 获取直播消息分页列表
     */
    SingleLiveEvent<ResponseResult<LiveMessageEntity>> postLiveMessage(int articleId, int pageSize, boolean asc, Long timeStart, Long timeEnd);

    /**
     * 获取直播回顾列表
     */
    SingleLiveEvent<ResponseResult<LivePageEntity>> postLiveReview(int liveId, int count);

    /**
     * 获取直播栏目
     */
    SingleLiveEvent<ResponseResult<List<LiveColumsEntity>>> postLiveColums();

    /**
     * 获取直播详情
     */
    SingleLiveEvent<ResponseResult<LivePageVo.RecordsBean>> postLiveDetail(int liveId);

    /**
     * 获取城市-热点地图-点位列表
     */
    SingleLiveEvent<ResponseResult<List<HotSpotGroupDetailEntity>>> getHotSpotGroupDetail(String cityId);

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
    SingleLiveEvent<ResponseResult<HotspotEntity>> getHotspotDetail(String id);


    /**
     * 获取手稿内容
     */
    SingleLiveEvent<ResponseResult<List<ContentVo>>> getSubscriptionManuscriptContentList(String key, String moduleStyle, int start);

    /**
     * 获取我的动态列表
     */
    SingleLiveEvent<ResponseResult<List<CommunityEntity>>> getCommunityList(int start, String state);

    /**
     * 获取社区详情
     */
    SingleLiveEvent<ResponseResult<CommunityEntity>> getCommunityDetail(String communityId);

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
    SingleLiveEvent<ResponseResult> addTopicReadCount(String topicId);
}
