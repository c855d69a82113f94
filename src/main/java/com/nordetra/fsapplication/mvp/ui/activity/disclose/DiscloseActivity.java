/*
 * Shows the disclose feed: a paged list with a horizontal tag strip as its header,
 * pull-to-refresh, load-more, follow and unfollow, ad routing and inline media playback. Requests
 * go through the presenter in a Message whose arg1 marks the request kind, and handleMessage
 * applies each reply to the adapters, pageIndex and maxId. Two players share one set of playback
 * state: a TXVodPlayer that renders into a cell's TXCloudVideoView (bindPlayerViews) and a
 * MediaPlayer that drives a cell's SeekBar (bindSeekBar). useCloudView records which of the two
 * was bound last, and playingUrl, the paused flags and the stored cell views are reset when the
 * source changes. Scrolling stops playback whose item has left the visible rows, and the lifecycle
 * methods pause, resume and release both players.
 */
package com.nordetra.fsapplication.mvp.ui.activity.disclose;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common.ActionRouter;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.common2.PlayerControlCallback;
import com.nordetra.fsapplication.event.DeleteDiscloseEvent;
import com.nordetra.fsapplication.event.RefreshDiscloseEvent;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseIndexInfo;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseIndexTag;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseItem;
import com.nordetra.fsapplication.mvp.presenter.DisclosePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.SearchActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.DiscloseAdapter2;
import com.nordetra.fsapplication.mvp.ui.adapter.DiscloseIndexTagAdapter2;
import com.nordetra.fsapplication.tcvideo.TCLoadMoreAltView;
import com.nordetra.fsapplication.util.ConfigurableSpaceDecoration;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import me.jessyan.art.utils.PermissionUtil;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

/**
 * 爆料首页
 */
public class DiscloseActivity extends BaseActivity<DisclosePresenter> implements BaseQuickAdapter.RequestLoadMoreListener, ITXVodPlayListener, PlayerControlCallback, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    private LinearLayoutManager layoutManager;
    private DiscloseAdapter2 discloseAdapter;
    private RecyclerView tagsRecyclerView;
    private DiscloseIndexTagAdapter2 tagAdapter;
    /**
     * Adapter positions read from the layout manager on each scroll. stopPlayerIfOffscreen shifts
     * them down by one before using them as indices into the data list.
     */
    private int firstVisiblePos;
    private int lastVisiblePos;
    /**
     * Id of the last item received, kept as a string. It is sent as max_id only for pages after
     * the first, and a pull refresh or login clears it.
     */
    private String maxId;
    /**
     * Item whose follow or unfollow request is in flight. handleMessage reads its user id on
     * success and then clears it. Only one item is tracked, so a second tap before the reply
     * replaces the first.
     */
    private DiscloseItem pendingItem;
    /**
     * Views of the cell last bound through bindPlayerViews. They are used to put that cell back to
     * its thumbnail state when playback stops or moves elsewhere. bindSeekBar nulls cloudVideoView
     * and thumbView but keeps the icons.
     */
    private TXCloudVideoView cloudVideoView;
    private ImageView thumbView;
    private ImageView pauseIcon;
    private ImageView playIcon;
    /**
     * URL of the item last bound to either player. A tap is compared against it to decide between
     * toggling the current clip and switching to a new one.
     */
    private String playingUrl;
    private int visibleCount;
    private TXVodPlayer vodPlayer;
    private MediaPlayer mediaPlayer;
    /**
     * 1-based page number. onLoadMoreRequested increments it before requesting, and a failed page
     * request after the first decrements it back.
     */
    private int pageIndex = 1;
    /**
     * Length in milliseconds reported by MediaPlayer once it is prepared. It is the divisor for
     * the seek bar percentage.
     */
    private int duration;
    /**
     * Seek bar and toggle icon of the cell playing through MediaPlayer. bindSeekBar sets them and
     * bindPlayerViews nulls them.
     */
    private SeekBar seekBar;
    private ImageView playToggleIcon;
    /**
     * True only between MediaPlayer's prepared callback and the next reset. It gates both the
     * progress loop and resuming a clip the user paused.
     */
    private boolean mediaReady = false;
    private boolean pausedByUser = false;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Re-posts itself every 200 ms while the player is ready, a seek bar is set and the duration
     * is positive. It stops rescheduling as soon as any of these fails. It is also removed
     * explicitly on reset, on completion and in onDestroy.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaReady) {
                // Progress is a percentage of the clip. For example, position 15000 of a 60000 ms
                // clip gives 15000 * 100 / 60000 = 25.
                int progress = (int) (mediaPlayer.getCurrentPosition() * 100f / duration);
                if (seekBar != null && duration > 0) {
                    seekBar.setProgress(progress);
                    handler.postDelayed(this, 200);
                }
            }
        }
    };
    /**
     * Set by onPause only when MediaPlayer was actually playing, so onResume restarts just that
     * case and leaves a clip the user paused alone.
     */
    private boolean pausedByActivity = false;
    /**
     * Which player was bound last: true for the VOD player and cloud view, false for MediaPlayer
     * and seek bar. It starts true, so the lifecycle callbacks target the VOD player until a seek
     * bar is first bound.
     */
    private boolean useCloudView = true;
    /**
     * Set when a second tap on the same VOD item pauses it. The toggle in bindPlayerViews needs it
     * to tell a paused stream from a stopped or finished one.
     */
    private boolean vodPaused = false;

    @BindView(R.id.titlebar)
    TitleBar mTitleBar;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tips)
    TextView tipsTv;

    @BindView(R.id.lv)
    RecyclerView mListView;

    @BindView(R.id.fl_ask_disclose)
    View mAskDisclose;

    @BindView(R.id.fl_send)
    View flSend;

    /**
     * True between onPause and onResume. onPlayEvent checks it on progress events to pause a
     * stream that is still running.
     */
    private boolean activityPaused;

    @Override
    protected boolean isImmersionBlack()
    {
        return true;
    }

    public static void launch(Context context){
        Intent i = new Intent(context, DiscloseActivity.class);
        context.startActivity(i);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing instance of this screen in the
     * task, instead of stacking another copy on top.
     */
    public static void launchClearTop(Context context) {
        Intent i = new Intent(context, DiscloseActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }

    /**
     * The message carries no arg1 code, so a reply, if one arrives, matches none of the request
     * branches in handleMessage.
     */
    private void reportAdvClick(int id){
        CommonParam commonParam = new CommonParam();
        commonParam.put("id", id);
        mPresenter.addAdvClick(Message.obtain(this),commonParam);
    }

    /**
     * Requests page pageIndex with arg1 272, which is how handleMessage recognises the reply.
     * max_id is added only from page 2 on and only when known. For example, page 3 after a page
     * whose last item id was 880 sends page=3 and max_id=880, while page 1 never sends max_id.
     */
    private void loadDiscloseList(){
        Message message = Message.obtain(this);
        message.arg1 = 272;

        CommonParam commonParam = new CommonParam();
        commonParam.put("page", pageIndex);
        if (!TextUtils.isEmpty(maxId) && pageIndex > 1) {
            commonParam.put("max_id", maxId);
        }
        mPresenter.getDiscloseIndexInfo(message, commonParam);
    }

    /**
     * Callback for a cell that plays through MediaPlayer with a seek bar. A tap on the current URL
     * pauses it, or resumes it if the user paused it after preparation. Any other case tears down
     * what played before, stops the VOD stream and prepares the new URL asynchronously. Playback
     * itself starts in the prepared listener.
     */
    @Override
    public void bindSeekBar(String url, ImageView playIcon, SeekBar seekBar) {
        // 切换播放源时，暂停或重置前一个
        if (!TextUtils.isEmpty(playingUrl) && playingUrl.equals(url)) {
            // 如果点击的是当前视频，暂停或继续
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                this.playToggleIcon.setImageResource(R.drawable.ic_play);
                pausedByUser = true;
                return;
            } else if (pausedByUser && mediaReady) {
                mediaPlayer.start();
                this.playToggleIcon.setImageResource(R.drawable.ic_pause);
                pausedByUser = false;
                return;
            }
        }
        // A tap on the same URL that fits neither toggle branch, such as one made while the clip
        // is still preparing or after it finished, also reaches this point and restarts
        // preparation. The reset here runs only when the previous source was a prepared
        // MediaPlayer.
        if (!useCloudView && mediaPlayer != null && mediaReady) {
            mediaPlayer.reset();
            handler.removeCallbacks(progressUpdater);
            if (this.seekBar != null && this.playToggleIcon != null) {
                this.seekBar.setProgress(0);
                this.playToggleIcon.setImageResource(R.drawable.ic_play);
            }
        }
        // From here the new clip owns the state. useCloudView set to false routes onPause and
        // onResume to MediaPlayer.
        pausedByUser = false;
        useCloudView = false;
        mediaReady = false;
        // 当前为视频的停止播放
        if (cloudVideoView != null) {
            cloudVideoView.setVisibility(View.INVISIBLE);
            thumbView.setVisibility(View.VISIBLE);
            pauseIcon.setVisibility(View.VISIBLE);
            if (this.playIcon != null) {
                this.playIcon.setVisibility(View.INVISIBLE);
            }
        }
        cloudVideoView = null;
        thumbView = null;
        this.playToggleIcon = playIcon;
        this.seekBar = seekBar;
        // Stopping the VOD stream leaves MediaPlayer as the only player running.
        if (vodPlayer.isPlaying()) {
            vodPlayer.stopPlay(false);
        }
        vodPaused = false;
        playingUrl = url;
        // reset returns MediaPlayer to its idle state, which it must be in before setDataSource
        // when it already held a source.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(playingUrl);
            mediaPlayer.prepareAsync();
            // mediaReady becomes true only here. That is what lets the toggle branch resume and
            // lets the progress loop run.
            mediaPlayer.setOnPreparedListener(mp -> {
                mediaReady = true;
                duration = mediaPlayer.getDuration();
                this.playToggleIcon.setImageResource(R.drawable.ic_pause);
                mediaPlayer.start();
                handler.post(progressUpdater);
            });
            // On completion the loop stops and the bar returns to 0. The player is no longer
            // playing and pausedByUser is false, so the next tap on the same URL prepares the clip
            // again.
            mediaPlayer.setOnCompletionListener(mp -> {
                handler.removeCallbacks(progressUpdater);
                if (this.seekBar != null) {
                    this.seekBar.setProgress(0);
                    this.playToggleIcon.setImageResource(R.drawable.ic_play);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for a cell that plays through the VOD player into a TXCloudVideoView. A tap on the
     * current URL toggles pause and resume using vodPaused. Any other URL stops the previous
     * stream, restores the old cell's thumbnail and icons, and starts the new URL in the new view.
     */
    @Override
    public void bindPlayerViews(String url, TXCloudVideoView cloudVideoView, ImageView thumbView, ImageView pauseIcon, ImageView playIcon) {
        // If MediaPlayer was the last source, it and its seek bar are reset first. The seek bar
        // references are then dropped because this cell has none.
        if (!useCloudView && mediaPlayer != null) {
            mediaPlayer.reset();
            handler.removeCallbacks(progressUpdater);
            if (this.seekBar != null && this.playToggleIcon != null) {
                this.seekBar.setProgress(0);
                this.playToggleIcon.setImageResource(R.drawable.ic_play);
            }
        }
        seekBar = null;
        playToggleIcon = null;
        mediaReady = false;
        // 切换播放源时，暂停或重置前一个
        useCloudView = true;
        // A tap on the same URL that is neither playing nor paused, for example while loading or
        // after the end event, falls through and restarts the stream.
        if (!TextUtils.isEmpty(playingUrl) && playingUrl.equals(url)) {
            // 如果点击的是当前视频，暂停或继续
            if (vodPlayer.isPlaying() && !vodPaused) {
                if (this.pauseIcon != null) {
                    this.pauseIcon.setVisibility(View.VISIBLE);
                }
                if (this.playIcon != null) {
                    this.playIcon.setVisibility(View.INVISIBLE);
                }
                vodPlayer.pause();
                vodPaused = true;
                return;
            } else if (vodPaused) {
                if (this.pauseIcon != null) {
                    this.pauseIcon.setVisibility(View.INVISIBLE);
                }
                if (this.playIcon != null) {
                    this.playIcon.setVisibility(View.VISIBLE);
                }
                vodPlayer.resume();
                vodPaused = false;
                return;
            }
        }
        // 当前为视频的停止播放
        if (this.cloudVideoView != null) {
            this.cloudVideoView.setVisibility(View.INVISIBLE);
            this.thumbView.setVisibility(View.VISIBLE);
            this.pauseIcon.setVisibility(View.VISIBLE);
            this.playIcon.setVisibility(View.INVISIBLE);
        }
        this.cloudVideoView = cloudVideoView;
        this.thumbView = thumbView;
        this.pauseIcon = pauseIcon;
        this.playIcon = playIcon;
        if (vodPlayer.isPlaying()) {
            vodPlayer.stopPlay(false);
        }
        vodPaused = false;
        playingUrl = url;
        vodPlayer.setPlayerView(cloudVideoView);
        // Auto-play is off, so startPlay only loads the stream. onPlayEvent calls resume when the
        // prepared event arrives.
        vodPlayer.startPlay(url);
    }

    /**
     * Single entry point for presenter replies, routed by arg1: 272 for list pages, 273 for follow
     * and 274 for unfollow. The branch for what 1001 reads msg.obj. Any other what value takes the
     * else branch, which steps paging back or shows the error state.
     */
    @Override
    public void handleMessage(Message msg) {
        if (1001 == msg.what) {
            if (272 == msg.arg1) {
                // Page 1 comes from the initial load, a pull refresh, login or the refresh event.
                // In each case the refresh header is closed after a 500 ms delay.
                if (pageIndex == 1) {
                    finishRefreshWithTip();
                    stateMain();
                }
                ResponseBase<DiscloseIndexInfo> responseBase = (ResponseBase<DiscloseIndexInfo>) msg.obj;
                if (pageIndex == 1) {
                    // New first-page data replaces the list, so a playing cell may no longer be
                    // shown. Both players are stopped and the stored cell views are put back to
                    // their thumbnail state.
                    discloseAdapter.setNewData(responseBase.data.lists);
                    if (this.thumbView != null) {
                        this.thumbView.setVisibility(View.VISIBLE);
                    }
                    if (this.pauseIcon != null) {
                        this.pauseIcon.setVisibility(View.VISIBLE);
                    }
                    if (playIcon != null) {
                        playIcon.setVisibility(View.INVISIBLE);
                    }
                    if(cloudVideoView != null){
                        cloudVideoView.setVisibility(View.INVISIBLE);
                    }
                    if (vodPlayer != null && vodPlayer.isPlaying()) {
                        vodPlayer.stopPlay(false);
                    }
                    vodPaused = false;
                    if (mediaPlayer != null && !useCloudView) {
                        mediaPlayer.reset();
                        handler.removeCallbacks(progressUpdater);
                        mediaReady = false;
                    }
                    // maxId and the tag strip change only when the reply carries tags. If the
                    // reply has no tags, neither is touched.
                    if (responseBase.data.tags != null && !responseBase.data.tags.isEmpty()) {
                        if (responseBase.data.lists != null && !responseBase.data.lists.isEmpty()) {
                            // maxId becomes the id of the last item in the page. For example, a
                            // list ending with id 512 gives "512".
                            maxId = "" + responseBase.data.lists.get(responseBase.data.lists.size() - 1).id;
                        }
                        tagAdapter.setNewData(responseBase.data.tags);
                        discloseAdapter.loadMoreComplete();
                    }
                } else { //加载更多
                    // An empty or missing page makes the adapter show its end state instead of
                    // completing, so load-more stops.
                    if (responseBase.data.lists != null && !responseBase.data.lists.isEmpty()) {
                        maxId = "" + responseBase.data.lists.get(responseBase.data.lists.size() - 1).id;
                        discloseAdapter.addData(responseBase.data.lists);
                        discloseAdapter.loadMoreComplete();
                    } else {
                        discloseAdapter.loadMoreEnd();
                    }
                }
            }
            else if(273 == msg.arg1){
                // On success, the follow flag is set on every loaded item by that user, not only
                // the tapped item. The whole list is then redrawn.
                hideLoading();
                shortToast("关注成功");
                if(pendingItem != null){
                    int userId = pendingItem.user.id;
                    pendingItem = null;
                    updateFollowState(userId, 1);
                    discloseAdapter.notifyDataSetChanged();
                }
            }
            else if(274 == msg.arg1){
                hideLoading();
                shortToast("取消关注成功");
                if(pendingItem != null){
                    int userId = pendingItem.user.id;
                    pendingItem = null;
                    updateFollowState(userId, 0);
                    discloseAdapter.notifyDataSetChanged();
                }
            }
        }else{
            // A failed page after the first steps pageIndex back, so the next load-more asks for
            // the same page again. For example, page 3 fails, pageIndex goes back to 2, and the
            // next request is for page 3 again.
            if (272 == msg.arg1) {
                if (pageIndex == 1) {
                    finishRefreshWithTip();
                    stateError();
                } else {
                    pageIndex--;
                    discloseAdapter.loadMoreFail();
                }
            } else if(273 == msg.arg1){
                // A failed follow or unfollow only hides the spinner. pendingItem stays set until
                // the next tap replaces it.
                hideLoading();
            } else if(274 == msg.arg1){
                hideLoading();
            }
        }
    }

    /**
     * Bottom sheet with full screen width and a transparent window background. Each of the three
     * options dismisses the sheet and opens AskDiscloseActivity with type 0, 1 or 2. Tapping
     * outside or Cancel only dismisses it.
     */
    final void showAskDialog() {
        Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(R.layout.dialog_ask_sheet);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(this);
        dialog.getWindow().setAttributes(params);
        TextView tvFromCamera = dialog.findViewById(R.id.share_wechat);
        TextView tvFromAlbum = dialog.findViewById(R.id.share_wechat_monent);
        TextView tvRecordVideo = dialog.findViewById(R.id.share_qq);
        TextView tvCancel = dialog.findViewById(R.id.share_cancel);
        tvFromCamera.setOnClickListener(v->{
            com.bytedance.applog.tracker.Tracker.onClick(v);
            dialog.dismiss();
            AskDiscloseActivity.startForType(this, 0);
        });
        tvFromAlbum.setOnClickListener(v->{
            com.bytedance.applog.tracker.Tracker.onClick(v);
            dialog.dismiss();
            AskDiscloseActivity.startForType(this,1);
        });
        tvRecordVideo.setOnClickListener(v->{
            com.bytedance.applog.tracker.Tracker.onClick(v);
            dialog.dismiss();
            AskDiscloseActivity.startForType(this,2);
        });
        tvCancel.setOnClickListener(v->{
            com.bytedance.applog.tracker.Tracker.onClick(v);
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_disclose;
    }

    /**
     * Closes the refresh header after a 500 ms delay. The runnable rereads the field because the
     * layout may be gone by then. It also resets the tip text for the next pull.
     */
    private void finishRefreshWithTip(){
        final ViewGroup vg = this.refreshLayout;
        if (null != vg) {
            vg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SmartRefreshLayout refreshLayout = DiscloseActivity.this.refreshLayout;
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        DiscloseActivity.this.tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500);
        }
    }

    /**
     * Builds the list header: a horizontal tag list whose adapter has its own leading item that
     * opens the topic list. tagAdapter is created here, so this must run before a reply can call
     * tagAdapter.setNewData. A tag tap whose getItem returns null is ignored.
     */
    private View createHeaderView(){
        View header = getLayoutInflater().inflate(R.layout.header_disclose, null);
        this.tagsRecyclerView = header.findViewById(R.id.tags);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        this.tagsRecyclerView.setLayoutManager(linearLayoutManager);
        this.tagsRecyclerView.addItemDecoration(new ConfigurableSpaceDecoration());
        this.tagAdapter = new DiscloseIndexTagAdapter2();
        View head_tag_item = LayoutInflater.from(this).inflate(R.layout.head_tag_item, null);
        View mView_LL = head_tag_item.findViewById(R.id.ll_topic);
        mView_LL.setOnClickListener(v->{
            com.bytedance.applog.tracker.Tracker.onClick(v);
            DiscloseTopicListActivity.start(this);
        });
        this.tagAdapter.addHeaderView(head_tag_item,0,0);
        this.tagsRecyclerView.setAdapter(tagAdapter);
        this.tagAdapter.setOnItemClickListener((adapter, view, position) -> {
            DiscloseIndexTag tag = tagAdapter.getItem(position);
            if (tag == null) {
                return;
            }
            // 跳转话题详情
            DiscloseTopicDetailActivity.start(this, tag.id);
        });
        return header;
    }

    /**
     * onResume repeats this exact setup when vodPlayer is null, so a setting changed here needs
     * the same change there.
     */
    private void initVodPlayer(){
        vodPlayer = new TXVodPlayer(this);
        vodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        vodPlayer.setVodListener(this);
        TXVodPlayConfig config = new TXVodPlayConfig();
        vodPlayer.setConfig(config);
        vodPlayer.setAutoPlay(false);
    }

    /**
     * A pull clears maxId and reloads page 1. The header height is set to 44 dp after a 500 ms
     * delay.
     */
    private void initRefresh(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                DiscloseActivity.this.maxId = "";
                pageIndex = 1;
                DiscloseActivity.this.tipsTv.setText("正在刷新...");
                loadDiscloseList();
            }
        });
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
            }
        }, 500);
    }

    /**
     * Writes state to user.follow for every item whose author id equals uid, skipping items with
     * no user. The caller redraws the adapter afterwards.
     */
    private void updateFollowState(int uid, int state){
        if(discloseAdapter.getData() == null || discloseAdapter.getData().isEmpty()){
            return;
        }
        for(DiscloseItem item : discloseAdapter.getData()){
            if(item.user == null){
                continue;
            }
            if(item.user.id == uid){
                item.user.follow = state;
            }
        }
    }

    /**
     * Runs on each scroll. It acts only when a URL is set and a player is playing or the VOD
     * stream is paused. It then scans the visible rows for an item whose first attachment URL
     * equals playingUrl. If none is found, the stored cell returns to its thumbnail state and
     * playback stops.
     */
    private void stopPlayerIfOffscreen() {
        if (this.discloseAdapter == null || (vodPlayer == null && !mediaReady) || TextUtils.isEmpty(playingUrl)) {
            return;
        }
        if (!(vodPlayer.isPlaying() || mediaPlayer.isPlaying()) && !vodPaused) {
            return;
        }
        List<DiscloseItem> list = this.discloseAdapter.getData();
        if (list == null || list.isEmpty()) {
            return;
        }

        boolean visible = false;
        // Positions are shifted down by one to index the data list. For example, visible positions
        // 4 to 7 check list indices 3 to 6, and a first position of 0 or -1 starts the scan at
        // index 0.
        int startPos = this.firstVisiblePos <= 0 ? 0 : (firstVisiblePos - 1); // 从首个可见项的前一项开始检查
        for (int i = startPos; i <= this.lastVisiblePos - 1; i++) {
            if (i < 0 || i >= list.size()) {
                continue;
            }
            DiscloseItem item = list.get(i);
            if (item.attach == null || item.attach.isEmpty()) {
                continue;
            }
            if (!playingUrl.equals(item.attach.get(0).url)) {
                continue;
            }
            visible = true;
            break;
        }
        if (visible) {
            return;
        }
        if (this.thumbView != null) {
            this.thumbView.setVisibility(View.VISIBLE);
        }
        if (this.pauseIcon != null) {
            this.pauseIcon.setVisibility(View.VISIBLE);
        }
        if (this.playIcon != null) {
            this.playIcon.setVisibility(View.INVISIBLE);
        }
        if(this.cloudVideoView != null){
            this.cloudVideoView.setVisibility(View.INVISIBLE);
        }
        // The VOD stream is stopped outright. MediaPlayer is reset only if it is currently
        // playing, so a clip the user paused keeps its state.
        vodPlayer.stopPlay(false);
        vodPaused = false;
        if(mediaPlayer != null && mediaPlayer.isPlaying()){
            mediaPlayer.reset();
        }
    }

    /**
     * Wires the title action, refresh, list adapter with tag header, scroll tracking and the ask
     * button. It then creates the VOD player, attaches the adapter, shows the loading state,
     * requests page 1 and finally creates the MediaPlayer.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        setErrorResource(R.layout.state_disclose_error);
        super.initData(savedInstanceState);

        mTitleBar.addAction(new TitleBar.TitleBarAction(R.drawable.icon_module_disclose) {
            @Override
            public void onAction(View view) {
                SearchActivity.startWithType(DiscloseActivity.this, 5);
            }
        });
        initRefresh();
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mListView.setLayoutManager(layoutManager);
        discloseAdapter = new DiscloseAdapter2(this);
        discloseAdapter.setLoadMoreView(new TCLoadMoreAltView());
        discloseAdapter.addHeaderView(createHeaderView());
        discloseAdapter.setOnLoadMoreListener(this, mListView);
        discloseAdapter.setOnItemChildClickListener(this);
        discloseAdapter.setOnItemClickListener(this);
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 计算可见区域item索引
                firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePos = layoutManager.findLastVisibleItemPosition();
                visibleCount = lastVisiblePos - firstVisiblePos + 1;
                stopPlayerIfOffscreen();
                Log.d(TAG, "firstVisibleItem=" + firstVisiblePos + ",lastVisibleItem=" + lastVisiblePos);
            }
        });
        // Logged-in users go through a permission request for storage and camera, and the callback
        // object decides what follows a grant. Users who are not logged in are sent to login.
        mAskDisclose.setOnClickListener(v->{
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if(LoginSession.getInstance().isLoggedIn())
            {
                String[] arrays = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
                PermissionUtil.requestPermission(new DiscloseStoragePermissionCallback(this),
                        new RxPermissions(this),
                        me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler(), arrays);

            } else{
                LoginActivityX.start(this);
            }
        });
        // Created before the adapter is attached, because the binding callbacks call vodPlayer
        // without a null check.
        initVodPlayer();
        mListView.setAdapter(discloseAdapter);
        stateLoading();
        loadDiscloseList();
        // MediaPlayer starts idle. bindSeekBar resets it before each new source.
        mediaPlayer = new MediaPlayer();
    }


    @Override
    public DisclosePresenter obtainPresenter() {
        return new DisclosePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }


    @Override
    public void showMessage(@NonNull String message) {

    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Event tag "16" restarts the feed at page 1 with maxId cleared.
     */
    @Subscriber(tag = "16")
    public void loginOk(String data){
        pageIndex = 1;
        maxId = "";
        loadDiscloseList();
    }

    /**
     * Stops the progress loop and releases both players, so nothing posted later touches a
     * released player.
     */
    @Override
    public void onDestroy() {
        if (cloudVideoView != null) {
            cloudVideoView.onDestroy();
            cloudVideoView = null;
        }
        if (vodPlayer != null) {
            vodPlayer.stopPlay(true);
        }
        vodPaused = false;
        vodPlayer = null;
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaReady = false;
        super.onDestroy();
    }

    /**
     * Unlike a pull refresh, this keeps maxId. Page 1 ignores maxId anyway, because
     * loadDiscloseList sends it only after the first page.
     */
    @Subscriber
    public void onEvent(RefreshDiscloseEvent event){
        pageIndex = 1;
        loadDiscloseList();
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {}

    /**
     * Drives the stored cell views from VOD events. The end event and errors (negative codes)
     * restore the thumbnail state. The prepared event hides the thumbnail and calls resume because
     * auto-play is off. Progress events pause the stream again if the activity is paused.
     */
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        Log.d(TAG, "event=" + event);
        if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            if (this.thumbView != null) {
                this.thumbView.setVisibility(View.VISIBLE);
            }
            if (this.pauseIcon != null) {
                this.pauseIcon.setVisibility(View.VISIBLE);
            }
            if (this.playIcon != null) {
                this.playIcon.setVisibility(View.INVISIBLE);
            }
            if(this.cloudVideoView != null){
                this.cloudVideoView.setVisibility(View.INVISIBLE);
            }
        } else if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
            if (this.thumbView != null) {
                this.thumbView.setVisibility(View.GONE);
            }
            if (this.pauseIcon != null && useCloudView) {
                this.pauseIcon.setVisibility(View.GONE);
                if (this.playIcon != null) {
                    this.playIcon.setVisibility(View.VISIBLE);
                }
            }
            vodPlayer.resume();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            // 页面已暂停时不继续播放
            if (activityPaused) {
                if (this.cloudVideoView != null) {
                    this.cloudVideoView.onPause();
                }
                if (vodPlayer != null) {
                    vodPlayer.pause();
                }
            }
        } else if (event < 0) {
            // Unlike the end event, errors do not hide the cloud view.
            if (this.thumbView != null) {
                this.thumbView.setVisibility(View.VISIBLE);
            }
            if (this.pauseIcon != null) {
                this.pauseIcon.setVisibility(View.VISIBLE);
            }
            if (this.playIcon != null) {
                this.playIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Follow requires login, while unfollow is sent without a login check. Both remember the item
     * in pendingItem and show a spinner until handleMessage receives arg1 273 or 274.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DiscloseItem item = discloseAdapter.getItem(position);
        if(item == null){
            return;
        }
        if(view.getId() == R.id.attention){ //关注
            if(LoginSession.getInstance().isLoggedIn()){
                CommonParam commonParam = new CommonParam();
                commonParam.put("f_uid", item.user.id);
                Message message = Message.obtain(this);
                message.arg1 = 273;
                this.mPresenter.addAttention(message, commonParam);
                showLoading();
                pendingItem = item;
            } else {
                LoginActivityX.start(this);
            }
        }
        else if(view.getId() == R.id.cancel_attention){ //取消关注
            CommonParam commonParam = new CommonParam();
            commonParam.put("f_uid", item.user.id);
            Message message = Message.obtain(this);
            message.arg1 = 274;
            this.mPresenter.delAttention(message, commonParam);
            showLoading();
            pendingItem = item;
        }
        else if(view.getId() == R.id.tv_user_desc && item.attach != null && !item.attach.isEmpty()){
            int cateId = item.attach.get(0).type;
        }
    }

    /**
     * Removes every item with the deleted id through the iterator, which avoids a
     * ConcurrentModificationException during the loop, then redraws the whole list.
     */
    @Subscriber
    public void onEvent(DeleteDiscloseEvent event){
        if(discloseAdapter == null || discloseAdapter.getData().isEmpty()){
            return;
        }
        Iterator<DiscloseItem> iterator = discloseAdapter.getData().iterator();
        while (iterator.hasNext()){
            DiscloseItem item = iterator.next();
            if(item.id == event.discloseId){
                iterator.remove();
            }
        }
        discloseAdapter.notifyDataSetChanged();
    }

    /**
     * Advances the page before requesting. If the request fails, handleMessage steps it back.
     */
    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        loadDiscloseList();
    }

    /**
     * An adv_type of 0 or below is a normal post and opens its detail page. Positive values are
     * ads: the click is reported, then status 0 opens the url in a shareable web page, and any
     * other status goes to ActionRouter with the item's routing fields.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DiscloseItem discloseItem = discloseAdapter.getItem(position);
        if (discloseItem == null)
            return;
        if(discloseItem.adv_type <= 0){
            DiscloseDetailActivity.launch(this, discloseItem.id);
        }
        else{ //广告跳转
            reportAdvClick(discloseItem.id);
            if(discloseItem.status == 0){
                ShopWebActivity.startShareable(this, discloseItem.url, discloseItem.title, true);
            } else {
                ActionRouter.route(
                        discloseItem.modelid,
                        discloseItem.cid_type,
                        this,
                        discloseItem.cid,
                        discloseItem.url,
                        discloseItem.content,
                        discloseItem.live_type,
                        discloseItem.adv_data);
            }
        }
    }

    /**
     * Pauses only the player bound last. pausedByActivity is set only when MediaPlayer was
     * playing, so a clip the user paused stays paused on return.
     */
    @Override
    public void onPause() {
        super.onPause();
        activityPaused = true;
        if (useCloudView) {
            if (this.cloudVideoView != null) {
                this.cloudVideoView.onPause();
            }
            if (vodPlayer != null) {
                vodPlayer.pause();
            }
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            pausedByActivity = true;
        }
    }

    /**
     * Rebuilds vodPlayer with the same settings if it is null. Otherwise it resumes the VOD stream
     * unless the user paused it, or restarts MediaPlayer only if onPause stopped it. On the first
     * resume after initData no cloud view is stored yet, so nothing starts.
     */
    @Override
    public void onResume() {
        super.onResume();
        activityPaused = false;
        if (vodPlayer == null) {
            vodPlayer = new TXVodPlayer(this);
            vodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
            vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
            vodPlayer.setVodListener(this);
            TXVodPlayConfig config = new TXVodPlayConfig();
            vodPlayer.setConfig(config);
            vodPlayer.setAutoPlay(false);
        } else if (useCloudView) {
            if (this.cloudVideoView != null) {
                this.cloudVideoView.onResume();
            }
            if (vodPlayer != null && this.cloudVideoView != null && !vodPaused) {
                vodPlayer.resume();
            }
        } else if (pausedByActivity) {
            mediaPlayer.start();
            pausedByActivity = false;
        }
    }


}
