/*
 * Shows one disclose item: an author header, text with an optional clickable topic tag, an image
 * grid, video poster or audio clip, a reply block, and a paged list of supplements, with comment,
 * like, favourite, follow, share, report, block and delete actions. initData wires the header,
 * list and players, then asks the presenter for the detail and the first comment page. Results are
 * handled in handleMessage, which switches on message.what and arg1 and updates the shared
 * disclose object and its views. One TXVodPlayer and one MediaPlayer serve all playback, and
 * isVideoMode picks which of them the pause, resume and scroll logic acts on. Lifecycle callbacks
 * pause, resume and finally release both players.
 */
package com.nordetra.fsapplication.mvp.ui.activity.disclose;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.markmjw.platform.ShareModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.common.ShareHelper;
import com.nordetra.fsapplication.common2.PlayerControlCallback;
import com.nordetra.fsapplication.common2.TextResultCallback;
import com.nordetra.fsapplication.event.DeleteDiscloseEvent;
import com.nordetra.fsapplication.event.RefreshDiscloseClueEvent;
import com.nordetra.fsapplication.event.RefreshDiscloseEvent;
import com.nordetra.fsapplication.event.SharePosterEvent;
import com.nordetra.fsapplication.mvp.modle.CommentResult;
import com.nordetra.fsapplication.mvp.modle.comment.Comment;
import com.nordetra.fsapplication.mvp.modle.comment.CommentList;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseAttach;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseDetailInfo;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseItem;
import com.nordetra.fsapplication.mvp.modle.provider.IShareContentProvider;
import com.nordetra.fsapplication.mvp.presenter.DisclosePresenter;
import com.nordetra.fsapplication.mvp.ui.activity.BigImageViewActivity;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.ReportActivity;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.mvp.ui.adapter.DiscloseSupplementAdapter;
import com.nordetra.fsapplication.tcvideo.TCLoadMoreAltView;
import com.nordetra.fsapplication.tcvideo.corner.RoundedBitmapTransform;
import com.nordetra.fsapplication.util.ContextUtils;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.analytics.TrackEvents;
import com.nordetra.fsapplication.widget.CommentPopupWindow;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.widget.dialog.CommentDialog;
import com.nordetra.fsapplication.widget.dialog.ShareDialog;
import com.nordetra.fsapplication.ydzb.dialog.CommonTipsDialog;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

/**
 * Implements the comment popup, comment dialog, player control, player event and adapter listener
 * callbacks itself, so those components call straight back into this activity's fields.
 */
public class DiscloseDetailActivity extends BaseActivity<DisclosePresenter> implements CommentPopupWindow.CommentActionListener, ITXVodPlayListener, CommentDialog.CommentSubmitListener, PlayerControlCallback, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Id from the DISCLOSE_ID extra, 0 when absent; sent with the detail, comment, delete, report
     * and clue requests.
     */
    private int discloseId;
    /**
     * When true, back, block and delete also relaunch the hall screen through launchClearTop
     * before finishing.
     */
    private boolean returnToHall;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.bottom_layout)
    View bottom;
    @BindView(R.id.collect_img)
    ImageView collectImg;
    @BindView(R.id.comment_img)
    ImageView commentImg;
    @BindView(R.id.comment_num_tv)
    TextView commentNumTv;
    @BindView(R.id.sup_recycler_view)
    RecyclerView mSupRecyclerView;
    @BindView(R.id.praise_img)
    ImageView praiseImg;
    @BindView(R.id.dc_like_count_tv)
    TextView praiseNumTv;

    /**
     * Starts the screen without RETURN_HALL, so back only closes it.
     */
    public static void launch(Context cx, int id) {
        Intent intent = new Intent(cx, DiscloseDetailActivity.class);
        intent.putExtra("DISCLOSE_ID", id);
        cx.startActivity(intent);
    }

    /**
     * Like launch, but also records whether leaving should reopen the hall screen.
     */
    public static void launchReturnHall(Context cx, int id, boolean returnHall) {
        Intent intent = new Intent(cx, DiscloseDetailActivity.class);
        intent.putExtra("DISCLOSE_ID", id);
        intent.putExtra("RETURN_HALL", returnHall);
        cx.startActivity(intent);
    }

    /**
     * Must run before loadDetail and loadComments, which read discloseId; missing extras give id 0
     * and no hall return.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        discloseId = intent.getIntExtra("DISCLOSE_ID", 0);
        returnToHall = intent.getBooleanExtra("RETURN_HALL", false);
    }

    /**
     * Network status reports from the player are ignored.
     */
    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    /**
     * Maps player event codes onto the controls of the video item bound in bindPlayerViews. Code
     * 2009 is ignored; 2006 brings back the thumbnail and play button and hides the surface; 2013
     * hides the thumbnail, swaps play for pause in video mode and resumes; 2005 pauses again if
     * the activity is in the background; any negative code brings back the thumbnail and play
     * button.
     */
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        Log.d(TAG, "event=" + event);
        if (event != 2009) {
            if (event == 2006) {
                if (videoThumbImg != null) videoThumbImg.setVisibility(View.VISIBLE);
                if (playBtnImg != null) playBtnImg.setVisibility(View.VISIBLE);
                if (pauseBtnImg != null) pauseBtnImg.setVisibility(View.INVISIBLE);
                if (videoView != null) videoView.setVisibility(View.INVISIBLE);
            } else if (event == 2013) {
                if (videoThumbImg != null)
                    videoThumbImg.setVisibility(View.GONE);
                if (playBtnImg != null && isVideoMode) {
                    playBtnImg.setVisibility(View.GONE);
                    if (pauseBtnImg != null) {
                        pauseBtnImg.setVisibility(View.VISIBLE);
                    }
                }
                // initVodPlayer turns autoplay off, so after startPlay this resume is the call
                // that sets playback going.
                vodPlayer.resume();
            } else if (event == 2005) {
                // pausedInBackground is set in onPause, so an event that arrives while the
                // activity is paused stops playback again rather than letting it run unseen.
                if (pausedInBackground) {
                    if (videoView != null) videoView.onPause();
                    if (vodPlayer != null) vodPlayer.pause();
                }
            } else if (event < 0) {
                //播放失败
                if (videoThumbImg != null) videoThumbImg.setVisibility(View.VISIBLE);
                if (playBtnImg != null) playBtnImg.setVisibility(View.VISIBLE);
                if (pauseBtnImg != null) pauseBtnImg.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shared video player; created in initData and rebuilt in onResume if null.
     */
    private TXVodPlayer vodPlayer;// 点播播放器
    /**
     * Controls of the video item currently tied to vodPlayer; bindPlayerViews replaces them, and
     * bindSeekBar restores and drops the surface and thumbnail when switching to audio.
     */
    private TXCloudVideoView videoView;
    private ImageView videoThumbImg;
    /**
     * Chooses which player onPause, onResume and onPlayEvent act on; starts true, bindSeekBar sets
     * it false and bindPlayerViews sets it true.
     */
    private boolean isVideoMode = true;
    /**
     * True between onPause and onResume; read by onPlayEvent.
     */
    private boolean pausedInBackground;
    private ImageView playBtnImg;
    private ImageView pauseBtnImg;

    /**
     * Created in initData, released and set to null in onDestroy.
     */
    private MediaPlayer audioPlayer;
    /**
     * Url last handed to either player; bindSeekBar and bindPlayerViews compare it with the
     * clicked url to decide between toggling and restarting, and the scroll check compares it with
     * visible attachments.
     */
    private String playingUrl;
    /**
     * True only between the prepared callback and the next reset; progressUpdater and the resume
     * toggle check it before using the clip.
     */
    private boolean audioPrepared = false;
    /**
     * Clip length in milliseconds, read in the prepared callback.
     */
    private int audioDuration;
    /**
     * Set only when the user pauses through the control, which is what allows the same control to
     * resume rather than restart.
     */
    private boolean audioPaused = false;
    /**
     * Set by onPause when it paused playing audio, so onResume restarts only audio that it stopped
     * itself.
     */
    private boolean resumeAudioPending = false;


    /**
     * Toggles or starts audio for url. For the same url, a playing clip pauses and a user-paused
     * prepared clip resumes, each swapping the control icon. Otherwise earlier audio is reset and
     * its bar zeroed, the video item is restored and dropped, video stops, and the new url is
     * prepared asynchronously; playback and the progress loop begin in the prepared callback.
     */
    @Override
    public void bindSeekBar(final String url, final ImageView playImg, final SeekBar seekBar) {
        // The same url that is neither playing nor user-paused, for example still preparing or
        // already finished, falls through and restarts from the beginning.
        if (!TextUtils.isEmpty(playingUrl) && playingUrl.equals(url)) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.pause();
                audioControlImg.setImageResource(R.mipmap.icon_play);
                audioPaused = true;
                return;
            } else if (audioPaused && audioPrepared) {
                audioPlayer.start();
                audioControlImg.setImageResource(R.mipmap.icon_pause);
                audioPaused = false;
                return;
            }
        }
        // The old clip is reset only when audio was the active mode; coming from video, the audio
        // player is not touched here.
        if (!isVideoMode) {

            if (audioPlayer != null && audioPrepared) {
                audioPlayer.reset();
                mainHandler.removeCallbacks(progressUpdater);
                if (audioProgressBar != null && audioControlImg != null) {
                    audioProgressBar.setProgress(0);
                    audioControlImg.setImageResource(R.mipmap.icon_play);
                }
            }

        }
        // Flags are cleared before preparing so the toggle and progress loop ignore the player
        // until the new clip is ready.
        audioPaused = false;
        isVideoMode = false;
        audioPrepared = false;
        // The video item being left gets its thumbnail and play button back before its references
        // are dropped.
        if (videoView != null) {
            videoView.setVisibility(View.INVISIBLE);
            videoThumbImg.setVisibility(View.VISIBLE);
            playBtnImg.setVisibility(View.VISIBLE);
            if (pauseBtnImg != null) {
                pauseBtnImg.setVisibility(View.INVISIBLE);
            }
        }
        videoView = null;
        videoThumbImg = null;

        audioControlImg = playImg;
        audioProgressBar = seekBar;
        // Video is stopped so only one player is heard at a time.
        if (vodPlayer.isPlaying()) vodPlayer.stopPlay(false);
        playingUrl = url;
        try {
            // reset returns the MediaPlayer to its idle state, the only state in which
            // setDataSource is allowed, so this works whether or not a clip was loaded before.
            audioPlayer.reset();
            audioPlayer.setDataSource(playingUrl);
            audioPlayer.prepareAsync();
            // When ready: stores the duration, shows the pause icon, starts playback and begins
            // the progress loop.
            audioPlayer.setOnPreparedListener(mediaPlayer -> {
                audioPrepared = true;
                audioDuration = audioPlayer.getDuration();
                audioControlImg.setImageResource(R.mipmap.icon_pause);
                audioPlayer.start();
                mainHandler.post(progressUpdater);
            });
            // At the end the loop is cancelled and the bar and icon return to their start;
            // audioPaused stays false, so the next click on the same url restarts the clip.
            audioPlayer.setOnCompletionListener(mediaPlayer -> {
                mainHandler.removeCallbacks(progressUpdater);
                if (audioProgressBar != null) {
                    audioProgressBar.setProgress(0);
                    audioControlImg.setImageResource(R.mipmap.icon_play);
                }
            });
        } catch (IOException e) {
            // A data source that cannot be opened is only logged and nothing plays.
            e.printStackTrace();
        }

    }

    /**
     * Play/pause icon and progress bar of the audio item currently bound; null while in video
     * mode.
     */
    private ImageView audioControlImg;
    private SeekBar audioProgressBar;

    /**
     * Main-thread handler so the progress loop can update views; onDestroy removes its pending
     * callback.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Writes progress as a percentage of audioDuration and reposts itself every 200 ms. For
     * example, at 45000 ms into a 180000 ms clip it sets 45000 * 100 / 180000 = 25. The loop stops
     * once the clip is unprepared, the bar is gone or the duration is not positive.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (audioPlayer != null && audioPrepared) {
                int currentPosition = audioPlayer.getCurrentPosition();
                // Float division means a zero duration does not throw; that result is discarded by
                // the duration check below.
                int progress = (int) (currentPosition * 100f / (float) audioDuration);

                if (audioProgressBar != null && audioDuration > 0) {
                    audioProgressBar.setProgress(progress);
                    mainHandler.postDelayed(this, 200);
                }
            }
        }
    };

    /**
     * Switches to video mode and plays url on the given surface. Leaving audio resets the audio
     * player and its bar; the url already playing is left alone; otherwise the previous video item
     * gets its thumbnail and play button back, the new controls are stored, any running video
     * stops, and the player is pointed at the new surface and url.
     */
    @Override
    public void bindPlayerViews(final String url, TXCloudVideoView tvideoView, ImageView vtThumbImg, ImageView playBtn, ImageView pauseBtn) {
        if (!isVideoMode) {

            if (audioPlayer != null) {
                audioPlayer.reset();
                mainHandler.removeCallbacks(progressUpdater);
                if (audioProgressBar != null && audioControlImg != null) {
                    audioProgressBar.setProgress(0);
                    audioControlImg.setImageResource(R.mipmap.icon_play);
                }
            }

        }
        // Audio references and flags are cleared before the same-url check, so entering video mode
        // drops them even when that check returns early.
        audioProgressBar = null;
        audioControlImg = null;
        audioPrepared = false;
        isVideoMode = true;
        // Tapping the video that is already playing does nothing, so it is not restarted.
        if (!TextUtils.isEmpty(playingUrl) && playingUrl.equals(url) && vodPlayer.isPlaying()) {
            return;
        }
        if (videoView != null) {
            videoView.setVisibility(View.INVISIBLE);
            videoThumbImg.setVisibility(View.VISIBLE);
            playBtnImg.setVisibility(View.VISIBLE);
            if (pauseBtnImg != null) {
                pauseBtnImg.setVisibility(View.INVISIBLE);
            }
        }
        videoView = tvideoView;
        videoThumbImg = vtThumbImg;
        playBtnImg = playBtn;
        pauseBtnImg = pauseBtn;

        if (vodPlayer.isPlaying()) vodPlayer.stopPlay(false);

        playingUrl = url;

        vodPlayer.setPlayerView(videoView);
        vodPlayer.startPlay(playingUrl);
    }

    @Override
    protected boolean isImmersionBlack() {
        return true;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_disclose_detail_activity;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Order matters here: the extras are read before anything uses discloseId, the header is
     * inflated before the adapter is attached, both players exist before any header control can
     * call them, and the loading state is shown before the detail and first comment page are
     * requested.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Goes through onBackPressed so the returnToHall relaunch also applies to the title bar
        // button.
        mTitleBar.setLeftClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            this.onBackPressed();
        });
        readIntentExtras();
        // Adding a clue needs a login; otherwise the login screen opens instead of the choice
        // sheet.
        mAddClue.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (LoginSession.getInstance().isLoggedIn()) {
                showAskDialog();
            } else {
                LoginActivityX.start(this);
            }
        });
        // Kept in a field so the scroll listener can read the visible range.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mSupRecyclerView.setLayoutManager(layoutManager);
        supAdapter = new DiscloseSupplementAdapter(this);

        supAdapter.setLoadMoreView(new TCLoadMoreAltView());
        // inflateHeader fills every header view field that bindDiscloseInfo writes to, so it must
        // run before the detail result arrives.
        supAdapter.addHeaderView(inflateHeader());
        // Reaching the list end calls onLoadMoreRequested.
        supAdapter.setOnLoadMoreListener(this, mSupRecyclerView);
        supAdapter.setOnItemChildClickListener(this);
        supAdapter.setOnItemClickListener(this);
        // On every scroll the visible range is recorded and playback whose item has left the
        // screen is stopped.
        mSupRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePos = layoutManager.findLastVisibleItemPosition();
                visibleCount = lastVisiblePos - firstVisiblePos + 1;
                stopVideoIfOutOfView();
                Log.d(TAG, "firstVisibleItem=" + firstVisiblePos + ",lastVisibleItem=" + lastVisiblePos);
            }
        });
        initVodPlayer();
        audioPlayer = new MediaPlayer();
        mSupRecyclerView.setAdapter(supAdapter);
        // Replaced by stateMain or stateError when the detail result reaches handleMessage.
        stateLoading();
        loadDetail();
        loadComments(true);
    }

    /**
     * Builds the shared video player with this activity as its event listener and autoplay off;
     * onResume repeats the same setup when the player is null.
     */
    private void initVodPlayer() {
        vodPlayer = new TXVodPlayer(this);
        vodPlayer.setRenderRotation(0);
        vodPlayer.setRenderMode(1);
        vodPlayer.setVodListener(this);
        TXVodPlayConfig config = new TXVodPlayConfig();
        vodPlayer.setConfig(config);
        vodPlayer.setAutoPlay(false);

    }

    @BindView(R.id.add_clue)
    View mAddClue;
    @BindView(R.id.share_img)
    ImageView shareImg;

    /**
     * Detail currently shown; null until the 272 result arrives, which is why several click paths
     * return early on null.
     */
    private DiscloseItem disclose;

    /**
     * Views inside the list header, found by inflateHeader rather than bound by ButterKnife.
     */
    private ImageView avatarImg;
    private ImageView genderImg;
    private TextView nicknameTv;
    private TextView identityTv;
    private TextView createTimeTv;
    private View followBtn;
    private View unfollowBtn;
    private TextView contentTv;
    private TextView extraTv;
    private ImageView singleImg;
    private View gridRow1;
    private View gridRow2;
    private View gridRow3;
    private ImageView gridImg1;
    private ImageView gridImg2;
    private ImageView gridImg3;
    private ImageView gridImg4;
    private ImageView gridImg5;
    private ImageView gridImg6;
    private ImageView gridImg7;
    private ImageView gridImg8;
    private ImageView gridImg9;
    private View verticalVideoLayout;

    private View horizontalVideoLayout;
    private TXCloudVideoView verticalVideoView;
    private ImageView verticalVideoCover;
    private ImageView verticalPlayBtn;
    private ImageView verticalPlayArea;
    private TXCloudVideoView horizontalVideoView;
    private ImageView horizontalVideoCover;
    private ImageView horizontalPlayBtn;
    private ImageView horizontalPlayArea;
    private View durationLayout;
    private ImageView audioPlayImg;
    private SeekBar audioSeekBar;
    private TextView durationTv;
    private View replyLayout;
    private TextView replyUserTv;
    private TextView replyTimeTv;
    private TextView replyContentTv;

    /**
     * Side of each square grid thumbnail: screen width minus 44 dp, split into three. For example,
     * a 1080 px wide screen at density 3 gives (1080 - 132) / 3 = 316 px.
     */
    private int thumbSize = (ScreenUtils.getScreenWidth(BaseApplication.getInstance()) - ScreenUtils.dp2px(44)) / 3;


    /**
     * Shared handler for the bottom bar. Favourite and like need a loaded detail and a login;
     * favourite calls delCollect or coolect depending on is_fav, and like sends one request tagged
     * 273 whose result toggles the state locally. The comment icon and count open the popup, and
     * the comment box needs a login.
     */
    @OnClick({R.id.tv_comment, R.id.iv_comment, R.id.tv_comment_num, R.id.iv_like, R.id.tv_like_num, R.id.iv_collect, R.id.iv_share})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_collect:
                if (disclose == null) return;
                if (LoginSession.getInstance().isLoggedIn()) {
                    // The loading shown here is hidden by the handleMessage branch for this
                    // request, on success or failure.
                    showLoading("处理中...");
                    CommonParam collParam = new CommonParam();
                    collParam.put("cid", disclose.id);
                    collParam.put("type", 303);
                    if (disclose.is_fav) {
                        mPresenter.delCollect(Message.obtain(this), collParam);
                    } else {
                        mPresenter.coolect(Message.obtain(this), collParam);
                    }
                } else {
                    LoginActivityX.start(this);
                }
                break;
            case R.id.iv_comment:
            case R.id.tv_comment_num:
                showCommentPopup();
                break;
            case R.id.iv_like:
            case R.id.tv_like_num:
                if (disclose == null) return;
                if (LoginSession.getInstance().isLoggedIn()) {
                    showLoading("处理中...");
                    CommonParam param = new CommonParam();
                    param.put("cid", disclose.id);
                    param.put("type", 11);
                    // The same request is used to like and to unlike; handleMessage decides which
                    // one happened from the current is_like.
                    Message message = Message.obtain(this);
                    message.arg1 = 273;
                    mPresenter.addLikeComment(message, param);
                } else {
                    LoginActivityX.start(this);
                }
                break;
            case R.id.tv_comment:
                if (LoginSession.getInstance().isLoggedIn()) {
                    showCommentDialog();
                } else {
                    LoginActivityX.start(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests the detail tagged 272; handleMessage binds it on success and shows the error state
     * otherwise. RefreshDiscloseClueEvent also calls this.
     */
    private void loadDetail() {
        CommonParam param = new CommonParam();
        param.put("id", discloseId);
        Message message = Message.obtain(this);
        message.arg1 = 272;
        mPresenter.getDiscloseDetail(message, param);
    }

    private LinearLayoutManager layoutManager;
    /**
     * Adapter positions from the layout manager; position 0 is the header, so data item i sits at
     * position i + 1, which is how stopVideoIfOutOfView turns positions into indices.
     */
    private int firstVisiblePos;
    private int lastVisiblePos;
    /**
     * Computed on each scroll but not read in this file.
     */
    private int visibleCount;

    // Stops the video or audio that is playing once its item has scrolled out of view
    private void stopVideoIfOutOfView() {
        if (supAdapter != null && (vodPlayer != null || audioPrepared)) {
            if (!TextUtils.isEmpty(playingUrl) && (vodPlayer.isPlaying() || audioPlayer.isPlaying())) {
                List<DiscloseItem> items = supAdapter.getData();
                if (items == null || items.isEmpty()) return;
                boolean inVideo = false;
                // The header at position 0 counts as holding the playing clip only if its first
                // attachment has a non-zero type and the same url.
                if (firstVisiblePos == 0 && disclose.attach != null && !disclose.attach.isEmpty()) {
                    if (disclose.attach.get(0).type > 0) {
                        if (playingUrl.equals(disclose.attach.get(0).url)) {
                            inVideo = true;
                        }
                    }
                }
                // Scans data items whose positions are on screen, shifting each by one for the
                // header. For example, positions 3 to 6 visible gives indices 2 to 5; with the
                // header visible, the scan starts at index 0.
                for (int i = firstVisiblePos <= 0 ? 0 : firstVisiblePos - 1; i <= lastVisiblePos - 1; i++) {
                    // Skips indices outside the loaded data.
                    if (i < 0 || i >= items.size()) continue;
                    DiscloseItem item = items.get(i);
                    if (item.attach != null && !item.attach.isEmpty()) {
                        if (playingUrl.equals(item.attach.get(0).url)) {

                            inVideo = true;
                            break;
                        }
                    }
                }
                // Nothing on screen holds the playing url, so the video item gets its thumbnail
                // back, video stops, and playing audio is reset rather than paused, so a later
                // click prepares it again.
                if (!inVideo) {
                    if (videoThumbImg != null) videoThumbImg.setVisibility(View.VISIBLE);
                    if (playBtnImg != null) playBtnImg.setVisibility(View.VISIBLE);
                    if (pauseBtnImg != null) pauseBtnImg.setVisibility(View.INVISIBLE);
                    if (videoView != null) videoView.setVisibility(View.INVISIBLE);
                    vodPlayer.stopPlay(false);
                    if (audioPlayer != null && audioPlayer.isPlaying()) {
                        audioPlayer.reset();
                        audioPrepared = false;
                        mainHandler.removeCallbacks(progressUpdater);
                        if (audioControlImg != null) audioControlImg.setImageResource(R.mipmap.icon_play);
                    }
                }
            }
        }
    }

    /**
     * Fills the header and bottom bar from disclose. The title bar action is added only when the
     * bar has none, since this also runs on each reload: a delete action when the logged-in user
     * is the author, a report action otherwise. It then binds avatar, gender, follow state, text,
     * counts, attachments, share and the like and favourite icons.
     */
    private void bindDiscloseInfo() {
        if (mTitleBar.getActionCount() <= 0) {
            if (LoginSession.getInstance().isLoggedIn()) {
                // The session user's id is a string and the author's id is turned into a string
                // for the comparison.
                if (disclose.user != null && LoginSession.getInstance().getUser().id.equals(String.valueOf(disclose.user.id))) {
                    TitleBar.TitleBarAction deleteAction = new TitleBar.TitleBarAction(R.mipmap.profile_delete) {
                        @Override
                        public void onAction(View view) {
                            showDeleteDialog();
                        }
                    };
                    mTitleBar.addAction(deleteAction);
                } else {
                    TitleBar.TitleBarAction reportAction = new TitleBar.TitleBarAction(R.mipmap.profile_report) {
                        @Override
                        public void onAction(View view) {
                            showReportDialog();
                        }
                    };
                    mTitleBar.addAction(reportAction);
                }
            } else {
                TitleBar.TitleBarAction reportAction = new TitleBar.TitleBarAction(R.mipmap.profile_report) {
                    @Override
                    public void onAction(View view) {
                        showReportDialog();
                    }
                };
                mTitleBar.addAction(reportAction);
            }
        }

        if (disclose.user != null) {
            // Avatar is cropped into a circle; tapping it opens the author's home page.
            Glide.with(BaseApp.getInstance()).load(disclose.user.image).apply(new RequestOptions().transforms(new CenterCrop(), new CircleCrop())).into(avatarImg);
            avatarImg.setOnClickListener(v -> {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                PersonalHomePageActivity.start(DiscloseDetailActivity.this, 2, disclose.user.id + "");
            });
            // Only "f" and "m" show an icon; any other value, null included, hides it while
            // keeping its space.
            if ("f".equals(disclose.user.gender)) {
                genderImg.setVisibility(View.VISIBLE);
                genderImg.setImageResource(R.mipmap.icon_gender_female);
            } else if ("m".equals(disclose.user.gender)) {
                genderImg.setVisibility(View.VISIBLE);
                genderImg.setImageResource(R.mipmap.icon_gender_male);

            } else genderImg.setVisibility(View.INVISIBLE);
            nicknameTv.setText(disclose.user.nickname);
            identityTv.setText(disclose.user.identity);
            if (disclose.user.follow == 1) {
                followBtn.setVisibility(View.GONE);
                unfollowBtn.setVisibility(View.VISIBLE);
            } else {
                followBtn.setVisibility(View.VISIBLE);
                unfollowBtn.setVisibility(View.GONE);
            }
            // Sends a follow request tagged 276; handleMessage swaps the follow and unfollow
            // buttons on success.
            followBtn.setOnClickListener(v -> {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (disclose == null) return;
                if (LoginSession.getInstance().isLoggedIn()) {
                    CommonParam param = new CommonParam();
                    param.put("f_uid", disclose.user.id);
                    Message message = Message.obtain(this);
                    message.arg1 = 276;
                    mPresenter.addAttention(message, param);
                    showLoading();
                } else {
                    LoginActivityX.start(this);
                }
            });
        }
        createTimeTv.setText(disclose.create_time);
        // With a topic tag the text starts with #title#, and only that prefix is clickable; for
        // example, a tag title "News" makes characters 0 to 6, "#News#", open the topic screen.
        if (disclose.tag != null) {
            String tag = "#" + disclose.tag.title + "#";
            String content = tag + disclose.content;
            SpannableString spanned = new SpannableString(content);
            ClickableSpan topicClicker = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    DiscloseTopicDetailActivity.start(contentTv.getContext(), disclose.tag.id);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Draws the tag in a fixed colour with no underline.
                    ds.setColor(0xff2e8cff);
                    ds.setUnderlineText(false);
                }
            };
            spanned.setSpan(topicClicker, 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentTv.setText(spanned);
            // LinkMovementMethod is what lets a TextView pass taps to its ClickableSpan.
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            contentTv.setText(disclose.content);
        }
        // The header count shows the raw number, with no 999+ cap.
        commentCountTv.setText(disclose.comment + "");

        // Counts of 1000 or more show as 999+; for example, 999 shows "999" and 1000 shows "999+".
        if (disclose.likes < 1000) {
            praiseNumTv.setText(disclose.likes + "");
        } else {
            praiseNumTv.setText("999+");
        }
        // Sends an unfollow request tagged 277; handleMessage swaps the buttons back on success.
        unfollowBtn.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            CommonParam param = new CommonParam();
            param.put("f_uid", disclose.user.id);
            Message message = Message.obtain(this);
            message.arg1 = 277;
            mPresenter.delAttention(message, param);
            showLoading();
        });
        bindAttachments();
        if (disclose.comment < 1000) {
            commentNumTv.setText(disclose.comment + "");
        } else {
            commentNumTv.setText("999+");
        }
        if (disclose.likes < 1000) {
            praiseNumTv.setText(disclose.likes + "");
        } else {
            praiseNumTv.setText("999+");
        }
        // This replaces the click listener ButterKnife put on shareImg, whose click() switch has
        // no iv_share case. An image attachment shares its url and a video shares its poster;
        // anything else falls back to AppConstants.accessTokenCache.
        shareImg.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (disclose == null) return;

            String imageUrl = "";

            if (disclose.attach != null && !disclose.attach.isEmpty()) {
                if (disclose.attach.get(0).type == 0) {
                    imageUrl = disclose.attach.get(0).url;
                } else if (disclose.attach.get(0).type == 1) {
                    imageUrl = disclose.attach.get(0).poster;
                }
            }
            if (TextUtils.isEmpty(imageUrl)) imageUrl = AppConstants.accessTokenCache;
            showShareDialog(disclose.content, imageUrl, disclose.content, disclose.share);
        });
        // Zero likes hides the number but keeps its space.
        if (disclose.likes == 0) {
            praiseNumTv.setVisibility(View.INVISIBLE);
        } else {
            praiseNumTv.setVisibility(View.VISIBLE);
        }
        // Only the liked and favourited states set an icon here; otherwise the icons are left as
        // they are.
        if (disclose.is_like) {
            praiseImg.setImageResource(R.mipmap.like_red);
        }
        if (disclose.is_fav) {
            collectImg.setImageResource(R.mipmap.icon_collect_red);
        }
    }

    /**
     * Confirmation dialog; confirm shows loading and sends the delete tagged 279, whose success
     * posts DeleteDiscloseEvent and closes the screen.
     */
    private void showDeleteDialog() {
        CommonTipsDialog dialog = new CommonTipsDialog(this);
        dialog.setContentGravity(Gravity.CENTER);
        dialog.setContentText("确认删除？");
        dialog.setCancelClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            dialog.dismiss();
        });
        dialog.setConfirmClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            this.showLoading();
            deleteDisclose();
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Bottom sheet offering three clue kinds; each choice opens AskDiscloseActivity for this
     * disclose with kind 0, 1 or 2, in the order image-and-text, video, audio.
     */
    private void showAskDialog() {
        Dialog askDialog = new Dialog(this, R.style.Dialog_Alpha);
        askDialog.setContentView(R.layout.dialog_share);
        askDialog.setCanceledOnTouchOutside(true);
        askDialog.getWindow().setGravity(Gravity.BOTTOM);
        askDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Window.getAttributes returns WindowManager.LayoutParams, so the cast holds; setting full
        // screen width makes the sheet span the bottom edge.
        ViewGroup.LayoutParams layoutParams = askDialog.getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        askDialog.getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);

        TextView tvReport = askDialog.findViewById(R.id.image_clue_tv);
        tvReport.setText("图文线索");
        TextView tvSave = askDialog.findViewById(R.id.video_clue_tv);
        tvSave.setText("视频线索");
        TextView tvAudioClue = askDialog.findViewById(R.id.audio_clue_tv);
        tvAudioClue.setText("音频线索");
        TextView tvCancel = askDialog.findViewById(R.id.tv_cancel);
        tvReport.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            askDialog.dismiss();

            AskDiscloseActivity.startForClue(this, true, discloseId, 0);
        });
        tvSave.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            askDialog.dismiss();


            AskDiscloseActivity.startForClue(this, true, discloseId, 1);
        });
        tvAudioClue.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            askDialog.dismiss();
            AskDiscloseActivity.startForClue(this, true, discloseId, 2);
        });

        tvCancel.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            askDialog.dismiss();
        });
        askDialog.show();
    }

    /**
     * Bottom sheet with report, block, share and cancel. Report opens ReportActivity with type 7
     * and this id; block sends blockUser tagged 278 for the author; the third entry builds the
     * same share content as the share icon.
     */
    private void showReportDialog() {
        Dialog reportDialog = new Dialog(this, R.style.Dialog_Alpha);
        reportDialog.setContentView(R.layout.dialog_report);
        reportDialog.setCanceledOnTouchOutside(true);
        reportDialog.getWindow().setGravity(Gravity.BOTTOM);
        reportDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ViewGroup.LayoutParams layoutParams = reportDialog.getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        reportDialog.getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);

        TextView tvReport = reportDialog.findViewById(R.id.tv_report);
        TextView tvShield = reportDialog.findViewById(R.id.tv_shield);
        TextView tvSave = reportDialog.findViewById(R.id.tv_save);
        TextView tvCancel = reportDialog.findViewById(R.id.tv_cancel);
        tvReport.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            ReportActivity.startReport(this, 7, String.valueOf(discloseId));
            reportDialog.dismiss();
        });
        tvShield.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);

            if (disclose != null) {
                Message message = Message.obtain(this);
                message.arg1 = 278;
                CommonParam param = new CommonParam();
                param.put("type", 1);
                param.put("uid_block", disclose.user.id);
                showLoading("处理中");
                mPresenter.blockUser(message, param);
            }
            reportDialog.dismiss();
        });
        tvSave.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);

            if (disclose == null) return;
            String imageUrl = "";

            if (disclose.attach != null && !disclose.attach.isEmpty()) {
                if (disclose.attach.get(0).type == 0) {
                    imageUrl = disclose.attach.get(0).url;
                } else if (disclose.attach.get(0).type == 1) {
                    imageUrl = disclose.attach.get(0).poster;
                }
            }
            if (TextUtils.isEmpty(imageUrl)) imageUrl = AppConstants.accessTokenCache;
            showShareDialog(disclose.content, imageUrl, disclose.content, disclose.share);
        });
        tvCancel.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            reportDialog.dismiss();
        });

        reportDialog.show();
    }

    /**
     * Comment count text inside the header.
     */
    private TextView commentCountTv;

    /**
     * First page of comments, kept so the popup opens without a new request; null until the first
     * comment result.
     */
    private CommentList commentList;
    /**
     * Created once by showCommentPopup and reused; several handleMessage branches check that it is
     * showing.
     */
    private CommentPopupWindow commentPopup;

    private CommentDialog commentDialog;

    /**
     * Popup row whose like is waiting for the 274 result.
     */
    private int pendingPosition;

    /**
     * If no comments have arrived yet, this click only requests them and shows nothing; a later
     * click opens the popup. The popup is reused, the window is dimmed to 0.6 while it shows and
     * restored to 1 on dismiss.
     */
    private void showCommentPopup() {
        if (commentList == null) {
            loadComments(true);
            return;
        }
        if (commentPopup == null) {
            commentPopup = new CommentPopupWindow(this);
        }
        commentPopup.setListener(this);
        commentPopup.setComments(commentList);
        commentPopup.showAtLocation(commentNumTv, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.6f);
        commentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Collects every attachment url once, so the full-screen viewer opens at position with the
     * whole list available.
     */
    private void bindImageClick(ImageView view, List<DiscloseAttach> attachList, final int position) {

        ArrayList<String> urlList = new ArrayList<>();
        for (DiscloseAttach attach : attachList) {
            urlList.add(attach.url);
        }
        view.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            BigImageViewActivity.launch(v.getContext(), urlList, position);
        });
    }

    /**
     * Lays out by the first attachment's type: type 0 as one large image or a grid, type 1 as a
     * vertical or horizontal poster that opens the full-screen player, type 2 as an audio duration
     * row. With no attachments nothing changes.
     */
    private void bindAttachments() {
        if (disclose.attach == null || disclose.attach.isEmpty()) return;
        if (disclose.attach.get(0).type == 0) {
            if (disclose.attach.size() == 1) {
                singleImg.setVisibility(View.VISIBLE);
                gridRow1.setVisibility(View.GONE);
                gridRow2.setVisibility(View.GONE);
                gridRow3.setVisibility(View.GONE);
                // A single image takes the height from ScreenUtils and 6 dp rounded corners.
                singleImg.getLayoutParams().height = ScreenUtils.getImageHeight(singleImg.getContext());
                Glide.with(singleImg).load(disclose.attach.get(0).url)
                        .apply(new RequestOptions().placeholder(R.color.load_default).transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6)))).into(singleImg);
                bindImageClick(singleImg, disclose.attach, 0);
            } else {
                // Two images share row 1; the two tiles get mirrored corner flags, and slot 3 is
                // hidden.
                if (disclose.attach.size() == 2) {
                    singleImg.setVisibility(View.GONE);
                    gridRow1.setVisibility(View.VISIBLE);
                    gridRow2.setVisibility(View.GONE);
                    gridRow3.setVisibility(View.GONE);
                    setSquareSize(gridImg1);

                    RoundedBitmapTransform cornerTransform1 = new RoundedBitmapTransform(gridImg1.getContext(), ScreenUtils.dp2px(6));
                    cornerTransform1.setSquareCorners(true, false, true, false);
                    Glide.with(gridImg1).load(disclose.attach.get(0).url)
                            .apply(new RequestOptions().placeholder(R.color.load_default).transforms(new CenterCrop(), cornerTransform1)).into(gridImg1);
                    bindImageClick(gridImg1, disclose.attach, 0);


                    setSquareSize(gridImg2);
                    RoundedBitmapTransform cornerTransform2 = new RoundedBitmapTransform(this, ScreenUtils.dp2px(6));
                    cornerTransform2.setSquareCorners(false, true, false, true);
                    Glide.with(gridImg2).load(disclose.attach.get(1).url)
                            .apply(new RequestOptions().placeholder(R.color.load_default).transforms(new CenterCrop(), cornerTransform2)).into(gridImg2);
                    bindImageClick(gridImg2, disclose.attach, 1);
                    gridImg3.setVisibility(View.GONE);
                } else if (disclose.attach.size() == 4) {
                    singleImg.setVisibility(View.GONE);
                    gridRow1.setVisibility(View.VISIBLE);
                    gridRow2.setVisibility(View.VISIBLE);
                    gridRow3.setVisibility(View.GONE);

                    setSquareSize(gridImg1);
                    RoundedBitmapTransform cornerTransform1 = new RoundedBitmapTransform(gridImg1.getContext(), ScreenUtils.dp2px(6));
                    cornerTransform1.setSquareCorners(true, false, true, false);
                    Glide.with(gridImg1).load(disclose.attach.get(0).url)
                            .apply(new RequestOptions().placeholder(R.color.load_default).transforms(new CenterCrop(), cornerTransform1)).into(gridImg1);
                    bindImageClick(gridImg1, disclose.attach, 0);

                    setSquareSize(gridImg2);
                    RoundedBitmapTransform cornerTransform2 = new RoundedBitmapTransform(gridImg2.getContext(), ScreenUtils.dp2px(6));
                    cornerTransform2.setSquareCorners(false, true, false, true);
                    Glide.with(gridImg2).load(disclose.attach.get(1).url)
                            .apply(new RequestOptions().placeholder(R.color.load_default).transforms(new CenterCrop(), cornerTransform2)).into(gridImg2);
                    bindImageClick(gridImg2, disclose.attach, 1);

                    setSquareSize(gridImg4);
                    RoundedBitmapTransform cornerTransform3 = new RoundedBitmapTransform(gridImg4.getContext(), ScreenUtils.dp2px(6));
                    cornerTransform3.setSquareCorners(true, false, true, false);
                    Glide.with(this).load(disclose.attach.get(2).url)
                            .apply(new RequestOptions().placeholder(R.color.load_default).transforms(new CenterCrop(), cornerTransform3)).into(gridImg4);
                    bindImageClick(gridImg4, disclose.attach, 2);

                    setSquareSize(gridImg5);

                    RoundedBitmapTransform cornerTransform4 = new RoundedBitmapTransform(this, ScreenUtils.dp2px(6));
                    cornerTransform4.setSquareCorners(false, true, false, true);
                    Glide.with(this).load(disclose.attach.get(3).url)
                            .apply(new RequestOptions().placeholder(R.color.load_default).transforms(new CenterCrop(), cornerTransform4)).into(gridImg5);
                    bindImageClick(gridImg5, disclose.attach, 3);
                    gridImg3.setVisibility(View.GONE);
                    gridImg6.setVisibility(View.GONE);

                } else {
                    singleImg.setVisibility(View.GONE);
                    if (disclose.attach.size() > 0) {
                        gridRow1.setVisibility(View.VISIBLE);
                        setSquareSize(gridImg1);
                        RoundedBitmapTransform cornerTransform1 = new RoundedBitmapTransform(this, ScreenUtils.dp2px(6));
                        cornerTransform1.setSquareCorners(true, false, true, false);
                        Glide.with(this).load(disclose.attach.get(0).url)
                                .apply(new RequestOptions().placeholder(R.color.load_default).transforms(new CenterCrop(), cornerTransform1)).into(gridImg1);
                        bindImageClick(gridImg1, disclose.attach, 0);
                    } else {
                        gridRow1.setVisibility(View.GONE);
                        gridRow2.setVisibility(View.GONE);
                        gridRow3.setVisibility(View.GONE);
                    }
                    if (disclose.attach.size() > 1) {
                        setSquareSize(gridImg2);
                        // Slot 2 is always a middle tile, so it gets a plain crop with no corner
                        // transform.
                        Glide.with(this).load(disclose.attach.get(1).url)
                                .apply(new RequestOptions().placeholder(R.color.load_default).transform(new CenterCrop())).into(gridImg2);
                        bindImageClick(gridImg2, disclose.attach, 1);
                    } else {
                        gridImg2.setVisibility(View.GONE);
                    }
                    if (disclose.attach.size() > 2) {
                        setSquareSize(gridImg3);
                        RoundedBitmapTransform cornerTransform3 = new RoundedBitmapTransform(this, ScreenUtils.dp2px(6));
                        cornerTransform3.setSquareCorners(false, true, false, true);
                        Glide.with(gridImg3).load(disclose.attach.get(2).url)
                                .apply(new RequestOptions().placeholder(R.color.load_default).transforms(new CenterCrop(), cornerTransform3)).into(gridImg3);
                        bindImageClick(gridImg3, disclose.attach, 2);
                    } else {
                        gridImg3.setVisibility(View.GONE);
                    }

                    if (disclose.attach.size() > 3) {
                        gridRow2.setVisibility(View.VISIBLE);
                        setSquareSize(gridImg4);
                        RoundedBitmapTransform cornerTransform4 = new RoundedBitmapTransform(this, ScreenUtils.dp2px(6));
                        cornerTransform4.setSquareCorners(true, false, true, false);
                        Glide.with(this).load(disclose.attach.get(3).url)
                                .apply(new RequestOptions().placeholder(R.color.load_default).transforms(new CenterCrop(), cornerTransform4)).into(gridImg4);
                        bindImageClick(gridImg4, disclose.attach, 3);
                    } else {
                        gridRow2.setVisibility(View.GONE);
                        gridRow3.setVisibility(View.GONE);
                    }

                    if (disclose.attach.size() > 4) {
                        setSquareSize(gridImg5);

                        // A middle slot that ends the set, five of five here or eight of eight
                        // below, gets the same corner flags as slots 3, 6 and 9; otherwise it is a
                        // plain crop.
                        if (disclose.attach.size() == 5) {
                            RoundedBitmapTransform cornerTransform5 = new RoundedBitmapTransform(this, ScreenUtils.dp2px(6));
                            cornerTransform5.setSquareCorners(false, true, false, true);
                            Glide.with(this).load(disclose.attach.get(4).url)
                                    .apply(new RequestOptions().placeholder(R.color.load_default).transforms(new CenterCrop(), cornerTransform5)).into(gridImg5);
                        } else {
                            Glide.with(this).load(disclose.attach.get(4).url)
                                    .apply(new RequestOptions().placeholder(R.color.load_default).transform(new CenterCrop())).into(gridImg5);
                        }

                        bindImageClick(gridImg5, disclose.attach, 4);
                    } else {
                        gridImg5.setVisibility(View.GONE);
                    }
                    if (disclose.attach.size() > 5) {
                        setSquareSize(gridImg6);
                        RoundedBitmapTransform cornerTransform6 = new RoundedBitmapTransform(this, ScreenUtils.dp2px(6));
                        cornerTransform6.setSquareCorners(false, true, false, true);
                        Glide.with(this).load(disclose.attach.get(5).url)
                                .apply(new RequestOptions().placeholder(R.color.load_default).transforms(new CenterCrop(), cornerTransform6)).into(gridImg6);
                        bindImageClick(gridImg6, disclose.attach, 5);
                    } else {
                        gridImg6.setVisibility(View.GONE);
                    }
                    if (disclose.attach.size() > 6) {
                        gridRow3.setVisibility(View.VISIBLE);
                        setSquareSize(gridImg7);
                        RoundedBitmapTransform cornerTransform7 = new RoundedBitmapTransform(this, ScreenUtils.dp2px(6));
                        // A lone seventh tile gets all four flags set; with more tiles after it,
                        // the same flags as slots 1 and 4.
                        if (disclose.attach.size() == 7) {
                            cornerTransform7.setSquareCorners(true, true, true, true);
                        } else {
                            cornerTransform7.setSquareCorners(true, false, true, false);
                        }
                        Glide.with(this).load(disclose.attach.get(6).url)
                                .apply(new RequestOptions().placeholder(R.color.load_default).transforms(new CenterCrop(), cornerTransform7)).into(gridImg7);
                        bindImageClick(gridImg7, disclose.attach, 6);
                    } else {
                        gridRow3.setVisibility(View.GONE);
                    }

                    if (disclose.attach.size() > 7) {
                        setSquareSize(gridImg8);
                        if (disclose.attach.size() == 8) {
                            RoundedBitmapTransform cornerTransform8 = new RoundedBitmapTransform(this, ScreenUtils.dp2px(6));
                            cornerTransform8.setSquareCorners(false, true, false, true);
                            Glide.with(this).load(disclose.attach.get(7).url)
                                    .apply(new RequestOptions().placeholder(R.color.load_default).transforms(new CenterCrop(), cornerTransform8)).into(gridImg8);
                        } else {
                            Glide.with(this).load(disclose.attach.get(7).url)
                                    .apply(new RequestOptions().placeholder(R.color.load_default).transform(new CenterCrop())).into(gridImg8);
                        }

                        bindImageClick(gridImg8, disclose.attach, 7);
                    } else {
                        gridImg8.setVisibility(View.GONE);
                    }

                    if (disclose.attach.size() > 8) {
                        setSquareSize(gridImg9);
                        RoundedBitmapTransform cornerTransform5 = new RoundedBitmapTransform(this, ScreenUtils.dp2px(6));
                        cornerTransform5.setSquareCorners(false, true, false, true);
                        Glide.with(this).load(disclose.attach.get(8).url)
                                .apply(new RequestOptions().transforms(new CenterCrop(), cornerTransform5)).into(gridImg9);
                        bindImageClick(gridImg9, disclose.attach, 8);
                    } else {
                        gridImg9.setVisibility(View.GONE);
                    }
                }
            }

        } else if (disclose.attach.get(0).type == 1) {
            DiscloseAttach item = disclose.attach.get(0);
            // Orientation 0 uses the vertical layout with the height from ScreenUtils; any other
            // value uses the horizontal layout.
            if (item.orientation == 0) {
                verticalVideoLayout.setVisibility(View.VISIBLE);
                horizontalVideoLayout.setVisibility(View.GONE);

                verticalVideoCover.getLayoutParams().height = ScreenUtils.getImageHeight(verticalVideoCover.getContext());
                Glide.with(this).load(item.poster)
                        .apply(new RequestOptions().placeholder(R.color.load_default)
                                .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6)))).into(verticalVideoCover);
                // The inline surface stays hidden; both the play button and the play area open
                // DisclosePlayVideoActivity instead of playing here, passing whether the video is
                // vertical.
                if (verticalVideoView != null) {
                    verticalVideoView.setVisibility(View.INVISIBLE);
                    verticalPlayBtn.setVisibility(View.VISIBLE);
                    verticalPlayBtn.setOnClickListener(v -> {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        DisclosePlayVideoActivity.start(DiscloseDetailActivity.this, item.url, item.orientation == 0);
                    });
                    verticalPlayArea.setOnClickListener(v -> {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        DisclosePlayVideoActivity.start(DiscloseDetailActivity.this, disclose.attach.get(0).url, disclose.attach.get(0).orientation == 0);
                    });
                }

            } else {
                verticalVideoLayout.setVisibility(View.GONE);
                horizontalVideoLayout.setVisibility(View.VISIBLE);
                Glide.with(this).load(item.poster)
                        .apply(new RequestOptions().placeholder(R.color.load_default)
                                .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6)))).into(horizontalVideoCover);
                if (horizontalVideoView != null) {
                    horizontalVideoView.setVisibility(View.INVISIBLE);
                    horizontalPlayBtn.setVisibility(View.VISIBLE);
                    horizontalPlayBtn.setOnClickListener(v -> {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        DisclosePlayVideoActivity.start(DiscloseDetailActivity.this, item.url, item.orientation == 0);
                    });
                    horizontalPlayArea.setOnClickListener(v -> {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        DisclosePlayVideoActivity.start(DiscloseDetailActivity.this, disclose.attach.get(0).url, disclose.attach.get(0).orientation == 0);
                    });
                }
            }
        } else if (disclose.attach.get(0).type == 2) {
            // The duration is formatted when it parses as an integer; otherwise the raw string is
            // shown. The play control is wired in inflateHeader.
            durationLayout.setVisibility(View.VISIBLE);
            try {
                int duration = Integer.valueOf(disclose.attach.get(0).duration);
                durationTv.setText(ContextUtils.formatDuration(duration));
            } catch (Exception ex) {
                durationTv.setText(disclose.attach.get(0).duration);
            }
        }
    }

    /**
     * Created once by showShareDialog and reused.
     */
    private ShareDialog shareDialog;

    /**
     * A refresh resets to page 1; otherwise the current commentPage is sent, which onLoadMore has
     * already advanced. Every request uses commentType and commentPageSize.
     */
    private void loadComments(boolean refresh) {
        CommonParam param = new CommonParam();
        param.put("cid", discloseId);
        if (refresh) {
            param.put("page", "1");
            commentPage = 1;
        } else {
            param.put("page", "" + commentPage);
        }
        param.put("type", "" + commentType);
        param.put("pcount", "" + commentPageSize);
        mPresenter.getCommentList(Message.obtain(this), param);
    }

    private DiscloseSupplementAdapter supAdapter;
    /**
     * Cursor for the next supplement page: the id of the last loaded item, or 0 when the list is
     * empty.
     */
    private int lastSupplementId = 0;

    private void deleteDisclose() {
        CommonParam param = new CommonParam();
        param.put("id", discloseId);
        Message message = Message.obtain(this);
        message.arg1 = 279;
        mPresenter.deleteDisclose(message, param);
    }

    /**
     * Asks for 8 supplements after lastSupplementId, tagged 275; an empty page ends load-more.
     */
    private void loadSupplements() {
        CommonParam param = new CommonParam();
        param.put("id", lastSupplementId);
        param.put("pcount", 8);
        Message message = Message.obtain(this);
        message.arg1 = 275;
        mPresenter.getSupplements(message, param);
    }


    /**
     * Shown when the detail carries no supplements.
     */
    private View supplementEmptyTip;

    /**
     * Inflates the list header once and keeps its views in fields; bindDiscloseInfo,
     * bindAttachments and the reply branch in handleMessage write into them later.
     */
    private View inflateHeader() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_disclose_supplement, null);
        supplementEmptyTip = headerView.findViewById(R.id.empty_tip_tv);
        avatarImg = headerView.findViewById(R.id.avatar_img);
        genderImg = headerView.findViewById(R.id.gender_img);
        nicknameTv = headerView.findViewById(R.id.nickname_tv);
        identityTv = headerView.findViewById(R.id.identity_tv);
        createTimeTv = headerView.findViewById(R.id.create_time_tv);
        followBtn = headerView.findViewById(R.id.follow_btn);
        unfollowBtn = headerView.findViewById(R.id.unfollow_btn);

        contentTv = headerView.findViewById(R.id.content_tv);
        commentCountTv = headerView.findViewById(R.id.comment_count_tv);
        extraTv = headerView.findViewById(R.id.extra_tv);

        singleImg = headerView.findViewById(R.id.single_img);
        gridRow1 = headerView.findViewById(R.id.grid_row_1);
        gridRow2 = headerView.findViewById(R.id.grid_row_2);
        gridRow3 = headerView.findViewById(R.id.grid_row_3);
        gridImg1 = headerView.findViewById(R.id.grid_1);
        gridImg2 = headerView.findViewById(R.id.grid_2);
        gridImg3 = headerView.findViewById(R.id.grid_3);
        gridImg4 = headerView.findViewById(R.id.grid_4);
        gridImg5 = headerView.findViewById(R.id.grid_5);
        gridImg6 = headerView.findViewById(R.id.grid_6);
        gridImg7 = headerView.findViewById(R.id.grid_7);
        gridImg8 = headerView.findViewById(R.id.grid_8);
        gridImg9 = headerView.findViewById(R.id.grid_9);

        verticalVideoLayout = headerView.findViewById(R.id.vertical_layout);
        verticalVideoView = headerView.findViewById(R.id.vertical_video_player);
        verticalVideoCover = headerView.findViewById(R.id.vertical_video_thumb);


        verticalPlayBtn = headerView.findViewById(R.id.vertical_play_btn);
        verticalPlayArea = headerView.findViewById(R.id.vertical_play_rl_area);

        horizontalVideoLayout = headerView.findViewById(R.id.horizontal_layout);
        horizontalVideoView = headerView.findViewById(R.id.horizontal_video_player);
        horizontalVideoCover = headerView.findViewById(R.id.horizontal_video_thumb);
        horizontalPlayBtn = headerView.findViewById(R.id.horizontal_play_btn);
        horizontalPlayArea = headerView.findViewById(R.id.horizontal_play_rl_area);

        durationLayout = headerView.findViewById(R.id.duration_layout);
        audioPlayImg = headerView.findViewById(R.id.iv_play_pause);
        audioSeekBar = headerView.findViewById(R.id.seek_progress);
        // The progress bar only shows progress and ignores touches
        audioSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        durationTv = headerView.findViewById(R.id.duration_tv);
        // Hands the first attachment's url, with this header's icon and bar, to bindSeekBar, which
        // toggles or starts it.
        audioPlayImg.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (disclose == null || disclose.attach.isEmpty()) return;
            bindSeekBar(disclose.attach.get(0).url, audioPlayImg, audioSeekBar);
        });

        replyLayout = headerView.findViewById(R.id.reply_layout);
        replyUserTv = headerView.findViewById(R.id.reply_user_tv);
        replyTimeTv = headerView.findViewById(R.id.reply_time_tv);
        replyContentTv = headerView.findViewById(R.id.reply_tv);

        return headerView;

    }

    /**
     * Uses the last loaded supplement as cursor; for example, a list ending with id 57 asks for
     * the page after 57.
     */
    @Override
    public void onLoadMoreRequested() {
        List<DiscloseItem> items = supAdapter.getData();
        if (items != null && !items.isEmpty()) {
            lastSupplementId = items.get(items.size() - 1).id;
        } else {
            lastSupplementId = 0;
        }
        loadSupplements();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DiscloseItem item = supAdapter.getItem(position);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Makes the tile a thumbSize square.
     */
    private void setSquareSize(ImageView img) {
        ViewGroup.LayoutParams lp = img.getLayoutParams();
        lp.width = lp.height = thumbSize;
        img.setLayoutParams(lp);
    }

    @Override
    public DisclosePresenter obtainPresenter() {
        return new DisclosePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Records the background state first so onPlayEvent can pause again. In video mode the surface
     * and player pause; in audio mode a playing clip pauses and is flagged for resume. A clip the
     * user paused is not flagged, so it stays paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        pausedInBackground = true;
        if (isVideoMode) {
            if (videoView != null)
                videoView.onPause();
            if (vodPlayer != null) vodPlayer.pause();
        } else if (audioPlayer.isPlaying()) {
            audioPlayer.pause();
            resumeAudioPending = true;
        }
    }

    /**
     * Runs the pending post-share reload first. A null player is rebuilt with the initVodPlayer
     * settings; otherwise the active mode resumes, video only when a surface is bound and audio
     * only if onPause paused it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needRefreshOnResume) {
            needRefreshOnResume = false;
            reloadAfterShare();
        }
        pausedInBackground = false;
        if (vodPlayer == null) {
            vodPlayer = new TXVodPlayer(this);
            vodPlayer.setRenderRotation(0);
            vodPlayer.setRenderMode(1);
            vodPlayer.setVodListener(this);
            TXVodPlayConfig config = new TXVodPlayConfig();
            vodPlayer.setConfig(config);
            vodPlayer.setAutoPlay(false);
        } else {
            if (isVideoMode) {
                if (videoView != null)
                    videoView.onResume();
                if (vodPlayer != null && videoView != null) vodPlayer.resume();

            } else {
                if (resumeAudioPending) {
                    audioPlayer.start();
                    resumeAudioPending = false;
                }
            }
        }
    }

    /**
     * Comment type sent with every comment request, dialog and submission.
     */
    private int commentType = 11;
    /**
     * Page last requested; page 1 replaces commentList and later pages are appended to an open
     * popup.
     */
    private int commentPage = 1;
    private int commentPageSize = 20;

    /**
     * 评论点赞
     */
    @Override
    public void onLikeClicked(int position, int commentId) {
        // Keeps the popup row so the 274 result can toggle its like; on failure handleMessage only
        // hides the loading.
        showLoading();
        pendingPosition = position;
        CommonParam param = new CommonParam();
        param.put("cid", commentId);
        param.put("type", 3);
        Message message = Message.obtain(this);
        message.arg1 = 274;
        mPresenter.addLikeComment(message, param);
    }

    @Override
    public void onCommentClick(Comment comment) {
        // When logged out, the login screen opens with a listener whose onLogout callback shows
        // the reply dialog.
        if (LoginSession.getInstance().isLoggedIn()) {
            showReplyDialog(comment);
        } else {
            LoginActivityX.startWithListener(this, new LoginSession.LogoutListener() {
                @Override
                public void onLogout(Context context) {
                    showReplyDialog(comment);
                }
            });
        }

    }

    @Override
    public void onLoadMore() {
        // Advances the page before requesting so loadComments sends the new number.
        commentPage++;
        loadComments(false);
    }

    protected void showCommentDialog() {
        if (disclose == null) return;
        if (commentDialog == null) {
            commentDialog = CommentDialog.create(this);
        }
        // Reply id -1 marks a top-level comment; onSubmit leaves replyId out for it. Returns early
        // until the detail is loaded, since the author id comes from it.
        commentDialog.resetReplyTarget(discloseId, -1L, commentType, disclose.user.id);
        commentDialog.setCommentListener(this);
        commentDialog.show();
    }

    protected void showReplyDialog(Comment comment) {
        if (commentDialog == null) {
            commentDialog = CommentDialog.create(this);
        }
        // Targets the given comment by id and shows its author's name.
        commentDialog.replyToUserWithName(discloseId, comment.id, comment.user.name, commentType, disclose.user.id);
        commentDialog.setCommentListener(this);
        commentDialog.show();
    }

    @Override
    public void onSendClicked() {
        // The popup's send action opens the same box as the bottom bar.
        showCommentDialog();
    }

    @Override
    public void onSubmit(String content, long replyId) {
        // Posts a comment on this disclose with the author's id; replyId is sent only when it is
        // not -1. On success handleMessage shows the server message or a default tip and reloads
        // page 1.
        CommonParam param = new CommonParam();
        param.put("cid", "" + discloseId);
        param.put("content", "" + content);
        if (replyId != -1) {
            param.put("replyId", "" + replyId);
        }
        param.put("type", commentType);
        param.put("create_uid", disclose.user.id);
        mPresenter.sendComment(Message.obtain(this), param);
    }

    /**
     * Changes the alpha of the whole activity window, used to dim it behind the comment popup.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams windowAttrs = getWindow().getAttributes();
        windowAttrs.alpha = alpha;
        getWindow().setAttributes(windowAttrs);
    }

    /**
     * Set when a platform share model is built or a SharePosterEvent arrives; onResume clears it
     * and calls reloadAfterShare.
     */
    private boolean needRefreshOnResume;

    /**
     * Derives the title and description from content and desc, treating a single space like an
     * empty string. For example, empty desc with content "Hello" gives "Hello" for both; desc "D"
     * with content "C" gives title C and description D; desc "D" with empty or single-space
     * content gives "D" for both.
     */
    protected void showShareDialog(String content, String imageUrl, String desc, final String shareUrl) {
        if (shareDialog == null) {
            shareDialog = ShareDialog.create(this);
        }
        String title;
        String description;
        if (!" ".equalsIgnoreCase(desc) && !TextUtils.isEmpty(desc) || TextUtils.isEmpty(content)) {
            if (TextUtils.isEmpty(desc) || !" ".equalsIgnoreCase(content) && !TextUtils.isEmpty(content)) {
                title = content;
                description = desc;
            } else {
                description = desc;
                title = description;
            }
        } else {
            description = content;
            title = description;
        }
        final String finalTitle = title;
        final String finalDescription = description;
        // The dialog reports the chosen target; each choice builds a new ShareHelper whose
        // provider builds the model for that target.
        shareDialog.setShareListener(new TextResultCallback() {
            @Override
            public void onResult(String shareTo) {
                shareDialog.dismiss();
                ShareHelper shareHelper = new ShareHelper(DiscloseDetailActivity.this);
                shareHelper.setContentProvider(new IShareContentProvider() {
                    @Override
                    public ShareModel getWeChatShareModel() {
                        needRefreshOnResume = true;
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(finalTitle);
                        if (!TextUtils.isEmpty(finalDescription))
                            shareModel.setDescription(finalDescription.substring(0, Math.min(finalDescription.length(), 140)));
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(imageUrl);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getWeiboShareModel() {
                        needRefreshOnResume = true;
                        ShareModel shareModel = new ShareModel();
                        // The text joins the description and the url with no separator between
                        // them.
                        shareModel.setText(finalDescription + shareUrl);
                        shareModel.setTitle(finalTitle);
                        if (!TextUtils.isEmpty(finalDescription))
                            shareModel.setDescription(finalDescription.substring(0, Math.min(finalDescription.length(), 140)));
                        shareModel.setImageUri(imageUrl);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getQQShareModel() {
                        needRefreshOnResume = true;
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(finalTitle);
                        if (!TextUtils.isEmpty(finalDescription))
                            shareModel.setDescription(finalDescription.substring(0, Math.min(finalDescription.length(), 140)));
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(imageUrl);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getQzoneShareModel() {
                        needRefreshOnResume = true;
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(finalTitle);
                        if (!TextUtils.isEmpty(finalDescription))
                            shareModel.setDescription(finalDescription.substring(0, Math.min(finalDescription.length(), 140)));
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(imageUrl);
                        return shareModel;
                    }

                    // The poster model carries no description and, unlike the platform models,
                    // does not set needRefreshOnResume.
                    @Override
                    public ShareModel generatePoster() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(finalTitle);
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(imageUrl);
                        return shareModel;
                    }

                    @Override
                    public String copy() {
                        return shareUrl;
                    }
                });
                shareHelper.share(shareTo);

            }
        });
        shareDialog.show();
    }

    private void reloadAfterShare() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The progress loop is removed first so it cannot run against the player released below.
        mainHandler.removeCallbacks(progressUpdater);
        if (vodPlayer != null) vodPlayer.stopPlay(true);
        if (videoView != null) videoView.onDestroy();
        if (audioPlayer != null) {
            // Set to null after release so the null checks elsewhere skip it.
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The hall screen is launched before the usual finish.
        if (returnToHall) {
            DiscloseActivity.launchClearTop(this);
        }
        super.onBackPressed();
    }

    /**
     * For what 1001 each arg1 updates state and views; for any other what, the code only hides the
     * loading for tagged actions or, for 272, shows the error state. Tags 272 to 280 are those set
     * by the requests in this file.
     */
    @Override
    public void handleMessage(Message message) {
        if (1001 == message.what) {
            int arg = message.arg1;
            // Binds the detail, replaces the supplement list with the one embedded in it, and
            // toggles the empty tip and the reply block.
            if (272 == arg) {
                stateMain();
                ResponseBase<DiscloseDetailInfo> responseBase = (ResponseBase<DiscloseDetailInfo>) message.obj;
                disclose = responseBase.data.detail;
                bindDiscloseInfo();
                // setNewData replaces the list, so the first load-more uses the last of these
                // supplements as cursor.
                supAdapter.setNewData(responseBase.data.detail.supplements);
                if (responseBase.data.detail.supplements == null || responseBase.data.detail.supplements.isEmpty()) {
                    supplementEmptyTip.setVisibility(View.VISIBLE);
                } else {
                    supplementEmptyTip.setVisibility(View.GONE);
                }
                if (disclose.reply != null && !TextUtils.isEmpty(disclose.reply.content)) {
                    replyLayout.setVisibility(View.VISIBLE);
                    if (disclose.reply.user != null) {
                        replyUserTv.setText(disclose.reply.user.name);
                    }
                    replyTimeTv.setText(disclose.reply.time);
                    replyContentTv.setText(disclose.reply.content);
                } else {
                    replyLayout.setVisibility(View.GONE);
                }
            } else if (275 == arg) {
                // An empty or missing page ends load-more; otherwise it is appended and load-more
                // is re-armed.
                ResponseBase<List<DiscloseItem>> responseBase = (ResponseBase<List<DiscloseItem>>) message.obj;
                List<DiscloseItem> list = responseBase.data;
                if (list == null || list.isEmpty()) {
                    supAdapter.loadMoreEnd();
                    return;
                }
                supAdapter.addData(list);
                supAdapter.loadMoreComplete();
            } else if (273 == arg) {
                hideLoading();
                if (disclose.is_like) {
                    praiseImg.setImageResource(R.mipmap.like_gray);
                    shortToast("已取消点赞");
                    disclose.is_like = false;
                    disclose.likes--;
                    if (disclose.likes < 1000) {
                        praiseNumTv.setText(disclose.likes + "");
                    } else {
                        praiseNumTv.setText("999+");
                    }
                } else {
                    praiseImg.setImageResource(R.mipmap.like_red);
                    shortToast("点赞成功");
                    TrackEvents.trackTaskFinish("点赞", 2);
                    disclose.is_like = true;
                    disclose.likes++;
                    if (disclose.likes < 1000) {
                        praiseNumTv.setText(disclose.likes + "");
                    } else {
                        praiseNumTv.setText("999+");
                    }
                }
                if (disclose.likes == 0) {
                    praiseNumTv.setVisibility(View.INVISIBLE);
                } else {
                    praiseNumTv.setVisibility(View.VISIBLE);
                }
            } else if (1 == arg) {
                hideLoading();
                collectImg.setImageResource(R.mipmap.icon_collect_red);
                shortToast("收藏成功");
                disclose.is_fav = true;
            } else if (2 == arg) {
                hideLoading();
                collectImg.setImageResource(R.mipmap.icon_collect_gray);
                shortToast("已取消收藏");
                disclose.is_fav = false;
            } else if (12 == arg) {
                // Always updates the bottom count. Page 1 replaces commentList and refreshes an
                // open popup; later pages are appended to an open popup and update commentList's
                // total.
                CommentList list = (CommentList) message.obj;
                if (list.total == 0) commentNumTv.setVisibility(View.INVISIBLE);
                else commentNumTv.setVisibility(View.VISIBLE);
                if (list.total < 1000) commentNumTv.setText("" + list.total);
                else commentNumTv.setText("999+");
                if (commentPage == 1) {
                    commentList = list;
                }
                if (commentPopup != null && commentPopup.isShowing() && commentPage == 1) {
                    commentPopup.setComments(commentList);
                } else if (commentPopup != null && commentPopup.isShowing()) {
                    commentList.total = list.total;
                    commentPopup.appendComments(list);
                }
            } else if (274 == arg) {
                hideLoading();
                // Toggles the like on the row stored by onLikeClicked.
                commentPopup.toggleLike(pendingPosition);
            } else if (3 == arg) {
                //评论成功
                CommentResult commentResult = (CommentResult) message.obj;
                // Falls back to a string resource when the server sends no message, then reloads
                // page 1 so the new comment shows.
                if (TextUtils.isEmpty(commentResult.msg)) {
                    commentResult.msg = getString(R.string.disclose_comment_tips);
                }
                shortToast(commentResult.msg);
                loadComments(true);
            } else if (276 == arg) {
                // Follow state is updated locally so the buttons match without reloading the
                // detail.
                hideLoading();
                shortToast("关注成功");
                if (disclose != null) {
                    disclose.user.follow = 1;
                    followBtn.setVisibility(View.GONE);
                    unfollowBtn.setVisibility(View.VISIBLE);
                }
            } else if (277 == arg) {
                hideLoading();
                shortToast("已取消关注");
                if (disclose != null) {
                    disclose.user.follow = 0;
                    followBtn.setVisibility(View.VISIBLE);
                    unfollowBtn.setVisibility(View.GONE);
                }
            } else if (278 == arg) {
                // After blocking, posts RefreshDiscloseEvent, relaunches the hall if asked, and
                // closes.
                hideLoading();
                shortToast("屏蔽成功");

                EventBusManager.getInstance().post(new RefreshDiscloseEvent());
                if (returnToHall) {
                    DiscloseActivity.launchClearTop(this);
                }
                this.finish();

            } else if (279 == arg) {
                // After deleting, posts DeleteDiscloseEvent with this id, relaunches the hall if
                // asked, and closes.
                hideLoading();
                shortToast("删除成功");
                EventBusManager.getInstance().post(new DeleteDiscloseEvent(discloseId));

                if (returnToHall) {
                    DiscloseActivity.launchClearTop(this);
                }
                this.finish();
            } else if (280 == arg) {
                // Shows error_msg only when it has more than whitespace.
                ResponseBase responseBase = (ResponseBase) message.obj;
                if (responseBase != null && !TextUtils.isEmpty(responseBase.error_msg) && !TextUtils.isEmpty(responseBase.error_msg.trim())) {
                    shortToast(responseBase.error_msg);
                }

            }
        } else {
            // Only tagged actions and the detail load are handled on this path; other results are
            // ignored.
            int arg = message.arg1;
            if (276 == arg) {
                hideLoading();
            } else if (277 == arg) {
                hideLoading();
            } else if (273 == arg) {
                hideLoading();
            } else if (274 == arg) {
                hideLoading();
            } else if (1 == arg) {
                hideLoading();
            } else if (2 == arg) {
                hideLoading();
            } else if (272 == arg) {
                stateError();
            } else if (279 == arg) {
                hideLoading();
            }
        }
    }

    @Subscriber
    public void onEvent(RefreshDiscloseClueEvent event) {
        // Reloads the detail; bindDiscloseInfo runs again, but the title bar action is not added
        // twice.
        loadDetail();
    }

    @Subscriber
    public void onEvent(SharePosterEvent event) {
        // Defers the reload to the next onResume.
        needRefreshOnResume = true;
    }

    @Override
    public void showMessage(String message) {

    }
}
