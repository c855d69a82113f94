/*
 * Runs the broadcaster's side of a live room. initData reads the launch extras, builds the
 * controls and creates the room through LiveRoom. Three timers then post their work back to the
 * main thread: a one-second duration counter, a ten-second heartbeat and a 500 ms chat flush. Room
 * callbacks are routed by command number to the join, leave, like, chat, reward and red-envelope
 * handlers, and presenter replies come back through handleMessage keyed by arg1. Linked guests are
 * tracked in anchorList and linkedUsers and drawn in video slots or voice seats, depending on
 * isVideoLive.
 */
package com.nordetra.fsapplication.ydzb.activity;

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
import com.nordetra.fsapplication.R;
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
import com.google.gson.JsonSyntaxException;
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
 * Registers itself as the LiveRoom listener in createLiveRoom. exitRoomQuietly, exitRoomAndClose
 * and onDestroy each detach that listener again, so room callbacks stop once the room is left.
 */
public class OAYDZBLiveActivity extends BaseActivity<YDZBPresenter> implements IMLVBLiveRoomListener {
    /**
     * Camera preview target handed to startLocalPreview in video mode; setupViews also sets its
     * log margin.
     */
    @BindView(R.id.ydzb_video_view)
    TXCloudVideoView      mVideoView;

    /**
     * The PLAY_ values tag presenter requests through arg1. handleMessage first checks what ==
     * 1001 for success, then branches on arg1.
     */
    private static final int PLAY_ACTION_REPORT_ROOM_RESULT = 0x110;

    private static final int PLAY_ACTION_CLOSE_ROOM_RESULT = 0x111;

    private static final int PLAY_HEARBEAT_RESULT          = 0x112;

    private static final int PLAY_RED_ENVELOPE_CONFIG = 0X113;

    private static final int PLAY_RED_ENVELOPE_REWARD = 0X114;

    /**
     * A success reply under this tag flips shopStatus and the shop label in handleMessage.
     */
    private static final int PLAY_HEARBEAT_SHOP_RESULT          = 0x115;

    /**
     * Put on the share-count request sent from onShareEvent.
     */
    private static final int PLAY_SHARE_COUNT_RESULT = 0X116;

    // arg1 values of the reward animation handler
    private static final int REWARD_MSG_ENQUEUE = 0x110;

    private static final int REWARD_MSG_FINISHED = 0x111;

    /**
     * Sent as "type" by sendRedEnvelope; envelopeType switches between the two values in the
     * red-envelope dialog.
     */
    private static final int ENVELOPE_TYPE_SCORE = 1;

    private static final int ENVELOPE_TYPE_COIN = 2;

    /**
     * Built and registered in initData; the receiver is unregistered in onDestroy.
     */
    private IntentFilter intentFilter;

    private NetworkReceiver networkReceiver;

    /**
     * Created by startHeartbeat after the room exists and cancelled in exitRoom; the
     * heartbeatTimer itself is only cancelled in onDestroy.
     */
    private TimerTask heartbeatTask;
    /**
     * Pending 500 ms recheck of the chat list. It is replaced on every flush that has data, so at
     * most one recheck is scheduled at a time.
     */
    private TimerTask refreshTask;
    /**
     * Raised by one for each like command, and raised to the heartbeat's like_count when that is
     * larger, so heartbeat data never lowers it.
     */
    protected int                          likeCount       = 0;
    protected LiveRoom                     liveRoom;
    /**
     * Mirrors whether setFullscreen(true) is in effect, so repeated swipes in one direction do not
     * toggle the layout twice.
     */
    private boolean controlsHidden;
    /**
     * Last "HH:MM:SS" string built by updateDurationText; the end-of-live dialog reads it.
     */
    private String                           durationText;
    /**
     * Runs on durationTimer's background thread.
     */
    private DurationTask durationTask;

    /**
     * Daemon timer created in onRoomCreated. null means no timer is running; finishRoomCleanup,
     * exitRoom and onDestroy cancel it and set it back to null.
     */
    private Timer durationTimer;
    private ChatMessageAdapter             chatAdapter;


    /**
     * Viewers seen through enter commands; the invite dialog lists them. userInfoMap indexes the
     * same objects by user id.
     */
    private List<TCSimpleUserInfo> audienceList = new ArrayList<>();
    /**
     * Keyed by userid. handleUserEnter only adds an id that is absent, so a repeated enter command
     * neither duplicates the entry nor repeats the banner.
     */
    private HashMap<String, TCSimpleUserInfo> userInfoMap = new HashMap<>();
    /**
     * Package-visible map of linked guests. removeAnchor drops entries from it, and the admin
     * disconnect branch of the heartbeat walks a copy of it.
     */
    HashMap<String, TCSimpleUserInfo> linkedUsers = new HashMap<>();
    /**
     * Backing list for chatAdapter. setupViews puts the notice item first, and flushMessageList
     * appends after it.
     */
    private List<ImMessage> messageList = new ArrayList<>();

    /**
     * Messages waiting for the next flush; enqueueMessage fills it and flushMessageList empties it
     * into messageList.
     */
    private ArrayList<ImMessage> pendingMessages = new ArrayList<>();

    /**
     * Created on the first share and reused after that.
     */
    private ShareDialog shareDialog;

    /**
     * Only created in video mode. seatManager is only created in voice mode, so every slot or seat
     * call below is chosen by isVideoLive.
     */
    RoomSlotManager roomSlotManager;

    SeatManager seatManager;

    /**
     * Both timers exist from construction; onDestroy cancels them and sets them to null.
     */
    private Timer refreshTimer = new Timer();
    private Timer heartbeatTimer = new Timer();

    /**
     * Broadcaster's own mute choice. It is applied again through setMute each time a remote stream
     * begins or a guest is removed, so that choice is kept.
     */
    private boolean micEnabled = true;

    /**
     * Overwritten from the "live_type" extra in initData.
     */
    private String liveType = "video";

    /**
     * Created during field initialisation on the activity's thread. DurationTask posts what 1
     * every second and refreshTask posts what 5 after 500 ms, so UI work leaves the timer threads.
     * Returning false lets the Handler's own empty handleMessage run as well.
     */
    private Handler timerHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                updateDurationText();
            } else if (msg.what == 5) {
                flushMessageList();
            }
            return false;
        }
    });



    /**
     * Starts this activity with the room settings as extras. Id, nickname and avatar are read from
     * UserInfoStore at launch time. No "user_location" extra is added, so initData uses its
     * default text.
     */
    public static void launch(Context context, String roomTitle, String coverPic, int videoQuality, String liveType,
                              String pushUrl, String shareUrl, String liveId, int beansCount) {
        Intent intent = new Intent(context, OAYDZBLiveActivity.class);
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
     * Leaves the room without any dialog. On success and on failure alike, finishRoomCleanup runs
     * on the UI thread, and the activity is not finished here.
     */
    private void exitRoomQuietly() {
        liveRoom.exitRoom(new IMLVBLiveRoomListener.ExitRoomCallback() {
            @Override
            public void onError(int errorCode, String errMessage) {
                Log.e(TAG, "exitRoom failed, errorCode = " + errorCode + " errMessage = " + errMessage);
                runOnUiThread(() -> finishRoomCleanup());
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "exitRoom Success");
                runOnUiThread(() -> finishRoomCleanup());
            }
        });
        // Detaches at once, before the exit callback arrives, so no further room events reach this
        // activity while the exit completes.
        liveRoom.setListener(null);
    }

    /**
     * Marks the room inactive, stops the duration counter and posts RefreshEvent; it does not
     * close the activity.
     */
    private void finishRoomCleanup() {
        roomActive = false;
        if (durationTimer != null) {
            durationTimer.cancel();
            durationTimer = null;
        }
        EventBusManager.getInstance().post(new RefreshEvent());
    }

    /**
     * Flushes at once when no flush cycle is running. Otherwise the pending recheck picks the
     * message up, because messagesPending is set. Example: a message at t=0 shows immediately; one
     * at t=100 ms waits for the recheck near t=500 ms.
     */
    private void enqueueMessage(ImMessage msg) {
        messagesPending = true;
        pendingMessages.add(msg);
        if (!listFlushing) {
            flushMessageList();
        }
    }

    /**
     * true hides the host info, link, likes, bottom bars, member count and envelope button, and
     * shows the exit-fullscreen control; the exit-room button stays visible. false restores the
     * controls and chooses the video or voice bottom bar by isVideoLive.
     */
    private void setFullscreen(boolean fullscreen) {
        if (fullscreen) {
            mExitFullscreen.setVisibility(View.VISIBLE);
            mLinkIcon.setVisibility(View.INVISIBLE);
            mHeartLayout.setVisibility(View.INVISIBLE);
            mLinkText.setVisibility(View.INVISIBLE);
            mExitRoom.setVisibility(View.VISIBLE);
            mBottomBtnContainer.setVisibility(View.INVISIBLE);
            mVoiceBottomView.setVisibility(View.GONE);
            mBottomArea.setVisibility(View.INVISIBLE);
            mMemberCountContainer.setVisibility(View.INVISIBLE);
            mGiveEnvelopeBtn.setVisibility(View.INVISIBLE);
            mHostInfoContainer.setVisibility(View.INVISIBLE);
        } else {
            mExitFullscreen.setVisibility(View.INVISIBLE);
            mHostInfoContainer.setVisibility(View.VISIBLE);
            mHostInfoContainer.setVisibility(View.VISIBLE);
            mGiveEnvelopeBtn.setVisibility(View.VISIBLE);
            mLinkIcon.setVisibility(View.VISIBLE);
            mLinkText.setVisibility(View.VISIBLE);
            mExitRoom.setVisibility(View.VISIBLE);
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
     * Guests whose streams are linked, matched by userID ignoring case. initData creates the list
     * before setupViews, so callbacks find it non-null.
     */
    private List<AnchorInfo> anchorList;

    /**
     * true while pendingMessages holds items that have not been flushed.
     */
    private boolean messagesPending;

    /**
     * Example: 3725 seconds gives h = 1, m = 125 / 60 = 2 and s = 5, so the text is "01:02:05".
     * Hours from 100 up print with three digits.
     */
    private void updateDurationText() {
        // 更新主播视频时长字段
        long secondsPassed = durationSeconds;
        String timestamp = "";

        long h = secondsPassed / 3600;
        long m = secondsPassed % 3600 / 60;
        long s = secondsPassed % 3600 % 60;
        timestamp = h < 10 ? "0" + h : "" + h;
        timestamp += ":";
        timestamp += (m < 10) ? ("0" + m) : ("" + m);
        timestamp += ":";
        timestamp += (s < 10) ? ("0" + s) : ("" + s);

        durationText = timestamp;

        // The view binding may be gone by the time a late timer message arrives.
        if (mVideoTime != null) {
            mVideoTime.setText(durationText);
        }
    }

    /**
     * Each run adds one second on the timer thread, then posts what 1 so timerHandler redraws the
     * text on the main thread.
     */
    private class DurationTask extends TimerTask {
        public void run() {
            Log.i(TAG, "timeTask ");
            ++durationSeconds;
            Message msg = new Message();
            msg.what = 1;
            timerHandler.sendMessage(msg);
        }
    }

    /**
     * First send after 1 s, then every 10 s. Each run hops to the UI thread before building the
     * request. It is called once, from the createRoom success callback.
     */
    private void startHeartbeat() {
        this.heartbeatTask = new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "send heartbeat");
                runOnUiThread(() -> sendHeartbeat());
            }
        };
        heartbeatTimer.schedule(heartbeatTask, 1000, 10000);
    }

    /**
     * Undoes a guest's link. It removes the first anchorList match, drops the guest from
     * linkedUsers, stops the remote view, frees the slot or seat and resets the link status. The
     * mute choice is applied before stopRemoteView and again in its callback.
     */
    private void removeAnchor(final AnchorInfo info) {
        if (anchorList != null) {
            for (Iterator<AnchorInfo> iterator = anchorList.iterator(); iterator.hasNext(); ) {
                AnchorInfo anchor = iterator.next();
                if (info.userID.equalsIgnoreCase(anchor.userID)) {
                    iterator.remove();
                    break;
                }
            }
        }

        if (micEnabled) {
            liveRoom.setMute(false);
        } else {
            liveRoom.setMute(true);
        }

        linkedUsers.remove(info.userID);

        // The completion callback checks liveRoom again before touching the mute state.
        liveRoom.stopRemoteView(info, () -> {
            if (liveRoom != null) {
                if (micEnabled) {
                    liveRoom.setMute(false);
                } else {
                    liveRoom.setMute(true);
                }
            }
        });

        // The slot or seat is freed even when anchorList had no entry for this guest.
        if (isVideoLive) {
            roomSlotManager.releaseSlot(info.userID);
        } else {
            seatManager.releaseSeat(info.userID);
        }

        // Only viewers recorded by handleUserEnter carry a link status that can be reset.
        TCSimpleUserInfo linkeduser = userInfoMap.get(info.userID);
        if (linkeduser != null) {
            linkeduser.linkStatus = TCSimpleUserInfo.LINK_STATUS_NONE;
        }
    }

    /**
     * Frees a guest's slot or seat in cases with no AnchorInfo whose stream could be stopped.
     */
    final void releaseUserSlot(final String userid) {
        if (isVideoLive) {
            roomSlotManager.releaseSlot(userid);
        } else {
            seatManager.releaseSeat(userid);
        }
    }

    /**
     * Runs on the UI thread once LiveRoom's exit callback returns. It stops the heartbeat task and
     * duration timer, then reports the close. When roomClosed is false (the host chose to leave),
     * it shows the summary dialog. Otherwise it finishes directly, opening MainActivity first
     * after a login conflict.
     */
    private void exitRoom() {
        roomActive = false;
        if (heartbeatTask != null) {
            heartbeatTask.cancel();
        }
        // durationSeconds and likeCount are read here, and the duration timer has already been
        // cancelled, so the report carries the final values.
        reportLiveClosed();
        if (durationTimer != null) {
            durationTimer.cancel();
            durationTimer = null;
        }

        // The summary dialog's own button handles finishing, so no finish() happens on this
        // branch.
        if (!roomClosed) {
            Dialog dialog = createEndLiveDialog();
            dialog.show();
        } else {
            if (loginConflict) {
                MainActivity.start(this);
            }
            EventBusManager.getInstance().post(new RefreshEvent());
            finish();
        }

    }

    /**
     * Labels a guest's slot or seat, falling back to the user id when the nickname is empty.
     */
    final void setSlotNickname(String userId, String nickname) {
        if (isVideoLive) {
            LiveRoomSlot slot = roomSlotManager.acquireSlot(userId);
            slot.hideAvatar = false;
            slot.showMessage(!TextUtils.isEmpty(nickname) ? nickname : userId);
        } else {
            SeatSlot seat = seatManager.acquireSeat(userId);
            seat.nameText.setText(!TextUtils.isEmpty(nickname) ? nickname : userId);
        }
    }

    /* 将待显示的消息刷新到消息列表，并在 500ms 后再次检查 */
    private void flushMessageList() {
        // A flush that moves data schedules one recheck. A recheck that finds nothing new clears
        // listFlushing, which ends the cycle, so the next enqueueMessage flushes at once.
        if (messagesPending) {
            listFlushing = true;
            messagesPending = false;
            messageList.addAll(pendingMessages);
            pendingMessages.clear();
            chatAdapter.notifyDataSetChanged();
            // The previous recheck is cancelled so only one stays scheduled.
            if (refreshTask != null) {
                refreshTask.cancel();
            }
            refreshTask = new TimerTask() {
                @Override
                public void run() {
                    Log.v(TAG, "doRefreshListView->task enter with need:" + messagesPending);
                    timerHandler.sendEmptyMessage(5);
                }
            };

            // Runs once on refreshTimer's thread; its task posts what 5, which brings
            // flushMessageList back onto the main thread.
            refreshTimer.schedule(refreshTask, 500);
        } else {
            listFlushing = false;
        }
    }

    /**
     * 直播间观众
     */
    private void updateMemberAvatars(List<LiveHostInfo> onlineUsers) {
        if (mMemberListContainer == null) {
            return;
        }
        if (onlineUsers == null || onlineUsers.isEmpty()) {
            mMemberListContainer.setVisibility(View.GONE);
            return;
        }
        if (onlineUsers.size() > 0) {
            mMemberListContainer.setVisibility(View.VISIBLE);
            mMemberAvatar1.setVisibility(View.VISIBLE);
            imageLoader.loadCircleImage(onlineUsers.get(0).image, mMemberAvatar1);
        } else {
            mMemberAvatar1.setVisibility(View.GONE);
            mMemberAvatar2.setVisibility(View.GONE);
            mMemberAvatar3.setVisibility(View.GONE);
        }
        if (onlineUsers.size() > 1) {
            mMemberAvatar2.setVisibility(View.VISIBLE);
            imageLoader.loadCircleImage(onlineUsers.get(1).image, mMemberAvatar2);
        } else {
            mMemberAvatar2.setVisibility(View.GONE);
            mMemberAvatar3.setVisibility(View.GONE);
        }
        if (onlineUsers.size() > 2) {
            mMemberAvatar3.setVisibility(View.VISIBLE);
            imageLoader.loadCircleImage(onlineUsers.get(2).image, mMemberAvatar3);
        } else {
            mMemberAvatar3.setVisibility(View.GONE);
        }
    }

    /**
     * Counts below 10000 print as plain digits. Larger counts are divided by 10000 and passed as a
     * float into the live_viewer_count resource format; for example, 25000 passes 2.5.
     */
    public String formatViewerCount(int viewerCount) {
        if (viewerCount < 10000) {
            return String.valueOf(viewerCount);
        }
        return String.format(getResources().getString(R.string.live_viewer_count),
                viewerCount * 1.0f / 10000);
    }

    /**
     * 用户点赞数的格式化取值
     */
    public String formatCount(int likeCount) {
        // Likes are shown as plain digits with no scaling.
        return String.valueOf(likeCount);
    }

    @BindView(R.id.ydzb_chat_msg_list)
    ListView mListViewMsgItems;

    @BindView(R.id.ydzb_live_member_count)
    TextView tvMembers;

    @BindView(R.id.ydzb_live_member_avatar_1)
    ImageView mMemberAvatar1;

    @BindView(R.id.ydzb_live_member_avatar_2)
    ImageView mMemberAvatar2;

    @BindView(R.id.ydzb_live_member_avatar_3)
    ImageView mMemberAvatar3;

    @BindView(R.id.ydzb_live_member_count_container)
    View mMemberCountContainer;

    @BindView(R.id.ydzb_live_member_list_container)
    View mMemberListContainer;

    @BindView(R.id.ydzb_live_info_container)
    View mHostInfoContainer;

    /**
     * Video and voice layouts each have their own send, share and mic buttons; setupViews wires
     * each pair to the same actions.
     */
    @BindView(R.id.ydzb_btn_send_msg)
    ImageView mSendMessage;

    @BindView(R.id.ydzb_voice_send_msg)
    View mVoiceSendMessage;

    @BindView(R.id.ydzb_btn_share)
    View mShare;

    @BindView(R.id.ydzb_voice_btn_share)
    View mVoiceShare;

    @BindView(R.id.ydzb_btn_switch_cam)
    View mSwitchCamera;

    @BindView(R.id.ydzb_btn_switch_mic)
    ImageView mSwitchMic;

    @BindView(R.id.ydzb_voice_switch_mic)
    ImageView mVoiceSwitchMic;

    @BindView(R.id.ydzb_btn_beauty)
    View mBeautyView;

    @BindView(R.id.ydzb_view_bottom_bar2)
    View mBottomBtnContainer;

    @BindView(R.id.ydzb_view_bottom_bar)
    View mBottomArea;

    @BindView(R.id.ydzb_voice_view_bottom_bar)
    View mVoiceBottomView;

    @BindView(R.id.ydzb_voice_live_cover)
    ImageView mVoiceLiveCover;

    @BindView(R.id.ydzb_exit_fullscreen)
    View mExitFullscreen;

    @BindView(R.id.ydzb_fullscreen)
    View mFullscreen;

    @BindView(R.id.ydzb_exit_room)
    View mExitRoom;

    /**
     * Text switched by the PLAY_HEARBEAT_SHOP_RESULT reply.
     */
    @BindView(R.id.ydzb_shop_status)
    TextView shopStatusTv;

    @BindView(R.id.ydzb_link_menu)
    View mLinkIcon;

    @BindView(R.id.ydzb_tv_praise)
    TextView tvPraise;

    /**
     * The line that showRewardAnimation slides in and fades out.
     */
    @BindView(R.id.ydzb_reward_text)
    TextView mRewardText;

    @BindView(R.id.ydzb_link_text)
    TextView mLinkText;

    @BindView(R.id.ydzb_give_red_envelope)
    ImageView mGiveEnvelopeBtn;

    /**
     * One-line banner that enter, exit, reward and red-envelope events each overwrite, so it shows
     * the most recent one.
     */
    @BindView(R.id.ydzb_newest_message_container)
    View mNewestMessageContainer;

    @BindView(R.id.ydzb_message_sender)
    TextView mMessageSender;

    @BindView(R.id.ydzb_message_content)
    TextView mMessageContent;

    @BindView(R.id.ydzb_video_time)
    TextView mVideoTime;

    /**
     * Root view that feeds touches to the swipe detector set up in initData.
     */
    @BindView(R.id.rl_all)
    View rl_all;


    /**
     * Built with the application instance rather than the activity.
     */
    ImageLoaderHelper imageLoader = new ImageLoaderHelper(BaseApp.getInstance());

    @BindView(R.id.ydzb_heart_layout)
    HeartLayout mHeartLayout;

    /**
     * volatile. It becomes true when createRoom succeeds and false on leaving or on creation
     * failure. It decides whether back asks for confirmation and whether onDestroy must exit the
     * room.
     */
    private volatile boolean roomActive;
    /**
     * true while a flush cycle has a recheck pending.
     */
    private boolean listFlushing;
    /**
     * Set from the createRoom success callback. Text and custom messages whose roomId is empty or
     * different are dropped.
     */
    private String ownRoomId;

    private String pushUrl;
    private String liveId;
    boolean isVideoLive = true;


    /**
     * Pending join requests. contains and remove both go through TCSimpleUserInfo.equals, which is
     * what the cmd 6 branch relies on when it removes by a fresh object.
     */
    List<TCSimpleUserInfo> requestList = new ArrayList<>();

    /**
     * Set when the heartbeat closes the room or reports a login conflict; exitRoom then finishes
     * directly instead of showing the summary.
     */
    private boolean roomClosed = false;

    private String shareUrl = "";

    /**
     * Starts the one-second daemon duration timer, then posts the room's user, title, cover and
     * location to the upload_room path of AppConstants.roomServerUrl. No callback is passed, so
     * the result is not read.
     */
    protected void onRoomCreated() {
        durationTimer = new Timer(true);
        durationTask = new DurationTask();
        durationTimer.schedule(durationTask, 1000, 1000);
        onRoomReady();
        try {
            JSONObject params = new JSONObject();
            params.put("userId", userId);
            params.put("title", roomTitle);
            params.put("frontCover", coverPic);
            params.put("location", userLocation);
            TCHTTPMgr.getInstance().requestWithSign(AppConstants.roomServerUrl + "upload_room", params, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onRoomReady() {

    }

    /**
     * For each connectivity broadcast, checks the active network. When one is available, a showing
     * tip is dismissed. When none is available, the shared tip dialog is shown at the top of the
     * screen, 289 dp wide.
     */
    class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager conn =  (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = conn.getActiveNetworkInfo();
            if (network != null && network.isAvailable()) {
                if(networkTipsDialog != null){
                    if( networkTipsDialog.isShowing()){
                        networkTipsDialog.dismiss();
                    }
                }

            } else {
                // The same dialog instance is reused by the heartbeat failure branch in
                // handleMessage.
                if(networkTipsDialog == null){
                    networkTipsDialog = new NetTipsDialog(OAYDZBLiveActivity.this);
                }
                Window window = networkTipsDialog.getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width =ScreenUtils.dp2px(289);
                window.setAttributes(layoutParams);
                networkTipsDialog.show();
                // Gravity is applied after show, on the window already fetched.
                window.setGravity(Gravity.TOP|Gravity.CENTER);
            }
        }
    }


    /**
     * Drops a message from another sender when the same sender and content arrive within 500 ms of
     * the last pending message, or else of the last shown one. Example: "hi" at t=0 and again at
     * t=300 keeps one; at t=600 both stay. Messages named "我" skip this check.
     */
    public void addMessageItem(String userName, String msgContent, int direction) {
        long curTime = System.currentTimeMillis();
        // "我" is the sender name sendChatText uses for the broadcaster's own local echo.
        if (!"我".equals(userName)) {
            if (!pendingMessages.isEmpty()) {
                ImMessage lastMsg = pendingMessages.get(pendingMessages.size() - 1);
                if (curTime - lastMsg.timestamp < 500 && userName.equals(lastMsg.getSenderName()) && msgContent.equals(lastMsg.getContent())) {
                    // 去掉重复消息
                    return;
                }
            }
            if (!messageList.isEmpty()) {
                ImMessage lastMsg = messageList.get(messageList.size() - 1);
                if (curTime - lastMsg.timestamp < 500 && userName.equals(lastMsg.getSenderName()) && msgContent.equals(lastMsg.getContent())) {
                    // 去掉重复消息
                    return;
                }
            }
        }

        ImMessage entity = new ImMessage();
        entity.setSenderName(userName);
        entity.setContent(msgContent);
        entity.setType(direction);
        // The timestamp stored here is what later duplicate checks compare against.
        entity.timestamp = curTime;
        enqueueMessage(entity);
        // The list is made visible on each add, including when the flush itself is deferred.
        mListViewMsgItems.setVisibility(View.VISIBLE);
        Log.d(TAG, "refreshTextListView height " + mListViewMsgItems.getHeight());
    }

    /**
     * for display purpose, msgContent must not be null.
     *
     * @param msgContent message text
     * @param userName   sender name
     */
    public void addMessage(String msgContent, String userName) {
        if (msgContent == null) {
            return;
        }
        addMessageItem(userName, msgContent, 0);//userName为发送者名字
    }

    /**
     * Shows who took the host's red envelope in the banner; an empty name changes nothing.
     */
    protected void showRedEnvelopeNotice(String userName) {
        if (!TextUtils.isEmpty(userName)) {
            mNewestMessageContainer.setVisibility(View.VISIBLE);
            mMessageSender.setText(userName);
            mMessageContent.setText("领取了主播的红包");
        }
    }


    @Override
    public void onAnchorEnter(final AnchorInfo anchorInfo) {
        if (anchorInfo == null) {
            return;
        }
        if (anchorInfo.userID == null) {
            return;
        }
        if (isVideoLive) {
            final LiveRoomSlot slot = roomSlotManager.acquireSlot(anchorInfo.userID);
            if (slot == null) {
                return;
            }
            // The duplicate scan compares ids ignoring case and keeps looping after a match; only
            // the flag matters.
            if (anchorList != null) {
                boolean exist = false;
                for (Iterator<AnchorInfo> iterator = anchorList.iterator(); iterator.hasNext(); ) {
                    AnchorInfo oldAnchor = iterator.next();
                    if (anchorInfo.userID.equalsIgnoreCase(oldAnchor.userID)) {
                        exist = true;
                    }
                }
                if (!exist) {
                    anchorList.add(anchorInfo);
                }
            }
            slot.showMessage(TextUtils.isEmpty(anchorInfo.userName) ? anchorInfo.userID : anchorInfo.userName);

            // On begin, the broadcaster's mute choice is applied again and the slot cover is
            // switched. On error, the guest is fully undone through removeAnchor.
            liveRoom.startRemoteView(anchorInfo, slot.videoView, new IMLVBLiveRoomListener.PlayCallback() {
                @Override
                public void onBegin() {
                    if (micEnabled) {
                        liveRoom.setMute(false);
                    } else {
                        liveRoom.setMute(true);
                    }
                    slot.setCoverVisible(true);
                }

                @Override
                public void onError(int errorCode, String errInfo) {
                    slot.setCoverVisible(false);
                    Log.d("MLVBLiveRoom", "errcode=" + errorCode + ", errInfo" + errInfo);
                    removeAnchor(anchorInfo);
                }

                @Override
                public void onEvent(int event, Bundle bundle) {
                    Log.d("MLVBLiveRoom", "event=" + event);
                }
            });
        } else {
            final SeatSlot seat = seatManager.acquireSeat(anchorInfo.userID);
            if (seat == null) {
                return;
            }

            Glide.with(this).load(anchorInfo.userAvatar).apply(new RequestOptions()
                    .placeholder(R.mipmap.ydzb_default_head)).into(seat.avatarImage);

            // Prefers the nickname from userInfoMap, filled by enter commands, over the name in
            // AnchorInfo.
            TCSimpleUserInfo linkedUser = userInfoMap.get(anchorInfo.userID);
            if (linkedUser != null) {
                seat.nameText.setText(linkedUser.nickname);
            } else {
                seat.nameText.setText(anchorInfo.userName);
            }

            if (anchorList != null) {
                boolean exist = false;
                for (Iterator<AnchorInfo> iterator = anchorList.iterator(); iterator.hasNext(); ) {
                    AnchorInfo oldAnchor = iterator.next();
                    if (anchorInfo.userID.equalsIgnoreCase(oldAnchor.userID)) {
                        exist = true;
                    }
                }
                if (!exist) {
                    anchorList.add(anchorInfo);
                }
            }
            // The seat is reset after the name and avatar are set and before audio starts; onBegin
            // then marks its mic as on.
            seat.reset();

            liveRoom.startRemoteVoice(anchorInfo, new IMLVBLiveRoomListener.PlayCallback() {
                @Override
                public void onBegin() {
                    if (micEnabled) {
                        liveRoom.setMute(false);
                    } else {
                        liveRoom.setMute(true);
                    }
                    seat.setMicEnabled(true);
                }

                @Override
                public void onError(int errorCode, String errInfo) {
                    seat.setMicEnabled(false);
                    Log.d("MLVBLiveRoom", "errcode=" + errorCode + ", errInfo" + errInfo);
                    removeAnchor(anchorInfo);
                }

                @Override
                public void onEvent(int event, Bundle bundle) {
                    Log.d("MLVBLiveRoom", "event=" + event);
                }
            });
        }
    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {
        removeAnchor(anchorInfo);
    }

    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {

    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {

    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {
        TCSimpleUserInfo userInfo = new TCSimpleUserInfo(anchorInfo.userID, anchorInfo.userName, anchorInfo.userAvatar);
        if (!requestList.contains(userInfo)) {
            TCSimpleUserInfo userInfoDetail = userInfoMap.get(userInfo.userid);
            if (userInfoDetail == null) {
                requestList.add(userInfo);
            } else {
                requestList.add(userInfoDetail);
            }
        }
        liveRoom.responseJoinAnchor(anchorInfo.userID, false, "reason");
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
    public void onRecvRoomTextMsg(String roomId, String userId, String userName, String userAvatar, String textMsg) {
        if (TextUtils.isEmpty(roomId) || !roomId.equals(ownRoomId)) {
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            addMessage(textMsg, userId);
        } else {
            addMessage(textMsg, userName);
        }
    }

    /**
     * Only the first enter for an id adds the viewer to both collections and shows the "进入直播间"
     * banner.
     */
    protected void handleUserEnter(TCSimpleUserInfo user) {
        if (userInfoMap.get(user.userid) == null) {
            audienceList.add(user);
            userInfoMap.put(user.userid, user);
            mNewestMessageContainer.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(user.nickname)) {
                mMessageSender.setText(user.userid);
            } else {
                mMessageSender.setText(user.nickname);
            }
            mMessageContent.setText("进入直播间");
        }
    }

    /**
     * Ignores unknown ids. Otherwise it swaps in the stored instance so its nickname is shown, and
     * removes the viewer from the audience, request and id collections. viewerCount is not changed
     * here; it comes from the heartbeat, and the check below only logs.
     */
    protected void handleUserExit(TCSimpleUserInfo user) {
        if (userInfoMap.get(user.userid) == null) {
            return;
        }
        if (userInfoMap.get(user.userid) != null) {
            user = userInfoMap.get(user.userid);
        }
        audienceList.remove(user);
        requestList.remove(user);
        userInfoMap.remove(user.userid);
        if (TextUtils.isEmpty(user.nickname)) {
            mMessageSender.setText(user.userid);
        } else {
            mMessageSender.setText(user.nickname);
        }

        mMessageContent.setText("退出直播间");
        if (viewerCount <= 0) {
            Log.d(TAG, "接受多次退出请求，目前人数为负数");
        }
    }

    /**
     * Skips the heart animation after onStop, but the count and label still update.
     */
    protected void handleLike(TCSimpleUserInfo user) {
        if(!inBackground){
            if (mHeartLayout != null) {
                mHeartLayout.addHeart();
            }
        }
        likeCount++;
        tvPraise.setText(formatCount(likeCount));
    }

    /**
     * Overwritten by each heartbeat's views value.
     */
    protected int viewerCount = 0;

    /**
     * Parses the payload with Gson. Malformed JSON, or input that yields null, is ignored. The
     * parsed entry goes to rewardHandler, which queues its animation, and the banner shows the
     * gift name.
     */
    protected void showReward(String userName, String message) {
        RewardMessage entity;
        try {
            entity = new Gson().fromJson(message, RewardMessage.class);
        } catch (JsonSyntaxException e) {
            Log.w(TAG, "invalid reward message: " + message);
            return;
        }
        if (entity == null) {
            return;
        }
        entity.userName = userName;
        Message msg = rewardHandler.obtainMessage();
        msg.obj = entity;
        msg.arg1 = REWARD_MSG_ENQUEUE;
        rewardHandler.sendMessage(msg);
        mNewestMessageContainer.setVisibility(View.VISIBLE);
        mMessageSender.setText(userName);
        mMessageContent.setText("送出" + entity.giftName);
    }

    @Override
    public void onRecvRoomCustomMsg(String roomId, String userId, String userName, String userAvatar, String cmdType, String msg) {
        // Built before the room check, so it is also created for messages that are dropped.
        TCSimpleUserInfo user = new TCSimpleUserInfo(userId, userName, userAvatar);
        Log.d("onRecvRoomCustomMsg","own_roomid=" + ownRoomId + ",msg_roomId=" + roomId + ",message=" + msg);
        if (TextUtils.isEmpty(roomId) || !roomId.equals(ownRoomId)) {
            return;
        }
        int cmd;
        try {
            cmd = Integer.parseInt(cmdType);
        } catch (NumberFormatException e) {
            Log.w(TAG, "unknown cmdType=" + cmdType);
            return;
        }
        switch (cmd) {
            case 2:
                handleUserEnter(user);
                break;
            case 3:
                handleUserExit(user);
                break;
            case 4:
                handleLike(user);
                break;
            case 1:
            case 5:
                if (TextUtils.isEmpty(userName)) {
                    addMessage(msg, userId);
                } else {
                    addMessage(msg, userName);
                }
                break;
            case 10:
                showReward(userName, msg);
                break;
            case 12:
                showRedEnvelopeNotice(userName);
                break;
            case 6:
                // Removal relies on equals matching a blank-named object, as noted at requestList.
                requestList.remove(new TCSimpleUserInfo(userId, "", ""));
                break;
        }

    }

    @Override
    public void onDebugLog(String log) {

    }

    @Override
    public void onError(int errorCode, String errMsg, Bundle extraInfo) {
        if (errorCode == -7) {
            ErrorHandler.handle(this);
        }
    }

    @Override
    public void onRoomDestroy(String roomID) {

    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {

    }

    /**
     * Fires on event-bus posts tagged "17". The string payload is ignored, and one share of type 1
     * is reported for liveId.
     */
    @Subscriber(tag = "17")
    public void onShareEvent(String string) {
        CommonParam params = new CommonParam();
        params.put("id", liveId);
        params.put("type", 1);
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        message.arg1 = PLAY_SHARE_COUNT_RESULT;
        mPresenter.addShareCount(message,params);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    @Override
    public YDZBPresenter obtainPresenter() {
        return new YDZBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * The default of 2 matches the default used when reading "video_quality".
     */
    private int                            videoQuality    = 2;
    private String                           userId;
    private String userLocation;
    private String roomTitle;
    private String coverPic;
    private String userHeadPic;

    private String userNick;

    @Override
    public void initData(Bundle savedInstanceState) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }

        GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onContextClick(MotionEvent e) {
                return super.onContextClick(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Only mostly horizontal scrolls count. distanceX is the previous x minus the
                // current x, so above 30 px (finger moving left) restores the controls and below
                // -30 px (moving right) hides them.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    if(distanceX > 30){
                        if (controlsHidden) {
                            setFullscreen(false);
                            controlsHidden = false;
                        }
                    }else if(distanceX < -30){
                        if(!controlsHidden){
                            setFullscreen(true);
                            controlsHidden = true;
                        }
                    }
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector receive the rest of the gesture.
                return true;
            }
        });
        rl_all.setOnTouchListener((view, event) -> detector.onTouchEvent(event));

        intentFilter = new IntentFilter();
        // The receiver listens for the legacy connectivity-change action by its string name.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkReceiver = new NetworkReceiver();
        registerReceiver(networkReceiver,intentFilter);

        Intent intent = getIntent();
        pushUrl = intent.getStringExtra("push_url");
        userId = intent.getStringExtra("user_id");
        roomTitle = intent.getStringExtra("room_title");
        coverPic = intent.getStringExtra("cover_pic");
        userHeadPic = intent.getStringExtra("user_headpic");
        userNick = intent.getStringExtra("user_nick");
        userLocation = intent.getStringExtra("user_location");
        shareUrl = intent.getStringExtra("share_url");
        liveId = intent.getStringExtra("live_id");
        intent.getIntExtra("beans_count", 0);

        if(TextUtils.isEmpty(userLocation)){
            // Default location text, sent in the room info when no location was given.
            userLocation = "不显示地理位置";
        }
        videoQuality = intent.getIntExtra("video_quality", 2);
        liveType = intent.getStringExtra("live_type");
        // isVideoLive is true when liveType is a suffix of "video", as "video" itself is; other
        // values select voice mode.
        isVideoLive = "video".endsWith(liveType);
        // Quality must be set before setupViews, since setupViews starts the preview and creates
        // the room.
        liveRoom = LiveRoom.sharedInstance(this);
        liveRoom.setLiveVideoQuality(videoQuality);
        anchorList = new ArrayList<>();

        setupViews();

        if(TextUtils.isEmpty(userNick)){
            // The user id stands in as nickname when none was passed.
            userNick = userId;
        }
        liveRoom.setSelfProfile(userNick, userHeadPic);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.ydzb_activity_live_play;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(me.jessyan.art.mvp.Message message) {
        if(1001 == message.what){
            if(PLAY_ACTION_REPORT_ROOM_RESULT == message.arg1){

            }else if(PLAY_HEARBEAT_RESULT == message.arg1){
                // A successful heartbeat proves the connection works, so a showing network tip is
                // dismissed.
                if(this.networkTipsDialog!= null){
                    if(networkTipsDialog.isShowing()){
                        networkTipsDialog.dismiss();
                    }
                }

                Log.d(TAG,"heartbeat");
                HeartbeatInfo cast = (HeartbeatInfo) message.obj;
                viewerCount = cast.views;
                tvMembers.setText(formatViewerCount(viewerCount));
                updateMemberAvatars(cast.online_users);

                // Like counts only move up here, so locally counted likes are not lost to an older
                // server figure.
                if(likeCount < cast.like_count){
                    likeCount = cast.like_count;
                    tvPraise.setText(formatCount(likeCount));
                }

                // The server orders are checked in turn: close first, then login conflict, then
                // the link disconnect. Only the first one set takes effect, and the first two
                // leave the room through exitRoomAndClose.
                if (cast.colse_order == 1) {
                    shortToast("直播间已关闭");
                    roomClosed = true;
                    exitRoomAndClose();
                } else if (cast.login_order == 1) {
                    loginConflict = true;
                    shortToast("你的账号已在其他设备登录");
                    roomClosed = true;
                    exitRoomAndClose();
                } else if (cast.duanmai_order == 1) {
                    shortToast("管理员断开连麦");
                    if (linkedUsers != null && !linkedUsers.isEmpty()) {
                        // Iterates a clone because onAnchorExit reaches removeAnchor, which
                        // removes from linkedUsers during the loop.
                        Map<String, TCSimpleUserInfo> copyMap = (Map<String, TCSimpleUserInfo>)linkedUsers.clone();
                        for (Iterator<String> iterator = copyMap.keySet().iterator(); iterator.hasNext(); ) {
                            TCSimpleUserInfo user = copyMap.get(iterator.next());
                            if (user != null && user.userid != null) {
                                boolean exist = false;
                                // Guests with an AnchorInfo go through the full onAnchorExit
                                // teardown, and the rest only lose their slot. Both then have
                                // their link status reset and are kicked out of the link.
                                for (Iterator<AnchorInfo> anchorIterator = anchorList.iterator(); anchorIterator.hasNext(); ) {
                                    AnchorInfo oldAnchor = anchorIterator.next();
                                    if (user.userid.equalsIgnoreCase(oldAnchor.userID)) {
                                        exist = true;
                                        onAnchorExit(oldAnchor);
                                        break;
                                    }
                                }
                                if (!exist) {
                                    releaseUserSlot(user.userid);
                                }
                                TCSimpleUserInfo linkeduser = userInfoMap.get(user.userid);
                                if (linkeduser != null) {
                                    linkeduser.linkStatus = TCSimpleUserInfo.LINK_STATUS_NONE;
                                }
                                liveRoom.kickoutJoinAnchor(user.userid);
                            }
                        }
                    }
                }
            }else if(PLAY_RED_ENVELOPE_CONFIG == message.arg1){
                hideLoading();
                // The config reply opens the red-envelope dialog with its balances and limits.
                showRedEnvelopeDialog((GetEnvelopeConfig) message.obj);
            }else if(PLAY_RED_ENVELOPE_REWARD == message.arg1){
                hideLoading();
                GiveRedEnvelopeResult result = (GiveRedEnvelopeResult) message.obj;
                String error = result.error_msg;
                // An empty or blank error_msg counts as success; otherwise the server's text is
                // shown.
                if(TextUtils.isEmpty(error) || TextUtils.isEmpty(error.trim())){
                    shortToast("红包发送成功");
                }else{
                    shortToast(error);
                }
                // The pending dialog and button are dropped. The button is not re-enabled, because
                // its dialog has just been dismissed.
                if(pendingEnvelopeDialog != null){
                    pendingEnvelopeDialog.dismiss();
                    pendingEnvelopeDialog = null;
                }

                if(pendingEnvelopeButton != null){
                    pendingEnvelopeButton = null;
                }

                JsonObject customMessage = new JsonObject();
                customMessage.addProperty("redId",result.id);

                // Announces the new envelope to the room as custom command 11 with {"redId": id};
                // success and failure of the send are both ignored.
                liveRoom.sendRoomCustomMsg(String.valueOf(11), customMessage.toString(), new SendRoomCustomMsgCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(int errCode, String errInfo) {
                    }
                });
            }else if(PLAY_HEARBEAT_SHOP_RESULT == message.arg1){
                // Each success reply flips shopStatus: from 1 it becomes 0 and shows "已开启", from 0
                // it becomes 1 and shows "未开启".
                if (shopStatus == 1) {
                    shopStatus = 0;
                    shopStatusTv.setText("已开启");
                }else{
                    shopStatus = 1;
                    shopStatusTv.setText("未开启");
                }
            }
        }else{
            //fail
            if(PLAY_ACTION_REPORT_ROOM_RESULT == message.arg1){

            }else if(PLAY_RED_ENVELOPE_CONFIG == message.arg1){
                hideLoading();
            }else if(PLAY_RED_ENVELOPE_REWARD == message.arg1){
                hideLoading();
                // On failure, the envelope dialog closes and its button is re-enabled before the
                // outcome is shown.
                if(pendingEnvelopeDialog != null){
                    pendingEnvelopeDialog.dismiss();
                    pendingEnvelopeDialog = null;
                }
                if(pendingEnvelopeButton != null){
                    pendingEnvelopeButton.setClickable(true);
                    pendingEnvelopeButton = null;
                }
                // arg2 == 2 opens the recharge prompt. Otherwise obj's text is shown, or a default
                // failure line when it is empty.
                if(message.arg2 == 2){
                    //跳转充值
                    showRechargeDialog();
                }else{
                    String back = (String) message.obj;
                    if(!TextUtils.isEmpty(back)){
                        shortToast(back);
                    }else{
                        shortToast("红包发送失败");
                    }
                }
            }else if(PLAY_HEARBEAT_RESULT == message.arg1){
                // A failed heartbeat shows the same top network tip used by NetworkReceiver.
                if(networkTipsDialog == null){
                    networkTipsDialog = new NetTipsDialog(this);
                }
                Window window = networkTipsDialog.getWindow();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width =ScreenUtils.dp2px(289);
                window.setAttributes(layoutParams);
                networkTipsDialog.show();
                window.setGravity(Gravity.TOP|Gravity.CENTER);
            }
        }
    }

    /**
     * Shared by NetworkReceiver and the heartbeat failure branch, and created lazily by whichever
     * needs it first.
     */
    private NetTipsDialog networkTipsDialog;

    /**
     * Set from the heartbeat; exitRoom then opens MainActivity before finishing.
     */
    private boolean loginConflict = false;

    /**
     * The left button opens a RechargeDialog; the right button's handler does nothing.
     */
    private void showRechargeDialog() {
        TipsDialog.TipsDialogBuilder builder = new TipsDialog.TipsDialogBuilder(this);
        builder.setLeftText("去充值");
        builder.setRightText("取消");
        builder.setMessage("金币不足，请先充值");
        final TipsDialog dialog = builder.build();
        dialog.setListener(new TipsDialog.TipsDialogListener() {
            @Override
            public void onLeftClick() {
                RechargeDialog rechargeDialog = new RechargeDialog(OAYDZBLiveActivity.this, true);
                rechargeDialog.show();
            }

            @Override
            public void onRightClick() {

            }
        });
        dialog.show();
    }

    /**
     * Blocks back and outside taps; its confirm button finishes the activity.
     */
    private void showNetworkErrorDialog() {
        final Dialog dialog = new Dialog(this, R.style.ydzb_network_dialog);
        dialog.setContentView(R.layout.ydzb_dialog_network_error);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        TextView msgTv = (TextView) dialog.findViewById(R.id.ydzb_tips_text);
        TextView ok = (TextView) dialog.findViewById(R.id.ydzb_btn_confirm);
        msgTv.setText("网络信号中断，请检查您的网络连接。");

        ok.setOnClickListener(v -> {com.bytedance.applog.tracker.Tracker.onClick(v);finish();});
        dialog.show();
    }

    /**
     * Starts the camera preview or voice setup, and sets the listener before createRoom so early
     * callbacks arrive. Title, cover and location go out as custom JSON, falling back to the plain
     * title if building the JSON fails.
     */
    protected void createLiveRoom() {
        if(isVideoLive){
            liveRoom.startLocalPreview(false, mVideoView);
        }else{
            liveRoom.startVoiceInit();
        }
        liveRoom.setListener(this);
        String customInfo = roomTitle;
        try {
            JSONObject params = new JSONObject();
            params.put("title", roomTitle);
            params.put("frontcover", coverPic);
            params.put("location", userLocation);
            customInfo = params.toString();
        }catch (JSONException e){

        }
        // Passes an empty room id together with the push URL from the launch extras.
        liveRoom.createRoom("", customInfo, pushUrl, new IMLVBLiveRoomListener.CreateRoomCallback() {
            @Override
            public void onSuccess(String roomId, String pushUrl) {
                // Success order: mark active, keep the room id used by the message filters, start
                // the duration timer and upload, report success, then start the heartbeat.
                roomActive = true;
                Log.d(TAG, "创建直播间成功roomId=" + roomId + ",pushUrl=" + pushUrl);
                ownRoomId = roomId;
                onRoomCreated();
                reportCreateRoomResult("success");
                startHeartbeat();
            }

            @Override
            public void onError(int errCode, String errInfo) {
                // Every failure is reported with errInfo. Code -1307 shows the network error
                // dialog, and exits the room if it was active, instead of finishing; any other
                // code toasts and finishes. roomActive ends up false either way.
                CommonParam params = new CommonParam();
                params.put("live_id", liveId);
                params.put("result", errInfo);
                mPresenter.creatLiveFailed(me.jessyan.art.mvp.Message.obtain(OAYDZBLiveActivity.this), params);
                if (errCode == -1307) {
                    showNetworkErrorDialog();
                    if (roomActive) {
                        exitRoomQuietly();
                    }
                } else {
                    shortToast("创建直播间失败");
                    finish();
                }
                roomActive = false;
                Log.w(TAG, String.format("创建直播间错误, code=%s,error=%s", errCode, errInfo));
            }
        });
    }

    /**
     * Both the success and the failure callback run exitRoom on the UI thread, so closing goes
     * ahead even when LiveRoom reports an error.
     */
    protected void exitRoomAndClose() {
        liveRoom.exitRoom(new IMLVBLiveRoomListener.ExitRoomCallback() {
            @Override
            public void onError(int errorCode, String errMessage) {
                Log.e(TAG, "exitRoom failed, errorCode = " + errorCode + " errMessage = " + errMessage);
                runOnUiThread(() -> exitRoom());
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "exitRoom Success");
                runOnUiThread(() -> exitRoom());
            }
        });
        liveRoom.setListener(null);
    }

    /**
     * Tags the report with PLAY_ACTION_REPORT_ROOM_RESULT; the success handler has an empty branch
     * for it.
     */
    private void reportCreateRoomResult(final String result) {
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        message.arg1 = PLAY_ACTION_REPORT_ROOM_RESULT;
        CommonParam params = new CommonParam();
        params.put("live_id",liveId);
        params.put("result", result);
        mPresenter.reportCreateRoom(message,params);
    }

    /**
     * Shows loading until handleMessage receives the config reply and hides it, in either the
     * success or the failure branch.
     */
    private void requestRedEnvelopeConfig(){
        if(mPresenter == null){
            return;
        }
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        message.arg1 = PLAY_RED_ENVELOPE_CONFIG;
        CommonParam params = new CommonParam();
        params.put("host_userid", LoginSession.getInstance().getUser().id);
        showLoading();
        mPresenter.getRedEnvelopeConfig(message,params);
    }

    /**
     * amount and total are the raw field texts checked by validateEnvelopeInput. Without a
     * presenter, the button is re-enabled and nothing is sent.
     */
    private void sendRedEnvelope(int type,String amount,String total){
        if(mPresenter == null){
            if(pendingEnvelopeDialog != null){
                pendingEnvelopeDialog = null;
            }
            if(pendingEnvelopeButton != null){
                pendingEnvelopeButton.setClickable(true);
                pendingEnvelopeButton = null;
            }
            return;
        }
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        message.arg1 = PLAY_RED_ENVELOPE_REWARD;

        CommonParam params = new CommonParam();
        params.put("type",type);
        params.put("amount", amount);
        params.put("total", total);
        params.put("live_id",liveId);
        showLoading();
        mPresenter.giveRedEnvelopes(message,params);
    }

    /**
     * Sends the elapsed seconds and an info JSON holding like_count, for example
     * {"like_count":12}.
     */
    private void reportLiveClosed(){
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        message.arg1 = PLAY_ACTION_CLOSE_ROOM_RESULT;
        CommonParam params = new CommonParam();
        params.put("live_id",liveId);
        params.put("duration", durationSeconds);
        JsonObject info = new JsonObject();
        info.addProperty("like_count", likeCount);
        params.put("info", info.toString());
        mPresenter.closeLiveRoom(message,params);
    }

    /**
     * is_lianmai is "on" when at least one slot or seat is occupied. Example: two linked guests
     * give "on", none gives "off".
     */
    private void sendHeartbeat() {
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        message.arg1 = PLAY_HEARBEAT_RESULT;

        CommonParam commonParam = new CommonParam();
        commonParam.put("live_id", liveId);
        commonParam.put("uid", SessionManager.getInstance().userInfo.identifier);

        JsonObject uid_info = new JsonObject();
        int onlineMembers = isVideoLive ? roomSlotManager.countOccupied() : seatManager.countOccupied();
        uid_info.addProperty("is_lianmai", onlineMembers > 0 ? "on" : "off");

        commonParam.put("uid_info", uid_info.toString());

        if(mPresenter != null){
            ((YDZBPresenter)mPresenter).heartbeat2(message, commonParam);
        }
    }


    /**
     * The seek bars start at the stored levels. Each change sends both levels through
     * setBeautyStyle, and the levels live in fields, so they persist across openings.
     */
    private Dialog createBeautyDialog() {
        final Dialog dialog = new Dialog(this, R.style.ydzb_dialog_full_screen);
        dialog.setContentView(R.layout.ydzb_dialog_enhance_config);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setDimAmount(0);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        dialog.getWindow().setAttributes(layoutParams);

        View configOk = dialog.findViewById(R.id.ydzb_config_ok);
        SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.ydzb_skinSeekBar);
        SeekBar whitenSeekBar = (SeekBar) dialog.findViewById(R.id.ydzb_whiteningSeekBar);
        seekBar.setProgress(beautyLevel);
        whitenSeekBar.setProgress(whitenessLevel);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                beautyLevel = progress;
                liveRoom.setBeautyStyle(0, beautyLevel, whitenessLevel, 2);
                Log.d(TAG, "美颜=" + beautyLevel + ",美白=" + whitenessLevel);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                com.bytedance.applog.tracker.Tracker.onStopTrackingTouch(seekBar);
            }
        });

        whitenSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                whitenessLevel = progress;
                liveRoom.setBeautyStyle(0, beautyLevel, whitenessLevel, 2);
                Log.d(TAG, "美颜=" + beautyLevel + ",美白=" + whitenessLevel);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                com.bytedance.applog.tracker.Tracker.onStopTrackingTouch(seekBar);
            }
        });

        configOk.setOnClickListener(v -> {com.bytedance.applog.tracker.Tracker.onClick(v);dialog.dismiss();});
        return dialog;
    }

    /**
     * Builds a new dialog for every opening.
     */
    private void showBeautyDialog() {
        createBeautyDialog().show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // inBackground, cleared here and set in onStop, decides whether handleLike draws hearts.
        inBackground = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        inBackground = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
        if (roomActive) {
            exitRoomQuietly();
        } else {
            liveRoom.setListener(null);
        }
        if (seatManager != null) {
            seatManager.releaseAll();
            seatManager = null;
        }
        if (roomSlotManager != null) {
            roomSlotManager.releaseAll();
            roomSlotManager = null;
        }
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (durationTimer != null) {
            durationTimer.cancel();
            durationTimer = null;
        }
        if (rewardHandler != null) {
            rewardHandler = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (roomActive) {
            showExitDialog();
        } else {
            EventBusManager.getInstance().post(new RefreshEvent());
            finish();
        }
    }

    /**
     * Confirm runs the same single-guest teardown as the admin disconnect branch of the heartbeat.
     * The nickname falls back to the user id.
     */
    private Dialog createDisconnectDialog(final String userId, final String nickname) {
        final String nick = TextUtils.isEmpty(nickname) ? userId : nickname;
        final CommonTipsDialog dialog = new CommonTipsDialog(this);
        dialog.setTitleText("断开连麦");
        dialog.setContentText("断开与" + nick + "的连麦");
        dialog.setConfirmText("确定");
        dialog.setCancelText("取消");
        dialog.setContentGravity(Gravity.CENTER);
        dialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (userId != null) {
                    boolean exist = false;
                    for (Iterator<AnchorInfo> iterator = anchorList.iterator(); iterator.hasNext(); ) {
                        AnchorInfo oldAnchor = iterator.next();
                        if (userId.equalsIgnoreCase(oldAnchor.userID)) {
                            exist = true;
                            onAnchorExit(oldAnchor);
                            break;
                        }
                    }
                    if (!exist) {
                        releaseUserSlot(userId);
                    }
                    TCSimpleUserInfo linkeduser = userInfoMap.get(userId);
                    if (linkeduser != null) {
                        linkeduser.linkStatus = TCSimpleUserInfo.LINK_STATUS_NONE;
                    }
                    liveRoom.kickoutJoinAnchor(userId);
                }
                dialog.dismiss();
            }
        });

        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * "Requests" opens LinkMemberDialog over requestList with false, and "invite" opens it over
     * audienceList with true, each with its own listener. An empty list shows a toast instead.
     */
    private Dialog createLinkMenuDialog() {
        final Dialog dialog = new Dialog(this, R.style.ydzb_dialog_full_screen);
        dialog.setContentView(R.layout.ydzb_dialog_link_menu);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(this);

        dialog.getWindow().setAttributes(layoutParams);

        View linkRequestMenu = dialog.findViewById(R.id.ydzb_link_request_menu);
        View inviteMenu = dialog.findViewById(R.id.ydzb_invite_menu);
        View cancelView = dialog.findViewById(R.id.ydzb_link_menu_cancel);
        linkRequestMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (!requestList.isEmpty()) {
                    Dialog linkRequestDialog = new LinkMemberDialog(OAYDZBLiveActivity.this, requestList, false, new OAYDZBRequestLinkListener(OAYDZBLiveActivity.this));
                    dialog.dismiss();
                    linkRequestDialog.show();
                } else {
                    shortToast("没有观众请求连麦");
                }
            }
        });

        inviteMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (!audienceList.isEmpty()) {
                    Dialog inviteDialog = new LinkMemberDialog(OAYDZBLiveActivity.this, audienceList, true, new OAYDZBInviteLinkListener(OAYDZBLiveActivity.this));
                    dialog.dismiss();
                    inviteDialog.show();
                } else {
                    shortToast("当前没有观众，无法连麦");
                }
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Summary of duration text, raw viewerCount and likes. Its button opens MainActivity, posts
     * RefreshEvent and finishes; outside taps do not close it.
     */
    private Dialog createEndLiveDialog() {
        final Dialog dialog = new Dialog(this, R.style.ydzb_dialog_transparent);
        dialog.setContentView(R.layout.ydzb_dialog_end_live);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setDimAmount(0);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        layoutParams.height = ScreenUtils.getScreenHeight(this);
        dialog.getWindow().setAttributes(layoutParams);

        // 0xffffff has an alpha of zero, so this background is fully transparent; the 0.5 dim then
        // darkens what is behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xffffff));
        dialog.getWindow().setDimAmount(0.5f);
        View exitButton = dialog.findViewById(R.id.ydzb_btn_ok);
        TextView mVideoTime = (TextView) dialog.findViewById(R.id.ydzb_tv_live_time);
        mVideoTime.setText(durationText);
        TextView memberCountText = (TextView) dialog.findViewById(R.id.ydzb_live_member_count);
        memberCountText.setText(String.valueOf(viewerCount));
        TextView praiseText = (TextView) dialog.findViewById(R.id.ydzb_tv_praise);
        praiseText.setText(formatCount(likeCount));
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                dialog.dismiss();
                MainActivity.start(OAYDZBLiveActivity.this);
                EventBusManager.getInstance().post(new RefreshEvent());
                finish();
            }
        });
        return dialog;
    }

    /**
     * Rewards waiting while another animation plays.
     */
    private Queue<RewardMessage> rewardQueue = new LinkedList<>();
    /**
     * true when no reward animation is running.
     */
    private boolean rewardIdle = true;

    /**
     * 3-second animation. In the first 40% the text eases in from the left by noticeWidth. It
     * holds until 60%, then over the last 40% it rises 50 px and fades out. Example: at progress
     * 0.2, X = 0.75*noticeWidth - screenWidth; at 0.8, Y = -37.5 and alpha = 0.25.
     */
    private void showRewardAnimation(final RewardMessage msg) {
        String notice = msg.userName + " 送了" + msg.giftName;
        paint.setTextSize(ScreenUtils.dp2px(14));
        // Width of the text at 14 dp plus 32 dp, so the slide stops with the whole line on screen.
        float noticeWidth = paint.measureText(notice) + ScreenUtils.dp2px(32);
        SpannableString spannable = new SpannableString(notice);
        // Only the sender's name is coloured.
        spannable.setSpan(new ForegroundColorSpan(0xFFF8D21C), 0, msg.userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRewardText.setText(spannable);
        mRewardText.setTranslationX(-ScreenUtils.getScreenWidth(this));
        mRewardText.setVisibility(android.view.View.VISIBLE);
        mRewardText.setTranslationY(0);
        mRewardText.setAlpha(1.0f);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(3000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = animation.getAnimatedFraction();
                if (progress < 0.4) {
                    mRewardText.setTranslationX((1 - (1 - progress / 0.4f) * (1 - progress / 0.4f)) * noticeWidth - ScreenUtils.getScreenWidth(OAYDZBLiveActivity.this));
                } else if (progress > 0.6) {
                    mRewardText.setTranslationY(-(50 * (1 - ((1 - (progress - 0.6f) / 0.4f) * (1 - (progress - 0.6f) / 0.4f)))));

                    mRewardText.setAlpha(((1 - (progress - 0.6f) / 0.4f) * (1 - (progress - 0.6f) / 0.4f)));
                }

                // The last update reaches fraction 1, and that is what frees the queue for the
                // next reward.
                if (progress == 1) {
                    mRewardText.setVisibility(android.view.View.GONE);
                    // the handler is cleared in onDestroy while an animation may still be running
                    if (rewardHandler != null) {
                        Message message = rewardHandler.obtainMessage();
                        message.arg1 = REWARD_MSG_FINISHED;
                        rewardHandler.sendMessage(message);
                    }
                }
            }
        });
        mRewardText.setVisibility(android.view.View.VISIBLE);
        valueAnimator.start();
    }

    /**
     * Plays rewards one at a time on the main thread. ENQUEUE starts at once when idle and queues
     * otherwise; FINISHED starts the next queued entry or marks the queue idle.
     */
    private Handler rewardHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                case REWARD_MSG_ENQUEUE:
                    RewardMessage message = (RewardMessage) msg.obj;
                    if (rewardIdle) {
                        rewardIdle = false;
                        showRewardAnimation(message);
                    } else {
                        rewardQueue.add(message);
                    }
                    break;
                case REWARD_MSG_FINISHED:
                    if(rewardQueue.isEmpty()){
                        rewardIdle = true;
                    }else{
                        RewardMessage msg1 = rewardQueue.poll();
                        if(msg1!= null){
                            showRewardAnimation(msg1);
                        }
                    }
                    break;
            }
        }
    };

    private void showOnlineUsers() {
        OnlineUserDialog dialog = new OnlineUserDialog(this, liveId, LoginSession.getInstance().getUser().id, true);
        dialog.show();
    }

    /**
     * Starting levels for the beauty sliders; changes made in the dialog are kept here.
     */
    private int beautyLevel = 3;
    private int whitenessLevel = 5;
    /**
     * Holds the exit-confirm dialog so a second back press does not stack another one.
     */
    private Dialog fullscreenExitDialog = null;
    /**
     * Set when an envelope request goes out and cleared by its reply, so the button and dialog can
     * be restored or closed.
     */
    private View pendingEnvelopeButton = null;
    private Dialog pendingEnvelopeDialog = null;
    private int shopStatus = 1;

    /**
     * Only used to measure the reward line's width.
     */
    private Paint paint = new Paint();
    private int envelopeType = ENVELOPE_TYPE_COIN;

    /**
     * Chooses the title and description. Example: ("T", " ") gives T/T, (" ", "D") gives D/D, and
     * the buttons' (roomTitle, cover, roomTitle, url) gives title and description both equal to
     * roomTitle. An empty URL shows nothing.
     */
    protected void showShareDialog(String titlePrimary1, String picPrimary1, String titlePrimary2, String urlPrimary) {
        if (TextUtils.isEmpty(urlPrimary)) {
            return;
        }
        if (shareDialog == null) {
            shareDialog = ShareDialog.create(this);
        }
        timber.log.Timber.e("showShareDialog:" + titlePrimary1 + "," + titlePrimary2 + "," + picPrimary1 + "," + urlPrimary);

        final String title;
        final String desc;

        if ((!" ".equalsIgnoreCase(titlePrimary2) && !TextUtils.isEmpty(titlePrimary2)) || TextUtils.isEmpty(titlePrimary1)) {
            if (TextUtils.isEmpty(titlePrimary2) || (!" ".equalsIgnoreCase(titlePrimary1) && !TextUtils.isEmpty(titlePrimary1))) {
                title = titlePrimary1;
                desc = titlePrimary2;
            } else {
                title = titlePrimary2;
                desc = titlePrimary2;
            }
        } else {
            title = titlePrimary1;
            desc = titlePrimary1;
        }


        shareDialog.setShareListener(new TextResultCallback() {
            @Override
            public void onResult(String s) {
                // The chosen channel string s is handed to ShareHelper.share after the dialog
                // closes.
                shareDialog.dismiss();
                ShareHelper sh = new ShareHelper(OAYDZBLiveActivity.this);
                sh.setContentProvider(new IShareContentProvider() {
                    @Override
                    public String copy() {
                        return urlPrimary;
                    }

                    @Override
                    public ShareModel generatePoster() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(title);
                        shareModel.setShareUrl(urlPrimary);
                        shareModel.setImageUri(picPrimary1);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getQQShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(title);
                        if (!TextUtils.isEmpty(desc)) {
                            // Descriptions are cut to 140 characters for each channel.
                            int end = Math.min(desc.length(), 140);
                            shareModel.setDescription(desc.substring(0, end));
                        }
                        shareModel.setShareUrl(urlPrimary);
                        shareModel.setImageUri(picPrimary1);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getQzoneShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(title);
                        if (!TextUtils.isEmpty(desc)) {
                            int end = Math.min(desc.length(), 140);
                            shareModel.setDescription(desc.substring(0, end));
                        }
                        shareModel.setShareUrl(urlPrimary);
                        shareModel.setImageUri(picPrimary1);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getWeChatShareModel() {
                        ShareModel shareModel = new ShareModel();
                        shareModel.setTitle(title);
                        if (!TextUtils.isEmpty(desc)) {
                            int end = Math.min(desc.length(), 140);
                            shareModel.setDescription(desc.substring(0, end));
                        }
                        shareModel.setShareUrl(urlPrimary);
                        shareModel.setImageUri(picPrimary1);
                        return shareModel;
                    }

                    @Override
                    public ShareModel getWeiboShareModel() {
                        ShareModel shareModel = new ShareModel();
                        // The Weibo text is the description followed by the URL with no cut; only
                        // its separate description field is trimmed.
                        shareModel.setText(desc + urlPrimary);
                        shareModel.setTitle(title);
                        if (!TextUtils.isEmpty(desc)) {
                            int end = Math.min(desc.length(), 140);
                            shareModel.setDescription(desc.substring(0, end));
                        }
                        shareModel.setImageUri(picPrimary1);
                        return shareModel;
                    }
                });
                sh.share(s);
            }
        });
        shareDialog.show();
    }


    /**
     * The dialog resets to the coin type on every opening. Both number fields strip leading zeros,
     * and a lone "0" is deleted.
     */
    private void showRedEnvelopeDialog(GetEnvelopeConfig config) {
        envelopeType = ENVELOPE_TYPE_COIN;
        Dialog dialog = new Dialog(this, R.style.ydzb_network_dialog);
        dialog.setContentView(R.layout.ydzb_dialog_red_envelope);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        EditText amountEdit = (EditText) dialog.findViewById(R.id.ydzb_red_envelope_amount);
        amountEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Deleting inside afterTextChanged fires the watcher again, so "007" loses one
                // zero per pass until "7" is left.
                if ("0".equals(s.toString())) {
                    s.delete(0, 1);
                } else if (s.length() > 1 && s.charAt(0) == '0') {
                    s.delete(0, 1);
                }
            }
        });
        EditText numbersEdit = (EditText) dialog.findViewById(R.id.ydzb_red_envelope_numbers);
        numbersEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if ("0".equals(s.toString())) {
                    s.delete(0, 1);
                } else if (s.length() > 1 && s.charAt(0) == '0') {
                    s.delete(0, 1);
                }
            }
        });

        dialog.findViewById(R.id.ydzb_close).setOnClickListener(v -> {com.bytedance.applog.tracker.Tracker.onClick(v);dialog.dismiss();});

        TextView amountTipTxt = (TextView) dialog.findViewById(R.id.ydzb_red_envelope_amount_tip_txt);
        TextView moneyTipTxt = (TextView) dialog.findViewById(R.id.ydzb_red_envelope_money_tip_txt);
        TextView switchModeTxt = (TextView) dialog.findViewById(R.id.ydzb_red_envelope_mode_tips);
        TextView descTxt = (TextView) dialog.findViewById(R.id.ydzb_descrption_mode_tips);
        TextView tipsTxt = (TextView) dialog.findViewById(R.id.ydzb_current_remain);

        descTxt.setText(config.msg);
        moneyTipTxt.setText("当前剩余金币：" + config.coin_num);

        // Toggles the type and swaps the unit label, mode hint and shown balance between coins and
        // score.
        switchModeTxt.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
                    if (envelopeType == ENVELOPE_TYPE_COIN) {
                        envelopeType = ENVELOPE_TYPE_SCORE;
                        switchModeTxt.setText("改为金币红包");
                        amountTipTxt.setText("积分");
                        tipsTxt.setText("当前为积分红包，");
                        moneyTipTxt.setText("当前剩余积分：" + config.score);
                    } else {
                        envelopeType = ENVELOPE_TYPE_COIN;
                        switchModeTxt.setText("改为积分红包");
                        amountTipTxt.setText("金币");
                        tipsTxt.setText("当前为金币红包，");
                        moneyTipTxt.setText("当前剩余金币：" + config.coin_num);
                    }
                }
        );

        View confirmBtn = dialog.findViewById(R.id.ydzb_red_envelope_confirm);
        confirmBtn.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
                    // The button is disabled at once against double sends, and re-enabled if
                    // validation fails or the request fails.
                    confirmBtn.setClickable(false);
                    if (validateEnvelopeInput(amountEdit, numbersEdit, config)) {
                        pendingEnvelopeButton = confirmBtn;
                        pendingEnvelopeDialog = dialog;
                        sendRedEnvelope(envelopeType, amountEdit.getEditableText().toString(), numbersEdit.getEditableText().toString());
                    } else {
                        confirmBtn.setClickable(true);
                    }
                }
        );
        dialog.show();
    }

    /**
     * Requires both fields to hold positive ints and the count to be at most max_num. Example: 25
     * with max_num 20 shows "红包个数最多20个". Values too large for an int fail parsing, and the balance
     * is left for the server to check.
     */
    private boolean validateEnvelopeInput(EditText amountEdit, EditText numbersEdit, GetEnvelopeConfig config){
        if(TextUtils.isEmpty(amountEdit.getEditableText())){
            shortToast("请先填写金额");
            return false;
        }
        if(TextUtils.isEmpty(numbersEdit.getEditableText())){
            shortToast("请先填写红包个数");
            return false;
        }
        String amount = amountEdit.getEditableText().toString();
        int amountVal = 0;
        try {
            amountVal = Integer.valueOf(amount);
        }catch (NumberFormatException e){
            shortToast("请填写正确的金额");
            return false;
        }
        if(amountVal <= 0){
            shortToast("请填写正确的金额");
            return false;
        }
        String numbers = numbersEdit.getEditableText().toString();
        int numbersVal = 0;
        try {
            numbersVal = Integer.valueOf(numbers);
        }catch (NumberFormatException e){
            shortToast("请填写正确的红包个数");
            return false;
        }
        if(numbersVal <= 0){
            shortToast("请填写正确的红包个数");
            return false;
        }
        if(numbersVal > config.max_num){
            shortToast("红包个数最多"+config.max_num+"个");
            return false;
        }
        return true;
    }

    private boolean inBackground = false;

    /**
     * Ignores blank input and rejects text over 160 UTF-8 bytes. Example: 54 CJK characters are
     * 162 bytes and are refused, while 53 pass. Accepted text is echoed locally as "我" before
     * sending, and error 10017 shows the muted toast.
     */
    private void sendChatText(String msg) {
        if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(msg.trim())) {
            try {
                if (msg.getBytes("utf8").length > 160) {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return;
            }
            addMessage(msg, "我");
            liveRoom.sendRoomTextMsg(msg, new SendRoomTextMsgCallback() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, "sendRoomTextMsg success:");
                }

                @Override
                public void onError(int errCode, String errInfo) {
                    Log.d(TAG, "sendRoomTextMsg error: errCode=" + errCode + ",errInfo=" + errInfo);
                    if (errCode == 10017) {
                        shortToast("对不起，您已被禁言");
                    } else {
                        shortToast("发送失败");
                    }
                }
            });
        }
    }

    /**
     * Seconds since the room was created, raised by DurationTask and read on the UI thread.
     */
    private long durationSeconds = 0;

    /**
     * Wires the shared controls, creates the slot or seat manager for the mode and ends with
     * createLiveRoom, so the room is only created once views and managers are ready.
     */
    protected void setupViews() {
        mVideoView.setLogMargin(10, 10, 45, 55);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tvMembers.setText("0");
        tvPraise.setText("0");
        if(isVideoLive){
            mBottomBtnContainer.setVisibility(View.VISIBLE);
            mVoiceBottomView.setVisibility(View.GONE);

        }else{
            mBottomBtnContainer.setVisibility(View.GONE);
            mVoiceBottomView.setVisibility(View.VISIBLE);
        }
        mSendMessage.setOnClickListener( v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            new SendMessageDialog(this, str -> { sendChatText(str); }, 50).show();
        });

        mVoiceSendMessage.setOnClickListener( v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            new SendMessageDialog(this, str -> { sendChatText(str); }, 50).show();
        });
        chatAdapter = new ChatMessageAdapter();
        // The notice item sits first in messageList before any chat arrives.
        ImMessage noticeMsg = new ImMessage();
        noticeMsg.setContent(ChatMessageAdapter.noticeText);
        messageList.add(noticeMsg);
        chatAdapter.setMessages(messageList);
        mListViewMsgItems.setAdapter(chatAdapter);
        mSwitchCamera.setOnClickListener(view -> {com.bytedance.applog.tracker.Tracker.onClick(view);liveRoom.switchCamera();});
        // Both mic buttons share micEnabled, but each one updates only its own icon.
        mSwitchMic.setOnClickListener(view -> {
            com.bytedance.applog.tracker.Tracker.onClick(view);
            if (micEnabled) {
                liveRoom.setMute(true);
                mSwitchMic.setImageResource(R.mipmap.ydzb_live_muted);
                micEnabled = false;
            } else {
                liveRoom.setMute(false);
                mSwitchMic.setImageResource(R.mipmap.ydzb_live_mute);
                micEnabled = true;
            }
        });
        mVoiceSwitchMic.setOnClickListener(view -> {
            com.bytedance.applog.tracker.Tracker.onClick(view);
            if (micEnabled) {
                liveRoom.setMute(true);
                mVoiceSwitchMic.setImageResource(R.mipmap.ydzb_live_muted);
                micEnabled = false;
            } else {
                liveRoom.setMute(false);
                mVoiceSwitchMic.setImageResource(R.mipmap.ydzb_live_mute);
                micEnabled = true;
            }
        });
        mBeautyView.setOnClickListener(view -> {com.bytedance.applog.tracker.Tracker.onClick(view);showBeautyDialog();});
        mFullscreen.setOnClickListener(view -> {com.bytedance.applog.tracker.Tracker.onClick(view);setFullscreen(true);controlsHidden = true;});
        mGiveEnvelopeBtn.setOnClickListener(view -> {com.bytedance.applog.tracker.Tracker.onClick(view);requestRedEnvelopeConfig();});
        mShare.setOnClickListener(view -> {com.bytedance.applog.tracker.Tracker.onClick(view);showShareDialog(roomTitle, coverPic, roomTitle, shareUrl);});
        mVoiceShare.setOnClickListener(view -> {com.bytedance.applog.tracker.Tracker.onClick(view);showShareDialog(roomTitle, coverPic, roomTitle, shareUrl);});
        mExitFullscreen.setOnClickListener(view -> {com.bytedance.applog.tracker.Tracker.onClick(view);setFullscreen(false);controlsHidden = false;});
        mExitRoom.setOnClickListener(view -> {com.bytedance.applog.tracker.Tracker.onClick(view);onBackPressed();});
        mLinkIcon.setOnClickListener(view -> {com.bytedance.applog.tracker.Tracker.onClick(view);createLinkMenuDialog().show();});
        mMemberCountContainer.setOnClickListener(view -> {com.bytedance.applog.tracker.Tracker.onClick(view);showOnlineUsers();});
        mMemberListContainer.setOnClickListener(view -> {com.bytedance.applog.tracker.Tracker.onClick(view);showOnlineUsers();});
        if(isVideoLive){
            // Tapping an occupied slot or seat opens the disconnect dialog, using the userInfoMap
            // nickname when known.
            roomSlotManager = new RoomSlotManager(this, new LiveRoomSlot.OnSlotClickListener() {
                @Override
                public void onSlotClicked(String userId) {
                    TCSimpleUserInfo user = userInfoMap.get(userId);
                    createDisconnectDialog(userId, user == null ? "" : user.nickname).show();
                }
            });
        }else{
            seatManager = new SeatManager(this, new LiveRoomSlot.OnSlotClickListener() {
                @Override
                public void onSlotClicked(String userId) {
                    TCSimpleUserInfo user = userInfoMap.get(userId);
                    createDisconnectDialog(userId, user == null ? "" : user.nickname).show();
                }
            });
        }
        if(!isVideoLive){
            // Voice rooms show an animated GIF background in place of video.
            mVoiceLiveCover.setVisibility(View.VISIBLE);
            Glide.with(this).asGif().load(R.drawable.ydzb_bg_voice_live).into(mVoiceLiveCover);
        }
        createLiveRoom();
    }

    /**
     * Opens a new dialog only when none is showing.
     */
    private void showExitDialog() {
        if (fullscreenExitDialog == null || !fullscreenExitDialog.isShowing()) {
            fullscreenExitDialog = createExitConfirmDialog();
            fullscreenExitDialog.show();
        }
    }

    private Dialog createExitConfirmDialog() {
        final Dialog dialog = new android.app.Dialog(this, R.style.ydzb_dialog_transparent);
        dialog.setContentView(R.layout.ydzb_dialog_exit_room_confirm);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setDimAmount(0);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        layoutParams.height = ScreenUtils.getScreenHeight(this);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xffffff));
        dialog.getWindow().setDimAmount(0.5f);

        View exitButton = dialog.findViewById(R.id.ydzb_btn_exit);
        View cancelButton = dialog.findViewById(R.id.ydzb_btn_cancel);
        // exitRoomAndClose leads to exitRoom with roomClosed still false, so the summary dialog
        // follows.
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                exitRoomAndClose();
                dialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
