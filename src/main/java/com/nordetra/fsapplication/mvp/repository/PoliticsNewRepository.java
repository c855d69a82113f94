package com.nordetra.fsapplication.mvp.repository;

import com.nordetra.fsapplication.app.ApiService;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.modle.comment.CommentList;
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
import com.nordetra.fsapplication.tcvideo.data.UploadSig;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 * Repository for the newer politics screens, using the same forwarding pattern. Several methods
 * share names with DiscloseRepository or PoliticsRepository but call different ApiService methods,
 * so check the target before reusing one.
 */
public class PoliticsNewRepository implements IModel {

    private IRepositoryManager mManager;

    /**
     * The manager is stored once and never replaced within this class.
     */
    public PoliticsNewRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    /**
     * Left empty because nothing here needs releasing. The subscriber owns the lifetime of each
     * request.
     */
    @Override
    public void onDestroy() {

    }
    /**
     * 获取上传视频TC签名
     */
    public Observable<UploadSig> getUploadSig(CommonParam param)
    {
        // Calls getShortVideoSignature, not the getTcSignature call that
        // DiscloseRepository.getUploadSig makes.
        return mManager.createRetrofitService(ApiService.class).getShortVideoSignature(param);
    }

    /**
     * 问政提交
     */
    public Observable<AskPoliticsResult> askPolitics(CommonParam param)
    {
        // Submits through submitPoliticsSub. PoliticsRepository.getPoliticscommentSub submits
        // through commentPoliticsSub instead. The result is AskPoliticsResult itself, not wrapped
        // in ResponseBase.
        return mManager.createRetrofitService(ApiService.class).submitPoliticsSub(param);
    }

    /**
     * 问政详情
     */
    public Observable<ResponseBase<PoliticsDetail>> getPoliticsQuestionDetail(CommonParam param)
    {
        // PoliticsDetail here comes from the politicsnew package. PoliticsRepository uses a
        // different class of the same name from the politics package.
        return mManager.createRetrofitService(ApiService.class).getPoliticsDetails(param);
    }

    /**
     *最新问政列表
     */
    public Observable<PoliticsNewestInfo> getNewestPoliticsList(CommonParam param)
    {
        // Returns PoliticsNewestInfo directly, without the ResponseBase wrapper used by the list
        // calls below.
        return mManager.createRetrofitService(ApiService.class).getPoliticsNewest(param);
    }

    /**
     *问政搜索
     */
    public Observable<ResponseBase<List<PoliticsSearchItem>>> searchPolitics(CommonParam param)
    {
        return mManager.createRetrofitService(ApiService.class).searchPolitics(param);
    }

    /**
     * 获取单位问政列表
     */
    public Observable<ResponseBase<List<PoliticsItem>>> getDepartmentPolitics(CommonParam param)
    {
        // The department's question list is served by getPoliticsAnswers.
        return mManager.createRetrofitService(ApiService.class).getPoliticsAnswers(param);
    }

    /**
     * 获取单位通知列表
     */
    public Observable<ResponseBase<List<PoliticsHeader>>> getDepartmentNotice(CommonParam param)
    {
        return mManager.createRetrofitService(ApiService.class).getDepartNotices(param);
    }

    /**
     *获取我赞的问政列表
     */
    public Observable<ResponseBase<List<PoliticsItem>>> getLikePolitics(CommonParam param)
    {
        return mManager.createRetrofitService(ApiService.class).getLovePoliticsItems(param);
    }
    /**
     *获取我的问政列表
     */
    public Observable<ResponseBase<List<PoliticsItem>>> getMyPolitics(CommonParam param)
    {
        return mManager.createRetrofitService(ApiService.class).getUserPolitics(param);
    }

    /**
     *获取我的收藏列表
     */
    public Observable<ResponseBase<List<PoliticsItem>>> getCollectPolitics(CommonParam param)
    {
        return mManager.createRetrofitService(ApiService.class).getFavoritePoliticsItems(param);
    }

    /**
     *获取回复我的列表
     */
    public Observable<ResponseBase<List<PoliticsItem>>> getReplyPolitics(CommonParam param)
    {
        // The "replies to me" list comes from getPoliticsComments.
        return mManager.createRetrofitService(ApiService.class).getPoliticsComments(param);
    }

    /**
     *问政大厅列表
     */
    public Observable<PoliticsHallInfo> getPoliticsHallInfo(CommonParam param)
    {
        return mManager.createRetrofitService(ApiService.class).getPoliticsHall(param);
    }

    /**
     *问政单位列表
     */
    public Observable<PoliticsDepartmentList> getPoliticsDepartmentList(CommonParam param)
    {
        return mManager.createRetrofitService(ApiService.class).getPoliticsDepartmentList(param);
    }

    /**
     *获取热评列表
     */
    public Observable<ResponseBase<List<PoliticsItem>>> getHotRateList(CommonParam param)
    {
        // The hot list is served by getPoliticsHosts.
        return mManager.createRetrofitService(ApiService.class).getPoliticsHosts(param);
    }

    /**
     *获取在线访谈
     */
    public Observable<ResponseBase<List<OnlineInterview>>> getOnlineInterview(CommonParam param)
    {
        // Online interviews come from getPoliticsBroadcasts.
        return mManager.createRetrofitService(ApiService.class).getPoliticsBroadcasts(param);
    }
    /**
     *获取问政通知列表
     */
    public Observable<ResponseBase<List<PoliticsHeader>>> getPoliticsNotice(CommonParam param)
    {
        return mManager.createRetrofitService(ApiService.class).getPoliticsNoticeHeaders(param);
    }

    /**
     *问政单位详情
     */
    public Observable<DepartmentDetailInfo> getPoliticsDepartmentDetail(CommonParam param)
    {
        return mManager.createRetrofitService(ApiService.class).getDepartDetails(param);
    }

    /**
     *问政打分
     */
    public Observable<ResponseBase> ratePolitics(CommonParam param)
    {
        // Calls addPoliticsScore. PoliticsRepository.getPoliticsdoScore calls submitPoliticsScore,
        // a different method.
        return mManager.createRetrofitService(ApiService.class).addPoliticsScore(param);
    }

    /**
     *问政单位排行
     */
    public Observable<DepartmentRankInfo> getDepartmentRank(CommonParam param)
    {
        // Calls getPoliticsRanking and returns DepartmentRankInfo unwrapped.
        // PoliticsRepository.getPoliticsRank calls getPoliticsRank and returns a wrapped list.
        return mManager.createRetrofitService(ApiService.class).getPoliticsRanking(param);
    }

    /**
     *问政发言人信息
     */
    public Observable<ResponseBase<List<DepartmentSpeaker>>> getDepartmentSpeaker(CommonParam param)
    {
        return mManager.createRetrofitService(ApiService.class).getDepartmentSpokesmen(param);
    }

    /**
     *问政模板信息
     */
    public Observable<ResponseBase<AskPoliticsInfo>> getAskPoliticsInfo(CommonParam param)
    {
        // Template data comes from getPoliticsMolds.
        return mManager.createRetrofitService(ApiService.class).getPoliticsMolds(param);
    }

    /**
     * UGC新增评论
     */
    public Observable<ResponseBase<CommentResult>> sendCommnet(CommonParam param)
    {
        // addComment, getComments, addFollow, removeFollow, addFavorite, deleteFavorite and
        // addLove are the same ApiService calls DiscloseRepository makes. A change to any of them
        // affects both screens.
        return mManager.createRetrofitService(ApiService.class).addComment(param);
    }
    /**
     *获取评论列表
     */
    public Observable<CommentList> getCommentList(CommonParam param){
        return mManager.createRetrofitService(ApiService.class).getComments(param);
    }

    /**
     *添加关注用户
     */
    public Observable<ResponseBase> addAttention(CommonParam param)
    {
        return mManager.createRetrofitService(ApiService.class).addFollow(param);
    }
    /**
     *取消关注用户
     */
    public Observable<ResponseBase> delAttention(CommonParam param)
    {
        return mManager.createRetrofitService(ApiService.class).removeFollow(param);
    }
    /**
     *添加收藏
     */
    public Observable<ResponseBase> addCoolect(CommonParam param)
    {
        return mManager.createRetrofitService(ApiService.class).addFavorite(param);
    }

    /**
     *取消收藏
     */
    public Observable<ResponseBase> delCollect(CommonParam param)
    {
        return mManager.createRetrofitService(ApiService.class).deleteFavorite(param);
    }

    /**
     *评论点赞
     */
    public Observable<ResponseBase> addLikeComment(CommonParam param)
    {
        return mManager.createRetrofitService(ApiService.class).addLove(param);
    }

    /**
     * 获取用户投稿信息
     */
    public Observable<SubPoliticsInfo> getSubPoliticsInfo(CommonParam param)
    {
        // SubPoliticsInfo comes from the politics package, not politicsnew. It is fetched with
        // getUserPolitical.
        return mManager.createRetrofitService(ApiService.class).getUserPolitical(param);
    }

    /**
     * 上传图片
     */
    public Observable<ResponseBase<UploadResult>> uploadImage(List<MultipartBody.Part> file)
    {
        return mManager.createRetrofitService(ApiService.class).uploadImage(file);
    }
}
