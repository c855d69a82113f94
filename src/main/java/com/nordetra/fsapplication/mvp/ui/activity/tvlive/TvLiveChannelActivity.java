/*
 * Plays a channel's stream in a video area at the top and shows the channel's tags as swipeable
 * pages below, with a full-screen layout in landscape. initData wires the title bar, player, call
 * listener and control clicks, shows the loading state and asks the presenter for the channel
 * list. handleMessage receives the list, builds one list fragment per tag with a matching tab
 * indicator, then starts the stream; onPlayEvent hides the cover and loading overlays and keeps
 * the play icons in step. onConfigurationChanged drives applyFullscreenLayout, while the
 * fullscreen, lock and request flags shared by the click handlers, setRequestedOrientation and
 * onSensorChanged decide which controls stay visible.
 */
package com.nordetra.fsapplication.mvp.ui.activity.tvlive;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseFragment;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.tvlive.ChannelList;
import com.nordetra.fsapplication.mvp.presenter.TvLivePresenter;
import com.nordetra.fsapplication.mvp.ui.adapter.FragmentPageAdapter;
import com.nordetra.fsapplication.mvp.ui.fragment.tvfm.TvFmListFragment;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.ydzb.widget.ImagePagerIndicatorView;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.mvp.Message;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Listens to the accelerometer to follow the device angle and to the player for events from the
 * stream started in startPlayback.
 */
public class TvLiveChannelActivity extends BaseActivity<TvLivePresenter> implements SensorEventListener, ITXVodPlayListener {

    @BindView(R.id.videoContainer)
    ViewGroup mVideoContainer;

    @BindView(R.id.videoView)
    TXCloudVideoView mVideoView;

    @BindView(R.id.videoViewShadow)
    View mVideoViewShadow;

    @BindView(R.id.playStatus)
    ImageView playStatus;

    @BindView(R.id.play_icon)
    ImageView playIcon;

    @BindView(R.id.iv_back)
    ImageView mBackView;

    @BindView(R.id.mStatusBar)
    TitleBar mStatusBar;

    @BindView(R.id.rl_parent)
    ViewGroup rlParent;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    {
        new ImageLoaderHelper();
    }

    private String channelName;
    private int channelId;
    /**
     * Set from the presenter's reply in handleMessage and null until then, so the program action
     * and setupPages check it before use.
     */
    private ChannelList channelList;

    /**
     * Rebuilt by setupPages with one fragment per tag, in the same order as tagNames.
     */
    ArrayList<BaseFragment> fragments = new ArrayList<>();

    private SensorManager sensorManager;

    /**
     * Created in initData and set to null by onBackPressed and onDestroy, which is why onResume
     * and onPause check it before use.
     */
    private TXVodPlayer player;
    private boolean progressPaused;
    private boolean isFirstProgress = true;

    /**
     * Set when the player reports prepared or begin; until then taps on the video area do not
     * toggle the controls.
     */
    private boolean isPlayStarted;

    @BindView(R.id.player_bottom_layout)
    View playerBottomLayout;

    @BindView(R.id.mFullscreen)
    ImageView mFullscreen;

    @BindView(R.id.mLandscapeLock)
    ImageView mLandscapeLock;

    @BindView(R.id.mCover)ImageView mCover;
    @BindView(R.id.mLoadingView)View mLoadingView;
    @BindView(R.id.mBack)View mBack;


    /**
     * Records the layout last applied by applyFullscreenLayout, not the orientation last
     * requested.
     */
    private boolean isFullscreen = false;
    /**
     * These two record which orientation the fullscreen button last asked for; onSensorChanged
     * clears the matching flag once the device angle agrees with it.
     */
    private boolean requestLandscape = false;
    private boolean requestPortrait = false;
    /**
     * onBackPressed reads this to choose between finishing and returning to portrait.
     */
    protected int screenMode = 1;   //1竖屏 0全屏
    /**
     * While true, setRequestedOrientation forces landscape and applyFullscreenLayout ignores a
     * switch back to portrait.
     */
    private boolean isLandscapeLocked = false;


    {
        new TXVodPlayConfig();
    }

    /**
     * Puts the channel id under "ID" and the name under "CHANNEL_NAME", the keys readIntentExtras
     * reads back.
     */
    public static void start(Context context, int id, String name) {
        Intent intent = new Intent(context, TvLiveChannelActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("CHANNEL_NAME", name);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Keep-screen-on is set here so the display stays lit for the whole time the activity is
        // shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_tv_live_channel;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        // Layout-fullscreen lets content draw under the status bar, and the light flag keeps the
        // status icons dark over it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Extras must be read before the title is set and before requestChannelList sends
        // channelId.
        readIntentExtras();
        mStatusBar.setTitle(channelName);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        TitleBar.TitleBarAction titleBarAction = new TitleBar.TitleBarAction(R.drawable.ic_program) {
            @Override
            public void performAction(View v) {
                // Taps made before the channel list arrives are ignored, since the program list
                // needs channelList.tvfm.id.
                if (channelList == null) {
                    return;
                }
                TvProgramListActivity.launch(TvLiveChannelActivity.this, channelList.tvfm.id);
            }
        };
        mStatusBar.addAction(titleBarAction);

        player = new TXVodPlayer(this);
        // The listener holds the player only weakly; it is registered here and undone by
        // releaseCallStateListener on back or destroy.
        callStateListener = new CallStateListener(this, player);
        callStateListener.register();

        mFullscreen.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            // The button only requests an orientation; the layout itself changes later, when
            // onConfigurationChanged calls applyFullscreenLayout.
            if (isFullscreen) {
                requestLandscape = false;
                requestPortrait = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                requestLandscape = true;
                requestPortrait = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        rlParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // Before playback has started there are no controls worth showing, so taps are
                // ignored.
                if(!isPlayStarted){
                    return;
                }
                togglePlayerControls();
            }
        });
        mBack.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            // Back reuses the fullscreen button's handler, so in full screen it requests portrait.
            mFullscreen.performClick();
        });
        mLandscapeLock.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            // Locking hides the fullscreen and back controls so only the lock stays; unlocking
            // shows them again.
            if(isLandscapeLocked){
                isLandscapeLocked = false;
                mLandscapeLock.setImageResource(R.drawable.ic_lock_open);
                mFullscreen.setVisibility(View.VISIBLE);
                mBack.setVisibility(View.VISIBLE);
            }else{
                isLandscapeLocked = true;
                mLandscapeLock.setImageResource(R.drawable.ic_lock_closed);
                mFullscreen.setVisibility(View.INVISIBLE);
                mBack.setVisibility(View.GONE);
            }
        });
        // The loading state stays up until handleMessage calls stateMain with the channel list.
        stateLoading();
        requestChannelList();
    }

    /**
     * Pauses the player on ringing or off-hook and resumes it on idle. It also counts app-wide
     * starts and stops to tell whether the app is backgrounded.
     */
    static class CallStateListener extends PhoneStateListener implements Application.ActivityLifecycleCallbacks {
        /**
         * Held weakly so that registration with the telephony service and the application does not
         * keep the player alive.
         */
        WeakReference<TXVodPlayer> playerRef;

        public CallStateListener(Context context, TXVodPlayer player) {
            playerRef = new WeakReference<>(player);
            // The application context is kept rather than the activity, and register uses it to
            // reach the telephony service.
            appContext = context.getApplicationContext();
        }

        Context appContext;

        /**
         * Goes up on every start and down on every stop, for any activity, counting from
         * registration.
         */
        int resumedActivityCount;
        /** Set when a call pauses a playing player, so that only such a pause is undone on idle. */
        boolean pausedByCall;

        /**
         * True only once more stops than starts have been counted since registration.
         */
        boolean isAppBackgrounded() {
            return resumedActivityCount < 0;
        }

        public void register() {
            // Both registrations here must be undone together; releaseCallStateListener removes
            // the call-state listening and the lifecycle callbacks.
            TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(
                    Context.TELEPHONY_SERVICE);
            telephonyManager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
            BaseApplication.getInstance().registerActivityLifecycleCallbacks(this);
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
            TXVodPlayer player = playerRef.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING: // 来电：暂停播放
                    if (player != null) {
                        // The OR keeps the flag set when ringing is followed by off-hook, because
                        // by then the player is already paused and isPlaying returns false.
                        pausedByCall = pausedByCall || player.isPlaying();
                        player.pause();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: // 摘机：暂停播放
                    if (player != null) {
                        pausedByCall = pausedByCall || player.isPlaying();
                        player.pause();
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE: // 挂机：恢复播放
                    // Resumes after a call only if the call paused it and the app is not counted
                    // as backgrounded.
                    if (player != null && pausedByCall && resumedActivityCount >= 0) {
                        player.resume();
                    }
                    // Cleared on every idle so that the next call's pause is judged afresh.
                    pausedByCall = false;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Switches between the full-screen video layout and the portrait layout with title bar, tabs,
     * pages and a 211 dp video area, and records isFullscreen and screenMode for the back, sensor
     * and control-toggle code. It returns at once if the views are not bound yet.
     */
    private void applyFullscreenLayout(boolean fullscreen) {
        if (rlParent == null) {
            return;
        }

        //if it is lock status and changed from landscape to portrait, keep the landscape layout
        if (!fullscreen && isLandscapeLocked) {
            return;
        }
        isFullscreen = fullscreen;
        if (fullscreen) {
            mStatusBar.setVisibility(View.GONE);
            magicIndicator.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            screenMode = 0;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(0x480);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rlParent.setLayoutParams(layoutParams);
            mFullscreen.setImageResource(R.drawable.ic_fullscreen_exit);
            // While locked, back and fullscreen stay hidden as the lock click left them, and only
            // the lock is shown.
            if(!isLandscapeLocked){
                mBack.setVisibility(View.VISIBLE);
                mFullscreen.setVisibility(View.VISIBLE);
            }

            mLandscapeLock.setVisibility(View.VISIBLE);
        } else {
            mStatusBar.setVisibility(View.VISIBLE);
            magicIndicator.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            screenMode = 1;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // The portrait video height of 211 dp is converted to pixels for the current screen
            // density.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(211));
            rlParent.setLayoutParams(layoutParams);
            getWindow().addFlags(0x880);
            mFullscreen.setImageResource(R.drawable.ic_fullscreen);
            mBack.setVisibility(View.GONE);
            mLandscapeLock.setVisibility(View.GONE);
            mFullscreen.setVisibility(View.VISIBLE);
        }
    }

    // Landscape angles (45-135 and 225-315) are not portrait; everything else, including upside down, is
    private boolean isPortraitAngle(int rotation) {
        if (rotation > 45 && rotation < 135) {
            return false;
        }
        if (rotation > 135 && rotation < 225) {
            return true;
        }
        // Exactly 135 or 225 reaches this line and counts as portrait, and so does the -1 that
        // onSensorChanged keeps for an unreliable reading, since it is at most 225.
        return rotation <= 225 || rotation >= 315;
    }

    /**
     * Every request, including the portrait requests from the fullscreen button and onBackPressed,
     * becomes landscape while the lock is on.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (isLandscapeLocked) {
            super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * Null after releaseCallStateListener, which is why onPlayEvent checks it before asking
     * whether the app is backgrounded.
     */
    CallStateListener callStateListener = null;
    /**
     * Holds the pending auto-hide; togglePlayerControls clears it before posting a new one, so
     * only the latest show starts the countdown.
     */
    com.badoo.mobile.util.WeakHandler autoHideTimer = new com.badoo.mobile.util.WeakHandler();

    private void togglePlayerControls() {
        // The bottom bar's visibility is the toggle state: visible means hide everything,
        // otherwise show the controls that fit the mode, with back and fullscreen only when full
        // screen and unlocked, fullscreen always in portrait, and the lock only in full screen.
        if (playerBottomLayout.getVisibility() == View.VISIBLE) {
            playerBottomLayout.setVisibility(View.GONE);
            playStatus.setVisibility(View.GONE);
            mBack.setVisibility(View.GONE);
            mLandscapeLock.setVisibility(View.GONE);
            mFullscreen.setVisibility(View.INVISIBLE);
        } else {
            playerBottomLayout.setVisibility(View.VISIBLE);
            playStatus.setVisibility(View.VISIBLE);
            if(!isLandscapeLocked && isFullscreen){
                mBack.setVisibility(View.VISIBLE);
                mFullscreen.setVisibility(View.VISIBLE);
            }
            if(!isFullscreen){
                mFullscreen.setVisibility(View.VISIBLE);
            }

            if(isFullscreen){
                mLandscapeLock.setVisibility(View.VISIBLE);
            }
            autoHideTimer.removeCallbacksAndMessages(null);
            // After 5000 ms only the bottom bar and play status are hidden; back, fullscreen and
            // lock stay as shown until the next tap.
            autoHideTimer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        if (playerBottomLayout != null) {
                            playerBottomLayout.setVisibility(View.GONE);
                            playStatus.setVisibility(View.GONE);
                        }
                    }
                }
            }, 5000L);
        }

        // The play/pause listeners are set again on every toggle; both buttons pause when playing
        // and resume otherwise, and set the same pair of icons.
        playStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (player.isPlaying()) {
                    player.pause();
                    playStatus.setImageResource(R.drawable.ic_rec_play);
                    playIcon.setImageResource(R.drawable.ic_rec_play);
                } else {
                    player.resume();
                    playStatus.setImageResource(R.drawable.ic_rec_pause);
                    playIcon.setImageResource(R.drawable.ic_background);
                }
            }
        });
        playIcon.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (player.isPlaying()) {
                player.pause();
                playStatus.setImageResource(R.drawable.ic_rec_play);
                playIcon.setImageResource(R.drawable.ic_rec_play);
            } else {
                player.resume();
                playStatus.setImageResource(R.drawable.ic_rec_pause);
                playIcon.setImageResource(R.drawable.ic_background);
            }
        });
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        Log.d("TXVodPlayer", "event=" + event);
        if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            // At the end of the stream the play icons come back, the player pauses and the bottom
            // bar stays shown, so a tap on play restarts from the start.
            playStatus.setImageResource(R.drawable.ic_rec_play);
            playStatus.setVisibility(View.VISIBLE);
            playIcon.setImageResource(R.drawable.ic_rec_play);
            this.player.pause();
            //回到播放开始的状态
            this.player.seek(0);
            playerBottomLayout.setVisibility(View.VISIBLE);
        } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            playStatus.setImageResource(R.drawable.ic_rec_pause);
            playIcon.setImageResource(R.drawable.ic_background);
            // Playback is paused again if the app is counted as backgrounded when the first frame
            // arrives.
            if (this.callStateListener != null) {
                if (this.callStateListener.isAppBackgrounded()) {
                    this.player.pause();
                }
            }
        } else if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
            isPlayStarted = true;
            mVideoViewShadow.setVisibility(View.GONE);
            mBackView.setVisibility(View.GONE);
            playerBottomLayout.setVisibility(View.GONE);
            playStatus.setVisibility(View.GONE);
            mCover.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
            // startPlayback turns autoplay off, so this resume is what starts playback once the
            // stream is prepared.
            this.player.resume();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            isPlayStarted = true;
            mVideoViewShadow.setVisibility(View.GONE);
            mBackView.setVisibility(View.GONE);
            playerBottomLayout.setVisibility(View.GONE);
            playStatus.setVisibility(View.GONE);
            mCover.setVisibility(View.GONE);
            mCover.setVisibility(View.GONE);
            this.player.resume();
            if (this.callStateListener != null) {
                if (this.callStateListener.isAppBackgrounded()) {
                    this.player.pause();
                }
            }
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            // Progress events are ignored while progressPaused is set.
            if (progressPaused) {
                return;
            }
            Log.d("TXVodPlayer", "progress=" + param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS) + ",duration=" + param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS));
            if (isFirstProgress) {
                isFirstProgress = false;

            }
        } else if (event < 0) {
            shortToast(R.string.error_network);
            mVideoViewShadow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes a player left paused by onPause and hides the shadow overlay that onPause
        // showed.
        if (player != null) {
            if (!player.isPlaying()) {
                mVideoViewShadow.setVisibility(View.GONE);
                player.resume();
            }
        }
        // The accelerometer listener is added on every resume because onStop removes it.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            // The video view and player are paused together, and the shadow covers the last frame
            // until onResume.
            mVideoView.onPause();
            player.pause();
            mVideoViewShadow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Turns the accelerometer reading into a screen rotation in degrees and uses it only to clear
     * a pending orientation request; it never changes orientation itself. For a phone held upright
     * the values are about (0, 9.8, 0), so x is 0 and y is -9.8, atan2 gives 90 and rotation is 90
     * - 90 = 0, portrait. Lying on its side with values about (9.8, 0, 0), atan2 gives 180 and
     * rotation is -90, normalized to 270, landscape.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null)
            return;

        float x = -event.values[0];

        float y = -event.values[1];

        float z = -event.values[2];

        float magnitude = x * x + y * y;

        int rotation = -1;
        // Don't trust the angle if the magnitude is small compared to the z value
        if (magnitude * 4 >= z * z) {
            // The factor 180 / pi converts the radians from atan2 to degrees.
            float oneEightyOverPi = 57.29577957855f;
            float angle = (float) Math.atan2(-y, x) * oneEightyOverPi;
            rotation = 90 - Math.round(angle);

            // normalize to 0 - 359 range
            while (rotation >= 360) {
                rotation -= 360;
            }
            while (rotation < 0) {
                rotation += 360;
            }
        }
        // While the angle still disagrees with a pending request, such as a landscape request with
        // the device held upright, the flags are left as they are.
        if (isFullscreen) {
            if (isPortraitAngle(rotation)) {
                if (requestLandscape) {
                    return;
                }
            }
        } else {
            if (!isPortraitAngle(rotation)) {
                if (requestPortrait) {
                    return;
                }
            }
        }

        // Once the device angle agrees with the current layout, the pending request flag is
        // cleared.
        if (isFullscreen) {
            if (!isPortraitAngle(rotation)) {
                requestLandscape = false;
            }
        } else {
            if (isPortraitAngle(rotation)) {
                requestPortrait = false;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        sensorManager.unregisterListener(this);
    }

    private void readIntentExtras() {
        // A missing id reads as 0, and a missing name leaves channelName null.
        channelId = getIntent().getIntExtra("ID", 0);
        channelName = getIntent().getStringExtra("CHANNEL_NAME");
    }

    /**
     * Parallel to fragments; the indicator adapter reads it for the tab count and titles.
     */
    String[] tagNames;

    private void setupPages() {
        // Without tags the pager and indicator are left empty.
        if (channelList == null || channelList.tags == null || channelList.tags.isEmpty()) {
            return;
        }

        tagNames = new String[channelList.tags.size()];
        fragments.clear();
        for (int i = 0; i < channelList.tags.size(); i++) {
            tagNames[i] = channelList.tags.get(i).name;
            // Each fragment gets the channel id and its tag's id, in tag order.
            fragments.add(TvFmListFragment.newInstance(channelId,channelList.tags.get(i).id));
        }
        FragmentPageAdapter pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments, tagNames);
        // The adapter is set before setupMagicIndicator, since the title views read the pager's
        // current item.
        viewPager.setAdapter(pagerAdapter);
        setupMagicIndicator();
    }

    /**
     * Kept in a field so the page change listener can rebuild the titles.
     */
    CommonNavigatorAdapter indicatorAdapter;

    private void setupMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(indicatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tagNames.length;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new ImagePagerIndicatorView(context);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // The selected title is drawn at 24 sp bold and the rest at 16 sp normal, and both
                // colors are the same, so only size and weight mark the selection. The current
                // item is read when the view is built, which is why page changes rebuild the
                // titles.
                final int currentItem = viewPager.getCurrentItem();
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView simplePagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(0xFF222222);
                simplePagerTitleView.setSelectedColor(0xFF222222);
                simplePagerTitleView.setText(tagNames[index]);
                if (index == currentItem) {
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        viewPager.setCurrentItem(index);
                    }
                });
                // The outer edges get 24 dp and inner gaps 12 dp; with a single tag the first
                // branch wins, giving 24 dp left and 12 dp right.
                if (index == 0) {
                    simplePagerTitleView.setPadding(ScreenUtils.dp2px(24), 0, ScreenUtils.dp2px(12), 0);
                } else if (index == tagNames.length - 1) {
                    simplePagerTitleView.setPadding(ScreenUtils.dp2px(12), 0, ScreenUtils.dp2px(24), 0);
                } else {
                    simplePagerTitleView.setPadding(ScreenUtils.dp2px(12), 0, ScreenUtils.dp2px(12), 0);
                }
                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        final net.lucode.hackware.magicindicator.FragmentContainerHelper helper = new net.lucode.hackware.magicindicator.FragmentContainerHelper(magicIndicator);
        // The helper animates the indicator to the selected page over 300 ms with an overshoot.
        helper.setInterpolator(new OvershootInterpolator(2.0f));
        helper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                helper.handlePageSelected(i);
                // Rebuilding the titles makes the size and weight follow the newly selected page.
                indicatorAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public TvLivePresenter obtainPresenter() {
        return new TvLivePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    private void requestChannelList() {
        Message message = Message.obtain(this);
        // The 272 tag is what handleMessage checks to recognize this reply.
        message.arg1 = 272;
        CommonParam param = new CommonParam();
        param.put("id", channelId);
        // The presenter is obtained here if the base class has not already set one.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        mPresenter.getTvChannelList(message, param);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Only a reply with what 1001 and the 272 tag from requestChannelList is handled; any
        // other message leaves the loading state on.
        if (1001 == message.what && 272 == message.arg1) {
            stateMain();
            // channelList must be stored before startPlayback, which reads
            // channelList.tvfm.stream.
            channelList = (ChannelList) message.obj;
            setupPages();
            startPlayback();
        }
    }

    /**
     * Configures the player with portrait rotation, resolution-adjusting rendering, this activity
     * as listener and autoplay off, then starts the channel stream. A nonzero start code is
     * reported with the network error toast, and -1 gets its own log text.
     */
    private void startPlayback() {
        player.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        player.setVodListener(this);
        TXVodPlayConfig config = new TXVodPlayConfig();
        player.setConfig(config);
        player.setAutoPlay(false);
        player.setPlayerView(mVideoView);
        int code = player.startPlay(channelList.tvfm.stream);
        if (code != 0) {
            Intent intent = new Intent();
            if (-1 == code) {
                String reason = "非腾讯云链接，若要放开限制请联系腾讯云商务团队";
                Log.d(TAG, reason);
                intent.putExtra("activity_result", reason);
            } else {
                Log.d(TAG, "视频流播放失败，Error:");
                intent.putExtra("activity_result", "非腾讯云链接，若要放开限制请联系腾讯云商务团队");
            }
            shortToast(R.string.error_network);
            mVideoViewShadow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // In portrait the view, player and call listener are released and the activity finishes;
        // in full screen the back press requests portrait instead, which the lock turns into
        // landscape.
        if (screenMode == 1) {
            if (null != mVideoView) {
                mVideoView.onDestroy();
                mVideoView = null;
            }
            if (null != player) {
                player.stopPlay(true);
                player = null;
            }
            releaseCallStateListener();
            finish();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player may already be null after onBackPressed, and releaseCallStateListener does
        // nothing if the listener was already released.
        if (player != null) {
            player.setPlayListener(null);
            player.stopPlay(true);
        }
        player = null;
        releaseCallStateListener();
    }

    private void releaseCallStateListener() {
        // Nulling the field makes a second call do nothing and makes onPlayEvent skip its
        // background checks.
        if (callStateListener != null) {
            TelephonyManager telephonyManager = (TelephonyManager) getApplicationContext().getSystemService(
                    Context.TELEPHONY_SERVICE);
            telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
            BaseApplication.getInstance().unregisterActivityLifecycleCallbacks(callStateListener);
            callStateListener = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape gives the full-screen layout and any other orientation the portrait layout,
        // unless the lock keeps landscape.
        applyFullscreenLayout(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

}
