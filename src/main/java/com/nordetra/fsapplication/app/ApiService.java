package com.nordetra.fsapplication.app;

import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.RecommendItem;
import com.nordetra.fsapplication.mvp.entity.PersonInfoEntity;
import com.nordetra.fsapplication.mvp.entity.PersonalWorksEntity;
import com.nordetra.fsapplication.mvp.entity.SelectorEntity;
import com.nordetra.fsapplication.mvp.entity.SubscribeHomeEntity;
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
import com.nordetra.fsapplication.mvp.modle.ClassInfoEntity;
import com.nordetra.fsapplication.mvp.modle.ColumnData;
import com.nordetra.fsapplication.mvp.modle.ColumnItems;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.modle.FeedbackHint;
import com.nordetra.fsapplication.mvp.modle.FocusNewsItemEntity;
import com.nordetra.fsapplication.mvp.modle.Hot;
import com.nordetra.fsapplication.mvp.modle.ImgCode;
import com.nordetra.fsapplication.mvp.modle.IntroData;
import com.nordetra.fsapplication.mvp.modle.LetterNoticeRsp;
import com.nordetra.fsapplication.mvp.modle.LetterSettingRsp;
import com.nordetra.fsapplication.mvp.modle.LoginInfo;
import com.nordetra.fsapplication.mvp.modle.MessageListEntity;
import com.nordetra.fsapplication.mvp.modle.Mony;
import com.nordetra.fsapplication.mvp.modle.MsgDetailEntity;
import com.nordetra.fsapplication.mvp.modle.MsgListRsp;
import com.nordetra.fsapplication.mvp.modle.OldAgeHomeEntity;
import com.nordetra.fsapplication.mvp.modle.PostRepEntity;
import com.nordetra.fsapplication.mvp.modle.QiniuToken;
import com.nordetra.fsapplication.mvp.modle.RankList;
import com.nordetra.fsapplication.mvp.modle.RecommendEntity;
import com.nordetra.fsapplication.mvp.modle.SearchAnchor;
import com.nordetra.fsapplication.mvp.modle.SearchDetail;
import com.nordetra.fsapplication.mvp.modle.SearchSub;
import com.nordetra.fsapplication.mvp.modle.SearchUserRsp;
import com.nordetra.fsapplication.mvp.modle.ServiceNumber;
import com.nordetra.fsapplication.mvp.modle.SessionId;
import com.nordetra.fsapplication.mvp.modle.ShareImage;
import com.nordetra.fsapplication.mvp.modle.ShareUrl;
import com.nordetra.fsapplication.mvp.modle.ShopUrl;
import com.nordetra.fsapplication.mvp.modle.SplashAD;
import com.nordetra.fsapplication.mvp.modle.SubscribeItem;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.modle.WeixinAtrList;
import com.nordetra.fsapplication.mvp.modle.card.BaseCard;
import com.nordetra.fsapplication.mvp.modle.comment.Comment;
import com.nordetra.fsapplication.mvp.modle.comment.CommentList;
import com.nordetra.fsapplication.mvp.modle.detail.ImagesDetail;
import com.nordetra.fsapplication.mvp.modle.detail.News;
import com.nordetra.fsapplication.mvp.modle.detail.NewsDetail;
import com.nordetra.fsapplication.mvp.modle.detail.SpecialDetail;
import com.nordetra.fsapplication.mvp.modle.detail.VideosDetail;
import com.nordetra.fsapplication.mvp.modle.detail.VideosDetail2;
import com.nordetra.fsapplication.mvp.modle.detail.ZhiboDetail;
import com.nordetra.fsapplication.mvp.modle.disclose.AskDiscloseResult;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseConfigInfo;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseDetailInfo;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseIndexInfo;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseItem;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseTagDetail;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseTagList;
import com.nordetra.fsapplication.mvp.modle.disclose.TopicDiscloseList;
import com.nordetra.fsapplication.mvp.modle.disclose.UploadVoiceResult;
import com.nordetra.fsapplication.mvp.modle.group.ActionData;
import com.nordetra.fsapplication.mvp.modle.group.ActionItem;
import com.nordetra.fsapplication.mvp.modle.group.ActionSignResult;
import com.nordetra.fsapplication.mvp.modle.group.ActivityInfo;
import com.nordetra.fsapplication.mvp.modle.group.AskDetail;
import com.nordetra.fsapplication.mvp.modle.group.AskFoucs;
import com.nordetra.fsapplication.mvp.modle.group.AskLists;
import com.nordetra.fsapplication.mvp.modle.group.AskTopicList;
import com.nordetra.fsapplication.mvp.modle.group.Askconfig;
import com.nordetra.fsapplication.mvp.modle.group.Askinfo;
import com.nordetra.fsapplication.mvp.modle.group.AttentionTopic;
import com.nordetra.fsapplication.mvp.modle.group.CityTopicList;
import com.nordetra.fsapplication.mvp.modle.group.CollectAskItem;
import com.nordetra.fsapplication.mvp.modle.group.ExpertUser;
import com.nordetra.fsapplication.mvp.modle.group.GroupContent;
import com.nordetra.fsapplication.mvp.modle.group.GroupScoreUser;
import com.nordetra.fsapplication.mvp.modle.group.InviteData;
import com.nordetra.fsapplication.mvp.modle.group.JoinUser;
import com.nordetra.fsapplication.mvp.modle.group.NearPersonList;
import com.nordetra.fsapplication.mvp.modle.group.NewPostDetail;
import com.nordetra.fsapplication.mvp.modle.group.NewPostDetailInfo;
import com.nordetra.fsapplication.mvp.modle.group.NewPostList;
import com.nordetra.fsapplication.mvp.modle.group.Plate;
import com.nordetra.fsapplication.mvp.modle.group.PlateDetail;
import com.nordetra.fsapplication.mvp.modle.group.PlateInfoWrapper;
import com.nordetra.fsapplication.mvp.modle.group.PlateList;
import com.nordetra.fsapplication.mvp.modle.group.PostDetail;
import com.nordetra.fsapplication.mvp.modle.group.PosterContent;
import com.nordetra.fsapplication.mvp.modle.group.PosterRecommend;
import com.nordetra.fsapplication.mvp.modle.group.PraiseUser;
import com.nordetra.fsapplication.mvp.modle.group.RecommendList;
import com.nordetra.fsapplication.mvp.modle.group.RichesUser;
import com.nordetra.fsapplication.mvp.modle.group.ScoreUser;
import com.nordetra.fsapplication.mvp.modle.group.Topic;
import com.nordetra.fsapplication.mvp.modle.group.TopicDetail;
import com.nordetra.fsapplication.mvp.modle.group.TopicList;
import com.nordetra.fsapplication.mvp.modle.group.VoteTopicDetail;
import com.nordetra.fsapplication.mvp.modle.live.LiveDetail;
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
import com.nordetra.fsapplication.mvp.modle.mine.Filed;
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
import com.nordetra.fsapplication.mvp.modle.politics.DepartDetail;
import com.nordetra.fsapplication.mvp.modle.politics.DepartFile;
import com.nordetra.fsapplication.mvp.modle.politics.DepartList;
import com.nordetra.fsapplication.mvp.modle.politics.FileDetail;
import com.nordetra.fsapplication.mvp.modle.politics.ImageCode;
import com.nordetra.fsapplication.mvp.modle.politics.PoliticsChildData;
import com.nordetra.fsapplication.mvp.modle.politics.PoliticsHallResult;
import com.nordetra.fsapplication.mvp.modle.politics.PoliticsRank;
import com.nordetra.fsapplication.mvp.modle.politics.SubPoliticsInfo;
import com.nordetra.fsapplication.mvp.modle.politicsnew.AskPoliticsInfo;
import com.nordetra.fsapplication.mvp.modle.politicsnew.AskPoliticsResult;
import com.nordetra.fsapplication.mvp.modle.politicsnew.DepartmentDetailInfo;
import com.nordetra.fsapplication.mvp.modle.politicsnew.DepartmentRankInfo;
import com.nordetra.fsapplication.mvp.modle.politicsnew.DepartmentSpeaker;
import com.nordetra.fsapplication.mvp.modle.politicsnew.OnlineInterview;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsDepartmentList;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsDetail;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsHallInfo;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsHeader;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsItem;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsNewestInfo;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsSearchItem;
import com.nordetra.fsapplication.mvp.modle.reward.GiftList;
import com.nordetra.fsapplication.mvp.modle.reward.PayExtData;
import com.nordetra.fsapplication.mvp.modle.reward.PayInfo;
import com.nordetra.fsapplication.mvp.modle.reward.RechargeList;
import com.nordetra.fsapplication.mvp.modle.reward.RewardConfigInfo;
import com.nordetra.fsapplication.mvp.modle.reward.RewardHistoryList;
import com.nordetra.fsapplication.mvp.modle.reward.ScoreLog;
import com.nordetra.fsapplication.mvp.modle.reward.WealthInfo;
import com.nordetra.fsapplication.mvp.modle.share.ShareUploadResult;
import com.nordetra.fsapplication.mvp.modle.tvlive.ChannelList;
import com.nordetra.fsapplication.mvp.modle.tvlive.CollectLiveItem;
import com.nordetra.fsapplication.mvp.modle.tvlive.ProgramList;
import com.nordetra.fsapplication.mvp.modle.tvlive.TvFmItem;
import com.nordetra.fsapplication.mvp.modle.tvlive.TvLiveIndexInfo;
import com.nordetra.fsapplication.mvp.modle.tvlive.TvVideoDetailWrapper;
import com.nordetra.fsapplication.mvp.modle.upload.UploadConfig;
import com.nordetra.fsapplication.mvp.modle.util.FindData;
import com.nordetra.fsapplication.mvp.modle.util.SubUtil;
import com.nordetra.fsapplication.mvp.modle.util.SubscribeData;
import com.nordetra.fsapplication.mvp.modle.util.UtilContent;
import com.nordetra.fsapplication.mvp.modle.util.WeatherContent;
import com.nordetra.fsapplication.mvp.modle.video.SubscribeVideoListInfo;
import com.nordetra.fsapplication.mvp.modle.video.Tag;
import com.nordetra.fsapplication.mvp.modle.video.TopicVideo;
import com.nordetra.fsapplication.mvp.modle.video.VideoData;
import com.nordetra.fsapplication.mvp.modle.video.VideoDraft;
import com.nordetra.fsapplication.mvp.modle.video.VideoItem;
import com.nordetra.fsapplication.mvp.modle.video.VideoListInfo;
import com.nordetra.fsapplication.mvp.modle.video.VideoTopic;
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
import com.nordetra.fsapplication.ydzb.data.UserInfo;
import com.nordetra.fsapplication.ydzb.data.model.IntimacyTask;
import com.nordetra.fsapplication.ydzb.data.model.LiveAnchorLiveInfo;
import com.nordetra.fsapplication.ydzb.data.model.LiveHostInfo;
import com.nordetra.fsapplication.ydzb.data.model.LivePushUrl;
import com.nordetra.fsapplication.ydzb.data.model.RewardRankList;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * api接口
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("appapi/user/login")
    Observable<ResponseBase<User>> login(@FieldMap Map<String, String> params);

    /**
     * Same envelope and payload type as login, so both can feed one success path. Only the path
     * differs.
     */
    @FormUrlEncoded
    @POST("appapi/user/userlogin")
    Observable<ResponseBase<User>> userLogin(@FieldMap Map<String, String> params);

    /**
     * Shares the ResponseBase<User> result with the other login calls, so the caller's handling of
     * a logged-in User stays the same.
     */
    @FormUrlEncoded
    @POST("appapi/user/onelogin")
    Observable<ResponseBase<User>> oneClickLogin(@FieldMap Map<String, String> params);

    /**
     * sendCodeSMS and smsCodeSend (below) are distinct paths with mirrored names. Both return a
     * SessionId, so pick by path rather than by method name.
     */
    @FormUrlEncoded
    @POST("appapi/user/sendCodeSMS")
    Observable<ResponseBase<SessionId>> sendCodeSms(@FieldMap Map<String, String> params);

    /**
     * Mirror-named counterpart of sendCodeSms. The path is the only difference between the two
     * declarations.
     */
    @FormUrlEncoded
    @POST("appapi/user/smsCodeSend")
    Observable<ResponseBase<SessionId>> sendSmsCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/register")
    Observable<ResponseBase<User>> register(@FieldMap Map<String, String> params);

    /**
     * SMS login yields the same ResponseBase<User> as a password login.
     */
    @FormUrlEncoded
    @POST("appapi/user/smsLogin")
    Observable<ResponseBase<User>> loginBySms(@FieldMap Map<String, String> params);

    /**
     * The body maps straight onto LoginInfo with no ResponseBase envelope, so LoginInfo has to
     * describe the whole JSON body. The capital "P" in the path is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("appapi/user/Personal")
    Observable<LoginInfo> getPersonalInfo(@FieldMap Map<String, String> params);

    /**
     * Raw ResponseBase: callers only read the envelope, and any payload is not mapped to a model
     * type.
     */
    @FormUrlEncoded
    @POST("appapi/user/logout")
    Observable<ResponseBase> logout(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/cancellation")
    Observable<ResponseBase> cancelAccount(@FieldMap Map<String, String> params);

    @Multipart
    @POST("appapi/common/upload")
    Observable<ResponseBase<UploadResult>> uploadImage(@Part List<MultipartBody.Part> parts);

    /**
     * Same multipart form as uploadImage, but the raw envelope carries no typed result back.
     */
    @Multipart
    @POST("appapi/user/portrait")
    Observable<ResponseBase> uploadPortrait(@Part List<MultipartBody.Part> parts);

    @FormUrlEncoded
    @POST("appapi/user/update")
    Observable<ResponseBase<User>> updateUser(@FieldMap Map<String, String> params);

    /**
     * Resolves under the same base URL as the appapi calls. Unlike uploadImage, the payload is a
     * List of UploadResult rather than a single one.
     */
    @Multipart
    @POST("teamwork/common/upload")
    Observable<ResponseBase<List<UploadResult>>> uploadFiles(@Part List<MultipartBody.Part> parts);

    /**
     * The body maps onto MoreInfo directly, without the ResponseBase wrapper.
     */
    @FormUrlEncoded
    @POST("appapi/user/moreInfo")
    Observable<MoreInfo> getMoreInfo(@FieldMap Map<String, String> params);

    /**
     * Unlike updatePassword below, this returns the User payload.
     */
    @FormUrlEncoded
    @POST("appapi/user/pwdupdate")
    Observable<ResponseBase<User>> updatePasswordWithCode(@FieldMap Map<String, String> params);

    /**
     * Returns only the envelope. Compare updatePasswordWithCode, which returns a User.
     */
    @FormUrlEncoded
    @POST("appapi/user/password")
    Observable<ResponseBase> updatePassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/checkOldPhone")
    Observable<ResponseBase> checkOldPhone(@FieldMap Map<String, String> params);


    /**
     * Deletes selected browse-history entries; deleteAllVisitLogs below is the bulk form.
     */
    @FormUrlEncoded
    @POST("appapi/user/visitLogDel")
    Observable<ResponseBase> deleteVisitLog(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("appapi/user/visitLogDelAll")
    Observable<ResponseBase> deleteAllVisitLogs(@FieldMap Map<String, String> params);


    /**
     * Same path, same params type and same raw result as deleteUserVote, so the two calls are
     * interchangeable.
     */
    @FormUrlEncoded
    @POST("appapi/user/votedel")
    Observable<ResponseBase> deleteUserVoteRecord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/delAll")
    Observable<ResponseBase> deleteAllUserItems(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/bindOthers")
    Observable<ResponseBase> bindOtherAccount(@FieldMap Map<String, String> params);

    /**
     * Returns the updated User in the envelope, unlike bindOtherAccount above.
     */
    @FormUrlEncoded
    @POST("appapi/user/bindPhone")
    Observable<ResponseBase<User>> bindPhone(@FieldMap Map<String, String> params);

    /**
     * The result maps onto LoginInfo as the whole body, the same type getPersonalInfo uses.
     */
    @FormUrlEncoded
    @POST("appapi/politics/check")
    Observable<LoginInfo> checkPolitics(@FieldMap Map<String, String> params);


    /**
     * authOne and authInfo both map onto AskAuthInfo without an envelope, so that model has to fit
     * both responses.
     */
    @FormUrlEncoded
    @POST("appapi/ask/authOne")
    Observable<AskAuthInfo> getAuthOne(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/ask/authInfo")
    Observable<AskAuthInfo> getAuthInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/ask/config")
    Observable<ResponseBase<Askconfig>> getAskConfig(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/aboutUs")
    Observable<ResponseBase<AboutUsInfo>> getAboutUs(@FieldMap Map<String, String> params);


    /**
     * Both agreement endpoints map onto AggrementData, so their responses have to share that
     * shape. The model name is used as declared.
     */
    @FormUrlEncoded
    @POST("appapi/user/agreement")
    Observable<AggrementData> getUserAgreement(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/we-media/agreement")
    Observable<AggrementData> getSubscribeAgreement(@FieldMap Map<String, String> params);

    /**
     * Maps onto AppAgreement as the whole body rather than through ResponseBase.
     */
    @FormUrlEncoded
    @POST("appapi/user/agreementSetting")
    Observable<AppAgreement> getAgreementSetting(@FieldMap Map<String, String> params);


    /**
     * The path segment "Notice" is capitalised here and in several calls below. Paths are sent
     * verbatim, so the case must be kept.
     */
    @FormUrlEncoded
    @POST("appapi/Notice/index")
    Observable<MessageContent> getNoticeIndex(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/Notice/myFans")
    Observable<ResponseBase<List<MyFans>>> getMyFans(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/Notice/love")
    Observable<ResponseBase<List<Love>>> getLoveNotices(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/Notice/comment")
    Observable<ResponseBase<List<CommentDetail>>> getCommentNotices(@FieldMap Map<String, String> params);


    /**
     * getNewsList and getNewsTopList parse into the same FocusNewsItemEntity, so one adapter path
     * can render either.
     */
    @FormUrlEncoded
    @POST("appapi/channel/getNewsList")
    Observable<FocusNewsItemEntity> getNewsList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/channel/getNewsTopList")
    Observable<FocusNewsItemEntity> getNewsTopList(@FieldMap Map<String, String> params);

    /**
     * Maps onto PostList, the same model as getCirclePosts, getFollowPosts and getMyPosts.
     */
    @FormUrlEncoded
    @POST("appapi/circle/getfollow")
    Observable<PostList> getFavoritesAttention(@FieldMap Map<String, String> params);

    /**
     * Weixin and Weibo lists share ColumnItems as their result type.
     */
    @FormUrlEncoded
    @POST("appapi/shuangwei/weixinList")
    Observable<ColumnItems> getWeixinList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/shuangwei/weiboList")
    Observable<ColumnItems> getWeiboList(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("appapi/user/feedbackDefault")
    Observable<FeedbackHint> getFeedbackDefault(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/feedbackAdd")
    Observable<ResponseBase> submitFeedback(@FieldMap Map<String, String> params);


    /**
     * The splash response maps onto SplashAD as the whole body, with no envelope.
     */
    @FormUrlEncoded
    @POST("appapi/startup/get")
    Observable<SplashAD> getStartupAd(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/startup/getImage")
    Observable<ShareImage> getStartupImage(@FieldMap Map<String, String> params);
    /**
     * "lable" is the path as declared and must stay spelled this way to reach the endpoint.
     */
    @FormUrlEncoded
    @POST("appapi/startup/lable")
    Observable<ResponseBase<List<Hot>>> getStartupLabels(@FieldMap Map<String, String> params);

    @POST("appapi/find/rec")
    Observable<ResponseBase<List<RecommendEntity>>> getFindRecommendList();

    @FormUrlEncoded
    @POST("appapi/find/rec")
    Observable<ResponseBase<List<RecommendEntity>>> getFindRecommend(@Field("id") String id, @Field("type") String type);

    /**
     * ResponseBase<UtilContent>; the sibling serviceList maps onto FindData with no envelope.
     */
    @FormUrlEncoded
    @POST("appapi/service/serviceIndex")
    Observable<ResponseBase<UtilContent>> getServiceIndex(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/service/serviceList")
    Observable<FindData> getServiceList(@FieldMap Map<String, String> params);

    /**
     * collect and unCollect return only the envelope, so callers must track the collected state
     * themselves.
     */
    @FormUrlEncoded
    @POST("appapi/service/collect")
    Observable<ResponseBase> collectService(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/service/unCollect")
    Observable<ResponseBase> unCollectService(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/weather/index")
    Observable<WeatherContent> getWeather(@FieldMap Map<String, String> params);


    /**
     * index and getCateContent both map onto TvLiveIndexInfo, and so does searchBroadcast.
     */
    @FormUrlEncoded
    @POST("appapi/tvfm/index")
    Observable<ResponseBase<TvLiveIndexInfo>> getTvFmIndex(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/tvfm/getCateContent")
    Observable<ResponseBase<TvLiveIndexInfo>> getTvFmCateContent(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/tvfm/list")
    Observable<ProgramList> getTvFmList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/tvfm/content")
    Observable<ChannelList> getTvFmContent(@FieldMap Map<String, String> params);


    /**
     * The fav/getList path is declared many times below with different element types. The element
     * type is fixed by the method chosen, not by the response, so the params sent must request
     * items of that kind.
     */
    @FormUrlEncoded
    @POST("appapi/fav/getList")
    Observable<ResponseBase<List<CollectAskItem>>> getFavoriteAsks(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/ask/del")
    Observable<ResponseBase> deleteAsk(@FieldMap Map<String, String> params);

    /**
     * Maps onto AskFoucs as the whole body; the model name is used as declared.
     */
    @FormUrlEncoded
    @POST("appapi/ask/focus")
    Observable<AskFoucs> focusAsk(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("appapi/circle/getplate")
    Observable<PlateInfoWrapper> getCirclePlates(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/circle/Interested")
    Observable<TopicList> getInterestedTopics(@FieldMap Map<String, String> params);

    /**
     * Same path and signature as blockCircleAlt, so the two are interchangeable.
     */
    @FormUrlEncoded
    @POST("appapi/circle/circleblock")
    Observable<ResponseBase> blockCircle(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/circle/delblock")
    Observable<ResponseBase> unblockCircle(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/circle/getexpertlist")
    Observable<ResponseBase<List<ExpertUser>>> getExpertList(@FieldMap Map<String, String> params);

    /**
     * Maps onto TopicDetail, the model getSpaceTopics also uses.
     */
    @FormUrlEncoded
    @POST("appapi/circle/gettopilist")
    Observable<TopicDetail> getTopTopicList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/circle/Topicsfocus")
    Observable<AttentionTopic> getFocusedTopics(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/circle/getcircleList")
    Observable<GroupContent> getCircleList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/circle/getwealthapi")
    Observable<ResponseBase<List<RichesUser>>> getWealthRanking(@FieldMap Map<String, String> params);

    /**
     * gettopicsApi and rocmtopiclist share CityTopicList as their result.
     */
    @FormUrlEncoded
    @POST("appapi/circle/gettopicsApi")
    Observable<CityTopicList> getTopicsApi(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/circle/rocmtopiclist")
    Observable<CityTopicList> getRocTopicList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/circle/getpraiseApi")
    Observable<ResponseBase<List<PraiseUser>>> getPraiseUsers(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/circle/participant")
    Observable<ResponseBase<List<JoinUser>>> getParticipants(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/circle/getlistpush")
    Observable<ResponseBase<List<PostDetail>>> getCirclePushList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/circle/postslist")
    Observable<PostList> getCirclePosts(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/circle/getplatelist")
    Observable<PlateDetail> getCirclePlateList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/circle/followposts")
    Observable<PostList> getFollowPosts(@FieldMap Map<String, String> params);


    /**
     * Same path and signature as getCircleTipListAlt.
     */
    @FormUrlEncoded
    @POST("appapi/circle/tipgetlist")
    Observable<ResponseBase<List<GroupScoreUser>>> getCircleTipList(@FieldMap Map<String, String> params);

    /**
     * Single post wrapped in ResponseBase, unlike the list calls nearby that map straight onto
     * PostList.
     */
    @FormUrlEncoded
    @POST("appapi/circle/postone")
    Observable<ResponseBase<PosterContent>> getCirclePost(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("appapi/circle/addlove")
    Observable<ResponseBase> addCircleLove(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/circle/postsdel")
    Observable<ResponseBase> deleteCirclePost(@FieldMap Map<String, String> params);

    /**
     * Same path and signature as tourCircle, so either sends the same request.
     */
    @FormUrlEncoded
    @POST("appapi/circle/tour")
    Observable<ResponseBase> tourCircleAlt(@FieldMap Map<String, String> params);

    /**
     * Identical request and result to getCircleTipList.
     */
    @FormUrlEncoded
    @POST("appapi/circle/tipgetlist")
    Observable<ResponseBase<List<GroupScoreUser>>> getCircleTipListAlt(@FieldMap Map<String, String> params);

    /**
     * Identical request and result to tourCircleAlt.
     */
    @FormUrlEncoded
    @POST("appapi/circle/tour")
    Observable<ResponseBase> tourCircle(@FieldMap Map<String, String> params);

    /**
     * Identical request and result to blockCircle.
     */
    @FormUrlEncoded
    @POST("appapi/circle/circleblock")
    Observable<ResponseBase> blockCircleAlt(@FieldMap Map<String, String> params);

    /**
     * Maps onto QiniuToken as the whole body rather than through the envelope.
     */
    @FormUrlEncoded
    @POST("appapi/circle/getVideoToken")
    Observable<QiniuToken> getCircleVideoToken(@FieldMap Map<String, String> params);

    /**
     * Maps onto ShareUploadResult with no ResponseBase wrapper.
     */
    @FormUrlEncoded
    @POST("appapi/circle/uploadQiniu")
    Observable<ShareUploadResult> uploadQiniu(@FieldMap Map<String, String> params);

    /**
     * dellovetopic and addlovetopic return only the envelope, so the caller must keep the liked
     * state itself.
     */
    @FormUrlEncoded
    @POST("appapi/circle/dellovetopic")
    Observable<ResponseBase> removeLoveTopic(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/circle/addlovetopic")
    Observable<ResponseBase> addLoveTopic(@FieldMap Map<String, String> params);


    /**
     * "Circle" is capitalised in this path, unlike the other circle calls. The path is sent as
     * written.
     */
    @FormUrlEncoded
    @POST("appapi/Circle/dynamic")
    Observable<PostList> getCircleDynamic(@FieldMap Map<String, String> params);

    /**
     * fav/del and fav/add return only the envelope. The favourite state has to be kept by the
     * caller.
     */
    @FormUrlEncoded
    @POST("appapi/fav/del")
    Observable<ResponseBase> deleteFavorite(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/fav/add")
    Observable<ResponseBase> addFavorite(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("appapi/broadcast/timing")
    Observable<NewsMsg> getBroadcastTiming(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("appapi/broadcast/search")
    Observable<ResponseBase<TvLiveIndexInfo>> searchBroadcast(@FieldMap Map<String, String> params);

    @Deprecated
    @FormUrlEncoded
    @POST("appapi/broadcast/getNewInternetLive")
    Observable<ResponseBase<ZhiboDetail>> getNewInternetLive(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/reward/gift")
    Observable<ResponseBase<GiftList>> getGiftList(@FieldMap Map<String, String> params);

    /**
     * The order response maps onto PayInfo as the whole body, without ResponseBase.
     */
    @FormUrlEncoded
    @POST("appapi/reward/order")
    Observable<PayInfo> getRewardOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/reward/rechargeLog")
    Observable<ResponseBase<List<PayExtData>>> getRechargeLog(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/reward/add")
    Observable<ResponseBase> addReward(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/reward/config")
    Observable<ResponseBase<RewardConfigInfo>> getRewardConfig(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/reward/wealth")
    Observable<ResponseBase<WealthInfo>> getRewardWealth(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/reward/log")
    Observable<ResponseBase<List<ScoreLog>>> getRewardLog(@FieldMap Map<String, String> params);

    /**
     * reward/history is also declared as getRewardHistoryList, which maps the same path onto
     * RewardHistoryList instead of List<ScoreUser>.
     */
    @FormUrlEncoded
    @POST("appapi/reward/history")
    Observable<ResponseBase<List<ScoreUser>>> getRewardHistory(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("appapi/reward/recharge")
    Observable<ResponseBase<RechargeList>> recharge(@FieldMap Map<String, String> params);

    /**
     * The version check maps onto VersinEntity directly; the model name is used as declared.
     */
    @FormUrlEncoded
    @POST("appapi/version/get")
    Observable<VersinEntity> version(@FieldMap Map<String, String> params);

    /**
     * Comments map onto CommentList as the whole body, while addComment below is wrapped in
     * ResponseBase.
     */
    @FormUrlEncoded
    @POST("appapi/comment/getList")
    Observable<CommentList> getComments(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/comment/add")
    Observable<ResponseBase<CommentResult>> addComment(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("appapi/news/get")
    Observable<ResponseBase<NewsDetail>> getNewsDetail(@FieldMap Map<String, String> params);



    /**
     * video-album/get and video/get return different detail models: VideosDetail and
     * VideosDetail2.
     */
    @FormUrlEncoded
    @POST("appapi/video-album/get")
    Observable<ResponseBase<VideosDetail>> getVideoAlbum(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/video/get")
    Observable<ResponseBase<VideosDetail2>> getVideoDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/video/videoDefinition")
    Observable<ResponseBase<List<SelectorEntity>>> getVideoDefinition(@Field("cid") String cid);

    @FormUrlEncoded
    @POST("appapi/special/get")
    Observable<ResponseBase<SpecialDetail>> getSpecial(@FieldMap Map<String, String> params);

    /**
     * getCid returns a list of News, unlike special/get, which returns one SpecialDetail.
     */
    @FormUrlEncoded
    @POST("appapi/special/getCid")
    Observable<ResponseBase<List<News>>> getSpecialByCid(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("appapi/space/getRecommend")
    Observable<ResponseBase<List<PosterRecommend>>> getSpaceRecommend(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/space/postsdel")
    Observable<ResponseBase> deleteSpacePost(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/space/getTopic")
    Observable<ResponseBase<List<Topic>>> getSpaceTopicsList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/space/search")
    Observable<ResponseBase<List<NewPostDetail>>> searchSpacePosts(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/space/newPostslist")
    Observable<NewPostList> getNewPostList(@FieldMap Map<String, String> params);

    /**
     * Same path as getSpaceTopicVotes. The caller picks TopicDetail or VoteTopicDetail, and the
     * response has to fit whichever model is chosen.
     */
    @FormUrlEncoded
    @POST("appapi/space/getSpaceTopicList")
    Observable<TopicDetail> getSpaceTopics(@FieldMap Map<String, String> params);

    /**
     * Same path as getSpaceTopics, parsed into VoteTopicDetail.
     */
    @FormUrlEncoded
    @POST("appapi/space/getSpaceTopicList")
    Observable<VoteTopicDetail> getSpaceTopicVotes(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/space/spacePvAddOne")
    Observable<ResponseBase> addSpacePv(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/space/getRecommendPage")
    Observable<ResponseBase<List<NewPostDetail>>> getSpaceRecommendPage(@FieldMap Map<String, String> params);

    /**
     * Maps onto PostRepEntity as the whole body, the same model saveShortVideo uses.
     */
    @FormUrlEncoded
    @POST("appapi/space/Add")
    Observable<PostRepEntity> addSpacePost(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/space/spacePostOne")
    Observable<ResponseBase<NewPostDetailInfo>> getSpacePost(@FieldMap Map<String, String> params);

    /**
     * getSpacePlate is declared twice: this one maps the whole body onto PlateList, and
     * getSpacePlates reads a ResponseBase<List<Plate>>.
     */
    @FormUrlEncoded
    @POST("appapi/space/getSpacePlate")
    Observable<PlateList> getSpacePlateDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/space/getSpacePlateList")
    Observable<NewPostList> getSpacePlateLists(@FieldMap Map<String, String> params);

    /**
     * Same path as getSpacePlateDetails, read through the envelope as a list of Plate.
     */
    @FormUrlEncoded
    @POST("appapi/space/getSpacePlate")
    Observable<ResponseBase<List<Plate>>> getSpacePlates(@FieldMap Map<String, String> params);



    /**
     * love/getLoveList is declared eight times with different element types. Each method fixes how
     * the list is parsed, so the params must select items of that type.
     */
    @FormUrlEncoded
    @POST("appapi/love/getLoveList")
    Observable<ResponseBase<List<NewPostDetail>>> getLoveNewPosts(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("appapi/love/getLoveList")
    Observable<ResponseBase<List<VideoItem>>> getLoveVideos(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/love/getLoveList")
    Observable<ResponseBase<List<CollectAskItem>>> getLoveCollectAsks(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("appapi/love/getLoveList")
    Observable<ResponseBase<List<ActionItem>>> getLoveActions(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/love/getLoveList")
    Observable<ResponseBase<List<DiscloseItem>>> getLoveDiscloseItems(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/love/getLoveList")
    Observable<ResponseBase<List<LikeComment>>> getLoveComments(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/love/getLoveList")
    Observable<ResponseBase<List<BaseCard>>> getLoveBaseCards(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/love/getLoveList")
    Observable<ResponseBase<List<PoliticsItem>>> getLovePoliticsItems(@FieldMap Map<String, String> params);

    /**
     * Same path and signature as addLoveAlt, so the two are interchangeable.
     */
    @FormUrlEncoded
    @POST("appapi/love/add")
    Observable<ResponseBase> addLove(@FieldMap Map<String, String> params);

    /**
     * Identical request and result to addLove.
     */
    @FormUrlEncoded
    @POST("appapi/love/add")
    Observable<ResponseBase> addLoveAlt(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/comment/getListByCreator")
    Observable<ResponseBase<List<MyComment>>> getCommentsByCreator(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/image/get")
    Observable<ResponseBase<ImagesDetail>> getImageDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/image/recommendContent")
    Observable<ResponseBase<List<RecommendItem>>> getRecommendImages(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/video/recommendContent")
    Observable<ResponseBase<List<RecommendItem>>> getVideoRecommendContent(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/comment/del")
    Observable<ResponseBase> deleteComment(@FieldMap Map<String, String> params);

    /**
     * Same path as getRewardHistory, but the payload is parsed as one RewardHistoryList object
     * instead of a list.
     */
    @FormUrlEncoded
    @POST("appapi/reward/history")
    Observable<ResponseBase<RewardHistoryList>> getRewardHistoryList(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("appapi/video/videoList")
    Observable<ResponseBase<List<RecommendItem>>> getVideoList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/link/get")
    Observable<ResponseBase<BaseCard>> getLink(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("appapi/we-media/rankList")
    Observable<ResponseBase<List<RankList>>> getRankList(@FieldMap Map<String, String> params);



    /**
     * No-argument POST without form encoding, so it sends an empty body. The result maps onto
     * LetterNoticeRsp as the whole body.
     */
    @POST("appapi/letter/letterNotice")
    Observable<LetterNoticeRsp> getLetterNotice();

    /**
     * page and pcount are primitives, so both are always sent, including 0.
     */
    @FormUrlEncoded
    @POST("appapi/letter/letterList")
    Observable<ResponseBase<List<MessageListEntity>>> getMessageList(@Field("page") int page, @Field("pcount") int pcount);

    /**
     * Text-only form overload of sendMsg. A null content is dropped from the form rather than sent
     * empty.
     */
    @FormUrlEncoded
    @POST("appapi/letter/letterAdd")
    Observable<ResponseBase<MsgDetailEntity>> sendMsg(@Field("accept_uid") String uid, @Field("content") String content);

    /**
     * Multipart overload on the same path as the form sendMsg above. Java picks the overload by
     * argument type, and at least one part is required.
     */
    @Multipart
    @POST("appapi/letter/letterAdd")
    Observable<ResponseBase<MsgDetailEntity>> sendMsg(@Part List<MultipartBody.Part> parts);

    /**
     * Despite the "get" prefix, the result is only the envelope, with no typed payload.
     */
    @FormUrlEncoded
    @POST("appapi/ask/answerTwo")
    Observable<ResponseBase> getAnswerTwo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/ask/askSubmit")
    Observable<ResponseBase> submitAsk(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("appapi/ask/askList")
    Observable<AskLists> getAskList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/ask/topic")
    Observable<AskTopicList> getAskTopics(@FieldMap Map<String, String> params);

    /**
     * Ask SMS returns a SessionId like the user SMS calls.
     */
    @FormUrlEncoded
    @POST("appapi/ask/sms")
    Observable<ResponseBase<SessionId>> sendAskSms(@FieldMap Map<String, String> params);

    /**
     * Maps onto ImgCode as the whole body; getPhotoCaptcha uses the same model.
     */
    @FormUrlEncoded
    @POST("appapi/ask/photo")
    Observable<ImgCode> getAskPhoto(@FieldMap Map<String, String> params);

    /**
     * Step two of the person check returns a list of Filed; steps one and three return only the
     * envelope.
     */
    @FormUrlEncoded
    @POST("appapi/ask/authPersonCheckTwo")
    Observable<ResponseBase<List<Filed>>> checkAuthPersonTwo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/ask/authPersonCheckThree")
    Observable<ResponseBase> checkAuthPersonThree(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("appapi/ask/authPersonCheckOne")
    Observable<ResponseBase> checkAuthPersonOne(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/ask/authBusinessCheckTwo")
    Observable<ResponseBase> checkAuthBusinessTwo(@FieldMap Map<String, String> params);


    /**
     * askDetail and answerDetail both parse into AskDetail.
     */
    @FormUrlEncoded
    @POST("appapi/ask/askDetail")
    Observable<ResponseBase<AskDetail>> getAskDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/ask/answerOne")
    Observable<ResponseBase<Askinfo>> getAnswerOne(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/ask/recommendInvita")
    Observable<InviteData> getRecommendInvites(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/ask/addInvita")
    Observable<ResponseBase> addInvite(@FieldMap Map<String, String> params);

    /**
     * answerInfo and askInfo share UserAskList as their payload type.
     */
    @FormUrlEncoded
    @POST("appapi/ask/answerInfo")
    Observable<ResponseBase<UserAskList>> getAnswerInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/ask/askInfo")
    Observable<ResponseBase<UserAskList>> getAskInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/ask/answerDetail")
    Observable<ResponseBase<AskDetail>> getAnswerDetail(@FieldMap Map<String, String> params);

    /**
     * CollectList and PostList (next) map the whole fav/getList body, while the other fav/getList
     * methods read it through ResponseBase.
     */
    @FormUrlEncoded
    @POST("appapi/fav/getList")
    Observable<CollectList> getFavoriteCollects(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/fav/getList")
    Observable<PostList> getFavoritePosts(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/fav/getList")
    Observable<ResponseBase<List<PoliticsItem>>> getFavoritePoliticsItems(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/fav/getList")
    Observable<ResponseBase<List<ActionItem>>> getFavoriteActions(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/fav/getList")
    Observable<ResponseBase<List<BaseCard>>> getFavoriteCards(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/fav/getList")
    Observable<ResponseBase<List<TvFmItem>>> getFavoriteTvFm(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/fav/getList")
    Observable<ResponseBase<List<VideoItem>>> getFavoriteVideos(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/fav/getList")
    Observable<ResponseBase<List<DiscloseItem>>> getFavoriteDiscloseItems(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/fav/getList")
    Observable<ResponseBase<List<CollectLiveItem>>> getFavoriteLiveItems(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/fav/getList")
    Observable<ResponseBase<List<NewPostDetail>>> getFavoriteNewPosts(@FieldMap Map<String, String> params);

    /**
     * politics/index is declared twice, with PoliticsHallInfo and PoliticsHallResult. Each maps
     * the whole body.
     */
    @FormUrlEncoded
    @POST("appapi/politics/index")
    Observable<PoliticsHallInfo> getPoliticsHall(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/politics/index")
    Observable<PoliticsHallResult> getPoliticsHallResult(@FieldMap Map<String, String> params);

    /**
     * departList is also declared as getPoliticsDepartmentList, which parses the same path into
     * PoliticsDepartmentList.
     */
    @FormUrlEncoded
    @POST("appapi/politics/departList")
    Observable<DepartList> getDepartList(@FieldMap Map<String, String> params);

    /**
     * checkSub and photoCheck both map onto ImageCode as the whole body.
     */
    @FormUrlEncoded
    @POST("appapi/politics/checkSub")
    Observable<ImageCode> checkPoliticsSub(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/politics/photoCheck")
    Observable<ImageCode> checkPoliticsPhoto(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/politics/work")
    Observable<PoliticsChildData> getPoliticsWork(@FieldMap Map<String, String> params);

    /**
     * Fully qualified because the simple name PoliticsDetail is imported from politicsnew. This
     * one is the politics package type.
     */
    @FormUrlEncoded
    @POST("appapi/politics/workDetail")
    Observable<ResponseBase<com.nordetra.fsapplication.mvp.modle.politics.PoliticsDetail>> getPoliticsWorkDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/politics/sendSMS")
    Observable<ResponseBase> sendPoliticsSms(@FieldMap Map<String, String> params);

    /**
     * Maps onto AskPoliticsResult without the envelope.
     */
    @FormUrlEncoded
    @POST("appapi/politics/politicsSub")
    Observable<AskPoliticsResult> submitPoliticsSub(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/politics/search")
    Observable<ResponseBase<List<PoliticsSearchItem>>> searchPolitics(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/politics/rank")
    Observable<ResponseBase<List<PoliticsRank>>> getPoliticsRank(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("appapi/politics/content")
    Observable<ResponseBase<FileDetail>> getPoliticsContent(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/politics/departFile")
    Observable<ResponseBase<List<DepartFile>>> getDepartFiles(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/politics/addSupport")
    Observable<ResponseBase> addPoliticsSupport(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/politics/comment")
    Observable<ResponseBase> commentPolitics(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/politics/commentSub")
    Observable<ResponseBase> submitPoliticsComment(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("appapi/politics/politicsAddScore")
    Observable<ResponseBase> addPoliticsScore(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/politics/pageWork")
    Observable<ResponseBase<List<Comment>>> getPoliticsPageWork(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/politics/politicsComment")
    Observable<ResponseBase<List<PoliticsItem>>> getPoliticsComments(@FieldMap Map<String, String> params);


    /**
     * Uses the imported politicsnew PoliticsDetail, not the politics one used by
     * getPoliticsWorkDetail.
     */
    @FormUrlEncoded
    @POST("appapi/politics/politicsDetails")
    Observable<ResponseBase<PoliticsDetail>> getPoliticsDetails(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/politics/politicsNewest")
    Observable<PoliticsNewestInfo> getPoliticsNewest(@FieldMap Map<String, String> params);


    /**
     * Maps onto DepartDetail, while departDetails below maps onto DepartmentDetailInfo.
     */
    @FormUrlEncoded
    @POST("appapi/politics/departIndex")
    Observable<DepartDetail> getDepartmentIndex(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/politics/departDetails")
    Observable<DepartmentDetailInfo> getDepartDetails(@FieldMap Map<String, String> params);

    /**
     * Same path as getDepartList, parsed into PoliticsDepartmentList.
     */
    @FormUrlEncoded
    @POST("appapi/politics/departList")
    Observable<PoliticsDepartmentList> getPoliticsDepartmentList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/politics/doScore")
    Observable<ResponseBase> submitPoliticsScore(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/politics/notice")
    Observable<ResponseBase<List<PoliticsHeader>>> getPoliticsNoticeHeaders(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/politics/departNotice")
    Observable<ResponseBase<List<PoliticsHeader>>> getDepartNotices(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/politics/broadcastList")
    Observable<ResponseBase<List<OnlineInterview>>> getPoliticsBroadcasts(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/politics/spokesman")
    Observable<ResponseBase<List<DepartmentSpeaker>>> getDepartmentSpokesmen(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("appapi/politics/politicsList")
    Observable<DepartmentRankInfo> getPoliticsRanking(@FieldMap Map<String, String> params);

    /**
     * The payload is a plain list of strings.
     */
    @FormUrlEncoded
    @POST("appapi/complain/index")
    Observable<ResponseBase<List<String>>> getComplaintIndex(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/complain/add")
    Observable<ResponseBase> addComplaint(@FieldMap Map<String, String> params);

    /**
     * Lower-case "notice/user"; getUserNotices uses "Notice/user". Paths are sent verbatim, so the
     * two are separate request paths.
     */
    @FormUrlEncoded
    @POST("appapi/notice/user")
    Observable<ResponseBase<List<LiveAnchorLiveInfo>>> getLiveAnchorNotices(@FieldMap Map<String, String> params);

    /**
     * Same path as getLiveAnchorNotices, parsed as a list of SubscribeNews.
     */
    @FormUrlEncoded
    @POST("appapi/notice/user")
    Observable<ResponseBase<List<SubscribeNews>>> getSubscribeNotices(@FieldMap Map<String, String> params);

    /**
     * Lower-case "notice/myFollow"; getNoticeMyFollow uses "Notice/myFollow" and maps onto a
     * different model.
     */
    @FormUrlEncoded
    @POST("appapi/notice/myFollow")
    Observable<MyAttentionInfo> getMyAttention(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/revelation/index")
    Observable<ResponseBase<DiscloseIndexInfo>> getDiscloseIndex(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/revelation/supplement")
    Observable<ResponseBase<List<DiscloseItem>>> getDiscloseSupplements(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/revelation/detail")
    Observable<ResponseBase<DiscloseDetailInfo>> getDiscloseDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/indulgeDownSubmit")
    Observable<ResponseBase> submitIndulgeDown(@FieldMap Map<String, String> params);

    /**
     * indulgeOpen returns the AntiAddictionWrapper payload; the two submit calls return only the
     * envelope.
     */
    @FormUrlEncoded
    @POST("appapi/user/indulgeOpen")
    Observable<ResponseBase<AntiAddictionWrapper>> getIndulgeOpen(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/indulgeOpenSubmit")
    Observable<ResponseBase> submitIndulgeOpen(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("appapi/user/namecheck")
    Observable<ResponseBase> checkNameAvailable(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/photoGet")
    Observable<ImgCode> getPhotoCaptcha(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/bindChange")
    Observable<ResponseBase<User>> changeBinding(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/adv/getLiveShowInfo")
    Observable<ResponseBase<AdvLiveData>> getLiveShowAdInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/adv/advViewAdd")
    Observable<ResponseBase> addAdvView(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/userVisitLog")
    Observable<ResponseBase<List<BrowseHistoryDayItem>>> getVisitLog(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/revelation/tag")
    Observable<ResponseBase<DiscloseTagDetail>> getDiscloseTag(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/revelation/tagList")
    Observable<ResponseBase<DiscloseTagList>> getDiscloseTagList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/revelation/getByTag")
    Observable<ResponseBase<TopicDiscloseList>> getDiscloseByTag(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/revelation/user")
    Observable<ResponseBase<TopicDiscloseList>> getDiscloseUserTopics(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/revelation/config")
    Observable<ResponseBase<DiscloseConfigInfo>> getDiscloseConfig(@FieldMap Map<String, String> params);

    // a @Body request cannot be form-encoded
    @POST("appapi/common/filesToTc")
    Observable<ResponseBase<UploadVoiceResult>> uploadFilesToTc(@Body FormBody body);

    /**
     * Maps onto UploadSig as the whole body, the same model getShortVideoSignature uses.
     */
    @FormUrlEncoded
    @POST("appapi/common/getTcSign")
    Observable<UploadSig> getTcSignature(@FieldMap Map<String, String>params);

    @FormUrlEncoded
    @POST("appapi/revelation/share")
    Observable<ResponseBase> shareDisclose(@FieldMap Map<String, String> params);

    /**
     * Posts to revelation/add but parses into AskDiscloseResult directly, with no envelope.
     */
    @FormUrlEncoded
    @POST("appapi/revelation/add")
    Observable<AskDiscloseResult> addAsk(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/revelation/search")
    Observable<ResponseBase<DiscloseIndexInfo>> searchDisclose(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/revelation/del")
    Observable<ResponseBase> deleteDisclose(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/Clearposition")
    Observable<ResponseBase> clearPosition(@FieldMap Map<String, String> params);

    /**
     * Maps onto ShopUrl as the whole body.
     */
    @FormUrlEncoded
    @POST("appapi/duiba/redirect")
    Observable<ShopUrl> getShopUrl(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/point-shop/getOrderList")
    Observable<ResponseBase<List<Order>>> getOrderList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/invite")
    Observable<ResponseBase<InviteBean>> getInviteInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/updateInvitation")
    Observable<ResponseBase> updateInvitation(@FieldMap Map<String, String> params);

    /*
       意见反馈
     */
    @POST("appapi/user/feedBackNewSetting")
    Observable<LetterSettingRsp> getFeedbackSetting();

    /**
     * Multipart overload of addFeedback; the form overload below shares the path.
     */
    @Multipart
    @POST("appapi/user/feedBackNewAdd")
    Observable<ResponseBase<MsgDetailEntity>> addFeedback(@Part List<MultipartBody.Part> parts);

    /**
     * Form overload with only content. A null content is dropped from the form.
     */
    @FormUrlEncoded
    @POST("appapi/user/feedBackNewAdd")
    Observable<ResponseBase<MsgDetailEntity>> addFeedback(@Field("content") String content);


    /**
     * maxId is a boxed Long, so null leaves max_id out of the form. page and pcount are primitives
     * and are always sent.
     */
    @FormUrlEncoded
    @POST("appapi/user/feedBackNewDetail")
    Observable<ResponseBase<List<MsgDetailEntity>>> getFeedbackDetail(@Field("page") int page, @Field("max_id") Long maxId,
            @Field("pcount") int pcount);

    /**
     * id is a primitive long and is always sent; only uid can be omitted, by passing null.
     */
    @FormUrlEncoded
    @POST("appapi/user/feedBackNewFlush")
    Observable<MsgListRsp> flushFeedback(@Field("uid") String uid, @Field("id") long id);

    /**
     * flush_id is omitted when flushId is null; id is always sent.
     */
    @FormUrlEncoded
    @POST("appapi/user/feedBackNewLookImage")
    Observable<ResponseBase<List<MsgDetailEntity>>> getFeedbackImages(@Field("id") long id, @Field("flush_id") Long flushId);

    /**
     * Only uid is sent; a null uid results in a form with no fields.
     */
    @FormUrlEncoded
    @POST("appapi/letter/letterDel")
    Observable<ResponseBase> deleteLetter(@Field("uid") String uid);

        /*
        站内私信
     */
    @POST("appapi/letter/letterSetting")
    Observable<LetterSettingRsp> getLetterSetting();

    /**
     * Same paging rules as getFeedbackDetail: max_id is left out when maxId is null, and page and
     * pcount are always sent.
     */
    @FormUrlEncoded
    @POST("appapi/letter/letterDetail")
    Observable<ResponseBase<List<MsgDetailEntity>>> getLetterDetail(@Field("uid") String uid, @Field("page") int page,
            @Field("max_id") Long maxId, @Field("pcount") int pcount);

    /**
     * Mirrors flushFeedback for letters, with the same MsgListRsp result.
     */
    @FormUrlEncoded
    @POST("appapi/letter/letterFlush")
    Observable<MsgListRsp> flushLetters(@Field("uid") String uid, @Field("id") long id);

    /**
     * flush_id is omitted when flushId is null.
     */
    @FormUrlEncoded
    @POST("appapi/letter/letterLookImage")
    Observable<ResponseBase<List<MsgDetailEntity>>> getLetterImages(@Field("uid") String uid, @Field("id") long id,
            @Field("flush_id") Long flushId);



    /**
     * No form here, so this POST carries an empty body. markLetterRead below is the same path with
     * a uid.
     */
    @POST("appapi/letter/letterRead")
    Observable<ResponseBase> markLettersRead();

    /**
     * Same path as markLettersRead, but the form carries a uid. A null uid sends the form with no
     * fields.
     */
    @FormUrlEncoded
    @POST("appapi/letter/letterRead")
    Observable<ResponseBase> markLetterRead(@Field("uid") String uid);

    /**
     * Capital "Notice"; getLiveAnchorNotices and getSubscribeNotices post to lower-case
     * "notice/user".
     */
    @FormUrlEncoded
    @POST("appapi/Notice/user")
    Observable<ResponseBase<List<UserMessage>>> getUserNotices(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/Notice/author")
    Observable<ResponseBase> getAuthorNotices(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("appapi/news/viewContent")
    Observable<ResponseBase> recordNewsView(@FieldMap Map<String, String> params);

    /**
     * news/search is also declared as searchNews, which maps the whole body onto ChannelContents.
     */
    @FormUrlEncoded
    @POST("appapi/news/search")
    Observable<ResponseBase<List<SearchDetail>>> searchNewsDetails(@FieldMap Map<String, String> params);

    /**
     * Same path as searchNewsDetails, parsed into ChannelContents without the envelope.
     */
    @FormUrlEncoded
    @POST("appapi/news/search")
    Observable<ChannelContents> searchNews(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/news/searchArticle")
    Observable<ResponseBase<List<SearchDetail>>> searchArticles(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/news/addShare")
    Observable<ResponseBase> addNewsShare(@FieldMap Map<String, String> params);

    /**
     * Only cid is sent; a null cid is dropped from the form.
     */
    @FormUrlEncoded
    @POST("appapi/news/contentError")
    Observable<ResponseBase> reportContentError(@Field("cid") String cid);

    @FormUrlEncoded
    @POST("appapi/share/toDaguan")
    Observable<ResponseBase> shareToDaguan(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("appapi/Notice/noticeSet")
    Observable<ResponseBase<MsgSet>> getNoticeSettings(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/Notice/noticeEnabled")
    Observable<ResponseBase> setNoticeEnabled(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/Notice/notice")
    Observable<ResponseBase<List<NoticeMessage>>> getNotices(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/Notice/money")
    Observable<Mony> getNoticeMoney(@FieldMap Map<String, String> params);

    /**
     * Maps onto PersonInfoEntity as the whole body.
     */
    @FormUrlEncoded
    @POST("appapi/user/others")
    Observable<PersonInfoEntity> getPerson(@FieldMap Map<String, String> params);

    /**
     * Same path as getMyAttention apart from the capital "N", parsed into MyFollwoContent.
     */
    @FormUrlEncoded
    @POST("appapi/Notice/myFollow")
    Observable<MyFollwoContent> getNoticeMyFollow(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/we-media/myFollow")
    Observable<ResponseBase<List<MyFollwow>>> getSubscribeMyFollow(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/Notice/city")
    Observable<ResponseBase<List<CityHead>>> getCityNotices(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/Notice/meeting")
    Observable<ResponseBase<List<MeetingList>>> getMeetingNotices(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("appapi/Notice/delNotice")
    Observable<ResponseBase> deleteNotice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/Notice/revelation")
    Observable<ResponseBase<List<NoticeDiscloseItem>>> getDiscloseNotices(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/Notice/politics")
    Observable<ResponseBase<List<NoticePoliticsItem>>> getPoliticsNoticeList(@FieldMap Map<String, String> params);

    /**
     * Unlike getNotices, the payload is a single NoticeMessage, not a list.
     */
    @FormUrlEncoded
    @POST("appapi/Notice/noticeList")
    Observable<ResponseBase<NoticeMessage>> getNoticeList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/signin")
    Observable<ResponseBase> signIn(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/score/addScore")
    Observable<ResponseBase> addScore(@FieldMap Map<String, String> params);

    /**
     * getList, getContentList and the other content calls map the whole body onto their models
     * without ResponseBase.
     */
    @FormUrlEncoded
    @POST("appapi/channel/getList")
    Observable<CateChannels> getChannelList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/channel/updateCustom")
    Observable<ResponseBase> updateCustomChannels(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/channel/getContentList")
    Observable<ChannelContents> getChannelContents(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/channel/followContentList")
    Observable<ChannelContents> getFollowContentList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/channel/universityContent")
    Observable<ChannelContents> getUniversityContents(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/channel/tipsList")
    Observable<ResponseBase<List<ServiceNumber>>> getTipsList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/activity/index")
    Observable<ActionData> getActivityIndex(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/activity/search")
    Observable<ActionData> searchActivities(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("appapi/activity/get")
    Observable<ResponseBase<ActivityInfo>> getActivity(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/score/receiveUser")
    Observable<ResponseBase<List<ScoreUser>>> getScoreReceivers(@FieldMap Map<String, String> params);

    /**
     * awardDetail is declared again as getAwardDetail2, which parses the payload into PrizeItem
     * instead of MyAward.
     */
    @FormUrlEncoded
    @POST("appapi/score/awardDetail")
    Observable<ResponseBase<MyAward>> getAwardDetail(@FieldMap Map<String, String> params);

    /**
     * myAward is declared again as getMyPrizes, which parses the payload into PrizeItem elements.
     */
    @FormUrlEncoded
    @POST("appapi/score/myAward")
    Observable<ResponseBase<List<MyAward>>> getMyAwards(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/score/myAward")
    Observable<ResponseBase<List<PrizeItem>>> getMyPrizes(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/score/awardDetail")
    Observable<ResponseBase<PrizeItem>> getAwardDetail2(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/distance")
    Observable<NearPersonList> getNearbyUsers(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/search")
    Observable<SearchUserRsp> searchUsers(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/addfollow")
    Observable<ResponseBase> addFollow(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/delfollow")
    Observable<ResponseBase> deleteFollow(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/userBlock")
    Observable<ResponseBase> blockUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/blocklist")
    Observable<BlockList> getBlockList(@FieldMap Map<String, String> params);

    /**
     * myarticle is declared twice, with ArticleList and NewsInfo. Each maps the whole body.
     */
    @FormUrlEncoded
    @POST("appapi/user/myarticle")
    Observable<ArticleList> getMyArticleList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/myarticle")
    Observable<NewsInfo> getMyNews(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/myphoto")
    Observable<PhotoList> getMyPhotos(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/photoSpace")
    Observable<ResponseBase<List<NewPostDetail>>> getPhotoSpace(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/getPersonalContentList")
    Observable<PersonalWorksEntity> getPersonalWorks(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/dynamic")
    Observable<UserTrendsInfo> getUserDynamic(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/political")
    Observable<SubPoliticsInfo> getUserPolitical(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/userPolitics")
    Observable<ResponseBase<List<PoliticsItem>>> getUserPolitics(@FieldMap Map<String, String> params);

    /**
     * myvote is declared twice, with MyVoteInfo and VoteList.
     */
    @FormUrlEncoded
    @POST("appapi/user/myvote")
    Observable<MyVoteInfo> getMyVotes(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/myvote")
    Observable<VoteList> getMyVoteList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/votedel")
    Observable<ResponseBase> deleteUserVote(@FieldMap Map<String, String> params);

    /**
     * mycat is declared twice, with MyActivityInfo and ActList.
     */
    @FormUrlEncoded
    @POST("appapi/user/mycat")
    Observable<MyActivityInfo> getMyCatActivity(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/mycat")
    Observable<ActList> getMyCatActs(@FieldMap Map<String, String> params);


    /**
     * Same path and signature as deleteCatAlt, so the two are interchangeable.
     */
    @FormUrlEncoded
    @POST("appapi/user/catdel")
    Observable<ResponseBase> deleteCat(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/catdel")
    Observable<ResponseBase> deleteCatAlt(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/user/mypost")
    Observable<PostList> getMyPosts(@FieldMap Map<String, String> params);

    /**
     * shortvideo/more is also declared as getShortVideoTopics, which parses it into an ArrayList
     * of VideoTopic.
     */
    @FormUrlEncoded
    @POST("appapi/shortvideo/more")
    Observable<ResponseBase<List<Tag>>> getShortVideoTags(@FieldMap Map<String, String> params);

    /**
     * Same path and signature as getShortVideoTag.
     */
    @FormUrlEncoded
    @POST("appapi/shortvideo/tag")
    Observable<TopicVideo> getShortVideoTagInfo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/shortvideo/tag")
    Observable<TopicVideo> getShortVideoTag(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/shortvideo/tagDetail")
    Observable<ResponseBase<TopicVideo>> getShortVideoTagDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/shortvideo/slide")
    Observable<VideoData> getShortVideoSlides(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/shortvideo/rec")
    Observable<VideoData> getShortVideoRecommend(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/shortvideo/follow")
    Observable<SubscribeVideoListInfo> getShortVideoFollow(@FieldMap Map<String, String> params);

    /**
     * The payload type is ArrayList, not List, so the converter builds an ArrayList and callers
     * receive that type. Changing it to List changes every call site's type.
     */
    @FormUrlEncoded
    @POST("appapi/shortvideo/profile")
    Observable<ResponseBase<ArrayList<VideoItem>>> getShortVideoProfile(@FieldMap Map<String, String> params);

    /**
     * Same path as getShortVideoTags, with VideoTopic elements in an ArrayList.
     */
    @FormUrlEncoded
    @POST("appapi/shortvideo/more")
    Observable<ResponseBase<ArrayList<VideoTopic>>> getShortVideoTopics(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/shortvideo/all")
    Observable<VideoListInfo> getAllShortVideos(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/shortvideo/search")
    Observable<ResponseBase<List<VideoItem>>> searchShortVideos(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/shortvideo/draft")
    Observable<ResponseBase<List<VideoDraft>>> getShortVideoDrafts(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/shortvideo/delDraft")
    Observable<ResponseBase> deleteShortVideoDraft(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/shortvideo/emptyDraft")
    Observable<ResponseBase> emptyShortVideoDrafts(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/shortvideo/del")
    Observable<ResponseBase> deleteShortVideo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/shortvideo/play")
    Observable<ResponseBase> playShortVideo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/shortvideo/report")
    Observable<ResponseBase> reportShortVideo(@FieldMap Map<String, String> params);

    /**
     * Maps onto ShareUrl as the whole body, as getSubscribeShareUrl does.
     */
    @FormUrlEncoded
    @POST("appapi/shortvideo/video")
    Observable<ShareUrl> getShortVideoUrl(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/shortvideo/save")
    Observable<PostRepEntity> saveShortVideo(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("appapi/shortvideo/config")
    Observable<ResponseBase<TCConfig>> getShortVideoConfig(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/shortvideo/signature")
    Observable<UploadSig> getShortVideoSignature(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/shortvideo/share")
    Observable<ResponseBase> shareShortVideo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/shuangwei/index")
    Observable<ColumnData> getShuangweiIndex(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/shuangwei/searchWeixin")
    Observable<WeixinAtrList> searchWeixin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/tvfm/detail")
    Observable<TvVideoDetailWrapper> getTvFmDetail(@FieldMap Map<String, String> params);


    /**
     * Resolves under the same base URL as the appapi calls, but under the teamwork prefix.
     */
    @FormUrlEncoded
    @POST("teamwork/videolibrary/editVideoCommon")
    Observable<ResponseBase<VideoUploadData>> getVideoUploadData(@FieldMap Map<String, String> params);


    /**
     * Maps onto UploadSignEntity, a different model from the UploadSig the other signature calls
     * use.
     */
    @FormUrlEncoded
    @POST("teamwork/videolibrary/ajaxGetSignature")
    Observable<UploadSignEntity> getUploadSignature(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("teamwork/videolibrary/uploadTencentVideo")
    Observable<ResponseBase> uploadTencentVideo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("teamwork/videolibrary/uploadTencentVodVideo")
    Observable<ResponseBase> uploadTencentVodVideo(@FieldMap Map<String, String> params);


    /**
     * contentAll, getReviewList, getMyContentList and mediaContentList all return lists of
     * Manuscript.
     */
    @FormUrlEncoded
    @POST("teamwork/content/contentAll")
    Observable<ResponseBase<List<Manuscript>>> getManuscriptList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("teamwork/content/getReviewList")
    Observable<ResponseBase<List<Manuscript>>> getReviewList(@FieldMap Map<String, String> params);


    /**
     * category and mediaCate both return lists of CloumnData; the model name is used as declared.
     */
    @FormUrlEncoded
    @POST("teamwork/content/category")
    Observable<ResponseBase<List<CloumnData>>> getCloumnDataList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("teamwork/content/mediaContent")
    Observable<ResponseBase<List<SubCateItem>>> getSubCateItemList(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("teamwork/content/deleteContent")
    Observable<ResponseBase> deleteContent(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("teamwork/content/ajaxTrial")
    Observable<ResponseBase> trail(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("teamwork/content/ajaxStatus")
    Observable<ResponseBase> updateContentStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("teamwork/content/getMyContentList")
    Observable<ResponseBase<List<Manuscript>>> getMyContentList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("teamwork/content/ajaxUnPub")
    Observable<ResponseBase> ajaxUnPub(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("teamwork/content/ajaxPub")
    Observable<ResponseBase> ajaxPub(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("teamwork/content/ajaxContentQuote")
    Observable<ResponseBase> ajaxContentQuote(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("teamwork/content/mediaContentList")
    Observable<ResponseBase<List<Manuscript>>> getMediaContentList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("teamwork/content/mediaCate")
    Observable<ResponseBase<List<CloumnData>>> getMediaCate(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("teamwork/content/mediaAdd")
    Observable<ResponseBase> mediaAdd(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("teamwork/content/editArticle")
    Observable<ResponseBase<EditArticle>> getEditArticle(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("teamwork/content/saveArticle")
    Observable<ResponseBase> saveArticle(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("teamwork/content/editVideo")
    Observable<ResponseBase<EditVideo>> getEditVideo(@FieldMap Map<String, String> params);

    /**
     * editCommonData returns a WaterMarkList payload.
     */
    @FormUrlEncoded
    @POST("teamwork/content/editCommonData")
    Observable<ResponseBase<WaterMarkList>> getWaterMarkList(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("teamwork/content/saveVideo")
    Observable<ResponseBase> saveVideo(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("teamwork/content/editImage")
    Observable<ResponseBase<EditAlbumn>> getEditAlbumn(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("teamwork/content/saveImage")
    Observable<ResponseBase> saveImage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("teamwork/content/getCate")
    Observable<ResponseBase<List<SubCate>>> getSubCate(@FieldMap Map<String, String> params);


    /**
     * GetMediaCate differs from mediaCate only by path case and result type. Paths are sent
     * verbatim.
     */
    @FormUrlEncoded
    @POST("teamwork/content/GetMediaCate")
    Observable<ResponseBase<List<SubCateItem>>> getMediaCate2(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("teamwork/content/video")
    Observable<ResponseBase<VideoDetail>> getTeamworkVideoDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("teamwork/content/image")
    Observable<ResponseBase<AlbumDetail>> getAlbumDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("teamwork/content/special")
    Observable<ResponseBase<SpecailDetail>> getSpecailDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("teamwork/content/addon")
    Observable<ResponseBase<List<String>>> getTopicList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("teamwork/content/getNewsNote")
    Observable<ResponseBase<List<Annotation>>> getAnnotationList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("teamwork/content/addNote")
    Observable<ResponseBase> addAnnotation(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("teamwork/content/ajaxDelNote")
    Observable<ResponseBase> deleteAnnotation(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("teamwork/content/delVideo")
    Observable<ResponseBase> delVideo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("teamwork/content/albumVideoList")
    Observable<ResponseBase<List<VideoInfo>>> getAlbumVideoInfoList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("teamwork/content/getVideoList")
    Observable<ResponseBase<List<VideoInfo>>> getVideoInfoList(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("teamwork/content/addVideo")
    Observable<ResponseBase> addVideos(@FieldMap Map<String, String> params);

    /**
     * Same path as editVideoAlbumAlt. This one reads the VideoDetail payload; the other keeps only
     * the envelope.
     */
    @FormUrlEncoded
    @POST("teamwork/content/editVideoAlbum")
    Observable<ResponseBase<VideoDetail>> editVideoAlbum(@FieldMap Map<String, String> params);

    /**
     * Same request as editVideoAlbum, but the payload is not mapped to a type.
     */
    @FormUrlEncoded
    @POST("teamwork/content/editVideoAlbum")
    Observable<ResponseBase> editVideoAlbumAlt(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("teamwork/content/saveVideoAlbum")
    Observable<ResponseBase> saveVideoAlbum(@FieldMap Map<String, String> params);


    /**
     * All five list calls below parse into BallotItem elements, so that model has to fit each
     * response.
     */
    @FormUrlEncoded
    @POST("teamwork/content/eventList")
    Observable<ResponseBase<List<BallotItem>>> getBallotItemList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("teamwork/content/voteList")
    Observable<ResponseBase<List<BallotItem>>> getBallotList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("teamwork/content/answerList")
    Observable<ResponseBase<List<BallotItem>>> getAnswerBallotList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("teamwork/content/questionnaireList")
    Observable<ResponseBase<List<BallotItem>>> getQuestionnaireList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("teamwork/content/audioList")
    Observable<ResponseBase<List<BallotItem>>> getAudioList(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("appapi/we-media/index")
    Observable<SubscribeData> getSubscribeIndex(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/we-media/list")
    Observable<SubUtil> getSubscribeList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/we-media/search")
    Observable<ResponseBase<List<SearchSub>>> searchSubscribe(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/we-media/contentList")
    Observable<AllSub> getSubscribeContents2(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/we-media/latest")
    Observable<ResponseBase<List<SubscribeItem>>> getSubscribeLatest(@FieldMap Map<String, String> params);

    /**
     * Same path and signature as getIntroData, so the two are interchangeable.
     */
    @FormUrlEncoded
    @POST("appapi/we-media/introduce")
    Observable<IntroData> getSubscribeIntroduce(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/we-media/hot")
    Observable<RecommendList> getSubscribeHot(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/we-media/applyPost")
    Observable<ResponseBase> applySubscribePost(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/we-media/getShareUrl")
    Observable<ShareUrl> getSubscribeShareUrl(@FieldMap Map<String, String> params);


    /**
     * Maps onto CommentResult as the whole body, the same type addComment wraps in ResponseBase.
     */
    @FormUrlEncoded
    @POST("appapi/we-media/checkApplyStatus")
    Observable<CommentResult> getApplyStatus(@FieldMap Map<String, String> params);

    /**
     * Same path and signature as leaveSubscribeMessageAlt.
     */
    @FormUrlEncoded
    @POST("appapi/we-media/leaveMessage")
    Observable<ResponseBase> leaveSubscribeMessage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/we-media/leaveMessage")
    Observable<ResponseBase> leaveSubscribeMessageAlt(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/we-media/checkName")
    Observable<ResponseBase> checkSubscribeName(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/we-media/introduce")
    Observable<IntroData> getIntroData(@FieldMap Map<String, String> params);

    /**
     * Only uid is sent, and a null uid is dropped from the form.
     */
    @FormUrlEncoded
    @POST("appapi/user/mediaLook")
    Observable<SubscribeHomeEntity> getSubscribeHome(@Field("uid") String uid);


    @FormUrlEncoded
    @POST("appapi/activity/outdoorSign")
    Observable<ActionSignResult> outdoorSign(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("appapi/live-show/programList")
    Observable<ResponseBase<List<ProgramItem>>> getProgramList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/live-show/programInfo")
    Observable<ResponseBase<ProgramDetail>> getProgramDetail(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("appapi/live-show/addMessage")
    Observable<ResponseBase> addMessage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/live-show/deleteProgramMessage")
    Observable<ResponseBase> deleteProgramMessage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/live-show/requestLianmaiCheck")
    Observable<ResponseBase> requestLianmaiCheck(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("appapi/live-show/getClassByAnchor")
    Observable<ResponseBase<List<ClassInfoEntity>>> getClassByAnchor(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("appapi/live-show/register")
    Observable<ResponseBase<UserInfo>> anchorRegistLive(@FieldMap Map<String, String> params);


    /**
     * createRoom2 maps onto LivePushUrl as the whole body.
     */
    @FormUrlEncoded
    @POST("appapi/live-show/createRoom2")
    Observable<LivePushUrl> getLivePushUrl(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/live-show/searchAnchor")
    Observable<ResponseBase<List<SearchAnchor>>> searchAnchors(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/live-show/onlineUsers")
    Observable<ResponseBase<List<LiveHostInfo>>> getOnlineUsers(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/live-show/task")
    Observable<ResponseBase<List<IntimacyTask>>> getLiveTasks(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/live-show/guardList")
    Observable<RewardRankList> getGuardList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/live-show/reportShare")
    Observable<ResponseBase> reportShare(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/live-show/lookVideoRecord")
    Observable<ResponseBase> lookVideoRecord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/live-show/deleteVod")
    Observable<ResponseBase> deleteVod(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("appapi/live-show/sign")
    Observable<ResponseBase> sign(@FieldMap Map<String, String> params);


    /**
     * 获取老年频道
     */
    @FormUrlEncoded
    @POST("appapi/live-show/oldage")
    Observable<OldAgeHomeEntity> getOldAgeList(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("appapi/politics/molds")
    Observable<ResponseBase<AskPoliticsInfo>> getPoliticsMolds(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/politics/hostList")
    Observable<ResponseBase<List<PoliticsItem>>> getPoliticsHosts(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/politics/answerPolitics")
    Observable<ResponseBase<List<PoliticsItem>>> getPoliticsAnswers(@FieldMap Map<String, String> params);


    /**
     * Fully qualified because the simple name VideoItem is imported from the video package. This
     * list holds the ydcb VideoItem.
     */
    @FormUrlEncoded
    @POST("teamwork/videolibrary/index")
    Observable<ResponseBase<List<com.nordetra.fsapplication.mvp.modle.ydcb.VideoItem>>> getVideoLibraryIndex(@FieldMap Map<String, String> params);

    /**
     * Maps onto UploadConfig as the whole body, without the envelope.
     */
    @FormUrlEncoded
    @POST("teamwork/videolibrary/getTencentCosSetting")
    Observable<UploadConfig> getUploadTencentCosConfig(@FieldMap Map<String, String> params);

    // @FieldMap needs form encoding
    @FormUrlEncoded
    @POST("appapi/live/get")
    Observable<ResponseBase<LiveDetail>> getLiveDetail(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("appapi/live/getProgram")
    Observable<ResponseBase<List<ProgramData>>> getProgramData(@FieldMap Map<String, String> params);

    /**
     * Maps onto LiveInfo as the whole body, without ResponseBase.
     */
    @FormUrlEncoded
    @POST("appapi/live-show/liveShow")
    Observable<LiveInfo> getLiveShow2(@FieldMap Map<String, String> params);

}
