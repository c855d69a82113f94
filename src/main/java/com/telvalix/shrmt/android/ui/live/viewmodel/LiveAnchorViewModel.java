/*
 * Drives a live anchor screen: it loads the live detail, checks and toggles follow state, posts
 * room messages and loads pages of replays into the shared item list. Each request observes what
 * the repository returns, tied to the screen's lifecycle. Follow state is kept in two linked
 * fields: isFollow for binding and followStatus as the code sent to the server. requestSub does
 * nothing while followStatus is empty, and the code shown here fills it in requestLiveIsKeep or
 * after a successful toggle.
 */
package com.telvalix.shrmt.android.ui.live.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.GsonUtils;
import com.telvalix.common.android.api.protocol.LivePageVo;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.net.entity.LivePageEntity;
import com.telvalix.shrmt.android.ui.live.adapter.LiveAnchorAdapter;

import java.util.HashMap;

public class LiveAnchorViewModel extends BaseLiveViewModel {

    public LiveAnchorViewModel(Application application, RepositoryModel model) {
        super(application, model);
    }


    /**
     * 直播详情
     */
    public ObservableField<LivePageVo.RecordsBean> liveDetail = new ObservableField<>();

    /**
     * 是否关注
     */
    public ObservableBoolean isFollow = new ObservableBoolean();
    /**
     * 关注状态 1 - 未关注  2 - 已关注
     */
    public String followStatus;

    /**
     * 直播详情数据事件
     */
    public SingleLiveEvent<LivePageVo.RecordsBean> singleLiveDetailEvent = new SingleLiveEvent<>();

    /**
     * 查询是否已关注
     */
    public void requestLiveIsKeep(int recordId) {
        // Returning here leaves followStatus empty, so requestSub will also skip until a logged-in
        // check succeeds.
        if (CacheUtils.isNotLogin()) {
            return;
        }
        //未登录的视为未关注，但不做登录的拦截
        model.postLiveIsKeep(recordId)
                .observe(getLifecycleProvider(), new Observer<ResponseResult>() {
                    @Override
                    public void onChanged(ResponseResult result) {
                        if (result.isSuccess()) {
                            // isKeep：true-已关注，false-未关注
                            String jsonStr = GsonUtils.toJson(result.getData());
                            HashMap<String, Boolean> hashMap = new HashMap<>();
                            hashMap = GsonUtils.fromJson(jsonStr, hashMap.getClass());
                            if (hashMap.containsKey("isKeep")) {
                                isFollow.set(hashMap.get("isKeep"));
                            }
                            // If isKeep is absent, isFollow keeps its earlier value (false on a
                            // new model), yet followStatus is still derived from it, giving "1" in
                            // that case.
                            followStatus = isFollow.get() ? "2" : "1";
                        }
                    }
                });
    }

    /**
     * 发送直播间消息
     */
    public void requestSendMessagee(int channelId, int recordId, int messageType) {
        model.postLiveSendMessage(channelId, recordId, messageType)
                .observe(getLifecycleProvider(), new Observer<ResponseResult>() {
                    @Override
                    public void onChanged(ResponseResult result) {
                        result.isSuccess();
                    }
                });
    }

    /**
     * 关注/取消关注
     */
    public void requestSub(String collectId, String channelId, int recordId
            , String subscribeHead, String subscribeName, String subscribeType
            , String subscribeTypeName) {
        if (TextUtils.isEmpty(followStatus)) {
            return;
        }
        // The current status code is sent, and on success the local state is flipped rather than
        // re-read. For example, status "1" becomes isFollow true and followStatus "2", and the
        // toast text follows the new state.
        model.postSubscription(collectId, channelId, followStatus
                , "", subscribeHead, subscribeName, subscribeType, subscribeTypeName)
                .observe(getLifecycleProvider(), new Observer<ResponseResult>() {
                    @Override
                    public void onChanged(ResponseResult result) {
                        if (result.isSuccess()) {
                            isFollow.set(!isFollow.get());
                            followStatus = isFollow.get() ? "2" : "1";
                            showLongToast(isFollow.get() ? "关注成功" : "取消关注");
                            // After a successful change, a message of type 2 is posted to the
                            // room. channelId must be a numeric string here, or parseInt throws.
                            requestSendMessagee(Integer.parseInt(channelId), recordId,2);
                        } else {
                            showLongToast(result.getMsg());
                        }
                    }
                });
    }

    /**
     * 直播详情
     */
    public void requestDetail(int recordId) {
        model.postLiveDetail(recordId)
                .observe(getLifecycleProvider(), new Observer<ResponseResult<LivePageVo.RecordsBean>>() {
                    @Override
                    public void onChanged(ResponseResult<LivePageVo.RecordsBean> result) {
                        if (result.isSuccess()) {
                            // The detail is stored in a field for data binding and also posted
                            // once as an event for one-off handling by the screen.
                            liveDetail.set(result.getData());
                            singleLiveDetailEvent.postValue(result.getData());
                        }
                    }
                });
    }

    /**
     * 直播回看
     */
    public void requestReview(int recordId, int column) {
        // The page requested is startPage at call time, which onRefreshLoadMoreCommand sets to 1
        // or advances before the screen asks for data.
        SingleLiveEvent<ResponseResult<LivePageEntity>> liveEvent = model.postLiveReview(recordId, startPage);
        liveEvent
                .observe(getLifecycleProvider(), new Observer<ResponseResult<LivePageEntity>>() {
                    @Override
                    public void onChanged(ResponseResult<LivePageEntity> result) {
                        if (result.isSuccess()) {
                            LivePageEntity livePageEntity = result.getData();
                            // Missing or empty records add no items, but updateData and
                            // refreshCompleted still run after a failed or empty response, so the
                            // list and the refresh state always finish.
                            if (livePageEntity != null && isNotNullList(livePageEntity.getRecords())) {
                                for (int i = 0; i < livePageEntity.getRecords().size(); i++) {
                                    LivePageVo.RecordsBean record = livePageEntity.getRecords().get(i);
                                    // The index passed is the position within this page and starts
                                    // at 0 on every page, not the position in the whole list.
                                    LiveItemViewModel itemViewModel = new LiveItemViewModel(LiveAnchorViewModel.this, record, i);
                                    // A column of 2 gives the TV layout and 3 the net layout; any
                                    // other value skips multiItemType for that item.
                                    if (column == 2) {
                                        itemViewModel.multiItemType(LiveAnchorAdapter.LAYOUT_TV);
                                    } else if (column == 3) {
                                        itemViewModel.multiItemType(LiveAnchorAdapter.LAYOUT_NET);
                                    }
                                    addData(itemViewModel, false);
                                }
                            }
                        }
                        updateData();
                        refreshCompleted();
                        // The observer removes itself after its first result, so this handler runs
                        // only once per request even if the event emits again.
                        liveEvent.removeObserver(this);
                    }
                });
    }

}
