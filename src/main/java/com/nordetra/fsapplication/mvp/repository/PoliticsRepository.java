package com.nordetra.fsapplication.mvp.repository;

import com.nordetra.fsapplication.app.ApiService;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.mvp.modle.LoginInfo;
import com.nordetra.fsapplication.mvp.modle.UploadResult;
import com.nordetra.fsapplication.mvp.modle.comment.Comment;
import com.nordetra.fsapplication.mvp.modle.politics.DepartDetail;
import com.nordetra.fsapplication.mvp.modle.politics.DepartFile;
import com.nordetra.fsapplication.mvp.modle.politics.DepartList;
import com.nordetra.fsapplication.mvp.modle.politics.FileDetail;
import com.nordetra.fsapplication.mvp.modle.politics.ImageCode;
import com.nordetra.fsapplication.mvp.modle.politics.PoliticsChildData;
import com.nordetra.fsapplication.mvp.modle.politics.PoliticsDetail;
import com.nordetra.fsapplication.mvp.modle.politics.PoliticsHallResult;
import com.nordetra.fsapplication.mvp.modle.politics.PoliticsRank;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 * Repository for the older politics screens. Its PoliticsDetail is the politics package class, not
 * the politicsnew one.
 */
public class PoliticsRepository implements IModel {

    private IRepositoryManager mManager;

    public PoliticsRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }


    /**
     * Served by getPoliticsWork.
     */
    public Observable<PoliticsChildData> getPoliticsChild(CommonParam param){
        return mManager.createRetrofitService(ApiService.class).getPoliticsWork(param);
    }

    /**
     * 问政单位排行
     */
    public Observable<ResponseBase<List<PoliticsRank>>> getPoliticsRank(CommonParam param) {
        return mManager.createRetrofitService(ApiService.class).getPoliticsRank(param);
    }

    /**
     * 政务投稿页面
     */
    public Observable<ImageCode> getPoliticscheckSub(CommonParam param) {
        // Calls checkPoliticsSub, which returns ImageCode, the same type as getphotoCheck.
        return mManager.createRetrofitService(ApiService.class).checkPoliticsSub(param);
    }
    /**
     * 政务投稿页面
     */
    public Observable<DepartList> getDepartList(CommonParam param) {
        return mManager.createRetrofitService(ApiService.class).getDepartList(param);
    }

    /**
     * 政务投稿提交
     */
    public Observable<ResponseBase> getPoliticscommentSub(CommonParam param) {
        // The submission goes through commentPoliticsSub, not the submitPoliticsSub call that
        // PoliticsNewRepository.askPolitics uses.
        return mManager.createRetrofitService(ApiService.class).commentPoliticsSub(param);
    }

    /**
     * 政务投稿图片验证码
     */
    public Observable<ImageCode> getphotoCheck(CommonParam param) {
        return mManager.createRetrofitService(ApiService.class).checkPoliticsPhoto(param);
    }

    /**
     * 政务投稿短息发送
     */
    public Observable<ResponseBase> getPoliticsSms(CommonParam param) {
        return mManager.createRetrofitService(ApiService.class).sendPoliticsSms(param);
    }

    /**
     * 政务大厅贡献
     */
    public Observable<PoliticsHallResult> getPoliticsHallResult(CommonParam param) {
        return mManager.createRetrofitService(ApiService.class).getPoliticsHallResult(param);
    }

    /**
     * 政务提交登陆
     */
    public Observable<LoginInfo> getPoliticsCheck(CommonParam param) {
        // Returns LoginInfo directly, not wrapped in ResponseBase.
        return mManager.createRetrofitService(ApiService.class).checkPolitics(param);
    }

    /**
     * 政务详情
     */
    public Observable<ResponseBase<PoliticsDetail>> getPoliticsworkDetail(CommonParam param) {
        return mManager.createRetrofitService(ApiService.class).getPoliticsWorkDetail(param);
    }

    /**
     * 政务详情页评论
     */
    public Observable<ResponseBase> getPoliticsComment(CommonParam param) {
        // Comments are posted with commentPolitics, not the addComment call the other repositories
        // use.
        return mManager.createRetrofitService(ApiService.class).commentPolitics(param);
    }

    /**
     * 政务详情页点赞
     */
    public Observable<ResponseBase> getPoliticsaddSupport(CommonParam param) {
        return mManager.createRetrofitService(ApiService.class).addPoliticsSupport(param);
    }
    /**
     * 政务打分
     */
    public Observable<ResponseBase> getPoliticsdoScore(CommonParam param) {
        return mManager.createRetrofitService(ApiService.class).submitPoliticsScore(param);
    }

    public Observable<DepartDetail> getDepartDetail(CommonParam param) {
        // Department detail comes from getDepartmentIndex.
        return mManager.createRetrofitService(ApiService.class).getDepartmentIndex(param);
    }

    public Observable<ResponseBase<List<Comment>>> getPoliticspageWork(CommonParam param) {
        return mManager.createRetrofitService(ApiService.class).getPoliticsPageWork(param);
    }

    public Observable<ResponseBase<List<DepartFile>>> getDepartFileList(CommonParam param) {
        return mManager.createRetrofitService(ApiService.class).getDepartFiles(param);
    }

    public Observable<ResponseBase<FileDetail>> getDepartFileDetail(CommonParam param) {
        // File detail comes from getPoliticsContent.
        return mManager.createRetrofitService(ApiService.class).getPoliticsContent(param);
    }


    /**
     *上传图片
     */
    public Observable<ResponseBase<UploadResult>> uploadImage(List<MultipartBody.Part> file)
    {
        return mManager.createRetrofitService(ApiService.class).uploadImage(file);
    }
}
