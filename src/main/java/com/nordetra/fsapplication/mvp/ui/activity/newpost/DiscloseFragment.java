/*
 * Shows a paged, pull-to-refresh feed of disclose posts below a horizontal strip of topic tags,
 * and plays video or audio attachments inline. Requests go to DisclosePresenter in a Message whose
 * arg1 names the call. Replies come back in handleMessage, which fills the adapters, moves
 * pageIndex and maxId forward or back, and updates follow state. bindPlayerViews and bindSeekBar,
 * the PlayerControlCallback entry points, receive a row's URL and views. They share playingUrl,
 * playerIdle and the pause flags to decide whether to toggle the current item or stop it and start
 * the new one. Scrolling, page visibility, refresh and destruction pause, stop or release the
 * players through that same shared state.
 */
package com.nordetra.fsapplication.mvp.ui.activity.newpost;

import android.Manifest;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.ui.fragment.BaseNewFragment;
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
import com.nordetra.fsapplication.mvp.ui.activity.disclose.AskDiscloseActivity;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DiscloseDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DiscloseTopicDetailActivity;
import com.nordetra.fsapplication.mvp.ui.activity.disclose.DiscloseTopicListActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.DiscloseAdapter2;
import com.nordetra.fsapplication.mvp.ui.adapter.DiscloseIndexTagAdapter2;
import com.nordetra.fsapplication.tcvideo.TCLoadMoreAltView;
import com.nordetra.fsapplication.util.ConfigurableSpaceDecoration;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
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
 * 曝料
 */
public class DiscloseFragment extends BaseNewFragment<DisclosePresenter> implements BaseQuickAdapter.RequestLoadMoreListener, ITXVodPlayListener, PlayerControlCallback, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * These five fields are filled by DiscloseFragment$$ViewBinder and set back to null on unbind,
     * so they hold views only between those two calls.
     */
    @BindView(R.id.ed_title)
    TitleBar mTitleBar;

    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tipsTv)
    TextView tipsTv;


    @BindView(R.id.rv_list)
    RecyclerView mListView;

    @BindView(R.id.fl_send)
    View flSend;

    //头部
    private RecyclerView topicRecyclerView;
    /**
     * Filled from the tags of a first-page reply; an empty or missing tag list leaves the previous
     * tags on screen.
     */
    private DiscloseIndexTagAdapter2 topicAdapter;

    /**
     * Created in initView with this fragment passed in; its data list is what handleMessage
     * replaces or extends, and what follow updates and delete events edit in place.
     */
    private DiscloseAdapter2 discloseAdapter;

    //视频播放相关
    private TXVodPlayer vodPlayer;
    /**
     * Views of the row whose video is current, handed in by bindPlayerViews; kept so that row can
     * be put back to cover and play button when playback ends, fails, scrolls away or moves to
     * another row.
     */
    private TXCloudVideoView videoView;
    private ImageView coverImage;
    private ImageView playButton;
    private ImageView pauseButton;
    private LinearLayoutManager listLayoutManager;
    /**
     * Layout positions from the last scroll, counting the header row at position 0;
     * checkPlaybackVisibility maps them to data indices.
     */
    private int firstVisiblePos;
    private int lastVisiblePos;
    private int visibleCount;
    /**
     * One MediaPlayer reused for every audio row: each new URL resets it before setting the data
     * source. It is created at the end of initView and released in onDestroy.
     */
    private MediaPlayer audioPlayer;

    // true 时当前使用视频播放器，false 时当前使用音频播放器
    private boolean playerIdle = true;

    /**
     * True only while the current video was paused by a second tap on its row; it stops
     * setUserVisibleHint from resuming a video the user paused, and is cleared whenever the video
     * stops or switches.
     */
    private boolean vodPaused = false;
    /**
     * URL of the current attachment in either player; compared with a tapped URL to choose toggle
     * or switch, and with the visible rows' first attachments when scrolling.
     */
    private String playingUrl;
    //接口请求相关
    private int pageIndex = 1;
    /**
     * Id of the last row received, sent as max_id with page 2 onward; e.g. if page 1 ends with id
     * 980, the next request carries page=2 and max_id="980".
     */
    private String maxId;

    /**
     * Set only when hiding the page paused audio that was playing, so showing the page again
     * restarts audio only in that case.
     */
    private boolean mediaPausedByHide = false;

    //播放进度条
    private boolean mediaPrepared = false;
    /**
     * True after a tap paused prepared audio; together with mediaPrepared it lets the next tap on
     * the same URL resume instead of loading again.
     */
    private boolean mediaPaused = false;
    /**
     * Set from getDuration() once audio is prepared, and used by progressUpdater to scale the
     * position.
     */
    private int durationMs;
    private SeekBar progressBar;
    private ImageView playToggleIcon;
    /**
     * Bound to the main looper, so progress updates run on the UI thread that owns the SeekBar.
     */
    private Handler progressHandler = new Handler(Looper.getMainLooper());
    /**
     * Polls the audio position and reposts itself every 200 ms; e.g. 45000 ms of 180000 ms gives
     * progress 25. It stops rescheduling once audio is unprepared, the bar is null or the duration
     * is not positive, and every audio reset also removes it.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (audioPlayer != null && mediaPrepared) {
                int pos = audioPlayer.getCurrentPosition();
                int progress = (int) (100f * pos / durationMs);
                if (progressBar != null && durationMs > 0) {
                    progressBar.setProgress(progress);
                    progressHandler.postDelayed(this, 200);
                }
            }
        }
    };


    /**
     * Row whose follow or unfollow request is in flight; a success reply reads its user id and
     * clears it, and a second tap before the reply replaces it.
     */
    private DiscloseItem pendingAttentionItem;

    /**
     * Sets the follow value on every row by the same author, not only the tapped one; e.g.
     * following user 42 sets follow=1 on all rows whose user.id is 42. Callers then call
     * notifyDataSetChanged themselves.
     */
    private void updateFollowState(int userId, int follow) {
        if (discloseAdapter.getData() == null || discloseAdapter.getData().isEmpty()) {
            return;
        }
        for (DiscloseItem i : discloseAdapter.getData()) {
            if (i.user != null && i.user.id == userId) {
                i.user.follow = follow;
            }
        }
    }

    /**
     * Runs on every scroll. It returns early unless there is a current URL and a player is playing
     * or a video is paused. Otherwise it scans the visible data rows for one whose first
     * attachment URL equals playingUrl. If none is visible, it stops the video, resets playing
     * audio and restores the row's cover and play button.
     */
    private void checkPlaybackVisibility() {
        if (discloseAdapter == null || vodPlayer == null && !mediaPrepared || TextUtils.isEmpty(playingUrl) || (!vodPlayer.isPlaying() && !audioPlayer.isPlaying() && !vodPaused)) {
            return;
        }
        final List<DiscloseItem> list = discloseAdapter.getData();
        if (list == null || list.isEmpty()) {
            return;
        }
        boolean playingItemVisible = false;
        int pos;
        // Data index is layout position minus one because the header sits at 0; e.g. with layout
        // positions 3 to 6 visible, the loop checks data indices 2 to 5, and the range check skips
        // any index outside the list.
        for (pos = firstVisiblePos <= 0 ? 0 : firstVisiblePos - 1; pos <= lastVisiblePos - 1; pos++) {
            if (pos >= 0 && pos < list.size()) {
                final DiscloseItem item = list.get(pos);
                if (item.attach != null && !item.attach.isEmpty()) {
                    // Only each row's first attachment is compared with playingUrl.
                    if (playingUrl.equals(item.attach.get(0).url)) {
                        playingItemVisible = true;
                        break;
                    }
                }
            }
        }

        if (!playingItemVisible) {
            // 正在播放的条目滑出屏幕时停止播放并恢复封面
            if (coverImage != null) {
                coverImage.setVisibility(View.VISIBLE);
            }
            if (playButton != null) {
                playButton.setVisibility(View.VISIBLE);
            }
            if (pauseButton != null) {
                pauseButton.setVisibility(View.INVISIBLE);
            }

            if (videoView != null) {
                videoView.setVisibility(View.INVISIBLE);
            }
            vodPlayer.stopPlay(false);
            vodPaused = false;
            // Audio is reset only while it is actually playing; paused audio already caused the
            // early return above, so it keeps its position.
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                audioPlayer.reset();
                mediaPrepared = false;
                progressHandler.removeCallbacks(progressUpdater);
                if (progressBar != null && playToggleIcon != null) {
                    progressBar.setProgress(0);
                    playToggleIcon.setImageResource(R.mipmap.bofang);
                }
            }
        }
    }

    /**
     * Ends the refresh half a second after any first-page reply, success or failure, and restores
     * the pull hint; the inner null check covers the views being unbound during the delay.
     */
    private void showRefreshTip() {
        if (refreshLayout != null) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        tipsTv.setText("松开即可刷新");
                    }
                }
            }, 500);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_disclose;
    }

    /**
     * Builds the list header holding the horizontal topic strip. Tapping a tag opens that topic's
     * detail page by its id, and tags without an item are ignored.
     */
    private View createHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.header_disclose_topic, null);
        topicRecyclerView = headerView.findViewById(R.id.rv_topic);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        topicRecyclerView.setLayoutManager(manager);
        topicRecyclerView.addItemDecoration(new ConfigurableSpaceDecoration());
        topicAdapter = new DiscloseIndexTagAdapter2();
        View footer = LayoutInflater.from(mContext).inflate(R.layout.view_footer_disclose_topic, null);
        footer.findViewById(R.id.ll_all).setOnClickListener(v -> {
            Tracker.onClick(v);
            DiscloseTopicListActivity.start(mContext);
        });
        // The "all topics" view is added to the strip at index 0, so it comes before the tags;
        // tapping it opens the full topic list.
        topicAdapter.addHeaderView(footer, 0, RecyclerView.HORIZONTAL);
        topicRecyclerView.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener((adapter, view, position) -> {
            DiscloseIndexTag item = topicAdapter.getItem(position);
            if (item == null) {
                return;
            }
            DiscloseTopicDetailActivity.start(mContext, item.id);
        });
        return headerView;
    }

    /**
     * Autoplay is off, so startPlay only loads the video; playback starts when the PREPARED event
     * in onPlayEvent calls resume.
     */
    private void initVodPlayer() {
        vodPlayer = new TXVodPlayer(mContext);
        vodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        vodPlayer.setVodListener(this);     //设置点播监听
        TXVodPlayConfig txPlayConfig = new TXVodPlayConfig();
        vodPlayer.setConfig(txPlayConfig);
        vodPlayer.setAutoPlay(false);
    }

    /**
     * A pull clears maxId and sets pageIndex to 1, so the reply takes the first-page branch of
     * handleMessage and the request omits max_id.
     */
    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                maxId = "";
                pageIndex = 1;
                tipsTv.setText("正在刷新...");
                requestDiscloseList();
            }
        });

        // The header height is set after a 500 ms delay, and skipped if the view was unbound in
        // the meantime.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshLayout != null) {
                    refreshLayout.setHeaderHeightPx(DensityUtil.dp2px(44));
                }
            }
        }, 500);
    }

    /**
     * Reports an ad row click to the presenter with the row's id; arg1 is not set here.
     */
    private void recordAdvClick(int advId) {
        CommonParam params = new CommonParam();
        params.put("id", advId);
        mPresenter.addAdvClick(Message.obtain(this), params);
    }

    /**
     * arg1 272 routes the reply to the list branch of handleMessage; max_id is added only for page
     * 2 onward and only when known, so page 1 is always requested without it.
     */
    private void requestDiscloseList() {
        Message msg = Message.obtain(this);
        msg.arg1 = 272;
        CommonParam param = new CommonParam();
        param.put("page", pageIndex);
        if (!TextUtils.isEmpty(maxId) && pageIndex > 1) {
            param.put("max_id", maxId);
        }
        mPresenter.getDiscloseIndexInfo(msg, param);
    }

    /**
     * Bottom dialog at full screen width on a transparent background. Each of the three options
     * dismisses it and opens AskDiscloseActivity with type 0, 1 or 2, tied to the image, video and
     * voice view ids; cancel only dismisses.
     */
    final void showDiscloseTypeDialog() {
        Dialog dialog = new Dialog(mContext, R.style.CommonDialogTheme);
        dialog.setContentView(R.layout.dialog_disclose);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = ScreenUtils.getScreenWidth(mContext);
        dialog.getWindow().setAttributes(attributes);
        TextView firstOption = dialog.findViewById(R.id.image_disclose);
        TextView secondOption = dialog.findViewById(R.id.video_disclose);
        TextView thirdOption = dialog.findViewById(R.id.voice_disclose);
        TextView cancel = dialog.findViewById(R.id.cancel_text);
        firstOption.setOnClickListener(v -> {
            Tracker.onClick(v);
            dialog.dismiss();
            AskDiscloseActivity.startForType(mContext, 0);
        });
        secondOption.setOnClickListener(v -> {
            Tracker.onClick(v);
            dialog.dismiss();
            AskDiscloseActivity.startForType(mContext, 1);
        });
        thirdOption.setOnClickListener(v -> {
            Tracker.onClick(v);
            dialog.dismiss();
            AskDiscloseActivity.startForType(mContext, 2);
        });
        cancel.setOnClickListener(v -> {
            Tracker.onClick(v);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Sets up refresh, the list with its header and listeners, scroll tracking and the send
     * button, creates the video player, attaches the adapter and requests page 1. audioPlayer is
     * created last, so both player callbacks depend on this having run.
     */
    @Override
    protected void initView() {
        initRefresh();

        mTitleBar.setVisibility(View.GONE);

        listLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mListView.setLayoutManager(listLayoutManager);

        discloseAdapter = new DiscloseAdapter2(this);
        discloseAdapter.setLoadMoreView(new TCLoadMoreAltView());
        //插入头部View
        discloseAdapter.addHeaderView(createHeaderView());
        // Load-more calls onLoadMoreRequested, which advances pageIndex before requesting.
        discloseAdapter.setOnLoadMoreListener(this, mListView);
        discloseAdapter.setOnItemChildClickListener(this);
        discloseAdapter.setOnItemClickListener(this);

        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positions are read again on every scroll event, and the current media row is
                // checked each time.
                firstVisiblePos = listLayoutManager.findFirstVisibleItemPosition();
                lastVisiblePos = listLayoutManager.findLastVisibleItemPosition();
                visibleCount = lastVisiblePos - firstVisiblePos + 1;
                checkPlaybackVisibility();
                Log.d(TAG, "firstVisibleItem=" + firstVisiblePos + ",lastVisibleItem=" + lastVisiblePos);
            }
        });


        // Logged-in users go through a storage and camera permission request whose result goes to
        // DisclosePermissionCallback; anyone else is sent to login.
        flSend.setOnClickListener(v -> {
            Tracker.onClick(v);
            if (LoginSession.getInstance().isLoggedIn()) {
                String[] PERMISSIONS = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE};
                PermissionUtil.requestPermission(new DisclosePermissionCallback(DiscloseFragment.this),
                        new com.tbruyelle.rxpermissions2.RxPermissions(DiscloseFragment.this),
                        me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler(), PERMISSIONS);
            } else {
                LoginActivityX.start(mContext);
            }
        });

        initVodPlayer();

        mListView.setAdapter(discloseAdapter);
        requestDiscloseList();

        audioPlayer = new MediaPlayer();

    }

    /**
     * Bus tag "16" reloads the list from page 1 with maxId cleared.
     */
    @Subscriber(tag = "16")
    public void loginOk(String result) {
        this.pageIndex = 1;
        this.maxId = "";
        requestDiscloseList();
    }


    /**
     * Replies are told apart by arg1: 272 the list, 273 follow, 274 unfollow. Any what other than
     * 1001 takes the else branch, which ends loading, shows the tip for the first page and marks a
     * failed later page for retry.
     */
    @Override
    public void handleMessage(Message message) {
        if (1001 == message.what) {
            int arg1 = message.arg1;
            if (272 == arg1) {
                // pageIndex still holds the page that was requested, so it picks between replacing
                // and appending.
                if (pageIndex == 1) {
                    showRefreshTip();
                }
                ResponseBase<DiscloseIndexInfo> base = (ResponseBase<DiscloseIndexInfo>) message.obj;
                if (pageIndex == 1) {
                    // A first-page reply replaces every row, so the current video row is reset, a
                    // playing video is stopped and vodPaused is cleared.
                    discloseAdapter.setNewData(base.data.lists);
                    //切换后刷新需要停止播放及时状态标记
                    if (coverImage != null) {
                        coverImage.setVisibility(View.VISIBLE);
                    }
                    if (playButton != null) {
                        playButton.setVisibility(View.VISIBLE);
                    }
                    if (pauseButton != null) {
                        pauseButton.setVisibility(View.INVISIBLE);
                    }

                    if (videoView != null) {
                        videoView.setVisibility(View.INVISIBLE);
                    }
                    if (vodPlayer != null && vodPlayer.isPlaying()) {
                        vodPlayer.stopPlay(false);
                    }
                    vodPaused = false;

                    if (base.data.lists != null && !base.data.lists.isEmpty()) {
                        // maxId becomes the last row's id as text, e.g. "980"; an empty page
                        // clears it, so the next request omits max_id.
                        maxId = base.data.lists.get(base.data.lists.size() - 1).id + "";
                    } else {
                        maxId = "";
                    }
                    // Tags are replaced only when the reply has some, and the load-more state is
                    // reset for the new list.
                    if (base.data.tags != null && !base.data.tags.isEmpty()) {
                        topicAdapter.setNewData(base.data.tags);
                    }
                    discloseAdapter.loadMoreComplete();

                } else {
                    // An empty later page ends load-more; pageIndex stays at the empty page's
                    // number and maxId is unchanged.
                    if (base.data.lists == null || base.data.lists.isEmpty()) {
                        discloseAdapter.loadMoreEnd();
                        return;
                    }
                    maxId = base.data.lists.get(base.data.lists.size() - 1).id + "";
                    discloseAdapter.addData(base.data.lists);
                    discloseAdapter.loadMoreComplete();
                }
            } else if (273 == arg1) {
                hideLoading();
                shortToast("关注成功");
                if (pendingAttentionItem != null) {
                    int uid = pendingAttentionItem.user.id;
                    pendingAttentionItem = null;
                    updateFollowState(uid, 1);
                    discloseAdapter.notifyDataSetChanged();
                }
            } else if (274 == arg1) {
                hideLoading();
                shortToast("取消关注成功");
                if (pendingAttentionItem != null) {
                    int uid = pendingAttentionItem.user.id;
                    pendingAttentionItem = null;
                    updateFollowState(uid, 0);
                    discloseAdapter.notifyDataSetChanged();
                }
            }
        } else {
            int arg1 = message.arg1;
            if (272 == arg1) {
                // A failed first page ends the refresh. A failed later page steps pageIndex back,
                // so the retry offered by loadMoreFail requests that same page again.
                if (pageIndex == 1) {
                    showRefreshTip();
                    stateError();
                } else {
                    pageIndex--;
                    discloseAdapter.loadMoreFail();
                }
            } else if (273 == arg1) {
                // Follow and unfollow failures only hide the loading view; pendingAttentionItem
                // stays set until a later success reply or tap.
                hideLoading();
            } else if (274 == arg1) {
                hideLoading();
            }
        }
    }

    private void stateError() {

    }

    /**
     * Advances the page before requesting; handleMessage takes the step back if that page fails.
     */
    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        requestDiscloseList();
    }


    //region 播放器相关

    @Override
    public void onDestroy() {
        // Releases both players before super.onDestroy. The video view is destroyed, the video is
        // stopped and dropped, the progress updater is removed and the MediaPlayer is released,
        // leaving vodPlayer and audioPlayer null.
        if (videoView != null) {
            videoView.onDestroy();
            videoView = null;
        }
        if (vodPlayer != null) {
            vodPlayer.stopPlay(true);
        }
        vodPaused = false;
        vodPlayer = null;
        progressHandler.removeCallbacks(progressUpdater);
        mediaPrepared = false;
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Reloads from page 1; maxId is not cleared here, but requestDiscloseList leaves it out on
     * page 1.
     */
    @Subscriber
    public void onEvent(RefreshDiscloseEvent event) {
        this.pageIndex = 1;
        requestDiscloseList();
    }


    //切换播放时，需要重置原播放进度
    @Override
    public void bindSeekBar(String url, ImageView toggleIcon, SeekBar progressBar) {
        //当前URL的进度条处理
        if (!TextUtils.isEmpty(playingUrl) && playingUrl.equals(url)) {
            //是播放状态则暂停
            if (audioPlayer.isPlaying()) {
                // A tap on the row that owns the current audio toggles it: playing audio pauses,
                // and prepared audio paused by a tap resumes. In any other state, such as still
                // preparing, the URL is loaded again below.
                audioPlayer.pause();
                playToggleIcon.setImageResource(R.mipmap.bofang);
                mediaPaused = true;
                return;
            } else if (mediaPaused && mediaPrepared) {
                //暂停则继续播放
                audioPlayer.start();
                playToggleIcon.setImageResource(R.mipmap.zanting_audio);
                mediaPaused = false;
                return;
            }
        }

        //切换进度条时，停止播放，重置状态
        if (!playerIdle && audioPlayer != null && mediaPrepared) {
            // Only prepared audio from an earlier audio row is reset here; that row's bar returns
            // to 0 and its icon to play before the new row's bar and icon are taken over.
            audioPlayer.reset();
            progressHandler.removeCallbacks(progressUpdater);
            if (this.progressBar != null && playToggleIcon != null) {
                this.progressBar.setProgress(0);
                playToggleIcon.setImageResource(R.mipmap.bofang);
            }
        }

        // From here the new URL becomes current: audio mode is entered and the prepared and paused
        // flags start over.
        mediaPaused = false;
        playerIdle = false;
        mediaPrepared = false;

        //重置
        if (videoView != null) {
            // Any current video row goes back to its cover and play button, and the video view and
            // cover fields are dropped, so video events no longer change that row.
            videoView.setVisibility(View.INVISIBLE);
            coverImage.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
            if (pauseButton != null) {
                pauseButton.setVisibility(View.INVISIBLE);
            }
        }
        //切换URL时，先释放资源
        videoView = null;
        coverImage = null;
        playToggleIcon = toggleIcon;
        this.progressBar = progressBar;

        // A playing video is stopped, so the video and the new audio do not play together.
        if (vodPlayer.isPlaying()) {
            vodPlayer.stopPlay(false);
        }
        vodPaused = false;
        playingUrl = url;

        // reset puts the MediaPlayer back in its idle state, the only state that accepts
        // setDataSource. prepareAsync returns at once, and playback starts in the prepared
        // listener.
        audioPlayer.reset();
        try {
            audioPlayer.setDataSource(playingUrl);
            audioPlayer.prepareAsync();

            audioPlayer.setOnPreparedListener(player -> {
                // On prepare, the duration is stored for progressUpdater, the icon switches to
                // pause, and playback and polling begin.
                mediaPrepared = true;
                durationMs = audioPlayer.getDuration();
                playToggleIcon.setImageResource(R.mipmap.zanting_audio);
                audioPlayer.start();
                progressHandler.post(progressUpdater);
            });
            // On completion, polling stops and the bar and icon return to 0 and play;
            // mediaPrepared stays true.
            audioPlayer.setOnCompletionListener(player -> {
                progressHandler.removeCallbacks(progressUpdater);
                if (this.progressBar != null) {
                    this.progressBar.setProgress(0);
                    playToggleIcon.setImageResource(R.mipmap.bofang);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Video row tap. Audio in use is reset first and the audio row's views dropped, so audio mode
     * ends whatever follows. A tap on the current URL toggles the video between paused and
     * playing. Any other tap, including one on the current URL after it stopped, restores the old
     * row, takes over the new row's views and starts the new URL; it plays once the PREPARED event
     * arrives.
     */
    @Override
    public void bindPlayerViews(String url, TXCloudVideoView videoView, ImageView coverImage, ImageView playButton, ImageView
            pauseButton) {

        //切换视频或音频时，停止播放，重置状态
        if (!playerIdle && audioPlayer != null) {
            audioPlayer.reset();
            progressHandler.removeCallbacks(progressUpdater);
            if (progressBar != null && playToggleIcon != null) {
                progressBar.setProgress(0);
                playToggleIcon.setImageResource(R.mipmap.bofang);
            }
        }

        progressBar = null;
        playToggleIcon = null;

        mediaPrepared = false;
        playerIdle = true;
        // A match alone is not enough: if the video neither plays nor is paused, for example after
        // it ended, it falls through and starts again.
        if (!TextUtils.isEmpty(playingUrl) && playingUrl.equals(url)) {
            //是播放状态则暂停
            if (vodPlayer.isPlaying() && !vodPaused) {
                if (this.playButton != null) {
                    this.playButton.setVisibility(View.VISIBLE);
                }
                if (this.pauseButton != null) {
                    this.pauseButton.setVisibility(View.INVISIBLE);
                }
                // vodPaused marks a pause made by the user, which setUserVisibleHint will not
                // undo.
                vodPlayer.pause();
                vodPaused = true;
                return;
            } else if (vodPaused) {
                //暂停则继续播放
                if (this.playButton != null) {
                    this.playButton.setVisibility(View.INVISIBLE);
                }
                if (this.pauseButton != null) {
                    this.pauseButton.setVisibility(View.VISIBLE);
                }
                vodPlayer.resume();
                vodPaused = false;
                return;
            }
        }
        //切换URL时，先释放资源
        if (this.videoView != null) {
            // The previous video row, if any, goes back to cover and play button before its views
            // are replaced.
            this.videoView.setVisibility(View.INVISIBLE);
            this.coverImage.setVisibility(View.VISIBLE);
            this.playButton.setVisibility(View.VISIBLE);
            this.pauseButton.setVisibility(View.INVISIBLE);
        }

        this.videoView = videoView;
        this.coverImage = coverImage;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        if (vodPlayer.isPlaying()) {
            vodPlayer.stopPlay(false);
        }
        vodPaused = false;
        playingUrl = url;
        // The render view is set before startPlay, so frames go to the new row.
        vodPlayer.setPlayerView(videoView);
        vodPlayer.startPlay(url);
    }
    //endregion 播放器相关

    @Override
    public DisclosePresenter obtainPresenter() {
        return new DisclosePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(mContext));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Follow needs login, while unfollow is sent without a login check. Both show loading and
        // remember the row, so the success reply can update every row by that author.
        DiscloseItem dataItem = discloseAdapter.getItem(position);
        if (dataItem == null) {
            return;
        }
        if (view.getId() == R.id.attention) {
            if (LoginSession.getInstance().isLoggedIn()) {
                CommonParam params = new CommonParam();
                params.put("f_uid", dataItem.user.id);
                Message msg = Message.obtain(this);
                msg.arg1 = 273;
                mPresenter.addAttention(msg, params);
                showLoading();
                pendingAttentionItem = dataItem;
            } else {
                LoginActivityX.start(mContext);
            }
        } else if (view.getId() == R.id.cancel_attention) {
            CommonParam params = new CommonParam();
            params.put("f_uid", dataItem.user.id);
            Message msg = Message.obtain(this);
            msg.arg1 = 274;
            mPresenter.delAttention(msg, params);
            showLoading();
            pendingAttentionItem = dataItem;
        } else if (view.getId() == R.id.tvVideoPlay) {
            int type = dataItem.attach.get(0).type;
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DiscloseItem dataItem = discloseAdapter.getItem(position);
        if (dataItem == null) {
            return;
        }

        // Rows with adv_type above 0 are ads: the click is reported first. Status 0 opens the url
        // in a shareable web page, and any other status goes to ActionRouter. All other rows open
        // the detail page by id.
        if (dataItem.adv_type > 0) {
            recordAdvClick(dataItem.id);
            if (dataItem.status == 0) {
                ShopWebActivity.startShareable(mContext, dataItem.url, dataItem.title, true);
            } else {
                ActionRouter.route(dataItem.modelid, dataItem.cid_type, mContext, dataItem.cid, dataItem.url, dataItem.content, dataItem.live_type, dataItem.adv_data);
            }
            return;
        } else {
            DiscloseDetailActivity.launch(mContext, dataItem.id);
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle param) {
        // Video player events drive the current row's views. Play end and any negative event code
        // bring back the cover and play button. PREPARED hides the cover and starts playback.
        // Progress events pause the player again while the page is hidden.
        Log.d(TAG, "event=" + event);
        if (event == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            //播放完毕，恢复封面和播放按钮
            if (coverImage != null) {
                coverImage.setVisibility(View.VISIBLE);
            }
            if (playButton != null) {
                playButton.setVisibility(View.VISIBLE);
            }
            if (pauseButton != null) {
                pauseButton.setVisibility(View.INVISIBLE);
            }
            if (videoView != null) {
                videoView.setVisibility(View.INVISIBLE);
            }
        } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
        } else if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
            //准备好后需要隐藏封面
            if (coverImage != null) {
                coverImage.setVisibility(View.GONE);
            }
            // The play-to-pause button swap happens only in video mode, which is when playerIdle
            // is true.
            if (playButton != null && playerIdle) {
                playButton.setVisibility(View.GONE);
                if (pauseButton != null) {
                    pauseButton.setVisibility(View.VISIBLE);
                }
            }
            // With autoplay off, this resume is what starts playback after startPlay.
            vodPlayer.resume();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            //页面隐藏时继续保持暂停
            if (pausedForHide) {
                // A video that keeps reporting progress while the page is hidden, for example one
                // whose PREPARED resume came after the hide, is paused again here.
                if (videoView != null) {
                    videoView.onPause();
                }
                if (vodPlayer != null) {
                    vodPlayer.pause();
                }
            }
        } else if (event < 0) {
            if (coverImage != null) {
                coverImage.setVisibility(View.VISIBLE);
            }
            if (playButton != null) {
                playButton.setVisibility(View.VISIBLE);
            }
            if (pauseButton != null) {
                pauseButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    /**
     * True while the fragment is hidden from the user; onPlayEvent reads it to keep the video
     * paused.
     */
    private boolean pausedForHide;

    //隐藏页面时，暂停播放器，显示后再重新初始播放器，恢复播放
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Does nothing while vodPlayer is null, that is before initView or after onDestroy. Hiding
        // pauses whichever player is in use, and for audio it records whether audio was playing.
        // Showing resumes the video view, resumes the video unless the user paused it, or restarts
        // audio only if hiding paused it.
        super.setUserVisibleHint(isVisibleToUser);
        if (vodPlayer == null) {
            return;
        }
        if (!isVisibleToUser) {
            pausedForHide = true;
            if (playerIdle) {
                if (videoView != null) {
                    videoView.onPause();
                }
                if (vodPlayer != null) {
                    vodPlayer.pause();
                }
            } else {
                if (audioPlayer.isPlaying()) {
                    audioPlayer.pause();
                    mediaPausedByHide = true;
                }
            }
            return;
        }
        pausedForHide = false;
        if (vodPlayer == null) {
            vodPlayer = new TXVodPlayer(mContext);
            vodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
            vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
            vodPlayer.setVodListener(this);     //设置点播监听
            TXVodPlayConfig txPlayConfig = new TXVodPlayConfig();
            vodPlayer.setConfig(txPlayConfig);
            vodPlayer.setAutoPlay(false);
        } else if (playerIdle) {
            if (videoView != null) {
                videoView.onResume();
            }
            // A video the user paused stays paused; only the view is resumed.
            if (vodPlayer != null && videoView != null && !vodPaused) {
                vodPlayer.resume();
            }
        } else if (mediaPausedByHide) {
            audioPlayer.start();
            mediaPausedByHide = false;
        }
    }

    @Subscriber
    public void onEvent(DeleteDiscloseEvent event) {
        // Removes every row whose id matches the deleted post, through the iterator so removal
        // during the loop is allowed, then redraws the whole list.
        if (discloseAdapter == null || discloseAdapter.getData().isEmpty()) {
            return;
        }
        Iterator<DiscloseItem> iterator = discloseAdapter.getData().iterator();
        while (iterator.hasNext()) {
            DiscloseItem item = iterator.next();
            if (item.id == event.discloseId) {
                iterator.remove();
            }
        }
        discloseAdapter.notifyDataSetChanged();
    }
}
