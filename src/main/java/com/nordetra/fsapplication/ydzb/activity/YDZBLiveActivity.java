/*
 * Runs the host's side of a live broadcast, in either video or voice-only mode, chosen from the
 * launch extras. initData reads the extras and registers a connectivity receiver, then initViews
 * wires the controls and calls createRoom. A successful room creation starts a one-second duration
 * timer, a ten-second heartbeat and a report to the presenter. Presenter replies come back through
 * handleMessage, keyed by arg1, while room events arrive through the IMLVBLiveRoomListener
 * callbacks. Leaving goes through exitRoom and then onLeaveRoom, which reports the close and
 * either shows a summary dialog or finishes.
 */
package com.nordetra.fsapplication.ydzb.activity;

import com.nordetra.fsapplication.R;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.markmjw.platform.ShareModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.common.ShareHelper;
import com.nordetra.fsapplication.common2.TextResultCallback;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.mvp.ui.activity.ydcb.other.SimpleTextWatcher;
import com.nordetra.fsapplication.ui.account.offline.ErrorHandler;
import com.nordetra.fsapplication.mvp.modle.provider.IShareContentProvider;
import com.nordetra.fsapplication.mvp.modle.reward.RewardMessage;
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity;
import com.nordetra.fsapplication.reward.dialog.RechargeDialog;
import com.nordetra.fsapplication.ui.login.SessionManager;
import com.nordetra.fsapplication.ui.login.UserInfoStore;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.dialog.ShareDialog;
import com.nordetra.fsapplication.widget.dialog.TipsDialog;
import com.nordetra.fsapplication.ydzb.adapter.ChatMessageAdapter;
import com.nordetra.fsapplication.ydzb.api.YDZBPresenter;
import com.nordetra.fsapplication.ydzb.common.net.TCHTTPMgr;
import com.nordetra.fsapplication.ydzb.data.AnchorInfo;
import com.nordetra.fsapplication.ydzb.data.AudienceInfo;
import com.nordetra.fsapplication.ydzb.data.TCSimpleUserInfo;
import com.nordetra.fsapplication.ydzb.data.model.GetEnvelopeConfig;
import com.nordetra.fsapplication.ydzb.data.model.GiveRedEnvelopeResult;
import com.nordetra.fsapplication.ydzb.data.model.HeartbeatInfo;
import com.nordetra.fsapplication.ydzb.data.model.LiveHostInfo;
import com.nordetra.fsapplication.ydzb.dialog.CommonTipsDialog;
import com.nordetra.fsapplication.ydzb.dialog.LinkMemberDialog;
import com.nordetra.fsapplication.ydzb.dialog.NetTipsDialog;
import com.nordetra.fsapplication.ydzb.dialog.OnlineUserDialog;
import com.nordetra.fsapplication.ydzb.dialog.SendMessageDialog;
import com.nordetra.fsapplication.ydzb.event.RefreshEvent;
import com.nordetra.fsapplication.ydzb.im.ImMessage;
import com.nordetra.fsapplication.ydzb.liveroom.IMLVBLiveRoomListener;
import com.nordetra.fsapplication.ydzb.liveroom.LiveRoom;
import com.nordetra.fsapplication.ydzb.liveroom.LiveRoomSlot;
import com.nordetra.fsapplication.ydzb.liveroom.RoomSlotManager;
import com.nordetra.fsapplication.ydzb.liveroom.SeatManager;
import com.nordetra.fsapplication.ydzb.liveroom.SeatSlot;
import com.nordetra.fsapplication.ydzb.widget.HeartLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.art.integration.EventBusManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * The activity registers itself as the room listener in createRoom and clears that registration in
 * exitRoom, exitRoomOnError or onDestroy. Server results are tagged with an arg1 code (272 to 278)
 * so handleMessage can tell the requests apart.
 */
public class YDZBLiveActivity extends BaseActivity<YDZBPresenter> implements IMLVBLiveRoomListener {

    /**
     * Local camera preview target, handed to startLocalPreview only when the room is a video room.
     */
    @BindView(R.id.anchor_video_view)
    TXCloudVideoView mVideoView;

    @BindView(R.id.hdzb_switch_mic)
    ImageView mSwitchMic;
    @BindView(R.id.hdzb_switch_camera)
    View mSwitchCamera;
    @BindView(R.id.hdzb_beauty)
    View mBeautyView;
    @BindView(R.id.hdzb_fullscreen)
    View mFullscreen;

    @BindView(R.id.voice_switch_mic)
    ImageView mVoiceSwitchMic;
    @BindView(R.id.voice_live_cover)
    ImageView mVoiceLiveCover;

    @BindView(R.id.bottom_area)
    View mBottomArea;
    @BindView(R.id.voice_bottom_btn_container)
    View mVoiceBottomView;
    @BindView(R.id.bottom_btn_container)
    View mBottomBtnContainer;
    @BindView(R.id.exit_fullscreen)
    View mExitFullscreen;
    @BindView(R.id.exit_room)
    View mExitRoom;
    @BindView(R.id.give_envelope_btn)
    ImageView mGiveEnvelopeBtn;
    @BindView(R.id.link_icon)
    View mLinkIcon;
    @BindView(R.id.link_text)
    TextView mLinkText;
    @BindView(R.id.hdzb_share)
    View mShare;
    @BindView(R.id.voice_share)
    View mVoiceShare;
    @BindView(R.id.list_view)
    ListView mListViewMsgItems;
    @BindView(R.id.newest_message_container)
    View mNewestMessageContainer;
    @BindView(R.id.message_sender_name)
    TextView mMessageSender;
    @BindView(R.id.message_content)
    TextView mMessageContent;
    @BindView(R.id.send_message)
    ImageView mSendMessage;
    @BindView(R.id.voice_send_message)
    View mVoiceSendMessage;
    @BindView(R.id.beans_container)
    View mBeansContainer;
    @BindView(R.id.beans_count)
    TextView mBeansCountText;

    @BindView(R.id.live_members_count)
    TextView tvMembers;
    @BindView(R.id.live_praise_count)
    TextView tvPraise;

    @BindView(R.id.lived_time)
    TextView mVideoTime;
    @BindView(R.id.heart_layout)
    HeartLayout mHeartLayout;
    @BindView(R.id.rl_all)
    View rl_all;

    @BindView(R.id.member_list_container)
    View mMemberListContainer;
    @BindView(R.id.member_avatar1)
    ImageView mMemberAvatar1;
    @BindView(R.id.member_avatar2)
    ImageView mMemberAvatar2;
    @BindView(R.id.member_avatar3)
    ImageView mMemberAvatar3;
    @BindView(R.id.member_count_container)
    View mMemberCountContainer;

    @BindView(R.id.host_info_container)
    View mHostInfoContainer;
    @BindView(R.id.shoplayout)
    View shoplayout;
    @BindView(R.id.shopStatusTv)
    TextView shopStatusTv;

    @BindView(R.id.reward_text)
    TextView mRewardText;

    /**
     * 视频质量
     */
    private int                     videoQuality    = 2;
    /**
     * 房间ID
     */
    private String                  roomId;
    /**
     * 房间标题
     */
    private String                  roomTitle;
    /**
     * 封面Url
     */
    private String                  coverPic;
    /**
     * 推流Url
     */
    private String                  pushUrl;

    /**
     * Chosen in initData from the live_type extra. It decides whether liveRoomView or
     * voiceRoomView exists, so every slot or seat access branches on it.
     */
    boolean isVideoLive = true;


    /**
     * Passed to showShareDialog, which does nothing when this is empty.
     */
    private String shareUrl = "";
    /**
     * Holds the value sent as "open" on the next toggle: 1 asks to open the product window, 0 asks
     * to close it. The success branch of handleMessage flips it and the label after the server
     * replies.
     */
    private int shopOpen = 1;

    /**
     * 动态多人视频管理者
     */
    RoomSlotManager liveRoomView;
    /**
     * Only one of the two managers is created, by initViews, depending on isVideoLive; the other
     * stays null.
     */
    SeatManager      voiceRoomView;

    /**
     * Set when a heartbeat reports a login on another device, so that onLeaveRoom also starts
     * MainActivity before finishing.
     */
    private boolean loginConflict = false;


    /**
     * Packs the room settings and the current user's id, nickname and avatar into extras that
     * initData reads back. No user_location extra is put here, so a launch through this method
     * makes initData use its default location text.
     */
    public static void startLiveRoom(Context context, String roomTitle, String coverPic, int videoQuality, String liveType, String pushUrl,String shareUrl, String liveId, int beansCount) {
        Intent intent = new Intent(context, YDZBLiveActivity.class);
        intent.putExtra("room_title", roomTitle);
        intent.putExtra("user_id", UserInfoStore.getInstance().getUserId());
        intent.putExtra("user_nick", UserInfoStore.getInstance().getNickname());
        intent.putExtra("user_headpic", UserInfoStore.getInstance().getAvatar());
        intent.putExtra("cover_pic", coverPic);
        intent.putExtra("video_quality", videoQuality);
        intent.putExtra("live_type", liveType);
        intent.putExtra("push_url", pushUrl);
        intent.putExtra("share_url", shareUrl);
        intent.putExtra("live_id", liveId);
        intent.putExtra("beans_count", beansCount);
        context.startActivity(intent);
    }

    /**
     * Shared room client from LiveRoom.sharedInstance, obtained in initData before initViews runs.
     */
    protected LiveRoom liveRoomClient;

    /**
     * 用户 ID
     */
    private String userId;
    private String userNick;
    private String userHeadPic;
    private String location;
    private String liveId;
    /**
     * True while pendingMessages holds messages that the adapter has not shown yet.
     */
    private boolean hasPendingMessages;
    /**
     * Coin total shown in the beans badge; starts from the launch extra and only moves upward on
     * heartbeats.
     */
    private int beansCount;

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Reacts to connectivity broadcasts. When a usable network exists, it hides the warning
     * dialog. Otherwise it lazily creates the dialog and shows it 289 dp wide, pinned to the top
     * centre.
     */
    class NetworkChangeReceiver2 extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) YDZBLiveActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                if (YDZBLiveActivity.this.netTipsDialog != null && YDZBLiveActivity.this.netTipsDialog.isShowing()) {
                    YDZBLiveActivity.this.netTipsDialog.dismiss();
                }
            } else {
                if (YDZBLiveActivity.this.netTipsDialog == null) {
                    YDZBLiveActivity.this.netTipsDialog = new NetTipsDialog(YDZBLiveActivity.this);
                }
                Window window = YDZBLiveActivity.this.netTipsDialog.getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = ScreenUtils.dp(289);
                window.setAttributes(layoutParams);
                YDZBLiveActivity.this.netTipsDialog.show();
                // Gravity is set after show(); the width is applied before it through the window
                // attributes.
                window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            }
        }
    }

    private NetworkChangeReceiver2 networkReceiver;

    private IntentFilter connectivityFilter;

    /**
     * Both timers are cancelled and nulled in onDestroy.
     */
    private Timer heartbeatTimer = new Timer();
    private Timer refreshTimer = new Timer();
    private TimerTask heartbeatTask;
    private TimerTask refreshTask;

    /**
     * The TimerTask runs on the timer's own thread, so the request is posted to the UI thread. The
     * first beat fires after 1 s, then one every 10 s until heartbeatTask is cancelled in
     * onLeaveRoom or the timer is cancelled in onDestroy.
     */
    private void startHeartbeat() {
        heartbeatTask = new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "send heartbeat");
                YDZBLiveActivity.this.runOnUiThread(() -> sendHeartbeat());
            }
        };
        // 10 秒发一次心跳
        heartbeatTimer.schedule(heartbeatTask, 1000, 10000);
    }

    /**
     * 创建直播间失败时销毁直播间
     */
    private void exitRoomOnError() {
        liveRoomClient.exitRoom(new ExitRoomCallback() {
            @Override
            public void onError(int errCode, String errMsg) {
                Log.e(TAG, "exitRoom failed, errorCode = " + errCode +
                        " errMessage = " + errMsg);
                YDZBLiveActivity.this.runOnUiThread(() -> YDZBLiveActivity.this.onExitRoomFinished());
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "exitRoom Success");
                YDZBLiveActivity.this.runOnUiThread(() -> YDZBLiveActivity.this.onExitRoomFinished());
            }
        });
        liveRoomClient.setListener(null);
    }

    /**
     * Unlike onLeaveRoom, this only resets state and stops the duration timer. It sends no close
     * report and shows no dialog, then posts RefreshEvent so subscribers reload.
     */
    private void onExitRoomFinished() {
        this.roomCreated = false;
        if (this.elapsedTimer != null) {
            this.elapsedTimer.cancel();
            this.elapsedTimer = null;
        }
        EventBusManager.getInstance().post(new RefreshEvent());
    }

    /**
     * Fullscreen hides most overlays but keeps mExitRoom visible in both states. Leaving
     * fullscreen restores the bottom bar that matches the live mode: the button row for video, the
     * voice bar otherwise.
     */
    private void setFullscreenMode(boolean fullscreen) {
        if (fullscreen) {
            mExitFullscreen.setVisibility(View.VISIBLE);
            mLinkIcon.setVisibility(View.INVISIBLE);
            shoplayout.setVisibility(View.GONE);
            mHeartLayout.setVisibility(View.INVISIBLE);
            mLinkText.setVisibility(View.INVISIBLE);
            mExitRoom.setVisibility(View.VISIBLE);
            mBottomBtnContainer.setVisibility(View.INVISIBLE);
            mVoiceBottomView.setVisibility(View.GONE);
            mBottomArea.setVisibility(View.INVISIBLE);
            mMemberCountContainer.setVisibility(View.INVISIBLE);
            mGiveEnvelopeBtn.setVisibility(View.INVISIBLE);
            mHostInfoContainer.setVisibility(View.INVISIBLE);
            mBeansContainer.setVisibility(View.INVISIBLE);
        } else {
            mExitFullscreen.setVisibility(View.INVISIBLE);
            mHostInfoContainer.setVisibility(View.VISIBLE);
            mHostInfoContainer.setVisibility(View.VISIBLE);
            mGiveEnvelopeBtn.setVisibility(View.VISIBLE);
            mBeansContainer.setVisibility(View.VISIBLE);
            shoplayout.setVisibility(View.VISIBLE);
            mLinkIcon.setVisibility(View.VISIBLE);
            mLinkText.setVisibility(View.VISIBLE);
            mExitRoom.setVisibility(View.VISIBLE);
            shoplayout.setVisibility(View.VISIBLE);
            mMemberCountContainer.setVisibility(View.VISIBLE);
            if (isVideoLive) {
                mBottomBtnContainer.setVisibility(View.VISIBLE);
                mVoiceBottomView.setVisibility(View.GONE);
            } else {
                mBottomBtnContainer.setVisibility(View.GONE);
                mVoiceBottomView.setVisibility(View.VISIBLE);
            }
            mBottomArea.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 自己的连麦设置
     */
    private boolean              micOn        = true;
    /**
     * Overwritten in initData from the launch extra before isVideoLive is derived from it.
     */
    private String liveType = "video";
    /**
     * 是否已隐藏控件（全屏）
     */
    private boolean controlsHidden;

    /**
     * 主播时长
     */
    private ElapsedTimerTask elapsedTask;
    /**
     * Last formatted duration, reused by the end-of-live dialog.
     */
    private String elapsedText;
    /**
     * Counted up by ElapsedTimerTask once per second and reported as "duration" by closeRoom.
     */
    private long elapsedSeconds = 0L;
    /**
     * Created only in startRoomTimers; null before the room exists and after it is stopped.
     */
    private Timer   elapsedTimer;

    /**
     * Splits the seconds into hours, minutes and seconds and zero-pads each part to two digits.
     * For example, 3725 s gives 1 h, then 125 s gives 2 min and 5 s, which shows as "01:02:05". At
     * 100 hours or more, the hour part simply grows past two digits.
     */
    private void updateElapsedText() {
        long s = this.elapsedSeconds;
        long h = s / 3600;
        s = s % 3600;
        long min = s / 60;
        s = s % 60;
        long sec = s;
        String hs = h < 10 ? "0" + h : h + "";
        String mins = min < 10 ? "0" + min : min + "";
        String secs = sec < 10 ? "0" + sec : sec + "";
        this.elapsedText = hs + ":" + mins + ":" + secs;
        if (mVideoTime != null) {
            mVideoTime.setText(this.elapsedText);
        }
    }

    /**
     * Created on the main thread along with the activity, so timer threads use it to get work onto
     * the UI thread. what 1 comes from ElapsedTimerTask and what 5 from the chat refresh task.
     */
    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    YDZBLiveActivity.this.updateElapsedText();
                    break;
                case 5:
                    YDZBLiveActivity.this.flushMessageList();
                    break;
                default:
                    break;
            }

            return false;
        }
    });

    /**
     * viewerCount is only set from heartbeat views. likeCount grows with each like message and is
     * raised by heartbeats when the server count is higher.
     */
    protected int viewerCount = 0;
    protected int likeCount   = 0;
    /**
     * Starting positions for the beauty and whitening sliders; they keep the last chosen values
     * between dialog openings.
     */
    private int beautyLevel   = 3;
    private int whitenLevel   = 5;
    ImageLoaderHelper imageLoader = new ImageLoaderHelper(BaseApp.getInstance());

    /**
     * messageList backs the adapter, while pendingMessages collects arrivals until the next flush.
     */
    private ChatMessageAdapter messageAdapter;
    private List<ImMessage> messageList = new ArrayList<>();
    private ArrayList<ImMessage> pendingMessages = new ArrayList<>();

    /**
     * Batches chat updates. The first message after a quiet period flushes at once and sets
     * refreshing. A 500 ms task then posts what 5 back here. If more messages came in meanwhile,
     * they are flushed and the task is rescheduled. If none came, refreshing is cleared, so a
     * burst causes at most one adapter refresh per 500 ms.
     */
    private void flushMessageList() {
        if (this.hasPendingMessages) {
            this.refreshing = true;
            this.hasPendingMessages = false;
            this.messageList.addAll(this.pendingMessages);
            this.pendingMessages.clear();
            this.messageAdapter.notifyDataSetChanged();
            if (this.refreshTask != null) {
                this.refreshTask.cancel();
            }

            this.refreshTask = new TimerTask() {
                @Override
                public void run() {
                    Log.v(YDZBLiveActivity.this.TAG, "doRefreshListView->task enter" + " with need:"
                            + YDZBLiveActivity.this.hasPendingMessages);
                    YDZBLiveActivity.this.uiHandler.sendEmptyMessage(5);
                }
            };
            this.refreshTimer.schedule(this.refreshTask, 500L);
        } else {
            this.refreshing = false;
        }

    }

    /**
     * Triggers a flush directly only when no refresh cycle is running. Otherwise the scheduled
     * task picks the message up.
     */
    private void enqueueMessage(ImMessage message) {
        this.hasPendingMessages = true;
        this.pendingMessages.add(message);
        if (!this.refreshing) {
            this.flushMessageList();
        }

    }

    /**
     * The audience list keeps arrival order for the invite dialog. The map gives lookup by userid,
     * used for nicknames and link status.
     */
    private List<TCSimpleUserInfo> audienceList    = new ArrayList<>();
    private HashMap<String, TCSimpleUserInfo> audienceMap     = new HashMap<>();
    /**
     * linkMemberList holds viewers who asked to join, shown by the request dialog. linkMemberMap
     * is emptied per user by removeAnchor and is walked when the server orders all links cut.
     */
    List<TCSimpleUserInfo>   linkMemberList = new ArrayList<>();
    HashMap<String, TCSimpleUserInfo> linkMemberMap = new HashMap<>();

    /**
     * 为连麦用户占用位置并显示名字
     */
    final void prepareLinkSlot(String userId, String userName) {
        if (isVideoLive) {
            LiveRoomSlot slot = liveRoomView.acquireSlot(userId);
            slot.playing = false;
            slot.showMessage(!TextUtils.isEmpty(userName) ? userName : userId);
        } else {
            voiceRoomView.acquireSeat(userId).nameText.setText(!TextUtils.isEmpty(userName) ? userName : userId);
        }
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns false. Amount: empty,
     * not an int (e.g. "abc", or "99999999999", which overflows), or ≤ 0. Count: the same checks,
     * then the count must not exceed config.max_num, so with max_num 50 a count of 51 is rejected.
     * The amount has no upper bound here.
     */
    private boolean validateEnvelopeInput(EditText coinText, EditText numText, GetEnvelopeConfig config){
            if (TextUtils.isEmpty(coinText.getEditableText())) {
                shortToast("请先填写金额");
                return false;
            }
            if (TextUtils.isEmpty(numText.getEditableText())) {
                shortToast("请先填写红包个数");
                return false;
            }
            String coinCountStr = coinText.getEditableText().toString();
            int coinCount;
            try {
                coinCount = Integer.valueOf(coinCountStr);
            } catch (NumberFormatException e) {
                shortToast("请填写正确的金额");
                return false;
            }
            if (coinCount <= 0) {
                shortToast("请填写正确的金额");
                return false;
            }
            String numStr = numText.getEditableText().toString();
            int numCount;
            try {
                numCount = Integer.valueOf(numStr);
            } catch (NumberFormatException e) {
                shortToast("请填写正确的红包个数");
                return false;
            }
            if (numCount <= 0) {
                shortToast("请填写正确的红包个数");
                return false;
            }
            if (numCount > (config.max_num)) {
                shortToast("红包个数最多" +(config.max_num) + "个");
                return false;
            }
            return true;
    }

    /**
     * Builds a new bottom sheet each time it is opened. Each slider move applies both levels at
     * once through setBeautyStyle with fixed first and last arguments. Because the levels are
     * stored in fields, the next dialog starts at the same positions.
     */
    private Dialog createBeautyDialog() {
        Dialog dialog = new Dialog(this, R.style.CommonDialogTheme);
        dialog.setContentView(R.layout.dialog_ydzb_live_3);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setDimAmount(0);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(this);
        dialog.getWindow().setAttributes(lp);
        final View closeButton = dialog.findViewById(R.id.finish_beauty);
        SeekBar beautyBar = dialog.findViewById(R.id.beauty_seek_bar);
        SeekBar whiteBar = dialog.findViewById(R.id.white_seek_bar);
        beautyBar.setProgress(beautyLevel);
        whiteBar.setProgress(whitenLevel);
        beautyBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                beautyLevel = progress;
                liveRoomClient.setBeautyStyle(0, beautyLevel, whitenLevel, 2);
                Log.d(TAG, "美颜=" + beautyLevel + ",美白=" + whitenLevel);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                com.bytedance.applog.tracker.Tracker.onStopTrackingTouch(seekBar);
            }
        });
        whiteBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                whitenLevel = progress;
                liveRoomClient.setBeautyStyle(0, beautyLevel, whitenLevel, 2);
                Log.d(TAG, "美颜=" + beautyLevel + ",美白=" + whitenLevel);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                com.bytedance.applog.tracker.Tracker.onStopTrackingTouch(seekBar);
            }
        });

        closeButton.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            dialog.dismiss();
        });

        return dialog;
    }

    private Dialog exitQuestionDialog;

    /**
     * Full-screen confirm dialog with a 0.5 dim. Only the confirm button starts exitRoom, and the
     * dialog closes on either button.
     */
    private Dialog createExitConfirmDialog() {
        Dialog pauseDialog = new Dialog(this, R.style.PauseDialogTheme);
        pauseDialog.setContentView(R.layout.dialog_ydzb_live_4);
        pauseDialog.setCanceledOnTouchOutside(true);
        pauseDialog.getWindow().setGravity(Gravity.CENTER);
        pauseDialog.getWindow().setDimAmount(0);
        pauseDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        WindowManager.LayoutParams lp = pauseDialog.getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(this);
        lp.height = ScreenUtils.getScreenHeight(this);
        pauseDialog.getWindow().setAttributes(lp);
        // 0xffffff as an int has alpha 0, so this background is fully transparent.
        pauseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xffffff));
        pauseDialog.getWindow().setDimAmount(0.5f);
        final View exitButton = pauseDialog.findViewById(R.id.confirm_finish);
        final View cancelButton = pauseDialog.findViewById(R.id.cancel_finish);
        exitButton.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            exitRoom();
            pauseDialog.dismiss();
        });
        cancelButton.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            pauseDialog.dismiss();
        });
        return pauseDialog;
    }

    /**
     * Null content is dropped. Everything else becomes a type 0 chat line under the given sender.
     */
    public void addSystemMessage(String content, String sender) {
        if (content != null) {
            this.addTextMessage(sender, content, 0);
        }
    }

    private List<AnchorInfo> anchorList;

    /**
     * Drops the first anchorList entry whose id matches ignoring case, and stops that user's
     * remote stream. It then frees the slot or seat and resets the viewer's link status. The
     * host's mute state is applied again before the stop and once more in the stop callback, so
     * the host's mic setting still holds after the stop. It also removes the user from
     * linkMemberMap.
     */
    private void removeAnchor(AnchorInfo info) {
        if (this.anchorList != null) {
            Iterator anchorInfoArrayListIt = this.anchorList.iterator();

            while (anchorInfoArrayListIt.hasNext()) {
                AnchorInfo anchorInfo = (AnchorInfo) anchorInfoArrayListIt.next();
                if (info.userID.equalsIgnoreCase(anchorInfo.userID)) {
                    anchorInfoArrayListIt.remove();
                    break;
                }
            }
        }
        if (this.micOn) {
            this.liveRoomClient.setMute(false);
        } else {
            this.liveRoomClient.setMute(true);
        }
        linkMemberMap.remove(info.userID);
        // 停止播放视频
        this.liveRoomClient.stopRemoteView(info, () -> {
            if (YDZBLiveActivity.this.liveRoomClient != null) {
                if (YDZBLiveActivity.this.micOn) {
                    YDZBLiveActivity.this.liveRoomClient.setMute(false);
                } else {
                    YDZBLiveActivity.this.liveRoomClient.setMute(true);
                }
            }
        });
        if (isVideoLive) {
            this.liveRoomView.releaseSlot(info.userID);
        } else {
            this.voiceRoomView.releaseSeat(info.userID);
        }
        TCSimpleUserInfo audienceInfo = audienceMap.get(info.userID);
        if (audienceInfo != null) {
            audienceInfo.linkStatus = TCSimpleUserInfo.LINK_STATUS_NONE;
        }
    }


    /**
     * Blank means empty or a single space. If only the description is blank, the title fills both,
     * e.g. ("Live", " ") gives "Live" and "Live". If the title is blank and the description is
     * not, the description fills both. The QQ, Qzone, WeChat and Weibo models cut the description
     * to 140 characters, and Weibo also gets description plus URL as its text. The dialog is
     * created once and reused.
     */
    protected void showShareDialog(String title, String imageUri, String desc, final String shareUrl) {
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = ShareDialog.create(this);
        }
        timber.log.Timber.e("showShareDialog:" + title + "," + desc + "," + imageUri + "," + shareUrl);
        String extractedTitle;
        String extractedDescription;
        boolean descBlank = " ".equalsIgnoreCase(desc) || TextUtils.isEmpty(desc);
        boolean titleBlank = " ".equalsIgnoreCase(title) || TextUtils.isEmpty(title);
        if (descBlank && !TextUtils.isEmpty(title)) {
            extractedTitle = title;
            extractedDescription = title;
        } else if (!TextUtils.isEmpty(desc) && (titleBlank)) {
            extractedTitle = desc;
            extractedDescription = desc;
        } else {
            extractedTitle = title;
            extractedDescription = desc;
        }

        String shareDescription = extractedDescription;
        String shareTitle = extractedTitle;
        shareDialog.setShareListener(new TextResultCallback() {
            @Override
            public void onResult(String s) {
                shareDialog.dismiss();
                ShareHelper shareHelper = new ShareHelper(YDZBLiveActivity.this);
                shareHelper.setContentProvider(new IShareContentProvider() {
                    @Override
                    public String copy() {
                        return shareUrl;
                    }

                    @Override
                    public ShareModel generatePoster() {
                        ShareModel model = new ShareModel();
                        model.setTitle(shareTitle);
                        model.setShareUrl(shareUrl);
                        model.setImageUri(imageUri);
                        return model;
                    }

                    @Override
                    public ShareModel getQQShareModel() {
                        ShareModel model = new ShareModel();
                        model.setTitle(shareTitle);
                        if (!TextUtils.isEmpty(shareDescription))
                            model.setDescription(shareDescription.substring(0, Math.min(shareDescription.length(), 140)));
                        model.setShareUrl(shareUrl);
                        model.setImageUri(imageUri);
                        return model;
                    }

                    @Override
                    public ShareModel getQzoneShareModel() {
                        ShareModel model = new ShareModel();
                        model.setTitle(shareTitle);
                        if (!TextUtils.isEmpty(shareDescription))
                            model.setDescription(shareDescription.substring(0, Math.min(shareDescription.length(), 140)));
                        model.setShareUrl(shareUrl);
                        model.setImageUri(imageUri);
                        return model;
                    }

                    @Override
                    public ShareModel getWeChatShareModel() {
                        ShareModel model = new ShareModel();
                        model.setTitle(shareTitle);
                        if (!TextUtils.isEmpty(shareDescription))
                            model.setDescription(shareDescription.substring(0, Math.min(shareDescription.length(), 140)));
                        model.setShareUrl(shareUrl);
                        model.setImageUri(imageUri);
                        return model;
                    }

                    @Override
                    public ShareModel getWeiboShareModel() {
                        ShareModel model = new ShareModel();
                        model.setText(shareDescription + shareUrl);
                        model.setTitle(shareTitle);
                        if (!TextUtils.isEmpty(shareDescription))
                            model.setDescription(shareDescription.substring(0, Math.min(shareDescription.length(), 140)));
                        model.setImageUri(imageUri);
                        return model;
                    }
                });
                shareHelper.share(s);
            }
        });

        shareDialog.show();
    }


    /**
     * Starts the camera preview (video) or the voice engine before registering as listener and
     * creating the room. Room info is sent as JSON with title, cover and location, and falls back
     * to the bare title if the JSON cannot be built. Every failure is reported to the presenter.
     * Error -1307 shows the blocking network dialog; any other error toasts and finishes. Success
     * stores the room id and starts the timers, the creation report and the heartbeat.
     */
    protected void createRoom() {
        if (this.isVideoLive) {
            this.liveRoomClient.startLocalPreview(false, this.mVideoView);
        } else {
            this.liveRoomClient.startVoiceInit();
        }

        this.liveRoomClient.setListener(this);
        String roomInfo;

        try {
            roomInfo = new JSONObject().put("title", this.roomTitle).put("frontcover", this.coverPic).put("location", this.location).toString();
        } catch (JSONException e) {
            roomInfo = this.roomTitle;
        }
        this.liveRoomClient.createRoom("", roomInfo, this.pushUrl, new CreateRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                //上报创建失败
                CommonParam param = new CommonParam();
                param.put("live_id", liveId);
                param.put("result",errInfo);
                mPresenter.creatLiveFailed(me.jessyan.art.mvp.Message.obtain(YDZBLiveActivity.this),param);
                // -1307 gets the network-interruption dialog instead of an immediate finish. The
                // room is only torn down if it was marked created.
                if (errCode == -1307) {

                    YDZBLiveActivity.this.showNetworkError();
                    if (YDZBLiveActivity.this.roomCreated) {
                        YDZBLiveActivity.this.exitRoomOnError();
                    }
                } else {
                    YDZBLiveActivity.this.shortToast("创建直播间失败");
                    YDZBLiveActivity.this.finish();
                }

                YDZBLiveActivity.this.roomCreated = false;
                Log.w(YDZBLiveActivity.this.TAG, String.format("创建直播间错误, code=%s,error=%s", errCode, errInfo));
            }

            @Override
            public void onSuccess(String roomId, String roomPushUrl) {
                YDZBLiveActivity.this.roomCreated = true;
                Log.d(YDZBLiveActivity.this.TAG, "创建直播间成功" + "roomId=" + roomId + ",pushUrl=" + roomPushUrl);
                YDZBLiveActivity.this.roomId = roomId;
                YDZBLiveActivity.this.startRoomTimers();
                YDZBLiveActivity.this.reportRoomCreated("success");
                YDZBLiveActivity.this.startHeartbeat();
            }
        });
    }

    /**
     * 上报直播间创建结果
     */
    private void reportRoomCreated(String result) {
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        message.arg1 = 272;
        CommonParam param = new CommonParam();
        param.put("live_id", liveId);
        param.put("result", result);
        mPresenter.reportCreateRoom(message,param);
    }

    /**
     * 关闭直播间
     */
    private void closeRoom() {
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        message.arg1 = 273;
        CommonParam param = new CommonParam();
        param.put("live_id", liveId);
        param.put("duration",elapsedSeconds);
        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("like_count",likeCount);
        param.put("info",infoObject.toString());
        mPresenter.closeLiveRoom(message,param);
    }

    /**
     * "is_lianmai" is "on" when at least one guest slot or seat is occupied. The reply, tagged
     * 274, updates counts, avatars and beans, and can carry close, login-conflict or unlink
     * orders.
     */
    private void sendHeartbeat() {

        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        message.arg1 = 274;
        CommonParam param = new CommonParam();
        param.put("live_id", liveId);
        param.put("uid", SessionManager.getInstance().userInfo.identifier);
        int currentLinkMemberCount = isVideoLive?liveRoomView.countOccupied():voiceRoomView.countOccupied();
        JsonObject infoObject = new JsonObject();
        infoObject.addProperty("is_lianmai",currentLinkMemberCount > 0 ? "on" : "off");
        param.put("uid_info",infoObject.toString());
        if (mPresenter != null) {

            mPresenter.heartbeat2(message,param);
        }
    }

    /**
     * Written from room callbacks and read by onBackPressed and onDestroy to decide between the
     * exit prompt, a plain finish, or tearing down the room.
     */
    private volatile boolean roomCreated;
    private NetTipsDialog netTipsDialog;


    /**
     * Both outcomes lead to onLeaveRoom on the UI thread, so a failed exit still ends the session
     * locally. The listener is cleared right after the exit is requested.
     */
    protected void exitRoom() {
        this.liveRoomClient.exitRoom(new ExitRoomCallback() {
            @Override
            public void onError(int errCode, String errMsg) {
                Log.e(TAG, "exitRoom failed, errorCode = " + errCode + " errMessage = " + errMsg);
                YDZBLiveActivity.this.runOnUiThread(() -> {
                    onLeaveRoom();
                });
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "exitRoom Success");
                YDZBLiveActivity.this.runOnUiThread(() -> {
                    onLeaveRoom();
                });
            }
        });
        this.liveRoomClient.setListener(null);
    }

    /**
     * 发送房间聊天信息
     *
     * @param msg
     */
    private void sendRoomText(String msg) {
        if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(msg.trim())) {
            try {
                if (msg.getBytes("utf8").length > 160) {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (UnsupportedEncodingException unsupportedEncodingException) {
                unsupportedEncodingException.printStackTrace();
                return;
            }
            this.addSystemMessage(msg, "我");
            this.liveRoomClient.sendRoomTextMsg(msg, new SendRoomTextMsgCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    Log.d(TAG, "sendRoomTextMsg error: errCode=" + errCode + ",errInfo=" + errInfo);
                    if(errCode == 10017){
                        shortToast("对不起，您已被禁言");
                    }else{
                        shortToast("发送失败");
                    }
                }

                @Override
                public void onSuccess() {
                    Log.d(TAG, "sendRoomTextMsg success:");
                }
            });
        }
    }

    private void showBeautyDialog() {
        createBeautyDialog().show();
    }

    /**
     * The left button opens RechargeDialog; the right button only closes the tips dialog.
     */
    private void showRechargeTips() {
        TipsDialog.TipsDialogBuilder builder = new TipsDialog.TipsDialogBuilder(this);
        builder.setLeftText("去充值");
        builder.setRightText("取消");
        builder.setMessage("金币不足，请先充值");
        TipsDialog dialog = builder.build();
        dialog.setListener(new TipsDialog.TipsDialogListener() {
            @Override
            public void onLeftClick() {
                new RechargeDialog(YDZBLiveActivity.this,true).show();
            }

            @Override
            public void onRightClick() {

            }
        });
        dialog.show();
    }

    /**
     * Cannot be cancelled by back or an outside touch, so its confirm button, which finishes the
     * activity, is the only way out.
     */
    private void showNetworkError() {
        Dialog exitRoomDialog = new Dialog(this, R.style.TipsDialogStyle);
        exitRoomDialog.setContentView(R.layout.dialog_ydzb_live_2);
        exitRoomDialog.setCanceledOnTouchOutside(false);
        exitRoomDialog.setCancelable(false);
        exitRoomDialog.getWindow().setGravity(Gravity.CENTER);
        exitRoomDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        final TextView reportTv = exitRoomDialog.findViewById(R.id.tips_text);
        final TextView exitTv = exitRoomDialog.findViewById(R.id.confirm_text);
        reportTv.setText("网络信号中断，请检查您的网络连接。");
        exitTv.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            finish();
        });
        exitRoomDialog.show();
    }

    /**
     * The red-envelope dialog whose send request is in flight. handleMessage dismisses it when the
     * 276 result comes back.
     */
    private Dialog rewardDialog;
    /**
     * Set in onStop and cleared in onResume. While true, incoming likes update the count without
     * the heart animation.
     */
    private boolean inBackground;

    /**
     * Each opening starts as a coin envelope (type 2), and the switch button flips between coins
     * and points (type 1) along with the balance shown. The send button is disabled before
     * validation and re-enabled on a validation failure. On success the dialog and button are
     * parked in fields until handleMessage gets the result.
     */
    private void showRedEnvelopeDialog(GetEnvelopeConfig config) {
        envelopeType = 2;
        Dialog dialog = new Dialog(this, R.style.TipsDialogStyle);
        dialog.setContentView(R.layout.dialog_ydzb_live_6);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ScreenUtils.getScreenWidth(this);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        final EditText coinText = dialog.findViewById(R.id.envelope_amount_input);
        coinText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // A lone "0" is cleared, and a leading zero before other digits is deleted. The
                // deletion edits the Editable and so re-triggers the watcher, meaning "007"
                // becomes "07" and then "7".
                if (("0").equals(editable.toString())) {
                    editable.delete(0, 1);
                } else if (editable.length() > 1 && editable.charAt(0) == '0') {
                    editable.delete(0, 1);
                }
            }
        });
        final EditText numberText = dialog.findViewById(R.id.envelope_count_input);
        numberText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                if (("0").equals(editable.toString())) {
                    editable.delete(0, 1);
                } else if (editable.length() > 1 && editable.charAt(0) == '0') {
                    editable.delete(0, 1);
                }
            }
        });

        final View closeButton = dialog.findViewById(R.id.envelope_close);
        closeButton.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            dialog.dismiss();
        });
        final TextView findKindMoney = dialog.findViewById(R.id.envelope_type_text);
        TextView userAvilbleMoney = dialog.findViewById(R.id.remain_count);
        TextView switchButton = dialog.findViewById(R.id.envelope_type);
        TextView rewardTipsText = dialog.findViewById(R.id.give_envelope_tips);
        TextView descText = dialog.findViewById(R.id.tipsTv);
        rewardTipsText.setText(config.msg);
        userAvilbleMoney.setText("当前剩余金币：" + config.coin_num);
        switchButton.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (envelopeType == 2) {
                envelopeType = 1;
                switchButton.setText("改为金币红包");
                findKindMoney.setText("积分");
                descText.setText("当前为积分红包，");
                userAvilbleMoney.setText("当前剩余积分：" + config.score);
            } else {
                envelopeType = 2;
                switchButton.setText("改为积分红包");
                findKindMoney.setText("金币");
                descText.setText("当前为金币红包，");
                userAvilbleMoney.setText("当前剩余金币：" + config.coin_num);
            }
        });
        final View sendButton = dialog.findViewById(R.id.send_envelope);
        sendButton.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            sendButton.setClickable(false);
            if (this.validateEnvelopeInput(coinText, numberText, config)) {
                pendingRewardButton = sendButton;
                rewardDialog = dialog;
                this.sendRedEnvelope(envelopeType,coinText.getEditableText().toString(),numberText.getEditableText().toString());
            }else{
                sendButton.setClickable(true);
            }
        });
        dialog.show();
    }

    /**
     * Send button kept unclickable while its request runs; restored on failure paths.
     */
    private View pendingRewardButton = null;
    /**
     * 2 sends a coin envelope and 1 a points envelope; it is passed as "type" to the server.
     */
    private int envelopeType = 2;
    /**
     * Asks for the host's envelope settings under tag 275 with a loading indicator. Success opens
     * showRedEnvelopeDialog with the returned config, and failure only hides the loader.
     */
    private void fetchRedEnvelopeConfig() {
        if (mPresenter == null) {
            return;
        }
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        message.arg1 = 275;
        CommonParam param = new CommonParam();
        param.put("host_userid", LoginSession.getInstance().getUser().id);
        showLoading();
        mPresenter.getRedEnvelopeConfig(message,param);
    }

    /**
     * Without a presenter, it only clears the pending dialog and re-enables the button, so the
     * user can retry. Otherwise it sends type, amount, count and live id under tag 276.
     */
    private void sendRedEnvelope(int type,String coin,String num){
        if (mPresenter == null) {
            if (rewardDialog != null) {
                rewardDialog = null;
            }
            if (pendingRewardButton != null) {
                pendingRewardButton.setClickable(true);
                pendingRewardButton = null;
            }

            return;
        }
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        message.arg1 = 276;
        CommonParam param = new CommonParam();
        param.put("type", type);
        param.put("amount", coin);
        param.put("total", num);
        param.put("live_id", liveId);
        showLoading();
        mPresenter.giveRedEnvelopes(message,param);
    }

    private void showOnlineUsers() {
        OnlineUserDialog dialog = new OnlineUserDialog(this, liveId, LoginSession.getInstance().getUser().id, true);
        dialog.show();
    }


    /**
     * Used only to measure the gift banner text width for the slide-in distance.
     */
    private Paint textPaint = new Paint();
    /**
     * Gift banners that arrive while one is animating wait here in arrival order.
     */
    private Queue<RewardMessage> rewardQueue = new LinkedList<>();

    /**
     * True when no gift animation is running, so the next gift can start at once.
     */
    private boolean rewardIdle = true;
    /**
     * Built on the main thread, so animations start on the UI thread. arg1 272 is a new gift: it
     * plays now if idle, otherwise it is queued. arg1 273 is sent when an animation ends: it plays
     * the next queued gift, or marks the handler idle when the queue is empty.
     */
    private Handler rewardHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.arg1) {
                case 272:
                    RewardMessage rewardMessage = (RewardMessage) msg.obj;
                    if (rewardIdle) {
                        rewardIdle = false;
                        showRewardAnimation(rewardMessage);
                    } else {
                        rewardQueue.add(rewardMessage);
                    }
                    break;
                case 273:
                    if (rewardQueue.isEmpty()) {
                        rewardIdle = true;
                    } else {
                        RewardMessage nextReward = rewardQueue.poll();
                        if (nextReward != null) {
                            showRewardAnimation(nextReward);
                        }
                    }
                    break;
            }
        }

    };

    /**
     * Over 3 s the banner slides in from one screen width to the left during the first 40 %, holds
     * still until 60 %, then rises up to 50 px and fades during the last 40 %. With x = 0.2,
     * factor is 0.5, so the banner has covered 0.75 of its travel, which eases out. The sender's
     * name is coloured. The final frame hides the view and posts 273 to start the next queued
     * gift.
     */
    private void showRewardAnimation(RewardMessage message) {
        String text = message.userName+" 送了" + message.giftName;
        textPaint.setTextSize(ScreenUtils.dp(14));
        float textWidth = textPaint.measureText(text) + ScreenUtils.dp(32);
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(0xfff8d21c), 0, message.userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRewardText.setText(spannableString);
        mRewardText.setTranslationX(-ScreenUtils.getScreenWidth(this));
        mRewardText.setVisibility(View.VISIBLE);
        mRewardText.setTranslationY(0);
        mRewardText.setAlpha(1.0f);

        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(3000L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float x = animation.getAnimatedFraction();
                if (x < 0.4) {
                    float factor = 1 - x / 0.4f;
                    float tx = (1 - factor * factor) * textWidth - ScreenUtils.getScreenWidth(YDZBLiveActivity.this);
                    mRewardText.setTranslationX(tx);
                } else if (x > 0.6) {
                    float factor = 1 - (x - 0.6f) / 0.4f;
                    float fac = factor * factor;
                    float ty = -((1 - fac) * 50);
                    mRewardText.setTranslationY(ty);
                    mRewardText.setAlpha(fac);
                }
                if (x == 1.0f) {
                    mRewardText.setVisibility(View.GONE);
                    if (rewardHandler != null) {
                        Message msg = rewardHandler.obtainMessage();
                        msg.arg1 = 273;
                        rewardHandler.sendMessage(msg);
                    }
                }
            }
        });
        mRewardText.setVisibility(View.VISIBLE);
        animator.start();
    }

    /**
     * Stops the heartbeat and duration timer and sends the close report. If the server did not
     * close the room itself, the summary dialog is shown. Otherwise it finishes, and opens
     * MainActivity first when the cause was a login on another device.
     */
    private void onLeaveRoom() {
        this.roomCreated = false;
        if (this.heartbeatTask != null) {
            this.heartbeatTask.cancel();
        }
        this.closeRoom();
        if (this.elapsedTimer != null) {
            this.elapsedTimer.cancel();
            this.elapsedTimer = null;
        }


        if (!roomClosed) {
            createLiveEndDialog().show();
        } else {
            if (loginConflict) {
                MainActivity.start(this);
            }
            EventBusManager.getInstance().post(new RefreshEvent());
            this.finish();
        }
    }

    private ShareDialog shareDialog;
    /**
     * True while a chat refresh cycle is scheduled; see flushMessageList.
     */
    private boolean refreshing;

    /**
     * Full-screen summary of duration, viewer count and like count that an outside touch does not
     * close. Its button opens MainActivity, posts RefreshEvent and finishes.
     */
    private Dialog createLiveEndDialog() {
        Dialog pauseDialog = new Dialog(this, R.style.PauseDialogTheme);
        pauseDialog.setContentView(R.layout.dialog_ydzb_live_5);
        pauseDialog.setCanceledOnTouchOutside(false);
        pauseDialog.getWindow().setGravity(Gravity.CENTER);
        pauseDialog.getWindow().setDimAmount(0);
        pauseDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        WindowManager.LayoutParams lp = pauseDialog.getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(this);
        lp.height = ScreenUtils.getScreenHeight(this);
        pauseDialog.getWindow().setAttributes(lp);
        pauseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xffffff));
        pauseDialog.getWindow().setDimAmount(0.5f);
        ((TextView) pauseDialog.findViewById(R.id.live_time)).setText(this.elapsedText);
        ((TextView) pauseDialog.findViewById(R.id.live_members_count)).setText(String.valueOf(this.viewerCount));
        ((TextView) pauseDialog.findViewById(R.id.live_praise_count)).setText(formatCount(likeCount));
        final View exitButton = pauseDialog.findViewById(R.id.confirm_btn);
        exitButton.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            pauseDialog.dismiss();
            MainActivity.start(this);
            EventBusManager.getInstance().post(new RefreshEvent());
            this.finish();
        });
        return pauseDialog;

    }

    /**
     * An empty name falls back to the id for the prompt text. On confirm, a user found in
     * anchorList gets the full removeAnchor cleanup through onAnchorExit; otherwise only the slot
     * or seat is freed. Either way, the link status is reset and the user is kicked from the link.
     * A null id only closes the dialog.
     */
    private Dialog createDisconnectDialog(final String userId, String userName) {
        if (TextUtils.isEmpty(userName)) {
            userName = userId;
        }

        CommonTipsDialog tipsDialog = new CommonTipsDialog(this);
        tipsDialog.setTitleText("断开连麦");
        tipsDialog.setContentText("断开与" + userName + "的连麦");
        tipsDialog.setConfirmText("确定");
        tipsDialog.setCancelText("取消");
        tipsDialog.setContentGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tipsDialog.setConfirmClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (userId != null) {
                boolean found = false;
                Iterator iterator = YDZBLiveActivity.this.anchorList.iterator();

                while (iterator.hasNext()) {
                    AnchorInfo anchor = (AnchorInfo)iterator.next();
                    if (userId.equalsIgnoreCase(anchor.userID)) {
                        found = true;
                        onAnchorExit(anchor);
                        break;
                    }
                }

                if (!found) {
                    removeAnchorView(userId);
                }
                TCSimpleUserInfo audience = audienceMap.get(userId);
                if(audience != null){
                    audience.linkStatus = TCSimpleUserInfo.LINK_STATUS_NONE;
                }
                liveRoomClient.kickoutJoinAnchor(userId);
            }
            tipsDialog.dismiss();
        });
        tipsDialog.setCancelClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            tipsDialog.dismiss();
        });
        return tipsDialog;
    }

    /**
     * Frees only the on-screen slot or seat; anchorList and the stream are left as they are.
     */
    final void removeAnchorView(String userId) {
        if (isVideoLive) {
            liveRoomView.releaseSlot(userId);
        } else {
            voiceRoomView.releaseSeat(userId);
        }
    }

    /**
     * Shows up to three circular avatars, in list order, and hides the rest. For example, two
     * users show avatars 1 and 2 and hide avatar 3, while an empty or null list hides the whole
     * strip.
     */
    private void updateMemberAvatars(List<LiveHostInfo> userList) {
        if (null == mMemberListContainer) {
            return;
        }
        if (null == userList || userList.isEmpty()) {
            mMemberListContainer.setVisibility(View.GONE);
            return;
        }
        if (userList.size() > 0) {
            mMemberListContainer.setVisibility(View.VISIBLE);
            mMemberAvatar1.setVisibility(View.VISIBLE);
            imageLoader.loadCircleImage(userList.get(0).image, mMemberAvatar1);
        } else {
            mMemberAvatar1.setVisibility(View.GONE);
            mMemberAvatar2.setVisibility(View.GONE);
            mMemberAvatar3.setVisibility(View.GONE);
        }
        if (userList.size() > 1) {
            mMemberAvatar2.setVisibility(View.VISIBLE);
            imageLoader.loadCircleImage(userList.get(1).image, mMemberAvatar2);
        } else {
            mMemberAvatar2.setVisibility(View.GONE);
            mMemberAvatar3.setVisibility(View.GONE);
        }
        if (userList.size() > 2) {
            mMemberAvatar3.setVisibility(View.VISIBLE);
            imageLoader.loadCircleImage(userList.get(2).image, mMemberAvatar3);
        } else {
            mMemberAvatar3.setVisibility(View.GONE);
        }
    }

    /**
     * Request opens LinkMemberDialog over the viewers who asked to join; invite opens it over the
     * whole audience with the invite flag set. Each option first checks that its list is not
     * empty.
     */
    private Dialog createLinkDialog() {
        final Dialog linkDialog = new Dialog(this, R.style.CommonDialogTheme);
        linkDialog.setContentView(R.layout.dialog_ydzb_live);
        linkDialog.setCanceledOnTouchOutside(true);
        linkDialog.getWindow().setGravity(Gravity.BOTTOM);
        linkDialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        WindowManager.LayoutParams lp = linkDialog.getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(this);
        linkDialog.getWindow().setAttributes(lp);
        //请求连麦
        final TextView tvRequestLink = linkDialog.findViewById(R.id.link_request);
        //邀请连麦
        final TextView tvAskLink = linkDialog.findViewById(R.id.invite_link);

        final TextView tvCancel = linkDialog.findViewById(R.id.cancel_text);
        tvRequestLink.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if(linkMemberList.isEmpty()){
                shortToast("没有观众请求连麦");
                return;
            }
            Dialog dialog = new LinkMemberDialog(this, linkMemberList,false,new YDZBLiveRequestLinkListener(this));
            linkDialog.dismiss();
            dialog.show();
        });
        tvAskLink.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if(audienceList.isEmpty()){
                shortToast("当前没有观众，无法连麦");
                return;
            }
            Dialog dialog = new LinkMemberDialog(this, audienceList,true,new LinkInviteListener(this));
            linkDialog.dismiss();
            dialog.show();
        });
        tvCancel.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            linkDialog.dismiss();
        });
        return linkDialog;
    }

    @Override
    protected void onResume() {
        super.onResume();
        inBackground = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        inBackground = true;
    }

    /**
     * Builds a new confirm dialog only when none is showing, so repeated back presses do not stack
     * dialogs.
     */
    private void showExitDialog() {
        if (exitQuestionDialog == null || !exitQuestionDialog.isShowing()) {
            exitQuestionDialog = createExitConfirmDialog();
            exitQuestionDialog.show();
        }
    }

    /**
     * Once the room exists, back asks for confirmation. Before that it just posts RefreshEvent and
     * finishes.
     */
    @Override
    public void onBackPressed() {
        if (roomCreated) {
            showExitDialog();
        } else {
            EventBusManager.getInstance().post(new RefreshEvent());
            finish();
        }
    }

    /**
     * The duration timer is a daemon timer that ticks each second after a 1 s delay. Room info is
     * then posted with a signed request to the room server's upload_room endpoint, with no
     * callback.
     */
    protected void startRoomTimers() {
        this.elapsedTimer = new Timer(true);
        this.elapsedTask = new ElapsedTimerTask();
        this.elapsedTimer.schedule(this.elapsedTask, 1000L, 1000L);
        this.onLiveStarted();
        //上传房间信息
        try{
            JSONObject requestBody = new JSONObject();
            requestBody.put("userId", this.userId).put("title", this.roomTitle).put("frontCover", this.coverPic).put("location", this.location);
            TCHTTPMgr.getInstance().requestWithSign(AppConstants.roomServerUrl + "upload_room",requestBody, null);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * If the room is still marked created, it is torn down through exitRoomOnError, which skips
     * the close report and summary. Otherwise the listener is just cleared. Slot and seat views,
     * timers and the reward handler are then released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.networkReceiver);
        if (this.roomCreated) {
            this.exitRoomOnError();
        } else {
            this.liveRoomClient.setListener(null);
        }
        if (voiceRoomView != null) {
            voiceRoomView.releaseAll();
            voiceRoomView = null;
        }
        if (liveRoomView != null) {
            liveRoomView.releaseAll();
            liveRoomView = null;
        }
        if (this.heartbeatTimer != null) {
            this.heartbeatTimer.cancel();
            this.heartbeatTimer = null;
        }
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
            this.refreshTimer = null;
        }
        if (this.elapsedTimer != null) {
            this.elapsedTimer.cancel();
            this.elapsedTimer = null;
        }
        if (this.rewardHandler != null) {
            this.rewardHandler = null;
        }
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * what 1001 marks a successful presenter result and anything else a failure, and arg1 says
     * which request it answers. Success 275 opens the envelope dialog. Success 276 toasts, clears
     * the pending dialog and announces the envelope with custom command 11. Success 274 applies
     * heartbeat data. Success 277 flips the product-window state. Failures 274, 275 and 276 show
     * the network tip, hide the loader or restore the send button.
     */
    @Override
    public void handleMessage(me.jessyan.art.mvp.Message msg) {
        if (1001 == msg.what) {
            switch (msg.arg1) {
                //获取红包配置
                case 275: {
                    hideLoading();
                    GetEnvelopeConfig config = (GetEnvelopeConfig)msg.obj;
                    showRedEnvelopeDialog(config);
                }break;
                //发红包
                case 276:{
                    hideLoading();
                    GiveRedEnvelopeResult result = (GiveRedEnvelopeResult)msg.obj;
                    String errorMsg = result.error_msg;
                    // A non-blank error_msg is shown even on this success path; only a blank one
                    // counts as a plain success.
                    if (!TextUtils.isEmpty(errorMsg) && !TextUtils.isEmpty(errorMsg.trim())) {
                        shortToast(errorMsg);
                    } else {
                        shortToast("红包发送成功");
                    }
                    if(rewardDialog != null){
                        rewardDialog.dismiss();
                        rewardDialog = null;
                    }
                    if(pendingRewardButton != null){
                        pendingRewardButton = null;
                    }
                    JsonObject envelopeId = new JsonObject();
                    envelopeId.addProperty("redId",result.id);
                    // Broadcasts the new envelope id under custom command 11; send errors are
                    // ignored.
                    liveRoomClient.sendRoomCustomMsg(String.valueOf(11), envelopeId.toString(), new SendRoomCustomMsgCallback() {
                        @Override
                        public void onError(int errCode, String errInfo) {

                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
                }break;
                //发送心跳
                case 274:{
                    // A successful heartbeat proves the link works, so any network warning is
                    // hidden.
                    if(netTipsDialog != null && netTipsDialog.isShowing()){
                        netTipsDialog.dismiss();
                    }
                    Log.d(TAG, "heartbeat");
                    HeartbeatInfo info = (HeartbeatInfo)msg.obj;
                    int viewer = viewerCount = info.views;
                    tvMembers.setText(formatViewerCount(viewer));
                    updateMemberAvatars(info.online_users);
                    int newBeansCount = info.coin;
                    // Beans and likes are only raised, never lowered. For example, after local
                    // likes bring likeCount to 12, a heartbeat saying 10 leaves it at 12.
                    if(newBeansCount > beansCount){
                        beansCount = newBeansCount;
                        mBeansCountText.setText(String.valueOf(newBeansCount));
                    }
                    int oldLikeCount = likeCount;
                    int newLikeCount = info.like_count;
                    if(oldLikeCount < newLikeCount){
                        likeCount = newLikeCount;
                        tvPraise.setText(formatCount(newLikeCount));
                    }
                    // Only one order is acted on per heartbeat: close first, then login conflict,
                    // then the order to cut all links. Both of the first two set roomClosed, so
                    // onLeaveRoom skips the summary and finishes.
                    if(info.colse_order == 1){
                        shortToast("直播间已关闭");
                        roomClosed = true;
                        exitRoom();
                    }else if(info.login_order == 1){
                        loginConflict = true;
                        shortToast("你的账号已在其他设备登录");
                        roomClosed = true;
                        exitRoom();
                    }else if(info.duanmai_order  == 1){
                        shortToast("管理员断开连麦");
                        if (this.linkMemberMap != null && !this.linkMemberMap.isEmpty()) {
                            // Works on a copy because onAnchorExit leads to removeAnchor, which
                            // removes entries from linkMemberMap during the loop.
                            Map<String,TCSimpleUserInfo> clone = (HashMap) this.linkMemberMap.clone();
                            for (String userId : clone.keySet()) {
                                TCSimpleUserInfo linkMember = clone.get(userId);
                                if(linkMember == null || linkMember.userid == null){
                                    continue;
                                }
                                boolean found = false;
                                Iterator iterator = YDZBLiveActivity.this.anchorList.iterator();
                                while (iterator.hasNext()) {
                                    AnchorInfo anchor = (AnchorInfo)iterator.next();
                                    if (linkMember.userid.equalsIgnoreCase(anchor.userID)) {
                                        found = true;
                                        onAnchorExit(anchor);
                                        break;
                                    }
                                }

                                if (!found) {
                                    removeAnchorView(linkMember.userid);
                                }
                                TCSimpleUserInfo audience = audienceMap.get(linkMember.userid);
                                if(audience != null){
                                    audience.linkStatus = TCSimpleUserInfo.LINK_STATUS_NONE;
                                }
                                liveRoomClient.kickoutJoinAnchor(linkMember.userid);
                            }
                        }
                    }
                    break;
                }
                //商品橱窗开关
                case 277:{
                    if(shopOpen == 1){
                        shopOpen = 0;
                        shopStatusTv.setText("已开启");
                    }else{
                        shopOpen = 1;
                        shopStatusTv.setText("未开启");
                    }
                    break;
                }

            }

        } else {
            switch (msg.arg1) {

                // A failed heartbeat is treated as lost connectivity and shows the top tip dialog,
                // which the next successful heartbeat dismisses.
                case 274:{
                    if(netTipsDialog == null){
                        netTipsDialog = new NetTipsDialog(this);
                    }
                    Window window = netTipsDialog.getWindow();
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.width = ScreenUtils.dp(289);
                    window.setAttributes(layoutParams);
                    netTipsDialog.show();
                    window.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);
                    break;
                }
                case 275:{
                    hideLoading();
                }break;

                case 276: {
                    hideLoading();
                    if (rewardDialog != null) {
                        rewardDialog.dismiss();
                        rewardDialog = null;
                    }

                    if (pendingRewardButton != null) {
                        pendingRewardButton.setClickable(true);
                        pendingRewardButton = null;
                    }

                    // arg2 2 opens the recharge prompt instead of a toast. Otherwise the server
                    // message is shown, or a generic failure text if it is empty.
                    if (msg.arg2 == 2) {
                        showRechargeTips();
                    } else {
                        String errorMsg = (String) msg.obj;
                        if (!TextUtils.isEmpty(errorMsg)) {
                            shortToast(errorMsg);
                        } else {
                            shortToast("红包发送失败");
                        }
                    }
                }break;

            }
        }
    }

    /**
     * Only -7 is handled, by passing the activity to ErrorHandler.handle.
     */
    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        // 被踢下线
        if (errCode == -7) {
            ErrorHandler.handle(this);
        }
    }

    @Override
    public void onWarning(int errCode, String warningMsg, Bundle extraInfo) {

    }

    @Override
    public void onDebugLog(String logInfo) {

    }

    /**
     * A null acquired slot or seat means the user gets no view, and the method returns. New users
     * are added to anchorList unless already present (ids compared ignoring case). Once playback
     * begins, the host's mute choice is applied again. On a playback error the user is removed
     * through removeAnchor. In voice mode the seat shows the avatar, and the audience nickname is
     * preferred over the anchor's name.
     */
    @Override
    public void onAnchorEnter(AnchorInfo anchorInfo) {
        if (anchorInfo != null && anchorInfo.userID != null) {
            if (isVideoLive) {
                String userID = anchorInfo.userID;
                LiveRoomSlot slot = liveRoomView.acquireSlot(userID);
                if (slot == null) {
                    return;
                }
                boolean exited = false;

                if (this.anchorList != null) {
                    for (AnchorInfo info : anchorList) {
                        if (anchorInfo.userID.equalsIgnoreCase(info.userID)) {
                            exited = true;
                            break;
                        }
                    }
                    if (!exited) {
                        anchorList.add(anchorInfo);
                    }
                }
                slot.showMessage(TextUtils.isEmpty(anchorInfo.userName) ? anchorInfo.userID : anchorInfo.userName);
                this.liveRoomClient.startRemoteView(anchorInfo, slot.videoView, new PlayCallback() {
                    @Override
                    public void onBegin() {
                        if (YDZBLiveActivity.this.micOn) {
                            YDZBLiveActivity.this.liveRoomClient.setMute(false);
                        } else {
                            YDZBLiveActivity.this.liveRoomClient.setMute(true);
                        }
                        slot.setCoverVisible(true);
                    }

                    @Override
                    public void onError(int errCode, String errInfo) {
                        slot.setCoverVisible(false);
                        Log.d("MLVBLiveRoom", "errcode=" + errCode + ", errInfo" + errInfo);
                        YDZBLiveActivity.this.removeAnchor(anchorInfo);
                    }

                    @Override
                    public void onEvent(int eventCode, Bundle extraInfo) {
                        Log.d("MLVBLiveRoom", "event=" + eventCode);
                    }
                });
            } else {
                String userID = anchorInfo.userID;
                SeatSlot slot = voiceRoomView.acquireSeat(userID);
                if (slot == null) {
                    return;
                }
                Glide.with(this).load(anchorInfo.userAvatar).apply(new RequestOptions().placeholder(R.mipmap.icon_default_avatar)).into(slot.avatarImage);
                TCSimpleUserInfo userInfo = audienceMap.get(anchorInfo.userID);
                if (userInfo != null) {
                    slot.nameText.setText(userInfo.nickname);
                } else {
                    slot.nameText.setText(anchorInfo.userName);
                }
                boolean exited = false;

                if (this.anchorList != null) {
                    for (AnchorInfo info : anchorList) {
                        if (anchorInfo.userID.equalsIgnoreCase(info.userID)) {
                            exited = true;
                            break;
                        }
                    }
                    if (!exited) {
                        anchorList.add(anchorInfo);
                    }
                }
                slot.reset();
                this.liveRoomClient.startRemoteVoice(anchorInfo, new PlayCallback() {
                    @Override
                    public void onBegin() {
                        if (YDZBLiveActivity.this.micOn) {
                            YDZBLiveActivity.this.liveRoomClient.setMute(false);
                        } else {
                            YDZBLiveActivity.this.liveRoomClient.setMute(true);
                        }
                        slot.setMicEnabled(true);
                    }

                    @Override
                    public void onError(int errCode, String errInfo) {
                        slot.setMicEnabled(false);
                        Log.d("MLVBLiveRoom", "errcode=" + errCode + ", errInfo" + errInfo);
                        YDZBLiveActivity.this.removeAnchor(anchorInfo);
                    }

                    @Override
                    public void onEvent(int eventCode, Bundle extraInfo) {
                        Log.d("MLVBLiveRoom", "event=" + eventCode);
                    }
                });
            }
        }
    }

    private void onLiveStarted() {
    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {
        this.removeAnchor(anchorInfo);
    }

    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {
    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {
    }

    /**
     * Records the requester once, preferring the richer audience entry when known, so it appears
     * in the request list. The duplicate check uses TCSimpleUserInfo.equals. The room client is
     * answered false right away, so the request is not accepted at this point.
     */
    @Override
    public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {
        TCSimpleUserInfo temp = new TCSimpleUserInfo(anchorInfo.userID, anchorInfo.userName, anchorInfo.userAvatar);
        if(!this.linkMemberList.contains(temp)){
            TCSimpleUserInfo userInfo = audienceMap.get(temp.userid);
            if(userInfo == null){
                this.linkMemberList.add(temp);
            }else{
                this.linkMemberList.add(userInfo);
            }
        }
        liveRoomClient.responseJoinAnchor(anchorInfo.userID, false, "reason");
    }

    @Override
    public void onKickoutJoinAnchor() {

    }

    @Override
    public void onQuitRoomPK(AnchorInfo anchorInfo) {

    }

    @Override
    public void onRequestRoomPK(AnchorInfo anchorInfo) {

    }

    @Override
    public void onRoomDestroy(String roomID) {

    }

    /**
     * Reached through the event bus under tag "17"; it sends type 1 for this live id under tag
     * 278.
     */
    @Subscriber(tag = "17")
    public void onShareEvent(String event) {
        CommonParam param = new CommonParam();
        param.put("id", liveId);
        param.put("type", 1);
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        message.arg1 = 278;
        mPresenter.addShareCount(message, param);
    }

    /**
     * Messages for other room ids, or with an empty room id, are ignored. An empty sender name
     * falls back to the user id.
     */
    @Override
    public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message) {
        if (!TextUtils.isEmpty(roomID) && roomID.equals(this.roomId)) {
            if (TextUtils.isEmpty(userName)) {
                this.addSystemMessage(message, userID);
            } else {
                this.addSystemMessage(message, userName);
            }
        }
    }

    /**
     * Only acts on messages for this room. cmd is parsed as an int, and codes without a case are
     * ignored. 1 and 5 add chat lines, 2 and 3 track joins and leaves, and 4 is a like. 6
     * withdraws a join request, 10 is a gift banner and 12 is an envelope claim.
     */
    @Override
    public void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message) {
        TCSimpleUserInfo userInfo = new TCSimpleUserInfo(userID, userName, userAvatar);

        Log.d("onRecvRoomCustomMsg", "own_roomid=" + this.roomId + ",msg_roomId=" + roomID + ",message=" + message);
        if (!TextUtils.isEmpty(roomID) && roomID.equals(this.roomId)) {
            int custMsgCmd = Integer.valueOf(cmd);
            switch (custMsgCmd) {
                case 1:
                    if (TextUtils.isEmpty(userName)) {
                        this.addSystemMessage(message, userID);
                    } else {
                        this.addSystemMessage(message, userName);
                    }
                    break;
                case 2:
                    this.onUserJoined(userInfo);
                    break;
                case 3:
                    this.onUserLeft(userInfo);
                    break;
                case 4:
                    this.onLikeReceived(userInfo);
                    break;
                case 5:
                    if (TextUtils.isEmpty(userName)) {
                        this.addSystemMessage(message, userID);
                    } else {
                        this.addSystemMessage(message, userName);
                    }
                    break;
                case 6:
                    linkMemberList.remove(new TCSimpleUserInfo(userID,"",""));
                    break;
                case 10:
                    this.showRewardMessage(userName, message);
                    break;
                case 12:
                    this.showRedEnvelopeReceived(userName);
                    break;
            }
        }

    }

    /**
     * Shows the claimer in the single "newest event" line; an empty name leaves that line
     * unchanged.
     */
    protected void showRedEnvelopeReceived(String receiverName) {
        if (!TextUtils.isEmpty(receiverName)) {
            mNewestMessageContainer.setVisibility(View.VISIBLE);
            mMessageSender.setText(receiverName);
            mMessageContent.setText("领取了主播的红包");
        }
    }

    /**
     * Repeated joins with the same userid are ignored, so the list and map each keep a single
     * entry per user.
     */
    protected void onUserJoined(TCSimpleUserInfo userInfo) {

        TCSimpleUserInfo audience = audienceMap.get(userInfo.userid);
        if (audience == null) {
            audienceList.add(userInfo);
            audienceMap.put(userInfo.userid, userInfo);
            mNewestMessageContainer.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(userInfo.nickname)) {
                mMessageSender.setText(userInfo.userid);
            } else {
                mMessageSender.setText(userInfo.nickname);
            }
            mMessageContent.setText("进入直播间");
        }
    }

    /**
     * Looks up the stored entry so the removal matches the object that was added. viewerCount is
     * not changed here; it comes only from heartbeats.
     */
    protected void onUserLeft(TCSimpleUserInfo userInfo) {
        TCSimpleUserInfo audience = audienceMap.get(userInfo.userid);
        if (audience == null) {
            return;
        }
        if(audienceMap.get(userInfo.userid) != null){
            userInfo = audienceMap.get(userInfo.userid);
        }
        audienceList.remove(userInfo);
        linkMemberList.remove(userInfo);
        audienceMap.remove(userInfo.userid);
        if (TextUtils.isEmpty(userInfo.nickname)) {
            mMessageSender.setText(userInfo.userid);
        } else {
            mMessageSender.setText(userInfo.nickname);
        }
        mMessageContent.setText("退出直播间");
        if (this.viewerCount <= 0) {
            Log.d(this.TAG, "接受多次退出请求，目前人数为负数");
        }
    }

    /**
     * Counts every like, but animates a heart only while the activity is in the foreground.
     */
    protected void onLikeReceived(TCSimpleUserInfo userInfo) {
        if (!inBackground) {
            if (mHeartLayout != null) {
                mHeartLayout.addHeart();
            }
        }
        likeCount++;
        tvPraise.setText(formatCount(likeCount));
    }

    /**
     * The message body is gift JSON parsed into RewardMessage. The banner is queued through
     * rewardHandler, and the newest-event line shows the gift name.
     */
    protected void showRewardMessage(String userName, String message) {
        RewardMessage gift = new Gson().fromJson(message, RewardMessage.class);
        gift.userName = userName;
        Message msg = rewardHandler.obtainMessage();
        msg.obj = gift;
        msg.arg1 = 272;
        rewardHandler.sendMessage(msg);
        mNewestMessageContainer.setVisibility(View.VISIBLE);
        mMessageSender.setText(userName);
        mMessageContent.setText("送出" + gift.giftName);

    }

    /**
     * Sets both bottom bars, all click handlers and the chat adapter, seeded with the notice line.
     * It creates the slot manager (video) or seat manager (voice), with taps on a guest opening
     * the disconnect prompt. createRoom runs last, after the managers and views it relies on
     * exist.
     */
    private void initViews() {
        this.mVideoView.setLogMargin(10.0F, 10.0F, 45.0F, 55.0F);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.tvMembers.setText("0");
        this.tvPraise.setText("0");

        if (isVideoLive) {
            mBottomBtnContainer.setVisibility(View.VISIBLE);
            mVoiceBottomView.setVisibility(View.GONE);
        } else {
            mBottomBtnContainer.setVisibility(View.GONE);
            mVoiceBottomView.setVisibility(View.VISIBLE);
        }
        //发送消息
        mSendMessage.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            new SendMessageDialog(YDZBLiveActivity.this, this::sendRoomText, 50).show();
        });
        mVoiceSendMessage.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            new SendMessageDialog(YDZBLiveActivity.this, this::sendRoomText, 50).show();
        });
        this.messageAdapter = new ChatMessageAdapter();
        ImMessage temp = new ImMessage();
        temp.setContent(ChatMessageAdapter.noticeText);
        messageList.add(temp);
        this.messageAdapter.setMessages(this.messageList);
        this.mListViewMsgItems.setAdapter(this.messageAdapter);
        this.mSwitchCamera.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            this.liveRoomClient.switchCamera();
        });
        // Both mic buttons toggle the shared micOn flag, but each only updates its own icon.
        this.mSwitchMic.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (micOn) {
                liveRoomClient.setMute(true);
                mSwitchMic.setImageResource(R.mipmap.hdzb_switch_mic_closed_icon);
                micOn = false;
            } else {
                liveRoomClient.setMute(false);
                mSwitchMic.setImageResource(R.mipmap.hdzb_switch_mic_icon);
                micOn = true;
            }
        });
        this.mVoiceSwitchMic.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (micOn) {
                liveRoomClient.setMute(true);
                mVoiceSwitchMic.setImageResource(R.mipmap.hdzb_switch_mic_closed_icon);
                micOn = false;
            } else {
                liveRoomClient.setMute(false);
                mVoiceSwitchMic.setImageResource(R.mipmap.hdzb_switch_mic_icon);
                micOn = true;
            }
        });
        mBeautyView.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            showBeautyDialog();
        });

        mFullscreen.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            setFullscreenMode(true);
            controlsHidden = true;
        });
        mGiveEnvelopeBtn.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            fetchRedEnvelopeConfig();
        });
        mShare.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            showShareDialog(roomTitle, coverPic, roomTitle, shareUrl);
        });
        mVoiceShare.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            showShareDialog(roomTitle, coverPic, roomTitle, shareUrl);
        });
        //退出全屏
        mExitFullscreen.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            setFullscreenMode(false);
            controlsHidden = false;
        });
        mExitRoom.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            onBackPressed();
        });
        mLinkIcon.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            Dialog dialog = createLinkDialog();
            dialog.show();
        });
        mBeansContainer.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            // Opens the reward ranking for the logged-in user, whose id must parse as an int.
            YDZBRewardRankActivity.start(this,Integer.valueOf(LoginSession.getInstance().getUser().id));
        });
        mBeansCountText.setText(String.valueOf(beansCount));
        mMemberCountContainer.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            showOnlineUsers();
        });
        mMemberListContainer.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            showOnlineUsers();

        });
        if (isVideoLive) {
            this.liveRoomView = new RoomSlotManager(this, new LiveRoomSlot.OnSlotClickListener() {
                @Override
                public void onSlotClicked(String userId) {
                    TCSimpleUserInfo userInfo = audienceMap.get(userId);
                    createDisconnectDialog(userId, userInfo == null ? "" : userInfo.nickname).show();
                }
            });
        } else {
            this.voiceRoomView = new SeatManager(this, new LiveRoomSlot.OnSlotClickListener() {
                @Override
                public void onSlotClicked(String userId) {
                    TCSimpleUserInfo userInfo = audienceMap.get(userId);
                    createDisconnectDialog(userId, userInfo == null ? "" : userInfo.nickname).show();
                }
            });
        }

        if (!isVideoLive) {
            this.mVoiceLiveCover.setVisibility(View.VISIBLE);
            Glide.with(this).asGif().load(Integer.valueOf(R.drawable.voice_live_cover_gif)).into(mVoiceLiveCover);
        }


        this.createRoom();
    }

    /**
     * Lines from anyone but "我" are dropped when they repeat the newest pending or newest shown
     * message from the same sender within 500 ms. For example, "hi" from A at t and again at t+300
     * ms shows once, while at t+600 ms it shows twice. The host's own lines are never
     * deduplicated.
     */
    public void addTextMessage(String sender, String content, int type) {
        long now = System.currentTimeMillis();
        if (!"我".equals(sender)) {
            if (!this.pendingMessages.isEmpty()) {
                ImMessage lastMsg = this.pendingMessages.get(this.pendingMessages.size() - 1);
                if (now - lastMsg.timestamp < 500L && sender.equals(lastMsg.getSender()) && content.equals(lastMsg.getContent())) {
                    return;
                }
            }

            if (!this.messageList.isEmpty()) {
                ImMessage lastMsg = this.messageList.get(this.messageList.size() - 1);
                if (now - lastMsg.timestamp < 500L && sender.equals(lastMsg.getSender()) && content.equals(lastMsg.getContent())) {
                    return;
                }
            }
        }

        ImMessage message = new ImMessage();
        message.setSender(sender);
        message.setContent(content);
        message.setType(type);
        message.timestamp = now;
        this.enqueueMessage(message);
        this.mListViewMsgItems.setVisibility(View.VISIBLE);
        Log.d(this.TAG, "refreshTextListView height " + this.mListViewMsgItems.getHeight());
    }

    /**
     * Registers the connectivity receiver and loads the launch extras. It derives the live mode,
     * sets up the room client and anchorList, then runs initViews, which creates the room. A
     * missing location becomes a fixed "don't show location" text.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        GestureDetector gesture = new GestureDetector(this,new GestureDetector.SimpleOnGestureListener(){

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onContextClick(MotionEvent e) {

                return super.onContextClick(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                boolean scrollX = Math.abs(distanceX) > Math.abs(distanceY);
                if(scrollX){
                    if(distanceX > 30){
                        if(controlsHidden){
                            setFullscreenMode(false);
                            controlsHidden = false;
                        }

                    }else if(distanceX < -30){
                        if(!controlsHidden){
                            setFullscreenMode(true);
                            controlsHidden = true;
                        }
                    }
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });

        rl_all.setOnTouchListener((v, event) -> {
            return  gesture.onTouchEvent(event);
        });
        this.connectivityFilter = new IntentFilter();
        this.connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.networkReceiver = new  NetworkChangeReceiver2();
        registerReceiver(this.networkReceiver, this.connectivityFilter);
        Intent intent = this.getIntent();
        this.pushUrl = intent.getStringExtra("push_url");
        this.userId = intent.getStringExtra("user_id");
        this.roomTitle = intent.getStringExtra("room_title");
        this.coverPic = intent.getStringExtra("cover_pic");
        this.userHeadPic = intent.getStringExtra("user_headpic");
        this.userNick = intent.getStringExtra("user_nick");
        this.location = intent.getStringExtra("user_location");
        this.shareUrl = intent.getStringExtra("share_url");
        this.liveId = intent.getStringExtra("live_id");
        this.beansCount = intent.getIntExtra("beans_count",0);
        if(TextUtils.isEmpty(location)){
            location = "不显示地理位置";
        }
        this.videoQuality = intent.getIntExtra("video_quality", 2);
        this.liveType = intent.getStringExtra("live_type");
        // True when liveType is a suffix of "video": "video" gives video mode and "voice" gives
        // voice mode.
        this.isVideoLive = "video".endsWith(this.liveType);
        this.liveRoomClient = LiveRoom.sharedInstance(this);
        this.liveRoomClient.setLiveVideoQuality(this.videoQuality);
        this.anchorList = new ArrayList<>();
        this.initViews();
        if (TextUtils.isEmpty(this.userNick)) {
            this.userNick = this.userId;
        }

        this.liveRoomClient.setSelfProfile(this.userNick, this.userHeadPic);


        // The prompt text depends on shopOpen; confirming sends the toggle, and the label changes
        // only when the server succeeds.
        shoplayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                String title = "";
                if (shopOpen == 0) {
                    title =  "确认关闭商品橱窗功能？";
                } else {
                    title = "确认开启商品橱窗功能？";
                }

                TipsDialog.TipsDialogBuilder builder = new TipsDialog.TipsDialogBuilder(YDZBLiveActivity.this);
                builder.setMessage(title);
                builder.setRightText("取消");
                builder.setLeftText("确定");
                TipsDialog dialog = builder.build();
                dialog.setListener(new TipsDialog.TipsDialogListener() {
                    @Override
                    public void onLeftClick() {

                        switchGoodsWindow();
                    }

                    @Override
                    public void onRightClick() {

                    }
                });
                dialog.show();


            }
        });
    }

    /**
     * 开启或者关闭商品橱窗
     */

    private void switchGoodsWindow() {
        me.jessyan.art.mvp.Message msg = me.jessyan.art.mvp.Message.obtain(this);
        msg.arg1 = 277;
        CommonParam param = new CommonParam();
        param.put("live_id", liveId);
        param.put("open",shopOpen);
        mPresenter.goodsSwitch(msg,param);

    }

    /**
     * Keeps the screen on for the whole session and returns the layout for the base class to
     * inflate.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_ydzb_live;
    }

    @Override
    public YDZBPresenter obtainPresenter() {
        return new YDZBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    public String formatCount(int iputValue) {
        return String.valueOf(iputValue);
    }

    /**
     * Below 10000 the plain number is shown. Above that, the count in ten-thousands is formatted
     * through a string resource, e.g. 12345 becomes 1.2345 passed to viewer_count_wan.
     */
    public String formatViewerCount(int iputValue){
        if(iputValue < 10000){
            return String.valueOf(iputValue);
        }
        float floatValue = iputValue * 1.0f / 10000;
        return String.format(getResources().getString(R.string.viewer_count_wan), floatValue);
    }

    /**
     * Set when the server closes the room or reports a login elsewhere; it makes onLeaveRoom
     * finish directly instead of showing the summary.
     */
    private boolean roomClosed = false;

    /**
     * Runs on the Timer's thread, so it only bumps the counter and asks uiHandler (what 1) to
     * redraw the time on the UI thread.
     */
    private class ElapsedTimerTask extends TimerTask {
        @Override
        public void run() {

            Log.i(YDZBLiveActivity.this.TAG, "timeTask ");
            YDZBLiveActivity.this.elapsedSeconds++;
            YDZBLiveActivity.this.uiHandler.sendEmptyMessage(1);
        }
    }


}
