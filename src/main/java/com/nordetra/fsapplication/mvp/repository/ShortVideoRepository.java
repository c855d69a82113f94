package com.nordetra.fsapplication.mvp.repository;

import com.nordetra.fsapplication.app.ApiService;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.modle.LoginInfo;
import com.nordetra.fsapplication.mvp.modle.PostRepEntity;
import com.nordetra.fsapplication.mvp.modle.ShareUrl;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.modle.comment.Comment;
import com.nordetra.fsapplication.mvp.modle.comment.CommentList;
import com.nordetra.fsapplication.mvp.modle.politics.DepartDetail;
import com.nordetra.fsapplication.mvp.modle.politics.DepartFile;
import com.nordetra.fsapplication.mvp.modle.politics.FileDetail;
import com.nordetra.fsapplication.mvp.modle.politics.ImageCode;
import com.nordetra.fsapplication.mvp.modle.politics.PoliticsDetail;
import com.nordetra.fsapplication.mvp.modle.reward.RewardHistoryList;
import com.nordetra.fsapplication.mvp.modle.video.SubscribeVideoListInfo;
import com.nordetra.fsapplication.mvp.modle.video.TopicVideo;
import com.nordetra.fsapplication.mvp.modle.video.VideoData;
import com.nordetra.fsapplication.mvp.modle.video.VideoDraft;
import com.nordetra.fsapplication.mvp.modle.video.VideoItem;
import com.nordetra.fsapplication.mvp.modle.video.VideoListInfo;
import com.nordetra.fsapplication.mvp.modle.video.VideoTopic;
import com.nordetra.fsapplication.tcvideo.data.TCConfig;
import com.nordetra.fsapplication.tcvideo.data.UploadSig;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class ShortVideoRepository implements IModel {
    private IRepositoryManager mManager;

    public ShortVideoRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }

    @Override
    public void onDestroy() {

    }

    public Observable<VideoData> getShortVideoInfo(CommonParam map) {
        return mManager.createRetrofitService(ApiService.class).getShortVideoRecommend(map);
    }

    public Observable<SubscribeVideoListInfo> getSubscribeVideo(CommonParam map) {
        return mManager.createRetrofitService(ApiService.class).getShortVideoFollow(map);
    }

    public Observable<VideoListInfo> getAllVideo(CommonParam map) {
        return Observable.zip(
                mManager.createRetrofitService(ApiService.class).getAllShortVideos(map),
                mManager.createRetrofitService(ApiService.class).getShortVideoTags(map),
                (videoListInfo, TagList) -> {
                    if (TagList.data != null) {
                        if (videoListInfo.data.tag != null){
                            videoListInfo.data.tag.clear();
                            videoListInfo.data.tag.addAll(TagList.data.subList(0, Math.min(6, TagList.data.size())));
                        }
                    }
                    return videoListInfo;
                });
    }

    public Observable<TopicVideo> getTopicVideo(CommonParam map) {
        return mManager.createRetrofitService(ApiService.class).getShortVideoTagInfo(map);
    }

    public Observable<VideoData> shortVideoDetail(CommonParam map) {
        return mManager.createRetrofitService(ApiService.class).getShortVideoSlides(map);
    }

    public Observable<ShareUrl> addViews(CommonParam map) {
        return mManager.createRetrofitService(ApiService.class).getShortVideoUrl(map);
    }

    public Observable<TopicVideo> getTopicVideoList(CommonParam map) {
        return mManager.createRetrofitService(ApiService.class).getShortVideoTag(map);
    }

    /**
     * 查看热点话题
     */
    public Observable<ResponseBase<TopicVideo>> getTopicDetail(CommonParam map) {
        return mManager.createRetrofitService(ApiService.class).getShortVideoTagDetail(map);
    }

    /**
     * 查看更多话题
     */
    public Observable<ResponseBase<ArrayList<VideoTopic>>> getMoreTopicVideo(CommonParam map) {
        return mManager.createRetrofitService(ApiService.class).getShortVideoTopics(map);
    }

    public Observable<ResponseBase> addLikeComment(CommonParam map) {
        return mManager.createRetrofitService(ApiService.class).addLove(map);
    }

    public Observable<ResponseBase> addShortVideoLike(CommonParam map) {
        return mManager.createRetrofitService(ApiService.class).addLove(map);
    }

    public Observable<ResponseBase> addAdvClick(CommonParam param) {
        return mManager.createRetrofitService(ApiService.class).addAdvView(param);
    }

    public Observable<ResponseBase<CommentResult>> sendCommnet(CommonParam map) {
        return mManager.createRetrofitService(ApiService.class).addComment(map);
    }

    public Observable<ResponseBase<TCConfig>> getTCConfig(CommonParam map) {
        return mManager.createRetrofitService(ApiService.class).getShortVideoConfig(map);
    }

    public Observable<UploadSig> getUploadSig(CommonParam map) {
        return mManager.createRetrofitService(ApiService.class).getShortVideoSignature(map);
    }

    public Observable<PostRepEntity> publishVideo(CommonParam map) {
        return mManager.createRetrofitService(ApiService.class).saveShortVideo(map);
    }

    public Observable<ResponseBase<ArrayList<VideoItem>>> getMyShortVideo(CommonParam map) {
        return mManager.createRetrofitService(ApiService.class).getShortVideoProfile(map);
    }

    public Observable<ResponseBase<List<VideoItem>>> getCollectShortVideo(CommonParam map) {
        return mManager.createRetrofitService(ApiService.class).getFavoriteVideos(map);
    }

    public Observable<ResponseBase<List<VideoDraft>>> getVideoDrafts(CommonParam map) {
        return mManager.createRetrofitService(ApiService.class).getShortVideoDrafts(map);
    }

    public Observable<ResponseBase> blockUser(CommonParam map) {
        return mManager.createRetrofitService(ApiService.class).blockUser(map);
    }

    public Observable<ResponseBase> delVideo(CommonParam map) {
        return mManager.createRetrofitService(ApiService.class).deleteShortVideo(map);
    }

    public Observable<ResponseBase> delVideoDraft(CommonParam map) {
        return mManager.createRetrofitService(ApiService.class).deleteShortVideoDraft(map);
    }

    public Observable<ResponseBase> delCollect(CommonParam map) {
        return mManager.createRetrofitService(ApiService.class).deleteFavorite(map);
    }

    public Observable<ResponseBase> addCoolect(CommonParam map) {
        return mManager.createRetrofitService(ApiService.class).addFavorite(map);
    }

    public Observable<ResponseBase> addAttention(CommonParam map) {
        return mManager.createRetrofitService(ApiService.class).addFollow(map);
    }

    public Observable<CommentList> getCommentList(CommonParam param) {
        return mManager.createRetrofitService(ApiService.class).getComments(param);
    }

    public Observable<ResponseBase> addPraise(CommonParam param) {
        return mManager.createRetrofitService(ApiService.class).addLoveAlt(param);
    }

    public Observable<ResponseBase> emptyVideoDraft(CommonParam param) {
        return mManager.createRetrofitService(ApiService.class).emptyShortVideoDrafts(param);
    }

    //上传图片
    public Observable<ResponseBase<UploadResult>> uploadImage(List<MultipartBody.Part> file) {
        return mManager.createRetrofitService(ApiService.class).uploadImage(file);
    }

    public Observable<ResponseBase> reportShareVideo(CommonParam param) {
        return mManager.createRetrofitService(ApiService.class).shareShortVideo(param);
    }

    public Observable<ResponseBase> reportPlayTime(CommonParam param) {
        return mManager.createRetrofitService(ApiService.class).playShortVideo(param);
    }

    public Observable<ResponseBase> reportVideo(CommonParam param) {
        return mManager.createRetrofitService(ApiService.class).reportShortVideo(param);
    }


    // 获取奖励历史列表
    public Observable<ResponseBase<RewardHistoryList>> getRewardHistory(CommonParam param) {
        return mManager.createRetrofitService(ApiService.class).getRewardHistoryList(param);
    }

    //获取部门详情
    public Observable<DepartDetail> getDepartDetail(CommonParam param){
        return mManager.createRetrofitService(ApiService.class).getDepartmentIndex(param);
    }

    //获取部门文件列表
    public Observable<ResponseBase<List<DepartFile>>> getDepartFileList(CommonParam param){
        return mManager.createRetrofitService(ApiService.class).getDepartFiles(param);
    }

    //获取部门文件详情
    public Observable<ResponseBase<FileDetail>> getDepartFileDetail(CommonParam param){
        return mManager.createRetrofitService(ApiService.class).getPoliticsContent(param);
    }

    //检查登录状态
    public Observable<LoginInfo> getPoliticsCheck(CommonParam param){
        return mManager.createRetrofitService(ApiService.class).checkPolitics(param);
    }

    //发送验证码
    public Observable<ResponseBase> getPoliticsSms(CommonParam param){
        return mManager.createRetrofitService(ApiService.class).sendPoliticsSms(param);
    }

    // 领导页评论点赞手机号校验
    public Observable<ImageCode> getPoliticscheckSub(CommonParam param){
        return mManager.createRetrofitService(ApiService.class).checkPoliticsSub(param);
    }

    //领导评论
    public Observable<ResponseBase> getPoliticscommentSub(CommonParam param){
        return mManager.createRetrofitService(ApiService.class).commentPoliticsSub(param);
    }

    //领导页点赞
    public Observable<ResponseBase> getPoliticsaddSupport(CommonParam param){
        return mManager.createRetrofitService(ApiService.class).addPoliticsSupport(param);
    }

    public Observable<ResponseBase<PoliticsDetail>> getPoliticsworkDetail(CommonParam param){
        return mManager.createRetrofitService(ApiService.class).getPoliticsWorkDetail(param);
    }

    //获取领导页评论列表
    public Observable<ResponseBase<List<Comment>>> getPoliticspageWork(CommonParam param){
        return mManager.createRetrofitService(ApiService.class).getPoliticsPageWork(param);
    }

    //提交得分
    public Observable<ResponseBase> getPoliticsdoScore(CommonParam param){
        return mManager.createRetrofitService(ApiService.class).submitPoliticsScore(param);
    }

    public Observable<ImageCode> getphotoCheck(CommonParam param){
        return mManager.createRetrofitService(ApiService.class).checkPoliticsPhoto(param);
    }

    //领导评论
    public Observable<ResponseBase> getPoliticsComment(CommonParam param){
        return mManager.createRetrofitService(ApiService.class).commentPolitics(param);
    }
}
