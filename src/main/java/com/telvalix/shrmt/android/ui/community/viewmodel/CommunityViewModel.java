/*
 * Backs the community list screen. Each loader calls the RepositoryModel, observes the result
 * under the screen's lifecycle and forwards the data into a SingleLiveEvent the view observes.
 * Hotspot groups chain into group details: the group list request picks the first group and
 * fetches its details, so the view gets details for that group unless it calls
 * getHotSpotGroupDetail itself. Camera taps and refresh or load-more gestures become events.
 * Blacklisting a member posts a Void event when it succeeds.
 */
package com.telvalix.shrmt.android.ui.community.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.GsonUtils;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.mvvm.base.BaseViewModel;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.mvvm.binding.command.BindingConsumer;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.net.entity.CommunityEntity;
import com.telvalix.shrmt.android.net.entity.HotSpotGroupDetailEntity;
import com.telvalix.shrmt.android.net.entity.HotspotEntity;
import com.telvalix.shrmt.android.net.entity.HotspotGroupEntity;
import com.telvalix.shrmt.android.net.entity.LikesEntity;

import java.util.List;

/**
 * 社区频道 ViewModel （列表）
 */
public class CommunityViewModel extends BaseViewModel<RepositoryModel> {

    public SingleLiveEvent<View> onClickCameraEvent = new SingleLiveEvent<>();
    /**
     * The tapped view is forwarded as-is to onClickCameraEvent.
     */
    public BindingCommand onClickCamera = new BindingCommand(new BindingConsumer<View>() {
        @Override
        public void call(View view) {
            //相机
            onClickCameraEvent.postValue(view);
        }
    });

    public SingleLiveEvent<List<CommunityEntity>> mCommunityEntityData = new SingleLiveEvent<>();
    public SingleLiveEvent<List<HotspotEntity>> mHotspotEntityData = new SingleLiveEvent<>();
    public SingleLiveEvent<HotspotGroupEntity> mHotspotGroupData = new SingleLiveEvent<>();
    public SingleLiveEvent<List<HotSpotGroupDetailEntity>> mHotspotGroupDetailData = new SingleLiveEvent<>();
    /**
     * Set only from a successful editLikeArticle response.
     */
    public SingleLiveEvent<LikesEntity> mEditLikeData = new SingleLiveEvent<>();

    /**
     * Posted with null after a successful blacklist request, so the view can react.
     */
    public SingleLiveEvent<Void> mSingleLiveEventBlack = new SingleLiveEvent<>();

    public SingleLiveEvent<Boolean> onClickRefreshLoad = new SingleLiveEvent<>();
    /**
     * The Boolean direction from the bound control passes through unchanged to onClickRefreshLoad.
     */
    public BindingCommand onRefreshLoadMoreCommand = new BindingCommand(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean isDownOrUp) {
            onClickRefreshLoad.postValue(isDownOrUp);
        }
    });

    public CommunityViewModel(Application application, RepositoryModel model) {
        super(application, model);
    }

    /**
     * 获取社区列表
     *
     * @param pageNum 页码
     * @param orderBy 排序方式
     */
    public void getCommunityList(int pageNum, String orderBy) {
        // The list is posted only on success, and the data is posted as returned, which may be
        // null or empty.
        model.getCommunityList(pageNum, orderBy).observe(getLifecycleProvider(), new Observer<ResponseResult<List<CommunityEntity>>>() {
            @Override
            public void onChanged(ResponseResult<List<CommunityEntity>> listResponseResult) {
                if (listResponseResult.isSuccess()) {
                    mCommunityEntityData.postValue(listResponseResult.getData());
                }
            }
        });
    }

    /**
     * 获取热点列表
     */
    public void getHotspotList() {
        // Unlike getCommunityList, the data is posted whether or not the request succeeded, so
        // observers must accept a null list.
        model.getHotspotList().observe(getLifecycleProvider(), new Observer<ResponseResult<List<HotspotEntity>>>() {
            @Override
            public void onChanged(ResponseResult<List<HotspotEntity>> listResponseResult) {
                List<HotspotEntity> entities = listResponseResult.getData();
                mHotspotEntityData.postValue(entities);
            }
        });
    }

    /**
     * 查询热点分组
     */
    public void getHotspotGroupList() {
        // Only the first group's id is used. A failed request or an empty or null list triggers no
        // detail request.
        model.getHotspotGroupList().observe(getLifecycleProvider(), new Observer<ResponseResult<List<HotspotGroupEntity>>>() {
            @Override
            public void onChanged(ResponseResult<List<HotspotGroupEntity>> listResponseResult) {
                if (listResponseResult.isSuccess()) {
                    //默认展示第一个组
                    if (listResponseResult.getData() != null && listResponseResult.getData().size() > 0) {
                        getHotSpotGroupDetail(listResponseResult.getData().get(0).getHotspotGroupId());
                    }
                }
            }
        });
    }

    /**
     * 获取热点组详情
     *
     * @param hotspotGroupId
     */
    public void getHotSpotGroupDetail(String hotspotGroupId) {
        // The data is posted without checking isSuccess, so a failure can post null.
        model.getHotSpotGroupDetail(hotspotGroupId).observe(getLifecycleProvider(), new Observer<ResponseResult<List<HotSpotGroupDetailEntity>>>() {
            @Override
            public void onChanged(ResponseResult<List<HotSpotGroupDetailEntity>> listResponseResult) {
                mHotspotGroupDetailData.postValue(listResponseResult.getData());
            }
        });
    }

    /**
     * 点赞 or 踩
     *
     * @param articleId
     * @param status    点赞状态
     */
    public void editLikeArticle(String articleId, int status) {
        // The status is sent as a string with the fixed type "1". A failure is silent here: no
        // toast and no event.
        model.editLikeArticle(articleId, String.valueOf(status), "1").observe(getLifecycleProvider(), new Observer<ResponseResult<LikesEntity>>() {
            @Override
            public void onChanged(ResponseResult<LikesEntity> voidResponseResult) {
                if (voidResponseResult.isSuccess()) {
                    mEditLikeData.postValue(voidResponseResult.getData());
                }
            }
        });
    }

    /**
     * 话题-拉黑
     *
     * @param blackMemberId
     */
    public void addMemberBlack(String blackMemberId) {
        model.addMemberBlack(model.getAccessToken(), blackMemberId).observe(getLifecycleProvider(), new Observer<ResponseResult>() {
            @Override
            public void onChanged(ResponseResult responseResult) {
                // The message is toasted for every result. A failure also shows it as a short
                // toast, and the whole result is logged as JSON at the end.
                showLongToast(responseResult.getMsg());
                if (responseResult.isSuccess()) {
                    mSingleLiveEventBlack.postValue(null);
                    com.telvalix.common.utils.LogUtils.i("话题", "拉黑成功");
                } else {
                    showShortToast(responseResult.getMsg());
                }
                LogUtils.i(TAG, "拉黑-->" + GsonUtils.toJson(responseResult));
            }
        });
    }
}
