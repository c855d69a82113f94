/*
 * Shows one video or album, fetched by id through the presenter, and plays it with a TXVodPlayer
 * in a TXCloudVideoView, or with a UVMediaPlayer in its own container for VR content. Results come
 * back through handleMessage: arg1 11 carries the detail, which starts startPlayback, the title
 * area and the episode list; 1 appends album pages; 41 fills definitions; 42 shows a toast. Events
 * from both players go into onPlayEvent, which drives the loading indicator, the seek bar, moving
 * on to the next episode, and error tips. While ll_dlnaing is visible, casting through
 * DlnaViewModel takes over the controls. Fullscreen parks the player, VR container and ad layout
 * in the VideoPlayer singleton, and onResume takes them back.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.detail;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonEditorParam;
import com.nordetra.fsapplication.base.ktui.TypeEnum;
import com.nordetra.fsapplication.common.VideoPlayer;
import com.nordetra.fsapplication.event.RewardEvent;
import com.nordetra.fsapplication.mvp.RecommendItem;
import com.nordetra.fsapplication.mvp.entity.AdvEntity;
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity;
import com.nordetra.fsapplication.mvp.entity.SelectorEntity;
import com.nordetra.fsapplication.mvp.modle.detail.VideosDetail;
import com.nordetra.fsapplication.mvp.modle.ydcb.VideoDetail;
import com.nordetra.fsapplication.mvp.modle.ydcb.VideoInfo;
import com.nordetra.fsapplication.mvp.presenter.ChannelCommonPresenter;
import com.nordetra.fsapplication.mvp.presenter.YDCBPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.FullScreenPlayerActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.NetworkChangeReceiver;
import com.nordetra.fsapplication.mvp.ui.adapter.feed.HomeCardAdapter3;
import com.nordetra.fsapplication.mvp.ui.adapter.feed2.HomeMultiAdapter;
import com.nordetra.fsapplication.mvp.ui.dialog.HomeCardPopup;
import com.nordetra.fsapplication.mvp.ui.dialog.VideoSelectorDialog;
import com.nordetra.fsapplication.mvp.viewmodel.DlnaViewModel;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.UiHelper;
import com.nordetra.fsapplication.widget.AnnotationDialog;
import com.nordetra.fsapplication.widget.CheckAbleImageView;
import com.nordetra.fsapplication.widget.GestureTopFrameLayout;
import com.nordetra.fsapplication.widget.VideoAdLayout;
import com.nordetra.fsapplication.widget.dialog.TipsTouchDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.utovr.player.UVEventListener;
import com.utovr.player.UVInfoListener;
import com.utovr.player.UVMediaPlayer;
import com.utovr.player.UVMediaType;
import com.utovr.player.UVPlayerCallBack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.utils.NetworkUtils;
import me.jessyan.art.utils.SharedPrefsHelper;
import me.jessyan.art.mvp.Message;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.Subscriber;

/**
 * ITXVodPlayListener receives TXVodPlayer events, SensorEventListener receives accelerometer
 * readings that can trigger rotation, and UVPlayerCallBack lets the VR player call back into
 * createEnv and updateProgress.
 */
public class VideoDetailActivity extends BaseActivity<YDCBPresenter> implements ITXVodPlayListener
        , SensorEventListener, UVPlayerCallBack {
    /**
     * Read from the "cardId" extra. readIntentExtras closes the screen for values of 0 or less.
     * requestDetail sends it as "id" for albums and as "cid" otherwise.
     */
    private long cardId;
    private VideoDetail videoDetail;
    /**
     * The item now playing. Its video is the playback URL and its definition list fills the
     * definition selector. The error report uses its vid or contentid.
     */
    private RecommendItem currentItem;
    private String videoUrl = "";
    /**
     * One card per entry of videoDetail.video, in the same order. onVideoListClick uses a card's
     * index straight into videoDetail.video, so both lists must grow together, as handleMessage
     * case 1 does.
     */
    private List<HomeCardEntity> videoCards;
    private List<HomeCardEntity> itemCards;
    private HomeCardPopup popup;
    private VideoSelectorDialog selectorDialog;
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.coverImg)
    ImageView coverImg;
    @BindView(R.id.playerHeadLayout)
    ViewGroup playerHeadLayout;
    @BindView(R.id.rlParent)
    ViewGroup rlParent;
    /**
     * Set before the cast moves to the next episode or is shown as ended. The next
     * onPlayStateChanged(false) from the cast module is then swallowed once and clears the flag,
     * so the UI stays on the cast view.
     */
    private boolean autoSwitching = false;   // 是否是连续播放或者拖动导致的自动播放

    /**
     * Created only for VR details, in startPlayback, or handed back by VideoPlayer in onResume.
     */
    private UVMediaPlayer vrPlayer = null;
    /**
     * A new instance is created for each non-VR detail in startPlayback; any earlier one is
     * stopped first.
     */
    private TXVodPlayer vodPlayer;

    private DlnaViewModel viewModel; // 投影模块

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void createEnv() {
        // Returns early while the controls are hidden. A callback registered on VideoPlayer takes
        // precedence, so this screen does not set up its own VR player while that callback is
        // present.
        if (!VideoPlayer.getInstance().isControlsVisible()) return;
        if (VideoPlayer.getInstance().getUvCallback() != null) {
            VideoPlayer.getInstance().getUvCallback().createEnv();
            return;
        }
        if (vrPlayer == null) {
            return;
        }
        // Any exception from initialising the VR player or setting its source is swallowed, and
        // the screen carries on with whatever state the player reached.
        try {
            if (!vrPlayer.isInited())
                vrPlayer.initPlayer();
            if (VideoPlayer.getInstance().isControlsVisible()){
                // A tool-visibility change from the VR player is treated as a tap on mVideoView,
                // which toggles the controls. beFastClick filters out rapid repeats.
                vrPlayer.setToolVisibleListener(visible -> {
                    if (beFastClick()) return;
                    mVideoView.performClick();
                });
                vrPlayer.setListener(getEventListener());
                vrPlayer.setInfoListener(getInfoListener());
                vrPlayer.setSource(UVMediaType.UVMEDIA_TYPE_MP4, videoUrl);
            }
        } catch (Exception ex) {}
    }

    @Override
    public void updateProgress(long progress) {
        if (VideoPlayer.getInstance().getUvCallback() != null) {
            VideoPlayer.getInstance().getUvCallback().updateProgress(progress);
            return;
        }
        // While the user drags the seek bar, updates are skipped so the thumb is not pulled back
        // under the finger. The callback may arrive off the main thread, hence the post below.
        if (seeking) return;
        // 切换到主线程更新界面
        playCurrentPosition.post(() -> {
            playCurrentPosition.setText(UiHelper.formatTime((int) (progress / 1000)));
            // The value is used as milliseconds, matching the seek bar maximum that onPlayEvent
            // sets from the duration in ms.
            mSeekBar.setProgress((int) progress);
        });
    }

    @Override
    public boolean useFragment() {
        return true;
    }

    private UVEventListener playerEventListener;

    /**
     * Created once and reused by createEnv and onResume. It translates VR player states into
     * TXLiveConstants event codes so onPlayEvent serves both players: 5 becomes PLAY_END, 3
     * becomes PLAY_LOADING, and 4 becomes LOADING_END plus a progress event. An error is sent as
     * event -1, which reaches the negative-event branch of onPlayEvent.
     */
    private UVEventListener getEventListener() {
        if (playerEventListener == null) {
            playerEventListener = new UVEventListener() {
                @Override
                public void onError(Exception error, int errorcode) {
                    onPlayEvent(null, -1, null);

                }

                @Override
                public void onVideoSizeChanged(int width, int height) {

                }

                @Override
                public void onStateChanged(int playbackState) {
                    Log.e("utovr", "+++++++ playbackState:" + playbackState);
                    if (vrPlayer == null) return;
                    switch (playbackState) {

                        case 5: { // 播放结束
                            onPlayEvent(null, TXLiveConstants.PLAY_EVT_PLAY_END, null);
                        }
                        break;

                        case 3: { // 缓冲中
                            if (vrPlayer != null)
                                onPlayEvent(null, TXLiveConstants.PLAY_EVT_PLAY_LOADING, null);
                        }
                        break;
                        case 4: { // 准备就绪
                            onPlayEvent(null, TXLiveConstants.PLAY_EVT_VOD_LOADING_END, null);
                            // This progress event carries position and duration. On the first one
                            // after a source change, durationPending is still true, so onPlayEvent
                            // uses it to set the seek bar maximum and the duration label.
                            Bundle bundle = new Bundle();
                            bundle.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, (int) vrPlayer.getCurrentPosition());
                            bundle.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, (int) vrPlayer.getDuration());
                            onPlayEvent(null, TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, bundle);

                        }
                        break;
                    }
                }
            };
        }
        return playerEventListener;
    }

    /**
     * Resets selectedIndex to 0 and marks the definition whose mp4 equals the current item's URL.
     * In collection mode it fills the horizontal episode list with the first card selected; for
     * example, an album of 5 videos gives 5 cards with card 0 selected. The first call builds the
     * adapter and click listener; later calls replace the list contents in place.
     */
    private void updateDetailViews(VideoDetail detail) {
        selectedIndex = 0;
        if (currentItem == null) {
            currentItem = videoDetail.extend;
        }
        if (currentItem != null && UiHelper.isNotEmpty(currentItem.definition)) {
            for (SelectorEntity item : currentItem.definition) {
                item.setSelected(TextUtils.equals(item.getMp4(), currentItem.video));
                // Only the definition matching the playing URL updates the resolution icon. With
                // no definitions at all, both definition controls are hidden.
                if (item.getSelected()) {
                    item.notifyViewStatus(img_resolution);
                }
            }
        } else {
            img_resolution.setVisibility(View.GONE);
            tv_fun_definition.setVisibility(View.GONE);
        }
        if (collectionMode && detail.video != null && detail.video.size() > 0) {//合集视频
            tv_video_title.setVisibility(View.VISIBLE);
            rc_video_list.setVisibility(View.VISIBLE);
            if (videoListAdapter == null) {
                videoCards = VideosDetail.getCardArrary(detail.video);
                videoCards.get(selectedIndex).setSelected(true);
                videoListAdapter = new HomeCardAdapter3(this, videoCards);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                rc_video_list.setLayoutManager(layoutManager);
                rc_video_list.setAdapter(videoListAdapter);
                if (selectedIndex > 2){
                    rc_video_list.scrollToPosition(selectedIndex);
                }
                videoListAdapter.setOnItemClickListener(this::onVideoListClick);
            } else {
                videoCards.clear();
                videoCards.addAll(VideosDetail.getCardArrary(detail.video));
                videoCards.get(0).setSelected(true);
                videoListAdapter.notifyDataSetChanged();
            }
        } else {
            tv_video_title.setVisibility(View.GONE);
            rc_video_list.setVisibility(View.GONE);
        }
        // The highlight list and the recommendation list are hidden on every update, whatever the
        // detail holds.
        tv_item_title.setVisibility(View.GONE);
        rc_item_list.setVisibility(View.GONE);
        recycleRecomm.setVisibility(View.GONE);
    }

    private long lastRotateTime = 0;

    /**
     * Type "2" is laid out as a tall video: height fullHeight, 48dp side padding, black
     * background, light status bar text, and the app-bar offset listener attached so collapsing
     * shrinks rlParent. Any other type gets calcVideoHeight, no padding, a white background, and
     * the listener removed. With rememberOrientation, portrait is recorded for the fullscreen
     * transition and the minimum height is updated.
     */
    private void applyVideoLayout(String type, Boolean rememberOrientation) {
        Boolean changePort = TextUtils.equals(type, "2");
        if (rememberOrientation)
            portrait = changePort;
        int min = changePort ? fullHeight : calcVideoHeight(type, rememberOrientation);
        fl_parent.getLayoutParams().height = min;
        int padding = 0;
        if (changePort) {
            padding = 48;
            padding = ScreenUtils.dp2px(padding);
        }
        mVideoView.setPadding(padding, 0, padding, 0);
        fl_parent.requestLayout();
        rlParent.getLayoutParams().height = min;
        rlParent.requestLayout();

        fl_parent.setBackgroundColor(getResources().getColor(changePort ? R.color.black
                : com.luck.picture.lib.R.color.white));
        mImmersionBar.statusBarDarkFont(!changePort);
        mImmersionBar.fitsSystemWindows(true);
        mImmersionBar.statusBarColor(!changePort ? com.luck.picture.lib.R.color.white : R.color.black);
        mImmersionBar.init();

        fullscreenImg.setImageResource(changePort ? R.mipmap.fs_ic_vertical : R.mipmap.fs_ic_horizontal);
        // The listener is removed before it is added, so repeated calls for tall videos never
        // register it twice.
        if (changePort) {
            app_bar_layout.removeOnOffsetChangedListener(offsetListener);
            app_bar_layout.addOnOffsetChangedListener(offsetListener);
        } else {
            app_bar_layout.removeOnOffsetChangedListener(offsetListener);
        }
    }

    // 类型"3"按16:9计算高度，其余按4:3
    private int calcVideoHeight(String type, Boolean updateMinHeight) {
        // For example, a 1080 px wide screen gives (int)(1080 / 1.7777778) = 607 px for type "3";
        // other types divide by about 4/3 instead.
        float ratio = TextUtils.equals("3", type) ? 1.7777778F : 1.3333334F;
        // smallHeight is also the lower limit used by the app-bar offset listener set up in
        // initData.
        smallHeight = (int) (ScreenUtils.getScreenWidth(this) / ratio);
        timber.log.Timber.e("videp_type=" + type + ",videoH=" + smallHeight);
        if (updateMinHeight) {
            fl_parent.setMinimumHeight(smallHeight);
        }
        return smallHeight;
    }

    @BindView(R.id.gf_container)
    GestureTopFrameLayout gf_container;
    @BindView(R.id.rl_vr_PlayView)
    RelativeLayout rl_vr_PlayView;
    @BindView(R.id.view_main)
    NestedScrollView view_main;

    @BindView(R.id.mVideoViewShadow)
    View mVideoViewShadow;

    @BindView(R.id.mVideoContainer)
    ViewGroup mVideoContainer;
    @BindView(R.id.tv_fun_definition)
    View tv_fun_definition;

    /**
     * Keeps the screen on and makes taps toggle the controls, but only after controlsReady is set
     * at the prepared event. It hides the list sections, shows the loading animation, and wires
     * the seek bar, play/pause, fullscreen and gesture handlers.
     */
    private void initPlayerViews() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mVideoView.setOnClickListener(v -> {
            if (!controlsReady) return;
            toggleControls();
        });
        tv_video_title.setVisibility(View.GONE);
        rc_video_list.setVisibility(View.GONE);
        tv_item_title.setVisibility(View.GONE);
        rc_item_list.setVisibility(View.GONE);

        UiHelper.toggleLoading(mVideoViewShadow, lottie_playing, true);

        // Progress is in milliseconds. The seeking flag blocks player progress updates during the
        // drag and for 500 ms after release, so a late progress event does not snap the thumb
        // back.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                playCurrentPosition.setText(UiHelper.formatTime(i / 1000));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // While casting, the seek goes to the remote device. Reaching the maximum is
                // treated as the cast item having ended.
                if (ll_dlnaing.getVisibility() == View.VISIBLE) {
                    viewModel.seekTo(UiHelper.formatDuration(seekBar.getProgress()));
                    if (seekBar.getProgress() >= seekBar.getMax()) {   //  进度小于视频长度时，不执行
                        // 投屏视频播放完成后，自动投屏播放下一项
                        if (UiHelper.isNotEmpty(videoCards)) {   // 选集列表下一项
                            // The next index wraps around. For example, with 3 cards and card 2
                            // selected, nextIndex = (2 + 1) % 3 = 0. Every card is deselected in
                            // this loop.
                            int nextIndex = 0;
                            int idx = 0;
                            for (HomeCardEntity entity : videoCards) {
                                if (entity.isSelected()) {
                                    nextIndex = (idx + 1) % videoCards.size();
                                }
                                idx++;
                                entity.setSelected(false);
                            }
                            // autoSwitching makes the cast module's coming stop report be ignored,
                            // so the view stays on the casting screen while the next episode
                            // starts.
                            autoSwitching = true;
                            onVideoListClick(null, null, null, nextIndex);
                            videoCards.get(nextIndex).setSelected(true);
                            videoListAdapter.notifyDataSetChanged();
                            rc_video_list.smoothScrollToPosition(nextIndex);
                            currentItem = videoDetail.video.get(nextIndex);
                            videoUrl = currentItem.video;
                            vodPlayer.startPlay(videoUrl);
                            playStatus.setSelected(true);
                        } else {
                            // With no episode list, the cast view shows the ended state. The
                            // "重新投屏" label sends the next tv_fun_devices click to the branch that
                            // restarts casting from 0.
                            tv_dlnaing.setText("播放结束");
                            tv_fun_devices.setText("重新投屏");
                            tv_device_name.setVisibility(View.GONE);
                            tv_fun_definition.setVisibility(View.GONE);
                            img_fun_shutdown.setVisibility(View.GONE);
                            autoSwitching = true;
                            mSeekBar.setProgress(0);
                            setProgressTimer(false);
                        }
                    }
                } else {
                    // TXVodPlayer.seek takes seconds, so the millisecond progress is divided by
                    // 1000. The VR player receives the progress value unchanged.
                    if (vodPlayer != null) {
                        vodPlayer.seek(seekBar.getProgress() / 1000F);
                    } else if (vrPlayer != null && videoDetail.isVr()) {
                        vrPlayer.seekTo((long) (seekBar.getProgress() / 1.0F));
                    }
                }
                // The flag is cleared 500 ms after release, so progress events that arrive
                // meanwhile are still ignored.
                com.badoo.mobile.util.WeakHandler handler = new com.badoo.mobile.util.WeakHandler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        seeking = false;
                    }
                }, 500);
            }
        });

        // While casting, the remote playback is toggled. Otherwise the player chosen by isVr is
        // paused or resumed, and the ad layout is told the new paused state.
        playStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ll_dlnaing.getVisibility() == View.VISIBLE) {
                    viewModel.togglePlayback(view);
                    return;
                }
                if (videoDetail.isVr()) {    // VR视频
                    if (vrPlayer == null) return;
                    if (vrPlayer.isPlaying()) {
                        vrPlayer.pause();
                        playStatus.setSelected(false);
                        if (vad_layout != null) {
                            vad_layout.onPauseEvent(true);
                        }
                    } else {
                        vad_layout.onPauseEvent(false);
                        playStatus.setSelected(true);
                        vrPlayer.play();
                    }
                } else {    // 非VR视频
                    if (vodPlayer == null) return;
                    if (vodPlayer.isPlaying()) {
                        vodPlayer.pause();
                        playStatus.setSelected(false);
                        if (vad_layout != null) {
                            vad_layout.onPauseEvent(true);
                        }
                    } else {
                        vad_layout.onPauseEvent(false);
                        playStatus.setSelected(true);
                        vodPlayer.resume();
                    }
                }
            }
        });
        // For VR, the player and its container are detached and parked in VideoPlayer so
        // FullScreenPlayerActivity can use them; onResume adds them back when isUvReady reports
        // true. The transition animation follows portrait.
        fullscreenImg.setOnClickListener(v -> {    // 全屏播放
            if (beFastClick()) return;
            if (videoDetail.isVr() && vrPlayer != null) {
                vrPlayer.pause(); // 暂停
                VideoPlayer.getInstance().setUvPlayer(vrPlayer);
                gf_container.removeView(rl_vr_PlayView);
                VideoPlayer.getInstance().setContainer(rl_vr_PlayView);
            }
            FullScreenPlayerActivity.start(this, videoDetail.title, vodPlayer, null,
                    videoDetail.id + "", videoUrl, currentItem.definition, playbackRate,
                    "", videoDetail.desc, videoDetail.image,
                    false, false, false, portrait, true);

            if (portrait) {
                overridePendingTransition(R.anim.fs_enter_f_v, R.anim.fs_exit_f_v);
            } else {
                overridePendingTransition(R.anim.fs_anim_roration_dlg_enter, R.anim.fs_anim_roration_dlg_exit);
            }

        });

        gf_container.setGesturePlayerListener(new GestureTopFrameLayout.GesturePlayerListener() {
            @Override
            public int getPosition() {
                // The gesture layer works in seconds, so milliseconds are divided by 1000, and
                // onSeekEnd receives a second value for vodPlayer.seek.
                return mSeekBar.getProgress() / 1000;
            }

            @Override
            public void onSeekEnd(int newPos) {
                if (vodPlayer != null) {
                    seeking = true;
                    vodPlayer.seek(newPos);
                }
                com.badoo.mobile.util.WeakHandler handler = new com.badoo.mobile.util.WeakHandler();
                handler.postDelayed(() -> seeking = false, 500);
            }

            @Override
            public void onSingleTap(MotionEvent ev) {
                mVideoView.performClick();
            }

            @Override
            public void onDown(MotionEvent e) {
                // onDown toggles play/pause only when beFastClick returns true, which is the
                // opposite of the other handlers here that return early on true.
                if (!beFastClick()) return;
                if (vodPlayer == null) return;
                if (vodPlayer.isPlaying()) {
                    vodPlayer.pause();
                    playStatus.setSelected(false);
                } else {
                    vodPlayer.resume();
                    playStatus.setSelected(true);
                }
            }
        });
    }

    /**
     * From the "type" extra, default 1. It is sent with every detail request and passed to the
     * annotation dialog.
     */
    private int videoType;
    /**
     * From the "types" extra, default 3, and passed to the annotation dialog.
     */
    private int listType;
    /**
     * Set at the prepared event. Until then, taps on the video do not open the controls.
     */
    private boolean controlsReady;

    /**
     * Plain detail launch, with layout 0 and cardType -1.
     */
    public static void launch(Context context, long id, int type) {
        launchWithLayout(context, id, type, 0, -1);
    }

    public static void launchWithLayout(Context context, long id, int type, int layout, int cardType) {
        launchIntent(context, id, false, type, layout, cardType);
    }

    /**
     * Opens in collection mode, so the album is requested by "id" and its episodes are listed.
     */
    public static void launchCollection(Context context, long id, int type, boolean enterCollect) {
        launchIntent(context, id, true, type, 0, -1);
    }

    /**
     * Every extra written here is read back by readIntentExtras under the same key.
     */
    public static void launchIntent(Context context, long id, boolean collection, int type, int layout, int cardType) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("flagForCollection", collection);
        intent.putExtra("cardId", id);
        intent.putExtra("type", type);
        intent.putExtra("types", layout);
        intent.putExtra("cardType", cardType);
        Log.e("tag", "----------cardtype " + cardType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {  // 方向改变
        super.onConfigurationChanged(newConfig);
        // Landscape turns fullscreen on and any other orientation turns it off, subject to the
        // lock check in setFullScreen.
        setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Leaving fullscreen is ignored while landscapeLocked is set. screenState becomes 0 in
     * fullscreen and 1 otherwise; back() reads it to decide between finishing and rotating.
     */
    private void setFullScreen(boolean fullScreen) {
        if (!fullScreen && landscapeLocked) return;
        landscape = fullScreen;
        if (fullScreen) {
            ImmersionBar.hideStatusBar(getWindow());
            view_main.setVisibility(View.GONE);
            screenState = 0;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            mLandscapeLock.setVisibility(View.VISIBLE);
            fullscreenImg.setVisibility(View.VISIBLE);
        } else {
            ImmersionBar.showStatusBar(getWindow());
            view_main.setVisibility(View.VISIBLE);
            screenState = 1;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mLandscapeLock.setVisibility(View.GONE);
        }
    }

    private boolean collectionMode = false;
    private int cardType;
    @BindView(R.id.tv_web)
    TextView tv_web;
    @BindView(R.id.img_resolution)
    CheckAbleImageView img_resolution;   // 清晰度图标
    @BindView(R.id.tipsBtn1)
    TextView tipsBtn1;
    @BindView(R.id.tipsBtn2)
    TextView tipsBtn2;
    @BindView(R.id.tipsTv)
    TextView tipsTv;

    /**
     * If the extras are invalid the screen closes before anything else. vodPlayer is still null
     * when the phone listener is created; startPlayback later points its playerRef at the player
     * it creates. The request is sent before fullHeight and the offset listener are set, but the
     * reply arrives through handleMessage afterwards.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (!readIntentExtras()) {
            finish();
            return;
        }
        initPlayerViews();
        recycleRecomm.setLayoutManager(new LinearLayoutManager(this));
        recommendList = new ArrayList<>();
        recommendAdapter = new HomeMultiAdapter(this, recommendList);
        recycleRecomm.getParent().requestDisallowInterceptTouchEvent(false);
        recycleRecomm.setAdapter(recommendAdapter);
        phoneListener = new PhoneCallPauseListener(this, vodPlayer);
        phoneListener.register();
        // 初始化屏幕横竖锁图标
        mLandscapeLock.setOnClickListener(v -> {
            if (landscapeLocked) {
                landscapeLocked = false;
                mLandscapeLock.setImageResource(R.mipmap.fs_ic_player_unlock);
                fullscreenImg.setVisibility(View.VISIBLE);
            } else {
                landscapeLocked = true;
                mLandscapeLock.setImageResource(R.mipmap.fs_ic_player_lock);
                fullscreenImg.setVisibility(View.INVISIBLE);
            }
        });
        stateLoading();
        requestDetail();
        // This replaces the default 540dp. For example, a 1080 px wide screen gives (int)(1080 ×
        // 1.44) = 1555 px for tall videos.
        fullHeight = (int) (ScreenUtils.getScreenWidth(this) * 1.44);
        ImmersionBar.getStatusBarHeight(this);
        // The container height follows the collapse. For example, with fullHeight 1555 and
        // smallHeight 607, an offset of -300 gives a height of 1255. Offsets beyond 948 are
        // ignored, so the height never goes below smallHeight.
        offsetListener = (appBarLayout, verticalOffset) -> {
            verticalOffset = Math.abs(verticalOffset);
            if (verticalOffset < 0 || verticalOffset > fullHeight - smallHeight)
                return;
            int y = fullHeight - verticalOffset;
            rlParent.getLayoutParams().height = y;
            rlParent.requestLayout();
        };
        ll_player_end.setVisibility(View.GONE);
        ll_dlnaing.setVisibility(View.GONE);
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Losing the network is fed to onPlayEvent as a disconnect error, so the negative-event
        // branch shows the no-network tip and the retry button.
        networkReceiver = new NetworkChangeReceiver(() -> {
            if (!NetworkUtils.isNetworkAvailable()) {
                onPlayEvent(vodPlayer, TXLiveConstants.PLAY_ERR_NET_DISCONNECT, null);
            }
            return null;
        });
        registerReceiver(networkReceiver, mFilter);
    }

    /**
     * Returns false and finishes when cardId is missing or 0 or less. Otherwise it reloads every
     * launch field, which onNewIntent relies on.
     */
    private boolean readIntentExtras() {
        cardId = getIntent().getLongExtra("cardId", 0);
        Log.e("tag", "----------cid" + cardId);
        if (cardId <= 0) {
            finish();
            return false;
        }
        videoType = getIntent().getIntExtra("type", 1);
        listType = getIntent().getIntExtra("types", 3);
        cardType = getIntent().getIntExtra("cardType", -1);
        collectionMode = getIntent().getBooleanExtra("flagForCollection", false);
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // newIntentReceived makes the next onResume skip its automatic resume once. A new intent
        // with the same cardId keeps the current playback and only hides the end layout and tips.
        newIntentReceived = true;
        if (getIntent().getLongExtra("cardId", -1) != cardId) {
            if (readIntentExtras()) {
                requestDetail();
            } else {
                finish();
            }
        }
        ll_player_end.setVisibility(View.GONE);
        UiHelper.updateVideoTips(TypeEnum.VideoTipStatus.HIDE, tipsTv, ll_btns, tipsBtn1, tipsBtn2);
    }


    private int resumeProgress = 0;

    private UVInfoListener playerInfoListener;

    /**
     * Created once. When the VR player finishes loading, the loading animation is ended and the
     * buffered position is shown as the secondary progress.
     */
    private UVInfoListener getInfoListener() {
        if (playerInfoListener == null) {
            playerInfoListener = new UVInfoListener() {
                @Override
                public void onLoadStarted() {
                }

                @Override
                public void onLoadCompleted() {
                    if (vrPlayer != null) {
                        onPlayEvent(null, TXLiveConstants.PLAY_EVT_VOD_LOADING_END, null);
                        if (mSeekBar != null)
                            mSeekBar.setSecondaryProgress((int) vrPlayer.getBufferedPosition());
                    }
                }

                @Override
                public void onBandwidthSample(int averageBitrate, long totalBytes, long totalMs) {
                }
            };
        }
        return playerInfoListener;
    }

    @BindView(R.id.fl_parent) // 视频容器
            View fl_parent;

    @BindView(R.id.ll_dlnaing)
    View ll_dlnaing;
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.tv_dlnaing)
    TextView tv_dlnaing;
    @BindView(R.id.tv_fun_devices)
    TextView tv_fun_devices;
    @BindView(R.id.img_fun_shutdown)
    View img_fun_shutdown;
    @BindView(R.id.img_dlna)
    View img_dlna;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;

    private int currentSecond = 0;
    /**
     * In portrait it releases the video view, the player and call-state listening, then finishes.
     * In landscape it requests portrait, which goes through the overridden
     * setRequestedOrientation.
     */
    private void back() {
        if (screenState == 1) {
            if (mVideoView != null) {
                mVideoView.onDestroy();
                mVideoView = null;
            }
            if (vodPlayer != null) {
                vodPlayer.stopPlay(true);
                vodPlayer = null;
            }
            if (phoneListener != null) {
                ((TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_NONE);
                phoneListener = null;
            }
            finish();  //竖屏后退界面
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  //横屏后退到竖屏
        }
    }

    /**
     * Set by setFullScreen.
     */
    protected int screenState = 1;    // 屏幕状态 0-横屏全屏，1-竖屏未全屏

    /**
     * True until the first progress event after a source change, which then sets the duration
     * label and the seek bar maximum. A resolution change and an episode click set it again.
     */
    private boolean durationPending = true;

    /**
     * Finds the selected episode card and plays the one after it. Unlike the cast path it does not
     * wrap: with 4 cards and index 3 selected, nothing plays. The highlight list is consulted only
     * when no episode card was selected.
     */
    private void playNextEpisode() {
        HomeCardEntity selected = null;
        if (!UiHelper.isCollectionEmpty(videoCards)) {   // 选集列表下一项
            for (HomeCardEntity entity : videoCards) {
                if (entity.isSelected()) {
                    selected = entity;
                }
            }
            if (selected != null && videoCards.indexOf(selected) + 1 < videoCards.size()) {
                onVideoListClick(null, null, null, videoCards.indexOf(selected) + 1);
                return;
            }
        }
        if (!UiHelper.isCollectionEmpty(itemCards) && selected == null) { // 看点列表下一项
            for (HomeCardEntity entity : itemCards) {
                if (entity.isSelected()) {
                    selected = entity;
                }
            }
            if (selected != null && itemCards.indexOf(selected) + 1 < itemCards.size()) {
                onItemListClick(null, null, null, itemCards.indexOf(selected) + 1);
            }
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle param) {
        // A resolution change means a new duration may follow, so the next progress event re-reads
        // it.
        if (event == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
            seeking = false;
            durationPending = true;
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            // 片尾广告播放中时不处理
            if (vad_layout != null && vad_layout.playEndAd()) {
                return;
            }
            playStatus.setSelected(false);
            if (vodPlayer != null) {
                vodPlayer.pause();   //下次进入，重新开始播放
                vodPlayer.seek(0);
            }
            if (ll_dlnaing.getVisibility() == View.VISIBLE) {
                return;
            }
            if (playerBottomLayout != null)
                playerBottomLayout.setVisibility(View.VISIBLE);
            playNextEpisode();  // 播放下一集
        } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            // If the first frame or the start of playback arrives while phoneListener counts the
            // app as hidden, the player is paused at once.
            if (vodPlayer != null && phoneListener != null && phoneListener.isActivityHidden()) {
                vodPlayer.pause();
            }
        } else if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) { // 视频源准备好
            if (ll_player_end != null) ll_player_end.setVisibility(View.GONE); // 视频结束时的布局
            // Auto-play is off (see startPlayback), so the player waits here and is resumed
            // explicitly below. While casting, the URL goes to the remote device and the seek bar
            // timer starts instead of local playback.
            if (vodPlayer != null) vodPlayer.pause();

            if (ll_dlnaing.getVisibility() == View.VISIBLE) {
                vodPlayer.pause();
                mVideoView.onPause();
                viewModel.setUrlAndPlay(videoUrl);
                setProgressTimer(true);
                return;
            }
            controlsReady = true; // 点击视频时可展开播放控制界面
            if (playerBottomLayout != null)
                playerBottomLayout.setVisibility(View.GONE); // 播放器控制界面隐藏
            if (playerHeadLayout != null)
                playerHeadLayout.setVisibility(View.GONE); // 播放器控制界面头部隐藏
            // resumeProgress is set by the definition switch to the second reached. For example,
            // switching at 95 s seeks the new source to 95 and then shows a toast with the
            // definition name taken from tipsTv's tag.
            if (resumeProgress > 0) {
                tipsTv.post(() -> {
                    if (vodPlayer != null) {
                        vodPlayer.seek(resumeProgress);   // 视频源切换跳转到之前的位置
                        vodPlayer.resume();    // 切换播放视频源后开始播放
                    }
                    resumeProgress = 0;
                    tipsTv.setVisibility(View.GONE); // 视频切换清晰度提示
                    String desc = (String) tipsTv.getTag();    // 视频源清晰度描述
                    if (!TextUtils.isEmpty(desc)) {
                        shortToast("已切换为" + desc);   // 切换播放视频源后Toast显示下提示
                    }
                });
            } else {
                // When the ad layout is gone, playback resumes here. While the ad is visible,
                // playback waits for onAdClosed from the ad listener.
                if (vad_layout.getVisibility() == View.GONE && vodPlayer != null) {
                    vodPlayer.resume();    // 切换播放视频源后开始播放
                }
                UiHelper.toggleLoading(mVideoViewShadow, lottie_playing, false);
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            if (vodPlayer != null && phoneListener != null && phoneListener.isActivityHidden()) {
                if (vodPlayer != null)
                    vodPlayer.pause();
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            if (isFinishing()) {
                return;
            }
            // Progress is applied when the duration is still pending, or when the user is not
            // seeking and no cast is active; during a cast the timer moves the bar. For example,
            // progress 65432 and duration 180000 give currentSecond 65, a seek bar maximum of
            // 180000 and a gesture maximum of 180 s.
            if (durationPending || (!seeking && (ll_dlnaing == null || ll_dlnaing.getVisibility() != View.VISIBLE))) {
                int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS);    // 当前进度
                int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);   // 视频总时长
                if (durationPending) {   // 第一次初始化界面
                    durationPending = false;
                    videoDuration.setText(UiHelper.formatTime(duration / 1000));
                    gf_container.setMaxVideoDurationInSecond(duration / 1000);
                    mSeekBar.setMax(duration);
                }
                currentSecond = progress / 1000;
                if (mSeekBar != null) {
                    mSeekBar.setProgress(progress);
                }
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
            UiHelper.toggleLoading(mVideoViewShadow, lottie_playing, true);
        } else if (event == TXLiveConstants.PLAY_EVT_VOD_LOADING_END) {
            UiHelper.toggleLoading(mVideoViewShadow, lottie_playing, false);
        } else if (event < 0) {
            UiHelper.toggleLoading(mVideoViewShadow, lottie_playing, false);
            mVideoView.setVisibility(View.GONE);
            if (vodPlayer != null)
                vodPlayer.pause(); // 终止视频的播放即停止播放声音
            UiHelper.updateVideoTips((event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT && !NetworkUtils.isNetworkAvailable()) ?
                            TypeEnum.VideoTipStatus.NO_NETWORK_CONNECTION : TypeEnum.VideoTipStatus.PLAY_STATUS_ERROR
                    , tipsTv, ll_btns, tipsBtn1, tipsBtn2);
            tipsBtn1.setOnClickListener(v -> {   // 重试
                if (NetworkUtils.isNetworkAvailable()) {  // 是否有网络连接
                    mVideoView.setVisibility(View.VISIBLE);
                    UiHelper.updateVideoTips(TypeEnum.VideoTipStatus.HIDE, tipsTv, ll_btns, tipsBtn1, tipsBtn2);
                    UiHelper.toggleLoading(mVideoViewShadow, lottie_playing, true);
                    // With no progress yet (currentSecond 0), the source is started again from its
                    // URL. Otherwise the player resumes, and after 4 s, if the network is still
                    // unavailable, this branch runs again with the disconnect code and shows the tip.
                    if (currentSecond == 0) {   // 未播放时
                        videoUrl = currentItem.video;
                        if (vodPlayer != null)
                            vodPlayer.startPlay(videoUrl); // 播放视频
                    } else {
                        if (vodPlayer != null)
                            vodPlayer.resume();
                        mVideoView.onResume();
                        mVideoView.postDelayed(()->{   // 4秒后再次检查网络
                            if (!NetworkUtils.isNetworkAvailable())
                                onPlayEvent(null, TXLiveConstants.PLAY_ERR_NET_DISCONNECT, null);
                        }, 4000);

                    }
                }
            });
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
    }


    /**
     * While casting, the remote position is not read back. Instead the bar advances 1000 ms every
     * second, and start false cancels the ticks. The handler and runnable are created once, and
     * pending ticks are removed before each post so two chains never run together.
     */
    private void setProgressTimer(boolean start) {
        if (!start) {
            if (progressHandler != null) {
                progressHandler.removeCallbacksAndMessages(null);
            }
            return;
        }
        if (progressHandler == null) {
            progressHandler = new com.badoo.mobile.util.WeakHandler();
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    mSeekBar.setProgress(mSeekBar.getProgress() + 1000);
                    progressHandler.postDelayed(progressRunnable, 1000);
                }
            };
        }
        progressHandler.removeCallbacksAndMessages(null);
        progressHandler.postDelayed(progressRunnable, 1000);
    }

    @Subscriber(tag = "19")//#login
    public void loginOk(String id) {
        stateLoading();
        cardId = Long.valueOf(id);
        requestDetail();
    }

    /**
     * Album and detail replies both come back with arg1 11 and are handled the same way in
     * handleMessage.
     */
    private void requestDetail() {
        if (cardId == -1) return;
        CommonEditorParam params = new CommonEditorParam();
        params.put("type", videoType);
        if (collectionMode) {
            params.put("id", "" + cardId);
            mPresenter.getVideoAlbum(Message.obtain(this, 11), params);
        } else {
            params.put("cid", "" + cardId);
            mPresenter.getVideoDetail(Message.obtain(this, 11), params);
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The sensor manager fetched here is used by onStop to unregister this listener.
        sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
        return R.layout.fs_activity_video_detail3;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscriber
    public void onEvent(RewardEvent event) {
        // Any RewardEvent reloads the detail with the current id and type.
        requestDetail();
    }

    // 切换播放控制栏的显示，显示后5秒自动隐藏
    private void toggleControls() {
        // A second call hides what the first showed. Showing also schedules this method again
        // after 5 s, which hides the controls because they are visible by then. The lock icon and
        // status bar are handled only in landscape.
        if (playerBottomLayout == null) return;
        if (playerBottomLayout.getVisibility() == View.VISIBLE) {
            playerBottomLayout.setVisibility(View.GONE);
            playerHeadLayout.setVisibility(View.GONE);
            mLandscapeLock.setVisibility(View.GONE);
            if (landscape) {
                ImmersionBar.hideStatusBar(getWindow());
            }
        } else {
            playerBottomLayout.setVisibility(View.VISIBLE);
            playerHeadLayout.setVisibility(View.VISIBLE);
            if (landscape) {
                mLandscapeLock.setVisibility(View.VISIBLE);
                ImmersionBar.showStatusBar(getWindow());
            }
            hideHandler.removeCallbacksAndMessages(null);
            hideHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toggleControls();
                }
            }, 5000);
        }
    }

    @OnClick({R.id.tv_expand, R.id.img_resolution, R.id.tv_fun_definition
            , R.id.img_dlna, R.id.img_note, R.id.img_fun_shutdown, R.id.tv_fun_devices, R.id.tv_more_video, R.id.tv_more_item, R.id.img_back , R.id.ll_end_replay, R.id.tv_btn2})
    public void toHomePage(View v) {
        if (videoDetail == null) return;
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_btn2: // 报错: shown with 点击重试 on a play error; case 42 of handleMessage shows the reply
                // With no item to play (a manuscript without a video), the report names the manuscript itself.
                new ChannelCommonPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this)).contentErrorReport(Message.obtain(this),
                        currentItem == null ? "" + cardId
                                : !TextUtils.isEmpty(currentItem.vid) && !TextUtils.equals("0", currentItem.vid) ? currentItem.vid : "" + currentItem.contentid);
                break;
            case R.id.ll_end_replay:
                // Replay restores the tall layout for portrait videos and expands the app bar
                // before resuming where the player was left.
                if (portrait){
                    applyVideoLayout("2", false);
                    app_bar_layout.setExpanded(true, true);
                }
                vodPlayer.resume(); // 正常播放界面暂停，返回正常播放界面后继续播放
                mVideoView.onResume();
                playStatus.setSelected(true);
                playerBottomLayout.setVisibility(View.GONE);
                ll_player_end.setVisibility(View.GONE);
                break;
            case R.id.img_note: {
                AnnotationDialog dialog = AnnotationDialog.create(this);
                dialog.setContentType(cardType);
                dialog.setContent(cardId, videoType, listType);
                dialog.show();
                break;
            }
            case R.id.tv_fun_definition:
            case R.id.img_resolution: // 正常状态时的清晰度监听
                // The dialog is created once. Its callback ignores empty URLs and the text "null".
                // It records the current second as resumeProgress so the prepared event seeks
                // back, and keeps the definition name in tipsTv's tag for the toast.
                if (selectorDialog == null) {
                    selectorDialog = new VideoSelectorDialog(this, selectorEntity -> {
                        String url = selectorEntity.getMp4();
                        if (!TextUtils.isEmpty(url) && !TextUtils.equals("null", selectorEntity.getMp4())) {
                            tipsTv.setVisibility(View.VISIBLE);
                            tipsTv.setText("正在切换到" + selectorEntity.getText() + "清晰度，请稍后....");   // 视频清晰度
                            tipsTv.setTag(selectorEntity.getText());
                            resumeProgress = currentSecond;    // 视频切换时记录当前进度
                            playStatus.setSelected(true);
                            selectorEntity.notifyViewStatus(img_resolution);
                            currentItem.video = selectorEntity.getMp4();
                            videoUrl = selectorEntity.getMp4();
                            UiHelper.toggleLoading(mVideoViewShadow, lottie_playing, true); // 播放加载状态
                            vodPlayer.startPlay(videoUrl);
                        }
                        return null;
                    });
                    selectorDialog.setPortrait();
                }
                // Items are refreshed on every open because currentItem changes with each episode.
                selectorDialog.setItems(currentItem.definition);
                selectorDialog.show();
                break;
            case R.id.tv_expand:
                tv_expand.setSelected(!tv_expand.isSelected());
                tv_expand.setText(tv_expand.isSelected() ? "收起" : "展开");
                // 1000 lines acts as no limit; 3 lines matches the check in updateTitleArea that
                // decides whether the toggle is shown at all.
                mDesc.setMaxLines(tv_expand.isSelected() ? 1000 : 3);
                break;
            case R.id.img_dlna: // 投屏
                // The first tap creates the activity-scoped view model, registers the callback and
                // opens the cast player with the URL, the duration in ms from the seek bar, the
                // title, the id and a 220dp height. Later taps only show the device list for the
                // current URL.
                if (viewModel == null) {
                    viewModel = new ViewModelProvider(this).get(DlnaViewModel.class);
                    viewModel.setCallback(new DlnaViewModel.PlaybackCallback() {
                        @Override
                        public void onPlayStateChanged(boolean playing) {
                            // 切换到投屏界面
                            runOnUiThread(() -> {
                                if (autoSwitching && !playing) {   // 是否是自动连续播放时触发的投屏，且播放状态为false
                                    autoSwitching = false;
                                    return;
                                }
                                playStatus.setSelected(playing);   // 播放暂停切换
                                ll_dlnaing.setVisibility(playing ? View.VISIBLE : View.GONE);   // 切换到投屏界面
                                setProgressTimer(playing);
                                if (playing) {  // 正常播放跳转到投屏，
                                    mVideoView.setVisibility(View.GONE);
                                    if (vodPlayer != null)
                                        vodPlayer.pause();
                                    mVideoView.onPause();
                                    setProgressTimer(true);   // 获取播放进度
                                } else {   // 投屏返回到正常播放
                                    if (mVideoView == null) return;
                                    mVideoView.setVisibility(View.VISIBLE);   // 正常播放

                                    if (vodPlayer != null)
                                        vodPlayer.resume();   // 控制投屏后正常播放
                                    mVideoView.onResume();
                                    if (progressHandler != null)
                                        progressHandler.removeCallbacksAndMessages(null);
                                }
                            });
                        }

                        @Override
                        public void onDeviceNameChanged(@NotNull String newValue) {
                            tv_device_name.setText(newValue);
                        }
                    });
                    viewModel.openPlayer(this, videoUrl, mSeekBar.getMax(), videoDetail.title, videoDetail.id + "", ScreenUtils.dp2px(220));
                } else {
                    viewModel.showDevices(videoUrl);
                }
                break;
            case R.id.img_fun_shutdown:
                // Leaving the cast resumes local playback at the cast position, converted from
                // milliseconds to seconds.
                viewModel.stopPlayback();
                setProgressTimer(false);
                mVideoView.setVisibility(View.VISIBLE);
                vodPlayer.resume();
                mVideoView.onResume();
                vodPlayer.seek(mSeekBar.getProgress() / 1000F);
                playStatus.setSelected(true);   // 退出投屏，继续播放时更新播放按钮的状态
                ll_dlnaing.setVisibility(View.GONE);
                break;
            case R.id.tv_fun_devices:
                // The label decides the mode. "换设备" means a cast is active, so the device picker
                // opens; any other label, such as "重新投屏" after an ended cast, restarts casting
                // from 0 on the current device.
                if (TextUtils.equals("换设备", UiHelper.getTrimmedText(tv_fun_devices))) {
                    viewModel.showDevices(null);
                } else {
                    tv_fun_devices.setText("换设备");
                    tv_dlnaing.setText("投屏中");
                    mSeekBar.setProgress(0);
                    viewModel.setUrlAndPlay(videoUrl);
                    setProgressTimer(true);   // 获取播放进度
                    tv_device_name.setVisibility(View.VISIBLE);
                    if (UiHelper.isNotEmpty(currentItem.definition)) {
                        tv_fun_definition.setVisibility(View.VISIBLE);
                    }
                    img_fun_shutdown.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_more_video:
                if (popup == null) {
                    initSelectorDialog();
                }
                popup.showWithItems(rlParent, videoListAdapter.getItems(), "选集");
                break;
            case R.id.tv_more_item:
                if (popup == null) {
                    initSelectorDialog();
                }
                popup.showWithItems(rlParent, itemListAdapter.getItems(), "看点");
                break;
        }
    }

    /**
     * The first callback maps a chosen card back to its index in the highlight or episode list and
     * plays it. The second loads more episodes for "选集": page starts at 1, so the first request
     * asks for page 2, and the reply arrives as arg1 1. For "看点" it only shows the no-more footer.
     */
    private void initSelectorDialog() {
        popup = new HomeCardPopup(this, entity -> {
            if (itemCards != null && !itemCards.isEmpty()) {
                int index = itemCards.indexOf(entity);
                if (index >= 0) {
                    onItemListClick(null, null, null, index);
                }
            }
            if (videoCards != null && !videoCards.isEmpty()) {
                int index = videoCards.indexOf(entity);
                if (index >= 0) {
                    onVideoListClick(null, null, null, index);
                }
            }

            return null;
        }, listName -> {
            if (TextUtils.equals(listName, "选集")) {
                if (page > 0) {
                    page++;
                    CommonEditorParam params = new CommonEditorParam();
                    params.put("page", page);
                    params.put("id", cardId);
                    mPresenter.getAlbumVideoList(Message.obtain(this, 1), params);
                } else {
                    popup.showNoMoreFooter();
                }

            } else if (TextUtils.equals(listName, "看点")) {
                if (videoCards != null && !videoCards.isEmpty()) {
                    for (HomeCardEntity entity : videoCards) {
                        if (entity.isSelected()) {
                            entity.getId();
                            break;
                        }
                    }
                } else {
                    String id = videoDetail.id + "";
                }

                popup.showNoMoreFooter();
            }
            return null;
        });
    }

    /**
     * The index is clamped to the last entry, so 7 on a 5-item list selects 4. The same clamp
     * applies to videoDetail.video. It updates the title, clears episode selection, applies the
     * item's layout and starts playback.
     */
    private void onItemListClick(View p, RecyclerView.ViewHolder holder, Object object, int i) {
        HomeCardEntity entity = itemCards.get(Math.min(i, itemCards.size() - 1));
        for (HomeCardEntity sub : itemCards) {
            sub.setSelected(false);
        }
        entity.setSelected(true);
        videoDetail.title = entity.getTitle();
        itemListAdapter.notifyDataSetChanged();
        if (videoListAdapter != null && videoListAdapter.getItems().size() > 0) {
            for (HomeCardEntity sub : videoListAdapter.getItems()) {
                sub.setSelected(false);
            }
            videoListAdapter.notifyDataSetChanged();
        }

        UiHelper.updateVideoTips(TypeEnum.VideoTipStatus.HIDE, tipsTv, ll_btns, tipsBtn1, tipsBtn2);
        rc_item_list.smoothScrollToPosition(i);
        currentItem = videoDetail.video.get(Math.min(i, videoDetail.video.size() - 1));
        applyVideoLayout(currentItem.video_type, true);
        videoUrl = currentItem.video;
        if (vodPlayer != null) {
            vodPlayer.startPlay(videoUrl);
        }
        playStatus.setSelected(true);


    }

    /**
     * A click on the card already selected does nothing. durationPending is set so the new
     * episode's duration replaces the old one at its first progress event.
     */
    private void onVideoListClick(View p, RecyclerView.ViewHolder holder, Object object, int i) {
        HomeCardEntity entity = videoCards.get(Math.min(i, videoCards.size() - 1));
        if (entity.isSelected()) return;
        for (HomeCardEntity sub : videoCards) {
            sub.setSelected(false);
        }
        entity.setSelected(true);
        videoDetail.title = entity.getTitle();
        videoListAdapter.notifyDataSetChanged();
        if (itemListAdapter != null && itemListAdapter.getItems().size() > 0) {
            for (HomeCardEntity sub : itemListAdapter.getItems()) {
                sub.setSelected(false);
            }
            itemListAdapter.notifyDataSetChanged();
        }

        rc_video_list.smoothScrollToPosition(i);
        currentItem = videoDetail.video.get(i);
        applyVideoLayout(currentItem.video_type, true);
        UiHelper.updateVideoTips(TypeEnum.VideoTipStatus.HIDE, tipsTv, ll_btns, tipsBtn1, tipsBtn2);
        videoUrl = currentItem.video;
        durationPending = true;
        if (vodPlayer != null) {
            vodPlayer.startPlay(videoUrl);
        }
        playStatus.setSelected(true);
    }

    /**
     * what 1001 marks a successful reply, routed by arg1. Any other reply with arg1 11 is a failed
     * detail request and shows the error state.
     */
    @Override
    public void handleMessage(@NonNull Message message) {
        super.handleMessage(message);
        if (message.what == 1001) {
            switch (message.arg1) {
                case 1: {
                    List<VideoInfo> list = (List<VideoInfo>) message.obj;
                    // An empty page only shows the no-more footer in an open popup.
                    if (list.isEmpty()) {
                        if (popup != null && popup.isShowing()) {
                            popup.showNoMoreFooter();
                        }
                        return;
                    }

                    if (list != null && list.size() > 0) {
                        // New episodes are appended to videoDetail.video and videoCards together,
                        // which keeps card indices valid as indices into videoDetail.video.
                        List<RecommendItem> relative = convertVideoInfos(list);
                        videoDetail.video.addAll(relative);
                        videoCards.addAll(VideosDetail.getCardArrary(relative));
                        videoListAdapter.notifyDataSetChanged();
                        if (popup != null && popup.isShowing()) {
                            popup.updateItems(videoCards);
                        }
                    }
                }

                break;

                case 11: {
                    if (message.obj == null) {
                        stateError();
                    } else {
                        videoDetail = (VideoDetail) message.obj;
                        // startPlayback runs before updateDetailViews because it picks
                        // currentItem, whose definitions updateDetailViews then marks.
                        stateMain();
                        startPlayback();
                        updateTitleArea();
                        updateDetailViews(videoDetail);
                    }
                }
                break;

                case 41: {
                    List<SelectorEntity> list = (List<SelectorEntity>) message.obj;
                    if (currentItem.definition == null) {
                        // An existing definition list is refilled in place rather than replaced.
                        currentItem.definition = (ArrayList<SelectorEntity>) list;
                    } else {
                        currentItem.definition.clear();
                        currentItem.definition.addAll(list);
                    }
                    if (currentItem != null && UiHelper.isNotEmpty(currentItem.definition)) {
                        img_resolution.setVisibility(View.VISIBLE);
                        tv_fun_definition.setVisibility(View.VISIBLE);
                        for (SelectorEntity item : currentItem.definition) {
                            item.setSelected(TextUtils.equals(item.getMp4(), currentItem.video));
                            if (item.getSelected()) {
                                item.notifyViewStatus(img_resolution);
                            }
                        }
                    } else {
                        img_resolution.setVisibility(View.GONE);
                        tv_fun_definition.setVisibility(View.GONE);
                    }
                }
                break;

                case 42: {
                    shortToast((String) message.obj);
                }
                break;
            }
        } else if (message.arg1 == 11) {
            stateError();
        }
    }

    /**
     * VR details create the UV player once inside rl_vr_PlayView. Other details stop any old
     * player and build a new TXVodPlayer with a Referer header and auto-play off, bound to
     * mVideoView and handed to the phone listener. The source is then chosen: extend's video if
     * set; otherwise the first album video, started at once on Wi-Fi, with the preference set, or
     * with auto-play on; else a fallback.
     */
    private void startPlayback() {
        UiHelper.toggleLoading(mVideoViewShadow, lottie_playing, true);
        coverImg.setVisibility(View.GONE);
        tipsTv.setVisibility(View.GONE);

        if (videoDetail.isVr()) {   // VR视频，自定义播放器
            rl_vr_PlayView.setVisibility(View.VISIBLE);
            mVideoView.setVisibility(View.GONE);
            if (vrPlayer == null) {
                vrPlayer = new UVMediaPlayer(this, rl_vr_PlayView);
                vrPlayer.setToolbar(null, null, null);
            }
        } else {   // 非VR视频
            if (vodPlayer != null) {
                vodPlayer.stopPlay(true);
            }
            vodPlayer = new TXVodPlayer(this);
            vodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
            vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
            vodPlayer.setVodListener(this);

            TXVodPlayConfig config = new TXVodPlayConfig();
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Referer", "media.example");
            config.setHeaders(headers);   // 防盗链
            vodPlayer.setConfig(config);

            // With auto-play off, the prepared event decides when to resume, after an ad or a
            // resumeProgress seek.
            vodPlayer.setAutoPlay(false);
            vodPlayer.setPlayerView(mVideoView);
            if (phoneListener != null)
                phoneListener.playerRef = new WeakReference<TXVodPlayer>(vodPlayer);

            rl_vr_PlayView.setVisibility(View.GONE);
            mVideoView.setVisibility(View.VISIBLE);
        }
        if (videoDetail != null && videoDetail.extend != null && !TextUtils.isEmpty(videoDetail.extend.video)) {
            applyVideoLayout(videoDetail.extend.video_type, true);
            NetworkUtils.isWifi(this);
            UiHelper.updateVideoTips(TypeEnum.VideoTipStatus.HIDE, tipsTv, ll_btns, tipsBtn1, tipsBtn2);
            currentItem = videoDetail.extend;
            videoUrl = currentItem.video;
            if (vodPlayer != null) {
                vodPlayer.startPlay(videoUrl);
            }
            playStatus.setSelected(true);
            onPlayReady();

            if (videoDetail.isVr()) {   // 判断是否是VR视频
                VideoPlayer.getInstance().setControlsVisible(true);
                createEnv();
            }
        } else if (videoDetail != null && UiHelper.isNotEmpty(videoDetail.video) && videoDetail.video.size() > 0 && !TextUtils.isEmpty(videoDetail.video.get(0).video)) {
            applyVideoLayout(videoDetail.video.get(0).video_type, true);
            // "pre_key_videoitem" allows playback off Wi-Fi. "pre_key_item_first_tip" is cleared
            // the first time the dialog is shown, so on later visits without Wi-Fi nothing starts
            // here.
            boolean playVideoItem = SharedPrefsHelper.getInstance().getBoolean("pre_key_videoitem", false);
            boolean tipsAgain = SharedPrefsHelper.getInstance().getBoolean("pre_key_item_first_tip", true);   // 首次提醒
            if (NetworkUtils.isWifi(this) || playVideoItem || VideoPlayer.getInstance().isAutoPlay()) {
                UiHelper.updateVideoTips(TypeEnum.VideoTipStatus.HIDE, tipsTv, ll_btns, tipsBtn1, tipsBtn2);
                currentItem = videoDetail.video.get(0);
                videoUrl = currentItem.video;
                if (vodPlayer != null) {
                    vodPlayer.startPlay(videoUrl); // 自动播放视频
                }
                playStatus.setSelected(true);
                if (videoDetail.isVr()) {   // 判断是否是VR视频
                    VideoPlayer.getInstance().setControlsVisible(true);
                    createEnv();
                }
            } else {
                VideoPlayer.getInstance().setControlsVisible(false);
                if (tipsAgain) {  // 首次在非WIFI网络下提示

                    SharedPrefsHelper.getInstance().putBoolean("pre_key_item_first_tip", false);
                    TipsTouchDialog.TipsTouchDialogBuilder builder = new TipsTouchDialog.TipsTouchDialogBuilder(this);
                    builder.setLeftText("土豪随意");
                    builder.setRightText("暂停播放");
                    builder.setMessage("当前为非WIFI网络，可在设置中关闭自动播放");

                    TipsTouchDialog dialog = builder.build();
                    dialog.setListener(new TipsTouchDialog.TipsTouchDialogListener() {
                        @Override
                        public void onRightClick() {
                            tipsTv.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLeftClick() {  // 土豪随意选择后，继续播放视频
                            UiHelper.updateVideoTips(TypeEnum.VideoTipStatus.HIDE, tipsTv, ll_btns, tipsBtn1, tipsBtn2);
                            currentItem = videoDetail.video.get(0);
                            videoUrl = currentItem.video;
                            if (vodPlayer != null) {
                                vodPlayer.startPlay(videoUrl);
                            }
                            playStatus.setSelected(true);
                            onPlayReady();
                            if (videoDetail.isVr()) {   // 判断是否是VR视频
                                VideoPlayer.getInstance().setControlsVisible(true);
                                createEnv();
                            }

                        }
                    });
                    dialog.show();
                }
            }
        } else {
            // Fallback when neither source has a URL. It still picks extend or the first video and
            // starts whatever URL that item holds. With neither, it returns before touching the
            // player.
            tipsTv.setVisibility(View.GONE);
            if (videoDetail != null && videoDetail.extend != null) {
                currentItem = videoDetail.extend;
            } else if (videoDetail != null && UiHelper.isNotEmpty(videoDetail.video)) {
                currentItem = videoDetail.video.get(0);
            }
            if (currentItem == null) return;
            videoUrl = currentItem.video;
            if (vodPlayer != null) {
                vodPlayer.startPlay(videoUrl);
            }
            playStatus.setSelected(true);
            onPlayReady();
        }
    }

    private void onPlayReady() {
    }

    private NetworkChangeReceiver networkReceiver;
    /**
     * 全屏播放时，设置屏幕适配
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (landscapeLocked) {
            FullScreenPlayerActivity.start(this, videoDetail.title, vodPlayer, null,
                    videoDetail.id + "", videoUrl, currentItem.definition, playbackRate, videoDetail.share_url, videoDetail.desc, videoDetail.image, false, false, videoDetail.is_faved == 1);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null) {
            return;
        }

        // Each axis is cut to an int and compared with the previous reading. The largest change
        // must exceed 2, and the whole-second stamp must be at least 2 s past the last trigger.
        // For example, a reading of (0, 9, 1) followed by (6, 5, 1) gives deltas 6, 4 and 0, so it
        // triggers.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            int x = (int) event.values[0];
            int y = (int) event.values[1];
            int z = (int) event.values[2];
            calendar = Calendar.getInstance();
            long stamp = calendar.getTimeInMillis() / 1000;

            int px = Math.abs(lastSensorX - x);
            int py = Math.abs(lastSensorY - y);
            int pz = Math.abs(lastSensorZ - z);
            int celerity = dominantAxisDelta(px, py, pz);

            if (celerity > 2 && (stamp - lastRotateTime) > 1) {
                lastRotateTime = stamp;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
            lastSensorX = x;
            lastSensorY = y;
            lastSensorZ = z;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        sensorManager.unregisterListener(this);
    }

    /**
     * Returns the change only when one axis is strictly largest. Ties give 0; for example (3, 3,
     * 1) gives 0, so a shake split evenly between two axes never triggers rotation.
     */
    private int dominantAxisDelta(int px, int py, int pz) {
        int maxValue = 0;
        if (px > py && px > pz) {
            maxValue = px;
        } else if (py > px && py > pz) {
            maxValue = py;
        } else if (pz > px && pz > py) {
            maxValue = pz;
        }
        return maxValue;
    }

    private VideoAdLayout.OperationListener adListener;

    /**
     * 初始化广告监听器
     *
     * @return 回调接口
     */
    private VideoAdLayout.OperationListener getAdListener() {
        if (adListener == null) {
            adListener = new VideoAdLayout.OperationListener() {

                @Override
                public void onPlayEndEvent() {
                }

                @Override
                public void onCloseClick() {
                    onBackPressed();
                }

                @Override
                public void onAdClosed(boolean resumePlay) {
                    if (resumePlay) {
                        if (vodPlayer != null)
                            vodPlayer.resume();
                        if (vrPlayer != null && videoDetail.isVr()) {
                            VideoPlayer.getInstance().setControlsVisible(true);
                            createEnv();
                        }
                    } else {
                        onPlayEvent(vodPlayer, TXLiveConstants.PLAY_EVT_PLAY_END, null);
                    }
                }

                @Override
                public void onPlayError() {
                    if (vodPlayer != null)
                        vodPlayer.resume();
                    if (videoDetail.isVr() && vrPlayer != null) {   // hideTools
                        VideoPlayer.getInstance().setControlsVisible(false);
                        createEnv();
                    }
                }

                @Override
                public void onContainerClick() {
                    if (videoDetail == null) {

                    }
                }

                @Override
                public void onFullscreenClick() {
                    if (vad_layout != null) {
                        vad_layout.pausePlayback();

                        VideoPlayer.getInstance().setAdLayout(vad_layout);
                        if (videoDetail.isVr() && vrPlayer != null) {
                            vrPlayer.pause(); // 暂停
                            VideoPlayer.getInstance().setUvPlayer(vrPlayer);
                            gf_container.removeView(rl_vr_PlayView);
                            VideoPlayer.getInstance().setContainer(rl_vr_PlayView);
                        }
                        FullScreenPlayerActivity.start(VideoDetailActivity.this, videoDetail.title, vodPlayer, null,
                                videoDetail.id + "", videoUrl, currentItem.definition, playbackRate,
                                videoDetail.share_url, videoDetail.desc, videoDetail.image,
                                false, false, videoDetail.is_faved == 1, portrait, true);

                        if (portrait) {
                            overridePendingTransition(R.anim.fs_enter_f_v, R.anim.fs_exit_f_v);
                        } else {
                            overridePendingTransition(R.anim.fs_anim_roration_dlg_enter, R.anim.fs_anim_roration_dlg_exit);
                        }

                        fl_video_ad.removeView(vad_layout);
                    }
                }

                @Override
                public void onAdItemClick(AdvEntity entity) {
                    TypeEnum.onAdvClick(VideoDetailActivity.this, entity, false);
                }
            };
        }
        return adListener;
    }

    /**
     * landscape is set by setFullScreen. portrait is set by applyVideoLayout when it remembers the
     * orientation, and chooses the fullscreen animation.
     */
    private boolean landscape;
    private boolean portrait;
    private int lastSensorX, lastSensorY, lastSensorZ;
    /**
     * Passed to the fullscreen player and read back from VideoPlayer in onResume.
     */
    private Float playbackRate = 1.0F;

    private Calendar calendar;
    private SensorManager sensorManager;
    private boolean landscapeLocked = false; // 横竖切换手动锁定

    @Override
    public YDCBPresenter obtainPresenter() {
        return new YDCBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }


    /**
     * The description's line count is measured against the screen width minus 24dp. The expand
     * toggle appears only above 3 lines, the same limit as the collapsed view.
     */
    private void updateTitleArea() {
        mTitle.setText(videoDetail.title);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tv_create_time.setText(videoDetail.create_time);
        if (!TextUtils.isEmpty(videoDetail.desc)) {
            mDesc.setVisibility(View.VISIBLE);
            mDesc.setText(videoDetail.desc);

                int count = UiHelper.countLines(videoDetail.desc, mDesc.getPaint(),
                        ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(24));
            tv_expand.setVisibility(count > 3 ? View.VISIBLE : View.GONE);
        } else {
            tv_expand.setVisibility(View.GONE);
            mDesc.setVisibility(View.GONE);
        }
        tv_web.setVisibility(View.GONE);
        img_expand.setVisibility(View.GONE);
        v_shadow.setVisibility(View.GONE);
    }

    @BindView(R.id.v_shadow)
    View v_shadow;
    @BindView(R.id.backImg)
    View backImg;

    @BindView(R.id.tv_video_title)
    View tv_video_title;
    @BindView(R.id.tv_item_title)
    View tv_item_title;

    @BindView(R.id.img_expand)
    View img_expand;
    @BindView(R.id.rc_video_list)
    RecyclerView rc_video_list;
    @BindView(R.id.tv_views)
    TextView tv_views;

    @BindView(R.id.fl_video_ad)
    FrameLayout fl_video_ad;

    @BindView(R.id.fullscreenImg)
    ImageView fullscreenImg;
    @BindView(R.id.img_end_cover)
    ImageView img_end_cover;
    @BindView(R.id.ll_btns)
    View ll_btns;
    @BindView(R.id.ll_end_next)
    View ll_end_next;
    @BindView(R.id.ll_player_end)
    View ll_player_end;
    @BindView(R.id.lottie_playing)
    LottieAnimationView lottie_playing;
    @BindView(R.id.mDesc)
    TextView mDesc;
    @BindView(R.id.mLandscapeLock)
    ImageView mLandscapeLock;
    @BindView(R.id.mSeekBar)
    SeekBar mSeekBar;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mVideoView)
    TXCloudVideoView mVideoView;
    @BindView(R.id.playCurrentPosition)
    TextView playCurrentPosition;
    @BindView(R.id.playStatus)
    ImageView playStatus;
    @BindView(R.id.playerBottomLayout)
    ViewGroup playerBottomLayout;
    @BindView(R.id.rc_item_list)
    RecyclerView rc_item_list;
    @BindView(R.id.recycleRecomm)
    RecyclerView recycleRecomm;
    @BindView(R.id.tv_end_duration)
    TextView tv_end_duration;
    @BindView(R.id.tv_end_title)
    TextView tv_end_title;
    @BindView(R.id.tv_expand)
    TextView tv_expand;
    @BindView(R.id.vad_layout)
    VideoAdLayout vad_layout;
    @BindView(R.id.videoDuration)
    TextView videoDuration;

    private AppBarLayout.OnOffsetChangedListener offsetListener;

    @Override
    public void onResume() {
        super.onResume();
        NetworkUtils.isWifi(this);
        // With a network, playback resumes unless a new intent just arrived, which is consumed
        // once, or the end layout is showing.
        if (NetworkUtils.isNetworkAvailable()) {
            if (newIntentReceived) {
                newIntentReceived = false;
            } else {
                if (ll_player_end.getVisibility() != View.VISIBLE) {    // 不是视频播放结束时的界面
                    if (vodPlayer != null) {
                        vodPlayer.resume();
                        mVideoView.onResume();
                        playStatus.setSelected(true);
                    }
                    if (vrPlayer != null) {
                        vrPlayer.onResume(this);
                        vrPlayer.play();
                        playStatus.setSelected(true);
                    }
                }
            }
        }
        // This is an identity check: state is restored only when the singleton holds this exact
        // player instance, or a VR player is ready. It restores the rate, the definition icon, the
        // VR container and its listeners, and the ad layout.
        if (VideoPlayer.getInstance().isUvReady() || (vodPlayer != null && vodPlayer == VideoPlayer.getInstance().getVodPlayer())) {
            playbackRate = VideoPlayer.getInstance().getPlaybackRate();
            SelectorEntity entity = VideoPlayer.getInstance().getSelectedEntity();
            if (entity != null) {
                entity.notifyViewStatus(img_resolution);
            }
            if (VideoPlayer.getInstance().isUvReady()) {   // VR视频
                gf_container.addView(VideoPlayer.getInstance().getContainer());
                vrPlayer = VideoPlayer.getInstance().getUvPlayer();
                vrPlayer.setToolVisibleListener(v -> mVideoView.performClick());
                vrPlayer.setListener(getEventListener());
                vrPlayer.setInfoListener(getInfoListener());
                vrPlayer.onResume(this);
                vrPlayer.play();
            }
            if (vodPlayer != null) {
                vodPlayer.setPlayerView(mVideoView);
                vodPlayer.setVodListener(this);
            }
            // An ad reported as playing triggers a click on the cast button.
            if (VideoPlayer.getInstance().isAdPlaying()) {
                img_dlna.performClick();
            }
            if (VideoPlayer.getInstance().getMute() != null && VideoPlayer.getInstance().getMute()) {
                // A true mute flag from VideoPlayer is handled as the end of playback. Otherwise a
                // non-VR video resumes, or stays hidden while offline.
                onPlayEvent(vodPlayer, TXLiveConstants.PLAY_EVT_PLAY_END, null);
            } else if (!videoDetail.isVr()) {
                if (NetworkUtils.isNetworkAvailable()) {
                    if (vodPlayer != null)
                        vodPlayer.resume();
                    mVideoView.onResume();
                } else {
                    mVideoView.setVisibility(View.GONE);
                }
            }
            VideoAdLayout ad = VideoPlayer.getInstance().getAdLayout();
            if (ad != null) {
                vad_layout = ad;
                vad_layout.setFullscreen(this, false);
                fl_video_ad.addView(ad);
            }

            // The singleton is cleared after restoring, so a later resume does not take the same
            // objects again.
            VideoPlayer.getInstance().reset();
        }
        // A visible ad keeps the video paused while the ad resumes and gets this screen's
        // listener.
        if (vad_layout != null && vad_layout.getVisibility() == View.VISIBLE) {
            if (vodPlayer != null)
                vodPlayer.pause();
            vad_layout.resumePlayback();
            vad_layout.setOperationListener(getAdListener());
        }
    }

    private PhoneCallPauseListener phoneListener = null;

    private boolean seeking;
    /**
     * Used by toggleControls. Each show clears pending hides, so only the latest 5 s countdown
     * runs.
     */
    com.badoo.mobile.util.WeakHandler hideHandler = new com.badoo.mobile.util.WeakHandler();
    private com.badoo.mobile.util.WeakHandler progressHandler;  // 投屏时更新播放进度
    private Runnable progressRunnable;
    private HomeMultiAdapter recommendAdapter;
    private ArrayList<Object> recommendList;
    private HomeCardAdapter3 videoListAdapter;
    private HomeCardAdapter3 itemListAdapter;
    private boolean newIntentReceived = false;
    /**
     * Replaced in initData by 1.44 × screen width.
     */
    private int fullHeight = ScreenUtils.dp2px(540);    // 竖屏时
    /**
     * Replaced by calcVideoHeight each time a non-tall layout is applied.
     */
    private int smallHeight = ScreenUtils.dp2px(220);    // 横屏时

    private int selectedIndex = 0; // 选集默认为视频的第一集

    @Override
    public void onPause() {
        super.onPause();
        if (vad_layout != null) {
            vad_layout.pausePlayback();
        }

        if (vrPlayer != null) {
            vrPlayer.onPause();
        }
        if (vodPlayer != null) {
            mVideoView.onPause();
            vodPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (vrPlayer != null) {
            vrPlayer.onPause();
            vrPlayer.release();
            vrPlayer = null;
        }
        super.onDestroy();
        if (networkReceiver != null)
            unregisterReceiver(networkReceiver);
        if (mVideoView != null) {
            mVideoView.onDestroy();
            mVideoView = null;
        }
        if (vodPlayer != null) {
            vodPlayer.stopPlay(true);
        }
        vodPlayer = null;
        if (vad_layout != null) {
            vad_layout.setOperationListener(null);
        }
        if (phoneListener != null) {
            phoneListener.unregister();
            phoneListener = null;
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Static, holding only the application context and a weak reference to the player, so it keeps
     * no reference to the activity. register starts call-state updates and application-wide
     * lifecycle callbacks, and unregister stops both.
     */
    static class PhoneCallPauseListener extends PhoneStateListener implements Application.ActivityLifecycleCallbacks {
        WeakReference<TXVodPlayer> playerRef;
        int resumedCount;
        /** Set when a call pauses a playing player, so that only such a pause is undone on idle. */
        boolean pausedByCall;
        Context appContext;

        /**
         * resumedCount goes up on every activity's start and down on every activity's stop, for
         * all activities in the application. For example, registered with count 0, one start
         * makes it 1 and one stop brings it back to 0. A value below zero needs more stops than
         * starts since registration.
         */
        boolean isActivityHidden() {
            return resumedCount < 0;
        }

        public PhoneCallPauseListener(Context context, TXVodPlayer player) {
            playerRef = new WeakReference<TXVodPlayer>(player);
            appContext = context.getApplicationContext();
        }

        public void register() {
            ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE)).listen(this, LISTEN_CALL_STATE);
            BaseApplication.getInstance().registerActivityLifecycleCallbacks(this);
        }

        public void unregister() {
            ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE)).listen(this, LISTEN_NONE);
            BaseApplication.getInstance().unregisterActivityLifecycleCallbacks(this);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXVodPlayer player = playerRef.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_OFFHOOK: //摘机，接电话
                    if (player != null) {
                        pausedByCall = pausedByCall || player.isPlaying();
                        player.pause();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING: //来电
                    if (player != null) {
                        pausedByCall = pausedByCall || player.isPlaying();
                        player.pause();
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE: //挂电话
                    // After a call ends, the player resumes only when the call paused it and the
                    // counter is not negative, so a call that ends while the app is hidden leaves
                    // playback paused.
                    if (player != null && pausedByCall && resumedCount >= 0)
                        player.resume();
                    pausedByCall = false;
                    break;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            resumedCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            resumedCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    /**
     * Next album page to request. The load-more handler increments it before each request.
     */
    private int page = 1;

    /**
     * Copies title, thumbnail and video URL, and turns contentid into the string vid, which the
     * error report prefers when it is not empty and not "0".
     */
    public List<RecommendItem> convertVideoInfos(List<VideoInfo> sources) {
        List<RecommendItem> ret = new ArrayList<>();
        for (VideoInfo src : sources) {
            RecommendItem item = new RecommendItem();
            item.title = src.title;
            item.thumb = src.video_image;
            item.vid = "" + src.contentid;
            item.video = src.video;
            ret.add(item);
        }
        return ret;
    }
}
