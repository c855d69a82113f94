/*
 * Shows a channel screen: a video area that plays the channel's stream through ExoPlayer, the
 * channel's name, image and time, and one program-list page per channel tag. initData builds the
 * player and the click handlers and then asks the presenter for the channel data. handleMessage
 * receives that data, fills in the info, builds the tabs and starts playback. Other code can take
 * the same player over with switchStream and pauseStream, and the play button returns it to the
 * channel stream. The flags playingCurrentChannel, pausedByUser, pendingResume and playerReady are
 * shared by the button, onResume and those methods. The fullscreen button and accelerometer
 * readings request orientations, onConfigurationChanged switches the layout, and a nested
 * call-state listener pauses playback during phone calls.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.nordetra.fsapplication.mvp.ui.fragment.tvfm.TvFmProgramListFragment;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.TitleBar;
import com.nordetra.fsapplication.ydzb.widget.ImagePagerIndicatorView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import me.jessyan.art.base.BaseApplication;
import me.jessyan.art.mvp.Message;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TvFmChannelActivity extends BaseActivity<TvLivePresenter> implements SensorEventListener {
    /**
     * Holds one program-list fragment per channel tag, in tag order; bindChannelTabs clears it
     * before refilling, so pages and tagTitles stay index-aligned.
     */
    ArrayList<BaseFragment> fragments = new ArrayList<>();
    /**
     * Kept as a field so the page-change listener can call notifyDataSetChanged and have every tab
     * title rebuilt with the new selection's styling.
     */
    net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter navigatorAdapter;
    @BindView(R.id.statusBar)
    TitleBar mStatusBar;

    @BindView(R.id.video_user_avatar_image_view)
    ImageView mAvatar;
    @BindView(R.id.video_user_nickname_text)
    TextView mName;
    @BindView(R.id.video_user_info_signature_text_view)
    TextView mTime;

    @BindView(R.id.video_list_tabs)
    MagicIndicator magicIndicator;
    @BindView(R.id.video_detail_view_pager)
    ViewPager viewPager;

    @BindView(R.id.bottom_layout)
    View mBottomLayout;
    @BindView(R.id.video_player_start_button)
    ImageView mPlayIcon;

    @BindView(R.id.video_view_container)
    View mVideoViewContainer;
    @BindView(R.id.video_user_info_container)
    View mUserInfoContainer;
    @BindView(R.id.video_fullscreen_button)
    ImageView mFullscreen;

    @BindView(R.id.loading)
    View mLoading;

    private int channelId;
    private String channelName;
    /**
     * Parallel to fragments: entry i titles page i. getCount and getTitleView read it, so it must
     * be filled before setupMagicIndicator runs.
     */
    String[] tagTitles;

    private ChannelList channel;
    private DefaultDataSourceFactory dataSourceFactory;
    private ExoPlayer player;
    private SensorManager sensorManager;

    private ImageLoaderHelper imageLoader = new ImageLoaderHelper();
    /**
     * Set only by the STATE_READY callback added in initPlayer and reset whenever a new stream is
     * prepared; while it is false the play button's pause toggle does nothing.
     */
    private boolean playerReady = false;
    private boolean playingCurrentChannel = true; // 当前是否在播放本频道的流
    private boolean pausedByUser = false; // 当前是否是被用户按钮暂停
    private boolean pendingResume = false; // 是否需要恢复播放

    /**
     * Starts empty and is set only by switchStream and by the play button's return to the channel
     * stream; pauseStream and switchStream compare incoming URLs against it.
     */
    private String currentStreamUrl = "";

    private boolean fullscreen = false;
    private boolean landscapeLocked = false; // 横屏只能按按钮退出全屏
    private boolean portraitLocked = false; // 竖屏只能按按钮进入全屏

    /**
     * Callback of the stream that last took over the player through switchStream; it is released
     * when another switch replaces it or when the play button goes back to the channel stream.
     */
    private SwitchCallback stopCallback;
    /**
     * Registered in initData and detached from the telephony service by onBackPressed or
     * onDestroy, whichever runs first.
     */
    private PhoneCallPlaybackController phoneStateListener = null;

    /**
     * Called from onConfigurationChanged; the early return covers calls made before the views are
     * bound. The flag is stored because onSensorChanged and the fullscreen button read it.
     */
    private void setFullscreenLayout(boolean fullscreen) {
        if (mVideoViewContainer == null) {
            return;
        }
        this.fullscreen = fullscreen;
        if (fullscreen) {
            mStatusBar.setVisibility(View.GONE);
            magicIndicator.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);

            // In fullscreen the video container takes the parent's full height and the user info
            // box is centered with no top margin; the other branch restores a 211dp container and
            // a top-centered box 24dp down.
            ViewGroup.LayoutParams layoutParams = mVideoViewContainer.getLayoutParams();
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            mVideoViewContainer.setLayoutParams(layoutParams);

            // The cast requires mUserInfoContainer to sit in a FrameLayout; with any other parent
            // it throws ClassCastException.
            FrameLayout.LayoutParams userInfoContainerLayoutParams = (FrameLayout.LayoutParams) mUserInfoContainer.getLayoutParams();
            userInfoContainerLayoutParams.gravity = Gravity.CENTER;
            userInfoContainerLayoutParams.topMargin = 0;
            mUserInfoContainer.setLayoutParams(userInfoContainerLayoutParams);

            mFullscreen.setImageResource(R.mipmap.icon_video_exit_fullscreen);
        } else {
            mStatusBar.setVisibility(View.VISIBLE);
            magicIndicator.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams layoutParams = mVideoViewContainer.getLayoutParams();
            layoutParams.height = ScreenUtils.dpToPx(211);
            mVideoViewContainer.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams userInfoContainerLayoutParams = (FrameLayout.LayoutParams) mUserInfoContainer.getLayoutParams();
            userInfoContainerLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            userInfoContainerLayoutParams.topMargin = ScreenUtils.dpToPx(24);
            mUserInfoContainer.setLayoutParams(userInfoContainerLayoutParams);

            mFullscreen.setImageResource(R.mipmap.icon_video_fullscreen);
        }
    }

    private void readIntentExtras() {
        // The keys match those written by start(); a missing ID reads as 0 and a missing name as
        // null.
        channelId = getIntent().getIntExtra("ID", 0);
        channelName = getIntent().getStringExtra("CHANNEL_NAME");
    }

    private void bindChannelTabs() {
        // With no channel or no tags it returns before touching the pager, so no adapter or
        // indicator gets set up.
        if (channel != null) {
            if (channel.tags == null || channel.tags.isEmpty()) {
                return;
            }

            // Title i and fragment i come from the same tag: tags named "A" and "B" give titles
            // ["A","B"] and fragments for (channelId, A's id) and (channelId, B's id).
            tagTitles = new String[channel.tags.size()];
            fragments.clear();
            for (int i = 0; i < channel.tags.size(); i++) {
                tagTitles[i] = channel.tags.get(i).name;
                fragments.add(TvFmProgramListFragment.newInstance(channelId, channel.tags.get(i).id));
            }
            final FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), fragments, tagTitles);
            viewPager.setAdapter(adapter);
            setupMagicIndicator();
        }
    }

    private void setupMagicIndicator() {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonAdapter = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(this);
        commonAdapter.setAdapter(navigatorAdapter = new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tagTitles.length;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                return new ImagePagerIndicatorView(context);
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                // The style depends on the pager's page when the view is built: the selected tab
                // is 24sp bold and the others are 16sp normal.
                int currentIndex = viewPager.getCurrentItem();
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView simplePagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(0xff222222);
                // Normal and selected colors are equal, so only size and weight mark the selected
                // tab.
                simplePagerTitleView.setSelectedColor(0xff222222);
                simplePagerTitleView.setText(tagTitles[index]);
                if (index == currentIndex) {
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                simplePagerTitleView.setOnClickListener(view -> {
                    com.bytedance.applog.tracker.Tracker.onClick(view);
                    viewPager.setCurrentItem(index);
                });

                // Outer tabs get 24dp on their outer side and 12dp inside, and middle tabs get
                // 12dp on both sides. With a single tab the index-0 branch wins, giving 24dp left
                // and 12dp right.
                if (index == 0) {
                    simplePagerTitleView.setPadding(ScreenUtils.dpToPx(24), 0, ScreenUtils.dpToPx(12), 0);
                } else if (index == tagTitles.length - 1) {
                    simplePagerTitleView.setPadding(ScreenUtils.dpToPx(12), 0, ScreenUtils.dpToPx(24), 0);
                } else {
                    simplePagerTitleView.setPadding(ScreenUtils.dpToPx(12), 0, ScreenUtils.dpToPx(12), 0);
                }

                return simplePagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1;
            }
        });
        magicIndicator.setNavigator(commonAdapter);
        LinearLayout titleContainer = commonAdapter.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // Animates the indicator toward the selected page with an overshoot of tension 2.0 over
        // 300 ms.
        net.lucode.hackware.magicindicator.FragmentContainerHelper helper = new net.lucode.hackware.magicindicator.FragmentContainerHelper(magicIndicator);
        Interpolator overshootInterpolator = new OvershootInterpolator(2.0f);
        helper.setInterpolator(overshootInterpolator);
        helper.setDuration(300);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                helper.handlePageSelected(i);
                // Size and weight are set only when a title view is built, so without this rebuild
                // the old tab would stay large and bold.
                navigatorAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The extras written here are read back by readIntentExtras in initData.
     */
    public static void start(Context context, int id, String channelName) {
        Intent intent = new Intent(context, TvFmChannelActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("CHANNEL_NAME", channelName);
        context.startActivity(intent);
    }

    /**
     * Callers need player and dataSourceFactory from initData. A null stream throws, and every
     * caller catches and prints the exception.
     */
    private void playStream(String stream) {
        BaseMediaSource mediaSource;
        if (stream.contains(".m3u8")) {
            mediaSource = new HlsMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(Uri.parse(stream));
        } else {
            mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(Uri.parse(stream));
        }
        // playWhenReady is set before prepare so the new source starts as soon as it has buffered,
        // even after an earlier pause.
        player.setPlayWhenReady(true);
        player.prepare(mediaSource);
    }

    private void requestChannelList() {
        Message message = Message.obtain(this);
        // arg1 tags the reply; handleMessage acts only on a message with this arg1.
        message.arg1 = 0x110;
        CommonParam param = new CommonParam();
        param.put("id", channelId);
        // Creates the presenter here if none exists yet.
        if (mPresenter == null) {
            mPresenter = obtainPresenter();
        }
        mPresenter.getTvChannelList(message, param);
    }

    private void initPlayer() {
        try {
            // If playStream throws, the catch skips adding the listener below.
            playStream(channel.tvfm.stream);
            // The listener stays on the player for every later stream, so any source that reaches
            // STATE_READY hides the loading view and sets playerReady.
            player.addListener(new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    Log.e(TAG, "onPlayerStateChanged: " + playbackState);
                    if (playbackState == Player.STATE_READY) {
                        mLoading.setVisibility(View.GONE);
                        playerReady = true;
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires channel.tvfm to be non-null; handleMessage calls this before bindChannelTabs and
     * initPlayer.
     */
    private void bindChannelInfo() {
        imageLoader.loadDefaultImage(channel.tvfm.img, mAvatar);
        mName.setText(channel.tvfm.name);

        mTime.setText(channel.tvfm.time);
    }

    @Override
    public void handleMessage(Message message) {
        // Messages with any other what or arg1 are ignored; for a match, info, tabs and playback
        // are set up in that order from the reply object.
        if (0x3e9 == message.what && 0x110 == message.arg1) {
            stateMain();
            channel = (ChannelList) message.obj;

            bindChannelInfo();
            bindChannelTabs();
            initPlayer();
        }
    }

    @Override
    public TvLivePresenter obtainPresenter() {
        return new TvLivePresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_tv_fm_channel;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }

        // Lets content draw behind the status bar and asks for dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Extras must be read before the title is set from channelName.
        readIntentExtras();
        mStatusBar.setTitle(channelName);

        TitleBar.TitleBarAction programListAction = new TitleBar.TitleBarAction(R.mipmap.icon_tv_program) {
            @Override
            public void onAction(View view) {
                if (channel == null) {
                    return;
                }
                TvProgramListActivity.launch(TvFmChannelActivity.this, channel.tvfm.id);
            }
        };
        mStatusBar.addAction(programListAction);

        // The player is created before the phone-call controller, which holds it only by weak
        // reference.
        player = ExoPlayerFactory.newSimpleInstance(this);
        dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getPackageName()));
        new ConcatenatingMediaSource();

        // REPEAT_MODE_ALL restarts the current source when it ends.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.setPlayWhenReady(true);

        phoneStateListener = new PhoneCallPlaybackController(this, player);
        phoneStateListener.register();

        // While the channel's own stream plays, the button toggles pause, but only once the stream
        // is ready. While another stream owns the player, the button switches back to the channel
        // stream, resets the flags and releases that stream's callback.
        mPlayIcon.setOnClickListener(view -> {
            com.bytedance.applog.tracker.Tracker.onClick(view);
            if (playingCurrentChannel) {
                if (playerReady) {
                    if (pausedByUser) {
                        mPlayIcon.setImageResource(R.mipmap.ic_player_pause);
                        player.setPlayWhenReady(true);
                        pausedByUser = false;
                    } else {
                        mPlayIcon.setImageResource(R.mipmap.icons_play_big);
                        player.setPlayWhenReady(false);
                        pausedByUser = true;
                    }
                }
                return;
            }

            if (player == null || channel == null) {
                return;
            }

            // Recording the URL lets a later pauseStream or switchStream call for this stream
            // match it.
            currentStreamUrl = channel.tvfm.stream;

            mPlayIcon.setImageResource(R.mipmap.ic_player_pause);
            try {
                playStream(channel.tvfm.stream);
            } catch (Exception e) {
                e.printStackTrace();
            }
            playingCurrentChannel = true;
            // Cleared because the newly prepared source is not ready until the listener reports
            // STATE_READY.
            playerReady = false;

            if (stopCallback != null) {
                stopCallback.release();
            }
            stopCallback = null;

        });

        // Only requests an orientation; the layout changes in onConfigurationChanged. The locks
        // keep onSensorChanged from turning the screen straight back while the device is still
        // held the other way.
        mFullscreen.setOnClickListener(view -> {
            com.bytedance.applog.tracker.Tracker.onClick(view);
            if (fullscreen) {
                landscapeLocked = false;
                portraitLocked = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                landscapeLocked = true;
                portraitLocked = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        // The request is sent last, after the player and the listeners that handleMessage relies
        // on exist.
        stateLoading();
        requestChannelList();
    }

    /**
     * Passed in with switchStream; release is called when that stream is replaced or when the play
     * button returns to the channel stream.
     */
    public interface SwitchCallback {
        void release();
    }

    /**
     * Pauses only if the given stream is the one playing, and marks pendingResume so that
     * switchStream with the same stream resumes it while onResume leaves it paused. A null stream
     * throws.
     */
    public void pauseStream(String stream) {
        if (player != null && stream.equals(currentStreamUrl)) {
            player.setPlayWhenReady(false);
            pendingResume = true;
        }
    }

    // 切换到指定的流播放，并释放上一个切换回调。
    public void switchStream(String stream, SwitchCallback cb) {
        // The loading view is hidden first, even when nothing else changes.
        mLoading.setVisibility(View.GONE);

        // When the stream is already current, this only undoes a pending pauseStream and keeps the
        // playback position.
        if (stream.equals(currentStreamUrl)) {
            if (pendingResume) {
                player.setPlayWhenReady(true);
                pendingResume = false;
            }
            return;
        }

        // With no player, as after a back press or destroy, the new callback is not stored and
        // nothing plays.
        if (player != null) {
            if (stopCallback != null) {
                stopCallback.release();
            }
            stopCallback = cb;

            currentStreamUrl = stream;
            // Shows the play image because the channel's own stream is no longer playing; pressing
            // it switches back.
            mPlayIcon.setImageResource(R.mipmap.icons_play_big);
            try {
                playStream(stream);
            } catch (Exception e) {
                e.printStackTrace();
            }
            playerReady = false;
            // Marks that another stream owns the player, which changes what the play button and
            // onResume do.
            playingCurrentChannel = false;
        }

    }

    @Override
    public void onBackPressed() {
        // Both fields are nulled here, so onDestroy's matching blocks do nothing after a back
        // press; the player is released here instead.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        // LISTEN_NONE stops call-state events for this listener.
        if (phoneStateListener != null) {
            //销毁Activity,时，停止 PhoneState 监听。
            TelephonyManager manager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            manager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);

            phoneStateListener = null;
        }
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape selects the fullscreen layout; every other orientation selects the normal one.
        boolean fullscreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        setFullscreenLayout(fullscreen);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After onBackPressed both fields are already null, so these blocks run only when the
        // activity ends some other way.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        if (phoneStateListener != null) {
            //销毁Activity,时，停止 PhoneState 监听。
            TelephonyManager manager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            manager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);

            phoneStateListener = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Accelerometer updates at UI rate feed onSensorChanged while the activity is visible;
        // onStop unregisters them.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);

        // Acts only when the player is paused. On the channel stream it resumes unless the user
        // paused; on another stream it resumes unless pauseStream asked to hold it.
        if (player != null && !player.getPlayWhenReady()) {
            if (playingCurrentChannel) {
                if (pausedByUser) { // 如果是用户暂停了，回来还是需要暂停的
                    return;
                }
                // 否则继续播放
                player.setPlayWhenReady(true);
                return;
            }

            if (pendingResume) { // 其他页面发起了临时暂停
                return;
            }

            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor == null) return;

        // The values are negated before the angle is computed. Held upright, values[1] is about
        // 9.8, giving y = -9.8 and x = 0.
        float x = -sensorEvent.values[0];
        float y = -sensorEvent.values[1];
        float z = -sensorEvent.values[2];

        // Sum of squares of the two in-screen axes. An angle is computed only when this is at
        // least a quarter of z squared; closer to flat, orientation stays -1.
        float magnitude = x * x + y * y;
        int orientation = -1;
        if (magnitude * 4 >= z * z) {
            float oneEightyOverPi = 57.29577957855f;
            float angle = (float) Math.atan2(-y, x) * oneEightyOverPi;
            // Upright: atan2(9.8, 0) is 90 degrees, giving 0. With values[0] about 9.8: atan2(0,
            // -9.8) is 180 degrees, giving -90, which the loops below wrap to 270.
            orientation = 90 - Math.round(angle);
            while (orientation >= 360) {
                orientation -= 360;
            }
            while (orientation < 0) {
                orientation += 360;
            }
        }

        // A layout that disagrees with the device pose turns the screen unless the button's lock
        // is set; a layout that agrees clears that lock, so later rotations act on the sensor
        // again.
        if (fullscreen && isPortraitAngle(orientation)) { // 全屏时锁定横屏
            if (!landscapeLocked) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else if (!fullscreen && !isPortraitAngle(orientation)) { // 非全屏时锁定竖屏
            if (!portraitLocked) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (fullscreen && !isPortraitAngle(orientation)) {
            landscapeLocked = false;
        } else if (!fullscreen && isPortraitAngle(orientation)) {
            portraitLocked = false;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        sensorManager.unregisterListener(this);
    }

    /**
     * The open ranges 45 to 135 and 225 to 315 count as landscape; everything else, including the
     * exact boundaries and -1 for a flat device, counts as portrait.
     */
    private boolean isPortraitAngle(int angle) {
        if (angle > 45 && angle < 135) {
            return false;
        } else if (angle > 135 && angle < 225) {
            return true;
        } else if (angle > 225 && angle < 315) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Pauses the player while a call rings or is active, and resumes it on idle if a call paused
     * it. It keeps the player by weak reference and only the application context. register must be
     * called before any events arrive.
     */
    static class PhoneCallPlaybackController extends PhoneStateListener implements Application.ActivityLifecycleCallbacks {
        WeakReference<ExoPlayer> playerRef;
        Context appContext;
        /**
         * Counts starts minus stops over every activity in the app, not only this one. It starts
         * at 0, and the idle-call resume requires it to be at least 0.
         */
        int resumedCount;
        /** Set when a call pauses a playing player, so that only such a pause is undone on idle. */
        boolean pausedByCall;

        public PhoneCallPlaybackController(Context context, ExoPlayer player) {
            this.playerRef = new WeakReference<>(player);
            this.appContext = context.getApplicationContext();
        }

        /**
         * Subscribes to call-state changes and to lifecycle events of every activity in the
         * application, which drive resumedCount.
         */
        public void register() {
            //创建TelephonyManager对象
            TelephonyManager manager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            //将该listener添加到TelephonyManager对象的监听队列中
            manager.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
            //监听Activity生命周期
            BaseApplication.getInstance().registerActivityLifecycleCallbacks(this);
        }

        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        public void onActivityStarted(Activity activity) {
            resumedCount++;
        }

        public void onActivityResumed(Activity activity) {

        }

        public void onActivityPaused(Activity activity) {

        }

        public void onActivityStopped(Activity activity) {
            resumedCount--;
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        public void onActivityDestroyed(Activity activity) {

        }


        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);
            // The weak reference may already be cleared; in that case ringing and offhook change
            // nothing.
            ExoPlayer player = playerRef.get();
            switch (state) {
                //电话等待接听
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null) {
                        // The OR keeps the flag across RINGING followed by OFFHOOK. By OFFHOOK the
                        // player is already paused and getPlayWhenReady is false, which would
                        // otherwise clear the flag and prevent the resume on idle.
                        pausedByCall = pausedByCall || player.getPlayWhenReady();
                        player.setPlayWhenReady(false);
                    }
                    break;
                //电话接听
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (player != null) {
                        pausedByCall = pausedByCall || player.getPlayWhenReady();
                        player.setPlayWhenReady(false);
                    }
                    break;
                //电话挂机
                case TelephonyManager.CALL_STATE_IDLE:
                    // Resumes the player when the call ends, only if the call paused it.
                    if (resumedCount >= 0 && pausedByCall) {
                        if (player != null) {
                            player.setPlayWhenReady(true);
                        }
                    }
                    // Cleared on every idle, so each new call starts from false.
                    pausedByCall = false;
                    break;
            }
        }
    }
}
