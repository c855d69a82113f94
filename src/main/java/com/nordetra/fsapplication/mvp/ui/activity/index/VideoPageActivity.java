/*
 * Shows the detail page for one video. A content id from the launching intent is loaded through
 * the presenter, and handleMessage case 11 binds the header, the extend and video card lists and
 * the recommendations, then builds a TXVodPlayer, or a UVMediaPlayer for VR items. onPlayEvent
 * turns player events into seek-bar, loading, error-tip and end-of-play updates; VR states and
 * network loss are mapped onto the same codes. Clicks, responses and events all change
 * videoDetail, currentItem, currentUrl and both card lists. Full-screen playback parks the player
 * in the VideoPlayer singleton, and onResume takes it back.
 */
package com.nordetra.fsapplication.mvp.ui.activity.index;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.Uri;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.RewardConfigHolder;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ktui.TypeEnum;
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.common.VideoPlayer;
import com.nordetra.fsapplication.event.RewardEvent;
import com.nordetra.fsapplication.mvp.RecommendItem;
import com.nordetra.fsapplication.mvp.entity.AdvEntity;
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity;
import com.nordetra.fsapplication.mvp.entity.SelectorEntity;
import com.nordetra.fsapplication.mvp.modle.detail.BaseDetail;
import com.nordetra.fsapplication.mvp.modle.detail.VideosDetail;
import com.nordetra.fsapplication.mvp.modle.reward.RewardConfig;
import com.nordetra.fsapplication.mvp.modle.reward.RewardConfigInfo;
import com.nordetra.fsapplication.mvp.presenter.ChannelCommonPresenter;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.FullScreenPlayerActivity;
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.NetworkChangeReceiver;
import com.nordetra.fsapplication.mvp.ui.adapter.ImageAdapter;
import com.nordetra.fsapplication.mvp.ui.adapter.feed.HomeCardAdapter3;
import com.nordetra.fsapplication.mvp.ui.adapter.feed.UserAdapter;
import com.nordetra.fsapplication.mvp.ui.adapter.feed2.HomeMultiAdapter;
import com.nordetra.fsapplication.mvp.ui.dialog.HomeCardPopup;
import com.nordetra.fsapplication.mvp.ui.dialog.VideoSelectorDialog;
import com.nordetra.fsapplication.mvp.ui.dialog.VideoWebDialog;
import com.nordetra.fsapplication.mvp.viewmodel.DlnaViewModel;
import com.nordetra.fsapplication.reward.activity.RewardPersonActivity;
import com.nordetra.fsapplication.reward.dialog.RewardDialog;
import com.nordetra.fsapplication.tracking.EventTracker;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.TextHighlighter;
import com.nordetra.fsapplication.util.UiHelper;
import com.nordetra.fsapplication.util.UmengAnalytics;
import com.nordetra.fsapplication.util.analytics.PageTrackParams;
import com.nordetra.fsapplication.util.analytics.PageType;
import com.nordetra.fsapplication.util.analytics.TrackEvents;
import com.nordetra.fsapplication.util.analytics.TrackNodeKt;
import com.nordetra.fsapplication.widget.CheckAbleImageView;
import com.nordetra.fsapplication.widget.GestureTopFrameLayout;
import com.nordetra.fsapplication.widget.VideoAdLayout;
import com.nordetra.fsapplication.widget.dialog.TipsDialog;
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
import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.Subscriber;

/**
 * 视频详情页
 */
public class VideoPageActivity extends CommonBottomActivity implements ITXVodPlayListener, SensorEventListener, UVPlayerCallBack {

    /**
     * Preference flag, read with default false in onResume and setupPlayer. When it is true,
     * playback starts or resumes on a non-Wi-Fi network without the data-usage prompt or inline
     * tip buttons.
     */
    private static final String PRE_KEY_VIDEO_ITEM = "pre_key_videoitem";
    /**
     * Preference flag with default true. setupPlayer clears it the first time it shows the
     * non-Wi-Fi dialog, so that dialog appears once and later non-Wi-Fi loads get the inline tip
     * buttons instead.
     */
    private static final String PRE_KEY_ITEM_FIRST_TIP = "pre_key_item_first_tip";
    /**
     * Obtained in initView. The accelerometer listener is registered in onStart and removed in
     * onStop, so rotation checks run only while the page is started.
     */
    private SensorManager sensorManager;

    @BindView(R.id.backImg)
    View backImg;

    @BindView(R.id.vad_layout)
    VideoAdLayout vad_layout;

    @BindView(R.id.view_main)
    NestedScrollView view_main;

    @BindView(R.id.fl_bottom)
    ViewGroup playerBottomLayout;

    @BindView(R.id.fl_heade)
    ViewGroup playerHeadLayout;

    @BindView(R.id.vw_image)
    ImageView coverImg;

    @BindView(R.id.videoDuration)
    TextView videoDuration;

    @BindView(R.id.tv_title)
    TextView mTitle;

    @BindView(R.id.tv_create_time)
    TextView tv_create_time;

    @BindView(R.id.tv_location)
    TextView tv_location;

    @BindView(R.id.tvIpAddress)
    TextView tvIpAddress;

    @BindView(R.id.tv_views)
    TextView tv_views;

    @BindView(R.id.tv_desc)
    TextView mDesc;

    @BindView(R.id.tv_expand)
    TextView tv_expand;

    @BindView(R.id.tv_web)
    TextView tv_web;

    @BindView(R.id.img_expand)
    View img_expand;

    /**
     * Set just before the page itself moves the cast on (next extend card, or end of the cast).
     * The next onPlayStateChanged(false) from the DLNA view model is then dropped once, instead of
     * bringing the local video view back and resuming it.
     */
    private boolean suppressDlnaResume = false;

    @BindView(R.id.v_shadow)
    View v_shadow;

    @BindView(R.id.ll_creators)
    LinearLayout ll_creators;

    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;

    @BindView(R.id.rc_creators)
    RecyclerView rc_creators;

    @BindView(R.id.tv_video_title)
    View tv_video_title;

    @BindView(R.id.rc_video_list)
    RecyclerView rc_video_list;

    @BindView(R.id.tv_item_title)
    View tv_item_title;

    @BindView(R.id.rc_item_list)
    RecyclerView rc_item_list;

    @BindView(R.id.playDuration)
    TextView playCurrentPosition;

    @BindView(R.id.iv_user_icon)
    ImageView mImage;

    @BindView(R.id.tv_name)
    TextView mName;

    @BindView(R.id.tv_tag)
    TextView tv_tag;

    @BindView(R.id.tv_attention)
    TextView mAttention;

    @BindView(R.id.tipsTv)
    TextView tipsTv;

    @BindView(R.id.tipsBtn1)
    TextView tipsBtn1;

    @BindView(R.id.tipsBtn2)
    TextView tipsBtn2;

    @BindView(R.id.playStatus)
    ImageView playStatus;

    @BindView(R.id.progress)
    SeekBar mSeekBar;

    @BindView(R.id.rl_add_coin)
    RelativeLayout mCoin;

    @BindView(R.id.tv_fun_definition)
    View tv_fun_definition;

    @BindView(R.id.ll_dlnaing)
    View ll_dlnaing;

    @BindView(R.id.tv_device_name)
    TextView tv_device_name;

    @BindView(R.id.img_fun_shutdown)
    View img_fun_shutdown;

    @BindView(R.id.tv_dlnaing)
    TextView tv_dlnaing;

    @BindView(R.id.tv_fun_devices)
    TextView tv_fun_devices;

    @BindView(R.id.iv_fullscreen)
    ImageView fullscreenImg;

    @BindView(R.id.video_container)
    ViewGroup mVideoContainer;

    @BindView(R.id.video_view)
    TXCloudVideoView mVideoView;

    @BindView(R.id.video_view_shadow)
    View mVideoViewShadow;

    @BindView(R.id.fl_parent)
    View fl_parent;

    @BindView(R.id.fl_container)
    GestureTopFrameLayout gf_container;

    @BindView(R.id.rl_vr_PlayView)
    RelativeLayout rl_vr_PlayView;

    @BindView(R.id.img_dlna)
    View img_dlna;

    /**
     * Created lazily on the first img_dlna click. The branches that call it while ll_dlnaing is
     * visible, and the img_fun_shutdown and tv_fun_devices clicks, use the instance made there.
     */
    private DlnaViewModel dlnaViewModel;

    @BindView(R.id.ll_parent)
    ViewGroup rlParent;

    @BindView(R.id.img_resolution)
    CheckAbleImageView img_resolution;

    @BindView(R.id.img_end_cover)
    ImageView img_end_cover;

    @BindView(R.id.ll_end_next)
    View ll_end_next;

    @BindView(R.id.tv_end_title)
    TextView tv_end_title;

    @BindView(R.id.tv_end_duration)
    TextView tv_end_duration;

    @BindView(R.id.fl_video_ad)
    FrameLayout fl_video_ad;

    @BindView(R.id.ll_player_end)
    View ll_player_end;

    @BindView(R.id.rewardLv)
    View rewardLayout;

    @BindView(R.id.rewardTv)
    TextView rewardTv;

    @BindView(R.id.ll_reward)
    View rewardLv;

    @BindView(R.id.recycler_reward)
    RecyclerView rewardRv;
    /**
     * Rebuilt with a new adapter whenever the reward row is set up, either in bindVideoDetail or
     * in the case 11 reward-reload branch; only the reload branch reuses it when the row is
     * already visible.
     */
    ImageAdapter rewardAdapter;

    @BindView(R.id.ll_btns)
    View ll_btns;
    @BindView(R.id.lottie_playing)
    LottieAnimationView lottie_playing;

    @BindView(R.id.rc_addon)
    RecyclerView recycleRecomm;

    @BindView(R.id.video_lock_icon)
    ImageView mLandscapeLock;

    /**
     * Mixed list for HomeMultiAdapter, rebuilt in bindVideoLists. It holds the ad entries first,
     * then one section-title string, then the recommendation items, so the adapter must accept
     * both entity types and a plain string.
     */
    private ArrayList<Object> recommendList;
    private HomeMultiAdapter recommendAdapter;
    private HomeCardAdapter3 itemAdapter;

    /**
     * Card view of videoDetail.video, created in bindItemList. It stays null until a detail with
     * video entries or a case 31 response arrives, and is refilled in place on later loads so the
     * adapter keeps the same list object.
     */
    List<HomeCardEntity> itemCards;
    /**
     * Popup created on the first tv_more1 or tv_more2 click. Paging responses in cases 32 and 33
     * push new cards into it or show its no-more footer only while it is showing.
     */
    private HomeCardPopup collectionDialog;
    private VideoWebDialog webDialog;
    private VideoAdLayout.OperationListener adListener;
    private VideoSelectorDialog selectorDialog;

    /**
     * URL handed to the player, the DLNA view model and the full-screen page. It changes whenever
     * a card is played, a definition is picked or the first item of a detail starts.
     */
    private String currentUrl = "";
    /**
     * Non-VR player. setupPlayer replaces it for every fresh detail response, and back() and
     * onDestroy stop and null it, so every use checks it for null first.
     */
    private TXVodPlayer player;
    private UVMediaPlayer vrPlayer = null;
    private boolean isCollection = false;
    private boolean isFullScreen;
    /**
     * 1 for portrait and 0 for landscape, written by setFullScreen. back() finishes the page only
     * when it is 1 and otherwise asks for portrait.
     */
    protected int screenOrientation = 1;

    private Runnable progressRunnable;
    /**
     * Created on the first start. While casting, its runnable moves the seek bar forward by 1000
     * ms each second, because local progress events are ignored while ll_dlnaing is visible.
     */
    private com.badoo.mobile.util.WeakHandler progressTimer;
    /**
     * Page counters for the extend and video lists. Each starts at 1 and is pre-incremented before
     * a paging request, so the first request made asks for page 2. An empty page sets the counter
     * to 0, which stops further requests.
     */
    int collectionPage = 1;
    int itemPage = 1;

    /**
     * Set by a RewardEvent. The next detail response then only refreshes the reward count and
     * avatars, and returns before the page is rebound or the player rebuilt, so playback is not
     * interrupted by the reload.
     */
    private boolean reloadAfterReward;

    private NetworkChangeReceiver networkReceiver;

    /**
     * -1 stands for no id. loadVideo skips the request then, and readIntentExtras returns false so
     * initData finishes the page.
     */
    private long contentId;
    private String requestId;
    /**
     * vid of the extend entry to start on. bindVideoLists compares it with each entry's vid as a
     * string to choose currentIndex.
     */
    private String childId;

    /**
     * 当前作用于界面的详情对象。
     */
    VideosDetail videoDetail;

    /**
     * Toggled by the mLandscapeLock icon. While it is true, setFullScreen ignores switches back to
     * portrait, the full-screen icon is hidden, and setRequestedOrientation opens the full-screen
     * page instead of rotating.
     */
    private boolean isLandscapeLocked = false;
    /**
     * Speed passed to the full-screen page and read back from VideoPlayer in onResume, so a change
     * made in full screen is passed along on the next full-screen start.
     */
    private Float playbackSpeed = 1.0F;

    private HomeCardAdapter3 extendAdapter;
    private List<HomeCardEntity> extendCards;
    private final PageTrackParams pageTracker = PageTrackParams.of(PageType.VIDEO_DETAIL_PAGE);

    /**
     * Set in onNewIntent. The next onResume clears it and skips its automatic resume once, so a
     * relaunch into this page does not resume the old source.
     */
    private boolean isNewIntent = false;

    /**
     * The entry of videoDetail.extend or videoDetail.video now playing. Its definition list feeds
     * the resolution selector, its vid the error report, and its video URL is reused on retry.
     */
    RecommendItem currentItem;

    /**
     * Drives the 5 s auto-hide of the player controls posted by toggleControlsVisibility.
     */
    com.badoo.mobile.util.WeakHandler hideControlsTimer = new com.badoo.mobile.util.WeakHandler();

    /**
     * Created in initData while player is still null; setupPlayer points its weak reference at
     * each new player. back() unregisters and nulls it so onDestroy does not unregister twice.
     */
    private PlaybackCallListener callListener = null;

    /**
     * expandedHeight is recomputed in initData as 1.44 times the screen width and used for
     * vertical videos; collapsedHeight is recomputed by computeVideoHeight. Example on a 1080 px
     * wide screen: expanded 1555 px, collapsed 607 px for a 16:9 video.
     */
    private int expandedHeight = ScreenUtils.dpToPx(540);
    private int collapsedHeight = ScreenUtils.dpToPx(220);
    /**
     * True when the active video_type is "2". It is updated only by applyVideoRatio calls with
     * resetAll true, so the end-screen ratio change keeps the earlier value for replay.
     */
    private boolean isVertical;

    /**
     * Added only while a vertical video is shown; applyVideoRatio removes it before adding it so
     * it is never registered twice.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener;

    /**
     * Index into videoDetail.extend of the entry that plays first, taken from childId in
     * bindVideoLists and 0 otherwise.
     */
    private int currentIndex = 0;
    /**
     * Seconds to seek to after a definition switch. It is copied from playedSeconds when a
     * definition is chosen and reset to 0 once PLAY_EVT_VOD_PLAY_PREPARED has seeked there.
     */
    private int seekPosition = 0;
    /**
     * Whole seconds played of the current source, from the last progress event. tipsBtn1 uses 0 to
     * mean nothing has played yet, so it restarts the source instead of resuming.
     */
    private int playedSeconds = 0;
    /**
     * True until the first progress event of a new source, which then sets the duration text,
     * gesture range and seek-bar maximum. Every new play and each resolution change set it back to
     * true.
     */
    private boolean isFirstPlay = true;

    /**
     * True during a seek-bar drag or gesture seek and for 500 ms after, so incoming progress
     * events do not move the bar away from the spot the user chose.
     */
    private boolean isSeeking;
    /**
     * Set when the player reports it is prepared, or the VR player reports state 2. Taps on the
     * video toggle the controls only after that.
     */
    private boolean isPlayReady;
    /**
     * Time in whole seconds of the last sensor-driven orientation request, used to keep such
     * requests more than one second apart.
     */
    private long lastRotateTime = 0L;

    private UVInfoListener infoListener;
    private UVEventListener eventListener;

    /**
     * Last accelerometer readings truncated to int, compared with the next sample to measure how
     * hard the device moved.
     */
    private int lastSensorX;
    private int lastSensorY;
    private int lastSensorZ;
    private Calendar sensorCalendar;

    @Override
    public boolean useFragment() {
        return true;
    }

    /**
     * Start VideoPageActivity
     *
     * @param context
     * @param id
     */
    public static void startById(Context context, long id) {
        startWithRequestId(context, id, null);
    }

    public static void startWithRequestId(
            Context context,
            long id,
            String requestId
    ) {
        startWithOptions(context, id, requestId, false, null);
    }

    public static void startWithOptions(
            Context context,
            long id,
            String requestId,
            boolean flagForCollection,
            String childId
    ) {
        // cid is always written. An empty requestId or childId is left out, so readIntentExtras
        // reads it back as null; the shortcut starters pass false and null for the options they do
        // not take.
        Bundle bundle = new Bundle();
        bundle.putLong("cid", id);
        if (!TextUtils.isEmpty(requestId))
            bundle.putString("REQUEST_ID", requestId);
        bundle.putBoolean("flagForCollection", flagForCollection);
        if (!TextUtils.isEmpty(childId))
            bundle.putString("childId", childId);
        Intent intent = new Intent(context, VideoPageActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startForCollection(
            Context context,
            long id,
            boolean isCollection
    ) {
        startWithOptions(context, id, null, isCollection, null);
    }

    private void playItemAt(
            View view,
            RecyclerView.ViewHolder holder,
            Object o,
            int position
    ) {
        // itemCards is built from videoDetail.video in the same order, and handleMessage case 33
        // appends to both together, so one index picks the same entry in each. The position is
        // clamped to the last index. An empty list would make that index -1, so this must only run
        // with cards present.
        HomeCardEntity entity = itemCards.get(Math.min(position, itemCards.size() - 1));
        // Only one card across both lists is left selected. playNextOrRecommend finds the playing
        // card by this flag, so clearing the extend selection below makes end-of-play continue
        // within this video list.
        for (HomeCardEntity card : itemCards) {
            card.setSelected(false);
        }
        entity.setSelected(true);
        videoDetail.title = entity.getTitle();
        itemAdapter.notifyDataSetChanged();
        if (extendAdapter != null && extendAdapter.getItems().size() > 0) {
            for (HomeCardEntity card : extendAdapter.getItems()) {
                card.setSelected(false);
            }
            extendAdapter.notifyDataSetChanged();
        }
        UiHelper.updateVideoTips(TypeEnum.VideoTipStatus.HIDE, tipsTv, ll_btns, tipsBtn1, tipsBtn2);
        // Scrolls to the raw position, while the two lookups are clamped to the last index.
        rc_item_list.smoothScrollToPosition(position);
        currentItem = videoDetail.video.get(Math.min(position, videoDetail.video.size() - 1));
        // Writes the item's vid into the share URL as the pid parameter; playExtendAt writes the
        // cid parameter instead.
        setShareParams(null, currentItem.vid);
        applyVideoRatio(currentItem.video_type, Boolean.TRUE);
        // In a collection the definition list for the new vid is requested; case 41 writes the
        // response into currentItem and refreshes the resolution icon.
        if (isCollection)
            mPresenter.getVideoDefinition(Message.obtain(this), currentItem.vid);
        currentUrl = currentItem.video;
        // Makes the next progress event reset the duration text and seek-bar maximum for the new
        // source.
        isFirstPlay = true;
        Log.d("VideoPageTest", "onListItemClick, startPlay");
        if (player != null) {
            player.startPlay(currentUrl);
        }
        playStatus.setSelected(true);
    }

    private void playExtendAt(
            View view,
            RecyclerView.ViewHolder holder,
            Object o,
            int position
    ) {
        HomeCardEntity entity = extendCards.get(Math.min(position, extendCards.size() - 1));
        // Tapping the card that is already playing does nothing, so it neither restarts the source
        // nor reloads the video list.
        if (entity.isSelected()) return;
        for (HomeCardEntity card : extendCards) {
            card.setSelected(false);
        }
        entity.setSelected(true);
        videoDetail.title = entity.getTitle();
        // Tracks the view with the card's own id rather than the first extend entry.
        trackVideoView(entity.getId());
        extendAdapter.notifyDataSetChanged();
        if (itemAdapter != null && itemAdapter.getItems().size() > 0) {
            for (HomeCardEntity card : itemAdapter.getItems()) {
                card.setSelected(false);
            }
            itemAdapter.notifyDataSetChanged();
        }
        rc_video_list.smoothScrollToPosition(position);
        // position must be below videoDetail.extend.size(). extendCards mirrors that list entry for
        // entry, because both are appended together in case 32.
        currentItem = videoDetail.extend.get(position);
        setShareParams(currentItem.vid, null);
        applyVideoRatio(currentItem.video_type, Boolean.TRUE);
        if (isCollection)
            mPresenter.getVideoDefinition(Message.obtain(this), currentItem.vid);
        UiHelper.updateVideoTips(TypeEnum.VideoTipStatus.HIDE, tipsTv, ll_btns, tipsBtn1, tipsBtn2);
        currentUrl = currentItem.video;
        isFirstPlay = true;
        Log.d("VideoPageTest", "onVideoItemClick, startPlay");
        if (player != null) {
            player.startPlay(currentUrl);
        }
        playStatus.setSelected(true);
        // The video list belongs to the chosen extend entry, so paging restarts at 1 and the first
        // page of that vid's list is requested.
        itemPage = 1;
        mPresenter.getVideoCollection(Message.obtain(this), "" + currentItem.vid);
    }

    private boolean readIntentExtras() {
        // Copies the launch extras into fields and returns true only when a cid was supplied. With
        // no bundle at all it returns false and leaves the fields unchanged.
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            return false;
        }
        contentId = bundle.getLong("cid", -1L);
        requestId = bundle.getString("REQUEST_ID");
        isCollection = bundle.getBoolean("flagForCollection", false);
        // 集合指定播放第几集，用来维护视频页签播放
        childId = bundle.getString("childId");
        // The request id is passed on to the base page only when present; loadVideo also adds it
        // to the detail request.
        if (!TextUtils.isEmpty(requestId))
            setRequestId(requestId);
        return contentId != -1L;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void showVideoAd() {
        // Without ads vad_layout keeps its current state. PLAY_EVT_VOD_PLAY_PREPARED resumes the
        // player only while vad_layout is GONE, so an ad shown here holds the main video back
        // until onAdClosed.
        if (videoDetail.video_adv != null) {
            VideoPlayer.getInstance().setControlsVisible(false);
            vad_layout.setAdEntities(videoDetail.video_adv);
            vad_layout.setOperationListener(getAdListener());
        }
    }

    private void loadVideo() {
        // The request carries the cid, an optional request_id and the collection flag. Its result
        // is handled in handleMessage case 11, and a new response rebinds the whole page unless
        // reloadAfterReward is set.
        if (contentId == -1L) return;
        CommonParam commonParam = new CommonParam();
        commonParam.put("cid", "" + contentId);
        if (!TextUtils.isEmpty(requestId))
            commonParam.put("request_id", requestId);
        ((ChannelCommonPresenter) mPresenter).getVideo(Message.obtain(this), commonParam, isCollection);
    }

    /**
     * 用户单击界面时切换播放控制器显示。
     */
    private void toggleControlsVisibility() {
        // Showing clears any pending hide and schedules a call in 5 s that hides the controls
        // again. The landscape-lock icon and the status bar are shown only in full screen.
        if (playerBottomLayout.getVisibility() == View.VISIBLE) {
            playerBottomLayout.setVisibility(View.GONE);
            playerHeadLayout.setVisibility(View.GONE);
            mLandscapeLock.setVisibility(View.GONE);
            if (isFullScreen) {
                ImmersionBar.hideStatusBar(getWindow());
            }
        } else {
            playerBottomLayout.setVisibility(View.VISIBLE);
            playerHeadLayout.setVisibility(View.VISIBLE);
            if (isFullScreen) {
                mLandscapeLock.setVisibility(View.VISIBLE);
                ImmersionBar.showStatusBar(getWindow());
            }
            hideControlsTimer.removeCallbacksAndMessages(null);
            hideControlsTimer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toggleControlsVisibility();
                }
            }, 5000L);
        }
    }

    private void bindVideoDetail() {
        mTitle.setText(videoDetail.title);
        imageLoader.loadCircleImage(videoDetail.user.image, mImage);

        // is_follow 1 means already followed; cases 14 and 19 keep the field and this label in
        // step after each request.
        if (videoDetail.is_follow == 1) {
            mAttention.setText("已关注");
            mAttention.setBackgroundResource(R.drawable.att_topic_bg_selected);
        } else {
            mAttention.setText("关注");
            mAttention.setBackgroundResource(R.drawable.att_topic_bg_normal);
        }
        mName.setText(videoDetail.user.nickname);
        tv_tag.setText(videoDetail.user.level);
        tv_tag.setVisibility(TextUtils.isEmpty(videoDetail.user.level) ? View.GONE : View.VISIBLE);

        mAttention.setClickable(true);
        mAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (account.isLoggedIn()) {
                    // The button stays disabled until the result comes back in handleMessage
                    // (cases 14 and 19, or their failure branch), or until the user cancels
                    // the dialog. This blocks duplicate requests.
                    mAttention.setClickable(false);
                    // An is_follow of 0 follows at once; any other value asks for confirmation
                    // first. The dialog's right button only re-enables the button, and its left
                    // button sends the unfollow request.
                    if (videoDetail.is_follow == 0) {
                        EventTracker.reportFollow(videoDetail);
                        CommonParam commonParam = new CommonParam();
                        commonParam.put("f_uid", videoDetail.user.id);
                        ((ChannelCommonPresenter) mPresenter).addAttention(Message.obtain(VideoPageActivity.this), commonParam);
                    } else {
                        TipsDialog.TipsDialogBuilder builder = new TipsDialog.TipsDialogBuilder(VideoPageActivity.this);
                        builder.setMessage("确定取消关注该用户？");
                        builder.setRightText("取消");
                        builder.setLeftText("确定");
                        TipsDialog dialog = builder.build();
                        dialog.setListener(new TipsDialog.TipsDialogListener() {

                            @Override
                            public void onRightClick() {
                                mAttention.setClickable(true);
                            }

                            @Override
                            public void onLeftClick() {
                                CommonParam commonParam = new CommonParam();
                                commonParam.put("f_uid", videoDetail.user.id);
                                ((ChannelCommonPresenter) mPresenter).delAttention(Message.obtain(VideoPageActivity.this), commonParam);
                            }
                        });
                        dialog.show();
                    }
                } else {
                    LoginActivityX.start(VideoPageActivity.this);
                }
            }
        });

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tv_views.setText("浏览：" + videoDetail.viewsUser);
        tv_create_time.setText(videoDetail.create_time);
        tvIpAddress.setText(TextUtils.isEmpty(videoDetail.ipAddress) ? "" : "来自 " + videoDetail.ipAddress);
        int copyLength = 0;
        if (!TextUtils.isEmpty(videoDetail.copyright)) {
            if (!TextUtils.isEmpty(videoDetail.desc)) {
                videoDetail.desc += "\n\n\n";
            }
            videoDetail.copyright = "版权声明：" + videoDetail.copyright;
            copyLength = videoDetail.copyright.length();
            videoDetail.copyright = videoDetail.desc + videoDetail.copyright;
        } else {
            videoDetail.copyright = videoDetail.desc;
        }
        if (!TextUtils.isEmpty(videoDetail.copyright)) {
            int all = videoDetail.copyright.length();
            mDesc.setVisibility(View.VISIBLE);
            mDesc.setText(TextHighlighter.highlight(videoDetail.copyright, all - copyLength, all, getResources().getColor(R.color.trans_black_60)));
            // The expand toggle appears when the text wraps to more than three lines at the screen
            // width minus 24 dp.
            tv_expand.setVisibility(UiHelper.countLines(videoDetail.copyright, mDesc.getPaint(), ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(24)) > 3 ? View.VISIBLE : View.GONE);
        } else {
            tv_expand.setVisibility(View.GONE);
            mDesc.setVisibility(View.GONE);
        }
        // When the first extend entry is flagged for web content, the text is clamped to three
        // lines and both tv_web and img_expand open a VideoWebDialog; img_expand is shown in place
        // of tv_expand.
        boolean isWeb = videoDetail != null && UiHelper.isNotEmpty(videoDetail.extend) && videoDetail.extend.get(0).isShowWeb();
        if (isWeb) {
            tv_web.setVisibility(View.VISIBLE);
            tv_web.setText(videoDetail.extend.get(0).copywriting);
            tv_web.setOnClickListener(v -> {
                if (webDialog == null) {
                    // The dialog is made once, with the first extend entry's URL and the
                    // collapsedHeight at that moment, and is reused on later taps.
                    webDialog = new VideoWebDialog(this, videoDetail.extend.get(0).content_url, collapsedHeight);
                }
                // For a vertical video the app bar collapses without animation before the dialog
                // opens.
                if (isVertical)
                    app_bar_layout.setExpanded(false, false);
                webDialog.show();
            });
            mDesc.setMaxLines(3);
            tv_expand.setVisibility(View.GONE);
            img_expand.setVisibility(View.VISIBLE);
            img_expand.setOnClickListener(v -> {
                tv_web.performClick();
            });
            v_shadow.setVisibility(View.VISIBLE);
        } else {
            tv_web.setVisibility(View.GONE);
            img_expand.setVisibility(View.GONE);
            v_shadow.setVisibility(View.GONE);
        }

        RewardConfigInfo rewardConfig = RewardConfigHolder.rewardConfig;
        // The reward row appears only when a reward config exists and its video section has on
        // equal to 1.
        if (rewardConfig != null && rewardConfig.video.on == 1) {
            rewardLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.reward_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!LoginSession.getInstance().isLoggedIn()) {
                        LoginActivityX.start(VideoPageActivity.this);
                        return;
                    }
                    // The config is read again at click time. With no config, or with both coin
                    // and score enabled, the dialog opens with last argument 1; coin alone gives
                    // 2, score alone 3, and neither opens nothing.
                    RewardConfigInfo config = RewardConfigHolder.rewardConfig;
                    if (config == null) {
                        RewardDialog.newInstance(false, 6, Integer.valueOf(videoDetail.user.id), (int) videoDetail.id, 1)
                                .show(getSupportFragmentManager(), "video_reward");
                    } else {
                        RewardConfig video = config.video;
                        if (video.coin == 1 && video.score == 1) {
                            RewardDialog.newInstance(false, 6, Integer.valueOf(videoDetail.user.id), (int) videoDetail.id, 1)
                                    .show(getSupportFragmentManager(), "video_reward");
                        } else {
                            RewardConfig videoReward = RewardConfigHolder.rewardConfig.video;
                            if (videoReward.coin == 1) {
                                RewardDialog.newInstance(false, 6, Integer.valueOf(videoDetail.user.id), (int) videoDetail.id, 2)
                                        .show(getSupportFragmentManager(), "video_reward");
                            } else if (videoReward.score == 1) {
                                RewardDialog.newInstance(false, 6, Integer.valueOf(videoDetail.user.id), (int) videoDetail.id, 3)
                                        .show(getSupportFragmentManager(), "video_reward");
                            }
                        }
                    }
                }
            });
            if (videoDetail.reward_user != null && videoDetail.reward_user.size() > 0) {
                rewardLv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RewardPersonActivity.start(VideoPageActivity.this, 6, (int) videoDetail.id);
                    }
                });
                rewardLv.setVisibility(View.VISIBLE);
                rewardTv.setText("已获得" + videoDetail.reward_count + "次打赏");
                rewardAdapter = new ImageAdapter();
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rewardRv.setLayoutManager(layoutManager);
                rewardRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Every avatar after the first is shifted 8 dp left so the row overlaps.
                        if (parent.getChildAdapterPosition(view) != 0)
                            outRect.left = -ScreenUtils.dpToPx(8);
                    }
                });
                rewardRv.setAdapter(rewardAdapter);
                rewardAdapter.setNewData(videoDetail.reward_user);
            } else {
                rewardLv.setVisibility(View.GONE);
            }
        } else {
            rewardLayout.setVisibility(View.GONE);
        }
    }

    private void setProgressTimerRunning(boolean isRunning) {
        // Stopping only removes pending ticks. Starting creates the handler and self-reposting
        // runnable once, then clears pending ticks before posting, so repeated starts never run
        // two ticks at a time.
        if (!isRunning) {
            if (progressTimer != null)
                progressTimer.removeCallbacksAndMessages(null);
            return;
        }
        if (progressTimer == null) {
            progressTimer = new com.badoo.mobile.util.WeakHandler();
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    mSeekBar.setProgress(mSeekBar.getProgress() + 1000);
                    progressTimer.postDelayed(progressRunnable, 1000L);
                }
            };
        }
        progressTimer.removeCallbacksAndMessages(null);
        progressTimer.postDelayed(progressRunnable, 1000L);
    }

    /**
     * Pauses the player while a call rings or is answered and resumes it when the line goes idle,
     * but only if the call was what paused it. It also counts activity starts and stops across the
     * app to tell whether the page is in the background. The player is held weakly and setupPlayer
     * swaps the reference for each new player.
     */
    static class PlaybackCallListener extends PhoneStateListener implements Application.ActivityLifecycleCallbacks {
        /**
         * Starts at 0 when the listener is created, goes up on each activity start and down on
         * each stop anywhere in the app, so it is relative to the moment of registration.
         */
        int resumedActivityCount;
        /** Set when a call pauses a playing player, so that only such a pause is undone on idle. */
        boolean pausedByCall;
        WeakReference<TXVodPlayer> playerRef;
        /**
         * Only the application context is kept, so holding this listener does not hold the
         * activity.
         */
        Context appContext;

        public PlaybackCallListener(Context context, TXVodPlayer txVodPlayer) {
            this.playerRef = new WeakReference<>(txVodPlayer);
            this.appContext = context.getApplicationContext();
        }

        boolean isInBackground() {
            // This is true only when more activities have been stopped than started. Pauses are
            // not counted.
            return resumedActivityCount < 0;
        }

        public void registerCallListener() {
            ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE)).listen(this, LISTEN_CALL_STATE);
            BaseApplication.getInstance().registerActivityLifecycleCallbacks(this);
        }

        /**
         * Undoes both registrations. back() calls it and nulls the field, so onDestroy skips a
         * second call.
         */
        public void unregisterCallListener() {
            ((TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE)).listen(this, LISTEN_NONE);
            BaseApplication.getInstance().unregisterActivityLifecycleCallbacks(this);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            resumedActivityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            resumedActivityCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXVodPlayer txVodPlayer = playerRef.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    // resume paused play
                    if (txVodPlayer != null && pausedByCall && resumedActivityCount >= 0) {
                        // After a call ends, playback the call paused resumes unless
                        // isInBackground() would report true.
                        txVodPlayer.resume();
                    }
                    // Cleared on every idle state, so a later call starts with no leftover flag.
                    pausedByCall = false;
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // pause video
                    if (txVodPlayer != null) {
                        // The flag is ORed so a second state in the same call, such as ringing
                        // then off-hook, keeps it set even though the player is already paused by
                        // then.
                        pausedByCall = pausedByCall || txVodPlayer.isPlaying();
                        txVodPlayer.pause();
                    }
                    break;
            }
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The sensor service is fetched here so it exists before onStart registers the
        // accelerometer.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        return R.layout.video_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        TrackNodeKt.setActivityPageParams(this, pageTracker);
        // Without a valid cid the page finishes at once, and none of the listeners, receiver or
        // call listener are created; onDestroy checks networkReceiver and callListener for null
        // for that case.
        if (readIntentExtras()) {
            contentType = 0;
            initPlayerListeners();
            recycleRecomm.setLayoutManager(new LinearLayoutManager(this));
            recommendList = new ArrayList<>();
            recommendAdapter = new HomeMultiAdapter(this, recommendList);
            recommendAdapter.setItemClickListener(contentId -> {
                ((ChannelCommonPresenter) mPresenter).addAdvClick(contentId);
                return null;
            });
            recycleRecomm.getParent().requestDisallowInterceptTouchEvent(false);
            recycleRecomm.setAdapter(recommendAdapter);
            // player is still null here because setupPlayer builds it on the detail response;
            // setupPlayer then points callListener.playerRef at the new player.
            callListener = new PlaybackCallListener(this, player);
            callListener.registerCallListener();
            // Locking hides the full-screen icon, so leaving landscape while locked goes through
            // the lock icon or the full-screen page.
            mLandscapeLock.setOnClickListener(v -> {
                if (isLandscapeLocked) {
                    isLandscapeLocked = false;
                    mLandscapeLock.setImageResource(R.drawable.landscape_unlocked);
                    fullscreenImg.setVisibility(View.VISIBLE);
                } else {
                    isLandscapeLocked = true;
                    mLandscapeLock.setImageResource(R.drawable.landscape_locked);
                    fullscreenImg.setVisibility(View.INVISIBLE);
                }
            });

            stateLoading();
            loadVideo();
            // Example: a 1080 px wide screen gives 1555 px, the player height used for vertical
            // videos before the app bar collapses.
            expandedHeight = (int) (ScreenUtils.getScreenWidth(this) * 1.44);

            ImmersionBar.getStatusBarHeight(this);
            // 竖屏视频随 AppBar 折叠缩小播放区域高度
            offsetListener = (layout, verticalOffset) -> {
                // The player height follows the app bar between expandedHeight and
                // collapsedHeight. Example: 1555 and 607 with an offset of 400 give 1155 px;
                // offsets beyond 948 leave the last height in place.
                int offset = Math.abs(verticalOffset);
                if (offset >= 0 && offset <= (expandedHeight - collapsedHeight)) {
                    rlParent.getLayoutParams().height = expandedHeight - offset;
                    rlParent.requestLayout();
                }
            };

            ll_player_end.setVisibility(View.GONE);
            ll_dlnaing.setVisibility(View.GONE);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // On a connectivity change with no network, the page reuses the player's disconnect
            // error path, which shows the no-network tip. A regained connection does nothing here;
            // the user retries with tipsBtn1.
            networkReceiver = new NetworkChangeReceiver(() -> {
                if (!NetworkUtils.isNetworkAvailable()) onPlayEvent(player, TXLiveConstants.PLAY_ERR_NET_DISCONNECT, null);
                return null;
            });
            registerReceiver(networkReceiver, intentFilter);

            // The page-view name differs for collections and single videos.
            UmengAnalytics.trackPageView(isCollection ? "视频合集" : "视频");
        } else {
            finish();
        }
    }

    private void initPlayerListeners() {
        // Runs before any detail is loaded: keeps the screen on, hides both lists until data
        // arrives and wires the seek bar, play button, full-screen, coin and gesture callbacks,
        // which read videoDetail and the players only when invoked.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mVideoView.setOnClickListener(v -> {
            if (!isPlayReady) return;
            toggleControlsVisibility();
        });
        tv_video_title.setVisibility(View.GONE);
        rc_video_list.setVisibility(View.GONE);
        tv_item_title.setVisibility(View.GONE);
        rc_item_list.setVisibility(View.GONE);
        UiHelper.toggleLoading(mVideoViewShadow, lottie_playing, true);

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds; 65000 is shown as 65 seconds through formatTime.
                playCurrentPosition.setText(UiHelper.formatTime(progress / 1000));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // While casting, the drag goes to the DLNA view model instead of the local player.
                // Dragging to the very end advances to the next extend card or, with no extend
                // cards, shows the ended cast state.
                if (ll_dlnaing.getVisibility() == View.VISIBLE) {
                    dlnaViewModel.seekTo(UiHelper.formatDuration(seekBar.getProgress()));
                    if (seekBar.getProgress() >= seekBar.getMax()) {
                        if (UiHelper.isNotEmpty(extendCards)) {
                            // Picks the card after the selected one, wrapping round. Example:
                            // three cards with index 2 selected give to = 0. With none selected to
                            // stays 0.
                            int to = 0, i = 0;
                            for (HomeCardEntity fromCard : extendCards) {
                                if (fromCard.isSelected())
                                    to = (i + 1) % extendCards.size();
                                i++;
                                fromCard.setSelected(false);
                            }
                            // The cast reports a stop while switching, and this flag keeps that
                            // report from reviving the local player.
                            suppressDlnaResume = true;
                            playExtendAt(null, null, null, to);
                        } else {
                            tv_dlnaing.setText("播放结束");
                            tv_fun_devices.setText("重新投屏");
                            tv_device_name.setVisibility(View.GONE);
                            tv_fun_definition.setVisibility(View.GONE);
                            img_fun_shutdown.setVisibility(View.GONE);
                            suppressDlnaResume = true;
                            mSeekBar.setProgress(0);
                            setProgressTimerRunning(false);
                        }
                    }
                } else if (player != null) {
                    // TXVodPlayer.seek takes seconds as a float; a progress of 90500 ms seeks to
                    // 90.5 s.
                    player.seek(seekBar.getProgress() / 1000.0F);
                } else if (vrPlayer != null && videoDetail.isVr()) {
                    // The VR player seeks in milliseconds, so the progress passes through
                    // unchanged.
                    vrPlayer.seekTo((long) (seekBar.getProgress() / 1.0F));
                }
                // isSeeking is cleared 500 ms later, so a progress event right after the seek does
                // not snap the bar back.
                new com.badoo.mobile.util.WeakHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isSeeking = false;
                    }
                }, 500L);
            }
        });

        playStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While casting, the play button controls the remote device and the local players
                // are left alone.
                if (ll_dlnaing.getVisibility() == View.VISIBLE) {
                    dlnaViewModel.togglePlayback(v);
                    return;
                }
                if (videoDetail.isVr()) {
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
                    return;
                }

                if (player == null)
                    return;
                // The report gets the state after the toggle: true when the player is about to
                // resume, false when it is about to pause.
                reportPlayState(!player.isPlaying(), false);
                if (player.isPlaying()) {
                    player.pause();
                    playStatus.setSelected(false);
                    if (vad_layout != null) {
                        vad_layout.onPauseEvent(true);
                    }
                } else {
                    vad_layout.onPauseEvent(false);
                    playStatus.setSelected(true);
                    player.resume();
                }
            }
        });

        fullscreenImg.setOnClickListener(v -> {
            if (beFastClick()) return;
            // For VR, the player is paused and it and its view are parked in VideoPlayer so the
            // full-screen page can reuse them; onResume adds them back when isUvReady reports
            // true.
            if (videoDetail.isVr()) {
                if (vrPlayer != null) {
                    vrPlayer.pause();
                    vrPlayer.onPause();
                    VideoPlayer.getInstance().setUvPlayer(vrPlayer);
                    gf_container.removeView(rl_vr_PlayView);
                    VideoPlayer.getInstance().setContainer(rl_vr_PlayView);
                }
            }
            // The like and favourite flags passed here are compared with the values the
            // full-screen page leaves in VideoPlayer when onResume runs, which then updates the
            // counts.
            FullScreenPlayerActivity.start(this, videoDetail.title, player, null, "" + videoDetail.id, currentUrl, currentItem.definition, playbackSpeed, videoDetail.share_url, videoDetail.desc, videoDetail.image, Boolean.FALSE, videoDetail.is_love == 1, videoDetail.is_faved == 1, isVertical, Boolean.TRUE, pageTracker.toBundle());
            // Vertical videos use a fade pair; other videos use a different enter and exit
            // animation.
            if (isVertical)
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out_delayed);
            else
                overridePendingTransition(R.anim.fragment_fade_enter, R.anim.app_launch);
        });

        mCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // account may still be null here, so the shared LoginSession is fetched before
                // checking login.
                if (account == null) {
                    account = LoginSession.getInstance();
                }
                if (account.isLoggedIn()) {
                    onScoreClick();
                } else {
                    LoginActivityX.start(VideoPageActivity.this);
                }
            }
        });

        gf_container.setGesturePlayerListener(new GestureTopFrameLayout.GesturePlayerListener() {
            @Override
            public int getPosition() {
                // The gesture layout works in whole seconds, the seek bar in milliseconds.
                return mSeekBar.getProgress() / 1000;
            }

            @Override
            public void onSeekEnd(int seconds) {
                if (player != null) {
                    isSeeking = true;
                    // Unlike the seek bar, this passes whole seconds straight to the player.
                    player.seek(seconds);
                }
                new com.badoo.mobile.util.WeakHandler().postDelayed(() -> isSeeking = false, 500L);
            }

            @Override
            public void onSingleTap(MotionEvent event) {
                mVideoView.performClick();
            }

            @Override
            public void onDown(MotionEvent e) {
                // When beFastClick returns true for this touch, a playing player pauses and a
                // paused one resumes, with the button state kept in step.
                if (beFastClick() && player != null) {
                    Log.d("VideoPageTest", "onDown, isPlaying: " + player.isPlaying());
                    if (player.isPlaying()) {
                        player.pause();
                        playStatus.setSelected(false);
                    } else {
                        player.resume();
                        playStatus.setSelected(true);
                    }
                }
            }
        });
    }

    /**
     * Subscribed under tag "19". The posted string is parsed as the content id, the loading state
     * is shown and the detail is requested again.
     */
    @Subscriber(tag = "19")
    public void loginOk(String uid) {
        stateLoading();
        contentId = Long.valueOf(uid);
        loadVideo();
    }

    @Subscriber
    public void onEvent(RewardEvent event) {
        // The reload takes the reward-only path in case 11, which refreshes the count and avatars
        // without touching playback.
        reloadAfterReward = true;
        loadVideo();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape means full screen; any other orientation returns to the normal layout unless
        // the landscape lock is on.
        setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * 横竖屏切换时更新界面。
     */
    private void setFullScreen(boolean isFull) {
        // While locked, leaving full screen is refused and isFullScreen stays true.
        if (!isFull && isLandscapeLocked) return;
        isFullScreen = isFull;
        if (isFull) {
            ImmersionBar.hideStatusBar(getWindow());
            view_main.setVisibility(View.GONE);
            bottomBar2.setVisibility(View.GONE);
            // screenOrientation decides in back() whether the page closes or just rotates to
            // portrait.
            screenOrientation = 0;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            mLandscapeLock.setVisibility(View.VISIBLE);
            fullscreenImg.setVisibility(View.VISIBLE);
        } else {
            ImmersionBar.showStatusBar(getWindow());
            bottomBar2.setVisibility(View.VISIBLE);
            view_main.setVisibility(View.VISIBLE);
            screenOrientation = 1;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mLandscapeLock.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with resetUserId in onResume under the same page key.
        TrackEvents.setUserId("video_detail_page");
        if (vad_layout != null)
            vad_layout.pausePlayback();
        if (vrPlayer != null) {
            vrPlayer.onPause();
        }
        // A stop is reported only when the player was actually playing, so pausing an already
        // paused player sends no duplicate event.
        if (player != null) {
            if (player.isPlaying())
                reportPlayState(false, false);
            player.pause();
        }
        if (null != mVideoView) {
            mVideoView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TrackEvents.resetUserId("video_detail_page");
        // Without Wi-Fi and without the preference both players stay paused. With a network,
        // playback resumes unless this resume follows onNewIntent or the end screen is showing.
        boolean isItem = SharedPrefsHelper.getInstance().getBoolean(PRE_KEY_VIDEO_ITEM, false);
        if (!NetworkUtils.isWifi(this) && !isItem) {
            if (player != null) {
                player.pause();
                mVideoView.onPause();
            }
            if (vrPlayer != null) {
                vrPlayer.pause();
            }
        } else if (NetworkUtils.isNetworkAvailable()) {
            if (isNewIntent) {
                isNewIntent = false;
            } else if (ll_player_end.getVisibility() != View.VISIBLE) {
                reportPlayState(true, false);
                if (player != null) {
                    player.resume();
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
        // 从全屏播放页返回时，恢复其交还的播放状态
        if (VideoPlayer.getInstance().isUvReady()
                || (player != null && player == VideoPlayer.getInstance().getVodPlayer())) {
            // This block runs after a return from the full-screen page: when a VR handover is
            // ready, or when the player parked in VideoPlayer is this same TXVodPlayer. The speed
            // and definition picked there are applied here.
            playbackSpeed = VideoPlayer.getInstance().getPlaybackRate();
            SelectorEntity entity = VideoPlayer.getInstance().getSelectedEntity();
            if (entity != null) {
                entity.notifyViewStatus(img_resolution);
            }
            if (VideoPlayer.getInstance().isUvReady()) {
                // The VR container was removed from gf_container before the handover and is added
                // back here.
                gf_container.addView(VideoPlayer.getInstance().getContainer());
                vrPlayer = VideoPlayer.getInstance().getUvPlayer();
                vrPlayer.setToolVisibleListener((b) -> {
                    if (beFastClick()) return;
                    mVideoView.performClick();
                });
                vrPlayer.setListener(getEventListener());
                vrPlayer.setInfoListener(getInfoListener());
                vrPlayer.setToolVisibleListener((b) -> {
                    if (beFastClick()) return;
                    mVideoView.performClick();
                });
                // Gyro control is turned on 150 ms later, after the container has been
                // re-attached.
                mVideoView.postDelayed(() -> vrPlayer.setGyroEnabled(true), 150L);
                vrPlayer.onResume(this);
                vrPlayer.play();
            }
            if (player != null) {
                // The full-screen page drove this player with its own view and listener, so both
                // are pointed back at this page.
                player.setPlayerView(mVideoView);
                player.setVodListener(this);
            }
            // A cast requested in full screen is continued here by clicking the cast button.
            if (VideoPlayer.getInstance().getCastRequested()) {
                img_dlna.performClick();
            }
            // A mute flag of true is handled like the end of playback, which shows the end flow;
            // otherwise non-VR playback resumes when a network is available.
            if (VideoPlayer.getInstance().getMute() != null && VideoPlayer.getInstance().getMute()) {
                onPlayEvent(player, TXLiveConstants.PLAY_EVT_PLAY_END, null);
            } else if (!videoDetail.isVr()) {
                if (NetworkUtils.isNetworkAvailable()) {
                    if (player != null) {
                        player.resume();
                    }
                    mVideoView.onResume();
                } else {
                    mVideoView.setVisibility(View.GONE);
                }
            }
            // Example: is_love 0 and the full-screen page reports liked: is_love becomes 1 and
            // loves goes up by one. is_faved is copied without a count, and the bottom bar is
            // rebound only when something changed.
            if ((VideoPlayer.getInstance().getCollected() ? 1 : 0) != videoDetail.is_faved
                    || (VideoPlayer.getInstance().getLiked() ? 1 : 0) != videoDetail.is_love) {
                videoDetail.is_faved = VideoPlayer.getInstance().getCollected() ? 1 : 0;
                if ((VideoPlayer.getInstance().getLiked() ? 1 : 0) != videoDetail.is_love) {
                    if (VideoPlayer.getInstance().getLiked()) {
                        videoDetail.is_love = 1;
                        videoDetail.loves++;
                    } else {
                        videoDetail.is_love = 0;
                        videoDetail.loves--;
                    }
                }
                bottomBar2.bindDetail(videoDetail);
            }
            // An ad layout moved to full screen is re-attached here and becomes vad_layout.
            VideoAdLayout adLayout = VideoPlayer.getInstance().getAdLayout();
            if (adLayout != null) {
                vad_layout = adLayout;
                adLayout.setFullscreen(this, false);
                fl_video_ad.addView(adLayout);
            }
            // Clearing the singleton after the handover keeps a later onResume from taking these
            // objects again.
            VideoPlayer.getInstance().reset();
        }
        // While an ad is visible, the main player is held paused and the ad resumes with this
        // page's listener.
        if (vad_layout != null && vad_layout.getVisibility() == View.VISIBLE) {
            Log.d("VideoPageTest", "onResume, vad_layout stop");
            if (player != null) {
                player.pause();
            }
            vad_layout.resumePlayback();
            vad_layout.setOperationListener(getAdListener());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on every start and removed on every stop, so shake-to-rotate works only while
        // the page is visible.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onStop() {
        super.onStop();
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        // The VR player is released before super.onDestroy; the video view and TXVodPlayer are
        // released after it.
        if (vrPlayer != null) {
            vrPlayer.onPause();
            vrPlayer.release();
            vrPlayer = null;
        }
        super.onDestroy();
        // Registered only when initData found a cid, hence the null check.
        if (null != networkReceiver) {
            unregisterReceiver(networkReceiver);
        }
        if (null != mVideoView) {
            mVideoView.onDestroy();
            mVideoView = null;
        }
        if (null != player) {
            player.stopPlay(true);
        }
        player = null;
        if (vad_layout != null) {
            vad_layout.setOperationListener(null);
        }
        if (callListener != null) {
            callListener.unregisterCallListener();
            callListener = null;
        }
        // Clears the keep-screen-on flag added in initPlayerListeners.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 消息处理器处理具体业务的响应数据。
     *
     * @param msg 由 Presenter 传给 UI 的消息载体，可识别消息的来源，以便于进行相关 UI 的更新。
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 1001 marks a successful response. Any other value goes to the failure branch, where only
        // follow (14), unfollow (19) and detail (11) are handled.
        if (msg.what == 1001) {
            switch (msg.arg1) {
                // A response text containing the like-success phrase counts as a finished like
                // task.
                case 5:
                    if (msg.obj.toString().contains("点赞成功"))
                        TrackEvents.trackTaskFinish("点赞", 2);
                    break;
                case 11: {
                    Object obj = msg.obj;
                    // A null detail shows the error state and leaves the old detail, if any, in
                    // place.
                    if (obj == null) {
                        stateError();
                        return;
                    }
                    videoDetail = (VideosDetail) obj;
                    if (reloadAfterReward) {
                        reloadAfterReward = false;
                        rewardTv.setText("已获得" + videoDetail.reward_count + "次打赏");
                        // If the detail had no reward users before, the row does not exist yet and
                        // is built here the same way bindVideoDetail does; otherwise only the data
                        // is replaced.
                        if (rewardLv.getVisibility() != View.VISIBLE) {
                            rewardLv.setVisibility(View.VISIBLE);
                            rewardLv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RewardPersonActivity.start(VideoPageActivity.this, 6, (int) videoDetail.id);
                                }
                            });
                            rewardAdapter = new ImageAdapter();
                            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            rewardRv.setLayoutManager(layoutManager);
                            rewardRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                                @Override
                                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                                    super.getItemOffsets(outRect, view, parent, state);
                                    if (parent.getChildAdapterPosition(view) != 0)
                                        outRect.left = -ScreenUtils.dpToPx(8);
                                }
                            });
                            rewardRv.setAdapter(rewardAdapter);
                            rewardAdapter.setNewData(videoDetail.reward_user);
                        } else {
                            rewardAdapter.setNewData(videoDetail.reward_user);
                        }
                        return;
                    }
                    // Binding order matters: bindVideoLists picks currentItem and currentIndex,
                    // and setupPlayer then plays extend[currentIndex].
                    stateMain();
                    bindDetail(videoDetail);
                    updateFavoriteViews();
                    trackVideoView("");
                    bindVideoDetail();
                    bindVideoLists(videoDetail);
                    setupPlayer();
                    // Any view_content text from the server is shown as a toast after binding.
                    if (!TextUtils.isEmpty(videoDetail.view_content)) {
                        shortToast(videoDetail.view_content);
                    }
                    break;
                }
                case 14:
                    // Follow succeeded: the field, label and button are updated and event "106" is
                    // posted with an empty string.
                    videoDetail.is_follow = 1;
                    mAttention.setClickable(true);
                    mAttention.setText("已关注");
                    mAttention.setBackgroundResource(R.drawable.att_topic_bg_selected);
                    EventBusManager.getInstance().post("", "106");
                    break;
                case 19:
                    videoDetail.is_follow = 0;
                    mAttention.setClickable(true);
                    mAttention.setText("关注");
                    mAttention.setBackgroundResource(R.drawable.att_topic_bg_normal);
                    EventBusManager.getInstance().post("", "106");
                    break;
                case 20:
                    // A share response text triggers a task-finish event with task number 3.
                    if (msg.obj.toString().contains("分享")) {
                        TrackEvents.trackTaskFinish("点赞", 3);
                    }
                    break;
                case 41: {
                    // The definitions are stored on currentItem: the list is taken as is when none
                    // exists, or copied into the existing one. The entry whose mp4 matches the
                    // playing URL is marked selected and drawn on img_resolution.
                    List<SelectorEntity> definitions = (List<SelectorEntity>) msg.obj;
                    RecommendItem item = currentItem;
                    if (item.definition == null) {
                        item.definition = (ArrayList<SelectorEntity>) definitions;
                    } else {
                        item.definition.clear();
                        currentItem.definition.addAll(definitions);
                    }
                    if (currentItem != null && UiHelper.isNotEmpty(currentItem.definition)) {
                        img_resolution.setVisibility(View.VISIBLE);
                        tv_fun_definition.setVisibility(View.VISIBLE);
                        for (SelectorEntity entity : currentItem.definition) {
                            entity.setSelected(TextUtils.equals(entity.getMp4(), currentItem.video));
                            if (entity.getSelected()) {
                                entity.notifyViewStatus(img_resolution);
                            }
                        }
                    } else {
                        img_resolution.setVisibility(View.GONE);
                        tv_fun_definition.setVisibility(View.GONE);
                    }
                    break;
                }
                case 42:
                    shortToast((String) msg.obj);
                    break;
                case 31: {
                    List<RecommendItem> recommendItems = (List<RecommendItem>) msg.obj;
                    // A non-empty list replaces videoDetail.video and rebinds the card list; an
                    // empty one hides the section.
                    if (UiHelper.isNotEmpty(recommendItems)) {
                        videoDetail.video = recommendItems;
                        bindItemList(videoDetail);
                    } else {
                        tv_item_title.setVisibility(View.GONE);
                        rc_item_list.setVisibility(View.GONE);
                    }
                    break;
                }
                case 32: {
                    List<RecommendItem> extendItems = (List<RecommendItem>) msg.obj;
                    // An empty page sets collectionPage to 0, which stops both the scroll listener
                    // and the popup from asking again.
                    if (extendItems.isEmpty()) {
                        if (null != collectionDialog && collectionDialog.isShowing())
                            collectionDialog.showNoMoreFooter();
                        collectionPage = 0;
                        return;
                    }
                    // videoDetail.extend and extendCards grow together so that one index means the
                    // same episode in both.
                    videoDetail.extend.addAll(extendItems);
                    extendCards.addAll(VideosDetail.getCardArrary(extendItems));
                    // The adapter holds the same extendCards list, so one notify shows the new
                    // cards.
                    extendAdapter.notifyDataSetChanged();
                    if (null != collectionDialog && collectionDialog.isShowing())
                        collectionDialog.updateItems(extendCards);
                    break;
                }
                case 33: {
                    List<RecommendItem> videoItems = (List<RecommendItem>) msg.obj;
                    // An empty page sets itemPage to 0, stopping further video-list paging until
                    // playExtendAt or bindVideoLists sets it back to 1.
                    if (videoItems.isEmpty()) {
                        if (null != collectionDialog && collectionDialog.isShowing())
                            collectionDialog.showNoMoreFooter();
                        itemPage = 0;
                        return;
                    }
                    // videoDetail.video and itemCards grow together so that playItemAt can use one
                    // index for both.
                    videoDetail.video.addAll(videoItems);
                    itemCards.addAll(VideosDetail.getCardArrary(videoItems));
                    itemAdapter.notifyDataSetChanged();
                    if (null != collectionDialog && collectionDialog.isShowing())
                        collectionDialog.updateItems(itemCards);
                    break;
                }
                default:
                    break;
            }
        } else {
            switch (msg.arg1) {
                // A failed follow or unfollow only re-enables the button, so the user can try
                // again.
                case 14:
                case 19:
                    mAttention.setClickable(true);
                    break;
                // A failed detail load shows the error state.
                case 11:
                    stateError();
                    break;
            }
        }
    }

    private void setupPlayer() {
        // Prepares the right player for videoDetail and starts extend[currentIndex] unless the
        // network check defers it, then binds the location and creator rows. The loading overlay
        // shows until a prepared or loading-end event hides it.
        UiHelper.toggleLoading(mVideoViewShadow, lottie_playing, true);
        coverImg.setVisibility(View.GONE);
        tipsTv.setVisibility(View.GONE);
        if (videoDetail.isVr()) {
            img_dlna.setVisibility(View.GONE);
            rl_vr_PlayView.setVisibility(View.VISIBLE);
            mVideoView.setVisibility(View.GONE);
            // The VR player is created once and reused across reloads of the page.
            if (vrPlayer == null) {
                vrPlayer = new UVMediaPlayer(this, rl_vr_PlayView);
                vrPlayer.setToolbar(null, null, null);
            }
        } else {
            img_dlna.setVisibility(View.VISIBLE);
            // 创建player对象
            if (null != player) {
                player.stopPlay(true);
            }
            player = new TXVodPlayer(this);
            // The call listener is pointed at the new player so calls pause the right instance.
            if (callListener != null) callListener.playerRef = new WeakReference<>(player);
            player.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
            player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
            player.setVodListener(this);
            TXVodPlayConfig configure = new TXVodPlayConfig();
            HashMap<String, String> headers = new HashMap<>();
            // Every media request of this player carries a fixed Referer header.
            headers.put("Referer", "media-portal.example");
            configure.setHeaders(headers);
            player.setConfig(configure);
            // With autoplay off, startPlay only prepares the source; PLAY_EVT_VOD_PLAY_PREPARED
            // then decides whether to resume, seek or wait for an ad.
            player.setAutoPlay(false);
            player.setPlayerView(mVideoView);
            rl_vr_PlayView.setVisibility(View.GONE);
            mVideoView.setVisibility(View.VISIBLE);
        }

        // Nothing plays when extend is empty or its first entry has no URL; only the ratio and
        // tips are left as they are.
        if (videoDetail != null && UiHelper.isNotEmpty(videoDetail.extend) && !TextUtils.isEmpty(videoDetail.extend.get(0).video)) {
            applyVideoRatio(videoDetail.extend.get(0).video_type, Boolean.TRUE);
            boolean isItem = SharedPrefsHelper.getInstance().getBoolean(PRE_KEY_VIDEO_ITEM, false);
            boolean isItemTip = SharedPrefsHelper.getInstance().getBoolean(PRE_KEY_ITEM_FIRST_TIP, true);
            // Three paths: on a non-Wi-Fi network without the preference or autoplay, the first
            // load shows a one-time dialog and later loads show inline buttons; otherwise the
            // current item starts at once.
            if (!NetworkUtils.isWifi(this) && !isItem && !VideoPlayer.getInstance().isAutoPlay()) {
                VideoPlayer.getInstance().setControlsVisible(false);
                if (isItemTip) {
                    SharedPrefsHelper.getInstance().putBoolean(PRE_KEY_ITEM_FIRST_TIP, false);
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
                        public void onLeftClick() {
                            TypeEnum.VideoTipStatus tipStatus = TypeEnum.VideoTipStatus.HIDE;
                            UiHelper.updateVideoTips(tipStatus, tipsTv, ll_btns, tipsBtn1, tipsBtn2);
                            // The left button plays extend[currentIndex] and shows any ad; VR
                            // items also build their player through createEnv.
                            currentItem = videoDetail.extend.get(currentIndex);
                            if (isCollection) {
                                ((ChannelCommonPresenter) mPresenter).getVideoDefinition(Message.obtain(VideoPageActivity.this), currentItem.vid);
                            }
                            currentUrl = currentItem.video;
                            if (player != null) {
                                player.startPlay(currentUrl);
                            }
                            playStatus.setSelected(true);
                            showVideoAd();
                            if (videoDetail.isVr()) {
                                VideoPlayer.getInstance().setControlsVisible(true);
                                createEnv();
                            }
                        }
                    });
                    dialog.show();
                } else if (!VideoPlayer.getInstance().isAutoPlay()) {
                    UiHelper.toggleLoading(mVideoViewShadow, lottie_playing, false);
                    UiHelper.updateVideoTips(TypeEnum.VideoTipStatus.NO_WIFI_CONNECTION, tipsTv, ll_btns, tipsBtn1, tipsBtn2);
                    tipsBtn1.setOnClickListener(v -> {
                        // Turning autoplay on in the VideoPlayer singleton makes later loads take
                        // the direct path.
                        VideoPlayer.getInstance().setAutoPlay(true);
                        UiHelper.updateVideoTips(TypeEnum.VideoTipStatus.HIDE, tipsTv, ll_btns, tipsBtn1, tipsBtn2);
                        currentItem = videoDetail.extend.get(currentIndex);
                        if (isCollection) {
                            ((ChannelCommonPresenter) mPresenter).getVideoDefinition(Message.obtain(VideoPageActivity.this), currentItem.vid);
                        }
                        currentUrl = currentItem.video;
                        if (player != null) {
                            player.startPlay(currentUrl);
                        }
                        playStatus.setSelected(true);
                        showVideoAd();
                        if (videoDetail.isVr()) {
                            VideoPlayer.getInstance().setControlsVisible(true);
                            createEnv();
                        }
                    });
                }
            } else {
                tipsTv.setVisibility(View.GONE);
                currentItem = videoDetail.extend.get(currentIndex);
                if (isCollection)
                    mPresenter.getVideoDefinition(Message.obtain(this), currentItem.vid);
                currentUrl = currentItem.video;
                if (player != null) {
                    player.startPlay(currentUrl);
                }
                playStatus.setSelected(true);
                showVideoAd();
            }
        }
        // The location row is shown only when new_show is positive.
        tv_location.setVisibility(videoDetail.new_show > 0 ? View.VISIBLE : View.GONE);
        if (videoDetail.new_show > 0) {
            tv_location.setText(videoDetail.position);
            tv_location.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(videoDetail.lon_lat)) {
                    // lon_lat holds longitude first, while a geo URI takes latitude first, so the
                    // parts are swapped. Example: "116.4,39.9" opens geo:39.9,116.4. Fewer than
                    // two parts open nothing.
                    String[] split = videoDetail.lon_lat.split(",");
                    if (split.length >= 2) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(String.format("geo:%s,%s", split[1], split[0]))));
                    }
                }
            });
        }

        // 创作人员
        boolean hasUser = UiHelper.isNotEmpty(videoDetail.creation);
        ll_creators.setVisibility(hasUser ? View.VISIBLE : View.GONE);
        if (hasUser) {
            // The layout manager is set once, while the adapter is rebuilt for every loaded
            // detail.
            if (rc_creators.getLayoutManager() == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rc_creators.setLayoutManager(layoutManager);
            }
            MultiItemTypeAdapter<BaseDetail.User> adapter = new UserAdapter(this, videoDetail.creation, false);
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<BaseDetail.User>() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, BaseDetail.User user, int position) {
                    // Creators without a userid, or a repeated tap, do not open a profile.
                    if (user != null && !beFastClick() && !TextUtils.isEmpty(user.userid)) {
                        PersonalHomePageActivity.start(VideoPageActivity.this, 2, user.userid);
                    }
                }
            });
            rc_creators.setAdapter(adapter);
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle param) {
        // Central handler for TXVodPlayer events. The VR listeners, network receiver and retry
        // timer also call it with a null player and synthetic codes, so the branches act on the
        // player field, not the argument.
        if (event == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
            isSeeking = false;
            isFirstPlay = true;
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {   //视频播放结束
            // An end-of-play ad takes over when vad_layout reports one.
            if (vad_layout != null && vad_layout.playEndAd())
                return;
            playStatus.setSelected(false);
            reportPlayState(false, true);
            if (player != null) {
                // The player is paused and rewound to 0, so a replay from the end screen resumes
                // from the start.
                player.pause();
                player.seek(0);
            }
            // While casting, the local end does not chain to the next item; casting ends are
            // handled in the seek-bar listener.
            if (ll_dlnaing.getVisibility() != View.VISIBLE) {
                if (playerBottomLayout != null)
                    playerBottomLayout.setVisibility(View.VISIBLE);
                playNextOrRecommend();
            }
        } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            if (player != null) {
                // A first frame arriving while the app counts as in the background is paused at
                // once.
                if (callListener != null && callListener.isInBackground()) {
                    Log.d("VideoPageTest", "PLAY_EVT_RCV_FIRST_I_FRAME");
                    player.pause();
                }
            }
        } else if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
            if (ll_player_end != null)
                ll_player_end.setVisibility(View.GONE);
            // The prepared player is paused first. While casting it hands the URL to the DLNA
            // receiver and starts the local tick instead of playing.
            if (null != player) player.pause();
            if (ll_dlnaing.getVisibility() == View.VISIBLE) {
                player.pause();
                mVideoView.onPause();
                dlnaViewModel.setUrlAndPlay(currentUrl);
                setProgressTimerRunning(true);
                return;
            }
            isPlayReady = true;
            if (playerBottomLayout != null)
                playerBottomLayout.setVisibility(View.GONE);
            if (playerHeadLayout != null)
                playerHeadLayout.setVisibility(View.GONE);
            reportPlayState(true, false);
            // After a definition switch, the seek runs in a post, resumes at the saved seconds and
            // toasts the chosen definition. Example: a switch at 125 s seeks the new source to 125
            // s.
            if (seekPosition > 0) {
                tipsTv.post(() -> {
                    if (player != null) {
                        player.seek(seekPosition);
                        player.resume();
                    }
                    seekPosition = 0;
                    tipsTv.setVisibility(View.GONE);
                    String tag = (String) tipsTv.getTag();
                    if (!TextUtils.isEmpty(tag)) {
                        shortToast("已切换为" + tag);
                    }
                });
            } else {
                // Resumes only when no ad is shown; with an ad, onAdClosed(true) resumes later.
                if (vad_layout.getVisibility() == View.GONE) {
                    if (player != null) {
                        player.resume();
                    }
                }
                UiHelper.toggleLoading(mVideoViewShadow, lottie_playing, false);
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            if (callListener != null && callListener.isInBackground()) {
                Log.d("VideoPageTest", "PLAY_EVT_PLAY_BEGIN, stop");
                if (player != null) {
                    player.pause();
                }
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            // Progress is ignored while seeking or casting, except for the first event of a
            // source, which must set the duration.
            if (!isFirstPlay && (isSeeking || ll_dlnaing.getVisibility() == View.VISIBLE)) {
                return;
            }
            int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS);
            int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS);
            if (isFirstPlay) {
                isFirstPlay = false;
                // Values are in milliseconds. Example: a duration of 245000 gives 245 s for the
                // label and gesture range and 245000 for the seek-bar maximum.
                int durationSec = duration / 1000;
                String time = UiHelper.formatTime(durationSec);
                videoDuration.setText(time);
                gf_container.setMaxVideoDurationInSecond(durationSec);
                mSeekBar.setMax(duration);
                UmengAnalytics.trackVideoPlay(videoDetail.title, "" + videoDetail.id, 0, durationSec);
            }
            playedSeconds = progress / 1000;
            if (mSeekBar != null) {
                mSeekBar.setProgress(progress);
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
            UiHelper.toggleLoading(mVideoViewShadow, lottie_playing, true);
        } else if (event == TXLiveConstants.PLAY_EVT_VOD_LOADING_END) {
            UiHelper.toggleLoading(mVideoViewShadow, lottie_playing, false);
        } else if (event < 0) {
            // Any negative code is an error: the view is hidden, the player paused and a tip
            // shown. Only a disconnect with no network at all shows the no-network tip.
            UiHelper.toggleLoading(mVideoViewShadow, lottie_playing, false);
            mVideoView.setVisibility(View.GONE);
            Log.d("VideoPageTest", "event < 0, stop");
            if (player != null) {
                player.pause();
            }
            // 无网络
            TypeEnum.VideoTipStatus videoTipStatus = (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT && !NetworkUtils.isNetworkAvailable()) ? TypeEnum.VideoTipStatus.NO_NETWORK_CONNECTION : TypeEnum.VideoTipStatus.PLAY_STATUS_ERROR;
            UiHelper.updateVideoTips(videoTipStatus, tipsTv, ll_btns, tipsBtn1, tipsBtn2);
            tipsBtn1.setOnClickListener(v -> {
                // 网络可用
                if (NetworkUtils.isNetworkAvailable()) {
                    mVideoView.setVisibility(View.VISIBLE);
                    UiHelper.updateVideoTips(TypeEnum.VideoTipStatus.HIDE, tipsTv, ll_btns, tipsBtn1, tipsBtn2);
                    UiHelper.toggleLoading(mVideoViewShadow, lottie_playing, true);
                    Log.d("VideoPageTest", "tipsBtn1, play");
                    // If nothing has played yet, the source is restarted; otherwise the player
                    // resumes and, if the network is still gone 4 s later, this error path runs
                    // again.
                    if (playedSeconds == 0) {
                        currentUrl = currentItem.video;
                        if (player != null) {
                            player.startPlay(currentUrl);
                        }
                    } else {
                        if (player != null) {
                            player.resume();
                        }
                        mVideoView.onResume();
                        mVideoView.postDelayed(() -> {
                            if (!NetworkUtils.isNetworkAvailable())
                                onPlayEvent(null, TXLiveConstants.PLAY_ERR_NET_DISCONNECT, null);
                        }, 4000L);
                    }
                }
            });
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    private void reportPlayState(boolean isPlaying, boolean completed) {
        // Nothing is reported without a player or while the mute flag is true; the duration comes
        // from the player at the time of the call.
        if (player != null && !Boolean.TRUE.equals(VideoPlayer.getInstance().getMute())) {
            int duration = (int) player.getDuration();
            EventTracker.reportVideoPlay(pageTracker, isPlaying, videoDetail, currentItem, completed, duration);
        }
    }

    /**
     * 播放结束后依次尝试：下一集、下一个看点、推荐内容。
     */
    private void playNextOrRecommend() {
        HomeCardEntity card = null;
        // card ends up as the last selected extend card. Example: five cards with index 2 selected
        // play index 3; when the last card is selected, no next extend card is played here.
        if (!UiHelper.isCollectionEmpty(extendCards)) {
            for (HomeCardEntity fromCard : extendCards) {
                if (fromCard.isSelected())
                    card = fromCard;
            }
            if (card != null && extendCards.indexOf(card) + 1 < extendCards.size()) {
                playExtendAt(null, null, null, extendCards.indexOf(card) + 1);
                return;
            }
        }
        // The video list is consulted only when no extend card was selected.
        if (!UiHelper.isCollectionEmpty(itemCards) && card == null) {
            for (HomeCardEntity fromCard : itemCards) {
                if (fromCard.isSelected())
                    card = fromCard;
            }
            if (card != null && itemCards.indexOf(card) + 1 < itemCards.size()) {
                playItemAt(null, null, null, itemCards.indexOf(card) + 1);
                return;
            }
        }
        // With recommendations, the first one is shown on the end screen and the app bar
        // collapses. The "3" ratio is applied with resetAll false so isVertical keeps its value
        // for replay.
        if (videoDetail.recom != null && videoDetail.recom.size() > 0) {
            RecommendItem recommendItem = videoDetail.recom.get(0);
            HomeCardEntity recommendCard = new HomeCardEntity();
            recommendCard.setModelid("" + recommendItem.modelid);
            recommendCard.setTitle(recommendItem.title);
            recommendCard.setImage(recommendItem.image);
            if (null != recommendItem.tag && !recommendItem.tag.isEmpty())
                recommendCard.setTags(recommendItem.tag);
            recommendCard.setUrl(recommendItem.share_url);
            recommendCard.setContentid("" + recommendItem.contentid);
            ll_player_end.setVisibility(View.VISIBLE);
            imageLoader.loadDefaultImage(recommendCard.getImage(), img_end_cover);
            tv_end_title.setText(recommendCard.getTitle());
            tv_end_duration.setText(recommendItem.duration);
            ll_end_next.setOnClickListener(v -> {
                ll_player_end.setVisibility(View.GONE);
                TypeEnum.onCardClick(this, recommendCard, true);
            });
            applyVideoRatio("3", Boolean.FALSE);
            app_bar_layout.setExpanded(false, true);
        } else {
            // indexOf(null) is -1, so with no selected card the first extend card plays. With the
            // last card selected the index is clamped back to that card, which playExtendAt skips
            // because it is already selected.
            if (extendCards != null && !extendCards.isEmpty()) {
                HomeCardEntity current = null;
                for (HomeCardEntity fromCard : extendCards) {
                    if (fromCard.isSelected()) {
                        current = fromCard;
                        break;
                    }
                }
                playExtendAt(null, null, null, extendCards.indexOf(current) + 1);
            }
        }
    }

    private void setShareParams(String cid, String pid) {
        // Strips everything from an existing "&cid=" (or "&pid=") onward before appending the new
        // value. Example: a URL ending "&cid=3&pid=9" with cid 5 ends "&cid=5"; the old pid is
        // dropped with it.
        if (!TextUtils.isEmpty(cid)) {
            if (videoDetail.share_url.contains("&cid=")) {
                videoDetail.share_url = videoDetail.share_url.substring(0, videoDetail.share_url.indexOf("&cid="));
            }
            videoDetail.share_url = videoDetail.share_url + "&cid=" + cid;
        }
        if (!TextUtils.isEmpty(pid)) {
            if (videoDetail.share_url.contains("&pid=")) {
                videoDetail.share_url = videoDetail.share_url.substring(0, videoDetail.share_url.indexOf("&pid="));
            }
            videoDetail.share_url = videoDetail.share_url + "&pid=" + pid;
        }
    }

    private int computeVideoHeight(String videoType, Boolean resetAll) {
        // Type "3" uses 16:9 and every other type 4:3. Example: a 1080 px screen gives 607 or 810
        // px; resetAll also makes that the minimum height of fl_parent.
        float ratio = TextUtils.equals("3", videoType) ? 16.f / 9 : 4.0f / 3;
        collapsedHeight = (int) (ScreenUtils.getScreenWidth(this) / ratio);
        timber.log.Timber.e("videp_type=" + videoType + ",videoH=" + collapsedHeight);
        if (resetAll)
            fl_parent.setMinimumHeight(collapsedHeight);
        return collapsedHeight;
    }

    private void applyVideoRatio(String videoType, Boolean resetAll) {
        // Type "2" means vertical: expandedHeight, 48 dp side padding, black background and light
        // status bar text. Other types use the computed height, a white background and dark status
        // bar text.
        final Boolean vertical = TextUtils.equals(videoType, "2");
        if (resetAll) {
            isVertical = vertical;
        }
        int videoH = vertical ? expandedHeight : computeVideoHeight(videoType, resetAll);
        fl_parent.getLayoutParams().height = videoH;
        int horizontalPadding = vertical ? ScreenUtils.dpToPx(48) : 0;
        mVideoView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        fl_parent.requestLayout();
        rlParent.getLayoutParams().height = videoH;
        rlParent.requestLayout();
        fl_parent.setBackgroundColor(getResources().getColor(vertical ? R.color.black : com.luck.picture.lib.R.color.white));
        ImmersionBar immersionBar = mImmersionBar;
        immersionBar.statusBarDarkFont(!vertical);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(!vertical ? com.luck.picture.lib.R.color.white : R.color.black);
        immersionBar.init();
        fullscreenImg.setImageResource(vertical ? R.drawable.ic_fullscreen_exit_white_24dp : R.drawable.ic_fullscreen_white_24dp);

        if (vertical) {
            // The offset listener is removed before it is added so it is registered once, and
            // removed for non-vertical videos so the app bar no longer resizes the player.
            app_bar_layout.removeOnOffsetChangedListener(offsetListener);
            app_bar_layout.addOnOffsetChangedListener(offsetListener);
        } else {
            app_bar_layout.removeOnOffsetChangedListener(offsetListener);
        }
    }

    private void bindVideoLists(VideosDetail detail) {
        currentIndex = 0;
        // Scans every extend entry, so when several vids match childId the last match wins.
        if (!TextUtils.isEmpty(childId)) {
            int i = 0;
            for (RecommendItem item : detail.extend) {
                if (TextUtils.equals("" + item.vid, childId)) {
                    currentIndex = i;
                }
                i++;
            }
        }
        // currentItem is set only while it is still null, so a reload of the same page keeps the
        // item chosen earlier.
        if (currentItem == null && UiHelper.isNotEmpty(videoDetail.extend)) {
            currentItem = videoDetail.extend.get(currentIndex);
        }
        if (currentItem != null && UiHelper.isNotEmpty(currentItem.definition)) {
            for (SelectorEntity entity : currentItem.definition) {
                entity.setSelected(TextUtils.equals(entity.getMp4(), currentItem.video));
                if (entity.getSelected()) {
                    entity.notifyViewStatus(img_resolution);
                }
            }
        } else {
            img_resolution.setVisibility(View.GONE);
            tv_fun_definition.setVisibility(View.GONE);
        }
        if (isCollection && detail.extend != null && detail.extend.size() > 0) {
            tv_video_title.setVisibility(View.VISIBLE);
            rc_video_list.setVisibility(View.VISIBLE);
            // The first load builds the adapter and paging listener; later loads refill the same
            // list so the adapter and listener stay attached.
            if (extendAdapter == null) {
                rc_video_list.addOnScrollListener(new PagingScrollListener() {
                    @Override
                    public void onReachedEnd() {
                        if (collectionPage > 0) {
                            ((ChannelCommonPresenter) mPresenter).getVideoCollection(Message.obtain(VideoPageActivity.this, 32), "" + videoDetail.id, ++collectionPage);
                        }
                    }
                });
                extendCards = VideosDetail.getCardArrary(detail.extend);
                extendCards.get(currentIndex).setSelected(true);
                extendAdapter = new HomeCardAdapter3(this, extendCards);
                final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rc_video_list.setLayoutManager(layoutManager);
                rc_video_list.setAdapter(extendAdapter);
                // Only an index past the first three cards scrolls the list to the starting card.
                if (currentIndex > 2) {
                    rc_video_list.scrollToPosition(currentIndex);
                }
                extendAdapter.setOnItemClickListener((view, holder, o, position) -> playExtendAt(view, holder, o, position));
            } else {
                extendCards.clear();
                extendCards.addAll(VideosDetail.getCardArrary(detail.extend));
                extendCards.get(currentIndex).setSelected(true);
                extendAdapter.notifyDataSetChanged();
            }
        } else {
            tv_video_title.setVisibility(View.GONE);
            rc_video_list.setVisibility(View.GONE);
        }
        if (detail.video != null && detail.video.size() > 0) {
            bindItemList(detail);
        } else {
            // 隐藏更多播放列表
            tv_item_title.setVisibility(View.GONE);
            rc_item_list.setVisibility(View.GONE);
            itemPage = 1;
            // Without a video list, a collection asks for the first extend entry's list.
            if (isCollection && detail.extend != null && detail.extend.size() > 0)
                mPresenter.getVideoCollection(Message.obtain(this), "" + videoDetail.extend.get(0).vid);
        }
        if (isCollection && detail.extend != null && detail.extend.size() > 0) {
            mPresenter.getVideoCollection(Message.obtain(this), "" + videoDetail.extend.get(currentIndex).vid);
            // The title and share URL follow the extend entry that plays first.
            videoDetail.title = videoDetail.extend.get(currentIndex).title;
            setShareParams(videoDetail.extend.get(currentIndex).vid, null);
        }
        if (detail != null && detail.recom != null && !detail.recom.isEmpty()) {
            recycleRecomm.setVisibility(View.VISIBLE);
            // Rebuilt each load as ads, a section-title string, then recommendations; with no
            // recommendations the section is hidden.
            recommendList.clear();
            if (detail.adv != null && detail.adv.size() > 0) {
                recommendList.addAll(detail.adv);
            }
            recommendList.add("热门推荐");
            if (detail.recom != null && detail.recom.size() > 0) {
                recommendList.addAll(detail.recom);
            }
            recommendAdapter.notifyDataSetChanged();
            return;
        }
        // 隐藏热门推荐
        recycleRecomm.setVisibility(View.GONE);
    }

    private void bindItemList(VideosDetail detail) {
        // Shows the section and fills itemCards from detail.video in the same order, which keeps
        // indexes aligned for playItemAt.
        tv_item_title.setVisibility(View.VISIBLE);
        rc_item_list.setVisibility(View.VISIBLE);
        if (itemAdapter == null) {
            rc_item_list.addOnScrollListener(new PagingScrollListener() {
                @Override
                public void onReachedEnd() {
                    if (itemPage > 0) {
                        // A collection pages the list of the playing item's vid; a single video
                        // pages its own id.
                        String videoId = isCollection && currentItem != null ? currentItem.vid : "" + videoDetail.id;
                        ((ChannelCommonPresenter) mPresenter).getVideoCollection(Message.obtain(VideoPageActivity.this, 33), videoId, ++itemPage);
                    }
                }
            });
            itemCards = new ArrayList<>();
            itemCards.addAll(VideosDetail.getCardArrary(detail.video));
            itemAdapter = new HomeCardAdapter3(this, itemCards);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rc_item_list.setLayoutManager(layoutManager);
            rc_item_list.setAdapter(itemAdapter);
            itemAdapter.setOnItemClickListener((view, holder, o, position) -> playItemAt(view, holder, o, position));
        } else {
            itemCards.clear();
            itemCards.addAll(VideosDetail.getCardArrary(detail.video));
            itemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Back 方法；视频横向全屏切换回到竖屏幕，竖屏返回页面
     */
    private void back() {
        // In portrait the player, view and call listener are released and the page finishes. In
        // landscape only portrait is requested, and setRequestedOrientation opens the full-screen
        // page instead while the lock is on.
        if (screenOrientation == 1) {
            if (null != mVideoView) {
                mVideoView.onDestroy();
                mVideoView = null;
            }
            if (null != player) {
                if (player.isPlaying())
                    reportPlayState(false, false);
                player.stopPlay(true);
                player = null;
            }
            if (callListener != null) {
                callListener.unregisterCallListener();
                callListener = null;
            }
            finish();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one so readIntentExtras reads it.
        setIntent(intent);
        isNewIntent = true;

        // Only a different cid reloads the page; the same cid only hides the end screen and tips.
        // An intent without a valid cid finishes the page.
        if (this.getIntent().getLongExtra("cid", -1L) != contentId) {
            if (readIntentExtras())
                loadVideo();
            else
                finish();
        }
        ll_player_end.setVisibility(View.GONE);
        UiHelper.updateVideoTips(TypeEnum.VideoTipStatus.HIDE, tipsTv, ll_btns, tipsBtn1, tipsBtn2);
    }

    @Override
    public boolean isShowLikeOption() {
        return true;
    }

    @Override
    public boolean isShowCollectOption() {
        return true;
    }

    private void updateFavoriteViews() {
        // The coin button appears only when the detail carries a score.
        if (videoDetail.score != null) {
            mCoin.setVisibility(View.VISIBLE);
        } else {
            mCoin.setVisibility(View.GONE);
        }
        bottomBar2.bindDetail(videoDetail);
        bottomBar2.setCommentType(contentType);
    }

    private void trackVideoView(String inner) {
        // With an empty inner id, the first extend vid is used, falling back to the detail id when
        // that vid is empty or "0". Exceptions are printed and swallowed so tracking does not stop
        // the page from loading.
        try {
            if (videoDetail == null) return;
            String cid = inner;
            if (TextUtils.isEmpty(cid)) {
                if (videoDetail.extend == null || videoDetail.extend.size() == 0) return;
                RecommendItem item = videoDetail.extend.get(0);
                if (item == null) return;
                cid = item.vid;
                if (TextUtils.isEmpty(cid) || "0".equals(cid)) {
                    cid = String.valueOf(videoDetail.id);
                }
            }
            TrackEvents.trackVideoDetailPage(cid, videoDetail.title, videoDetail.user.id, videoDetail.user.nickname);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    protected String getContentType() {
        // "15" for a collection and "4" for a single video.
        return isCollection ? "15" : "4";
    }

    @Override
    public void createEnv() {
        // Does nothing while controls are hidden, and is delegated while the full-screen page has
        // registered its callback. Otherwise the local VR player is initialised once, its
        // listeners are wired and the MP4 source is set; exceptions are swallowed.
        if (!VideoPlayer.getInstance().isControlsVisible()) return;
        if (VideoPlayer.getInstance().getUvCallback() != null) {
            VideoPlayer.getInstance().getUvCallback().createEnv();
            return;
        }
        if (vrPlayer == null) return;
        try {
            if (!vrPlayer.isInited()) {
                vrPlayer.initPlayer();
            }
            if (!VideoPlayer.getInstance().isControlsVisible()) return;
            vrPlayer.setToolVisibleListener((b) -> {
                if (beFastClick()) return;
                mVideoView.performClick();
            });
            vrPlayer.setGyroEnabled(true);

            vrPlayer.setListener(getEventListener());
            vrPlayer.setInfoListener(getInfoListener());

            vrPlayer.setSource(UVMediaType.UVMEDIA_TYPE_MP4, currentUrl);
        } catch (Exception ignore) {}
    }

    @Override
    public void updateProgress(long position) {
        // Delegated while the full-screen page has a callback registered; skipped during a seek.
        // The position is in milliseconds and applied on the UI thread through a post.
        if (VideoPlayer.getInstance().getUvCallback() != null) {
            VideoPlayer.getInstance().getUvCallback().updateProgress(position);
            return;
        }
        if (isSeeking) return;
        playCurrentPosition.post(() -> {
            int progress = (int) position;
            playCurrentPosition.setText(UiHelper.formatTime(progress / 1000));
            mSeekBar.setProgress(progress);
        });
    }

    /**
     * 将 VR 播放器的状态转换为点播播放器事件。
     */
    private UVEventListener getEventListener() {
        // Created once and reused. VR states map to player events: 2 marks ready, 3 starts
        // loading, 4 ends loading and sends a progress event built from the VR position and
        // duration, and 5 ends playback.
        if (eventListener == null) {
            eventListener = new UVEventListener() {
                @Override
                public void onStateChanged(int playbackState) {
                    Log.e("utovr", "+++++++ playbackState:" + playbackState);
                    if (vrPlayer == null) return;
                    switch (playbackState) {
                        case 2:
                            isPlayReady = true;
                            break;
                        case 3:
                            if (vrPlayer != null)
                                onPlayEvent(null, TXLiveConstants.PLAY_EVT_PLAY_LOADING, null);
                            break;
                        case 4: {
                            onPlayEvent(null, TXLiveConstants.PLAY_EVT_VOD_LOADING_END, null);
                            Bundle bundle = new Bundle();
                            bundle.putInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS, (int) vrPlayer.getCurrentPosition());
                            bundle.putInt(TXLiveConstants.EVT_PLAY_DURATION_MS, (int) vrPlayer.getDuration());
                            onPlayEvent(null, TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, bundle);
                            break;
                        }
                        case 5:
                            onPlayEvent(null, TXLiveConstants.PLAY_EVT_PLAY_END, null);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onError(Exception ex, int errCode) {
                    // Every VR error becomes code -1, which takes the error-tip branch of
                    // onPlayEvent.
                    onPlayEvent(null, -1, null);
                }

                @Override
                public void onVideoSizeChanged(int width, int height) {

                }
            };
        }
        return eventListener;
    }

    private UVInfoListener getInfoListener() {
        if (infoListener == null) {
            infoListener = new UVInfoListener() {
                @Override
                public void onLoadStarted() {

                }

                @Override
                public void onLoadCompleted() {
                    // When loading completes, the buffered position is shown as the seek bar's
                    // secondary progress.
                    if (vrPlayer != null) {
                        onPlayEvent(null, TXLiveConstants.PLAY_EVT_VOD_LOADING_END, null);
                        if (mSeekBar != null)
                            mSeekBar.setSecondaryProgress((int) vrPlayer.getBufferedPosition());
                    }
                }

                @Override
                public void onBandwidthSample(int bitrate, long totalloadtime, long totalbytes) {

                }
            };
        }
        return infoListener;
    }

    private void initCollectionDialog() {
        // The first callback plays the chosen card from whichever list contains it. The second
        // pages the tab named by its title: extend cards for the first tab, video cards for the
        // second.
        collectionDialog = new HomeCardPopup(
                this,
                (entity) -> {
                    if (itemCards != null && !itemCards.isEmpty()) {
                        int index = itemCards.indexOf(entity);
                        if (index >= 0)
                            playItemAt(null, null, null, index);
                    }
                    if (extendCards != null && !extendCards.isEmpty()) {
                        int index = extendCards.indexOf(entity);
                        if (index >= 0)
                            playExtendAt(null, null, null, index);
                    }
                    return null;
                },
                type -> {
                    if (TextUtils.equals(type, "选集")) {
                        if (collectionPage > 0) {
                            ((ChannelCommonPresenter) mPresenter).getVideoCollection(Message.obtain(this, 32), "" + videoDetail.id, ++collectionPage);
                        } else {
                            collectionDialog.showNoMoreFooter();
                        }
                    } else if (TextUtils.equals(type, "看点")) {
                        // The video list belongs to the selected extend card, or to the detail
                        // itself when there are no extend cards. With extend cards but none
                        // selected the id stays empty and the no-more footer shows.
                        String videoId = "";
                        if (extendCards != null && !extendCards.isEmpty()) {
                            for (HomeCardEntity item : extendCards) {
                                if (item.isSelected()) {
                                    videoId = item.getId();
                                    break;
                                }
                            }
                        } else {
                            videoId = "" + videoDetail.id;
                        }

                        if (itemPage > 0 && !TextUtils.isEmpty(videoId)) {
                            ((ChannelCommonPresenter) mPresenter).getVideoCollection(Message.obtain(this, 33), videoId, ++itemPage);
                        } else {
                            collectionDialog.showNoMoreFooter();
                        }
                    }
                    return null;
                });
    }

    private VideoAdLayout.OperationListener getAdListener() {
        // Created once and reused. onAdClosed(true) resumes playback, and false is treated as the
        // end of playback.
        if (adListener == null) adListener = new VideoAdLayout.OperationListener() {
            @Override
            public void onCloseClick() {
                onBackPressed();
            }

            @Override
            public void onAdClosed(boolean status) {
                if (status) {
                    if (player != null) {
                        player.resume();
                    }
                    if (vrPlayer != null && videoDetail.isVr()) {
                        VideoPlayer.getInstance().setControlsVisible(true);
                        createEnv();
                    }
                } else {
                    onPlayEvent(player, TXLiveConstants.PLAY_EVT_PLAY_END, null);
                }
            }

            @Override
            public void onPlayError() {
                if (player != null) {
                    player.resume();
                }
                if (videoDetail.isVr() && vrPlayer != null) {
                    VideoPlayer.getInstance().setControlsVisible(false);
                    createEnv();
                }
            }

            @Override
            public void onFullscreenClick() {
                // Pauses the ad, parks it (and the VR player and view) in VideoPlayer and opens
                // the full-screen page; the ad view is then removed here and onResume re-adds it.
                if (vad_layout != null) {
                    vad_layout.pausePlayback();
                    VideoPlayer.getInstance().setAdLayout(vad_layout);
                    if (videoDetail.isVr() && vrPlayer != null) {
                        vrPlayer.pause();
                        VideoPlayer.getInstance().setUvPlayer(vrPlayer);
                        gf_container.removeView(rl_vr_PlayView);
                        VideoPlayer.getInstance().setContainer(rl_vr_PlayView);
                    }
                    Log.d("VideoPageTest", "onFullscreenClick");
                    FullScreenPlayerActivity.start(
                            VideoPageActivity.this,
                            videoDetail.title,
                            player,
                            null,
                            "" + videoDetail.id,
                            currentUrl,
                            currentItem.definition,
                            playbackSpeed, videoDetail.share_url, videoDetail.desc, videoDetail.image, Boolean.FALSE, videoDetail.is_love == 1, videoDetail.is_faved == 1, isVertical, Boolean.TRUE, pageTracker.toBundle());
                    if (isVertical)
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out_delayed);
                    else
                        overridePendingTransition(R.anim.fragment_fade_enter, R.anim.app_launch);
                    fl_video_ad.removeView(vad_layout);
                }
            }

            @Override
            public void onContainerClick() {
                if (videoDetail == null) return;
                // Tapping the ad container opens the share menu of this video, once a detail is
                // loaded.
                showShareMenu(videoDetail.title, videoDetail.getShareImage(), videoDetail.desc, videoDetail.share_url);
            }

            @Override
            public void onAdItemClick(AdvEntity entity) {
                TypeEnum.onAdvClick(VideoPageActivity.this, entity, false);
            }

            @Override
            public void onPlayEndEvent() {
            }
        };
        return adListener;
    }

    /**
     * 摇动设备时允许按传感器方向旋转屏幕，两次之间至少间隔一秒。
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        if (sensor == null) {
            return;
        }

        if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            int x = (int) event.values[0];
            int y = (int) event.values[1];
            int z = (int) event.values[2];
            sensorCalendar = Calendar.getInstance();
            long currentSeconds = sensorCalendar.getTimeInMillis() / 1000L;
            // Example: previous (0, 9, 1) and now (5, 6, 2) give deltas 5, 3 and 1; 5 is above 2,
            // so if more than a second has passed the orientation follows the sensor.
            if (dominantDelta(Math.abs(lastSensorX - x), Math.abs(lastSensorY - y), Math.abs(lastSensorZ - z)) > 2
                    && currentSeconds - lastRotateTime > 1L) {
                lastRotateTime = currentSeconds;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
            lastSensorX = x;
            lastSensorY = y;
            lastSensorZ = z;
        }
    }

    /**
     * 返回严格最大的那个变化量，没有严格最大值时返回 0。
     */
    private int dominantDelta(int dx, int dy, int dz) {
        // Example: deltas (3, 3, 1) have no strict maximum, so the result is 0 and no rotation
        // follows.
        if (dx <= dy || dx <= dz) {
            if (dy > dx && dy > dz) {
                dx = dy;
            } else if (dz > dx && dz > dy) {
                dx = dz;
            } else {
                dx = 0;
            }
        }
        return dx;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Every orientation request in this class comes through here, from the sensor and from
        // back(). While the landscape lock is on it opens the full-screen player; otherwise the
        // orientation is applied.
        if (isLandscapeLocked) {
            Log.d("VideoPageTest", "setRequestedOrientation");
            FullScreenPlayerActivity.start(this, videoDetail.title, player, null, "" + videoDetail.id, currentUrl, currentItem.definition, playbackSpeed, videoDetail.share_url, videoDetail.desc, videoDetail.image, Boolean.FALSE, videoDetail.is_love == 1, videoDetail.is_faved == 1, isVertical, Boolean.TRUE, pageTracker.toBundle());
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /** The presenter, for the paging listeners beside this class (ChannelPageLoader, CollectionPageLoader). */
    ChannelCommonPresenter presenter() {
        return mPresenter;
    }

    /**
     * 横向列表滑动到最后一项时触发加载更多。
     */
    public abstract class PagingScrollListener extends RecyclerView.OnScrollListener {
        private LinearLayoutManager layoutManager;
        private int itemCount;
        private int lastVisiblePosition;
        private int previousItemCount;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                itemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // previousItemCount makes each list size trigger at most once, so reaching the end
                // again before the next page arrives sends no second request. Example: ten items
                // with index 9 fully visible request once; the next request waits until the item
                // count changes.
                if (previousItemCount != itemCount && lastVisiblePosition == itemCount - 1) {
                    previousItemCount = itemCount;
                    onReachedEnd();
                }
            }
        }

        public abstract void onReachedEnd();
    }

    /**
     * One handler for many views, chosen by id. It does nothing until a detail is loaded, and the
     * final branch (avatar, name, tag) opens the author's home page.
     */
    @OnClick({R.id.iv_user_icon, R.id.tv_name, R.id.tv_tag, R.id.tv_expand, R.id.img_resolution, R.id.tv_fun_definition,
            R.id.img_dlna, R.id.img_more, R.id.img_fun_shutdown, R.id.tv_fun_devices, R.id.tv_more1,
            R.id.tv_more2, R.id.backImg3, R.id.ll_end_replay, R.id.tipsBtn2})
    public void toHomePage(View view) {
        if (videoDetail == null) {
            return;
        }

        if (view.getId() == R.id.backImg3) {
            onBackPressed();
        } else if (view.getId() == R.id.img_dlna) {
            if (dlnaViewModel == null) {
                // The first click creates the view model and its callback and opens the cast
                // player; later clicks only show the device list.
                dlnaViewModel = new ViewModelProvider(this).get(DlnaViewModel.class);
                dlnaViewModel.setCallback(new DlnaViewModel.PlaybackCallback() {
                    @Override
                    public void onPlayStateChanged(boolean playFlag) {
                        runOnUiThread(() -> {
                            // The one stop report expected after the page itself moved the cast is
                            // dropped here.
                            if (suppressDlnaResume && !playFlag) {
                                suppressDlnaResume = false;
                                return;
                            }
                            playStatus.setSelected(playFlag);
                            ll_dlnaing.setVisibility(playFlag ? View.VISIBLE : View.GONE);
                            setProgressTimerRunning(playFlag);
                            Log.d("VideoPageTest", "img_dlna, playFlag: " + playFlag);
                            // While casting, the local view is hidden and paused and the tick
                            // runs; when casting stops, the local video is shown again and
                            // resumed.
                            if (playFlag) {
                                mVideoView.setVisibility(View.GONE);
                                player.pause();
                                mVideoView.onPause();
                                setProgressTimerRunning(true);
                            } else {
                                FrameLayout videoView = mVideoView;
                                if (videoView == null) return;
                                videoView.setVisibility(View.VISIBLE);
                                player.resume();
                                mVideoView.onResume();
                                progressTimer.removeCallbacksAndMessages(null);
                            }
                        });
                    }

                    @Override
                    public void onDeviceNameChanged(@NotNull String deviceName) {
                        tv_device_name.setText(deviceName);
                    }
                });
                dlnaViewModel.openPlayer(this, currentUrl, mSeekBar.getMax(), videoDetail.title, "" + videoDetail.id, ScreenUtils.dpToPx(220));
            } else {
                dlnaViewModel.showDevices(currentUrl);
            }
        } else if (view.getId() == R.id.img_fun_shutdown) {
            // Stops the cast and resumes locally at the seek-bar position, converted from
            // milliseconds to seconds.
            dlnaViewModel.stopPlayback();
            setProgressTimerRunning(false);
            mVideoView.setVisibility(View.VISIBLE);
            Log.d("VideoPageTest", "img_fun_shutdown: play");
            player.resume();
            mVideoView.onResume();
            player.seek(mSeekBar.getProgress() / 1000.0F);
            playStatus.setSelected(true);
            ll_dlnaing.setVisibility(View.GONE);
        } else if (view.getId() == R.id.img_more) {
            if (videoDetail == null) return;
            String title = videoDetail.title;
            String shareImage = videoDetail.getShareImage();
            String description = videoDetail.desc;
            String shareUrl = videoDetail.share_url;
            this.showShareMenu(title, shareImage, description, shareUrl);
        } else if (view.getId() == R.id.tv_fun_definition || view.getId() == R.id.img_resolution) {
            if (selectorDialog == null) {
                VideoSelectorDialog dialog = new VideoSelectorDialog(this, entity -> {
                    // Empty or "null" URLs are ignored. Otherwise playedSeconds is saved into
                    // seekPosition, so the prepared event seeks the new source to the same point.
                    if (!TextUtils.isEmpty(entity.getMp4()) && !TextUtils.equals("null", entity.getMp4())) {
                        tipsTv.setVisibility(View.VISIBLE);
                        tipsTv.setText("正在切换到" + entity.getText() + "清晰度，请稍后....");
                        tipsTv.setTag(entity.getText());
                        seekPosition = playedSeconds;
                        playStatus.setSelected(true);
                        entity.notifyViewStatus(img_resolution);
                        currentItem.video = entity.getMp4();
                        currentUrl = entity.getMp4();
                        UiHelper.toggleLoading(mVideoViewShadow, lottie_playing, true);
                        player.startPlay(currentUrl);
                    }
                    return null;
                });
                selectorDialog = dialog;
                dialog.setPortrait();
            }
            // the playing item's definitions: in a collection the item changes
            selectorDialog.setItems(currentItem.definition);
            selectorDialog.show();
        } else if (view.getId() == R.id.ll_end_replay) {
            // The end screen switched to the "3" ratio with the app bar collapsed, so a vertical
            // video gets its tall layout and expanded bar back.
            if (isVertical) {
                applyVideoRatio("2", Boolean.FALSE);
                app_bar_layout.setExpanded(true, true);
            }
            reportPlayState(true, false);
            if (videoDetail.isVr()) {
                // Non-VR playback was rewound at the end, so resuming starts from the beginning.
                vrPlayer.replay();
            } else {
                player.resume();
                mVideoView.onResume();
            }
            playStatus.setSelected(true);
            playerBottomLayout.setVisibility(View.GONE);
            ll_player_end.setVisibility(View.GONE);
        } else if (view.getId() == R.id.tipsBtn2) {
            if (null == mPresenter) {
                mPresenter = obtainPresenter();
            }
            // The report uses the vid unless it is empty or "0", then the content id.
            mPresenter.contentErrorReport(Message.obtain(this), !TextUtils.isEmpty(currentItem.vid) && !TextUtils.equals("0", currentItem.vid) ? currentItem.vid : "" + currentItem.contentid);
        } else if (view.getId() == R.id.tv_expand) {
            tv_expand.setSelected(!tv_expand.isSelected());
            tv_expand.setText(tv_expand.isSelected() ? "收起" : "展开");
            // The expand toggle switches between three lines and effectively unlimited lines.
            mDesc.setMaxLines(tv_expand.isSelected() ? 1000 : 3);
        } else if (view.getId() == R.id.tv_fun_devices) {
            // When the button already shows the change-device label, it opens the device list.
            // Otherwise the cast had ended, so the labels are reset and the current URL is cast
            // again from 0.
            if (TextUtils.equals("换设备", UiHelper.getTrimmedText(tv_fun_devices))) {
                dlnaViewModel.showDevices(null);
                return;
            }
            tv_fun_devices.setText("换设备");
            tv_dlnaing.setText("投屏中");
            mSeekBar.setProgress(0);
            dlnaViewModel.setUrlAndPlay(currentUrl);
            setProgressTimerRunning(true);
            tv_device_name.setVisibility(View.VISIBLE);
            if (UiHelper.isNotEmpty(currentItem.definition)) {
                tv_fun_definition.setVisibility(View.VISIBLE);
            }
            img_fun_shutdown.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.tv_more1) {
            if (null == collectionDialog)
                initCollectionDialog();
            // tv_more1 opens the popup on the extend cards, tv_more2 on the video cards; each
            // adapter must exist by then.
            collectionDialog.showWithItems(rlParent, extendAdapter.getItems(), "选集");
        } else if (view.getId() == R.id.tv_more2) {
            if (null == collectionDialog)
                initCollectionDialog();
            collectionDialog.showWithItems(rlParent, itemAdapter.getItems(), "看点");
        } else {
            EventTracker.reportColumnEntry(videoDetail.user.nickname);
            PersonalHomePageActivity.start(this, 2, videoDetail.user.id);
        }
    }
}
