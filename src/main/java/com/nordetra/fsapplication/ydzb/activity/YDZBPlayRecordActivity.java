/*
 * Plays a recorded broadcast through a TXVodPlayer, next to host details, follow, share, reward
 * and bean-count controls. launch packs the arguments into intent extras. initData reads them
 * back, wires the click and seek listeners, creates the player and registers a call-state listener
 * that mutes it. It then requests the bean count and starts playback, which reports the view
 * through lookRecord when startPlay returns 0. Player events update the seek bar, the time labels
 * and anti-addiction time through the shared seeking, paused, playEnded and lastPlayedPosition
 * state. Presenter results come back in handleMessage keyed by arg1, event-bus subscribers react
 * to follow, reward and share events, and onDestroy tears everything down.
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
import com.nordetra.fsapplication.mvp.modle.reward.RewardConfig;
import com.nordetra.fsapplication.mvp.modle.reward.RewardConfigInfo;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.reward.dialog.RewardDialog;
import com.nordetra.fsapplication.util.AntiAddictionManager;
import com.nordetra.fsapplication.util.AntiAddictionManager.UsedTimeListener;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.dialog.DialogLoading;
import com.nordetra.fsapplication.widget.dialog.ShareDialog;
import com.nordetra.fsapplication.ydzb.api.YDZBPresenter;
import com.nordetra.fsapplication.ydzb.data.model.UserBeansCount;
import com.nordetra.fsapplication.ydzb.event.FollowUserEvent;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;
import java.util.Locale;

import me.jessyan.art.integration.EventBusManager;
import me.jessyan.art.mvp.Message;

import org.simple.eventbus.Subscriber;

/**
 *
 * desc:直播回顾
 */

public class YDZBPlayRecordActivity extends BaseActivity<YDZBPresenter> {

    @BindView(R.id.videoView)
    TXCloudVideoView mVideoView;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.memberCount)
    TextView mMemberCountText;
    @BindView(R.id.praiseCount)
    TextView mPraiseCountText;
    @BindView(R.id.exit)
    View mExit;
    @BindView(R.id.share)
    View mShare;
    @BindView(R.id.read_reward)
    View mToReward;
    @BindView(R.id.play)
    ImageView mPlay;
    @BindView(R.id.playedTime)
    TextView mPlayedTimeText;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.totalTime)
    TextView mTotalTime;
    @BindView(R.id.cover)
    ImageView mCover;
    @BindView(R.id.followHost)
    View mFollowHost;
    @BindView(R.id.gender)
    ImageView mGender;
    @BindView(R.id.bottom_container)
    View mBottomContainer;
    @BindView(R.id.beans_container)
    View mBeansContainer;
    @BindView(R.id.beans_count)
    TextView mBeansCountText;

    private static final String TAG = YDZBPlayRecordActivity.class.getSimpleName();

    /**
     * These keys are shared by launch, which writes the extras, and readIntentExtras, which reads
     * them. Both sides must use the same constant for each value.
     */
    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String PLAY_URL = "PLAY_URL";
    private static final String COVER_URL = "COVER_URL";
    private static final String AVATAR = "AVATAR";
    private static final String NICKNAME = "NICKNAME";
    private static final String MEMBER_COUNT = "MEMBER_COUNT";
    private static final String PRAISE_COUNT = "PRAISE_COUNT";
    private static final String IS_FOLLOW = "IS_FOLLOW";
    private static final String HOST_USER_ID = "HOST_USER_ID";
    private static final String SHARE_URL = "SHARE_URL";
    private static final String GENDER = "GENDER";
    private static final String ID = "ID";
    private static final String FILE_TYPE = "FILE_TYPE";


    /**
     * Created in initData and set to null in onDestroy. Callbacks that may run later check it for
     * null before use.
     */
    private TXVodPlayer player;
    //开始播放时间
    private long startTime;
    /**
     * The empty default for gender is replaced by the intent value, which may be null. initData
     * compares it with "m".equals and "f".equals, so null falls through to the hidden icon.
     */
    private String title, playUrl, coverUrl, avatarUrl, nickname, hostUserId, gender = "", shareUrl;
    /**
     * memberCount holds the passed extra plus one. For example, an extra of 9999 becomes 10000 and
     * is shown through the viewer_count_wan format.
     */
    private int memberCount, praiseCount, recordId;
    private int fileType; //1：视频，其他：音频
    private boolean isFollowing = false;
    private UsedTimeListener progressListener;
    /**
     * This is the playback position in seconds at which anti-addiction time was last counted. Zero
     * means no baseline exists yet, so the next progress event only records a baseline.
     */
    private int lastPlayedPosition = 0; //上次播放时间


    /**
     * seeking is true while the user drags the seek bar and makes progress events return early.
     * paused is set only by the play button. playEnded is set by the end event and makes the play
     * button call startPlay again instead of resume.
     */
    private boolean seeking, paused, playEnded;
    /**
     * Wall-clock time of the last progress event that was allowed through the 500 ms throttle. It
     * is also reset when a seek finishes.
     */
    private long lastProgressTime;


    private ShareDialog shareDialog;
    DialogLoading loadingDialog;
    private TXVodPlayConfig playConfig = new TXVodPlayConfig();

    /**
     * 获取巨星粒子数
     *
     */
    private void requestBeansCount() {
        // arg1 tags the request so handleMessage can route the UserBeansCount result. If no
        // presenter exists yet, the request is skipped rather than creating one.
        Message message = Message.obtain(this);
        message.arg1 = 273; // 主播豆数请求
        CommonParam param = new CommonParam();
        param.put("host_userid", hostUserId);
        if (mPresenter != null) {
            mPresenter.getUserBeansCount(message, param);
        }
    }

    /**
     * 开始播放
     */
    private void startVideoPlay() {
        // The view, rendering, listener, config and auto-play are all set before startPlay, so the
        // events of this play reach the listener.
        player.setPlayerView(mVideoView);
        player.setRenderRotation(0);
        player.setRenderMode(0);
        player.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle param) {
                // Progress and duration are treated as whole seconds; they are formatted as
                // hh:mm:ss and used directly as the seek bar's progress and max.
                if (event == 2005) { // VOD_PLAY_EVT_PLAY_PROGRESS 方便滚动条的实现
                    // While the thumb is being dragged, player progress must not overwrite the
                    // user's chosen position.
                    if (seeking) return;
                    int progress = param.getInt("EVT_PLAY_PROGRESS"); //视频播放进度
                    int duration = param.getInt("EVT_PLAY_DURATION"); //视频播放总长
                    long current = System.currentTimeMillis();
                    //刷新进度的太过频繁，做一下频率控制
                    if (Math.abs(current - lastProgressTime) < 500) {
                        return;
                    }
                    lastProgressTime = current;
                    if (mSeekBar != null) {
                        mSeekBar.setProgress(progress);
                    }
                    if (mPlayedTimeText != null) {
                        // Example: a progress of 3725 gives 3725/3600 = 1 hour, 125/60 = 2 minutes
                        // and 3725%60 = 5 seconds, shown as 01:02:05.
                        mPlayedTimeText.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", progress / 3600, progress % 3600 / 60, progress % 60));
                        if (AntiAddictionManager.getInstance().isIndulgeOpen()) {
                            // Only forward movement counts. With a baseline of 100 and progress
                            // 103, the code adds 3 and moves the baseline to 103. When there is no
                            // baseline, or progress did not advance, the baseline is simply moved
                            // to progress without adding time.
                            if (lastPlayedPosition != 0 && lastPlayedPosition < progress) {
                                AntiAddictionManager.getInstance().addUsedTime(progress - lastPlayedPosition);
                                lastPlayedPosition = progress;
                            } else {
                                lastPlayedPosition = progress;
                            }
                        }
                    }
                    if (mSeekBar != null) {
                        mSeekBar.setMax(duration);
                        mTotalTime.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", duration / 3600, duration % 3600 / 60, duration % 60));
                    }
                } else if (event == -2301) { // 网络断连
                    shortToast("加载失败");
                    hideLoading();
                } else if (event == 2006) { // 播放结束
                    // Returns the controls to the start state: playEnded routes the next play tap
                    // to startPlay. The baseline is cleared so that the replay's first progress
                    // event only records a fresh baseline.
                    stopPlayer(false);
                    paused = false;
                    playEnded = true;
                    mPlay.setImageResource(R.mipmap.ic_player_play);
                    if (mPlayedTimeText != null) {
                        mPlayedTimeText.setText(String.format(Locale.CHINA, "%s", "00:00:00"));
                        lastPlayedPosition = 0;
                    }
                    if (mSeekBar != null) {
                        mSeekBar.setProgress(0);
                    }
                } else if (event == 2003) { // 第一帧
                    // The cover stays visible until this event; the loading dialog is also closed
                    // here.
                    mCover.setVisibility(View.GONE);
                    hideLoading();
                } else if (event < 0) { // 加载错误
                    shortToast("加载失败");
                    hideLoading();
                }

            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
                // Wider-than-tall video is rendered rotated by 270 degrees, and anything else is
                // rendered at 0. For example, 1920×1080 rotates, while 1080×1920 or 0×0 does not.
                int vw = bundle.getInt("VIDEO_WIDTH");
                int v_h = bundle.getInt("VIDEO_HEIGHT");
                if (vw > v_h) {
                    player.setRenderRotation(270);
                } else {
                    player.setRenderRotation(0);
                }
            }
        });
        player.setConfig(playConfig);
        player.setAutoPlay(true);
        int result = player.startPlay(playUrl);
        // Only a zero result reports the view through lookRecord; other results show the failure.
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
            CommonParam param = new CommonParam();
            param.put("id", recordId);
            // The presenter is created on demand here so that lookRecord is always sent after a
            // successful start, unlike requestBeansCount, which skips when the presenter is
            // missing.
            if (mPresenter == null) mPresenter = obtainPresenter();
            mPresenter.lookRecord(Message.obtain(this), param);
        }
    }

    /**
     * Detaches the listener and stops playback only when clearLastState is true; onDestroy is the
     * caller that passes true.
     */
    private void stopPlayer(boolean clearLastState) {
        if (player != null && clearLastState) {
            player.setVodListener(null);
            player.stopPlay(clearLastState);
        }
    }

    private void unregisterPhoneListener() {
        // 未注册过监听（如防沉迷提前返回）时无需注销
        if (phoneStateListener == null) {
            return;
        }
        TelephonyManager tm = (TelephonyManager) getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        // Cleared so that a second call returns at the null check above.
        phoneStateListener = null;
    }

    /**
     * Missing string extras come back as null, and missing ints default to 0. The exception is
     * FILE_TYPE, which defaults to 1, the video case.
     */
    private void readIntentExtras() {
        title = getIntent().getStringExtra(KEY_TITLE);
        playUrl = getIntent().getStringExtra(PLAY_URL);
        coverUrl = getIntent().getStringExtra(COVER_URL);
        avatarUrl = getIntent().getStringExtra(AVATAR);
        nickname = getIntent().getStringExtra(NICKNAME);
        memberCount = (getIntent().getIntExtra(MEMBER_COUNT, 0) + 1);
        praiseCount = (getIntent().getIntExtra(PRAISE_COUNT, 0));
        isFollowing = getIntent().getBooleanExtra(IS_FOLLOW, false);
        hostUserId = getIntent().getStringExtra(HOST_USER_ID);
        shareUrl = getIntent().getStringExtra(SHARE_URL);
        gender = getIntent().getStringExtra(GENDER);
        recordId = getIntent().getIntExtra(ID, 0);
        fileType = getIntent().getIntExtra(FILE_TYPE,1);
    }

    /**
     * This is non-null only between registerPhoneListener and unregisterPhoneListener. It stays
     * null when initData returns early for anti-addiction.
     */
    private PhoneStateListener phoneStateListener = null;

    private void registerPhoneListener() {
        // The player must already exist, because the listener captures it at construction;
        // initData creates the player just before this call.
        phoneStateListener = new CallMuteListener(player);
        TelephonyManager tm = (TelephonyManager) getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * It is static and holds the player through a WeakReference, so TelephonyManager's hold on the
     * listener does not keep the player strongly reachable. A cleared reference makes each
     * callback a no-op.
     */
    private static class CallMuteListener extends PhoneStateListener {
        WeakReference<TXVodPlayer> playerRef;

        public CallMuteListener(TXVodPlayer player) {
            this.playerRef = new WeakReference<>(player);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXVodPlayer player = playerRef.get();
            // The player is muted while ringing and during a call, and unmuted when the line
            // returns to idle. Other states are ignored.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (player != null) {
                        // 通话结束时，player放开mute
                        player.setMute(false);
                    }
                    break;

                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null) {
                        // 来电响铃时，player mute
                        player.setMute(true);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (player != null) {
                        // 通话开始时，player mute
                        player.setMute(true);
                    }
                    break;
            }
        }
    }

    /**
     * This is the only place the extras are written. Every parameter maps one-to-one to the key
     * that readIntentExtras reads. Here, type becomes fileType, where 1 means video.
     */
    public static void launch(Context context, String title,
                              String url, String coverUrl, String avatarUrl,
                              String nickname, int memberCount, int praiseCount,
                              boolean isFollowing, String hostUserId,
                              String shareUrl, String gender, int id,int type) {
        Intent intent = new Intent(context, YDZBPlayRecordActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(PLAY_URL, url);
        intent.putExtra(COVER_URL, coverUrl);
        intent.putExtra(AVATAR, avatarUrl);
        intent.putExtra(NICKNAME, nickname);
        intent.putExtra(MEMBER_COUNT, memberCount);
        intent.putExtra(PRAISE_COUNT, praiseCount);
        intent.putExtra(IS_FOLLOW, isFollowing);
        intent.putExtra(HOST_USER_ID, hostUserId);
        intent.putExtra(SHARE_URL, shareUrl);
        intent.putExtra(GENDER, gender);
        intent.putExtra(ID, id);
        intent.putExtra(FILE_TYPE,type);
        context.startActivity(intent);
    }

    @Override
    public YDZBPresenter obtainPresenter() {
        // Also called lazily from startVideoPlay when mPresenter is still null at that point.
        return new YDZBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }


    /**
     * 显示分分享对话框
     *
     * @param title:   分享标题
     * @param imageUri：封面 URI
     */
    protected void showShareDialog(String title, final String imageUri, String desc,
                                   final String shareUrl) {
        // The dialog is built once and reused, while the share listener is replaced on every call
        // so it captures the current arguments.
        if (shareDialog == null) {
            shareDialog = ShareDialog.create(this);
        }
        timber.log.Timber.e("showShareDialog:" + title + "," + desc + "," + imageUri + "," + shareUrl);
        // A blank description, meaning empty or a single space, borrows the title. Otherwise, a
        // blank title borrows a non-empty description. For example, title "A" with desc " " gives
        // desc "A". When both are blank, both are left as they are.
        if ((" ".equalsIgnoreCase(desc) || TextUtils.isEmpty(desc)) && !TextUtils.isEmpty(title)) {
            desc = title;
        } else if (!TextUtils.isEmpty(desc) && (" ".equalsIgnoreCase(title) || TextUtils.isEmpty(title))) {
            title = desc;
        }
        // Final copies of the possibly reassigned parameters, so that the anonymous classes below
        // can capture them.
        final String shareTitle = title;
        final String finalDesc = desc;
        shareDialog.setShareListener(new TextResultCallback() {
            @Override
            public void onResult(String platform) {
                // Each chosen platform closes the dialog and builds a fresh ShareHelper. The
                // helper asks the provider for the model that matches the platform string.
                shareDialog.dismiss();
                ShareHelper helper = new ShareHelper(YDZBPlayRecordActivity.this);
                helper.setContentProvider(new IShareContentProvider() {
                    @Override
                    public ShareModel getWeChatShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(shareTitle);
                        if (!TextUtils.isEmpty(finalDesc)) {
                            // The description is cut to at most 140 characters. Math.min keeps
                            // substring in range for shorter strings, such as a 20-character text,
                            // which is kept whole.
                            shareModel.setDescription(finalDesc.substring(0, Math.min(finalDesc.length(), 140)));
                        }
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(imageUri);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getQQShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(shareTitle);
                        if (!TextUtils.isEmpty(finalDesc)) {
                            shareModel.setDescription(finalDesc.substring(0, Math.min(finalDesc.length(), 140)));
                        }
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(imageUri);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getQzoneShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(shareTitle);
                        if (!TextUtils.isEmpty(finalDesc)) {
                            shareModel.setDescription(finalDesc.substring(0, Math.min(finalDesc.length(), 140)));
                        }
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(imageUri);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getWeiboShareModel() {
                        ShareModel shareModel = new ShareModel();
                        // The Weibo model carries the link inside its text instead of through
                        // setShareUrl.
                        shareModel.setText(finalDesc + shareUrl);
                        shareModel.setTitle(shareTitle);
                        if (!TextUtils.isEmpty(finalDesc)) {
                            shareModel.setDescription(finalDesc.substring(0, Math.min(finalDesc.length(), 140)));
                        }
                        shareModel.setImageUri(imageUri);
                        return shareModel;
                    }

                    @Override
                    public ShareModel generatePoster() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(shareTitle);
                        shareModel.setShareUrl(shareUrl);
                        shareModel.setImageUri(imageUri);
                        return shareModel;
                    }

                    @Override
                    public String copy() {
                        // The copy action puts the share link itself on the clipboard path.
                        return shareUrl;
                    }
                });
                helper.share(platform);
            }
        });
        shareDialog.show();
    }

    @Override
    public void handleMessage(Message message) {
        // Only messages with what 1001 are handled here. arg1 distinguishes which request produced
        // the result, using the tags set when the request was sent.
        if (1001 == message.what) {
            if (272 == message.arg1) { // 关注主播
                // The follow succeeded: the button is hidden, and the name's right margin is set
                // to 12 dp, the same layout that initData uses for an already-followed host.
                // FollowUserEvent then lets other screens update.
                isFollowing = true;
                mFollowHost.setVisibility(View.GONE);
                RelativeLayout.MarginLayoutParams params1 = (RelativeLayout.MarginLayoutParams) mName.getLayoutParams();
                int rightMargin1 = ScreenUtils.dp2px(12);
                params1.rightMargin = rightMargin1;
                mName.setLayoutParams(params1);
                EventBusManager.getInstance().post(new FollowUserEvent(hostUserId, true));
                shortToast("关注成功");
            } else if (273 == message.arg1) { // 主播豆数
                // A null result, or a view already cleared by unbinding, leaves the label
                // unchanged.
                UserBeansCount count = (UserBeansCount) message.obj;
                if (count != null && mBeansCountText != null) {
                    mBeansCountText.setText(String.valueOf(count.coin));
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        // Returns immediately when showLoading has never created the dialog.
        if (loadingDialog == null) {
            return;
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        // When the time limit is already used up, a dialog that finishes the activity is shown.
        // The method then returns before any view wiring, player creation or listener
        // registration. That is why onDestroy and unregisterPhoneListener tolerate null player,
        // progressListener and phoneStateListener.
        if (AntiAddictionManager.getInstance().isIndulgeOpen()) {
            if (AntiAddictionManager.getInstance().isIndulgeTimeUp()) {
                AntiAddictionManager.getInstance().showIndulgeDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                return;
            }
            // Whenever the manager reports a change in used time, playback is paused and the
            // blocking dialog is shown. The listener is removed again in onDestroy.
            progressListener = new UsedTimeListener() {
                @Override
                public void onUsedTimeChanged(int usedTime) {
                    if (player != null) {
                        player.pause();
                    }
                    AntiAddictionManager.getInstance().showIndulgeDialog(YDZBPlayRecordActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
            };
            AntiAddictionManager.getInstance().addListener(progressListener);
        }
        startTime = System.currentTimeMillis();
        readIntentExtras();
        mExit.setOnClickListener(v -> onBackPressed());
        // Skips the Glide request if the activity is already finishing.
        if (!isFinishing()) {
            Glide.with(this)
                    .load(avatarUrl)
                    .apply(new RequestOptions().transform(new CircleCrop()))
                    .into(mAvatar);
        }
        mAvatar.setOnClickListener(v -> PersonalHomePageActivity.start(this, 2, hostUserId));
        mName.setText(nickname);
        mMemberCountText.setText(formatMemberCount(memberCount));
        mPraiseCountText.setText(formatPraiseCount(praiseCount));
        // "m" and "f" select an icon. Any other value, including null, makes the icon INVISIBLE,
        // so the space it takes in the layout is kept.
        if ("m".equals(gender)) {
            mGender.setVisibility(View.VISIBLE);
            mGender.setImageResource(R.mipmap.icon_gender_man);
        } else if ("f".equals(gender)) {
            mGender.setVisibility(View.VISIBLE);
            mGender.setImageResource(R.mipmap.icon_gender_woman);
        } else {
            mGender.setVisibility(View.INVISIBLE);
        }
        // The follow button is hidden when the host is already followed or is the logged-in user.
        // equals is called on hostUserId, so a launch must supply HOST_USER_ID.
        if (isFollowing || hostUserId.equals(LoginSession.getInstance().getUser().id)) {
            mFollowHost.setVisibility(View.GONE);
            RelativeLayout.MarginLayoutParams params1 = (RelativeLayout.MarginLayoutParams) mName.getLayoutParams();
            int rightMargin1 = ScreenUtils.dp2px(12);
            params1.rightMargin = rightMargin1;
            mName.setLayoutParams(params1);
        } else {
            // The follow request is tagged 272 so that handleMessage applies the followed state on
            // success.
            mFollowHost.setOnClickListener(v -> {
                Message message = Message.obtain(this);
                message.arg1 = 272;
                CommonParam param = new CommonParam();
                param.put("f_uid", hostUserId);
                param.put("need_report", 1);
                mPresenter.followAnchor(message, param);
            });
        }
        // The title is passed as both the title and the description. The blank-fallback logic in
        // showShareDialog therefore has nothing to swap.
        mShare.setOnClickListener(v -> showShareDialog(title, coverUrl, title, shareUrl));
        mToReward.setOnClickListener(view -> {
            // The last argument to RewardDialog is 1 when there is no config or when both coin and
            // score are enabled. It is 2 when only coin is enabled and 3 when only score is. When
            // neither is enabled, no dialog opens.
            RewardConfigInfo rewardConfig2 = RewardConfigHolder.rewardConfig;
            if (rewardConfig2 == null) {
                RewardDialog.newInstance(true, 2, Integer.valueOf(hostUserId), recordId, 1).show(getSupportFragmentManager(), "ydzb_record_reward");
            } else {
                RewardConfig reconfigure = rewardConfig2.short_video;
                if (reconfigure.coin == 1 && reconfigure.score == 1) {
                    RewardDialog.newInstance(true, 2, Integer.valueOf(hostUserId), recordId, 1).show(getSupportFragmentManager(), "ydzb_record_reward");
                } else {
                    RewardConfig reconfig3 = RewardConfigHolder.rewardConfig.short_video;
                    if (reconfig3.coin == 1) {
                        RewardDialog.newInstance(true, 2, Integer.valueOf(hostUserId), recordId, 2).show(getSupportFragmentManager(), "ydzb_record_reward");
                    } else if (reconfig3.score == 1) {
                        RewardDialog.newInstance(true, 2, Integer.valueOf(hostUserId), recordId, 3).show(getSupportFragmentManager(), "ydzb_record_reward");
                    }
                }
            }
        });
        RewardConfigInfo rewardConfig = RewardConfigHolder.rewardConfig;
        // Without a config, or when playback rewards are not switched on, the reward button is
        // removed. The share button is then pinned to the parent's right edge with a 20 dp margin.
        // removeRule exists only from API 17, hence the check for a version greater than
        // JELLY_BEAN.
        if (rewardConfig == null || rewardConfig.playback.on != 1) {
            mToReward.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mShare.getLayoutParams();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) params.removeRule(RelativeLayout.LEFT_OF);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.rightMargin = ScreenUtils.dp2px(20);
            mShare.setLayoutParams(params);
        }
        // 计时
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mPlayedTimeText != null) {
                    mPlayedTimeText.setText(String.format(Locale.CHINA, "%02d:%02d:%02d", progress / 3600, progress % 3600 / 60, progress % 60));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (player != null) {
                    player.seek(seekBar.getProgress());
                }
                lastPlayedPosition = seekBar.getProgress();
                lastProgressTime = System.currentTimeMillis();
                seeking = false;
            }
        });
        // Tapping the video toggles between the bottom control bar and the share and reward
        // buttons. The reward button's visibility is re-checked against the current config on each
        // toggle.
        mVideoView.setOnClickListener(v -> {
            if (mBottomContainer.getVisibility() == View.VISIBLE) {
                mBottomContainer.setVisibility(View.INVISIBLE);
                mShare.setVisibility(View.VISIBLE);
                RewardConfigInfo rewardConfig1 = RewardConfigHolder.rewardConfig;
                if (rewardConfig1 != null && rewardConfig1.playback.on == 1) {
                    mToReward.setVisibility(View.VISIBLE);
                } else {
                    mToReward.setVisibility(View.INVISIBLE);
                }
            } else {
                mBottomContainer.setVisibility(View.VISIBLE);
                mShare.setVisibility(View.INVISIBLE);
                mToReward.setVisibility(View.INVISIBLE);
            }
        });
        mBeansContainer.setOnClickListener(v -> YDZBRewardRankActivity.start(this, Integer.valueOf(hostUserId)));
        // The play button has three branches: after the end it restarts with startPlay, after a
        // user pause it resumes, and while playing it pauses. In any other state, for example
        // before playback begins, a tap does nothing.
        mPlay.setOnClickListener(v -> {
            if (playEnded) {
                player.startPlay(playUrl);
                playEnded = false;
                mPlay.setImageResource(R.mipmap.ic_player_pause);
            } else if (paused) {
                if (player != null) {
                    player.resume();
                    paused = false;
                    mPlay.setImageResource(R.mipmap.ic_player_pause);
                }
            } else {
                if (player != null && player.isPlaying()) {
                    player.pause();
                    paused = true;
                    mPlay.setImageResource(R.mipmap.ic_player_play);
                }
            }
        });
        // The player is created after the listeners that reference it are wired. It must exist
        // before registerPhoneListener and startVideoPlay, which both use it.
        player = new TXVodPlayer(this);
        registerPhoneListener();
        requestBeansCount();
        // The loading dialog is normally closed by the first-frame event or by an error event. For
        // non-video files it is closed right after start, and the cover shows an animated drawable
        // instead.
        showLoading("加载中…");
        startVideoPlay();
        if (fileType != 1){
            hideLoading();
            Glide.with(this).load(Integer.valueOf(R.drawable.voice_live_cover_gif)).into(mCover);
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Keeps the screen on for as long as this window is visible during playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_ydzb_play_record;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public boolean useEventBus() {
        // Enables delivery to the @Subscriber methods below.
        return true;
    }

    public String formatPraiseCount(int praiseCount) {
        return String.valueOf(praiseCount);
    }

    /**
     * Counts below 10000 are shown as plain numbers. Larger counts are divided by 10000 as a float
     * and passed to the viewer_count_wan format. For example, 12345 is passed as 1.2345, and the
     * format string decides how many digits appear.
     */
    public String formatMemberCount(int memberCount) {
        if (memberCount < 10000) {
            return String.valueOf(memberCount);
        } else {
            String text = getResources().getString(R.string.viewer_count_wan);
            return String.format(text, memberCount * 1f / 10000);
        }
    }

    @Override
    protected void onDestroy() {
        if (progressListener != null) {
            AntiAddictionManager.getInstance().removeListener(progressListener);
            progressListener = null;
        }
        stopPlayer(true);
        player = null;
        unregisterPhoneListener();
        super.onDestroy();
        long viewDuration = (System.currentTimeMillis() - startTime) / 1000;
    }

    @Subscriber
    public void onEvent(AttentionEvent event) {
        if (!TextUtils.isEmpty(event.userId) && event.userId.equals(hostUserId)) {
            isFollowing = event.isAttention;
            if (mFollowHost != null) {
                if (isFollowing || hostUserId.equals(LoginSession.getInstance().getUser().id)) {
                    mFollowHost.setVisibility(View.GONE);
                    RelativeLayout.MarginLayoutParams params1 = (RelativeLayout.MarginLayoutParams) mName.getLayoutParams();
                    int rightMargin1 = ScreenUtils.dp2px(12);
                    params1.rightMargin = rightMargin1;
                    mName.setLayoutParams(params1);
                    EventBusManager.getInstance().post(new FollowUserEvent(hostUserId, true));
                } else {
                    mFollowHost.setVisibility(View.VISIBLE);
                    RelativeLayout.MarginLayoutParams params1 = (RelativeLayout.MarginLayoutParams) mName.getLayoutParams();
                    int rightMargin1 = ScreenUtils.dp2px(8);
                    params1.rightMargin = rightMargin1;
                    mName.setLayoutParams(params1);
                    EventBusManager.getInstance().post(new FollowUserEvent(hostUserId, false));
                    mFollowHost.setOnClickListener(v -> {
                        Message message = Message.obtain(this);
                        message.arg1 = 272;
                        CommonParam param = new CommonParam();
                        param.put("f_uid", hostUserId);
                        param.put("need_report", 1);
                        mPresenter.followAnchor(message, param);
                    });
                }
            }
        }
    }

    @Override
    protected void onPause() {
        // onPause always pauses. onResume resumes only if the user had not paused, so a user pause
        // survives a trip to the background.
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!paused) {
            if (player != null) {
                player.resume();
            }
        }

    }

    /**
     * Events posted with tag "17" increment this record's share count on the server, sent with
     * type 2.
     */
    @Subscriber(tag = "17")
    public void onShareEvent(String string) {

        //增加分享次数
        CommonParam param = new CommonParam();
        param.put("id", recordId);
        param.put("type", 2);
        Message message = Message.obtain(this);
        mPresenter.addShareCount(message, param);

    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused. A back press while it is showing calls the
        // activity's onBackPressed.
        if (loadingDialog == null) {
            loadingDialog = new DialogLoading(this);
        }
        loadingDialog.setBackPressedAction(this::onBackPressed);
        loadingDialog.setMessage("处理中");
        loadingDialog.show();
    }

    @Override
    public void showLoading(String content) {
        if (loadingDialog == null) {
            loadingDialog = new DialogLoading(this);
        }
        loadingDialog.setBackPressedAction(this::onBackPressed);
        loadingDialog.setMessage(content);
        loadingDialog.show();
    }

    @Subscriber
    public void onEvent(RewardEvent event) {
        // Only reward events with giftPlace 2 trigger a fresh bean-count request; the result comes
        // back to handleMessage.
        if (event.giftPlace == 2) {
            requestBeansCount();
        }
    }
}
