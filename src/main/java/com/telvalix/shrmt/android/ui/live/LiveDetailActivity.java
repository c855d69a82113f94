/*
 * Shows one live broadcast: it reads the broadcast id from the launching Intent, asks the view
 * model for its detail, and on each detail event switches the player and the status overlays by
 * state (1 not started, 2 live, 3 ended). Two RxJava timers share the activity's fields: one
 * re-requests the detail every 60000 ms until playback starts, and the other, started once after
 * the first detail arrives, polls comments and the message stream every 3000 ms. Each poll passes
 * back the cursor timestamps from the previous message response. dispose() clears both timers on
 * every initRequest and on destroy, and the observers rely on the views and status layouts that
 * initView prepares.
 */
package com.telvalix.shrmt.android.ui.live;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.telvalix.common.android.api.protocol.LivePageVo;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.common.utils.eventbus.LiveEventBusData;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.common.utils.rxjava.RxjavaUtis;
import com.telvalix.common.widget.listener.XVideoAllCallBack;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.net.entity.LiveMessageEntity;
import com.telvalix.shrmt.android.ui.h5.CustomEditTextBottomPopup;
import com.telvalix.shrmt.android.ui.live.adapter.LiveDetailCommentAdapter;
import com.telvalix.shrmt.android.ui.live.viewmodel.LiveDetailViewModel;
import com.telvalix.shrmt.android.ui.login.LoginActivity;
import com.telvalix.shrmt.android.ui.share.ShareData;
import com.telvalix.shrmt.android.ui.share.ShareModel;
import com.telvalix.shrmt.android.ui.widget.video.GSYVideoManage;
import com.telvalix.shrmt.databinding.ActivityLiveDetailBinding;
import com.telvalix.web.nativeweb.NativeWebView;
import com.telvalix.web.progress.CoolIndicatorLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 直播详情界面
 */
public class LiveDetailActivity extends BaseActivity<ActivityLiveDetailBinding, LiveDetailViewModel> {
    /**
     * Broadcast id from the "_id" extra, 0 when absent; used for the first detail request and
     * compared against the loaded detail in liveReview.
     */
    private int _id;
    /**
     * When true, the title header is shown instead of the anchor header, and the history link on
     * the end overlay is hidden and ignored.
     */
    private boolean _isHidden = false;
    /**
     * Carries text from the comment popup; its observer posts it as a comment on the current
     * broadcast, and input is dropped while no detail is loaded.
     */
    public SingleLiveEvent<String> singleLiveEventreleaseContent = new SingleLiveEvent<>();

    //用于定时轮询评论和信息流
    private Disposable mDisposable1;
    //用于直播状态轮询，开始直播立即取消轮询
    private Disposable mDisposable2;
    /**
     * Latest detail; null until the first detail event, so every handler that needs its id returns
     * early before then.
     */
    private LivePageVo.RecordsBean data;
    /**
     * Both overlays are inflated once and reused; each detail update removes them and adds back at
     * most one.
     */
    private View viewLiveNotStart, viewLiveEnd;

    /**
     * True until the first message response arrives; requestMessage receives it so the first call
     * can fetch history.
     */
    private boolean isFirst = true;
    /**
     * Cursors taken from the last message response, null before any; each poll sends them back.
     */
    private Long commentTimestamp, messageTimestamp;
    /**
     * Last scroll state of the message list; 0 is the idle state, the only one in which new
     * messages auto-scroll to the bottom.
     */
    private int isScroll = 0;

    @Override
    public BaseActivity.StatusBarType getStatusBarType() {
        return BaseActivity.StatusBarType.TRANSPARENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public LiveDetailViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(LiveDetailViewModel.class);
    }

    @Override
    public boolean getStatusBarThemeMode() {
        return false;
    }

    @Override
    public void initLiveEventBus() {
        // After a login, initRequest runs again, so old timers are cancelled and all requests
        // restart under the new login state.
        LiveEventBusUtils.registerLiveEventBus("LOGIN_SUCCESS", this, new Observer<LiveEventBusData>() {
            @Override
            public void onChanged(LiveEventBusData data) {
                initRequest();
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        _id = getIntent().getIntExtra("_id", 0);
        _isHidden = getIntent().getBooleanExtra("_isHidden", false);
        if (_isHidden) {
            mBinding.liveDetailHeaderTitleLl.setVisibility(View.VISIBLE);
        } else {
            mBinding.liveDetailHeaderAnchorLl.setVisibility(View.VISIBLE);
        }
        //绑定点击事件
        mBinding.setClickViewModel(new ClickViewModel());

        // Tab 0 shows the chat list and tab 1 the description web view.
        String[] tabTitles = {"聊天", "简介"};
        mBinding.liveDetailTl.setTabData(tabTitles);
        mBinding.liveDetailTl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // 0 and 8 are the values of View.VISIBLE and View.GONE; the two view model fields
                // are toggled so exactly one panel is visible.
                Integer visible = 0;
                Integer gone = 8;
                if (position == 0) {
                    mViewModel.showComment.set(visible);
                    mViewModel.showWeb.set(gone);
                } else {
                    mViewModel.showComment.set(gone);
                    mViewModel.showWeb.set(visible);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        //设置adapter
        mBinding.setAdapter(new LiveDetailCommentAdapter());

        //记录消息列表滑动状态
        mBinding.liveDetailSrl.getEmptyRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Stored so the message observer can skip auto-scrolling while the user is
                // dragging or flinging.
                isScroll = newState;
            }
        });

        // Five heart images are registered with the like view, which onClickLike animates through
        // addFavor.
        mBinding.liveDetailKlv.addLikeImage(R.drawable.heart0);
        mBinding.liveDetailKlv.addLikeImage(R.drawable.heart1);
        mBinding.liveDetailKlv.addLikeImage(R.drawable.heart2);
        mBinding.liveDetailKlv.addLikeImage(R.drawable.heart3);
        mBinding.liveDetailKlv.addLikeImage(R.drawable.heart4);

        // Inflated with no parent so they can be attached to and detached from viewLiveStatus
        // freely later.
        viewLiveNotStart = getLayoutInflater().inflate(R.layout.item_live_not_start, null, false);
        viewLiveEnd = getLayoutInflater().inflate(R.layout.item_live_end, null, false);
        if (_isHidden) {
            viewLiveEnd.findViewById(R.id.view_click_live_history).setVisibility(View.GONE);
        }

        viewLiveEnd.findViewById(R.id.view_click_live_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (_isHidden) return;
                liveReview();
            }
        });
    }

    @Override
    protected void initRequest() {
        super.initRequest();

        // Cancels timers from an earlier call, so a repeat call after login does not run two sets
        // of polls.
        dispose();

        mViewModel.requestDetail(_id);
        mViewModel.postLivePageRank();

        // Re-requests the detail every 60000 ms by the loaded id; ticks before the first detail
        // arrives do nothing, and the timer is cancelled once state 2 starts playback.
        mDisposable2 = RxjavaUtis.intervalMinutes(1 * 60 * 1000, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (data == null) return;
                mViewModel.requestDetail(data.getId());
            }
        });

        //直播详情
        mViewModel.singleLiveDetailEvent.observe(this, new Observer<LivePageVo.RecordsBean>() {
            @Override
            public void onChanged(LivePageVo.RecordsBean recordsBean) {
                data = recordsBean;

                mBinding.liveDetailTvTitle.setText(recordsBean.getTitle());
                // Player parameters are reset to empty values first; only the state 2 branch sets
                // a real cover, stream and title.
                mBinding.liveDetailAv.setParameter("", null, null);

                // The description web view is rebuilt on every detail update; initWebView destroys
                // the previous one.
                initWebView(recordsBean.getDescription());

                // Both overlays are removed before the state branch adds one back; removing a view
                // that is not attached has no effect.
                mBinding.viewLiveStatus.removeView(viewLiveNotStart);
                mBinding.viewLiveStatus.removeView(viewLiveEnd);
                if (data.getState() == 1) {

                    mBinding.viewLiveStatus.addView(viewLiveNotStart);
                    mBinding.liveDetailAv.setEnabled(false);

                } else if (data.getState() == 2) {

                    mBinding.liveDetailAv.setEnabled(true);

                    String pullUri = recordsBean.getPullUri();
                    // The progress bar is shown only for a non-empty stream address that contains
                    // "http".
                    if (!TextUtils.isEmpty(pullUri) && pullUri.contains("http")) {
                        mBinding.liveDetailAv.setVisibilityProgressBar(View.VISIBLE);
                    }
                    String coverImage = recordsBean.getCoverImage();
                    mBinding.liveDetailAv.setParameter(coverImage, pullUri, recordsBean.getTitle());
                    mBinding.liveDetailAv.setVideoAllCallBack(mXVideoAllCallBack);
                    // Once playback starts the detail poll stops; mDisposable2 keeps its
                    // reference, so dispose() later calls dispose on it again.
                    mBinding.liveDetailAv.startPlayLogic();

                    //开始拉流，取消定时轮询
                    if (mDisposable2 != null) mDisposable2.dispose();

                } else if (data.getState() == 3) {

                    mBinding.viewLiveStatus.addView(viewLiveEnd);
                    mBinding.liveDetailAv.setEnabled(false);

                }

                // Runs only for the first detail since the last dispose(); later updates skip it,
                // so the keep check, the history fetch and the 3000 ms poll happen once per cycle.
                if (mDisposable1 == null) {
                    //查看直播是否收藏，请求历史评论消息
                    mViewModel.requestLiveIsKeep(data.getId());
                    mViewModel.requestMessage(data.getId(), data.getRecordId(), isFirst, commentTimestamp, messageTimestamp);
                    //定时轮询评论和信息流，每3秒拉一次
                    mDisposable1 = RxjavaUtis.intervalMinutes(3000, new Consumer<Long>() {
                        @Override
                        public void accept(Long tick) throws Exception {
                            // The first tick (value 0) sends a message of type 1 and reports
                            // online status, then returns; message polling begins at tick 1, since
                            // the history was already requested above.
                            if (tick < 1) {//第一次先发送消息并统计在线状态
                                mViewModel.requestSendMessagee(data.getId(), data.getRecordId(), 1);
                                mViewModel.requestStatisticalOnlineStatus(data.getId());
                                return;
                            }
                            // Passes the cursors that the message observer stored, so each poll
                            // continues from the last response.
                            mViewModel.requestMessage(data.getId(), data.getRecordId(), isFirst, commentTimestamp, messageTimestamp);
                            // elapsedMillis is the elapsed time in ms at 3000 ms per tick; e.g. tick 20 gives
                            // elapsedMillis = 60000, so the minute checks below fire on every 20th tick.
                            long elapsedMillis = tick * 3000;
                            // Posts the integral event only at elapsedMillis = 60000, 120000, 180000 and
                            // 240000, that is at most four times in the first five minutes.
                            if (5 * 60 * 1000 > elapsedMillis && elapsedMillis > 0 && elapsedMillis % (60 * 1000) == 0) {
                                LiveEventBusUtils.postLiveEventBus("MAIN_ADD_INTEGRAL", new LiveEventBusData.Builder().setObject("11").build());
                            }
                            // Fires at ticks 20, 40, 60 and so on, with no upper limit, unlike the
                            // integral post above.
                            if (elapsedMillis % (60 * 1000) == 0 && elapsedMillis > 0) {
                                //每隔一分钟，请求一次直播统计
                                mViewModel.requestStatisticalOnlineStatus(data.getId());
                            }
                            // Logs the tick count on every poll after the first.
                            LogUtils.i(TAG, "积分+" + tick);
                        }
                    });
                }
            }
        });
        //信息流
        mViewModel.singleLiveMessageEvent.observe(this, new Observer<LiveMessageEntity>() {
            @Override
            public void onChanged(LiveMessageEntity entity) {
                // The cursor update and scroll run in a Runnable posted to the list, so they run
                // later on the main thread after its pending work.
                mBinding.liveDetailSrl.getEmptyRecyclerView().post(new Runnable() {
                    @Override
                    public void run() {
                        commentTimestamp = entity.getCommentTimestamp();
                        messageTimestamp = entity.getMessageTimestamp();
                        isFirst = false;//历史消息已请求
                        if (isScroll == 0) {//不在滑动时，自动滚动到底部
                            // Scrolls to the last adapter position, but only when the list was
                            // idle at the last scroll state change.
                            mBinding.liveDetailSrl.getEmptyRecyclerView().scrollToPosition(mBinding.liveDetailSrl.getEmptyRecyclerView().getAdapter().getItemCount() - 1);
                        }
                    }
                });
            }
        });

        singleLiveEventreleaseContent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String contentStr) {
                // Comments typed before the detail loads are dropped, since the id and record id
                // come from data.
                if (data == null) {
                    return;
                }
                mViewModel.postLiveAddComment(data.getId(), data.getRecordId(), contentStr);
            }
        });

    }

    /**
     * Both fields are reset to null so the null check in the detail observer starts the 3000 ms
     * poll again.
     */
    private void dispose() {
        if (mDisposable1 != null) {
            mDisposable1.dispose();
            mDisposable1 = null;
        }
        if (mDisposable2 != null) {
            mDisposable2.dispose();
            mDisposable2 = null;
        }
    }

    private void initWebView(String description) {
        // Old web views are removed and destroyed first, so repeated detail updates do not stack
        // web views in the container.
        releaseWebViews(mBinding.flAddWebView);
        // The description is passed to loadUrl, so it is loaded as an address, not rendered as
        // inline markup.
        NativeWebView.with(this)
                .setViewGroup(mBinding.flAddWebView)
                .setWebViewLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .setBaseIndicatorView(new CoolIndicatorLayout(this))
                .createNativeWeb()
                .loadUrl(description)
                .build().mWebView.setBackgroundColor(Color.TRANSPARENT);
    }

    private void releaseWebViews(ViewGroup group) {
        // Walks children from the last index down, so removing by index never shifts a child not
        // yet visited; nested groups are emptied recursively and each WebView is destroyed.
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            group.removeViewAt(i);
            if (child instanceof WebView) {
                ((WebView) child).destroy();
            } else if (child instanceof ViewGroup) {
                releaseWebViews((ViewGroup) child);
            }
        }
    }

    /**
     * 回顾直播
     */
    private void liveReview() {
        // Opens the anchor screen for the loaded broadcast and finishes this one only when that id
        // differs from the launch id, e.g. launched with 5 but showing 7.
        if (data == null) return;
        Intent intent = new Intent(this, LiveAnchorActivity.class);
        intent.putExtra("_id", data.getId());
        startActivity(intent);
        if (data.getId() != _id) finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //防止在后台定时请求
        dispose();
        // Releases every player held by the video manager, along with stopping the timers so no
        // requests run after the screen is gone.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (GSYVideoManager.isFullState(this)) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused whenever the screen leaves the foreground.
        GSYVideoManage.pausePlayback(this, mBinding.liveDetailAv);
    }

    /**
     * Bound to the layout through setClickViewModel in initView; each command reads the outer
     * activity's data and view model.
     */
    public class ClickViewModel {
        public BindingCommand onClickFinish = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                finish();
            }
        });
        public BindingCommand onClickShare = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                if (data == null) return;
                // Builds the share payload from the broadcast id, share address, title and
                // introduction, with an empty third argument.
                ShareData shareData = new ShareData(String.valueOf(data.getId()), data.getShareUrl(), "",
                        data.getTitle(), data.getIntroduction(), "4");
                ShareModel.newInstance(thisActivity).shareUrl(shareData);
            }
        });
        public BindingCommand onClickComment = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                // Logged-out users are sent to login; the LOGIN_SUCCESS event then reruns
                // initRequest on this screen.
                if (CacheUtils.isNotLogin()) {
                    ActivityUtils.startActivity(thisActivity, LoginActivity.class);
                    return;
                }

                // The popup gets singleLiveEventreleaseContent, whose observer in initRequest
                // sends the text as a comment.
                new CustomEditTextBottomPopup(thisActivity, singleLiveEventreleaseContent)
                        .showPopupWindow();
            }
        });
        public BindingCommand onClickSub = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                if (CacheUtils.isNotLogin()) {
                    ActivityUtils.startActivity(thisActivity, LoginActivity.class);
                    return;
                }
                // Needs the anchor, because the request carries the anchor's name and image.
                if (data == null || data.getAnchor() == null) return;
                mViewModel.requestSub(CacheUtils.getAccessToken(),
                        String.valueOf(data.getId()), data.getRecordId(),
                        "4", data.getAnchor().getName(),
                        "直播", data.getAnchor().getImage());
            }
        });
        public BindingCommand onClickLike = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                // The heart animation plays before the login check, so it shows even when the tap
                // goes on to the login screen.
                mBinding.liveDetailKlv.addFavor();
                if (CacheUtils.isNotLogin()) {
                    ActivityUtils.startActivity(thisActivity, LoginActivity.class);
                    return;
                }
                if (data == null) return;
                mViewModel.requestLike(data.getId());
            }
        });
        public BindingCommand onClickReview = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                liveReview();
            }
        });
        public BindingCommand onClickRank = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                LiveRankActivity.startLiveRankActivity(LiveDetailActivity.this);
            }
        });

    }


    /**
     * Attached to the player only in the live state; both callbacks are empty.
     */
    XVideoAllCallBack mXVideoAllCallBack = new XVideoAllCallBack() {
        @Override
        public void onClickStartIcon(String url, Object... objects) {
        }

        @Override
        public void onStartPrepared(String url, Object... objects) {

        }
    };


}
