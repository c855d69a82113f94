/*
 * Supplies the topic detail screen with data and actions through public SingleLiveEvents. Each
 * request method gets a result LiveData from RepositoryModel, observes it, and on success reposts
 * the payload to one of those events for the view to read. Four of the five requests observe
 * through getLifecycleProvider(). addTopicReadCount instead uses observeForever and removes its
 * own observer after the first result. The two BindingCommands do no work of their own: they pass
 * the clicked View or the refresh Boolean straight on to their events.
 */
package com.telvalix.shrmt.android.ui.community.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.telvalix.common.utils.LogUtils;
import com.telvalix.mvvm.base.BaseViewModel;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.mvvm.binding.command.BindingConsumer;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.net.entity.CommunityEntity;
import com.telvalix.shrmt.android.net.entity.HotspotEntity;
import com.telvalix.shrmt.android.net.entity.LikesEntity;

import java.util.List;

public class TopicDetailsViewModel extends BaseViewModel<RepositoryModel> {

    /**
     * Posted by onClickCamera with the clicked View; what the camera action does is left to
     * whoever observes this event.
     */
    public SingleLiveEvent<View> onClickCameraEvent = new SingleLiveEvent<>();
    public BindingCommand onClickCamera = new BindingCommand<View>(new BindingConsumer<View>() {
        @Override
        public void call(View view) {
            onClickCameraEvent.postValue(view);
        }
    });

    public SingleLiveEvent<List<CommunityEntity>> mCommunityEntityData = new SingleLiveEvent<>();
    public SingleLiveEvent<LikesEntity> mEditLikeData = new SingleLiveEvent<>();

    public SingleLiveEvent<HotspotEntity> hotspotEntitySingleLiveEvent = new SingleLiveEvent<>();

    /**
     * Carries the Boolean supplied by the refresh/load-more binding unchanged, so its meaning is
     * set by that binding and by the observer, not here.
     */
    public SingleLiveEvent<Boolean> onClickRefreshLoad = new SingleLiveEvent<>();
    public BindingCommand onRefreshLoadMoreCommand = new BindingCommand<Boolean>(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean aBoolean) {
            onClickRefreshLoad.postValue(aBoolean);
        }
    });


    /**
     * Posted with null after every read-count response, whether or not it succeeded, so observers
     * learn that the request finished but not its outcome.
     */
    public SingleLiveEvent mSingleLiveEventTopicReadCount = new SingleLiveEvent();//添加话题阅读量

    public TopicDetailsViewModel(Application application, RepositoryModel model) {
        super(application, model);
    }

    /*
    添加话题阅读量
     */
    public void addTopicReadCount(String topicId) {
        SingleLiveEvent<ResponseResult> liveEvent = model.addTopicReadCount(topicId);
        // observeForever keeps this observer outside any lifecycle, and removeObserver(this) below
        // detaches it after the first response, so each call handles exactly one result.
        liveEvent.observeForever(new Observer<ResponseResult>() {
            @Override
            public void onChanged(ResponseResult responseResult) {
                if (responseResult.isSuccess()) {
                    LogUtils.i(TAG, "添加话题阅读量成功");
                }
                // Runs outside the isSuccess check, so a failed request still signals completion.
                mSingleLiveEventTopicReadCount.postValue(null);
                liveEvent.removeObserver(this);

            }
        });
    }

    /*
    查询热点话题 详情
     */
    public void getHotspotDetail(String topicId) {
        model.getHotspotDetail(topicId).observe(getLifecycleProvider(), new Observer<ResponseResult<HotspotEntity>>() {
            @Override
            public void onChanged(ResponseResult<HotspotEntity> hotspotEntityResponseResult) {
                // Needs both success and non-null data, so a failure or an empty payload leaves
                // hotspotEntitySingleLiveEvent untouched.
                if (hotspotEntityResponseResult.isSuccess() && hotspotEntityResponseResult.getData() != null) {
                    hotspotEntitySingleLiveEvent.postValue(hotspotEntityResponseResult.getData());
                }
            }
        });
    }

    /*
    查询话题下文章列表
     */

    public void getCommunityList(int page, String topicId) {
        model.getCommunityList(page, topicId).observe(getLifecycleProvider(), new Observer<ResponseResult<List<CommunityEntity>>>() {
            @Override
            public void onChanged(ResponseResult<List<CommunityEntity>> listResponseResult) {
                // Only success is checked here, so a successful response with null data is still
                // posted and observers of mCommunityEntityData may receive null.
                if (listResponseResult.isSuccess()) {
                    mCommunityEntityData.postValue(listResponseResult.getData());
                }
            }
        });
    }

    /*
    点赞或取消点赞
     */
    public void editLikeArticle(String sourceId, int state) {
        // state is sent as its decimal string, and the last argument is fixed at "1", the position
        // where WebViewViewModel.requestLike passes its dataType.
        model.editLikeArticle(sourceId, String.valueOf(state), String.valueOf(1)).observe(getLifecycleProvider(), new Observer<ResponseResult<LikesEntity>>() {
            @Override
            public void onChanged(ResponseResult<LikesEntity> likesEntityResponseResult) {
                if (likesEntityResponseResult.isSuccess()) {
                    mEditLikeData.postValue(likesEntityResponseResult.getData());
                }
            }
        });
    }

    /**
     * @param memberId 添加黑名单
     */
    public void addMemberBlack(String memberId) {
        // Sends the stored access token, and shows the server message as a toast without checking
        // isSuccess, so both outcomes reach the user.
        model.addMemberBlack(model.getAccessToken(), memberId).observe(getLifecycleProvider(), new Observer<ResponseResult>() {
            @Override
            public void onChanged(ResponseResult responseResult) {
                showLongToast(responseResult.getMsg());
                LogUtils.i("话题", "拉黑成功");
            }
        });
    }
}
