/*
 * Runs the viewer side of a live room. It joins the room through the shared LiveRoom and plays the
 * host's video or voice stream. On top of that it adds chat, likes, gifts, red envelopes, draws, a
 * goods shop and linking up with the host. initData reads the launch extras, builds the slot or
 * seat manager, wires the views and enters the room; the join callback then tells the server about
 * the visit, and that reply starts a ten-second heartbeat. Heartbeat replies update viewer counts,
 * carry kick, disconnect and login orders, and show or hide the draw, shop, envelope and notice
 * entries. Server replies reach handleMessage keyed by arg1 request codes, room events reach the
 * listener methods, and two handlers serialize UI work: one batches chat refreshes, the other
 * queues gift animations and timed notices.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.markmjw.platform.ShareModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.RewardConfigHolder;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.base.CommonParam;
import com.nordetra.fsapplication.base.ResponseBase;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.common.ShareHelper;
import com.nordetra.fsapplication.common2.TextResultCallback;
import com.nordetra.fsapplication.event.AttentionEvent;
import com.nordetra.fsapplication.event.RewardEvent;
import com.nordetra.fsapplication.event.ToHomePageEvent;
import com.nordetra.fsapplication.mvp.modle.ShopUrl;
import com.nordetra.fsapplication.mvp.modle.live.DrawResult;
import com.nordetra.fsapplication.mvp.modle.live.DrwaInfo;
import com.nordetra.fsapplication.mvp.modle.live.GoodList;
import com.nordetra.fsapplication.mvp.modle.live.Goods;
import com.nordetra.fsapplication.mvp.modle.provider.IShareContentProvider;
import com.nordetra.fsapplication.mvp.modle.reward.RewardConfig;
import com.nordetra.fsapplication.mvp.modle.reward.RewardConfigInfo;
import com.nordetra.fsapplication.mvp.modle.reward.RewardMessage;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity;
import com.nordetra.fsapplication.reward.dialog.RewardDialog;
import com.nordetra.fsapplication.ui.login.SessionManager;
import com.nordetra.fsapplication.ui.login.UserInfoStore;
import com.nordetra.fsapplication.util.AntiAddictionManager;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.dialog.DrawDialog;
import com.nordetra.fsapplication.widget.dialog.ShareDialog;
import com.nordetra.fsapplication.widget.GoodsPopupWindow;
import com.nordetra.fsapplication.ydzb.adapter.ChatMessageAdapter;
import com.nordetra.fsapplication.ydzb.adapter.IntimacyTaskAdapter;
import com.nordetra.fsapplication.ydzb.api.YDZBPresenter;
import com.nordetra.fsapplication.ydzb.data.AnchorInfo;
import com.nordetra.fsapplication.ydzb.data.AudienceInfo;
import com.nordetra.fsapplication.ydzb.data.RoomInfo;
import com.nordetra.fsapplication.ydzb.data.TCSimpleUserInfo;
import com.nordetra.fsapplication.ydzb.data.model.EnterRoomInfo;
import com.nordetra.fsapplication.ydzb.data.model.EvlopeInfo;
import com.nordetra.fsapplication.ydzb.data.model.HeartbeatInfo;
import com.nordetra.fsapplication.ydzb.data.model.IntimacyTask;
import com.nordetra.fsapplication.ydzb.data.model.LiveHostInfo;
import com.nordetra.fsapplication.ydzb.data.model.Notice;
import com.nordetra.fsapplication.ydzb.data.model.RedEnvelopeInfo;
import com.nordetra.fsapplication.ydzb.data.model.RedEnvelopesResult;
import com.nordetra.fsapplication.ydzb.dialog.CommonTipsDialog;
import com.nordetra.fsapplication.ydzb.dialog.OnlineUserDialog;
import com.nordetra.fsapplication.ydzb.dialog.SendMessageDialog;
import com.nordetra.fsapplication.ydzb.event.FollowUserEvent;
import com.nordetra.fsapplication.ydzb.event.RefreshEvent;
import com.nordetra.fsapplication.ydzb.im.ImMessage;
import com.nordetra.fsapplication.ydzb.liveroom.IMLVBLiveRoomListener;
import com.nordetra.fsapplication.ydzb.liveroom.LiveRoom;
import com.nordetra.fsapplication.ydzb.liveroom.LiveRoomSlot;
import com.nordetra.fsapplication.ydzb.liveroom.PraiseLimiter;
import com.nordetra.fsapplication.ydzb.liveroom.RoomSlotManager;
import com.nordetra.fsapplication.ydzb.liveroom.SeatManager;
import com.nordetra.fsapplication.ydzb.liveroom.SeatSlot;
import com.nordetra.fsapplication.ydzb.widget.HeartLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.art.integration.EventBusManager;

import org.simple.eventbus.Subscriber;

/**
 * Serves as the room listener and as the goods popup's selection listener. Every presenter request
 * built here gets an arg1 code, and its reply comes back to handleMessage carrying that same code,
 * so a new request needs a matching branch there.
 */
public class YDZBWatchLiveActivity extends BaseActivity<YDZBPresenter>
        implements IMLVBLiveRoomListener, GoodsPopupWindow.GoodsSelectListener {
    /**
     * Views bound from watch_live_activity. The unlinked and linked bottom bars swap according to
     * linkMode. Inside the linked bar, setupViews picks the video or voice variant once from
     * isVideo.
     */
    @BindView(R.id.contentView)
    View contentView;
    @BindView(R.id.anchor_video_view)
    TXCloudVideoView mTXCloudVideoView;
    @BindView(R.id.unlink_bottom_view_container)
    View mBottomViewContainer;
    @BindView(R.id.link_bottom_view_container)
    View mLinkBottomViewContainer;
    @BindView(R.id.video_link_bottom_view_container)
    View mVideoLinkBottomView;
    @BindView(R.id.voice_link_bottom_view_container)
    View mVoiceLinkBottomView;
    @BindView(R.id.lv_msg_items)
    ListView mListViewMsgItems;
    @BindView(R.id.heart_layout)
    HeartLayout mHeartLayout;
    @BindView(R.id.live_host_avatar)
    ImageView mAvatar;
    @BindView(R.id.live_host_name)
    TextView mHostName;
    @BindView(R.id.host_gender)
    ImageView mGender;
    @BindView(R.id.member_count_container)
    View mMemberCountContainer;
    @BindView(R.id.member_list_container)
    View mMemberListContainer;
    @BindView(R.id.member_avatar1)
    ImageView mMemberAvatar1;
    @BindView(R.id.member_avatar2)
    ImageView mMemberAvatar2;
    @BindView(R.id.member_avatar3)
    ImageView mMemberAvatar3;
    @BindView(R.id.live_members_count)
    TextView tvMembers;
    @BindView(R.id.newest_message_container)
    View mNewestMessageContainer;
    @BindView(R.id.message_sender_name)
    TextView mMessageSender;
    @BindView(R.id.message_content)
    TextView mMessageContent;
    @BindView(R.id.exit_room)
    View mExitRoom;
    @BindView(R.id.send_message)
    TextView mSendMessage;
    @BindView(R.id.exit_fullscreen)
    View mExitFullscreen;
    @BindView(R.id.link_send_message)
    View mLinkSendMessage;
    @BindView(R.id.link_switch_camera)
    View mLinkSwitchCamera;
    @BindView(R.id.link_switch_mic)
    ImageView mLinkSwitchMic;
    @BindView(R.id.voice_link_send_message)
    TextView mVoiceLinkSend;
    @BindView(R.id.voice_link_switch_mic)
    ImageView mVoiceSwitchMic;
    @BindView(R.id.link_beauty)
    View mLinkBeauty;
    @BindView(R.id.link_exit)
    View mLinkExit;
    @BindView(R.id.tv_praise_count)
    TextView mPraiseCount;
    @BindView(R.id.btn_praise)
    View mPraise;
    @BindView(R.id.link_praise)
    View mLinkPraise;
    @BindView(R.id.hdzb_link_mic)
    View mLink;
    @BindView(R.id.link_share)
    View mLinkShare;
    @BindView(R.id.link_fullscreen)
    View mLinkFullscreen;
    @BindView(R.id.voice_link_share)
    ImageView mVoiceLinkShare;
    @BindView(R.id.voice_live_cover)
    ImageView mVoiceLiveCover;
    @BindView(R.id.btn_share)
    View mShare;
    @BindView(R.id.bottom_area)
    View mBottomArea;
    @BindView(R.id.follow_host)
    View mFollowHost;
    @BindView(R.id.hdzb_reward)
    View mReward;
    @BindView(R.id.reward_text)
    TextView mRewardText;
    @BindView(R.id.get_draw_icon)
    ImageView mGetDraw;
    @BindView(R.id.isopenshop)
    ImageView mGetShop;
    @BindView(R.id.get_envelope_icon)
    ImageView mGetEnvelope;
    @BindView(R.id.beans_container)
    View mBeansContainer;
    @BindView(R.id.intimacy_container)
    View mIntimacyContainer;
    @BindView(R.id.beans_count)
    TextView mBeansCountText;
    @BindView(R.id.intimacy_count)
    TextView mIntimacyCount;
    @BindView(R.id.host_info_container)
    View mHostInfoContainer;
    private ImageLoaderHelper imageLoader = new ImageLoaderHelper();
    /**
     * Shared room instance, assigned in initData after registerRoom has added this room's RoomInfo
     * to it; the listeners and click handlers all assume it is set.
     */
    private LiveRoom liveRoom;
    /**
     * viewerCount comes only from server replies. likeCount starts from the launch extra and is
     * overwritten by the enter reply. After that it rises by one per admitted tap or received
     * like, and heartbeat replies only ever raise it.
     */
    private long viewerCount = 0, likeCount = 0;
    /**
     * Set as soon as enterRoom issues its join and cleared by exitRoom, so each of those two runs
     * at most once per entry. joinedRoom, by contrast, becomes true only in the join success
     * callback.
     */
    private boolean roomEntered = false;
    /**
     * Holds the group id from the launch extras. Incoming room messages are compared against it,
     * and messages for any other room are ignored.
     */
    private String roomId = "";
    private String selfUserId = "";
    /**
     * selfName falls back to selfUserId when the stored nickname is empty, so chat lines and gift
     * banners always carry a sender label.
     */
    private String selfName = "", selfAvatar = "", pusherName, pusherAvatar, gender, coverPic, roomTitle;
    /**
     * Fixed by readIntentExtras for the activity's life. It decides whether the video slot manager
     * or the voice seat manager is built, and which one every link path uses.
     */
    private boolean isVideo = true;
    private boolean followed = false;
    private String hostUserId = "";
    /**
     * messages is the list the adapter draws. pendingMessages collects arrivals between two
     * refreshes and is moved into messages by refreshMessageList.
     */
    private List<ImMessage> messages = new ArrayList<>();
    private ArrayList<ImMessage> pendingMessages = new ArrayList<>();
    /**
     * needsRefresh marks pending messages not yet flushed. refreshScheduled is true while a 500 ms
     * follow-up refresh is waiting on refreshTimer. Together they cap adapter notifications at one
     * per 500 ms however fast messages arrive.
     */
    private boolean needsRefresh;
    private boolean refreshScheduled;
    private TimerTask refreshTask;
    private Timer refreshTimer = new Timer();
    private ChatMessageAdapter messageAdapter;
    private long elapsedSeconds = 0;
    /**
     * Remote anchors currently on screen, kept unique by case-insensitive userID. onAnchorEnter
     * adds to it and removeAnchor drops the first match.
     */
    private List<AnchorInfo> linkedAnchors = new ArrayList<>();
    /**
     * Created lazily on the first praise tap and shared by both praise buttons, so the limit
     * applies across them.
     */
    private PraiseLimiter praiseLimiter;
    /**
     * micOn is shared by the video and voice mic buttons. The beauty and whiten levels keep their
     * last slider values (default 3 and 5) between openings of the beauty dialog.
     */
    private boolean micOn = true;
    private int beautyValue = 3;
    private int whitenValue = 5;
    private Timer heartbeatTimer = new Timer();
    private TimerTask heartbeatTask;
    /**
     * linkMode only chooses which bottom bar is visible; linking, further down, records whether
     * the viewer is actually linked and guards quitLink. fullscreen hides overlays and is checked
     * before any overlay is made visible again.
     */
    boolean linkMode = false;
    boolean fullscreen = false;
    /**
     * The heartbeat's first tick fires after one second, so it is not counted as watched time;
     * later ticks each add ten seconds.
     */
    private boolean firstHeartbeat = true;
    /**
     * Set when a heartbeat reports a login elsewhere, so that the exit callbacks start
     * MainActivity after finishing.
     */
    private boolean loggedOutElsewhere = false;
    /**
     * Used only to measure the gift banner text at 14 dp, which sets how far the banner slides in.
     */
    private Paint textPaint = new Paint();
    /**
     * Gifts from others and the viewer's own gifts wait in separate queues, and own gifts are
     * played first. rewardIdle is true when no banner animation is running, so the next gift can
     * start at once.
     */
    private Queue<RewardMessage> rewardQueue = new LinkedList<>();
    private Queue<RewardMessage> ownRewardQueue = new LinkedList<>();
    private Queue<Notice> noticeQueue = new LinkedList<>();
    private boolean rewardIdle = true;
    /**
     * Built with the no-argument constructor as a field initializer, so it runs on the main
     * thread's looper. Codes in arg1: 272 queues or plays a gift, 273 signals that a gift
     * animation ended, 274 queues or shows a notice, 275 signals that a notice's display time ran
     * out.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                // Own gifts are drained before anyone else's. When both queues are empty the
                // player goes idle, so the next 272 starts its animation directly.
                case 273:
                    if (!ownRewardQueue.isEmpty()) {
                        RewardMessage or = ownRewardQueue.poll();
                        if (or != null) {
                            showRewardAnimation(or);
                        }
                    } else if (!rewardQueue.isEmpty()) {
                        RewardMessage or = rewardQueue.poll();
                        if (or != null) {
                            showRewardAnimation(or);
                        }
                    } else {
                        rewardIdle = true;
                    }
                    break;
                // A gift plays immediately when nothing is animating; otherwise it waits in the
                // queue chosen by its isOwn flag.
                case 272:
                    RewardMessage or = (RewardMessage) msg.obj;
                    if (rewardIdle) {
                        rewardIdle = false;
                        showRewardAnimation(or);
                    } else {
                        if (or.isOwn) {
                            ownRewardQueue.add(or);
                        } else {
                            rewardQueue.add(or);
                        }
                    }
                    break;
                // A notice is shown at once when the banner is free. Otherwise it is queued,
                // unless the queue's contains check reports that an equal one is already waiting.
                case 274:
                    Notice notice = (Notice) msg.obj;
                    if (!noticeShowing) {
                        noticeShowing = true;
                        showNotice(notice.notice);
                    } else {
                        if (!noticeQueue.contains(notice)) {
                            noticeQueue.add(notice);
                        }
                    }
                    break;
                // Fires 20 seconds after a notice was shown. The next queued notice replaces it;
                // with none left, the banner is hidden and noticeShowing is cleared so the next
                // notice shows directly.
                case 275:
                    if (!noticeQueue.isEmpty()) {
                        Notice nextNotice = noticeQueue.poll();
                        if (nextNotice != null) {
                            showNotice(nextNotice.notice);
                        } else {
                            noticeShowing = false;
                            noticeTv.setVisibility(View.GONE);
                        }
                    } else {
                        noticeShowing = false;
                        noticeTv.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };
    /**
     * The host's room-level id from the pusher_id extra. Link requests, link replies and the
     * cancel command go to it, and onAnchorEnter skips it. hostUserId is the separate account id
     * sent in server requests.
     */
    private String pusherId;
    private boolean noticeShowing;
    /**
     * Cached details for the envelope named by envelopeId. It is cleared whenever that id changes
     * or the open button is tapped, so the next tap on the envelope icon fetches fresh details.
     */
    private EvlopeInfo envelopeInfo;
    @BindView(R.id.noticeTv)
    TextView noticeTv;
    /**
     * Timer threads send code 5 here, so list mutation and adapter notification happen on the main
     * thread; code 1 reformats the elapsed time.
     */
    private Handler refreshHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    refreshElapsedTime();
                    break;
                case 5:
                    refreshMessageList();
                    break;
            }
            return false;
        }
    });
    /**
     * Each tips dialog is kept in a field so that a second request while it is still showing is
     * ignored rather than stacking dialogs.
     */
    private CommonTipsDialog inviteDialog = null;
    private CommonTipsDialog disconnectDialog = null;
    private CommonTipsDialog requestDialog = null;
    private ShareDialog shareDialog;
    private int coinCount;
    GoodList goodsList;
    /**
     * drawInfo caches the details of the draw whose id, drawId, came from the last heartbeat.
     * drawRequested records that the user tapped the draw icon before the details had arrived.
     */
    DrwaInfo drawInfo;
    private int drawId;
    DrawDialog drawDialog;
    private boolean drawRequested;
    private AntiAddictionManager.UsedTimeListener loginListener;
    /**
     * Tracks only fullscreen entered by a horizontal swipe, so the opposite swipe undoes exactly
     * that and does not fight the fullscreen buttons.
     */
    private boolean swipeFullscreen;
    /**
     * An empty string means no active envelope. Otherwise it is the id sent as red_id by both
     * envelope requests.
     */
    private String envelopeId = "";
    /**
     * True from onStop until onResume; floating heart animations are skipped while it is set, but
     * like counts still update.
     */
    private boolean stopped = false;
    private int intimacy;
    private String shareUrl;
    /**
     * Views of the open envelope dialog, handed over when the open button is tapped. The 278 reply
     * fills them in and then drops each reference.
     */
    private View envelopeContainer = null;
    private TextView envelopeOpenText = null;
    private TextView envelopeAmountView = null;
    private TextView envelopeStatusView = null;
    private ImageView followIcon = null;
    /**
     * Set only when the room join succeeds. The back and exit actions go through leaveRoom when it
     * is true, and just finish otherwise.
     */
    private boolean joinedRoom;
    private boolean shopOpen;
    private boolean envelopeRequested;
    private IntimacyTaskAdapter.IntimacyTaskListener intimacyListener;
    GoodsPopupWindow goodsPopup;
    /**
     * True from accepting a link until quitLink. It is reported in each heartbeat as is_lianmai on
     * or off.
     */
    private boolean linking;
    /**
     * Exactly one of these two is created in initData, chosen by isVideo. Code paths check isVideo
     * before using either one.
     */
    private RoomSlotManager videoRoom;
    private SeatManager voiceRoom;
    private String liveId;
    /**
     * Blocks repeat goods requests. handleMessage clears it at the start of every reply, not only
     * the goods reply.
     */
    private boolean goodsLoading;

    /**
     * Sends the goods link as the redirect parameter. The 288 reply carries the final url, which
     * is opened inside the app or externally.
     */
    private void requestShopUrl(String url) {
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        message.arg1 = 288;
        CommonParam commonParam = new CommonParam();
        commonParam.put("redirect", url);
        mPresenter.getShopUrl(message, commonParam);
    }

    /**
     * Reply code 291. It does nothing if the presenter has not been created yet.
     */
    private void loadBeansCount() {
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        message.arg1 = 291;
        CommonParam commonParam = new CommonParam();
        commonParam.put("host_userid", hostUserId);
        if (mPresenter != null) {
            mPresenter.getUserBeansCount(message, commonParam);
        }
    }


    /**
     * Builds the heartbeat body: the live id, the signed-in user's identifier, a JSON uid_info
     * saying whether the viewer is linked, and the current like count. It returns early when
     * SessionManager has no instance, and the request is skipped when the presenter is missing.
     */
    private void sendHeartbeat() {
        if (SessionManager.getInstance() == null) {
            return;
        }
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        message.arg1 = 274;
        CommonParam commonParam = new CommonParam();
        commonParam.put("live_id", liveId);
        commonParam.put("uid", SessionManager.getInstance().userInfo.identifier);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("is_lianmai", linking ? "on" : "off");
        commonParam.put("uid_info", jsonObject.toString());
        commonParam.put("like_count", likeCount);
        if (mPresenter != null) {
            mPresenter.heartbeat2(message, commonParam);
        }
    }

    /**
     * Blank or whitespace-only text is dropped. The limit is 160 UTF-8 bytes, not characters: 160
     * ASCII letters pass, but 54 CJK characters at 3 bytes each make 162 and are rejected with a
     * toast.
     */
    private void sendTextMessage(final String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            return;
        }
        try {
            if (text.getBytes("utf8").length > 160) {
                Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }
        // The text appears locally first, under the fixed own-sender label that appendMessage
        // exempts from de-duplication. A failed send leaves it in the list and only shows a toast.
        addTextMessage(text, "我");
        liveRoom.sendRoomTextMsg(text, new SendRoomTextMsgCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                Log.d(TAG, "sendRoomTextMsg error:");
                // Error code 10017 gets its own toast; every other code gets the generic failure
                // toast.
                if (errCode == 10017) {
                    shortToast("对不起，您已被禁言");
                } else {
                    shortToast("发送失败");
                }
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "sendRoomTextMsg success:");
            }
        });
    }

    private void showBeautyDialog() {
        buildBeautyDialog().show();
    }

    /**
     * Opened by the 276 reply of checkLinkRequest. Confirming asks the host to link; in video mode
     * it also reserves the viewer's own slot, showing a waiting message until the host answers.
     */
    private void showLinkRequestDialog() {
        if (requestDialog != null && requestDialog.isShowing()) {
            return;
        }
        requestDialog = new CommonTipsDialog(this);
        requestDialog.setTitleText("邀请连麦");
        requestDialog.setContentText("确定要与主播连麦");
        requestDialog.setContentGravity(Gravity.CENTER);
        requestDialog.setConfirmText("申请连麦");
        requestDialog.setCancelText("取消");
        requestDialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                // When permissions are missing they are requested and the dialog stays open, so
                // the user can confirm again after granting them.
                if (!checkLinkPermissions()) {
                    return;
                }
                liveRoom.requestJoinAnchor("reason", pusherId, new WatchJoinCallback(YDZBWatchLiveActivity.this));
                // The slot's video view stays hidden until an actual link starts preview. Its
                // cover becomes the cancel control for the pending request.
                if (isVideo) {
                    final LiveRoomSlot slot = videoRoom.acquireSlot(selfUserId);
                    slot.hideAvatar = false;
                    slot.setOccupied(true);
                    slot.videoView.setVisibility(View.GONE);
                    slot.roomId = selfUserId;
                    slot.showMessage("等待主播连麦");
                    // tapping the cover cancels the pending link request
                    slot.coverImage.setOnClickListener(v -> {
                        com.bytedance.applog.tracker.Tracker.onClick(v);
                        if (slot.titleBar != null) {
                            slot.titleBar.setVisibility(View.GONE);
                        }
                        slot.coverImage.setVisibility(View.GONE);
                        slot.overlayLayout.setVisibility(View.GONE);
                        videoRoom.releaseAll();
                        // Every slot is released, then a cancel_link command goes to the host as a
                        // one-to-one message. Its data carries type request, this room, the
                        // viewer's id and the current time in milliseconds as a string.
                        JsonObject cmdObject = new JsonObject();
                        cmdObject.addProperty("cmd", "cancel_link");
                        JsonObject dataObject = new JsonObject();
                        dataObject.addProperty("type", "request");
                        dataObject.addProperty("roomID", roomId);
                        dataObject.addProperty("userID", selfUserId);
                        dataObject.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
                        cmdObject.add("data", dataObject);
                        liveRoom.sendC2CCustomMessage(pusherId, cmdObject.toString(), new WatchMessageCallback(YDZBWatchLiveActivity.this));
                    });
                    slot.coverImage.setVisibility(View.VISIBLE);
                }
                // Nulling the field lets the next 276 reply build a new dialog. The cancel button
                // only dismisses, and the isShowing guard already ignores a dismissed instance.
                requestDialog.dismiss();
                requestDialog = null;
            }
        });
        requestDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                requestDialog.dismiss();
            }
        });
        requestDialog.show();
    }

    /**
     * Requires envelopeInfo to be loaded: the envelope icon fetches it first and the 289 reply
     * opens this dialog. The dialog is full width with a transparent background and shows the
     * host's avatar and name.
     */
    private void showEnvelopeDialog() {
        final Dialog dialog = new Dialog(this, R.style.FullScreenDialog);
        dialog.setContentView(R.layout.layout_evelope_dialog);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ScreenUtils.getScreenWidth(this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View openButton = dialog.findViewById(R.id.iv_get);
        TextView leftCountText = (TextView) dialog.findViewById(R.id.iv_msg);
        TextView amount = dialog.findViewById(R.id.tv_empty_msg);
        TextView emptyMsg = dialog.findViewById(R.id.tv_end_msg);
        ImageView avatar = (ImageView) dialog.findViewById(R.id.iv_host_avatar);
        imageLoader.loadCircleImage(pusherAvatar, avatar);
        TextView pusherNameTextView = (TextView) dialog.findViewById(R.id.tv_host_name);
        pusherNameTextView.setText(pusherName + "的红包");
        ImageView followIcon = (ImageView) dialog.findViewById(R.id.iv_follow);
        // Already following shows the followed icon with no action. Otherwise a tap sends the same
        // follow request as the header button, and the 275 reply updates the icon.
        if (followed) {
            followIcon.setImageResource(R.mipmap.ydzb_followed);
        } else {
            // The icon is kept in a field and made unclickable so that double taps send one
            // request. A failed 275 reply makes it clickable again.
            followIcon.setOnClickListener(view -> {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                this.followIcon = followIcon;
                followIcon.setClickable(false);
                me.jessyan.art.mvp.Message msg = me.jessyan.art.mvp.Message.obtain(YDZBWatchLiveActivity.this);
                msg.arg1 = 275;
                CommonParam commonParam = new CommonParam();
                commonParam.put("f_uid", hostUserId);
                commonParam.put("need_report", 1);
                ((YDZBPresenter) mPresenter).followAnchor(msg, commonParam);
            });
        }
        // When qiang is 2 the dialog is read-only and shows envelopeInfo.data. A non-empty amount
        // with times above 0 shows the amount, with unit by type 1 or otherwise. times equal to 0
        // shows the sold-out message. Anything else shows only the count text. The open button is
        // hidden in every case.
        if (envelopeInfo.qiang == 2) {
            RedEnvelopesResult result = envelopeInfo.data;
            if (!TextUtils.isEmpty(result.amount) && result.times > 0) {
                openButton.setVisibility(View.INVISIBLE);
                leftCountText.setVisibility(View.GONE);
                amount.setVisibility(View.VISIBLE);
                amount.setText(result.amount + (result.type == 1 ? "积分" : "金币"));
                emptyMsg.setVisibility(View.VISIBLE);
            } else if (result.times == 0) {
                openButton.setVisibility(View.INVISIBLE);
                leftCountText.setVisibility(View.VISIBLE);
                emptyMsg.setVisibility(View.VISIBLE);
                emptyMsg.setText("来晚了，红包派完了");
            } else {
                openButton.setVisibility(View.INVISIBLE);
                leftCountText.setVisibility(View.VISIBLE);
            }
            dialog.findViewById(R.id.iv_close).setOnClickListener(v -> {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                dialog.dismiss();
            });
            dialog.show();
            return;
        }

        // Opening clears the cached details so that the next icon tap refetches, blocks a second
        // tap, and hands this dialog's views to fields that the 278 reply fills in.
        // requestEnvelope drops those views again when there is no envelope id.
        openButton.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            envelopeInfo = null;
            openButton.setClickable(false);
            envelopeContainer = openButton;
            envelopeOpenText = leftCountText;
            envelopeAmountView = amount;
            envelopeStatusView = emptyMsg;
            requestEnvelope();
        });
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Each notice stays for 20 seconds; the delayed 275 then shows the next queued notice or hides
     * the banner.
     */
    private void showNotice(String notice) {
        noticeTv.setVisibility(View.VISIBLE);
        noticeTv.setText(notice);
        Message msg = uiHandler.obtainMessage();
        msg.arg1 = 275;
        uiHandler.sendMessageDelayed(msg, 20000L);
    }

    /**
     * Does nothing until liveId is known, since the dialog loads its list by that id.
     */
    private void showOnlineUsers() {
        if (!TextUtils.isEmpty(liveId)) {
            new OnlineUserDialog(this, liveId, LoginSession.getInstance().getUser().id, false).show();
        }
    }

    /**
     * Plays one gift banner over 3 seconds and chains to the next one through code 273. The user
     * name is tinted in the given ARGB colour.
     */
    private void showRewardAnimation(RewardMessage message) {
        String content = message.userName + " 送了" + message.giftName;
        textPaint.setTextSize(ScreenUtils.dp2px(14));
        // textLength is the measured text width plus 32 dp of padding. For example, text 200 px
        // wide on a screen where 32 dp is 96 px gives 296 px of travel into view.
        float textLength = textPaint.measureText(content) + ScreenUtils.dp2px(32);
        if (mRewardText != null) {
            SpannableString spanString = new SpannableString(content);
            ForegroundColorSpan span = new ForegroundColorSpan(0xfff8d21c);
            spanString.setSpan(span, 0, message.userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mRewardText.setText(spanString);
            // The banner starts one full screen width to the left, fully visible in alpha, and not
            // yet raised.
            mRewardText.setTranslationX(-ScreenUtils.getScreenWidth(this));
            mRewardText.setVisibility(View.VISIBLE);
            mRewardText.setTranslationY(0);
            mRewardText.setAlpha(1f);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(3000L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                // slide in during the first 40%, float up and fade out during the last 40%
                if (fraction < 0.4) {
                    float progress = fraction / 0.4f;
                    if (mRewardText != null) {
                        // Ease-out curve p(2 - p): at p = 0.5 it has covered 0.75 of textLength.
                        // It settles at textLength minus the screen width, which is 1.2 s into the
                        // animation.
                        mRewardText.setTranslationX(
                                progress * (2 - progress) * textLength - ScreenUtils.getScreenWidth(YDZBWatchLiveActivity.this));
                    }
                } else if (fraction > 0.6) {
                    // From 0.4 to 0.6 nothing moves, so the banner holds for 0.6 s. In the last
                    // 0.4 it rises up to 50 px with the same ease-out while alpha falls as 1 - p²;
                    // at p = 0.5 it is 37.5 px up and 0.75 opaque.
                    float progress = (fraction - 0.6f) / 0.4f;
                    if (mRewardText != null) {
                        mRewardText.setTranslationY(-(progress * (2 - progress) * 50.0F));
                        mRewardText.setAlpha(1 - progress * progress);
                    }
                }
                // The final frame hides the banner and posts 273. Without that message rewardIdle
                // would stay false and later gifts would only pile up in the queues.
                if (fraction == 1.0F) {
                    if (mRewardText != null) {
                        mRewardText.setVisibility(View.GONE);
                    }
                    Message msg = uiHandler.obtainMessage();
                    msg.arg1 = 273;
                    if (mRewardText != null) {
                        uiHandler.sendMessage(msg);
                    }
                }
            }
        });
        mRewardText.setVisibility(View.VISIBLE);
        animator.start();
    }

    /**
     * The task listener is built once and reused. Its play-host callback clicks the gift button
     * and its follow callback clicks the follow button when not yet following; the two watch
     * callbacks do nothing.
     */
    private void showIntimacyTasks(List<IntimacyTask> tasks) {
        if (intimacyListener == null) {
            intimacyListener = new IntimacyTaskAdapter.IntimacyTaskListener() {
                @Override
                public void onWatchLiveBeen() {

                }

                @Override
                public void onPlayHost() {
                    if (mReward != null) {
                        mReward.performClick();
                    }
                }

                @Override
                public void onWatchLive() {

                }

                @Override
                public void onFocusHost() {
                    if (!followed && mFollowHost != null) {
                        mFollowHost.performClick();
                    }
                }
            };
        }
        // A full-width dialog at the bottom. The intimacy shown is the value from the last enter
        // or heartbeat reply.
        Dialog intimacyDialog = new Dialog(this, R.style.BottomDialog);
        intimacyDialog.setContentView(R.layout.dialog_intimacy);
        intimacyDialog.setCanceledOnTouchOutside(true);
        intimacyDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = intimacyDialog.getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(this);
        intimacyDialog.getWindow().setAttributes(lp);
        intimacyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ListView listView = (ListView) intimacyDialog.findViewById(R.id.lv_msg_items);
        listView.setAdapter(new IntimacyTaskAdapter(tasks, intimacyDialog, intimacyListener));
        TextView intimacyCount = (TextView) intimacyDialog.findViewById(R.id.intimacy_count);
        intimacyCount.setText(String.valueOf(intimacy));
        intimacyDialog.show();
    }

    /**
     * Opened by a click on a link slot or seat. Confirming ends the link through quitLink; both
     * buttons clear the field so the next click builds a new dialog.
     */
    private void showDisconnectDialog() {
        if (disconnectDialog != null && disconnectDialog.isShowing()) {
            return;
        }
        disconnectDialog = new CommonTipsDialog(this);
        disconnectDialog.setTitleText("断开连麦");
        disconnectDialog.setContentText("断开与主播的连麦");
        disconnectDialog.setContentGravity(Gravity.CENTER);
        disconnectDialog.setConfirmText("确定");
        disconnectDialog.setCancelText("取消");
        disconnectDialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                quitLink();
                disconnectDialog.dismiss();
                disconnectDialog = null;
            }
        });
        disconnectDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                disconnectDialog.dismiss();
                disconnectDialog = null;
            }
        });
        disconnectDialog.show();
    }

    /**
     * First tick after 1 s, then every 10 s, with work posted to the main thread. The first tick
     * only sends a heartbeat. Later ticks also add 10 to the anti-addiction used time while it is
     * enabled and the activity is not finishing; ticks at 1, 11, 21 and 31 s add 30.
     */
    private void startHeartbeat() {
        heartbeatTask = new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "send heartbeat");
                runOnUiThread(() -> {
                    if (firstHeartbeat) {
                        firstHeartbeat = false;
                    } else {
                        if (AntiAddictionManager.getInstance().isIndulgeOpen() && !isFinishing()) {
                            AntiAddictionManager.getInstance().addUsedTime(10);
                        }
                    }
                    sendHeartbeat();
                });
            }
        };
        heartbeatTimer.schedule(heartbeatTask, 1000, 10 * 1000);
    }

    /**
     * Sets the profile and this listener before joining, so room callbacks reach this activity.
     * The room's video is rendered into the anchor video view.
     */
    private void enterRoom() {
        if (roomEntered) {
            return;
        }
        liveRoom.setSelfProfile(selfName, selfAvatar);
        liveRoom.setListener(this);
        liveRoom.enterRoom(roomId, mTXCloudVideoView, new EnterRoomCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "加入房间成功");
                joinedRoom = true;
                // Custom command 2 announces the entry, and other viewers show it through
                // showEnterMessage. The server visit request follows, and its 272 reply starts the
                // heartbeat.
                liveRoom.sendRoomCustomMsg(String.valueOf(2), "", null);
                enterLiveRoomRequest();
            }

            @Override
            public void onError(int errorCode, final String errorInfo) {
                Log.d(TAG, "加入房间失败，errCode=" + errorCode + ".errInfo=" + errorInfo);
                // Code 10010 shows a distinct toast and posts RefreshEvent; any other error shows
                // a generic toast. Both leave through onBackPressed, which, with joinedRoom still
                // false, posts RefreshEvent and finishes.
                if (errorCode == 10010) {
                    shortToast("直播已结束");
                    EventBusManager.getInstance().post(new RefreshEvent());
                    onBackPressed();
                } else {
                    shortToast("进入直播间失败");
                    onBackPressed();
                }
            }
        });
        // Set right after the call rather than in the callback, so a second enterRoom call while
        // the join is pending returns early.
        roomEntered = true;
    }

    /**
     * Guarded by linking, so repeated calls from the heartbeat, kick-out, room destruction and
     * onDestroy tear down only once. It resets the UI and then leaves the link.
     */
    private void quitLink() {
        if (!linking) {
            return;
        }
        linking = false;
        setLinkMode(false);
        liveRoom.quitJoinAnchor(new QuitAnchorCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int errCode, String errInfo) {

            }
        });
        // Video mode stops the local camera and frees every slot. Voice mode frees only the
        // viewer's own seat.
        if (isVideo) {
            liveRoom.stopLocalPreview();
            if (videoRoom != null) {
                videoRoom.releaseAll();
            }
        } else {
            if (voiceRoom != null) {
                voiceRoom.releaseSeat(selfUserId);
            }
        }
    }

    /**
     * Returns early unless a join was issued and the room exists. Both callbacks do the same
     * cleanup: tell the server, go to MainActivity after a login elsewhere, post RefreshEvent and
     * finish.
     */
    private void exitRoom() {
        if (!roomEntered || liveRoom == null) {
            return;
        }
        // Custom command 3 lets other viewers show the exit before the room is left.
        liveRoom.sendRoomCustomMsg(String.valueOf(3), "", null);
        liveRoom.exitRoom(new IMLVBLiveRoomListener.ExitRoomCallback() {
            @Override
            public void onSuccess() {
                hideLoading();
                TXLog.d(TAG, "exit room success ");

                exitLiveRoomRequest();
                if (loggedOutElsewhere) {
                    MainActivity.start(YDZBWatchLiveActivity.this);
                }
                EventBusManager.getInstance().post(new RefreshEvent());
                YDZBWatchLiveActivity.this.finish();
            }

            @Override
            public void onError(int errCode, String errInfo) {
                hideLoading();
                TXLog.w(TAG, "exit room error : " + errInfo);
                exitLiveRoomRequest();
                if (loggedOutElsewhere) {
                    MainActivity.start(YDZBWatchLiveActivity.this);
                }
                EventBusManager.getInstance().post(new RefreshEvent());
                YDZBWatchLiveActivity.this.finish();
            }
        });
        // Cleared right after the request, so room events stop arriving while the exit completes
        // and a repeated call returns early.
        roomEntered = false;
        liveRoom.setListener(null);
    }

    /**
     * Entering fullscreen hides every overlay. Leaving it restores them, choosing the bottom bar
     * by linkMode and showing the shop and envelope icons only when shopOpen is set or envelopeId
     * is non-empty.
     */
    private void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        if (fullscreen) {
            mGetEnvelope.setVisibility(View.GONE);
            mGetShop.setVisibility(View.GONE);
            mExitFullscreen.setVisibility(View.VISIBLE);
            mHostInfoContainer.setVisibility(View.INVISIBLE);
            mBottomViewContainer.setVisibility(View.GONE);
            mLinkBottomViewContainer.setVisibility(View.INVISIBLE);
            mBeansContainer.setVisibility(View.INVISIBLE);
            mIntimacyContainer.setVisibility(View.INVISIBLE);
            mNewestMessageContainer.setVisibility(View.INVISIBLE);
            mMemberCountContainer.setVisibility(View.INVISIBLE);
            mMemberListContainer.setVisibility(View.INVISIBLE);
            mListViewMsgItems.setVisibility(View.INVISIBLE);
        } else {
            // The member avatar row is not restored here; the next heartbeat's updateMemberAvatars
            // shows it again when fullscreen is off.
            mMemberCountContainer.setVisibility(View.VISIBLE);
            mListViewMsgItems.setVisibility(View.VISIBLE);
            mBeansContainer.setVisibility(View.VISIBLE);
            mIntimacyContainer.setVisibility(View.VISIBLE);
            mNewestMessageContainer.setVisibility(View.VISIBLE);
            mExitFullscreen.setVisibility(View.INVISIBLE);
            mHostInfoContainer.setVisibility(View.VISIBLE);
            if (linkMode) {
                mBottomViewContainer.setVisibility(View.GONE);
                mLinkBottomViewContainer.setVisibility(View.VISIBLE);
            } else {
                mBottomViewContainer.setVisibility(View.VISIBLE);
                mLinkBottomViewContainer.setVisibility(View.GONE);
            }
            if (shopOpen) {
                mGetShop.setVisibility(View.VISIBLE);
            }
            mBeansContainer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(envelopeId)) {
                mGetEnvelope.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Splits seconds into zero-padded parts and drops the hour part when it is zero. For example,
     * 3725 gives 01:02:05 and 125 gives 02:05.
     */
    private void refreshElapsedTime() {
        long hours = elapsedSeconds / 3600;
        long minutes = elapsedSeconds % 3600 / 60;
        long seconds = elapsedSeconds % 3600 % 60;
        String hString = "" + hours;
        if (hours < 10) {
            hString = "0" + hours;
        }
        String mString = "" + minutes;
        if (minutes < 10) {
            mString = "0" + minutes;
        }
        String sString = "" + seconds;
        if (seconds < 10) {
            sString = "0" + seconds;
        }
        String elapsedTimeStr = "";
        if (hString.equals("00")) {
            elapsedTimeStr = mString + ":" + sString;
        } else {
            elapsedTimeStr = hString + ":" + mString + ":" + sString;
        }
    }

    /**
     * Dims the whole activity window. It is used at 0.6 while the goods popup is open and reset to
     * 1 when the popup is dismissed.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * The server decides whether the viewer may request a link. Success opens the request dialog;
     * failure toasts the server message or a default level message.
     */
    private void checkLinkRequest() {
        showLoading("处理中");
        me.jessyan.art.mvp.Message msg = me.jessyan.art.mvp.Message.obtain(this);
        msg.arg1 = 276;
        CommonParam commonParam = new CommonParam();
        mPresenter.checkLink(msg, commonParam);
    }

    /**
     * Below API 23 permissions are granted at install, so it returns true. From API 23 it collects
     * the missing ones among camera, audio recording, wake lock and audio settings. If any are
     * missing it requests them under code 0x1001 and returns false.
     */
    private boolean checkLinkPermissions() {
        List<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                permissions.add("android.permission.CAMERA");
            }
            if (checkSelfPermission("android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                permissions.add("android.permission.RECORD_AUDIO");
            }
            if (checkSelfPermission("android.permission.WAKE_LOCK") != PackageManager.PERMISSION_GRANTED) {
                permissions.add("android.permission.WAKE_LOCK");
            }
            if (checkSelfPermission("android.permission.MODIFY_AUDIO_SETTINGS") != PackageManager.PERMISSION_GRANTED) {
                permissions.add("android.permission.MODIFY_AUDIO_SETTINGS");
            }
            if (permissions.size() != 0) {
                requestPermissions((String[]) permissions.toArray(new String[permissions.size()]), 0x1001);
                return false;
            }
        }
        return true;
    }

    /**
     * Each slider writes its field and pushes the pair at once, so changes preview live. Reopening
     * the dialog seeds the sliders from the fields.
     */
    private Dialog buildBeautyDialog() {
        Dialog beautyDialog = new Dialog(this, R.style.BottomDialog);
        beautyDialog.setContentView(R.layout.dialog_beauty);
        beautyDialog.setCanceledOnTouchOutside(true);
        beautyDialog.getWindow().setGravity(Gravity.BOTTOM);
        beautyDialog.getWindow().setDimAmount(0f);
        beautyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = beautyDialog.getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(this);
        beautyDialog.getWindow().setAttributes(lp);
        View closeBtn = beautyDialog.findViewById(R.id.vg_close);
        SeekBar beautySeekBar = (SeekBar) beautyDialog.findViewById(R.id.sb_beauty);
        SeekBar whiteSeekBar = (SeekBar) beautyDialog.findViewById(R.id.sb_white);
        beautySeekBar.setProgress(beautyValue);
        whiteSeekBar.setProgress(whitenValue);
        beautySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                beautyValue = progress;
                // Both sliders send the full pair, so moving one keeps the other's last value.
                liveRoom.setBeautyStyle(0, beautyValue, whitenValue, 2);
                Log.d(TAG, "美颜=" + beautyValue + ",美白=" + whitenValue);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                com.bytedance.applog.tracker.Tracker.onStopTrackingTouch(seekBar);
            }
        });
        whiteSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                whitenValue = progress;
                liveRoom.setBeautyStyle(0, beautyValue, whitenValue, 2);
                Log.d(TAG, "美颜=" + beautyValue + ",美白=" + whitenValue);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                com.bytedance.applog.tracker.Tracker.onStopTrackingTouch(seekBar);
            }
        });
        closeBtn.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            beautyDialog.dismiss();
        });
        return beautyDialog;
    }

    /**
     * Sized to the whole screen. 0xffffff as a colour has a zero alpha byte, so the window
     * background stays transparent while the 0.5 dim darkens the video behind it. Confirming posts
     * RefreshEvent and finishes.
     */
    private Dialog buildRoomEndedDialog() {
        Dialog endedDialog = new Dialog(this, R.style.CenterDialog);
        endedDialog.setContentView(R.layout.layout_user_tips);
        endedDialog.setCanceledOnTouchOutside(true);
        endedDialog.getWindow().setGravity(Gravity.CENTER);
        endedDialog.getWindow().setDimAmount(0f);
        endedDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = endedDialog.getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(this);
        lp.height = ScreenUtils.getScreenHeight(this);
        endedDialog.getWindow().setAttributes(lp);
        endedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xffffff));
        endedDialog.getWindow().setDimAmount(0.5f);
        View doneBtn = endedDialog.findViewById(R.id.tips_ok);
        doneBtn.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            endedDialog.dismiss();
            EventBusManager.getInstance().post(new RefreshEvent());
            this.finish();
        });
        return endedDialog;
    }

    /**
     * Called directly by enqueueMessage when no refresh is pending, and again by the timer. It
     * flushes pending messages and schedules another check 500 ms later. When that check finds
     * nothing new it clears refreshScheduled, so the next message refreshes at once.
     */
    private void refreshMessageList() {
        if (needsRefresh) {
            refreshScheduled = true;
            needsRefresh = false;
            messages.addAll(pendingMessages);
            pendingMessages.clear();
            messageAdapter.notifyDataSetChanged();

            // Cancelling the previous task keeps exactly one follow-up check outstanding.
            if (this.refreshTask != null) {
                this.refreshTask.cancel();
            }

            this.refreshTask = new TimerTask() {
                @Override
                public void run() {
                    Log.v(TAG, "doRefreshListView->task enter with need:" + needsRefresh);
                    refreshHandler.sendEmptyMessage(5);
                }
            };
            this.refreshTimer.schedule(refreshTask, 500);
        } else {
            refreshScheduled = false;
        }
    }

    /**
     * Reply 279 shows win or loss in the draw dialog and marks the cached draw info.
     */
    private void requestDraw() {
        me.jessyan.art.mvp.Message msg = me.jessyan.art.mvp.Message.obtain(this);
        msg.arg1 = 279;
        CommonParam commonParam = new CommonParam();
        commonParam.put("draw_id", drawId);
        commonParam.put("host_userid", hostUserId);
        mPresenter.draw(msg, commonParam);
    }

    /**
     * Reply 280 caches the details and opens the dialog only when the user asked for it.
     */
    private void requestDrawInfo() {
        me.jessyan.art.mvp.Message msg = me.jessyan.art.mvp.Message.obtain(this);
        msg.arg1 = 280;
        CommonParam commonParam = new CommonParam();
        commonParam.put("draw_id", drawId);
        commonParam.put("host_userid", hostUserId);
        mPresenter.getDrawInfo(msg, commonParam);
    }

    /**
     * Reply 289 caches the details and opens the envelope dialog if envelopeRequested is set.
     */
    private void requestEnvelopeInfo() {
        me.jessyan.art.mvp.Message msg = me.jessyan.art.mvp.Message.obtain(this);
        msg.arg1 = 289;
        CommonParam commonParam = new CommonParam();
        commonParam.put("red_id", envelopeId);
        commonParam.put("host_userid", hostUserId);
        mPresenter.getEvelopeInfo(msg, commonParam);
    }

    /**
     * Only sends when an envelope id exists and the presenter is ready. Otherwise the views handed
     * over by the open button are dropped, so the dialog keeps its current look.
     */
    private void requestEnvelope() {
        if (!TextUtils.isEmpty(envelopeId) && mPresenter != null) {
            showLoading();
            me.jessyan.art.mvp.Message msg = me.jessyan.art.mvp.Message.obtain(this);
            msg.arg1 = 278;
            CommonParam commonParam = new CommonParam();
            commonParam.put("red_id", envelopeId);
            commonParam.put("host_userid", hostUserId);
            mPresenter.getRedEnvelopes(msg, commonParam);
            return;
        }
        envelopeContainer = null;
        envelopeOpenText = null;
        envelopeAmountView = null;
        envelopeStatusView = null;
    }

    /**
     * Counts travel as strings. heart_count is read back with Long.decode, and member_count
     * carries viewers plus one. recordUrl is stored under the timestamp key, and play_type and
     * file_id are fixed values.
     */
    public static void launch(Context context, String playUrl, String anchorId,
                              String anchorName, String anchorAvatar, final int
                                      likeCount, final int viewers, String groupId, String coverPic, String recordUrl, String roomTitle,
                              String liveId, boolean isVideo, boolean isfollow, String hostUserId, String shareUrl, String gender) {
        Intent intent = new Intent(context, YDZBWatchLiveActivity.class);
        intent.putExtra("play_url", playUrl);
        intent.putExtra("pusher_id", anchorId);
        intent.putExtra("pusher_name", anchorName);
        intent.putExtra("pusher_avatar", anchorAvatar);
        intent.putExtra("heart_count", String.valueOf(likeCount));
        intent.putExtra("member_count", String.valueOf(viewers + 1));
        intent.putExtra("group_id", groupId);
        intent.putExtra("play_type", true);
        intent.putExtra("file_id", "");
        intent.putExtra("cover_pic", coverPic);
        intent.putExtra("timestamp", recordUrl);
        intent.putExtra("room_title", roomTitle);
        intent.putExtra("live_id", liveId);
        intent.putExtra("is_video", isVideo);
        intent.putExtra("is_follow", isfollow);
        intent.putExtra("host_user_id", hostUserId);
        intent.putExtra("share_url", shareUrl);
        intent.putExtra("gender", gender);
        context.startActivity(intent);
    }

    /**
     * Each message marks a pending refresh. Only when no timer refresh is waiting does it flush
     * immediately; otherwise the scheduled check picks it up within 500 ms.
     */
    private void enqueueMessage(ImMessage message) {
        this.needsRefresh = true;
        this.pendingMessages.add(message);
        if (!this.refreshScheduled) {
            refreshMessageList();
        }
    }

    /**
     * Removes the first case-insensitive match from linkedAnchors, stops its stream and frees its
     * slot or seat. It runs both when an anchor leaves and when its stream fails to start.
     */
    private void removeAnchor(AnchorInfo anchor) {
        if (linkedAnchors != null) {
            Iterator<AnchorInfo> iterator = linkedAnchors.iterator();
            while (iterator.hasNext()) {
                AnchorInfo theAnchor = iterator.next();
                if (anchor.userID.equalsIgnoreCase(theAnchor.userID)) {
                    iterator.remove();
                    break;
                }
            }
        }
        liveRoom.stopRemoteView(anchor, null);
        if (isVideo) {
            videoRoom.releaseSlot(anchor.userID);
        } else {
            voiceRoom.releaseSeat(anchor.userID);
        }
    }

    /**
     * Builds a RoomInfo from the same extras that readIntentExtras reads and adds it to the shared
     * instance. enterRoom later joins by this same group id.
     */
    private void registerRoom() {
        String playUrl = getIntent().getStringExtra("play_url");
        String roomId = getIntent().getStringExtra("group_id");
        String pusherId = getIntent().getStringExtra("pusher_id");
        RoomInfo roomInfo = new RoomInfo();
        roomInfo.mixedPlayURL = playUrl;
        roomInfo.roomID = roomId;
        roomInfo.roomCreator = pusherId;
        LiveRoom liveRoom = LiveRoom.sharedInstance(this);
        liveRoom.addRoom(roomInfo);
    }

    /**
     * Long.decode throws if heart_count is missing or not a number. launch always writes it as
     * decimal digits, so "25" gives 25.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        pusherId = intent.getStringExtra("pusher_id");
        roomId = intent.getStringExtra("group_id");
        pusherName = intent.getStringExtra("pusher_name");
        pusherAvatar = intent.getStringExtra("pusher_avatar");
        String likerCountStr = intent.getStringExtra("heart_count");
        likeCount = Long.decode(likerCountStr);
        String fileId = intent.getStringExtra("file_id");
        String recordUrl = intent.getStringExtra("timestamp");
        roomTitle = intent.getStringExtra("room_title");
        selfUserId = UserInfoStore.getInstance().getUserId();
        selfName = UserInfoStore.getInstance().getNickname();
        selfAvatar = UserInfoStore.getInstance().getAvatar();
        coverPic = getIntent().getStringExtra("cover_pic");
        liveId = getIntent().getStringExtra("live_id");
        isVideo = getIntent().getBooleanExtra("is_video", true);
        followed = getIntent().getBooleanExtra("is_follow", false);
        hostUserId = getIntent().getStringExtra("host_user_id");
        shareUrl = getIntent().getStringExtra("share_url");
        gender = getIntent().getStringExtra("gender");
        if (TextUtils.isEmpty(selfName)) {
            selfName = selfUserId;
        }
    }

    /**
     * Needs readIntentExtras to have run, since visibility, names, follow state and gender all
     * come from the extras. It also seeds the chat list with the adapter's notice text as its
     * first message.
     */
    private void setupViews() {
        if (isVideo) {
            mVideoLinkBottomView.setVisibility(View.VISIBLE);
            mVoiceLinkBottomView.setVisibility(View.GONE);
        } else {
            mVideoLinkBottomView.setVisibility(View.GONE);
            mVoiceLinkBottomView.setVisibility(View.VISIBLE);
        }
        imageLoader.loadCircleImage(pusherAvatar, mAvatar);
        mHostName.setText(pusherName);
        if (!isVideo) {
            mVoiceLiveCover.setVisibility(View.VISIBLE);
            Glide.with(this).asGif().load(R.drawable.audio).into(mVoiceLiveCover);
        }
        // viewerCount is still 0 here; the enter reply supplies the real count.
        tvMembers.setText(formatViewerCount((int) viewerCount));
        mPraiseCount.setText(formatLikeCount((int) likeCount));
        // A followed host has the follow button hidden and the host name a 12 dp right margin.
        if (followed) {
            mFollowHost.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mHostName.getLayoutParams();
            lp.rightMargin = ScreenUtils.dp2px(12);
            mHostName.setLayoutParams(lp);
        } else {
            mFollowHost.setOnClickListener(v -> {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                me.jessyan.art.mvp.Message msg = me.jessyan.art.mvp.Message.obtain(YDZBWatchLiveActivity.this);
                msg.arg1 = 275;
                CommonParam commonParam = new CommonParam();
                commonParam.put("f_uid", hostUserId);
                commonParam.put("need_report", 1);
                ((YDZBPresenter) YDZBWatchLiveActivity.this.mPresenter).followAnchor(msg, commonParam);
            });
        }
        // Before the join succeeds there is nothing to exit, so the screen just posts RefreshEvent
        // and finishes.
        mExitRoom.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (joinedRoom) {
                leaveRoom();
            } else {
                EventBusManager.getInstance().post(new RefreshEvent());
                YDZBWatchLiveActivity.this.finish();
            }
        });
        mSendMessage.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            new SendMessageDialog(YDZBWatchLiveActivity.this, new SendMessageDialog.MessageSendListener() {
                @Override
                public void onMessageSend(String text) {
                    sendTextMessage(text);
                }
            }, 50).show();
        });
        mLinkSendMessage.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            new SendMessageDialog(this, text -> sendTextMessage(text),
                    50).show();
        });
        mVoiceLinkSend.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            new SendMessageDialog(this, text -> sendTextMessage(text), 50).show();
        });
        mLinkSwitchCamera.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            liveRoom.switchCamera();
        });
        // Muting sets the mixing volume to 0 and unmuting back to 100. micOn is shared with the
        // voice mic button, though each button changes only its own icon; setLinkMode(false)
        // resets both.
        mLinkSwitchMic.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (micOn) {
                liveRoom.setMicVolumeOnMixing(0);
                mLinkSwitchMic.setImageResource(R.mipmap.icon_mic_off);
                micOn = false;
            } else {
                liveRoom.setMicVolumeOnMixing(100);
                mLinkSwitchMic.setImageResource(R.mipmap.icon_mic_on);
                micOn = true;
            }
        });
        mVoiceSwitchMic.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (micOn) {
                liveRoom.setMicVolumeOnMixing(0);
                mVoiceSwitchMic.setImageResource(R.mipmap.icon_mic_off);
                micOn = false;
            } else {
                liveRoom.setMicVolumeOnMixing(100);
                mVoiceSwitchMic.setImageResource(R.mipmap.icon_mic_on);
                micOn = true;
            }
        });
        mLinkBeauty.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            showBeautyDialog();
        });
        // After quitLink, enterRoom returns early while roomEntered is still set. The bar swap
        // here then matches what setLinkMode(false) posts.
        mLinkExit.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            quitLink();
            enterRoom();
            mBottomViewContainer.setVisibility(View.VISIBLE);
            mLinkBottomViewContainer.setVisibility(View.GONE);
        });
        mMemberCountContainer.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            showOnlineUsers();
        });
        mMemberListContainer.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            showOnlineUsers();
        });
        mIntimacyContainer.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            showLoading();
            requestIntimacyTasks();
        });
        // Without a loaded config the dialog opens with type 1. With one, coin and score both on
        // give 1, coin alone gives 2, score alone gives 3, and neither opens nothing. hostUserId
        // and liveId must be decimal integers, or Integer.valueOf throws.
        mReward.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            RewardConfigInfo configInfo = RewardConfigHolder.rewardConfig;
            if (configInfo == null) {
                RewardDialog.newInstance(true, 1, Integer.valueOf(hostUserId), Integer.valueOf(liveId), 1)
                        .show(getSupportFragmentManager(), "ydzb_reward");
            } else {
                RewardConfig config = configInfo.live;
                if (config.coin == 1 && config.score == 1) {
                    RewardDialog.newInstance(true, 1, Integer.valueOf(hostUserId), Integer.valueOf(liveId), 1)
                            .show(getSupportFragmentManager(), "ydzb_reward");
                } else if (config.coin == 1) {
                    RewardDialog.newInstance(true, 1, Integer.valueOf(hostUserId), Integer.valueOf(liveId), 2)
                            .show(getSupportFragmentManager(), "ydzb_reward");
                } else if (config.score == 1) {
                    RewardDialog.newInstance(true, 1, Integer.valueOf(hostUserId), Integer.valueOf(liveId), 3)
                            .show(getSupportFragmentManager(), "ydzb_reward");
                }
            }
        });
        mBeansContainer.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            // Integer.valueOf throws NumberFormatException if hostUserId is not a decimal integer.
            YDZBRewardRankActivity.start(this, Integer.valueOf(hostUserId));
        });
        mLinkFullscreen.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            YDZBWatchLiveActivity.this.setFullscreen(true);
        });
        mExitFullscreen.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            YDZBWatchLiveActivity.this.setFullscreen(false);
        });
        messageAdapter = new ChatMessageAdapter();
        ImMessage welcomeMessage = new ImMessage();
        welcomeMessage.setContent(ChatMessageAdapter.noticeText);
        messages.add(welcomeMessage);
        messageAdapter.setMessages(messages);
        mListViewMsgItems.setAdapter(messageAdapter);
        // The heart animation shows on every tap while visible. Only taps the limiter admits raise
        // the count and send custom command 4, which others count through onLikeReceived.
        mPraise.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (!stopped) {
                if (mHeartLayout != null) {
                    mHeartLayout.addHeartImmediately();
                }
            }
            if (praiseLimiter == null) {
                praiseLimiter = new PraiseLimiter();
                praiseLimiter.setLimit(4, 1);
            }
            if (praiseLimiter.tryAcquire()) {
                likeCount += 1;
                mPraiseCount.setText(formatLikeCount((int) likeCount));
                liveRoom.sendRoomCustomMsg(String.valueOf(4), "", null);
            }
        });
        mLinkPraise.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (!stopped) {
                if (mHeartLayout != null) {
                    mHeartLayout.addHeartImmediately();
                }
            }
            if (praiseLimiter == null) {
                praiseLimiter = new PraiseLimiter();
                praiseLimiter.setLimit(4, 1);
            }
            if (praiseLimiter.tryAcquire()) {
                likeCount += 1;
                mPraiseCount.setText(formatLikeCount((int) likeCount));
                liveRoom.sendRoomCustomMsg(String.valueOf(4), "", null);
            }
        });
        mShare.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            showShareDialog(roomTitle, coverPic, roomTitle, shareUrl);
        });
        mLinkShare.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            showShareDialog(roomTitle, coverPic, roomTitle, shareUrl);
        });
        mVoiceLinkShare.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            showShareDialog(roomTitle, coverPic, roomTitle, shareUrl);
        });
        if (!isVideo) {
            mVoiceLiveCover.setVisibility(View.VISIBLE);
        }
        mLink.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            if (!linking) {
                checkLinkRequest();
            }
        });
        // Gender m or f shows the matching icon; any other value keeps the icon's space but hides
        // it.
        if ("m".equals(gender)) {
            mGender.setVisibility(View.VISIBLE);
            mGender.setImageResource(R.mipmap.male);
        } else if ("f".equals(gender)) {
            mGender.setVisibility(View.VISIBLE);
            mGender.setImageResource(R.mipmap.female);
        } else {
            mGender.setVisibility(View.INVISIBLE);
        }
        mTXCloudVideoView.setLogMargin(10, 10, 45, 55);
        // With gifts switched off the gift button is hidden and the praise button moves to the
        // right edge with a 20 dp margin. removeRule exists from API 17, hence the version check.
        RewardConfigInfo configInfo = RewardConfigHolder.rewardConfig;
        if (configInfo == null || configInfo.live.on != 1) {
            mReward.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPraise.getLayoutParams();
            if (Build.VERSION.SDK_INT > 16) {
                params.removeRule(RelativeLayout.LEFT_OF);
            }
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.rightMargin = ScreenUtils.dp2px(20);
            mPraise.setLayoutParams(params);
        }
        // Without cached details the tap disables the icon and fetches them, and the 280 reply
        // opens the dialog. handleMessage makes the icon clickable again on every reply.
        mGetDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                if (drawInfo == null) {
                    mGetDraw.setClickable(false);
                    drawRequested = true;
                    requestDrawInfo();
                    return;
                }
                if (drawDialog == null) {
                    drawDialog = DrawDialog.create(YDZBWatchLiveActivity.this);
                }
                drawDialog.setDrawListener(new DrawDialog.OnDrawListener() {
                    @Override
                    public void onDraw() {
                        requestDraw();
                    }
                });
                drawDialog.showInfo(drawInfo);
                drawDialog.show();
            }
        });
        mGetShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                requestGoodsList();
            }
        });
        // Setting a listener makes the area clickable, so taps there are consumed instead of
        // reaching the video view's swipe detector beneath.
        findViewById(R.id.right_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
            }
        });
    }

    /**
     * The loading indicator is hidden by exitRoom's callbacks just before the activity finishes.
     */
    private void leaveRoom() {
        showLoading("正在退出...");
        exitRoom();
    }

    /**
     * Starts the viewer's side of a link. Video mode previews the front camera into a reserved
     * slot; voice mode takes the first seat with the viewer's avatar and name and starts voice.
     * Both then join the host's mix.
     */
    private void startLinkPreview() {
        if (isVideo) {
            final LiveRoomSlot slot = videoRoom.acquireSlot(selfUserId);
            slot.hideAvatar = false;
            slot.setOccupied(true);
            slot.roomId = selfUserId;
            slot.titleBar.setVisibility(View.GONE);
            slot.coverImage.setVisibility(View.VISIBLE);
            slot.overlayLayout.setVisibility(View.GONE);
            slot.bindClickListener();
            liveRoom.startLocalPreview(true, slot.videoView);
        } else {
            SeatSlot seat = voiceRoom.getFirstSeat();
            seat.disabled = false;
            seat.setOccupied(true);
            seat.userId = selfUserId;
            // Skips the image load once the activity is finishing, since Glide rejects loads for a
            // destroyed activity.
            if (!this.isFinishing()) {
                Glide
                        .with(this)
                        .load(selfAvatar)
                        .apply(new RequestOptions().placeholder(R.mipmap.nim_avatar_default))
                        .into(seat.avatarImage);
            }
            seat.nameText.setText(selfName);
            liveRoom.startVoiceInit();

        }
        liveRoom.joinAnchor(new JoinAnchorCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int errCode, String errInfo) {

            }
        });
    }

    /**
     * Shows up to three online-user avatars in order and hides the slots beyond the list size. A
     * null or empty list hides the whole row.
     */
    private void updateMemberAvatars(List<LiveHostInfo> users) {
        if (mMemberListContainer == null) {
            return;
        }
        if (users == null || users.isEmpty()) {
            mMemberListContainer.setVisibility(View.GONE);
            return;
        }
        if (users.size() > 0) {
            // The row is not re-shown in fullscreen; setFullscreen(false) leaves it to this
            // method.
            if (!fullscreen) {
                mMemberListContainer.setVisibility(View.VISIBLE);
            }
            mMemberAvatar1.setVisibility(View.VISIBLE);
            imageLoader.loadCircleImage(users.get(0).image, mMemberAvatar1);
        } else {
            mMemberAvatar1.setVisibility(View.GONE);
            mMemberAvatar2.setVisibility(View.GONE);
            mMemberAvatar3.setVisibility(View.GONE);
        }
        if (users.size() > 1) {
            mMemberAvatar2.setVisibility(View.VISIBLE);
            imageLoader.loadCircleImage(users.get(1).image, mMemberAvatar2);
        } else {
            mMemberAvatar2.setVisibility(View.GONE);
            mMemberAvatar3.setVisibility(View.GONE);
        }
        if (users.size() > 2) {
            mMemberAvatar3.setVisibility(View.VISIBLE);
            imageLoader.loadCircleImage(users.get(2).image, mMemberAvatar3);
        } else {
            mMemberAvatar3.setVisibility(View.GONE);
        }
    }

    /**
     * Sent only after the room join succeeds. The 272 reply starts the heartbeat and sets the
     * counts, coins and intimacy.
     */
    private void enterLiveRoomRequest() {
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        message.arg1 = 272;
        CommonParam commonParam = new CommonParam();
        commonParam.put("live_id", liveId);
        mPresenter.enterLiveRoom2(message, commonParam);
    }

    private void exitLiveRoomRequest() {
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        message.arg1 = 273;
        CommonParam commonParam = new CommonParam();
        commonParam.put("live_id", liveId);
        mPresenter.exitLiveRoom(message, commonParam);
    }

    /**
     * The flag stops repeat requests until a reply of any kind reaches handleMessage.
     */
    private void requestGoodsList() {
        if (goodsLoading) {
            return;
        }
        goodsLoading = true;
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        message.arg1 = 281;
        CommonParam commonParam = new CommonParam();
        commonParam.put("host_userid", hostUserId);
        mPresenter.goodslist(message, commonParam);
    }

    /**
     * The caller shows a loading indicator; both the success and failure replies for 277 hide it.
     */
    private void requestIntimacyTasks() {
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        message.arg1 = 277;
        CommonParam commonParam = new CommonParam();
        commonParam.put("live_id", liveId);
        mPresenter.getIntimacyTask(message, commonParam);
    }

    /**
     * Shown when the host invites the viewer. Accepting marks linking, answers yes, starts the
     * preview and switches to the link bar. Refusing answers no. Missing permissions keep the
     * dialog open, as in the request dialog.
     */
    public void showInviteDialog() {
        if (inviteDialog != null && inviteDialog.isShowing()) {
            return;
        }
        inviteDialog = new CommonTipsDialog(this);
        inviteDialog.setTitleText("邀请连麦");
        inviteDialog.setContentText("主播邀请您连麦，是否同意？");
        inviteDialog.setConfirmText("同意");
        inviteDialog.setCancelText("拒绝");
        inviteDialog.setContentGravity(Gravity.CENTER);
        inviteDialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                if (!checkLinkPermissions()) {
                    return;
                }
                linking = true;
                liveRoom.responseJoinAnchor(pusherId, true, "reason");
                startLinkPreview();
                inviteDialog.dismiss();
                inviteDialog = null;
                setLinkMode(true);
            }
        });
        inviteDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                linking = false;
                liveRoom.responseJoinAnchor(pusherId, false, "reason");
                inviteDialog.dismiss();
                inviteDialog = null;
            }
        });
        inviteDialog.show();
    }

    /**
     * The dialog is created once and reused. A new listener per call captures the current title,
     * description, image and url, and a platform choice builds a ShareHelper whose provider
     * returns one model per platform.
     */
    protected void showShareDialog(String title, String imageUrl, String content, String url) {
        if (shareDialog == null) {
            shareDialog = ShareDialog.create(this);
        }
        timber.log.Timber.e("showShareDialog:" + title + "," + content + "," + imageUrl + "," + url);
        String description;
        String shareTitle;
        // fall back to whichever of title and content is not blank
        if (!" ".equalsIgnoreCase(content) && !TextUtils.isEmpty(content) || TextUtils.isEmpty(title)) {
            // A blank value is empty or a single space. Title T with content C keeps both. Title T
            // with content " " uses T for both. Title " " with content C uses C for both.
            if (TextUtils.isEmpty(content) || !" ".equalsIgnoreCase(title) && !TextUtils.isEmpty(title)) {
                shareTitle = title;
                description = content;
            } else {
                description = content;
                shareTitle = description;
            }
        } else {
            description = title;
            shareTitle = description;
        }
        // Copied into finals so the anonymous provider can capture them.
        final String finalDescription = description;
        final String finalTitle = shareTitle;
        shareDialog.setShareListener(new TextResultCallback() {
            @Override
            public void onResult(String platform) {
                shareDialog.dismiss();
                ShareHelper shareHelper = new ShareHelper(YDZBWatchLiveActivity.this);
                shareHelper.setContentProvider(new IShareContentProvider() {
                    @Override
                    public String copy() {
                        return url;
                    }

                    @Override
                    public ShareModel generatePoster() {
                        ShareModel model = new ShareModel();
                        model.setTitle(finalTitle);
                        model.setShareUrl(url);
                        model.setImageUri(imageUrl);
                        return model;
                    }

                    @Override
                    public ShareModel getQQShareModel() {
                        ShareModel model = new ShareModel();
                        model.setTitle(finalTitle);
                        if (!TextUtils.isEmpty(finalDescription)) {
                            // Descriptions are cut to at most 140 characters; a 200-character
                            // description keeps its first 140.
                            model.setDescription(finalDescription.substring(0, Math.min(finalDescription.length(), 140)));
                        }
                        model.setShareUrl(url);
                        model.setImageUri(imageUrl);
                        return model;
                    }

                    @Override
                    public ShareModel getQzoneShareModel() {
                        ShareModel model = new ShareModel();
                        model.setTitle(finalTitle);
                        if (!TextUtils.isEmpty(finalDescription)) {
                            model.setDescription(finalDescription.substring(0, Math.min(finalDescription.length(), 140)));
                        }
                        model.setShareUrl(url);
                        model.setImageUri(imageUrl);
                        return model;
                    }

                    @Override
                    public ShareModel getWeChatShareModel() {
                        ShareModel model = new ShareModel();
                        model.setTitle(finalTitle);
                        if (!TextUtils.isEmpty(finalDescription)) {
                            model.setDescription(finalDescription.substring(0, Math.min(finalDescription.length(), 140)));
                        }
                        model.setShareUrl(url);
                        model.setImageUri(imageUrl);
                        return model;
                    }

                    @Override
                    public ShareModel getWeiboShareModel() {
                        ShareModel model = new ShareModel();
                        // This model's text is the full description followed directly by the url,
                        // with no 140 cut and no separator. A null description would be
                        // concatenated as the word null.
                        model.setText(finalDescription + url);
                        model.setTitle(finalTitle);
                        if (!TextUtils.isEmpty(finalDescription)) {
                            model.setDescription(finalDescription.substring(0, Math.min(finalDescription.length(), 140)));
                        }
                        model.setImageUri(imageUrl);
                        return model;
                    }
                });
                shareHelper.share(platform);
            }
        });
        shareDialog.show();
    }

    /**
     * what 1001 means success; anything else is failure, with an optional error string in obj.
     * goodsLoading and the draw icon's clickability are reset before the branch, for every reply.
     */
    @Override
    public void handleMessage(me.jessyan.art.mvp.Message msg) {
        goodsLoading = false;
        mGetDraw.setClickable(true);
        final int arg = msg.arg1;
        if (msg.what == 1001) {
            // Enter reply: starts the heartbeat, sets likes and viewers from the server, and shows
            // the viewer's own entry in the newest-message bar. It also stores coins and intimacy.
            if (272 == arg) {
                startHeartbeat();
                EnterRoomInfo result = (EnterRoomInfo) msg.obj;
                likeCount = result.like_count;
                viewerCount = result.viewer_count;
                if (mPraiseCount != null) {
                    mPraiseCount.setText(formatLikeCount((int) likeCount));
                }
                if (tvMembers != null) {
                    tvMembers.setText(formatViewerCount((int) viewerCount));
                }
                if (!TextUtils.isEmpty(selfName)) {
                    mMessageSender.setText(selfName);
                } else {
                    mMessageSender.setText(selfUserId);
                }
                mMessageContent.setText("进入直播间");
                coinCount = result.coin;
                mBeansCountText.setText(String.valueOf(coinCount));
                mIntimacyCount.setText("亲密度+" + result.intimacy);
                intimacy = result.intimacy;
            } else if (274 == arg) {
                // Heartbeat reply. The viewer count and intimacy are always replaced. Coins and
                // likes are only raised, so local like taps between heartbeats are not undone.
                HeartbeatInfo result = (HeartbeatInfo) msg.obj;
                viewerCount = result.views;
                tvMembers.setText(formatViewerCount((int) viewerCount));
                mIntimacyCount.setText("亲密度+" + result.intimacy);
                intimacy = result.intimacy;
                if (result.coin > coinCount) {
                    coinCount = result.coin;
                    mBeansCountText.setText(String.valueOf(coinCount));
                }
                if (likeCount < result.like_count) {
                    likeCount = result.like_count;
                    mPraiseCount.setText(formatLikeCount((int) likeCount));
                }
                updateMemberAvatars(result.online_users);
                // A kick order wins over a disconnect order, and a disconnect order wins over a
                // login order. Only the kick and login orders leave the room.
                if (result.kick_order == 1) {
                    shortToast("对不起，您无法观看直播");
                    leaveRoom();
                } else {
                    if (result.duanmai_order == 1) {
                        shortToast("连麦已结束");
                        quitLink();
                    } else if (result.login_order == 1) {
                        loggedOutElsewhere = true;
                        shortToast("你的账号已在其他设备登录");
                        leaveRoom();
                    }
                }
                // A non-zero draw id shows the draw icon. Zero hides it and drops the cached
                // details, so a later draw is fetched fresh.
                if (result.draw != 0) {
                    drawId = result.draw;
                    mGetDraw.setVisibility(View.VISIBLE);
                } else {
                    mGetDraw.setVisibility(View.GONE);
                    drawInfo = null;
                }
                if (result.is_open_goods == 1) {
                    if (!fullscreen) mGetShop.setVisibility(View.VISIBLE);
                    shopOpen = true;
                } else {
                    if (goodsPopup != null && goodsPopup.isShowing()) {
                        goodsPopup.dismiss();
                        return;
                    }
                    mGetShop.setVisibility(View.GONE);
                    shopOpen = false;
                }
                // A positive red_envelope becomes the envelope id string. Zero or below clears the
                // id and the cached details.
                if (result.red_envelope > 0) {
                    if (!fullscreen) mGetEnvelope.setVisibility(View.VISIBLE);
                    showEnvelopeEntry(result.red_envelope + "");
                } else {
                    envelopeId = "";
                    envelopeInfo = null;
                    mGetEnvelope.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(result.notice)) {
                    onNoticeReceived(result.notice_id, result.notice);
                }
            } else if (275 == arg) {
                //点击关注事件回调
                followed = true;
                mFollowHost.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mHostName.getLayoutParams();
                lp.rightMargin = ScreenUtils.dp2px(12);
                mHostName.setLayoutParams(lp);
                EventBusManager.getInstance().post(new FollowUserEvent(hostUserId, true));
                shortToast("关注成功");
                if (followIcon != null) {
                    followIcon.setImageResource(R.mipmap.ydzb_followed);
                    followIcon.setOnClickListener(null);
                    followIcon = null;
                }
            } else if (276 == arg) {
                // Link check passed, so the viewer may now ask the host to link.
                hideLoading();
                showLinkRequestDialog();
            } else if (277 == arg) {
                // The reply is cast unchecked to a list of tasks, and that list feeds the task
                // dialog.
                ResponseBase<List<IntimacyTask>> responseBase = (ResponseBase<List<IntimacyTask>>) msg.obj;
                List<IntimacyTask> tasks = responseBase.data;
                hideLoading();
                showIntimacyTasks(tasks);
            } else if (278 == arg) {
                //领红包
                hideLoading();
                // Refetches envelope details so the cache reflects the grab. envelopeRequested is
                // false here, so the 289 reply does not reopen the dialog.
                requestEnvelopeInfo();
                RedEnvelopesResult result = (RedEnvelopesResult) msg.obj;
                // The outcomes match the read-only dialog: an amount with times above 0 means won,
                // times equal to 0 means sold out, and anything else only restores the count text.
                // Each handed-over view is dropped after use.
                if (!TextUtils.isEmpty(result.amount) && result.times > 0) {
                    if (envelopeContainer != null) {
                        envelopeContainer.setVisibility(View.INVISIBLE);
                        envelopeContainer = null;
                    }
                    if (envelopeOpenText != null) {
                        envelopeOpenText.setVisibility(View.GONE);
                        envelopeOpenText = null;
                    }
                    if (envelopeAmountView != null) {
                        envelopeAmountView.setVisibility(View.VISIBLE);
                        envelopeAmountView.setText(result.amount + (result.type == 1 ? "积分" : "金币"));
                        envelopeAmountView = null;
                    }
                    if (envelopeStatusView != null) {
                        envelopeStatusView.setVisibility(View.VISIBLE);
                        envelopeStatusView = null;
                    }
                    // A win is shown locally under the viewer's name, and custom command 12 lets
                    // other viewers show the same grab.
                    showEnvelopeGrabMessage(selfName);
                    liveRoom.sendRoomCustomMsg(String.valueOf(12), "", new SendRoomCustomMsgCallback() {
                        @Override
                        public void onError(int errCode, String errInfo) {

                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
                } else if (result.times == 0) {
                    if (envelopeContainer != null) {
                        envelopeContainer.setVisibility(View.INVISIBLE);
                        envelopeContainer = null;
                    }
                    if (envelopeOpenText != null) {
                        envelopeOpenText.setVisibility(View.VISIBLE);
                        envelopeOpenText = null;
                    }
                    if (envelopeAmountView != null) {
                        envelopeAmountView = null;
                    }
                    if (envelopeStatusView != null) {
                        envelopeStatusView.setVisibility(View.VISIBLE);
                        envelopeStatusView.setText("来晚了，红包派完了");
                        envelopeStatusView = null;
                    }
                } else {
                    if (envelopeContainer != null) {
                        envelopeContainer.setVisibility(View.INVISIBLE);
                        envelopeContainer = null;
                    }
                    if (envelopeOpenText != null) {
                        envelopeOpenText.setVisibility(View.VISIBLE);
                        envelopeOpenText = null;
                    }
                    if (envelopeAmountView != null) {
                        envelopeAmountView = null;
                    }
                }
            } else if (280 == arg) {
                // Details are always cached, but the dialog opens only when the icon tap that set
                // drawRequested is still waiting.
                DrwaInfo result = (DrwaInfo) msg.obj;
                drawInfo = result;
                if (!drawRequested) {
                    return;
                }
                drawRequested = false;
                if (drawDialog == null) {
                    drawDialog = DrawDialog.create(YDZBWatchLiveActivity.this);
                }
                drawDialog.setDrawListener(new DrawDialog.OnDrawListener() {
                    @Override
                    public void onDraw() {
                        requestDraw();
                    }
                });
                drawDialog.showInfo(drawInfo);
                drawDialog.show();
            } else if (279 == arg) {
                // The dialog shows the result only if still open. The cached chou becomes 2 on a
                // win and 3 otherwise, so reopening shows the drawn state.
                DrawResult result = (DrawResult) msg.obj;
                if (drawDialog != null && drawDialog.isShowing()) {
                    drawDialog.showResult(result.is_win);
                }
                if (drawInfo != null) {
                    if (result.is_win == 1) {
                        drawInfo.chou = 2;
                    } else {
                        drawInfo.chou = 3;
                    }
                }
            } else if (281 == arg) {
                // An open popup only swaps in the new list. Otherwise the popup is created once,
                // shown at the bottom with the window dimmed, and the dim is undone on dismiss.
                goodsList = (GoodList) msg.obj;
                if (goodsPopup != null && goodsPopup.isShowing()) {
                    goodsPopup.setGoodsList(goodsList);
                    return;
                }
                if (goodsPopup == null) {
                    goodsPopup = new GoodsPopupWindow(this);
                }
                goodsPopup.setGoodsSelectListener(this);
                goodsPopup.setGoodsList(goodsList);
                goodsPopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                setWindowAlpha(0.6f);
                goodsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setWindowAlpha(1f);

                    }
                });
            } else if (288 == arg) {
                // Urls containing any of three marketplace hosts open in an external app; any
                // other url opens in the in-app shop page.
                ShopUrl shopUrl = (ShopUrl) msg.obj;
                String url = shopUrl.url;
                if (url.contains("taobao.com") || url.contains("jd.com") || url.contains("tmall.com")) {
                    openExternalUrl(url);
                } else {

                    ShopWebActivity.startShareable(this, shopUrl.url, "积分商城", true);
                }
            } else if (289 == arg) {
                envelopeInfo = (EvlopeInfo) msg.obj;
                if (envelopeRequested) {
                    envelopeRequested = false;
                    showEnvelopeDialog();
                }
            }
        } else {
            // Failure replies. A failed enter leaves the room; a failed envelope grab re-enables
            // the open button; a failed follow re-enables the envelope dialog's icon.
            if (272 == arg) {
                String errMsg = (String) msg.obj;
                if (!TextUtils.isEmpty(errMsg)) {
                    shortToast(errMsg);
                } else {
                    shortToast("进入直播间失败");
                }
                leaveRoom();
            } else if (276 == arg) {
                hideLoading();
                String errMsg = (String) msg.obj;
                if (!TextUtils.isEmpty(errMsg)) {
                    shortToast(errMsg);
                } else {
                    shortToast("您还未达到申请连麦等级");
                }
            } else if (277 == arg) {
                hideLoading();
            } else if (278 == arg) {
                hideLoading();
                if (envelopeContainer != null) {
                    envelopeContainer.setClickable(true);
                    envelopeContainer = null;
                }
                String errMsg = (String) msg.obj;
                if (!TextUtils.isEmpty(errMsg) && !TextUtils.isEmpty(errMsg.trim())) {
                    shortToast(errMsg);
                } else {
                    shortToast("网络错误");
                }
            } else if (275 == arg) {
                //点击关注事件回调
                if (followIcon != null) {
                    followIcon.setClickable(true);
                    followIcon = null;
                }
            }
        }
    }

    /**
     * Order matters. The anti-addiction check may stop everything before the room exists. Extras
     * must be read before registerRoom, the managers and setupViews, and enterRoom runs last once
     * listeners and views are ready.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        // horizontal swipes on the video toggle fullscreen
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Android reports distanceX as the previous x minus the current x. More than 30
                // means the finger moved left, which leaves swipe fullscreen; below -30 means it
                // moved right, which enters it.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    if (distanceX > 30) {
                        if (swipeFullscreen) {
                            setFullscreen(false);
                            swipeFullscreen = false;
                        }
                    } else if (distanceX < -30) {
                        if (!swipeFullscreen) {
                            setFullscreen(true);
                            swipeFullscreen = true;
                        }
                    }
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onDown(MotionEvent event) {
                // Returning true from onDown is what makes the detector receive the later scroll
                // events of the gesture.
                return true;
            }

            @Override
            public boolean onContextClick(MotionEvent e) {
                return super.onContextClick(e);
            }
        });
        mTXCloudVideoView.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));

        // With the time already used up, the dialog's button finishes the activity and no room is
        // entered. Otherwise a listener shows the dialog whenever used time changes, leaving
        // through leaveRoom once joined.
        if (AntiAddictionManager.getInstance().isIndulgeOpen()) {
            if (AntiAddictionManager.getInstance().isIndulgeTimeUp()) {
                AntiAddictionManager.getInstance().showIndulgeDialog(this, view -> {
                    com.bytedance.applog.tracker.Tracker.onClick(view);
                    finish();
                });
                return;
            } else {

                loginListener = new AntiAddictionManager.UsedTimeListener() {
                    @Override
                    public void onUsedTimeChanged(int used) {
                        AntiAddictionManager.getInstance()
                                .showIndulgeDialog(YDZBWatchLiveActivity.this, view -> {
                                    com.bytedance.applog.tracker.Tracker.onClick(view);
                                    if (joinedRoom) {
                                        leaveRoom();
                                    } else {
                                        finish();
                                    }
                                });
                    }
                };
                AntiAddictionManager.getInstance()
                        .addListener(loginListener);
            }
        }
        readIntentExtras();
        registerRoom();
        liveRoom = LiveRoom.sharedInstance(this);
        if (isVideo) {
            // Clicking any link slot or seat opens the disconnect dialog, whichever user id it
            // reports.
            videoRoom = new RoomSlotManager(this, new LiveRoomSlot.OnSlotClickListener() {
                @Override
                public void onSlotClicked(String userId) {

                    showDisconnectDialog();
                }
            });
        } else {
            voiceRoom = new SeatManager(this, new LiveRoomSlot.OnSlotClickListener() {
                @Override
                public void onSlotClicked(String userId) {

                    showDisconnectDialog();
                }
            });
        }
        setupViews();
        enterRoom();
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        // Keeps the screen on while the stream plays.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.watch_live_activity;
    }

    /**
     * Any exception, such as no app able to view the url, is swallowed and nothing happens.
     */
    public void openExternalUrl(String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public void onGoodsSelected(Goods goods) {
        // Marketplace links open externally at once. Other links first go through requestShopUrl,
        // whose 288 reply decides where to open them.
        if (goods.link.contains("taobao.com") || goods.link.contains("jd.com") || goods.link.contains("tmall.com")) {
            openExternalUrl(goods.link);
            return;
        }
        requestShopUrl(goods.link);
    }

    /**
     * Custom command 11 carries the envelope as JSON. A different id drops the cached details; the
     * icon is then shown and its listener rebound.
     */
    protected void onRedEnvelopeReceived(String msg) {
        RedEnvelopeInfo redEnvelopeInfo = new Gson().fromJson(msg, RedEnvelopeInfo.class);
        if (!TextUtils.equals(envelopeId, redEnvelopeInfo.redId)) {
            envelopeInfo = null;
        }
        envelopeId = redEnvelopeInfo.redId;

        if (mGetEnvelope != null) {
            mGetEnvelope.setVisibility(View.VISIBLE);
            mGetEnvelope.setOnClickListener(view -> {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                if (envelopeInfo == null) {
                    envelopeRequested = true;
                    requestEnvelopeInfo();
                } else {

                    showEnvelopeDialog();
                }
            });
        }
    }

    /**
     * Same as the command path but driven by the heartbeat, and it keeps the icon hidden in
     * fullscreen. An empty id leaves visibility and the click listener untouched.
     */
    protected void showEnvelopeEntry(String texts) {
        if (!TextUtils.equals(envelopeId, texts)) {
            envelopeInfo = null;
        }
        envelopeId = texts;
        if (!TextUtils.isEmpty(texts)) {
            if (!fullscreen) mGetEnvelope.setVisibility(View.VISIBLE);
            mGetEnvelope.setOnClickListener(view -> {
                com.bytedance.applog.tracker.Tracker.onClick(view);
                if (envelopeInfo == null) {
                    envelopeRequested = true;
                    requestEnvelopeInfo();
                    return;
                }
                showEnvelopeDialog();
            });
        }

    }

    /**
     * Shows who grabbed an envelope in the newest-message bar. An empty name is ignored.
     */
    protected void showEnvelopeGrabMessage(String text) {
        if (!TextUtils.isEmpty(text)) {
            if (!fullscreen) {
                mNewestMessageContainer.setVisibility(View.VISIBLE);
            }
            mMessageSender.setText(text);
            mMessageContent.setText("领取了主播的红包");
        }
    }

    /**
     * Falls back to the user id when the nickname is empty.
     */
    protected void showEnterMessage(TCSimpleUserInfo userInfo) {
        if (!fullscreen) {
            mNewestMessageContainer.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(userInfo.nickname)) {
            mMessageSender.setText(userInfo.userid);
        } else {
            mMessageSender.setText(userInfo.nickname);
        }
        mMessageContent.setText("进入直播间");
    }

    /**
     * Only updates the newest-message bar, without making it visible; the viewer count is left to
     * heartbeat replies and the check below only logs.
     */
    protected void showExitMessage(TCSimpleUserInfo userInfo) {
        if (viewerCount <= 0) {
            Log.d(TAG, "接受多次退出请求，目前人数为负数");
        }
        if (TextUtils.isEmpty(userInfo.nickname)) {
            mMessageSender.setText(userInfo.userid);
        } else {
            mMessageSender.setText(userInfo.nickname);
        }
        mMessageContent.setText("退出直播间");
    }

    @Override
    public YDZBPresenter obtainPresenter() {
        return new YDZBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Ignores null ids, the viewer themself and the host. Other anchors get a slot or seat, or
     * nothing when none is free; they are added to linkedAnchors once and their stream is started.
     * A stream error frees the slot again through removeAnchor.
     */
    @Override
    public void onAnchorEnter(final AnchorInfo anchor) {
        if (anchor == null || anchor.userID == null) {
            return;
        }
        Log.d(TAG, "onAnchorEnter,userId=" + anchor.userID);
        if (!anchor.userID.equals(SessionManager.getInstance().userInfo.identifier) && !anchor.userID.equals(pusherId)) {
            if (isVideo) {
                final LiveRoomSlot slot = videoRoom.acquireSlot(anchor.userID);
                if (slot == null) {
                    return;
                }
                slot.hideAvatar = true;
                slot.setOccupied(true);
                if (linkedAnchors != null) {
                    boolean alreadyEntered = false;
                    for (AnchorInfo linkedAnchor : linkedAnchors) {
                        if (anchor.userID.equalsIgnoreCase(linkedAnchor.userID)) {
                            alreadyEntered = true;
                            break;
                        }
                    }
                    if (!alreadyEntered) {
                        linkedAnchors.add(anchor);
                    }
                }
                slot.showMessage(TextUtils.isEmpty(anchor.userName) ? anchor.userID : anchor.userName);

                liveRoom.startRemoteView(anchor, slot.videoView,
                        new IMLVBLiveRoomListener.PlayCallback() {
                            @Override
                            public void onBegin() {
                                slot.setCoverVisible(true);
                            }

                            @Override
                            public void onError(int errCode, String errInfo) {
                                slot.setCoverVisible(false);
                                Log.d("MLVBLiveRoom", "errcode=" + errCode + ", errInfo" + errInfo);
                                removeAnchor(anchor);
                            }

                            @Override
                            public void onEvent(int event, Bundle bundle) {
                                Log.d("MLVBLiveRoom", "event=" + event);
                            }
                        });
            } else {
                final SeatSlot seat = voiceRoom.acquireSeat(anchor.userID);
                if (seat == null) {
                    return;
                }
                // Remote seats are marked disabled, unlike the viewer's own seat in
                // startLinkPreview.
                seat.disabled = true;
                seat.setOccupied(true);
                Glide.with(this).load(anchor.userAvatar).apply(new RequestOptions().placeholder(R.mipmap.nim_avatar_default)).into(seat.avatarImage);
                seat.nameText.setText(anchor.userName);
                if (linkedAnchors != null) {
                    boolean alreadyEntered = false;
                    for (AnchorInfo linkedAnchor : linkedAnchors) {
                        if (anchor.userID.equalsIgnoreCase(linkedAnchor.userID)) {
                            alreadyEntered = true;
                            break;
                        }
                    }
                    if (!alreadyEntered) {
                        linkedAnchors.add(anchor);
                    }
                }
                seat.reset();
                liveRoom.startRemoteVoice(anchor, new IMLVBLiveRoomListener.PlayCallback() {
                    @Override
                    public void onBegin() {
                        seat.setMicEnabled(true);
                    }

                    @Override
                    public void onError(int errCode, String errInfo) {
                        seat.setMicEnabled(false);
                        Log.d("MLVBLiveRoom", "errcode=" + errCode + ", errInfo" + errInfo);
                        removeAnchor(anchor);
                    }

                    @Override
                    public void onEvent(int event, Bundle bundle) {
                        Log.d("MLVBLiveRoom", "event=" + event);
                    }
                });
            }
        }
    }

    @Override
    public void onAudienceEnter(AudienceInfo audience) {

    }

    @Override
    public void onAnchorExit(AnchorInfo anchor) {
        removeAnchor(anchor);
    }

    @Override
    public void onAudienceExit(AudienceInfo audience) {

    }

    /**
     * Same rule as the exit button: leave the room when joined, otherwise post RefreshEvent and
     * finish.
     */
    @Override
    public void onBackPressed() {
        if (joinedRoom) {
            leaveRoom();
        } else {
            EventBusManager.getInstance().post(new RefreshEvent());
            YDZBWatchLiveActivity.this.finish();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Frees slots and seats and cancels both timers, since a cancelled Timer cannot take new
     * tasks. It removes the anti-addiction listener and drops queued handler messages so no gift
     * or notice step touches the views, then exits the room and ends any link.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        pendingMessages.clear();
        messages.clear();
        if (videoRoom != null) {
            videoRoom.releaseAll();
            videoRoom = null;
        }
        if (voiceRoom != null) {
            voiceRoom.releaseAll();
            voiceRoom = null;
        }
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (loginListener != null) {
            AntiAddictionManager.getInstance().removeListener(loginListener);
            loginListener = null;
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        exitRoom();
        quitLink();

    }

    /**
     * A bus post tagged 9 closes the screen at once, without exitRoom's callbacks.
     */
    @Subscriber(tag = "9")
    public void onEvent(String msg) {

        this.finish();
    }


    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {

    }

    @Override
    public void onWarning(int warnCode, String warnMsg, Bundle extraInfo) {

    }

    @Override
    public void onDebugLog(String log) {

    }

    /**
     * A pending invite is just closed. Otherwise the viewer is told the link ended and the link is
     * torn down.
     */
    @Override
    public void onKickoutJoinAnchor() {
        if (inviteDialog != null && inviteDialog.isShowing()) {
            inviteDialog.dismiss();
            inviteDialog = null;
        } else {
            shortToast("连麦已结束");
            quitLink();
        }
    }

    /**
     * Only messages for this room are handled. cmd must be numeric, or Integer.valueOf throws.
     * Commands 1 and 5 are chat, 2 and 3 entry and exit, 4 a like, 10 a gift, 11 a new envelope
     * and 12 an envelope grab; others are ignored.
     */
    @Override
    public void onRecvRoomCustomMsg(String roomID, String userId, String userName, final String userAvatar, final String cmd, final String message) {
        TCSimpleUserInfo userInfo = new TCSimpleUserInfo(userId, userName, userAvatar);
        Log.d("onRecvRoomCustomMsg", "=========================own_roomid=" + roomId + ",msg_roomId=" + roomID + ",message=" + message);
        if (!TextUtils.isEmpty(roomID) && roomID.equals(roomId)) {
            switch (Integer.valueOf(cmd)) {
                case 1:
                    addTextMessage(message, userName);
                    break;
                case 2:
                    showEnterMessage(userInfo);
                    break;
                case 3:
                    showExitMessage(userInfo);
                    break;
                case 4:
                    onLikeReceived(userInfo);
                    break;
                case 5:
                    addTextMessage(message, userName);
                    break;
                case 10:
                    onRewardReceived(userName, message);
                    break;
                case 11:
                    onRedEnvelopeReceived(message);
                    break;
                case 12:
                    showEnvelopeGrabMessage(userName);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Plain text messages are added to chat only when they come from this room.
     */
    @Override
    public void onRecvRoomTextMsg(String roomID, String userId, String userName, final String userAvatar, final String message) {
        if (!TextUtils.isEmpty(roomID) && roomID.equals(roomId)) {
            addTextMessage(message, userName);
        }
    }

    /**
     * The reason member_request is accepted at once without a dialog. Any other reason asks the
     * viewer through the invite dialog.
     */
    @Override
    public void onRequestJoinAnchor(AnchorInfo anchor, String reason) {
        if ("member_request".equals(reason)) {
            linking = true;
            liveRoom.responseJoinAnchor(pusherId, true, "reason");
            startLinkPreview();
            setLinkMode(true);
        } else {
            showInviteDialog();
        }
    }

    @Override
    public void onRequestRoomPK(AnchorInfo anchor) {

    }

    @Override
    public void onQuitRoomPK(AnchorInfo anchor) {

    }

    /**
     * Ends any link first, then shows the ended dialog, whose button finishes the activity.
     */
    @Override
    public void onRoomDestroy(String roomID) {
        quitLink();
        Dialog roomEndedDialog = buildRoomEndedDialog();
        roomEndedDialog.show();
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * A bus post tagged 17 reports one share of this live room, with type 1, under reply code 290.
     */
    @Subscriber(tag = "17")
    public void onShareEvent(String msg) {
        CommonParam commonParam = new CommonParam();
        commonParam.put("id", liveId);
        commonParam.put("type", 1);
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        message.arg1 = 290;
        mPresenter.addShareCount(message, commonParam);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Heart animations resume after onResume.
        stopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    /**
     * Goes through uiHandler code 274 so notices are shown one at a time.
     */
    protected void onNoticeReceived(final String id, final String txt) {
        Notice notice = new Notice();
        notice.id = id;
        notice.notice = txt;
        Message msg = uiHandler.obtainMessage();
        msg.obj = notice;
        msg.arg1 = 274;
        uiHandler.sendMessage(msg);
    }

    /**
     * Each like adds one to likeCount even while stopped; only the heart animation is skipped.
     */
    protected void onLikeReceived(TCSimpleUserInfo userInfo) {
        if (!stopped) {
            if (mHeartLayout != null) {
                mHeartLayout.addHeart();
            }
        }
        likeCount += 1;
        mPraiseCount.setText(formatLikeCount((int) likeCount));
    }

    /**
     * Parses the gift JSON, puts the sender's name on it and hands it to the gift queue. It also
     * shows the gift in the newest-message bar.
     */
    protected void onRewardReceived(String user, String message) {
        RewardMessage rewardMessage = new Gson().fromJson(message, RewardMessage.class);
        rewardMessage.userName = user;
        Message msg = uiHandler.obtainMessage();
        msg.obj = rewardMessage;
        msg.arg1 = 272;
        uiHandler.sendMessage(msg);
        if (!fullscreen) {
            mNewestMessageContainer.setVisibility(View.VISIBLE);
        }
        mMessageSender.setText(user);
        mMessageContent.setText("送出" + rewardMessage.giftName);
    }

    @Override
    public void refresh() {
        // Reloads the goods list, which an open popup swaps in through the 281 reply.
        requestGoodsList();
    }

    @Subscriber
    public void onEvent(ToHomePageEvent event) {
        // Leaving for the home page exits the room; exitRoom's callbacks then finish this screen.
        exitRoom();
    }

    @Subscriber
    public void onEvent(RewardEvent rewardEvent) {
        // Only gifts with giftPlace 2 reload the bean count. Every gift is broadcast as custom
        // command 10 and queued locally as an own gift, so it plays before others' gifts.
        if (rewardEvent.giftPlace == 2) {
            loadBeansCount();
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("giftType", rewardEvent.giftType);
        notice.addProperty("giftName", rewardEvent.giftName);
        liveRoom.sendRoomCustomMsg(String.valueOf(10), notice.toString(), new SendRoomCustomMsgCallback() {
            @Override
            public void onError(int errCode, String errInfo) {

            }

            @Override
            public void onSuccess() {

            }
        });
        RewardMessage message = new RewardMessage();
        message.userName = selfName;
        message.giftType = rewardEvent.giftType;
        message.giftName = rewardEvent.giftName;
        message.isOwn = true;
        Message msg = uiHandler.obtainMessage();
        msg.obj = message;
        msg.arg1 = 272;
        uiHandler.sendMessage(msg);
        if (!fullscreen) {
            mNewestMessageContainer.setVisibility(View.VISIBLE);
        }
        mMessageSender.setText(selfName);
        mMessageContent.setText("送出" + rewardEvent.giftName);
    }

    /**
     * Applies a follow change made elsewhere, only for this host. Following, or the host being the
     * signed-in user, hides the button with a 12 dp name margin. Otherwise the button returns with
     * an 8 dp margin and a listener sending the follow request without need_report.
     */
    @Subscriber
    public void onEvent(AttentionEvent event) {
        if (!TextUtils.isEmpty(event.userId)) {
            if (event.userId.equals(hostUserId)) {
                followed = event.isAttention;
                if (mFollowHost != null) {
                    if (event.isAttention || hostUserId.equals(LoginSession.getInstance().getUser().id)) {
                        mFollowHost.setVisibility(View.GONE);
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mHostName.getLayoutParams();
                        lp.rightMargin = ScreenUtils.dp2px(12);
                        mHostName.setLayoutParams(lp);
                        EventBusManager.getInstance().post(new FollowUserEvent(hostUserId, true));
                    } else {
                        mFollowHost.setVisibility(View.VISIBLE);
                        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mHostName.getLayoutParams();
                        lp.rightMargin = ScreenUtils.dp2px(8);
                        mHostName.setLayoutParams(lp);
                        EventBusManager.getInstance().post(new FollowUserEvent(hostUserId, false));
                        mFollowHost.setOnClickListener(v -> {
                            com.bytedance.applog.tracker.Tracker.onClick(v);
                            me.jessyan.art.mvp.Message msg = me.jessyan.art.mvp.Message.obtain(YDZBWatchLiveActivity.this);
                            msg.arg1 = 275;
                            CommonParam commonParam = new CommonParam();
                            commonParam.put("f_uid", hostUserId);
                            ((YDZBPresenter) mPresenter).followAnchor(msg, commonParam);
                        });
                    }
                }
            }
        }
    }

    /**
     * Null text is dropped; chat text always uses type 0.
     */
    public void addTextMessage(final String text, final String user) {
        if (text != null) {
            appendMessage(user, text, 0);
        }
    }

    public void appendMessage(String username, final String text, int textType) {
        long curTime = System.currentTimeMillis();
        // drop duplicates of the last message received within 500ms, except own messages
        if (!"我".equals(username)) {
            // Only the newest pending message and then the newest shown message are compared. For
            // example, the same sender and text 300 ms after the previous one are dropped, while
            // 600 ms later they are kept.
            if (!pendingMessages.isEmpty()) {
                ImMessage lastMessage = pendingMessages.get(pendingMessages.size() - 1);
                if (curTime - lastMessage.timestamp < 500 && username.equals(lastMessage.getSenderName()) && text.equals(lastMessage.getContent())) {
                    return;
                }
            }

            if (!messages.isEmpty()) {
                ImMessage lastMessage = messages.get(messages.size() - 1);
                if (curTime - lastMessage.timestamp < 500 && username.equals(lastMessage.getSenderName()) && text.equals(lastMessage.getContent())) {
                    return;
                }
            }
        }
        ImMessage message = new ImMessage();
        message.setSenderName(username);
        message.setContent(text);
        message.setType(textType);
        message.timestamp = curTime;
        enqueueMessage(message);
        // The chat list is re-shown on each message unless fullscreen is on.
        if (!fullscreen) mListViewMsgItems.setVisibility(View.VISIBLE);
        Log.d(TAG, "refreshTextListView height " + mListViewMsgItems.getHeight());
    }

    @Override
    public void onClose() {

    }

    public String formatLikeCount(int count) {
        return String.valueOf(count);
    }

    /**
     * Counts of 10000 and up are divided by 10000 and formatted through the wan_person string, so
     * 12345 passes 1.2345 to the format. Smaller counts print as plain digits.
     */
    public String formatViewerCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(getResources().getString(R.string.wan_person), count * 1f / 10000);
    }

    /**
     * Wrapped in runOnUiThread so it can be called from any thread; on the main thread it runs at
     * once.
     */
    public void setLinkMode(boolean mode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                linkMode = mode;
                if (linkMode) {
                    if (mLinkBottomViewContainer != null) {
                        mLinkBottomViewContainer.setVisibility(fullscreen ? View.INVISIBLE : View.VISIBLE);
                        mBottomViewContainer.setVisibility(View.GONE);
                    }
                } else {
                    // Leaving link mode resets mixing volume to 100 and both mic icons to on, so
                    // the next link starts unmuted.
                    if (mLinkBottomViewContainer != null) {
                        mLinkBottomViewContainer.setVisibility(View.GONE);
                        mBottomViewContainer.setVisibility(fullscreen ? View.INVISIBLE : View.VISIBLE);
                        liveRoom.setMicVolumeOnMixing(100);
                        mLinkSwitchMic.setImageResource(R.mipmap.icon_mic_on);
                        mVoiceSwitchMic.setImageResource(R.mipmap.icon_mic_on);
                        micOn = true;
                    }
                }
            }
        });
    }

}
