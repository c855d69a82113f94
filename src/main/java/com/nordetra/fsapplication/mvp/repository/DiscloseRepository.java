package com.nordetra.fsapplication.mvp.repository;

import com.nordetra.fsapplication.app.ApiService;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.modle.comment.CommentList;
import com.nordetra.fsapplication.mvp.modle.disclose.AskDiscloseResult;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseConfigInfo;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseDetailInfo;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseIndexInfo;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseItem;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseTagDetail;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseTagList;
import com.nordetra.fsapplication.mvp.modle.disclose.TopicDiscloseList;
import com.nordetra.fsapplication.mvp.modle.disclose.UploadVoiceResult;
import com.nordetra.fsapplication.tcvideo.data.UploadSig;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.MultipartBody;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 * Data layer for the disclose screens. Every method only passes its argument to one ApiService
 * call and returns that Observable unchanged, with no caching, retry or thread switching here.
 */
public class DiscloseRepository implements IModel {

    /**
     * The only state this class holds. It is set once in the constructor and used by every
     * request.
     */
    private IRepositoryManager mManager;

    public DiscloseRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    /**
     * Left empty because this class owns no subscriptions or resources. Disposing a running
     * request is up to whoever subscribed to the returned Observable.
     */
    @Override
    public void onDestroy() {

    }

    /**
     * 获取上传TC签名
     */
    public Observable<UploadSig> getUploadSig(CommonParam param)
    {
        // Calls getTcSignature. PoliticsNewRepository.getUploadSig has the same name but calls
        // getShortVideoSignature, so the two are not interchangeable. The result is UploadSig
        // itself, not wrapped in ResponseBase.
        return mManager.createRetrofitService(ApiService.class).getTcSignature(param);
    }
    /**
     * 获取播报详情信息
     */
    public Observable<ResponseBase<DiscloseDetailInfo>> getDiscloseDetail(CommonParam param)
    {
        return mManager.createRetrofitService(ApiService.class).getDiscloseDetail(param);
    }

    /**
     * 获取爆料话题详情列表
     */
    public Observable<ResponseBase<TopicDiscloseList>> getTopicDiscloseList(CommonParam param)
    {
        // The topic list comes from getDiscloseByTag, the tag endpoint, not from an endpoint named
        // for topics.
        return mManager.createRetrofitService(ApiService.class).getDiscloseByTag(param);
    }

    /**
     * 提问播报
     */
    public Observable<AskDiscloseResult> publishDisclose(CommonParam param)
    {
        // Returns AskDiscloseResult directly instead of inside ResponseBase, so callers cannot
        // read it the way they read most results here.
        return mManager.createRetrofitService(ApiService.class).addDisclose(param);
    }

    /**
     * 获取爆料配置数据
     */
    public Observable<ResponseBase<DiscloseConfigInfo>> getDiscloseConfig(CommonParam id)
    {
        return mManager.createRetrofitService(ApiService.class).getDiscloseConfig(id);
    }

    /**
     * 获取首页实时爆料列表信息
     */
    public Observable<ResponseBase<DiscloseIndexInfo>> getDiscloseIndexInfo(CommonParam param)
    {
        return mManager.createRetrofitService(ApiService.class).getDiscloseIndex(param);
    }

    /**
     * 获取播报HashTag数据
     */
    public Observable<ResponseBase<DiscloseTagList>> getDiscloseTagList(CommonParam param)
    {
        return mManager.createRetrofitService(ApiService.class).getDiscloseTagList(param);
    }

    /**
     * 获取单个HashTag详情数据
     */
    public Observable<ResponseBase<DiscloseTagDetail>> getDiscloseTagDetail(CommonParam param)
    {
        return mManager.createRetrofitService(ApiService.class).getDiscloseTag(param);
    }

    /**
     *上传图片
     */
    public Observable<ResponseBase<UploadResult>> uploadImage(List<MultipartBody.Part> file)
    {
        // The part list goes through unchecked. An empty list is forwarded as is.
        return mManager.createRetrofitService(ApiService.class).uploadImage(file);
    }

    /**
     *搜索播报
     */
    public Observable<ResponseBase<DiscloseIndexInfo>> searchDisclose(CommonParam param)
    {
        // Search reuses DiscloseIndexInfo, the same type as getDiscloseIndexInfo, so a change to
        // that type affects both the index list and search results.
        return mManager.createRetrofitService(ApiService.class).searchDisclose(param);
    }
    /**
     *用户话题列表
     */
    public Observable<ResponseBase<TopicDiscloseList>> getMyDisclose(CommonParam param)
    {
        // The user's own list comes from getDiscloseUserTopics and has the same TopicDiscloseList
        // type as getTopicDiscloseList.
        return mManager.createRetrofitService(ApiService.class).getDiscloseUserTopics(param);
    }

    /**
     *获取某播报补充列表
     */
    public Observable<ResponseBase<List<DiscloseItem>>> getSupplements(CommonParam param)
    {
        return mManager.createRetrofitService(ApiService.class).getDiscloseSupplements(param);
    }

    /**
     *获取我赞的播报列表
     */
    public Observable<ResponseBase<List<DiscloseItem>>> getLikeDisclose(CommonParam param)
    {
        return mManager.createRetrofitService(ApiService.class).getLoveDiscloseItems(param);
    }

    /**
     *获取我的收藏列表
     */
    public Observable<ResponseBase<List<DiscloseItem>>> getCollectDisclose(CommonParam param)
    {
        return mManager.createRetrofitService(ApiService.class).getFavoriteDiscloseItems(param);
    }

    /**
     * 删除播报
     */
    public Observable<ResponseBase> deleteDisclose(CommonParam param)
    {
        // Raw ResponseBase with no payload type, so callers can only look at the envelope.
        return mManager.createRetrofitService(ApiService.class).deleteDisclose(param);
    }

    /**
     * UGC新增评论
     */
    public Observable<ResponseBase<CommentResult>> sendCommnet(CommonParam param)
    {
        return mManager.createRetrofitService(ApiService.class).addComment(param);
    }
    /**
     *获取评论列表
     */
    public Observable<CommentList> getCommentList(CommonParam param){
        // Returns CommentList directly, not wrapped in ResponseBase like sendCommnet.
        return mManager.createRetrofitService(ApiService.class).getComments(param);
    }

    /**
     *评论点赞
     */
    public Observable<ResponseBase> addLikeComment(CommonParam param)
    {
        return mManager.createRetrofitService(ApiService.class).addLove(param);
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
     *分享播报
     */
    public Observable<ResponseBase> reportShareDisclose(CommonParam param)
    {
        return mManager.createRetrofitService(ApiService.class).shareDisclose(param);
    }

    /**
     * 上传语音
     */
    public Observable<ResponseBase<UploadVoiceResult>> uploadVoice(FormBody body){
        // Takes a single body argument, unlike uploadImage, which takes a list. It is sent through
        // uploadFilesToTc.
        return mManager.createRetrofitService(ApiService.class).uploadFilesToTc(body);
    }

    /**
     * 广告点击统计
     */
    public Observable<ResponseBase> addAdvClick(CommonParam param){
        // The click statistic is sent through addAdvView. No other ApiService call is made here.
        return mManager.createRetrofitService(ApiService.class).addAdvView(param);
    }

    /**
     * 爆料拉黑
     */
    public Observable<ResponseBase> blockUser(CommonParam param){
        return mManager.createRetrofitService(ApiService.class).blockUser(param);
    }
}
