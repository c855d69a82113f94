/*
 * Backs the live-room detail screen. It loads a live's detail, like count, follow state, rank list
 * and comment feed from the repository, and exposes the results through observable fields and
 * single events. Each request method observes the LiveData returned by the model with the
 * lifecycle provider and changes state only inside onChanged. followStatus is shared between
 * requestLiveIsKeep and requestSub, so the follow check must succeed before a follow request is
 * sent. requestMessage turns each feed entry into a LiveMessageItemViewModel with a layout chosen
 * by its type.
 */
package com.telvalix.shrmt.android.ui.live.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.telvalix.common.android.api.protocol.LiveMessageVo;
import com.telvalix.common.android.api.protocol.LivePageVo;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.net.entity.LiveCommentEntity;
import com.telvalix.shrmt.android.net.entity.LiveLikeEntity;
import com.telvalix.shrmt.android.net.entity.LiveMessageEntity;
import com.telvalix.shrmt.android.net.entity.LivePageEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveDetailViewModel extends BaseLiveViewModel {

    /**
     * Page number for the rank request. It starts at 1 and nothing in this class changes it, so
     * postLivePageRank here asks for page 1 unless a subclass changes it.
     */
    protected int startPage = 1;
    public ObservableField<LivePageVo.RecordsBean> liveDetail = new ObservableField<>();
    /**
     * Like count as display text. It is filled from the detail response and replaced by the count
     * returned after each successful like.
     */
    public ObservableField<String> likeNumber = new ObservableField<>();
    public ObservableBoolean isKeep = new ObservableBoolean(false);
    /**
     * showComment and showWeb hold View visibility constants: the comment area starts visible and
     * the web area gone. Nothing in this class changes them.
     */
    public ObservableField<Integer> showComment = new ObservableField<>(View.VISIBLE);
    public ObservableField<Integer> showWeb = new ObservableField<>(View.GONE);
    /**
     * Flag sent by requestSub: "2" while isKeep is true and "1" while it is false. It stays null
     * until a follow check succeeds, and requestSub does nothing while it is null or empty.
     */
    public String followStatus;
    public SingleLiveEvent<LivePageVo.RecordsBean> singleLiveDetailEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<List<LivePageVo.RecordsBean>> singleLiveRankEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<LiveMessageEntity> singleLiveMessageEvent = new SingleLiveEvent<>();

    public LiveDetailViewModel(Application application, RepositoryModel model) {
        super(application, model);
    }


    /**
     * 查询是否已关注
     *
     * @param activityId 活动Id
     */
    public void requestLiveIsKeep(int activityId) {
        //是否登录判断
        if (CacheUtils.isNotLogin()) {
            // Without a login no request is made, so followStatus stays unset and later requestSub
            // calls are ignored.
            return;
        }
        model.postLiveIsKeep(activityId)
                .observe(getLifecycleProvider(), new Observer<ResponseResult>() {
                    @Override
                    public void onChanged(ResponseResult s) {
                        if (s.isSuccess()) {
                            HashMap<String, Boolean> data = new HashMap<String, Boolean>();
                            // Round-trips the untyped data through JSON so that Gson rebuilds it
                            // as a HashMap keyed by field name. data.getClass() supplies the raw
                            // HashMap type.
                            data = GsonUtils.fromJson(GsonUtils.toJson(s.getData()), data.getClass());
                            if (data.containsKey("isKeep")) {
                                isKeep.set(data.get("isKeep"));
                            }
                            // This runs even when the key is absent, and then derives the flag
                            // from the earlier isKeep value.
                            followStatus = isKeep.get() ? "2" : "1";
                        }
                    }
                });
    }


    /**
     * 判断当前进入直播间 直播间在线数量
     *
     * @param activityId 活动ID
     * @param recordId   改活动 直播轮回ID
     * @param type       0 无操作  1 进入  2 关注  3 点赞
     */
    public void requestSendMessagee(int activityId, int recordId, int type) {
        // Only the response message is logged, and no view-model state changes. requestSub calls
        // this with type 2 after a follow change succeeds.
        model.postLiveSendMessage(activityId, recordId, type)
                .observe(getLifecycleProvider(), new Observer<ResponseResult>() {
                    @Override
                    public void onChanged(ResponseResult s) {
                        LogUtils.i("直播", s.getMsg() + " activityId=" + activityId + " recordId进入直播间=" + recordId);
                    }
                });
    }


    /**
     * 点赞接口
     *
     * @param activityId 活动Id
     */
    public void requestLike(int activityId) {
        model.postLiveLike(activityId)
                .observe(getLifecycleProvider(), new Observer<ResponseResult<LiveLikeEntity>>() {
                    @Override
                    public void onChanged(ResponseResult<LiveLikeEntity> s) {
                        if (s.isSuccess()) {
                            // A success response must carry data, because getLikeNumber is read
                            // from it without a null check.
                            likeNumber.set(s.getData().getLikeNumber() + "");
                        }
                    }
                });
    }

    /**
     * 关注接口
     *
     * @param subsId      关注对象数字ID
     * @param channelId   频道
     * @param recordId    活动直播间数字ID
     * @param appealType  直播 1  回放 2
     * @param stampRole   标识角色
     * @param stampName   标识名称
     * @param stampLocale 标识地点
     */
    public void requestSub(String subsId,
                           String channelId,
                           int recordId,
                           String appealType,
                           String stampRole,
                           String stampName,
                           String stampLocale) {
        // followStatus is set only by a successful follow check or an earlier successful follow
        // change, so until then the request is skipped.
        if (StringUtils.isEmpty(followStatus)) {
            return;
        }
        // The current followStatus is sent before it changes. For example, with isKeep false, "1"
        // is sent; on success isKeep becomes true, followStatus becomes "2" and the toast reads
        // 关注成功.
        model.postSubscription(subsId,
                channelId,
                followStatus,
                "",
                appealType,
                stampRole,
                stampName,
                stampLocale)
                .observe(getLifecycleProvider(), new Observer<ResponseResult>() {
                    @Override
                    public void onChanged(ResponseResult s) {
                        if (s.isSuccess()) {
                            isKeep.set(!isKeep.get());
                            followStatus = isKeep.get() ? "2" : "1";
                            showLongToast(isKeep.get() ? "关注成功" : "取消关注");
                            // channelId is parsed and used as the activity id of the follow
                            // message. It must hold a decimal integer, or parseInt throws
                            // NumberFormatException inside the observer.
                            requestSendMessagee(Integer.parseInt(channelId), recordId, 2);
                        } else {
                            showLongToast(s.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取直播线路详情
     *
     * @param activityId 直播Id
     */
    public void requestDetail(int activityId) {
        model.postLiveDetail(activityId)
                .observe(getLifecycleProvider(), new Observer<ResponseResult<LivePageVo.RecordsBean>>() {
                    @Override
                    public void onChanged(ResponseResult<LivePageVo.RecordsBean> s) {
                        if (s.isSuccess()) {
                            // liveDetail, likeNumber and the detail event happen only on
                            // success. The refresh is finished either way.
                            liveDetail.set(s.getData());
                            // A success response must carry data, since getLikeNumber is read here
                            // without a check.
                            likeNumber.set(s.getData().getLikeNumber() + "");
                            singleLiveDetailEvent.postValue(s.getData());
                        }
                        uc.refreshFinish.postValue(null);
                    }
                });
    }

    /**
     * 获取排行榜
     */
    public void postLivePageRank() {
        // Passes -1 and 2 with startPage, the same first two arguments LiveViewModel uses for its
        // rank list. Here the whole record list goes to singleLiveRankEvent and no item view
        // models are built.
        model.postLivePage(-1, 2, startPage)
                .observe(getLifecycleProvider(), new Observer<ResponseResult<LivePageEntity>>() {
                    @Override
                    public void onChanged(ResponseResult<LivePageEntity> s) {
                        if (s.isSuccess()) {
                            LivePageEntity result = s.getData();
                            singleLiveRankEvent.postValue(result.getRecords());
                        }
                    }
                });
    }


    /**
     * 发布评论
     *
     * @param activityId 活动s
     * @param recordId   直播轮回Id
     * @param content    评论内容
     */
    public void postLiveAddComment(int activityId, int recordId, String content) {
        model.postLiveAddComment(activityId, recordId, content)
                .observe(getLifecycleProvider(), new Observer<ResponseResult<LiveCommentEntity>>() {
                    @Override
                    public void onChanged(ResponseResult<LiveCommentEntity> result) {
                        if (result.isSuccess()) {
                            // Nothing happens on failure. The feed itself is filled only by
                            // requestMessage, not by this method.
                            showLongToast("发送成功");
                        }
                    }
                });
    }


    /**
     * 直播评论轮询
     *
     * @param activityId 活动Id
     * @param isHistory  Y/N 是否为游标查询 第一次为N ,后续为Y ,游标cursorId不要为空
     * @param cursorId   游标评论ID 时间轮回（getRecordId） 往前的评论
     * @param cursorTime 游标的时间往前 时间 最后一个评论的时间
     */
    public void requestMessage(int activityId, int recordId, boolean isHistory, Long cursorId, Long cursorTime) {
        // The returned event is kept in a local so the observer can detach itself after handling a
        // response.
        SingleLiveEvent<ResponseResult<LiveMessageEntity>> singleLiveEvent = model.postLiveMessage(activityId, recordId, isHistory, cursorId, cursorTime);
        singleLiveEvent.observe(getLifecycleProvider(), new Observer<ResponseResult<LiveMessageEntity>>() {
            @Override
            public void onChanged(ResponseResult<LiveMessageEntity> s) {
                if (s.isSuccess()) {
                    // On success getCommentsAndMessages must be non-null. Each entry becomes a
                    // LiveMessageItemViewModel whose text is also chosen by type.
                    for (LiveMessageVo.CommentsAndMessagesBean r : s.getData().getCommentsAndMessages()) {
                        LiveMessageItemViewModel itemVM = new LiveMessageItemViewModel(LiveDetailViewModel.this, r);
                        // Type 0 uses the comment layout, and types 1 and 2 share the message
                        // layout. Any other type gets no multiItemType call before it is added.
                        switch (r.getType()) {
                            case 0:
                                itemVM.multiItemType(R.layout.item_live_detail_comment_item_comment);
                                break;
                            case 1:
                                itemVM.multiItemType(R.layout.item_live_detail_comment_item_message);
                                break;
                            case 2:
                                itemVM.multiItemType(R.layout.item_live_detail_comment_item_message);
                                break;
                        }
                        addData(itemVM, false);
                    }
                    // The whole response entity is posted only after all of its items have been
                    // added.
                    singleLiveMessageEvent.postValue(s.getData());
                }
                // updateData runs on failure as well. Items are added first with addData(itemVM,
                // false), then updateData is called once per response.
                updateData();
                LogUtils.i("直播", s.getMsg() + " activityId=" + activityId + " 评论罗轮循=" + recordId);
                // Detaching here means each call handles one result, so repeated polling does not
                // leave observers attached to earlier events.
                singleLiveEvent.removeObserver(this);

            }
        });
    }

    /**
     * 定时更新直播在线统计
     *
     * @param activityId 活动ID
     */
    public void requestStatisticalOnlineStatus(int activityId) {
        //是否登录判断
        if (CacheUtils.isNotLogin()) {
            return;
        }
        // The reference is kept so the observer can remove itself from this same LiveData.
        LiveData<? extends ResponseResult> statisticalEvent = model.postLiveStatisticalOnlinesStatus(activityId);
        statisticalEvent
                .observe(getLifecycleProvider(), new Observer<ResponseResult>() {
                    @Override
                    public void onChanged(ResponseResult result) {
                        if (result.isSuccess()) {
                            LogUtils.i(TAG, "定时同步直播在线统计成功");
                        } else {
                            LogUtils.i(TAG, result.getMsg() + "");
                        }
                        // The observer is removed after the first result, whether it succeeded or
                        // failed.
                        statisticalEvent.removeObserver(this);
                    }
                });
    }

}
