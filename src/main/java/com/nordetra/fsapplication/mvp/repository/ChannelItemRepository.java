package com.nordetra.fsapplication.mvp.repository;

import com.nordetra.fsapplication.app.ApiService;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.RecommendItem;
import com.nordetra.fsapplication.mvp.entity.PersonInfoEntity;
import com.nordetra.fsapplication.mvp.entity.SelectorEntity;
import com.nordetra.fsapplication.mvp.entity.SubscribeHomeEntity;
import com.nordetra.fsapplication.mvp.modle.AdvLiveData;
import com.nordetra.fsapplication.mvp.modle.AggrementData;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.modle.ImgCode;
import com.nordetra.fsapplication.mvp.modle.PostRepEntity;
import com.nordetra.fsapplication.mvp.modle.QiniuToken;
import com.nordetra.fsapplication.mvp.modle.SessionId;
import com.nordetra.fsapplication.mvp.modle.ShareUrl;
import com.nordetra.fsapplication.mvp.modle.ShopUrl;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.modle.card.BaseCard;
import com.nordetra.fsapplication.mvp.modle.comment.CommentList;
import com.nordetra.fsapplication.mvp.modle.detail.ImagesDetail;
import com.nordetra.fsapplication.mvp.modle.detail.NewsDetail;
import com.nordetra.fsapplication.mvp.modle.detail.SpecialDetail;
import com.nordetra.fsapplication.mvp.modle.detail.VideosDetail;
import com.nordetra.fsapplication.mvp.modle.detail.VideosDetail2;
import com.nordetra.fsapplication.mvp.modle.detail.ZhiboDetail;
import com.nordetra.fsapplication.mvp.modle.group.ActionData;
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
import com.nordetra.fsapplication.mvp.modle.group.RichesUser;
import com.nordetra.fsapplication.mvp.modle.group.Topic;
import com.nordetra.fsapplication.mvp.modle.group.TopicDetail;
import com.nordetra.fsapplication.mvp.modle.group.TopicList;
import com.nordetra.fsapplication.mvp.modle.group.VoteTopicDetail;
import com.nordetra.fsapplication.mvp.modle.live.NewsMsg;
import com.nordetra.fsapplication.mvp.modle.mine.Filed;
import com.nordetra.fsapplication.mvp.modle.personal.AskAuthInfo;
import com.nordetra.fsapplication.mvp.modle.personal.PostList;
import com.nordetra.fsapplication.mvp.modle.personal.User;
import com.nordetra.fsapplication.mvp.modle.share.ShareUploadResult;
import com.nordetra.fsapplication.mvp.modle.tvlive.TvVideoDetailWrapper;
import com.nordetra.fsapplication.tcvideo.data.UploadSig;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import okhttp3.MultipartBody;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 * Thin data layer. Every method gets ApiService from mManager and returns its Observable
 * unchanged, except the non-album branch of getVideo. The only state is mManager, so nothing
 * carries over between calls. Some methods return ResponseBase wrappers and others bare entities,
 * so how a caller detects failure depends on the return type.
 */
public class ChannelItemRepository implements IModel {

    private IRepositoryManager mManager;
    public  static final int USERS_PER_PAGE = 10;


    /**
     * mManager must not be null. Every request dereferences it, so a null here only fails at the
     * first call, not at construction.
     */
    public ChannelItemRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }


    /**
     * Left empty because this class holds no subscriptions or resources of its own.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * 获取评论列表
     *
     * @return
     */
    public Observable<CommentList> getCommentList(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getComments(params);
    }

    /**
     * 提交一个评论
     * @param params
     * @return
     */
    public Observable<ResponseBase<CommentResult>> sendCommnet(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).addComment(params);
    }


    /**
     * 新闻访问量累计
     * @param params
     * @return
     */
    public Observable<ResponseBase> addContentViews(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).recordNewsView(params);
    }

    /**
     * 获取新闻正文
     * @param params
     * @return
     */
    public Observable<ResponseBase<NewsDetail>> getNews(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getNewsDetail(params);
    }

    /**
     * 视频详情页 视频列表获取
     * @param params
     * @return
     */
    public Observable<ResponseBase<List<RecommendItem>>> getVideoRecommendList(final CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getVideoRecommendContent(params);
    }

    /**
     * 获取视频详情，非专辑时把返回的 VideosDetail2 转成 VideosDetail
     * @param params
     * @return
     */
    public Observable<ResponseBase<VideosDetail>> getVideo(final CommonParam params, boolean isAlbum){

        // Album requests already produce ResponseBase<VideosDetail> and pass straight through.
        // Only the single-video response needs converting.
        if(isAlbum){
            return mManager.createRetrofitService(ApiService.class).getVideoAlbum(params);
        }else {

            // The raw Observable lets the map below return its wrapper as
            // ResponseBase<VideosDetail> through an unchecked conversion, even though
            // getVideoDetail's payload is a VideosDetail2. If the service's element type changes,
            // the casts inside apply must change with it.
            Observable old = mManager.createRetrofitService(ApiService.class).getVideoDetail(params);
            return old.map(new Function() {
                @Override
                public Object apply(Object o) {
                    // Assumes every emitted item is a ResponseBase. A ClassCastException thrown
                    // inside map reaches the subscriber as onError instead of escaping.
                    ResponseBase comment = (ResponseBase) o;

                    // A new wrapper is built because the payload type changes. error_code and
                    // error_msg are copied so callers check failure the same way on both branches.
                    ResponseBase<VideosDetail> commentResult = new ResponseBase();
                    commentResult.error_code = comment.error_code;
                    commentResult.error_msg = comment.error_msg;
                    // A null payload is left null rather than converted, so subscribers must
                    // handle data == null. A non-null payload that is not a VideosDetail2 fails
                    // this cast and ends the stream with an error.
                    if(comment.data!=null)
                        commentResult.data = ((VideosDetail2) comment.data).getVideoDetail();

                    return commentResult;
                }
            });
        }

    }

    /**
     * 获取视频清晰度框
     * @param cid
     * @return
     */
    public  Observable<ResponseBase<List<SelectorEntity>>> getVideoDefinition(String cid){
        return mManager.createRetrofitService(ApiService.class).getVideoDefinitions(cid);
    }

    /**
     * 获取直播数据
     * @param params
     * @return
     */
    public  Observable<ResponseBase<ZhiboDetail>> getLiveData(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getNewInternetLive(params);
    }

    /**
     * 获取视频集合
     * @param cid
     * @return
     */
    public  Observable<ResponseBase<List<RecommendItem>>> getVideoCollection(String cid, int page){
        // page is forwarded as given, with no range check here.
        CommonParam params = new CommonParam();
        params.put("cid", cid);
        params.put("page", page);
        return mManager.createRetrofitService(ApiService.class).getVideoList(params);
    }


    /**
     * Always asks for page 1, so this is the same request as getVideoCollection(cid, 1).
     */
    public  Observable<ResponseBase<List<RecommendItem>>> getVideoCollection(String cid){
        CommonParam params = new CommonParam();
        params.put("cid", cid);
        params.put("page", 1);
        return mManager.createRetrofitService(ApiService.class).getVideoList(params);
    }

    /**
     * The result is a bare NewsMsg, not a ResponseBase, so no error_code wrapper is available to
     * the caller.
     */
    public Observable<NewsMsg> getLiveSize(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getBroadcastTiming(params);
    }


    /**
     * 获取推荐列表
     * @param params
     * @return
     */
    @Deprecated
    public Observable<ResponseBase<List<RecommendItem>>> getRecommendList(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getRecommendImages(params);
    }

    /**
     * 获取电视直播详情
     * @param params
     * @return
     */
    public Observable<TvVideoDetailWrapper> getTvLiveDetail(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getTvFmDetail(params);
    }


    /**
     * 获取专题内容
     * @param params
     * @return
     */
    public Observable<ResponseBase<SpecialDetail>> getSpecialData(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getSpecial(params);
    }


    /**
     * 获取图集详情
     * @param params
     * @return
     */
    public Observable<ResponseBase<ImagesDetail>> getAlbum(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getImageDetail(params);
    }

    /**
     * 获取高级直播页内容
     * @param params
     * @return
     */
    public Observable<ResponseBase<AdvLiveData>> getAdvLiveDetail(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getLiveShowAdInfo(params);
    }

    public Observable<ResponseBase> addAdvClick(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).addAdvClick(params);
    }


    /**
     * 点赞评论
     * @param params
     * @return
     */
    public Observable<ResponseBase> addLikeComment(CommonParam params){
        // Uses the same addLove endpoint as addArticelLike. Only the contents of params tell the
        // server whether a comment or an article is being liked.
        return mManager.createRetrofitService(ApiService.class).addLove(params);
    }

    /**
     * 喜欢一篇文章
     * @param params
     * @return
     */
    public Observable<ResponseBase> addArticelLike(CommonParam params){
        // Same endpoint as addLikeComment; the target is decided entirely by params.
        return mManager.createRetrofitService(ApiService.class).addLove(params);
    }

    /**
     * 清除一条地址
     * @param params
     * @return
     */
    public Observable<ResponseBase> deleteAddress(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).clearPosition(params);
    }


    /**
     * 用户分享
     * @param params
     * @return
     */
    public Observable<ResponseBase> addNewsShare(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).addNewsShare(params);
    }

    /**
     * 分享
     * @param params
     * @return
     */
    public Observable<ResponseBase> addShare(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).shareToDaguan(params);
    }



    /**
     * 添加收藏
     * @param params
     * @return
     */
    public Observable<ResponseBase> addCoolect(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).addFavorite(params);
    }

    public Observable<ResponseBase> delCollect(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).removeFavorite(params);
    }

    /**
     * Takes a ready-made String instead of a CommonParam, so the caller builds the whole value and
     * nothing is added here.
     */
    public Observable<ResponseBase> contentErrorReport(String params){
        return mManager.createRetrofitService(ApiService.class).reportContentError(params);
    }




    public Observable<ResponseBase<User>> updateUserinfo(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).updateUser(params);
    }




    public Observable<ResponseBase<Askconfig>> getAskConfig(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getAskConfig(params);
    }

    public Observable<ResponseBase> addAsk(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).submitAsk(params);
    }

    public Observable<ResponseBase> delAsk(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).deleteAsk(params);
    }

    public Observable<ResponseBase<Askinfo>> getAskInfo1(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getAnswerOne(params);
    }

    public Observable<ResponseBase<AskDetail>> getAnswerDetail(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getAnswerDetail(params);
    }

    public Observable<ResponseBase> answerInfo(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getAnswerTwo(params);
    }

    public Observable<ResponseBase<AskDetail>> getAskDetail(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getAskDetail(params);
    }

    public Observable<AskLists> getAskLists(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getAskList(params);
    }


    public Observable<AskFoucs> getAskFocuses(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).focusAsk(params);
    }

    public Observable<AskTopicList> getAskTopics(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getAskTopics(params);
    }

    public Observable<ImgCode> getImageCode(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getAskPhoto(params);
    }

    public Observable<ResponseBase<SessionId>> getAskMsgCode(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).sendAskSms(params);
    }

    public Observable<AskAuthInfo> getAskInfo(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getAuthInfo(params);
    }

    /**
     * The first individual step goes to checkAuthPersonOne and the second individual step to
     * checkAuthPersonThree, while the company application goes to checkAuthBusinessTwo. Keep these
     * pairings if the methods are renamed or reordered.
     */
    public Observable<ResponseBase> sendAskPersonFisrstApply(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).checkAuthPersonOne(params);
    }

    public Observable<ResponseBase> sendAskCompanyApply(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).checkAuthBusinessTwo(params);
    }

    public Observable<ResponseBase> sendAskPersonSecondApply(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).checkAuthPersonThree(params);
    }

    /**
     * Sends to tourCircle, while circleAwardPoster sends to tourCircleAlt. The two reward calls
     * hit different endpoints and are not interchangeable.
     */
    public Observable<ResponseBase> awardInfo(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).tourCircle(params);
    }

    public Observable<ResponseBase> delAttention(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).removeFollow(params);
    }

    public Observable<ResponseBase> addAttention(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).addFollow(params);
    }

    public Observable<ResponseBase> addReport(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).addComplaint(params);
    }

    public Observable<ResponseBase> addInvite(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).addInvite(params);
    }

    public Observable<ResponseBase> bindThirdAccount(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).bindOtherAccount(params);
    }

    public Observable<AggrementData> getSubAggrement(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getSubscribeAgreement(params);
    }

    public Observable<ResponseBase> updateReadAuhtor(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getAuthorNotices(params);
    }


    /**
     * 圈子模块请求
     */

    public Observable<PlateInfoWrapper> getPlate(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getPlate(params);
    }

    public Observable<PlateDetail> getPlateDetail(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getPlateDetail(params);
    }

    public Observable<ResponseBase> addLoveTopic(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).addLoveTopic(params);
    }
    public Observable<ResponseBase> delLoveTopic(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).removeLoveTopic(params);
    }

    /**
     * 获取帖子详情
     * @param params
     * @return
     */
    public Observable<ResponseBase<PosterContent>> getPostDetail(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getSpacePost(params);
    }

    /**
     * 获取热门帖子
     * @param params
     * @return
     */
    public Observable<ResponseBase<List<PostDetail>>> getHotPostList(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getCirclePushList(params);
    }

    /**
     * 关注的帖子
     * @param params
     * @return
     */
    public Observable<PostList> getFollwPosts(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getFollowPosts(params);
    }

    /**
     * 获取圈子详细内容
     * @param params
     * @return
     */
    public Observable<GroupContent> getCircleData(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getCircleList(params);
    }

    /**
     * 圈子帖子打赏
     * @param params
     * @return
     */
    public Observable<ResponseBase> circleAwardPoster(CommonParam params){
        // See awardInfo: this uses tourCircleAlt, not tourCircle.
        return mManager.createRetrofitService(ApiService.class).tourCircleAlt(params);
    }

    public Observable<ResponseBase<List<GroupScoreUser>>> getPosterAwardList(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getPosterAwardList(params);
    }

    /**
     * 获取点赞用户列表
     * @param params
     * @return
     */
    public Observable<ResponseBase<List<PraiseUser>>> getPraiseList(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getPraiseUsers(params);
    }

    /**
     * 获取活动列表
     * @param params
     * @return
     */
    public Observable<ActionData> getActions(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getActivityIndex(params);
    }

    /**
     * 搜索获取活动列表
     * @param params
     * @return
     */
    public Observable<ActionData> searchActivities(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).searchActivities(params);
    }

    /**
     * 获取活动详细
     * @param params
     * @return
     */
    public Observable<ResponseBase<ActivityInfo>> getActivityDetail(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getActivity(params);
    }

    /**
     * 获取发帖列表
     * @param params
     * @return
     */
    public Observable<PostList> getPostList(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getCirclePosts(params);
    }

    /**
     * 获取专家列表
     * @param params
     * @return
     */
    public Observable<ResponseBase<List<ExpertUser>>> getActivesUsers(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getExpertList(params);
    }

    /**
     * 获取会员发帖列表
     * @param params
     * @return
     */
    public Observable<PostList> getDynamicPostes(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getCircleDynamic(params);
    }

    /**
     * 获取好友动态
     * @param params
     * @return
     */
    public Observable<PostList> getFriendCircle(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getCircleFollows(params);
    }


    /**
     * 获取参与列表
     * @param params
     * @return
     */
    public Observable<ResponseBase<List<JoinUser>>> getJoinList(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getParticipants(params);
    }

    /**
     * 增加活动签到
     * @param params
     * @return
     */
    public Observable<ActionSignResult> activitySign(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).outdoorSign(params);
    }

    /**
     * 获取主题列表
     * @param params
     * @return
     */
    public Observable<CityTopicList> getCityTopicList(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getTopicsApi(params);
    }

    /**
     * 获取主题列表
     * @param params
     * @return
     */
    public Observable<CityTopicList> getTopicList(CommonParam params){
        // Returns the same CityTopicList type as getCityTopicList but from a different endpoint
        // (getRocTopicList versus getTopicsApi). Matching types do not mean the same data.
        return mManager.createRetrofitService(ApiService.class).getRocTopicList(params);
    }

    /**
     * 提交申请
     * @param params
     * @return
     */
    public Observable<ResponseBase> sendApply(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).applySubscribePost(params);
    }

    public Observable<ResponseBase<List<Topic>>> getRecommendTopic(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getSpaceTopicsList(params);
    }

    public Observable<ResponseBase<List<NewPostDetail>>> getRecommendPostList(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getSpaceRecommendPage(params);
    }


    public Observable<ResponseBase<List<PosterRecommend>>> getRecommendPost(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getSpaceRecommend(params);
    }

    public Observable<PlateList> getAllPlate(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getSpacePlateDetails(params);
    }

    public Observable<ResponseBase<List<Plate>>> getAllPlateList(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getAllPlateList(params);
    }


    public Observable<TopicDetail> getTopicCircle(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getTopTopicList(params);
    }

    public Observable<TopicList> getChooseTopic(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getInterestedTopics(params);
    }

    public Observable<AttentionTopic> getAttentionTopic(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getAttentionTopics(params);
    }

    public Observable<NewPostList> getPlatePost(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getSpacePlateLists(params);
    }


    public Observable<NewPostList> getNewPostList(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getNewPostList(params);
    }


    public Observable<NearPersonList> getNearPerson(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getNearbyUsers(params);
    }


    public Observable<ResponseBase<NewPostDetailInfo>> getNewPostDetail(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getNewPostDetail(params);
    }

    public Observable<ResponseBase<List<String>>> getReportList(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getComplaintIndex(params);
    }

    public Observable<TopicDetail> getTopicPost(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getSpaceTopics(params);
    }
    public Observable<VoteTopicDetail> getTopicVotePost(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getSpaceTopicVotes(params);
    }

    public Observable<ResponseBase> addCircleLove(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).addCircleLove(params);
    }

    public Observable<ResponseBase> addScore(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).addScore(params);
    }

    public Observable<ResponseBase<List<Filed>>> getFiledList(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getFiledList(params);
    }

    public Observable<ResponseBase> blockUser(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).blockUser(params);
    }

    /**
     * Despite its name, this calls blockCircle, whereas blockUser calls blockUser.
     */
    public Observable<ResponseBase> filterUser(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).blockCircle(params);
    }

    /**
     * Sends to deleteCirclePost, while delPost below sends to delPost. The two delete calls target
     * different endpoints.
     */
    public Observable<ResponseBase> deletePost(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).deleteCirclePost(params);
    }

    public Observable<ResponseBase> delPost(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).delPost(params);
    }

    /**
     * Like contentErrorReport, this takes a prebuilt String rather than a CommonParam.
     */
    public Observable<SubscribeHomeEntity> findMediaLook(String params){
        return mManager.createRetrofitService(ApiService.class).getMediaLook(params);
    }

    /*个人中心*/

    public Observable<PersonInfoEntity> getOtherUserInfo(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getOtherUserInfo(params);
    }

    public Observable<InviteData> getInviteData(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getRecommendInvites(params);
    }


    /**
     * 获取大v
     * @param params
     * @return
     */
    public Observable<ResponseBase<List<RichesUser>>> getRichUsers(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getWealthRanking(params);
    }


    /**
     * 获取分享地址
     * @param params
     * @return
     */
    public Observable<ShareUrl> getShareUrl(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getSubscribeShareUrl(params);
    }

    /**
     * 获取商城地址
     * @param params
     * @return
     */
    public Observable<ShopUrl> getShopUrl(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getShopUrl(params);
    }

    /**
     * 上传图片
     * @param params
     * @return
     */
    public Observable<ResponseBase<UploadResult>> uploadImage(List<MultipartBody.Part> params){
        return mManager.createRetrofitService(ApiService.class).uploadImage(params);
    }

    /**
     * 发帖
     * @param params
     * @return
     */
    public Observable<PostRepEntity> sendPost(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).addSpacePost(params);
    }

    /**
     * 上传视频
     * @param params
     * @return
     */
    public Observable<ShareUploadResult> uploadVideo(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).uploadQiniu(params);
    }

    /**
     * 获取七牛token
     * @param params
     * @return
     */
    public Observable<QiniuToken> getQiNiuToken(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getCircleVideoToken(params);
    }
    /**
     * 增加帖子浏览量
     * @param params
     * @return
     */
    public Observable<ResponseBase> addPostScan(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).addSpacePv(params);
    }

    /**
     * 获取视频上传签名
     * @param params
     * @return
     */
    public Observable<UploadSig> getUploadSig(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getTcSignature(params);
    }


    /**
     * 上传头像
     * @param params
     * @return
     */
    public Observable<ResponseBase> uploadAvatar(List<MultipartBody.Part> params){
        return mManager.createRetrofitService(ApiService.class).uploadPortrait(params);
    }

    /**
     * 根据网址请求内容
     * @param params
     * @return
     */
    public Observable<ResponseBase<BaseCard>> getLinkDetail(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).getLink(params);
    }

    /**
     * 检查订阅号
     * @param params
     * @return
     */
    public Observable<ResponseBase> checkSubNmae(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).checkSubscribeName(params);
    }

    /**
     * 检查名称
     * @param params
     * @return
     */
    public Observable<ResponseBase> checkName(CommonParam params){
        return mManager.createRetrofitService(ApiService.class).checkNameAvailable(params);
    }


}
