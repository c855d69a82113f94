/*
 * Plays back a recorded stream with the Tencent VOD player and shows the host's profile, follow,
 * share and playback controls around it. initData reads the launch extras, wires the views,
 * creates the player, registers a call listener that mutes it, and starts playback; the player's
 * event callback then drives the seek bar, time labels, cover, loading dialog and anti-addiction
 * time accounting. The fields paused, playFinished, seeking, lastProgressTime and
 * lastPlayedSeconds are shared between the play button, the seek bar and the player callbacks.
 * Presenter replies for follow and beans-count requests come back through handleMessage, matched
 * by an arg1 tag, and follow state is also kept in step through event-bus events. onDestroy undoes
 * the registrations and stops the player.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.markmjw.platform.ShareModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.RewardConfigHolder;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.common.ShareHelper;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.common2.TextResultCallback;
import com.nordetra.fsapplication.event.AttentionEvent;
import com.nordetra.fsapplication.event.RewardEvent;
import com.nordetra.fsapplication.mvp.modle.provider.IShareContentProvider;
import com.nordetra.fsapplication.mvp.modle.reward.RewardConfigInfo;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.util.AntiAddictionManager;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.dialog.DialogLoading;
import com.nordetra.fsapplication.widget.dialog.ShareDialog;
import com.nordetra.fsapplication.ydzb.api.YDZBPresenter;
import com.nordetra.fsapplication.ydzb.data.model.UserBeansCount;
import com.nordetra.fsapplication.ydzb.event.FollowUserEvent;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;
import java.util.Locale;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

public class OAYDZBPlayRecordActivity extends BaseActivity<YDZBPresenter> {
    private static final String TAG = OAYDZBPlayRecordActivity.class.getSimpleName();
    @BindView(R.id.video_view)
    TXCloudVideoView mVideoView;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.member_count)
    TextView mMemberCountText;
    @BindView(R.id.praise_count)
    TextView mPraiseCountText;
    @BindView(R.id.exit)
    View mExit;
    @BindView(R.id.share)
    View mShare;
    @BindView(R.id.play)
    ImageView mPlay;
    @BindView(R.id.played_time)
    TextView mPlayedTimeText;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.total_time)
    TextView mTotalTime;
    @BindView(R.id.cover)
    ImageView mCover;
    @BindView(R.id.follow_host)
    View mFollowHost;
    @BindView(R.id.gender)
    ImageView mGender;
    @BindView(R.id.bottom_container)
    View mBottomContainer;

    /**
     * Default player configuration, handed to the player in startPlayback before startPlay.
     */
    private TXVodPlayConfig playConfig = new TXVodPlayConfig();
    private TXVodPlayer player;
    DialogLoading loadingDialog;
    private String title;
    private String playUrl;
    private String coverUrl;
    private String avatarUrl;
    private String nickname;
    private int memberCount;
    private int praiseCount;
    /**
     * Set only by a user tap on the play button and cleared on resume or at the end, so onResume
     * can tell a user pause from a lifecycle pause.
     */
    private boolean paused = false;
    /**
     * True after the player reports the end of the stream; the next play tap restarts from playUrl
     * instead of resuming.
     */
    private boolean playFinished = false;
    /**
     * True while the user drags the seek bar; progress events are ignored meanwhile so they don't
     * move the thumb under the finger.
     */
    private boolean seeking;
    /**
     * Time of the last handled progress event, used to throttle updates to one per 500 ms; a
     * finished seek also stamps it.
     */
    private long lastProgressTime;
    private long startTime;
    private boolean following = false;
    private String hostUserId;
    private String shareUrl;
    /**
     * Replaced by the GENDER extra in readIntentExtras, which can be null when the extra is
     * missing.
     */
    private String gender = "";
    private ShareDialog shareDialog;
    /**
     * Playback position in seconds last counted toward anti-addiction usage; 0 means no baseline
     * yet.
     */
    private int lastPlayedSeconds = 0;
    private PhoneStateListener phoneStateListener = null;
    private AntiAddictionManager.UsedTimeListener backListener;
    /**
     * Record id sent with the view report in startPlayback and with the share-count report.
     */
    private int recordId;
    private int fileType;

    @Override
    public int initView(Bundle savedInstanceState) {
        // Keeps the screen on while this window is shown, so playback is not cut by the screen
        // timeout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_play_ydzb_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // setNavigationBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        // When the time limit is already used up, only the blocking dialog is shown and initData
        // returns early: the player, call listener and click handlers are never set up, which is
        // why onDestroy, onPause and onResume all allow a null player.
        if (AntiAddictionManager.getInstance().isIndulgeOpen()) {
            if (AntiAddictionManager.getInstance().isIndulgeTimeUp()) {
                AntiAddictionManager.getInstance().showIndulgeDialog(this, v -> {
                    finish();
                });
                return;
            } else {
                // Registered only while viewing is still allowed; whenever the manager calls back,
                // playback is paused and the blocking dialog shown. The listener is removed again
                // in onDestroy.
                backListener = new AntiAddictionManager.UsedTimeListener() {
                    @Override
                    public void onUsedTimeChanged(int usedTimeInSeconds) {
                        if (player != null) {
                            player.pause();
                        }
                        AntiAddictionManager.getInstance().showIndulgeDialog(OAYDZBPlayRecordActivity.this, v -> {
                            finish();
                        });
                    }
                };
                AntiAddictionManager.getInstance().addListener(backListener);
            }
        }
        startTime = System.currentTimeMillis();
        // Must run before anything below, since every displayed value and playUrl come from the
        // launch extras.
        readIntentExtras();

        mExit.setOnClickListener(v -> onBackPressed());

        if (!isFinishing())
            Glide.with(this).load(avatarUrl).apply(new RequestOptions().transform(new CircleCrop())).into(mAvatar);
        mAvatar.setOnClickListener(v -> {
            PersonalHomePageActivity.start(this, 2, hostUserId);
        });
        mName.setText(nickname);
        mMemberCountText.setText(formatMemberCount(memberCount));
        mPraiseCountText.setText(formatPraiseCount(praiseCount));

        // 'm' and 'f' show the matching icon; any other value, including null, hides the icon but
        // keeps its space because INVISIBLE is used rather than GONE.
        if ("m".equals(gender)) {
            mGender.setVisibility(View.VISIBLE);
            mGender.setImageResource(R.mipmap.ic_gender_man);
        } else if ("f".equals(gender)) {
            mGender.setVisibility(View.VISIBLE);
            mGender.setImageResource(R.mipmap.ic_gender_woman);
        } else {
            mGender.setVisibility(View.INVISIBLE);
        }

        // The follow button is hidden when the host is already followed or is the logged-in user,
        // and the name gets a 12 dp right margin in its place, the same layout handleMessage
        // applies after a follow. Otherwise a tap sends a follow request tagged 272, which
        // handleMessage matches on its reply.
        if (following || hostUserId.equals(LoginSession.getInstance().getUser().id)) {
            mFollowHost.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mName.getLayoutParams();
            layoutParams.rightMargin = ScreenUtils.dp2px(12);
            mName.setLayoutParams(layoutParams);
        } else {
            mFollowHost.setOnClickListener(v -> {
                Message message = Message.obtain(this);
                message.arg1 = 272;
                CommonParam params = new CommonParam();
                params.put("f_uid", hostUserId);
                params.put("need_report", 1);
                mPresenter.followAnchor(message, params);
            });
        }

        // The record title is passed as both title and description; showShareDialog then decides
        // what each channel gets.
        mShare.setOnClickListener(v -> showShareDialog(title, coverUrl, title, shareUrl));

        RewardConfigInfo rewardConfig = RewardConfigHolder.rewardConfig;
        // Without a reward config, or when its playback switch is not 1, the share button is moved
        // to the parent's right edge with a 20 dp margin instead of sitting left of its sibling.
        // removeRule exists only from API 17, hence the version guard.
        if (rewardConfig == null || rewardConfig.playback.on != 1) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mShare.getLayoutParams();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
                layoutParams.removeRule(RelativeLayout.LEFT_OF);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.rightMargin = ScreenUtils.dp2px(20);
            mShare.setLayoutParams(layoutParams);
        }

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for user drags and for setProgress from the player callback alike, so the
                // label follows both. Progress is treated as seconds and shown as HH:MM:SS, e.g.
                // 3725 gives 3725/3600 = 1, 125/60 = 2 and 3725%60 = 5, i.e. 01:02:05.
                if (mPlayedTimeText != null) {
                    mPlayedTimeText.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", progress / 3600, (progress % 3600) / 60, (progress % 60)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks to the bar position in seconds and rebases lastPlayedSeconds there, so the
                // skipped span is not counted as viewing time; stamping lastProgressTime makes a
                // progress event within the next 500 ms be dropped instead of overwriting the
                // chosen position.
                player.seek(seekBar.getProgress());
                lastPlayedSeconds = seekBar.getProgress();
                lastProgressTime = System.currentTimeMillis();
                seeking = false;
            }
        });

        mVideoView.setOnClickListener(v -> {
            // Tapping the video swaps the bottom controls and the share button, so exactly one of
            // them is visible after each tap.
            if (mBottomContainer.getVisibility() == View.VISIBLE) {
                mBottomContainer.setVisibility(View.INVISIBLE);
                mShare.setVisibility(View.VISIBLE);
            } else {
                mBottomContainer.setVisibility(View.VISIBLE);
                mShare.setVisibility(View.INVISIBLE);
            }
        });

        // Three states: after the end, restart from the URL; after a user pause, resume; while
        // playing, pause. A tap while the player is none of these, for example still loading, does
        // nothing. btn_start2 is shown while playing and btn_start1 while paused or finished.
        mPlay.setOnClickListener(v -> {
            if (playFinished) {
                player.startPlay(playUrl);
                playFinished = false;
                mPlay.setImageResource(R.mipmap.btn_start2);
            } else if (paused) {
                if (null != player) {
                    player.resume();
                    paused = false;
                    mPlay.setImageResource(R.mipmap.btn_start2);
                }
            } else {
                if (null != player && player.isPlaying()) {
                    player.pause();
                    paused = true;
                    mPlay.setImageResource(R.mipmap.btn_start1);
                }
            }
        });

        // The player must exist before listenPhoneState, which captures it, and before
        // startPlayback, which configures it.
        player = new TXVodPlayer(this);
        listenPhoneState();
        // Skipped silently if the presenter is still null here; startPlayback, by contrast,
        // creates one when needed.
        refreshBeansCount();
        showLoading("加载中…");
        startPlayback();

        // For any file type other than 1, the default when the extra is missing, the loading
        // dialog is dropped at once and the cover shows a bundled image; for type 1 the cover
        // stays until the first video frame arrives.
        if (fileType != 1) {
            hideLoading();
            Glide.with(this).load(R.drawable.ydzb_endplay).into(mCover);
        }
    }

    @Subscriber(tag = "17")
    public void onShareEvent(String result) {
        // Reports one share of this record, sending recordId with type 2.
        CommonParam params = new CommonParam();
        params.put("id", recordId);
        params.put("type", 2);

        Message message = Message.obtain(this);
        mPresenter.addShareCount(message, params);
    }

    private void startPlayback() {
        // Render settings are applied before the listener and startPlay; portrait is only a
        // starting value, since onNetStatus switches rotation from the reported video size.
        player.setPlayerView(mVideoView);
        player.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        player.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);

        player.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                    // Progress events are dropped while the user drags and when they arrive less
                    // than 500 ms after the last handled one; with abs, a clock stepping back by
                    // more than 500 ms still lets updates through.
                    if (seeking) return;
                    int current = bundle.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                    int duration = bundle.getInt(TXLiveConstants.EVT_PLAY_DURATION);
                    long now = System.currentTimeMillis();
                    if (Math.abs(now - lastProgressTime) < 500) {
                        return;
                    }
                    lastProgressTime = now;
                    if (mSeekBar != null) {
                        mSeekBar.setProgress(current);
                    }
                    if (mPlayedTimeText != null) {
                        mPlayedTimeText.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", current / 3600, (current % 3600) / 60, (current % 60)));
                        // Viewing time is counted from progress deltas: with lastPlayedSeconds 40
                        // and current 42, 2 seconds are added. A zero baseline, or a position at
                        // or behind it after a restart or backward seek, only rebases without
                        // adding, so jumps back never add negative time.
                        if (AntiAddictionManager.getInstance().isIndulgeOpen()) {
                            if (lastPlayedSeconds == 0 || lastPlayedSeconds >= current) {
                                lastPlayedSeconds = current;
                            } else {
                                AntiAddictionManager.getInstance().addUsedTime(current - lastPlayedSeconds);
                                lastPlayedSeconds = current;
                            }
                        }
                    }
                    if (mSeekBar != null) {
                        // The range and total-time label are refreshed from each event's duration,
                        // so they follow the length the player reports.
                        mSeekBar.setMax(duration);
                        mTotalTime.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", duration / 3600, (duration % 3600) / 60, (duration % 60)));
                    }
                } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
                    // The first video frame is where the cover and the loading dialog give way to
                    // the video itself.
                    mCover.setVisibility(View.GONE);
                    hideLoading();
                } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                    // a lost connection is reported to the user like any other load failure
                    shortToast("加载失败");
                    hideLoading();
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    stopPlayer(false);

                    // Resets to the finished state: the next play tap restarts, the label and bar
                    // return to zero, and the usage baseline is cleared so the restart begins
                    // without counting a jump.
                    paused = false;
                    playFinished = true;
                    mPlay.setImageResource(R.mipmap.btn_start1);
                    if (mPlayedTimeText != null) {
                        mPlayedTimeText.setText(String.format(Locale.CHINA, "%s", "00:00:00"));
                        lastPlayedSeconds = 0;
                    }
                    if (mSeekBar != null) {
                        mSeekBar.setProgress(0);
                    }
                } else if (event < 0) {
                    shortToast("加载失败");
                    hideLoading();
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
                // Rotation follows the reported frame size: wider than tall renders landscape,
                // square or taller renders portrait.
                int videoWidth = bundle.getInt(TXLiveConstants.NET_STATUS_VIDEO_WIDTH);
                int videoHeight = bundle.getInt(TXLiveConstants.NET_STATUS_VIDEO_HEIGHT);
                if (videoWidth > videoHeight) {
                    player.setRenderRotation(TXLiveConstants.RENDER_ROTATION_LANDSCAPE);
                } else {
                    player.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
                }
            }
        });

        player.setConfig(playConfig);
        // With auto-play on, playback starts once startPlay has loaded the stream, with no
        // separate resume call.
        player.setAutoPlay(true);

        int result = player.startPlay(playUrl);
        // A non-zero result means the player refused the URL, and the user sees only the failure
        // toast with the loading dialog dismissed. On success the view of this record is reported,
        // creating the presenter first if the base class has not yet.
        if (result != 0) {
            Intent intent = new Intent();
            if (-1 == result) {
                Log.d(TAG, "非腾讯云链接，若要放开限制请联系腾讯云商务团队");
                intent.putExtra("activity_result", "非腾讯云链接，若要放开限制请联系腾讯云商务团队");
            } else {
                Log.d(TAG, "视频流播放失败，Error:");
                intent.putExtra("activity_result", "非腾讯云链接，若要放开限制请联系腾讯云商务团队");
            }
            shortToast("加载失败");
            hideLoading();
        } else {
            CommonParam params = new CommonParam();
            params.put("id", recordId);
            if (mPresenter == null) {
                mPresenter = obtainPresenter();
            }
            mPresenter.lookRecord(Message.obtain(this), params);
        }
    }

    private void stopPlayer(boolean clearLastFrame) {
        if (player != null && clearLastFrame) {
            player.setVodListener(null);
            // Detaching the listener before stopping keeps late play events from reaching the
            // views during teardown.
            player.stopPlay(clearLastFrame);
        }
    }

    private void unlistenPhoneState() {
        // Returns early when the listener was never registered, for example after initData stopped
        // early, or was already removed.
        if (phoneStateListener == null) {
            return;
        }
        TelephonyManager tm = (TelephonyManager) this.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // LISTEN_NONE unregisters the listener, and nulling the field makes a repeat call return
        // at once.
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        phoneStateListener = null;
    }

    /**
     * Static, so it holds no reference to the activity, and it holds the player only weakly so the
     * telephony registration does not keep it alive after onDestroy drops it. It mutes while a
     * call rings or is active and unmutes when the line goes idle.
     */
    private static class CallMuteListener extends PhoneStateListener {
        WeakReference<TXVodPlayer> playerRef;

        public CallMuteListener(TXVodPlayer player) {
            playerRef = new WeakReference<>(player);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXVodPlayer player = playerRef.get();
            switch (state) {
                //电话等待接听
                case TelephonyManager.CALL_STATE_RINGING:
                    if (null != player) {
                        player.setMute(true);
                    }
                    break;
                //电话接听
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (null != player) {
                        player.setMute(true);
                    }
                    break;
                //电话挂机
                case TelephonyManager.CALL_STATE_IDLE:
                    if (null != player) {
                        player.setMute(false);
                    }
                    break;
            }
        }
    }

    private void listenPhoneState() {
        // Captures the current player at construction, so this must run after the player is
        // created; a later replacement of the player would not be seen.
        phoneStateListener = new CallMuteListener(player);
        TelephonyManager tm = (TelephonyManager) this.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private void readIntentExtras() {
        title = getIntent().getStringExtra("KEY_TITLE");
        playUrl = getIntent().getStringExtra("PLAY_URL");
        coverUrl = getIntent().getStringExtra("COVER_URL");
        avatarUrl = getIntent().getStringExtra("AVATAR");
        nickname = getIntent().getStringExtra("NICKNAME");
        memberCount = getIntent().getIntExtra("MEMBER_COUNT", 0);
        // The shown count is one more than the passed value; a missing extra shows 1.
        memberCount++;
        praiseCount = getIntent().getIntExtra("PRAISE_COUNT", 0);
        following = getIntent().getBooleanExtra("IS_FOLLOW", false);
        hostUserId = getIntent().getStringExtra("HOST_USER_ID");
        shareUrl = getIntent().getStringExtra("SHARE_URL");
        gender = getIntent().getStringExtra("GENDER");
        recordId = getIntent().getIntExtra("ID", 0);
        // fileType defaults to 1, the type for which initData waits for the first frame before
        // hiding the cover.
        fileType = getIntent().getIntExtra("FILE_TYPE", 1);
    }

    /**
     * Keys here must match those read in readIntentExtras; a mismatch quietly yields null, 0 or
     * false there.
     */
    public static void launch(Context context, String title, String playUrl, String coverUrl, String avatar,
                              String nickname, int memberCount, int praiseCount, boolean following, String hostUserId, String shareUrl, String gender, int id, int fileType) {
        Intent intent = new Intent(context, OAYDZBPlayRecordActivity.class);
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra("PLAY_URL", playUrl);
        intent.putExtra("COVER_URL", coverUrl);
        intent.putExtra("AVATAR", avatar);
        intent.putExtra("NICKNAME", nickname);
        intent.putExtra("MEMBER_COUNT", memberCount);
        intent.putExtra("PRAISE_COUNT", praiseCount);
        intent.putExtra("IS_FOLLOW", following);
        intent.putExtra("HOST_USER_ID", hostUserId);
        intent.putExtra("SHARE_URL", shareUrl);
        intent.putExtra("GENDER", gender);
        intent.putExtra("ID", id);
        intent.putExtra("FILE_TYPE", fileType);
        context.startActivity(intent);
    }

    private void refreshBeansCount() {
        Message message = Message.obtain(this);
        // Tag 273 lets handleMessage match the reply to this request.
        message.arg1 = 273;
        CommonParam params = new CommonParam();
        params.put("host_userid", hostUserId);
        if (mPresenter != null) mPresenter.getUserBeansCount(message, params);
    }

    protected void showShareDialog(String title, String cover, String desc, String shareUrl) {
        // The dialog is created once and reused; its listener is replaced on every call so it
        // captures the latest arguments.
        if (shareDialog == null) {
            shareDialog = ShareDialog.create(this);
        }
        timber.log.Timber.e("showShareDialog:" + title + "," + desc + "," + cover + "," + shareUrl);
        String shareTitle, shareDesc;
        // Picks title and description, treating a single space like empty: both set are used as
        // given, a blank title with a set description uses the description for both, and a set
        // title with a blank description uses the title for both. E.g. (" ", "Live") gives "Live"
        // twice and ("Show", " ") gives "Show" twice.
        if (!(" ".equalsIgnoreCase(desc) || TextUtils.isEmpty(desc)) || TextUtils.isEmpty(title)) {
            if (TextUtils.isEmpty(desc) ||
                    !(" ".equalsIgnoreCase(title) || TextUtils.isEmpty(title))) {
                shareTitle = title;
                shareDesc = desc;
            } else {
                shareTitle = shareDesc = desc;
            }
        } else {
            shareTitle = shareDesc = title;
        }
        shareDialog.setShareListener(new TextResultCallback() {
            @Override
            public void onResult(String resultString) {
                // Closes the picker, then builds content for the channel named by the result
                // string and shares it.
                shareDialog.dismiss();

                ShareHelper shareHelper = new ShareHelper(OAYDZBPlayRecordActivity.this);
                shareHelper.setContentProvider(new IShareContentProvider() {
                    @Override
                    public String copy() {
                        return shareUrl;
                    }

                    @Override
                    public ShareModel generatePoster() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(shareTitle);
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(cover);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getQQShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(shareTitle);
                        if (!TextUtils.isEmpty(shareDesc)) {
                            // Descriptions are cut to at most 140 characters: a 200-character text
                            // keeps its first 140, shorter ones pass unchanged.
                            shareModel.setDescription(shareDesc.substring(0, Math.min(shareDesc.length(), 140)));
                        }
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(cover);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getQzoneShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(shareTitle);
                        if (!TextUtils.isEmpty(shareDesc)) {
                            shareModel.setDescription(shareDesc.substring(0, Math.min(shareDesc.length(), 140)));
                        }
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(cover);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getWeChatShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(shareTitle);
                        if (!TextUtils.isEmpty(shareDesc)) {
                            shareModel.setDescription(shareDesc.substring(0, Math.min(shareDesc.length(), 140)));
                        }
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(cover);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getWeiboShareModel() {
                        ShareModel shareModel = new ShareModel();
                        // The Weibo model puts the description followed by the URL into its text
                        // and sets no separate share URL.
                        shareModel.setText(shareDesc + shareUrl);
                        shareModel.setTitle(shareTitle);
                        if (!TextUtils.isEmpty(shareDesc)) {
                            shareModel.setDescription(shareDesc.substring(0, Math.min(shareDesc.length(), 140)));
                        }
                        shareModel.setImageUri(cover);
                        return shareModel;
                    }
                });
                shareHelper.share(resultString);
            }
        });

        shareDialog.show();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void handleMessage(Message message) {
        // Only replies whose what is 1001 are handled, dispatched on the arg1 tag set with the
        // request: 272 for follow, 273 for the beans count.
        if (1001 == message.what) {
            int what = message.arg1;
            if (272 == what) {
                // A successful follow hides the button, gives the name its 12 dp margin, and tells
                // other screens through a FollowUserEvent.
                following = true;
                mFollowHost.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mName.getLayoutParams();
                layoutParams.rightMargin = ScreenUtils.dp2px(12);
                mName.setLayoutParams(layoutParams);
                EventBusManager.getInstance().post(new FollowUserEvent(hostUserId, true));
                shortToast("关注成功");
            } else if (273 == what) {
                UserBeansCount count = (UserBeansCount) message.obj;
            }
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void hideLoading() {
        // Nothing to do if the dialog was never created or is already hidden.
        if (loadingDialog == null) {
            return;
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void showLoading() {
        // One dialog is created lazily and reused; a back press on it is forwarded to the
        // activity's own back handling.
        if (loadingDialog == null) {
            loadingDialog = new DialogLoading(this);
        }
        loadingDialog.setBackPressedAction(() -> OAYDZBPlayRecordActivity.this.onBackPressed());
        loadingDialog.setMessage("处理中");
        loadingDialog.show();
    }

    @Override
    public YDZBPresenter obtainPresenter() {
        return new YDZBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new DialogLoading(this);
        }
        loadingDialog.setBackPressedAction(() -> OAYDZBPlayRecordActivity.this.onBackPressed());
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public String formatPraiseCount(int count) {
        return String.valueOf(count);
    }

    /**
     * Below 10000 the raw count is shown; from 10000 the count in units of ten thousand is passed
     * as a float to the watcher string, e.g. 25000 gives 2.5.
     */
    public String formatMemberCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            return String.format(getResources().getString(R.string.watcher), count * 1f / 10000f);
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: drop the time-limit callback, stop the player clearing its last frame,
        // then unregister the call listener. Each step allows for initData having returned early.
        if (backListener != null) {
            AntiAddictionManager.getInstance().removeListener(backListener);
            backListener = null;
        }
        stopPlayer(true);
        player = null;
        unlistenPhoneState();

        super.onDestroy();
        long otime = (System.currentTimeMillis() - startTime) / 1000;
    }

    @Subscriber
    public void onEvent(AttentionEvent event) {
        // Keeps follow state in step with follow changes made elsewhere for this host and
        // rebroadcasts them as a FollowUserEvent. The click listener is installed again because
        // initData never sets it when the screen opened already following, and the 8 dp margin
        // leaves room for the visible button.
        if (!TextUtils.isEmpty(event.userId)) {
            if (event.userId.equals(hostUserId)) {
                following = event.isAttention;
                if (mFollowHost != null) {
                    if (!following && !hostUserId.equals(LoginSession.getInstance().getUser().id)) {
                        mFollowHost.setVisibility(View.VISIBLE);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mName.getLayoutParams();
                        layoutParams.rightMargin = ScreenUtils.dp2px(8);
                        mName.setLayoutParams(layoutParams);
                        EventBusManager.getInstance().post(new FollowUserEvent(hostUserId, false));

                        mFollowHost.setOnClickListener(v -> {
                            Message message = Message.obtain(this);
                            message.arg1 = 272;
                            CommonParam params = new CommonParam();
                            params.put("f_uid", hostUserId);
                            params.put("need_report", 1);
                            mPresenter.followAnchor(message, params);
                        });

                    } else {
                        mFollowHost.setVisibility(View.GONE);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mName.getLayoutParams();
                        layoutParams.rightMargin = ScreenUtils.dp2px(12);
                        mName.setLayoutParams(layoutParams);
                        EventBusManager.getInstance().post(new FollowUserEvent(hostUserId, true));
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses on every activity pause without touching the paused flag, so onResume can still
        // resume.
        if (null != player)
            player.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only if the user had not paused, so a user pause survives leaving and returning.
        if (!paused && null != player) {
            player.resume();
        }
    }

    @Subscriber
    public void onEvent(RewardEvent event) {
        // Only gift place 2 triggers a refresh of the host's beans count.
        if (event.giftPlace == 2) {
            refreshBeansCount();
        }
    }
}
