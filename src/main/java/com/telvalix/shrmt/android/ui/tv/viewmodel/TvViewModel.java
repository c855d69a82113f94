/*
 * Drives the TV page: it loads comments page by page, the channel list and each channel's
 * programme schedule, and it posts new comments. Each request gets a SingleLiveEvent from the
 * repository and observes it with the lifecycle provider. Results become TVItemViewModel rows or
 * TvData lists, handed to the view through the three public SingleLiveEvent fields.
 * requestTvChannelList chains into requestTvContentList for the first channel and also posts that
 * channel as the selected one. That way the schedule and the player start on the same channel.
 */
package com.telvalix.shrmt.android.ui.tv.viewmodel;

import android.app.Application;

import androidx.lifecycle.Observer;

import com.telvalix.common.android.api.protocol.ProgramContentVo;
import com.telvalix.common.entity.CommentRecordsEntity;
import com.telvalix.common.entity.MyCommentEntity;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.ui.tv.bean.TvData;

import java.util.List;

public class TvViewModel extends BaseTvViewModel {

    public SingleLiveEvent<List<TvData>> singleLiveEventChannleTvData = new SingleLiveEvent<>();
    public SingleLiveEvent<List<TvData>> singleLiveEventContentTvData = new SingleLiveEvent<>();
    public SingleLiveEvent<TvData> singleLiveEventSelectedChannel = new SingleLiveEvent<>();

    public TvViewModel(Application application, RepositoryModel model) {
        super(application, model);
    }

    public void requestCommentCotent(){
        // Reads startPage as set by onRefreshLoadMoreCommand; the id string is the same one
        // requestAddComments sends.
        SingleLiveEvent<ResponseResult<MyCommentEntity>> singleLiveEvent = model.getArticleComments(startPage, "2405f0334c16e18e64cb153cd2ccf068", 2);
        singleLiveEvent.observe(getLifecycleProvider(), new Observer<ResponseResult<MyCommentEntity>>() {
            @Override
            public void onChanged(ResponseResult<MyCommentEntity> myCommentEntityResponseResult) {
                if(myCommentEntityResponseResult.isSuccess()){
                    MyCommentEntity myCommentEntity = myCommentEntityResponseResult.getData();
                    if(myCommentEntity!=null){
                        List<CommentRecordsEntity> commentRecordsEntityList = myCommentEntity.getRecords();
                        // A failed reply, null data or an empty record list adds no rows but still
                        // falls through to the steps below.
                        if(isNotNullList(commentRecordsEntityList)){
                            for(CommentRecordsEntity commentRecordsEntity:commentRecordsEntityList){
                                TVItemViewModel tvItemViewModelPvp = new TVItemViewModel(TvViewModel.this,commentRecordsEntity);
                                addData(tvItemViewModelPvp,false);
                            }
                        }
                    }
                }
                // updateData, refreshCompleted and removeObserver run after any result, so the
                // refresh indicator stops and this observer handles a single emission.
                updateData();
                refreshCompleted();
                singleLiveEvent.removeObserver(this);
            }
        });
    }

    public void requestTvChannelList(){
        //播放列表
        List<TvData> tvDataList = singleLiveEventChannleTvData.getValue();
        if(tvDataList!=null){
            tvDataList.clear();
        }

        SingleLiveEvent<ResponseResult<List<ProgramContentVo>>> singleLiveEvent = model.getProgramChannelList();
        singleLiveEvent.observe(getLifecycleProvider(), new Observer<ResponseResult<List<ProgramContentVo>>>() {
            @Override
            public void onChanged(ResponseResult<List<ProgramContentVo>> response) {
                // Start-of-request notifications are skipped so only the final result is handled.
                if (response.isRequestStart())
                    return;
                if(response.isSuccess()){
                    LogUtils.i(TAG,"请求成功节目频道");
                    List<ProgramContentVo> programContentVolist = response.getData();
                    if(CollectionUtils.isNotEmpty(programContentVolist)){
                        // Each ProgramContentVo becomes one TvData through TvData.create, keeping
                        // the order of the reply.
                        List<TvData> tvDataList = CollectionUtils.mapList(programContentVolist, TvData::create);
                        singleLiveEventChannleTvData.postValue(tvDataList);
                        //同时加载频道内容
                        requestTvContentList(tvDataList.get(0));
                        //设置主播放初始
                        singleLiveEventSelectedChannel.postValue(tvDataList.get(0));
                    }
                    // The observer is removed only on success, with or without data. After a
                    // failure it stays attached, and a later emission on the same event is still
                    // handled.
                    singleLiveEvent.removeObserver(this);

                }else{
                    LogUtils.i(TAG,"请求失败节目频道"+response.getMsg());
                }
            }
        });
    }


    /**
     * 请求频道，播放和内容显示在一个
     * @param data
     */
    public void requestTvContentList(TvData data){
        // The current schedule list is emptied in place, as in requestTvChannelList.
        List<TvData> tvDataList = singleLiveEventContentTvData.getValue();
        if(tvDataList!=null){
            tvDataList.clear();
        }
        SingleLiveEvent<ResponseResult<List<ProgramContentVo>>> singleLiveEvent = model.getProgramContentList(data.getChannelId());
        singleLiveEvent.observe(getLifecycleProvider(), new Observer<ResponseResult<List<ProgramContentVo>>>() {
            @Override
            public void onChanged(ResponseResult<List<ProgramContentVo>> responseResult) {
                if(responseResult.isSuccess()){
                    List<TvData> tvData = null;
                    List<ProgramContentVo> programContentVoList  = responseResult.getData();
                    // This start check sits inside the success branch, so a start notification
                    // that reports success returns here before anything is posted.
                    if(responseResult.isRequestStart())
                        return;
                    if(CollectionUtils.isNotEmpty(programContentVoList)){
                        tvData = CollectionUtils.mapList(programContentVoList, TvData::create);
                        // The observer is removed only when the schedule is non-empty. A
                        // successful empty result posts null and keeps observing.
                        singleLiveEvent.removeObserver(this);
                    }
                    singleLiveEventContentTvData.postValue(tvData);
                }
                // Logged for every emission, success or not.
                LogUtils.i(TAG,"请求频道内容"+responseResult.getMsg());
            }
        });
    }

    /**
     * Sends the access token, the fixed id string, type "2", the text and parentId. The server
     * message is toasted for any non-null result, success or failure, and this observer is not
     * removed.
     */
    public void requestAddComments(String content,String parentId){
        model.addComment(model.getAccessToken(),"2405f0334c16e18e64cb153cd2ccf068","2",content,parentId).
                observe(getLifecycleProvider(), new Observer<ResponseResult<ResponseResult>>() {
                    @Override
                    public void onChanged(ResponseResult<ResponseResult> responseResultResponseResult) {
                        if (responseResultResponseResult != null) {
                            showLongToast(responseResultResponseResult.getMsg());
                        }
                    }
                });
    }

}
