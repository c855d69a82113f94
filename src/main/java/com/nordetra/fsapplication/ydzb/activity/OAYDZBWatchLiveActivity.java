/*
 * Runs the audience side of a live room: it reads the room and host details from the launch
 * Intent, joins the room through the shared LiveRoom, and then reports the entry to the server
 * through the presenter. Every presenter reply comes back to handleMessage, keyed by the tag put
 * in arg1. Once the server accepts the entry, a heartbeat every 10 seconds re-syncs the viewer
 * count, likes, coins, sign-in, draw, goods, red envelope and notice state, and it can also force
 * the viewer out. Room callbacks deliver chat, likes, gifts, red envelope news and co-host joins
 * and leaves. Co-hosting ("linking") goes through RoomSlotManager for video rooms or SeatManager
 * for voice rooms. Two Handlers run gift animations and notice banners one at a time and batch
 * chat list refreshes, and leaving the room always ends in exitRoom and then finish.
 */
package com.nordetra.fsapplication.ydzb.activity;

import android.Manifest;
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
import android.text.SpannableString;
import android.text.Spanned;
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
import com.nordetra.fsapplication.mvp.modle.reward.RewardConfigInfo;
import com.nordetra.fsapplication.mvp.modle.reward.RewardMessage;
import com.nordetra.fsapplication.mvp.ui.activity.mine.ShopWebActivity;
import com.nordetra.fsapplication.mvp.ui.activity.MainActivity;
import com.nordetra.fsapplication.ui.login.SessionManager;
import com.nordetra.fsapplication.ui.login.UserInfoStore;
import com.nordetra.fsapplication.util.AntiAddictionManager;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.GoodsPopupWindow;
import com.nordetra.fsapplication.widget.dialog.DrawDialog;
import com.nordetra.fsapplication.widget.dialog.OASignDialog;
import com.nordetra.fsapplication.widget.dialog.ShareDialog;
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

import com.nordetra.fsapplication.util.Logger;
import me.jessyan.art.integration.EventBusManager;

import org.simple.eventbus.Subscriber;

/** OA直播观看页面
 */

public class OAYDZBWatchLiveActivity  extends BaseActivity<YDZBPresenter> implements IMLVBLiveRoomListener, GoodsPopupWindow.GoodsSelectListener{


    /**
     * Values put in arg1 of messages sent to uiHandler, which switches on arg1 rather than what.
     * The gift pair runs the reward animation queue and the notice pair runs the notice banner
     * queue.
     */
    private static final int SHOW_GIFT_ANIMATION = 272;
    private static final int SHOW_GIFT_ANIMATION_DONE = 273;
    private static final int SHOW_LIVE_NOTICE = 274;
    private static final int SHOW_LIVE_NOTICE_DONE = 275;

    @BindView(R.id.live_watch_avatar)
    ImageView mAvatar;

    @BindView(R.id.live_watch_host_name)
    TextView mHostName;

    @BindView(R.id.live_watch_gender_tag)
    ImageView mGender;

    @BindView(R.id.live_watch_sign)
    View vSign;

    @BindView(R.id.live_watch_member_count)
    TextView tvMembers;

    @BindView(R.id.live_watch_intimacy_count)
    TextView mIntimacyCount;

    @BindView(R.id.live_watch_follow_host)
    View mFollowHost;

    /**
     * The host's stream plays into this view through enterRoom, and initData puts a swipe detector
     * on it that toggles fullscreen.
     */
    @BindView(R.id.live_watch_video_view)
    TXCloudVideoView mTXCloudVideoView;


    /**
     * The three small avatars shown by updateMemberAvatars, filled in order from the heartbeat's
     * online_users list.
     */
    @BindView(R.id.live_watch_member_1)
    ImageView mMemberAvatar1;
    @BindView(R.id.live_watch_member_2)
    ImageView mMemberAvatar2;
    @BindView(R.id.live_watch_member_3)
    ImageView mMemberAvatar3;

    @BindView(R.id.live_watch_exit_room)
    View mExitRoom;


    @BindView(R.id.live_watch_message)
    ListView mListViewMsgItems;


    @BindView(R.id.live_watch_share)
    View mShare;


    @BindView(R.id.live_watch_beans_count)
    TextView mBeansCountText;


    @BindView(R.id.live_watch_send_message)
    TextView mSendMessage;

    @BindView(R.id.live_watch_link_send_message)
    View mLinkSendMessage;

    /**
     * Root view used as the anchor when the goods popup is shown at the bottom of the screen.
     */
    @BindView(R.id.root)
    View contentView;

    @BindView(R.id.live_watch_praise_count)
    TextView mPraiseCount;


    @BindView(R.id.live_watch_bottom)
    View mBottomArea;

    @BindView(R.id.live_watch_host_info_container)
    View mHostInfoContainer;

    @BindView(R.id.live_watch_bottom_view_container)
    View mBottomViewContainer;


    @BindView(R.id.live_watch_video_link_bottom_view)
    View mVideoLinkBottomView;



    @BindView(R.id.live_watch_voice_link_bottom_view)
    View mVoiceLinkBottomView;

    /**
     * Draw, shop and envelope buttons; heartbeat replies show and hide them, and setFullscreen
     * hides them while fullscreen is on.
     */
    @BindView(R.id.live_watch_getdraw)
    ImageView mGetDraw;

    @BindView(R.id.live_watch_getshop)
    ImageView mGetShop;

    @BindView(R.id.live_watch_get_envelope)
    ImageView mGetEnvelope;

    @BindView(R.id.live_watch_heart_layout)
    HeartLayout mHeartLayout;

    @BindView(R.id.live_watch_link_bottom_view_container)
    View mLinkBottomViewContainer;

    @BindView(R.id.live_watch_ll_msg_notice_container)
    View mNewestMessageContainer;

    @BindView(R.id.live_watch_ll_msg_notice_member_count_container)
    View mMemberCountContainer;

    @BindView(R.id.live_watch_ll_msg_notice_member_list_container)
    View mMemberListContainer;

    @BindView(R.id.live_watch_exit_full_screen)
    View mExitFullscreen;

    @BindView(R.id.live_watch_new_msg_sender)
    TextView mMessageSender;

    @BindView(R.id.live_watch_new_msg_content)
    TextView mMessageContent;


    /**
     * Gift banner that showRewardAnimation slides in from the left and then floats up while fading
     * out.
     */
    @BindView(R.id.live_watch_reward)
    TextView mRewardText;

    /**
     * Notice banner; showNotice shows one notice for 20 seconds, and uiHandler shows queued
     * notices one after another.
     */
    @BindView(R.id.live_watch_message_content)
    TextView noticeTv;


    @BindView(R.id.live_watch_link_praise)
    View mLinkPraise;

    @BindView(R.id.live_watch_praise)
    View mPraise;

    @BindView(R.id.live_watch_link_beauty)
    View mLinkBeauty;

    @BindView(R.id.live_watch_video_link_switch_cam)
    View mLinkSwitchCamera;

    @BindView(R.id.live_watch_video_link_switch_mic)
    ImageView mLinkSwitchMic;

    @BindView(R.id.live_watch_voice_link_switch_mic)
    ImageView mVoiceSwitchMic;

    @BindView(R.id.live_watch_link_exit)
    View mLinkExit;

    @BindView(R.id.live_watch_link_full_screen)
    View mLinkFullscreen;

    @BindView(R.id.live_watch_voice_link_share)
    ImageView mVoiceLinkShare;

    @BindView(R.id.live_watch_link_share)
    View mLinkShare;

    @BindView(R.id.live_watch_request_link)
    View mLink;

    @BindView(R.id.live_watch_voice_link_end)
    TextView mVoiceLinkSend;

    /**
     * Animated cover shown only in voice rooms, where there is no video to display.
     */
    @BindView(R.id.live_watch_voice_cover)
    ImageView mVoiceLiveCover;

    private ImageLoaderHelper imageLoader = new ImageLoaderHelper();

    /**
     * Shared LiveRoom instance from initData; every room, link and stream call goes through it.
     */
    private LiveRoom liveRoom;

    /**
     * Set from the server's entry reply and from each heartbeat, then shown through
     * formatViewerCount.
     */
    private long viewerCount = 0;
    /**
     * Starts from the Intent's heart_count. Local taps and remote like messages add one each;
     * heartbeat replies only ever raise it, so local taps not yet counted by the server are kept.
     */
    private long likeCount;

    /**
     * entered becomes true as soon as enterRoom is called and guards against entering or exiting
     * twice. joinedRoom becomes true only when the enter callback succeeds, and decides whether
     * leaving needs the exitRoom path or can just finish.
     */
    private boolean entered = false;
    private boolean joinedRoom;

    /**
     * Room ID; incoming room messages whose roomId differs from it are ignored.
     */
    private String groupId = "";
    private String userId = "";
    private String userName = "";
    private String userAvatar = "";
    /**
     * Room creator's ID; link requests, invitation answers and the cancel_link message go to it,
     * and onAnchorEnter skips it.
     */
    private String pusherId;
    private String coverPic = "";
    private String pusherName;
    private String pusherAvatar;
    /**
     * Live session ID sent with the entry, exit, heartbeat, sign-in and share-count requests.
     */
    private String liveId;
    private String roomTitle = "";
    /**
     * Host's user account ID, used for follow, goods, draw, envelope and coin requests and matched
     * against AttentionEvent.
     */
    private String hostUserId = "";
    private String shareUrl;
    /**
     * Chooses video or voice behaviour; initData creates only the matching manager, so
     * videoLinkManager is null in voice rooms and voiceLinkManager is null in video rooms.
     */
    private boolean isVideo = true;
    private boolean followed = false;

    /**
     * messageList backs the chat adapter. pendingMessages holds new messages until
     * refreshMessageList moves them in as a batch.
     */
    private List<ImMessage> messageList = new ArrayList<>();
    private ChatMessageAdapter msgAdapter;
    private ArrayList<ImMessage> pendingMessages = new ArrayList<>();
    /**
     * refreshing is true while a 500 ms refresh timer is armed. pendingRefresh is true when
     * messages arrived since the last flush.
     */
    private boolean refreshing;
    private boolean pendingRefresh;

    /**
     * Runs the delayed chat list refresh task; it is cancelled in onDestroy.
     */
    private Timer refreshTimer = new Timer();
    private TimerTask refreshTask;
    /**
     * Seconds value that formatElapsedTime splits into hours, minutes and seconds.
     */
    private long elapsedSeconds = 0;
    /**
     * Co-hosts currently playing in this room; entries are unique by userID, compared without
     * case.
     */
    private List<AnchorInfo> anchorList = new ArrayList<>();
    /**
     * Shared by both mic buttons; true means the mixing volume is 100, false means it is 0.
     * setLinkMode(false) resets it to true.
     */
    private boolean micOn = true;
    /**
     * Beauty and whitening levels kept between openings of the beauty dialog and sent together on
     * every change.
     */
    private int beautyLevel = 3;
    private int whitenLevel = 5;
    /**
     * Fires startHeartbeat's task; it is cancelled and set to null in onDestroy.
     */
    private Timer heartbeatTimer = new Timer();
    private TimerTask heartbeatTask;
    private ShareDialog shareDialog;
    private String gender = "";
    /**
     * Last intimacy value from the server, shown at the top of the intimacy task dialog.
     */
    private int intimacy;
    /**
     * Coin balance; heartbeats only raise it, while requestBeansCount asks the server for a fresh
     * value.
     */
    private int beansCount;

    /**
     * linkMode is the state that setLinkMode last applied, and setFullscreen(false) uses it to
     * pick which bottom bar to restore. fullscreen is true while the overlays are hidden.
     */
    boolean linkMode = false;
    boolean fullscreen = false;
    /**
     * Lets the first heartbeat tick skip adding used time, so anti-addiction time is counted only
     * from the second tick on.
     */
    private boolean firstHeartbeat = true;
    /**
     * Set when a heartbeat reports a login elsewhere, so that exitRoom opens MainActivity before
     * finishing.
     */
    private boolean kickedByLogin = false;

    /**
     * Paint used only to measure the gift banner text so the slide-in distance matches the text
     * width.
     */
    private Paint rewardPaint = new Paint();
    private ValueAnimator rewardAnimator;


    /**
     * Gifts that arrive while a banner is animating wait here. The viewer's own gifts are always
     * shown before gifts from others, and within each queue gifts are shown in arrival order.
     */
    private Queue<RewardMessage> otherRewardQueue = new LinkedList<>();
    private Queue<RewardMessage> ownRewardQueue = new LinkedList<>();
    private Queue<Notice> noticeQueue = new LinkedList<>();
    /**
     * rewardIdle is true when no gift banner is animating. noticeShowing is true while a notice
     * banner is on screen.
     */
    private boolean rewardIdle = true;
    private boolean noticeShowing;

    /**
     * Queues and sequences the gift banners and notice banners on the main thread; callers set
     * arg1 to one of the four SHOW_ constants.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                case SHOW_GIFT_ANIMATION:
                    RewardMessage rewardMessage = (RewardMessage) msg.obj;
                    // If nothing is animating, the new gift starts at once; otherwise it is queued
                    // by whether it is the viewer's own.
                    if (rewardIdle) {
                        rewardIdle = false;
                        showRewardAnimation(rewardMessage);
                    } else {
                        if (rewardMessage.isOwn) {
                            ownRewardQueue.add(rewardMessage);
                        } else {
                            otherRewardQueue.add(rewardMessage);
                        }
                    }
                    break;
                case SHOW_GIFT_ANIMATION_DONE:
                    // Called when a banner finishes: the next own gift is shown first, then the
                    // next gift from others; only when both queues are empty does the banner
                    // become idle again.
                    if (!ownRewardQueue.isEmpty()) {
                        RewardMessage curMessage = ownRewardQueue.poll();
                        if (curMessage != null) {
                            showRewardAnimation(curMessage);
                        }
                    } else if (!otherRewardQueue.isEmpty()) {
                        RewardMessage curMessage = otherRewardQueue.poll();
                        if (curMessage != null) {
                            showRewardAnimation(curMessage);
                        }
                    } else {
                        rewardIdle = true;
                    }
                    break;
                case SHOW_LIVE_NOTICE:
                    Notice notice = (Notice) msg.obj;
                    // The first notice shows at once; later ones wait, and a notice already in the
                    // queue is skipped, as judged by Notice.equals.
                    if (!noticeShowing) {
                        noticeShowing = true;
                        showNotice(notice.notice);
                    } else {
                        if (!noticeQueue.contains(notice)) noticeQueue.add(notice);
                    }
                    break;
                case SHOW_LIVE_NOTICE_DONE:
                    // Posted 20 seconds after a notice is shown; the next queued notice replaces
                    // it, or the banner is hidden and marked free.
                    if (!noticeQueue.isEmpty()) {
                        Notice curNotice = noticeQueue.poll();
                        if (curNotice != null) {
                            showNotice(curNotice.notice);
                        } else {
                            noticeShowing = false;
                            noticeTv.setVisibility(View.GONE);
                        }
                    } else {
                        noticeShowing = false;
                        noticeTv.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Values used in what for listHandler: VIEW_ANIMATION_END formats the elapsed time, and
     * REQUESTVIEW_REFRESH_VIEWS runs refreshMessageList.
     */
    private static final int VIEW_ANIMATION_END = 1;
    private static final int REQUESTVIEW_REFRESH_VIEWS = 5;

    /**
     * Brings the refresh timer's callback, which runs on the Timer thread, back to the main thread
     * before the list adapter is touched.
     */
    private Handler listHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case VIEW_ANIMATION_END:
                    formatElapsedTime();
                    break;
                case REQUESTVIEW_REFRESH_VIEWS:
                    refreshMessageList();
                    break;
                default:
                    break;
            }
            return false;
        }
    });


    /**
     * Only one of these exists per room, chosen by isVideo; both are released in onDestroy.
     */
    private RoomSlotManager videoLinkManager;
    private SeatManager voiceLinkManager;


    /**
     * Each dialog is kept so a second copy is not opened while one is showing; the link dialogs
     * are set to null once closed.
     */
    private CommonTipsDialog inviteDialog = null;
    private CommonTipsDialog disconnectDialog = null;
    private CommonTipsDialog requestLinkDialog = null;
    /**
     * Blocks a second goods request while one is in flight. Any presenter reply other than the
     * sign-in one clears it at the top of handleMessage.
     */
    private boolean requestingGoods;
    /**
     * drawInfo caches the current draw's details; a heartbeat with no draw clears it, so the next
     * tap fetches again.
     */
    DrawDialog drawDialog;
    DrwaInfo drawInfo;
    private EvlopeInfo envelopeInfo;
    /**
     * Set when a tap had to fetch draw or envelope info first; the matching reply opens the dialog
     * and clears the flag.
     */
    private boolean pendingDrawDialog;
    private boolean pendingEnvelopeDialog;

    GoodList goodsList;
    GoodsPopupWindow goodsPopup;
    /**
     * Current red envelope ID; it is empty when there is no envelope. A new ID discards the cached
     * envelopeInfo.
     */
    private String redId = "";
    /**
     * Draw ID from the last heartbeat, sent with both draw requests.
     */
    private int drawId;

    /**
     * Anti-addiction listener; it is registered only when the feature is on and removed in
     * onDestroy.
     */
    private AntiAddictionManager.UsedTimeListener screenStateListener;
    /**
     * True when the last heartbeat said goods are open, so leaving fullscreen shows the shop
     * button again.
     */
    private boolean goodsOpen;
    /**
     * Tracks fullscreen that was entered by swiping, so each swipe direction acts only once.
     */
    private boolean scrollFullscreen;
    /**
     * Views of the open envelope dialog, held while the envelope grab request is pending so that
     * the reply can update them; the reply sets each of them back to null.
     */
    private View envelopeButton = null;
    private TextView envelopeView = null;
    private TextView envelopeAmountView = null;
    private TextView envelopeHintView = null;
    /**
     * Follow icon inside the envelope dialog, held while a follow request is pending so that
     * success can mark it as followed.
     */
    private ImageView followImageView = null;
    /**
     * True between onStop and onResume; floating hearts are skipped while it is set.
     */
    private boolean inBackground = false;
    /**
     * Created on the first praise tap; only taps it lets through count as likes.
     */
    private PraiseLimiter likeLimiter;

    /**
     * True while this viewer is co-hosting; it is set before publishing starts and cleared first
     * thing in stopLink.
     */
    private boolean linking;
    private IntimacyTaskAdapter.IntimacyTaskListener intimacyListener;

    /**
     * 发送心跳
     */
    private void sendHeartbeat() {
        // Skips the beat when there is no login session, since the uid comes from it.
        if (SessionManager.getInstance() == null) return;
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        // Tag 274 sends the reply to the heartbeat branch of handleMessage, which reads a
        // HeartbeatInfo.
        message.arg1 = 274;
        CommonParam params = new CommonParam();
        params.put("live_id", liveId);
        params.put("uid", SessionManager.getInstance().userInfo.identifier);
        JsonObject extra = new JsonObject();
        // Tells the server whether this viewer is currently linked with the host.
        extra.addProperty("is_lianmai", linking ? "on" : "off");
        params.put("uid_info", extra.toString());
        // Sends the local like total so taps made since the last beat reach the server.
        params.put("like_count", likeCount);
        if (null != mPresenter) {
            mPresenter.heartbeat2(message, params);
        }
    }

    /**
     * 发送文字
     */
    private void sendChatText(String msg) {
        // Empty or whitespace-only text is dropped without a message.
        if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(msg.trim())) {
            return;
        }
        try {
            // The limit is 160 UTF-8 bytes, not characters. For example, common CJK characters
            // take 3 bytes each, so 54 of them (162 bytes) are refused and 53 (159 bytes) are
            // sent.
            if (msg.getBytes("utf8").length > 160) {
                Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }

        // The local copy is shown at once under the sender name "我", which addMessageItem never
        // removes as a duplicate, and it stays even if sending fails.
        addTextMessage(msg, "我");
        liveRoom.sendRoomTextMsg(msg, new SendRoomTextMsgCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                Log.d(TAG, "sendRoomTextMsg error:");
                // Error code 10017 gets the muted message; any other error gets a generic send
                // failure.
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








    private void showBeautySettings() {
        // A new dialog is built on every call, seeded with the stored beauty and whitening levels.
        final Dialog dlg = createBeautyDialog();
        dlg.show();
    }

    private void showLinkRequestDialog() {
        // Only one request dialog at a time.
        if (requestLinkDialog != null && requestLinkDialog.isShowing()) return;
        requestLinkDialog = new CommonTipsDialog(this);
        requestLinkDialog.setTitleText("邀请连麦");
        requestLinkDialog.setContentText("确定要与主播连麦");
        requestLinkDialog.setContentGravity(Gravity.CENTER);
        requestLinkDialog.setConfirmText("申请连麦");
        requestLinkDialog.setCancelText("取消");
        requestLinkDialog.setConfirmClickListener(v -> {
            // When permissions are missing, they are requested and the dialog stays open, so the
            // user has to confirm again after granting them.
            if (!checkLinkPermissions()) return;
            liveRoom.requestJoinAnchor("reason", pusherId, new JoinAnchorCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    shortToast("申请连麦失败");
                    // A failed request frees the waiting slot that the video branch below reserved
                    // for this viewer.
                    if (isVideo && videoLinkManager != null) {
                        videoLinkManager.releaseSlot(userId);
                    }
                }

                @Override
                public void onSuccess() {
                }
            });

            // Video rooms reserve a slot for the viewer showing a waiting message; voice rooms
            // only send the request.
            if (isVideo) {
                LiveRoomSlot slot = videoLinkManager.acquireSlot(userId);
                slot.hideAvatar = false;
                slot.setOccupied(true);
                slot.videoView.setVisibility(View.GONE);
                slot.roomId = userId;
                slot.showMessage("等待主播连麦");
                // Tapping the waiting slot cancels: it clears the slot, releases every video slot,
                // and sends a cancel_link command with room, user and time to the host; the result
                // of the send is ignored.
                slot.coverImage.setOnClickListener(v1 -> {
                    if (null != slot.titleBar) {
                        slot.titleBar.setVisibility(View.GONE);
                    }
                    slot.coverImage.setVisibility(View.GONE);
                    slot.overlayLayout.setVisibility(View.GONE);

                    videoLinkManager.releaseAll();
                    JsonObject cancel = new JsonObject();
                    cancel.addProperty("cmd", "cancel_link");
                    JsonObject data = new JsonObject();
                    data.addProperty("type", "request");
                    data.addProperty("roomID", groupId);
                    data.addProperty("userID", userId);
                    data.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
                    cancel.add("data", data);
                    liveRoom.sendC2CCustomMessage(pusherId, cancel.toString()
                            , new com.nordetra.fsapplication.ydzb.im.IMMessageMgr.Callback() {
                                @Override
                                public void onError(int errCode, String errInfo) {

                                }

                                @Override
                                public void onSuccess(Object... args) {
                                }
                            });
                });

                // The cover is the tap target for cancelling, so it must be visible after the
                // listener is set.
                slot.coverImage.setVisibility(View.VISIBLE);
            }
            // The dialog is cleared here so the guard at the top lets a new one open later.
            requestLinkDialog.dismiss();
            requestLinkDialog = null;
        });
        // Cancel only dismisses; the field keeps the old dialog, which isShowing then reports as
        // closed.
        requestLinkDialog.setOnCancelListener(v -> {
            requestLinkDialog.dismiss();
        });
        requestLinkDialog.show();

    }


    private void showEnvelopeDialog() {
        // Expects envelopeInfo to be set; callers open this dialog only after envelopeInfo has
        // been fetched.
        Dialog dialog = new Dialog(this, R.style.RewardDialog);
        dialog.setContentView(R.layout.red_envelope_layout);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        View closeButton = dialog.findViewById(R.id.red_envelope_close);
        TextView openTextView = dialog.findViewById(R.id.red_envelope_open_tv);
        TextView amountTextView = dialog.findViewById(R.id.red_envelope_amount_tv);
        TextView hintTextView = dialog.findViewById(R.id.red_envelope_hint_tv);
        ImageView avatarImage = dialog.findViewById(R.id.red_envelope_img);
        imageLoader.loadCircleImage(pusherAvatar, avatarImage);
        TextView pusherNameText = dialog.findViewById(R.id.red_envelope_title_tv);
        pusherNameText.setText(pusherName + "的红包");
        ImageView followHostView = dialog.findViewById(R.id.red_envelope_follow_host);
        // A followed host shows the followed icon. Otherwise tapping sends the follow request (tag
        // 275) and keeps the icon so that success can update it.
        if (followed) {
            followHostView.setImageResource(R.mipmap.ic_followed);
        } else {
            followHostView.setOnClickListener(v -> {
                followImageView = followHostView;
                followHostView.setClickable(false);
                me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
                message.arg1 = 275;
                CommonParam params = new CommonParam();
                params.put("f_uid", hostUserId);
                params.put("need_report", 1);
                mPresenter.followAnchor(message, params);
            });
        }
        // When qiang is 2, the stored result is shown without a new request. An amount with times
        // above 0 shows the amount, with type 1 as points and other types as coins; times of 0
        // shows the sold-out hint; anything else leaves only the open text.
        if (envelopeInfo.qiang == 2) {
            RedEnvelopesResult info = envelopeInfo.data;
            if (!TextUtils.isEmpty(info.amount) && info.times > 0) {
                closeButton.setVisibility(View.INVISIBLE);
                openTextView.setVisibility(View.GONE);
                amountTextView.setVisibility(View.VISIBLE);
                amountTextView.setText(info.amount + (info.type == 1 ? "积分" : "金币"));
                hintTextView.setVisibility(View.VISIBLE);
            } else if (info.times == 0) {
                closeButton.setVisibility(View.INVISIBLE);
                openTextView.setVisibility(View.VISIBLE);
                hintTextView.setVisibility(View.VISIBLE);
                hintTextView.setText("来晚了，红包派完了");
            } else {
                closeButton.setVisibility(View.INVISIBLE);
                openTextView.setVisibility(View.VISIBLE);
            }
            dialog.findViewById(R.id.red_envelope_close_view).setOnClickListener(v -> dialog.dismiss());
            dialog.show();
        } else {
            // Tapping the open button clears envelopeInfo so the next tap fetches fresh info,
            // disables itself, and hands the dialog views to handleMessage tag 278 through the
            // held fields.
            closeButton.setOnClickListener(v -> {
                envelopeInfo = null;
                closeButton.setClickable(false);
                envelopeButton = closeButton;
                envelopeView = openTextView;
                envelopeAmountView = amountTextView;
                envelopeHintView = hintTextView;
                requestRedEnvelopes();
            });
            dialog.findViewById(R.id.red_envelope_close_view).setOnClickListener(v -> dialog.dismiss());
            dialog.show();
        }

    }

    @Override
    public void onBackPressed() {
        // Viewers who joined go through exitRoom, which finishes the activity when the exit
        // callback returns; others post RefreshEvent and finish at once.
        if (joinedRoom) {
            exitWithLoading();
        } else {
            EventBusManager.getInstance().post(new RefreshEvent());
            finish();
        }
    }

    private void showNotice(String modelNotice) {
        noticeTv.setVisibility(View.VISIBLE);

        noticeTv.setText(modelNotice);
        // Schedules the DONE step 20000 ms (20 seconds) later so uiHandler can move to the next
        // queued notice.
        Message message = uiHandler.obtainMessage();
        message.arg1 = SHOW_LIVE_NOTICE_DONE;
        uiHandler.sendMessageDelayed(message, 20000);
    }

    @Override
    protected void onDestroy() {
        // Teardown releases link slots, cancels both timers, removes the anti-addiction listener
        // and stops the gift animator before exiting the room. exitRoom does nothing if entered is
        // already false, and stopLink does nothing if not linking.
        super.onDestroy();
        pendingMessages.clear();
        messageList.clear();

        if (null != videoLinkManager) {
            videoLinkManager.releaseAll();
            videoLinkManager = null;
        }
        if (null != voiceLinkManager) {
            voiceLinkManager.releaseAll();
            voiceLinkManager = null;
        }
        if (null != heartbeatTimer) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
        if (null != refreshTimer) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (null != screenStateListener) {
            AntiAddictionManager.getInstance().removeListener(screenStateListener);
            screenStateListener = null;
        }
        if (null != rewardAnimator) {
            rewardAnimator.cancel();
            rewardAnimator = null;
        }
        if (null != uiHandler) {
            uiHandler = null;
        }
        exitRoom();
        stopLink();
    }


    private void showIntimacyTasks(List<IntimacyTask> datas) {
        // The listener is built once and reused. Only onFocusHost acts: it clicks the follow
        // button, which has a click listener only while the host is not followed.
        if (intimacyListener == null) {
            intimacyListener = new IntimacyTaskAdapter.IntimacyTaskListener() {
                @Override
                public void onWatchLive() {

                }

                @Override
                public void onWatchLiveBeen() {

                }

                @Override
                public void onPlayHost() {

                }

                @Override
                public void onFocusHost() {
                    if (!followed) {
                        if (null != mFollowHost) {
                            mFollowHost.performClick();
                        }
                    }
                }
            };
        }
        // Bottom sheet as wide as the screen with a transparent background.
        Dialog dialog = new Dialog(this, R.style.ListViewDialog);
        dialog.setContentView(R.layout.oa_list_layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams windowParams = dialog.getWindow().getAttributes();
        windowParams.width = ScreenUtils.getScreenWidth(this);
        dialog.getWindow().setAttributes(windowParams);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        final ListView taskListView = dialog.findViewById(R.id.live_watch_message);

        taskListView.setAdapter(new IntimacyTaskAdapter(datas, dialog, intimacyListener));

        TextView intimacyText = dialog.findViewById(R.id.oa_tasks_intimacy_count);
        intimacyText.setText(String.valueOf(intimacy));

        dialog.show();
    }

    @Override
    public void onKickoutJoinAnchor() {
        // A kick while the invitation is still open just closes it; otherwise the active link is
        // ended.
        if (inviteDialog != null && inviteDialog.isShowing()) {
            inviteDialog.dismiss();
            inviteDialog = null;
        } else {
            shortToast("连麦已结束");
            stopLink();
        }
    }

    /**
     * 房间解散时结束连麦并提示
     */
    @Override
    public void onRoomDestroy(String roomId) {
        stopLink();
        createRoomEndDialog().show();
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
    }

    @Override
    public void onDebugLog(String log) {
    }

    @Override
    public void showMessage(String message) {
    }

    private void exitRoom() {
        // Does nothing until enterRoom has run, and a second call returns here because entered is
        // cleared below.
        if (!entered || null == liveRoom) return;
        // Command 3 is the type that onRecvRoomCustomMsg passes to onExitMessage on other clients.
        liveRoom.sendRoomCustomMsg(String.valueOf(3), "", null);
        // Success and failure are handled the same way: hide loading, report the exit to the
        // server, open MainActivity if kicked by another login, post RefreshEvent and finish.
        liveRoom.exitRoom(new ExitRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                hideLoading();
                TXLog.w(TAG, "exit room error : " + errInfo);
                exitLiveRoomRequest();
                if (kickedByLogin) {
                    MainActivity.start(OAYDZBWatchLiveActivity.this);
                }
                EventBusManager.getInstance().post(new RefreshEvent());
                finish();
            }

            @Override
            public void onSuccess() {
                hideLoading();
                TXLog.d(TAG, "exit room success ");
                exitLiveRoomRequest();
                if (kickedByLogin) {
                    MainActivity.start(OAYDZBWatchLiveActivity.this);
                }
                EventBusManager.getInstance().post(new RefreshEvent());
                finish();
            }
        });
        // Cleared right after the async exit starts and before its callback, and the listener is
        // removed so no more room callbacks reach this activity.
        entered = false;
        liveRoom.setListener(null);
    }

    private void stopLink() {
        // Returns when not linking, so extra calls from heartbeats, kicks or onDestroy are
        // harmless.
        if (!linking) return;
        linking = false;
        setLinkMode(false);
        liveRoom.quitJoinAnchor(new QuitAnchorCallback() {
            @Override
            public void onError(int errCode, String errInfo) {

            }

            @Override
            public void onSuccess() {

            }
        });

        // Video links stop the camera preview and release every slot; voice links free only this
        // viewer's seat.
        if (isVideo) {
            liveRoom.stopLocalPreview();
            if (videoLinkManager != null) {
                videoLinkManager.releaseAll();
            }
        } else {
            if (voiceLinkManager != null) {
                voiceLinkManager.releaseSeat(userId);
            }
        }
    }

    private void showDisconnectDialog() {
        // Only one disconnect dialog at a time; confirming ends the link through stopLink.
        if (disconnectDialog != null && disconnectDialog.isShowing()) return;
        disconnectDialog = new CommonTipsDialog(this);
        disconnectDialog.setTitleText("断开连麦");
        disconnectDialog.setContentText("断开与主播的连麦");
        disconnectDialog.setContentGravity(Gravity.CENTER);
        disconnectDialog.setConfirmText("确定");
        disconnectDialog.setCancelText("取消");
        disconnectDialog.setConfirmClickListener(v -> {
            stopLink();
            disconnectDialog.dismiss();
            disconnectDialog = null;
        });
        disconnectDialog.setOnCancelListener(v -> {
            disconnectDialog.dismiss();
            disconnectDialog = null;
        });
        disconnectDialog.show();
    }


    private void addRoomToCache() {
        // 播放地址
        String path = getIntent().getStringExtra("play_url");
        String roomId = getIntent().getStringExtra("group_id");
        String roomCreator = getIntent().getStringExtra("pusher_id");
        RoomInfo roomInfo = new RoomInfo();
        roomInfo.mixedPlayURL = path;
        roomInfo.roomID = roomId;
        roomInfo.roomCreator = roomCreator;

        LiveRoom.sharedInstance(this).addRoom(roomInfo);
    }

    private void formatElapsedTime() {
        long hours, minutes, seconds;
        seconds = elapsedSeconds;
        // Example: 3725 seconds gives hours 1, minutes 62 % 60 = 2 and seconds 5, padded to
        // "01:02:05". With 125 seconds the hours part is "00" and is dropped, giving "02:05".
        hours = seconds / 3600;
        minutes = seconds % 3600 / 60;
        seconds = seconds % 3600 % 60;
        String hourString, minuteString, secondString;

        if (hours < 10) {
            hourString = "0" + hours;
        } else {
            hourString = "" + hours;
        }
        if (minutes < 10) {
            minuteString = "0" + minutes;
        } else {
            minuteString = "" + minutes;
        }
        if (seconds < 10) {
            secondString = "0" + seconds;
        } else {
            secondString = "" + seconds;
        }

        String result;
        if (hourString.equals("00")) {
            result = minuteString + ":" + secondString;
        } else {
            result = hourString + ":" + minuteString + ":" + secondString;
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        pusherId = intent.getStringExtra("pusher_id");
        groupId = intent.getStringExtra("group_id");
        pusherName = intent.getStringExtra("pusher_name");
        pusherAvatar = intent.getStringExtra("pusher_avatar");
        // start stores heart_count as String.valueOf(int), which Long.decode reads as a plain
        // decimal number.
        likeCount = Long.decode(intent.getStringExtra("heart_count"));
        intent.getStringExtra("file_id");
        intent.getStringExtra("timestamp");
        roomTitle = intent.getStringExtra("room_title");

        // The viewer's own ID, name and avatar come from the user store, not from the Intent.
        userId = UserInfoStore.getInstance().getUserId();
        userName = UserInfoStore.getInstance().getNickname();

        userAvatar = UserInfoStore.getInstance().getAvatar();
        coverPic = getIntent().getStringExtra("cover_pic");
        liveId = getIntent().getStringExtra("live_id");
        isVideo = getIntent().getBooleanExtra("is_video", true);
        followed = getIntent().getBooleanExtra("is_follow", false);
        hostUserId = getIntent().getStringExtra("host_user_id");
        shareUrl = getIntent().getStringExtra("share_url");
        gender = getIntent().getStringExtra("gender");

        // A viewer without a nickname is shown by ID in chat and the entry line.
        if (TextUtils.isEmpty(userName)) {
            userName = userId;
        }
    }

    private void exitWithLoading() {
        // The loading state stays until exitRoom's callback hides it.
        showLoading("正在退出...");
        exitRoom();
    }

    private void updateMemberAvatars(List<LiveHostInfo> urls) {
        // Returns when views are not bound yet. An empty or null list hides the whole strip; in
        // fullscreen the strip is left hidden.
        if (mMemberListContainer == null) return;
        if (urls == null || urls.isEmpty()) {
            mMemberListContainer.setVisibility(View.GONE);
        } else {
            if (!fullscreen) {
                mMemberListContainer.setVisibility(View.VISIBLE);
            }
            // Avatars fill from left to right, up to three. For example, a two-item list shows
            // avatars 1 and 2 and hides 3.
            if (urls.size() > 0) {
                mMemberAvatar1.setVisibility(View.VISIBLE);
                imageLoader.loadCircleImage(urls.get(0).image, mMemberAvatar1);
            } else {
                mMemberAvatar1.setVisibility(View.GONE);
                mMemberAvatar2.setVisibility(View.GONE);
                mMemberAvatar3.setVisibility(View.GONE);
            }
            if (urls.size() > 1) {
                mMemberAvatar2.setVisibility(View.VISIBLE);
                imageLoader.loadCircleImage(urls.get(1).image, mMemberAvatar2);
            } else {
                mMemberAvatar2.setVisibility(View.GONE);
                mMemberAvatar3.setVisibility(View.GONE);
            }
            if (urls.size() > 2) {
                mMemberAvatar3.setVisibility(View.VISIBLE);
                imageLoader.loadCircleImage(urls.get(2).image, mMemberAvatar3);
            } else {
                mMemberAvatar3.setVisibility(View.GONE);
            }
        }
    }

    private void setupViews() {
        // Video and voice rooms use different link bottom bars.
        if (isVideo) {
            mVideoLinkBottomView.setVisibility(View.VISIBLE);
            mVoiceLinkBottomView.setVisibility(View.GONE);
        } else {
            mVideoLinkBottomView.setVisibility(View.GONE);
            mVoiceLinkBottomView.setVisibility(View.VISIBLE);
        }

        imageLoader.loadCircleImage(pusherAvatar, mAvatar);
        mHostName.setText(pusherName);
        // Voice rooms show an animated GIF cover, loaded with Glide, in place of video.
        if (!isVideo) {
            mVoiceLiveCover.setVisibility(View.VISIBLE);
            Glide.with(this).asGif().load(R.drawable.gif_anim).into(mVoiceLiveCover);
        }

        tvMembers.setText(formatViewerCount((int) viewerCount));
        mPraiseCount.setText(formatCount((int) likeCount));
        // Sign-in stays disabled until the entry or heartbeat reply says the viewer has not signed
        // in yet.
        vSign.setClickable(false);
        // Followed hosts hide the follow button and narrow the name's right margin to 12dp;
        // otherwise the button sends a follow request whose reply is tag 275.
        if (followed) {
            mFollowHost.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mHostName.getLayoutParams();
            layoutParams.rightMargin = ScreenUtils.dp2px(12);
            mHostName.setLayoutParams(layoutParams);
        } else {
            mFollowHost.setOnClickListener(v -> {
                me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
                message.arg1 = 275;
                CommonParam params = new CommonParam();
                params.put("f_uid", hostUserId);
                params.put("need_report", 1);
                mPresenter.followAnchor(message, params);
            });
        }

        mExitRoom.setOnClickListener(v -> {
            // Same exit rule as onBackPressed.
            if (joinedRoom) {
                exitWithLoading();
            } else {
                EventBusManager.getInstance().post(new RefreshEvent());
                finish();
            }
        });

        // 发送文字消息
        mSendMessage.setOnClickListener(v -> new SendMessageDialog(this, msg -> sendChatText(msg), 50).show());
        // All three send buttons open the same input dialog and pass the text to sendChatText.
        mLinkSendMessage.setOnClickListener(v -> new SendMessageDialog(this, msg -> sendChatText(msg), 50).show());
        mVoiceLinkSend.setOnClickListener(v -> new SendMessageDialog(this, msg -> sendChatText(msg), 50).show());

        mLinkSwitchCamera.setOnClickListener(v -> liveRoom.switchCamera());
        // Muting sets the mixing mic volume to 0 and unmuting sets it to 100. micOn is shared with
        // the voice mic button below, so the two stay on one state.
        mLinkSwitchMic.setOnClickListener(v -> {
            if (micOn) {
                liveRoom.setMicVolumeOnMixing(0);
                mLinkSwitchMic.setImageResource(R.mipmap.mic_disabled);
                micOn = false;
            } else {
                liveRoom.setMicVolumeOnMixing(100);
                mLinkSwitchMic.setImageResource(R.mipmap.mic_enabled);
                micOn = true;
            }
        });
        mVoiceSwitchMic.setOnClickListener(v -> {
            if (micOn) {
                liveRoom.setMicVolumeOnMixing(0);
                mVoiceSwitchMic.setImageResource(R.mipmap.mic_disabled);
                micOn = false;
            } else {
                liveRoom.setMicVolumeOnMixing(100);
                mVoiceSwitchMic.setImageResource(R.mipmap.mic_enabled);
                micOn = true;
            }
        });


        mLinkBeauty.setOnClickListener(v -> showBeautySettings());
        // Leaving the link ends it and swaps the bottom bar back to the normal one.
        mLinkExit.setOnClickListener(v -> {
            stopLink();
            enterRoom();

            mBottomViewContainer.setVisibility(View.VISIBLE);
            mLinkBottomViewContainer.setVisibility(View.GONE);
        });
        mMemberCountContainer.setOnClickListener(v -> {
            showOnlineUsers();
        });
        mMemberListContainer.setOnClickListener(v -> showOnlineUsers());
        mLinkFullscreen.setOnClickListener(v -> {
            setFullscreen(true);
        });
        mExitFullscreen.setOnClickListener(v -> {
            setFullscreen(false);
        });

        // The chat list always starts with one notice item holding ChatMessageAdapter.noticeText.
        msgAdapter = new ChatMessageAdapter();
        ImMessage notice = new ImMessage();
        notice.setContent(ChatMessageAdapter.noticeText);
        messageList.add(notice);
        msgAdapter.setMessages(messageList);
        mListViewMsgItems.setAdapter(msgAdapter);
        // A heart floats on every tap while in the foreground, but only taps that
        // likeLimiter.tryAcquire allows raise likeCount and broadcast command 4, which other
        // clients pass to onLikeMessage.
        mPraise.setOnClickListener(v -> {
            if (!inBackground) {
                if (mHeartLayout != null) mHeartLayout.addHeartImmediately();
            }
            if (likeLimiter == null) {
                likeLimiter = new PraiseLimiter();
                likeLimiter.configure(4, 1);
            }

            if (likeLimiter.tryAcquire()) {
                ++likeCount;
                mPraiseCount.setText(formatCount((int) likeCount));
                liveRoom.sendRoomCustomMsg(String.valueOf(4), "", null);
            }

        });
        // Same as the normal praise button and shares its limiter, so switching bars does not
        // reset the limit.
        mLinkPraise.setOnClickListener(v -> {
            if (!inBackground) {
                if (mHeartLayout != null) mHeartLayout.addHeartImmediately();
            }
            if (likeLimiter == null) {
                likeLimiter = new PraiseLimiter();
                likeLimiter.configure(4, 1);
            }

            if (likeLimiter.tryAcquire()) {
                ++likeCount;
                mPraiseCount.setText(formatCount((int) likeCount));
                liveRoom.sendRoomCustomMsg(String.valueOf(4), "", null);
            }
        });
        // All three share buttons pass the room title as both title and summary.
        mShare.setOnClickListener(v -> showShareDialog(roomTitle, coverPic, roomTitle, shareUrl));
        mLinkShare.setOnClickListener(v -> showShareDialog(roomTitle, coverPic, roomTitle, shareUrl));
        mVoiceLinkShare.setOnClickListener(v -> showShareDialog(roomTitle, coverPic, roomTitle, shareUrl));


        if (!isVideo) {
            mVoiceLiveCover.setVisibility(View.VISIBLE);
        }


        // A link request first asks the server whether the viewer may link (tag 276); it is
        // ignored while already linking.
        mLink.setOnClickListener(v -> {
            if (linking == false) checkLinkStatus();
        });


        // "m" and "f" pick a gender icon; any other value hides it but keeps its space.
        if ("m".equals(gender)) {
            mGender.setVisibility(View.VISIBLE);
            mGender.setImageResource(R.mipmap.live_hoster_gender_male);
        } else if ("f".equals(gender)) {
            mGender.setVisibility(View.VISIBLE);
            mGender.setImageResource(R.mipmap.live_hoster_gender_female);
        } else {
            mGender.setVisibility(View.INVISIBLE);
        }

        mTXCloudVideoView.setLogMargin(10, 10, 45, 55);
        RewardConfigInfo rewardConfig = RewardConfigHolder.rewardConfig;
        // Without reward config, or when live.on is not 1, the praise button is pinned to the
        // right edge 20dp in. removeRule needs API 17, which is why the version check requires a
        // level above JELLY_BEAN.
        if (null == rewardConfig || rewardConfig.live.on != 1) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPraise.getLayoutParams();
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                params.removeRule(RelativeLayout.LEFT_OF);
            }
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.rightMargin = ScreenUtils.dp2px(20);
            mPraise.setLayoutParams(params);
        }

        mGetDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without cached info the button is disabled and the info is fetched with
                // pendingDrawDialog set. The button is enabled again by any later reply at the top
                // of handleMessage.
                if (drawInfo == null) {
                    mGetDraw.setClickable(false);
                    pendingDrawDialog = true;
                    requestDrawInfo();
                } else {
                    if (drawDialog == null) {
                        // The draw dialog is created once and reused; the draw listener is set
                        // again on every open.
                        drawDialog = DrawDialog.create(OAYDZBWatchLiveActivity.this);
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
            }
        });

        vSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming in the sign dialog sends sign-in type "1"; the reply is tag 264,
                // which handleMessage checks first.
                OASignDialog.create(OAYDZBWatchLiveActivity.this, () -> {
                    CommonParam params = new CommonParam();
                    params.put("type", "1");
                    params.put("live_id", liveId);
                    mPresenter.oldAgeSign(me.jessyan.art.mvp.Message.obtain(OAYDZBWatchLiveActivity.this, 264), params);
                }).show();
            }
        });

        mGetShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap asks for a fresh goods list; the reply opens or updates the popup.
                requestGoodsList();
            }
        });

        // An empty click listener makes this view take the clicks that land on it.
        findViewById(R.id.live_watch_touch_blocker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void setFullscreen(boolean toFullscreen) {
        // Entering fullscreen hides every overlay. Leaving restores the bottom bar that matches
        // linkMode, and the shop and envelope buttons only if goods are open or an envelope ID is
        // set.
        fullscreen = toFullscreen;
        if (toFullscreen) {
            mGetEnvelope.setVisibility(View.GONE);
            mGetShop.setVisibility(View.GONE);
            mExitFullscreen.setVisibility(View.VISIBLE);
            vSign.setVisibility(View.INVISIBLE);
            mHostInfoContainer.setVisibility(View.INVISIBLE);
            mBottomViewContainer.setVisibility(View.GONE);
            mLinkBottomViewContainer.setVisibility(View.INVISIBLE);
            mNewestMessageContainer.setVisibility(View.INVISIBLE);
            mMemberCountContainer.setVisibility(View.INVISIBLE);
            mMemberListContainer.setVisibility(View.INVISIBLE);

            mListViewMsgItems.setVisibility(View.INVISIBLE);
        } else { // revert all views
            mMemberCountContainer.setVisibility(View.VISIBLE);
            mListViewMsgItems.setVisibility(View.VISIBLE);
            vSign.setVisibility(View.VISIBLE);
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
            if (goodsOpen) {
                mGetShop.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(redId)) {
                mGetEnvelope.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setWindowAlpha(float alpha) {
        // Dims the whole window while the goods popup is open; the popup's dismiss listener sets
        // it back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    private void checkLinkStatus() {
        // Loading stays until the tag 276 reply, which either opens the request dialog or shows
        // the reason for refusal.
        showLoading("处理中");
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        message.arg1 = 276;
        CommonParam params = new CommonParam();
        mPresenter.checkLink(message, params);
    }

    private void startLinkPublish() {
        // Video puts the viewer in a slot and starts the local camera preview in it. Voice fills
        // the first seat with the viewer's avatar and name and starts voice capture. Both then
        // join as co-host.
        if (isVideo) {
            LiveRoomSlot slot = videoLinkManager.acquireSlot(userId);
            slot.hideAvatar = false;
            slot.setOccupied(true);
            slot.roomId = userId;
            slot.titleBar.setVisibility(View.GONE);
            slot.coverImage.setVisibility(View.VISIBLE);
            slot.overlayLayout.setVisibility(View.GONE);
            slot.startLoading();
            liveRoom.startLocalPreview(true, slot.videoView);
        } else {
            SeatSlot slot = voiceLinkManager.getFirstSeat();
            slot.disabled = false;
            slot.setOccupied(true);
            slot.userId = userId;
            // Glide is not called once the activity is finishing.
            if (!isFinishing()) {
                Glide.with(this).load(userAvatar).apply(new RequestOptions().placeholder(R.mipmap.default_avatar)).into(slot.avatarImage);
            }
            slot.nameText.setText(userName);
            liveRoom.startVoiceInit();
        }
        liveRoom.joinAnchor(new JoinAnchorCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    private boolean checkLinkPermissions() {
        List<String> permissions = new ArrayList<>();
        // Permissions are only requested at run time on API 23 and above; below that this always
        // returns true.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (checkSelfPermission(Manifest.permission.WAKE_LOCK) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WAKE_LOCK);
            }
            if (checkSelfPermission(Manifest.permission.MODIFY_AUDIO_SETTINGS) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.MODIFY_AUDIO_SETTINGS);
            }
            // Missing permissions are requested with code 4097 and the caller is told to stop for
            // now.
            if (permissions.size() != 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 4097);
                return false;
            }
        }
        return true;
    }


    private void enterLiveRoomRequest() {
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        // Tag 272 sends the reply to the entry branch of handleMessage, whose success starts the
        // heartbeat.
        message.arg1 = 272;
        CommonParam params = new CommonParam();
        params.put("live_id", liveId);
        params.put("new_type", "2");
        mPresenter.enterLiveRoom2(message, params);
    }

    private void exitLiveRoomRequest() {
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        // Tag 273; this request is sent from exitRoom's callbacks.
        message.arg1 = 273;
        CommonParam params = new CommonParam();
        params.put("live_id", liveId);
        mPresenter.exitLiveRoom(message, params);
    }

    private void requestGoodsList() {
        // While a request is pending, extra taps and popup refreshes are dropped.
        if (requestingGoods) return;
        requestingGoods = true;
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        message.arg1 = 281;
        CommonParam params = new CommonParam();
        params.put("host_userid", hostUserId);
        mPresenter.goodslist(message, params);
    }

    private void requestShopUrl(String link) {
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        // Tag 288; the reply's URL opens outside the app or in ShopWebActivity.
        message.arg1 = 288;
        CommonParam params = new CommonParam();
        params.put("redirect", link);
        mPresenter.getShopUrl(message, params);
    }

    private Dialog createBeautyDialog() {
        // Bottom sheet with no dim; both seek bars start at the stored levels.
        Dialog dlg = new Dialog(this, R.style.ListViewDialog);
        dlg.setContentView(R.layout.live_watch_beauty_layout);
        dlg.setCanceledOnTouchOutside(true);
        dlg.getWindow().setGravity(Gravity.BOTTOM);
        dlg.getWindow().setDimAmount(0);
        dlg.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams windowParams = dlg.getWindow().getAttributes();
        windowParams.width = ScreenUtils.getScreenWidth(this);
        dlg.getWindow().setAttributes(windowParams);

        View btnclose = dlg.findViewById(R.id.live_watch_beauty_close);
        SeekBar skb_beauty = dlg.findViewById(R.id.live_watch_beauty_level);
        SeekBar skb_whitening = dlg.findViewById(R.id.live_watch_whitening_level);

        skb_beauty.setProgress(beautyLevel);
        skb_whitening.setProgress(whitenLevel);

        //拖动美颜滚动条
        skb_beauty.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each change applies both levels at once, so moving one bar keeps the other's
                // value.
                beautyLevel = progress;
                liveRoom.setBeautyStyle(0, beautyLevel, whitenLevel, 2);
                Log.d(TAG, "美颜=" + beautyLevel + ",美白=" + whitenLevel);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        //拖动美白滚动条
        skb_whitening.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                whitenLevel = progress;
                liveRoom.setBeautyStyle(0, beautyLevel, whitenLevel, 2);
                Log.d(TAG, "美颜=" + beautyLevel + ",美白=" + whitenLevel);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        btnclose.setOnClickListener(v -> dlg.dismiss());
        return dlg;
    }




    private Dialog createRoomEndDialog() {
        // Full-screen dialog with half dim; its leave button posts RefreshEvent and finishes.
        Dialog dlg = new Dialog(this, R.style.CommonDialog);
        dlg.setContentView(R.layout.anchor_end_room);
        dlg.setCanceledOnTouchOutside(true);
        dlg.getWindow().setGravity(Gravity.CENTER);
        dlg.getWindow().setDimAmount(0);
        dlg.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = dlg.getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        layoutParams.height = ScreenUtils.getScreenHeight(this);
        dlg.getWindow().setAttributes(layoutParams);
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(0xFFFFFF));
        dlg.getWindow().setDimAmount(0.5f);

        dlg.findViewById(R.id.anchor_end_room_leave).setOnClickListener(v -> {
            dlg.dismiss();
            EventBusManager.getInstance().post(new RefreshEvent());
            finish();
        });
        return dlg;
    }


    private void addChatItem(ImMessage message) {
        // Messages are buffered. If no refresh timer is armed, the list is flushed now; otherwise
        // the armed timer will flush them.
        pendingRefresh = true;
        pendingMessages.add(message);
        if (!refreshing) {
            refreshMessageList();
        }
    }

    private void refreshMessageList() {
        // Example: the first message flushes at once and arms a 500 ms timer; messages arriving
        // within those 500 ms only buffer. When the timer fires, a non-empty buffer is flushed and
        // the timer is armed again; an empty one clears refreshing, so the next message flushes at
        // once.
        if (pendingRefresh) {
            refreshing = true;
            pendingRefresh = false;

            messageList.addAll(pendingMessages);
            pendingMessages.clear();
            msgAdapter.notifyDataSetChanged();
            // Cancels any earlier task so only one refresh is ever scheduled.
            if (refreshTask != null) {
                refreshTask.cancel();
            }
            refreshTask = new TimerTask() {
                @Override
                public void run() {
                    Log.v(TAG, "doRefreshListView->task enter with need:" + pendingRefresh);
                    listHandler.sendEmptyMessage(REQUESTVIEW_REFRESH_VIEWS);
                }
            };
            refreshTimer.schedule(refreshTask, 500);
        } else {
            refreshing = false;
        }
    }

    private void removeAnchor(AnchorInfo anchor) {
        // Removes the first co-host with a matching userID, ignoring case, then stops its stream
        // and frees its slot or seat.
        if ((anchorList != null) && (anchorList.size() != 0)) {
            Iterator<AnchorInfo> it = anchorList.iterator();
            while (it.hasNext()) {
                AnchorInfo info = it.next();
                if (anchor.userID.equalsIgnoreCase(info.userID)) {
                    it.remove();
                    break;
                }
            }
        }

        liveRoom.stopRemoteView(anchor, null);
        if (isVideo) {
            videoLinkManager.releaseSlot(anchor.userID);
        } else {
            voiceLinkManager.releaseSeat(anchor.userID);
        }
    }


    private void requestDraw() {
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        // Tag 279; the reply marks drawInfo as won or lost.
        message.arg1 = 279;
        CommonParam params = new CommonParam();
        params.put("draw_id", drawId);
        params.put("host_userid", hostUserId);
        mPresenter.draw(message, params);
    }

    private void requestDrawInfo() {
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        // Tag 280; the reply caches drawInfo and opens the dialog if a tap was waiting.
        message.arg1 = 280;
        CommonParam params = new CommonParam();
        params.put("draw_id", drawId);
        params.put("host_userid", hostUserId);
        mPresenter.getDrawInfo(message, params);
    }

    private void requestEnvelopeInfo() {
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        // Tag 289; the reply stores envelopeInfo and opens the dialog if a tap was waiting.
        message.arg1 = 289;
        CommonParam params = new CommonParam();
        params.put("red_id", redId);
        params.put("host_userid", hostUserId);
        mPresenter.getEvelopeInfo(message, params);
    }

    private void requestRedEnvelopes() {
        // With no envelope ID or no presenter, the held dialog views are released and nothing is
        // sent.
        if (TextUtils.isEmpty(redId) || mPresenter == null) {
            envelopeButton = null;
            envelopeView = null;
            envelopeAmountView = null;
            envelopeHintView = null;
            return;
        }

        showLoading();
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        message.arg1 = 278;
        CommonParam params = new CommonParam();
        params.put("red_id", redId);
        params.put("host_userid", hostUserId);
        mPresenter.getRedEnvelopes(message, params);
    }

    private void requestBeansCount() {
        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
        // Tag 291; called after gifts with giftPlace 2.
        message.arg1 = 291;
        CommonParam params = new CommonParam();
        params.put("host_userid", hostUserId);
        if (null != mPresenter) {
            mPresenter.getUserBeansCount(message, params);
        }
    }


    public static void start(Context context,
                             String playUrlH,
                             String pusherId,
                             String pusherName,
                             String pusherAvatar,
                             int likeCount,
                             int audienceCount,
                             String groupId,
                             String coverPic,
                             String timestamp,
                             String VideoTitle,
                             String liveId,
                             boolean isVideo,
                             boolean followed,
                             String hostUserId,
                             String shareUrl,
                             String gender) {
        // Packs everything readIntentExtras reads. heart_count and member_count go in as strings,
        // and member_count is audienceCount plus one.
        Intent intent = new Intent(context, OAYDZBWatchLiveActivity.class);
        intent.putExtra("play_url", playUrlH);
        intent.putExtra("pusher_id", pusherId);
        intent.putExtra("pusher_name", pusherName);
        intent.putExtra("pusher_avatar", pusherAvatar);
        intent.putExtra("heart_count", String.valueOf(likeCount));
        intent.putExtra("member_count", String.valueOf(audienceCount + 1));
        intent.putExtra("group_id", groupId);
        intent.putExtra("play_type", true);
        intent.putExtra("file_id", "");
        intent.putExtra("cover_pic", coverPic);
        intent.putExtra("timestamp", timestamp);
        intent.putExtra("room_title", VideoTitle);
        intent.putExtra("live_id", liveId);
        intent.putExtra("is_video", isVideo);
        intent.putExtra("is_follow", followed);
        intent.putExtra("host_user_id", hostUserId);
        intent.putExtra("share_url", shareUrl);
        intent.putExtra("gender", gender);
        context.startActivity(intent);
    }

    public void showLinkInviteDialog() {
        // Only one invitation at a time. Accepting checks permissions, marks linking before
        // replying, starts publishing and switches to the link bar; refusing replies false.
        if (inviteDialog != null && inviteDialog.isShowing()) return;
        inviteDialog = new CommonTipsDialog(this);
        inviteDialog.setTitleText("邀请连麦");
        inviteDialog.setContentText("主播邀请您连麦，是否同意？");
        inviteDialog.setConfirmText("同意");
        inviteDialog.setCancelText("拒绝");
        inviteDialog.setContentGravity(Gravity.CENTER);
        inviteDialog.setConfirmClickListener(v -> {
            if (!checkLinkPermissions()) return;
            linking = true;
            liveRoom.responseJoinAnchor(pusherId, true, "reason");
            startLinkPublish();
            inviteDialog.dismiss();
            inviteDialog = null;
            setLinkMode(true);
        });
        inviteDialog.setOnCancelListener(v -> {
            linking = false;
            liveRoom.responseJoinAnchor(pusherId, false, "reason");
            inviteDialog.dismiss();
            inviteDialog = null;
        });
        inviteDialog.show();
    }

    private void showOnlineUsers() {
        // Needs a live ID; the dialog is given the current user's account ID.
        if (TextUtils.isEmpty(liveId)) return;
        final OnlineUserDialog dlg = new OnlineUserDialog(this, liveId, LoginSession
                .getInstance().getUser().id, false);
        dlg.show();
    }

    @Override
    public void handleMessage(me.jessyan.art.mvp.Message msg) {
        // Sign-in replies are handled first and return before the shared resets below, so they
        // neither re-enable the draw button nor clear the goods guard.
        if (msg.arg1 == 264) {
            if (msg.what == 1001) {
                shortToast("签到成功");
                //更新签到
                vSign.setSelected(true);
                vSign.setClickable(false);
            }
            return;
        }
        // Every other reply ends a pending goods request and re-enables the draw button, whether
        // it succeeded or failed.
        requestingGoods = false;
        mGetDraw.setClickable(true);
        // what 1001 is the branch that reads a result object from obj; any other value takes the
        // branch below, which reads an error string.
        if (1001 == msg.what) {
            if (272 == msg.arg1) {
                // The heartbeat starts only after the server accepts the entry, and its first tick
                // comes 100 ms later.
                startHeartbeat();
                EnterRoomInfo enter = (EnterRoomInfo) msg.obj;
                likeCount = enter.like_count;
                vSign.setSelected(enter.isSigned());
                vSign.setClickable(!enter.isSigned());
                viewerCount = enter.viewer_count;

                if (null != mPraiseCount) {
                    mPraiseCount.setText(formatCount((int) likeCount));
                }
                if (null != tvMembers) {
                    tvMembers.setText(formatViewerCount((int) viewerCount));
                }
                if (!TextUtils.isEmpty(userName)) {
                    mMessageSender.setText(userName);
                } else {
                    mMessageSender.setText(userId);
                }

                mMessageContent.setText("进入直播间");
                beansCount = enter.coin;
                mBeansCountText.setText(String.valueOf(beansCount));
                mIntimacyCount.setText("亲密度+" + enter.intimacy);
                intimacy = enter.intimacy;
            } else if (274 == msg.arg1) {
                HeartbeatInfo info = (HeartbeatInfo) msg.obj;
                vSign.setSelected(info.isSigned());
                vSign.setClickable(!info.isSigned());
                viewerCount = info.views;
                tvMembers.setText(formatViewerCount((int) viewerCount));
                mIntimacyCount.setText("亲密度+" + info.intimacy);
                intimacy = info.intimacy;
                // Coins and likes only move up here, so a stale heartbeat cannot lower them.
                if (info.coin > beansCount) {
                    beansCount = info.coin;
                    mBeansCountText.setText(String.valueOf(beansCount));
                }
                if (likeCount < info.like_count) {
                    likeCount = info.like_count;
                    mPraiseCount.setText(formatCount((int) likeCount));
                }
                updateMemberAvatars(info.online_users);
                // At most one order acts per beat, checked in this order: kick, then end of link,
                // then login elsewhere.
                if (info.kick_order == 1) {
                    shortToast("对不起，您无法观看直播");
                    exitWithLoading();
                } else if (info.duanmai_order == 1) {
                    shortToast("连麦已结束");
                    stopLink();
                } else if (info.login_order == 1) {
                    kickedByLogin = true;
                    shortToast("你的账号已在其他设备登录");
                    exitWithLoading();
                }

                // A non-zero draw ID shows the draw button; zero hides it and drops cached draw
                // info.
                if (info.draw != 0) {
                    drawId = info.draw;
                    mGetDraw.setVisibility(View.VISIBLE);
                } else {
                    mGetDraw.setVisibility(View.GONE);
                    drawInfo = null;
                }

                if (info.is_open_goods == 1) {
                    if (!fullscreen) mGetShop.setVisibility(View.VISIBLE);
                    goodsOpen = true;
                } else {
                    // If goods close while the popup is open, the popup is dismissed and this beat
                    // stops here, so the shop button, envelope and notice are updated on the next
                    // beat.
                    if (goodsPopup != null && goodsPopup.isShowing()) {
                        goodsPopup.dismiss();
                        return;
                    } else {
                        mGetShop.setVisibility(View.GONE);
                        goodsOpen = false;
                    }
                }

                // A positive envelope ID is stored as a string through setRedEnvelopeId; zero or
                // less clears the ID and cached info.
                if (info.red_envelope > 0) {
                    if (!fullscreen) mGetEnvelope.setVisibility(View.VISIBLE);
                    setRedEnvelopeId(info.red_envelope + "");
                } else {
                    redId = "";
                    envelopeInfo = null;
                    mGetEnvelope.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(info.notice)) {
                    showNoticeMessage(info.notice_id, info.notice);
                }
            } else if (275 == msg.arg1) {
                // Follow success updates the header the same way as setupViews, tells other
                // screens, and marks the envelope dialog's follow icon if one is pending.
                followed = true;
                mFollowHost.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mHostName.getLayoutParams();
                layoutParams.rightMargin = ScreenUtils.dp2px(12);
                mHostName.setLayoutParams(layoutParams);
                EventBusManager.getInstance().post(new FollowUserEvent(hostUserId, true));
                shortToast("关注成功");
                if (followImageView != null) {
                    followImageView.setImageResource(R.mipmap.ic_followed);
                    followImageView.setOnClickListener(null);
                    followImageView = null;
                }
            } else if (276 == msg.arg1) {
                hideLoading();
                showLinkRequestDialog();
            } else if (277 == msg.arg1) {
                ResponseBase<List<IntimacyTask>> response = (ResponseBase<List<IntimacyTask>>) msg.obj;
                List<IntimacyTask> datas = response.data;
                hideLoading();
                showIntimacyTasks(datas);
            } else if (278 == msg.arg1) {
                hideLoading();
                // Envelope info is fetched again after every grab so that the next dialog opening
                // shows the final state.
                requestEnvelopeInfo();
                RedEnvelopesResult result = (RedEnvelopesResult) msg.obj;
                // Same three outcomes as showEnvelopeDialog, applied to the held dialog views,
                // which are then released.
                if (!TextUtils.isEmpty(result.amount) && result.times > 0) {
                    if (envelopeButton != null) {
                        envelopeButton.setVisibility(View.INVISIBLE);
                        envelopeButton = null;
                    }
                    if (envelopeView != null) {
                        envelopeView.setVisibility(View.GONE);
                        envelopeView = null;
                    }
                    if (envelopeAmountView != null) {
                        envelopeAmountView.setVisibility(View.VISIBLE);
                        envelopeAmountView.setText(result.amount + (result.type == 1 ? "积分" : "金币"));
                        envelopeAmountView = null;
                    }
                    if (envelopeHintView != null) {
                        envelopeHintView.setVisibility(View.VISIBLE);
                        envelopeHintView = null;
                    }
                    showRedEnvelopeTip(userName);
                    // Command 12 makes other clients show this viewer's envelope tip through
                    // showRedEnvelopeTip.
                    liveRoom.sendRoomCustomMsg(String.valueOf(12), "", new SendRoomCustomMsgCallback() {
                        @Override
                        public void onError(int errCode, String errInfo) {

                        }

                        @Override
                        public void onSuccess() {

                        }
                    });
                } else if (result.times == 0) {
                    if (envelopeButton != null) {
                        envelopeButton.setVisibility(View.INVISIBLE);
                        envelopeButton = null;
                    }
                    if (envelopeView != null) {
                        envelopeView.setVisibility(View.VISIBLE);
                        envelopeView = null;
                    }
                    if (envelopeAmountView != null) {
                        envelopeAmountView = null;

                    }
                    if (envelopeHintView != null) {
                        envelopeHintView.setVisibility(View.VISIBLE);
                        envelopeHintView.setText("来晚了，红包派完了");
                        envelopeHintView = null;
                    }
                } else {
                    if (envelopeButton != null) {
                        envelopeButton.setVisibility(View.INVISIBLE);
                        envelopeButton = null;
                    }
                    if (envelopeView != null) {
                        envelopeView.setVisibility(View.VISIBLE);
                        envelopeView = null;
                    }
                    if (envelopeAmountView != null) {
                        envelopeAmountView = null;
                    }
                }

            } else if (280 == msg.arg1) {
                drawInfo = (DrwaInfo) msg.obj;
                // The dialog opens only if the info was fetched because of a tap.
                if (pendingDrawDialog) {
                    pendingDrawDialog = false;
                    if (drawDialog == null) {
                        drawDialog = DrawDialog.create(OAYDZBWatchLiveActivity.this);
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
            } else if (279 == msg.arg1) {
                DrawResult result = (DrawResult) msg.obj;
                if (drawDialog != null && drawDialog.isShowing()) {
                    drawDialog.showResult(result.is_win);
                }
                if (drawInfo != null) {
                    // chou becomes 2 on a win and 3 on a loss, so reopening the dialog shows the
                    // outcome from the cached info.
                    if (result.is_win == 1) {  //中奖
                        drawInfo.chou = 2;
                    } else {  //未中奖
                        drawInfo.chou = 3;
                    }
                }
            } else if (281 == msg.arg1) {
                goodsList = (GoodList) msg.obj;

                // An open popup only gets new data; otherwise the popup is created once, shown at
                // the bottom and the window is dimmed to 0.6.
                if (goodsPopup != null && goodsPopup.isShowing()) {
                    goodsPopup.setGoodsList(goodsList);
                    return;
                } else {
                    if (goodsPopup == null) {
                        goodsPopup = new GoodsPopupWindow(this);
                    }
                    goodsPopup.setGoodsSelectListener(this);
                    goodsPopup.setGoodsList(goodsList);
                    //设置弹框显示出现的方式
                    goodsPopup.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                    setWindowAlpha(0.6f);
                    //消失监听
                    goodsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            setWindowAlpha(1f);
                        }
                    });
                }
            } else if (288 == msg.arg1) {
                ShopUrl url = (ShopUrl) msg.obj;
                String link = url.url;
                // URLs on three fixed shop domains open in an outside app or browser; anything
                // else opens in ShopWebActivity.
                if (link.contains("taobao.com") || link.contains("jd.com") || link.contains("tmall.com")) {
                    openExternalUrl(link);
                } else {
                    ShopWebActivity.startShareable(this, url.url, "积分商城", true);
                }
            } else if (289 == msg.arg1) {
                envelopeInfo = (EvlopeInfo) msg.obj;
                // The dialog opens only if the fetch came from a tap on the envelope button.
                if (pendingEnvelopeDialog) {
                    pendingEnvelopeDialog = false;
                    showEnvelopeDialog();
                }
            }


        } else {
            if (272 == msg.arg1) {
                String result = (String) msg.obj;
                // A failed entry with arg2 2 posts the message on event tag "30" instead of a
                // toast; every entry failure then leaves the room.
                if (msg.arg2 == 2) {
                    EventBusManager.getInstance().post(result, "30");
                } else {
                    if (!TextUtils.isEmpty(result)) {
                        shortToast(result);
                    } else {
                        shortToast("进入直播间失败");
                    }
                }
                exitWithLoading();
            } else if (276 == msg.arg1) {
                hideLoading();
                String result = (String) msg.obj;
                if (!TextUtils.isEmpty(result)) {
                    shortToast(result);
                } else {
                    shortToast("您还未达到申请连麦等级");
                }
            } else if (277 == msg.arg1) {
                hideLoading();

            } else if (278 == msg.arg1) {
                hideLoading();
                // A failed grab makes the open button tappable again and shows the server's
                // message, or a network error if it is blank.
                if (envelopeButton != null) {
                    envelopeButton.setClickable(true);
                    envelopeButton = null;
                }
                String result = (String) msg.obj;
                if (!TextUtils.isEmpty(result) && !TextUtils.isEmpty(result.trim())) {
                    shortToast(result);
                } else {
                    shortToast("网络错误");
                }
            } else if (275 == msg.arg1) {
                // A failed follow makes the envelope dialog's follow icon tappable again.
                if (followImageView != null) {
                    followImageView.setClickable(true);
                    followImageView = null;
                }
            }

        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: the anti-addiction check can finish the activity before anything else is
        // set up, extras must be read before the room is cached and the views are filled, and
        // enterRoom comes last.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }

        GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Only mostly horizontal scrolls count. GestureDetector's distanceX is the
                // previous x minus the current x, so above 30 means a move to the left, which
                // leaves fullscreen, and below -30 means a move to the right, which enters it.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    if (distanceX > 30) { // left
                        if (scrollFullscreen) {
                            setFullscreen(false);
                            scrollFullscreen = false;
                        }
                    } else if (distanceX < -30) {
                        if (!scrollFullscreen) {
                            setFullscreen(true);
                            scrollFullscreen = true;
                        }
                    }
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onContextClick(MotionEvent e) {
                return super.onContextClick(e);
            }
        });
        mTXCloudVideoView.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));

        if (AntiAddictionManager.getInstance().isIndulgeOpen()) {
            // If the allowed time is already used up, the dialog's action only finishes, and the
            // room is never entered.
            if (AntiAddictionManager.getInstance().isIndulgeTimeUp()) {
                AntiAddictionManager.getInstance().showIndulgeDialog(this, v -> finish());
                return;
            }
            // Each used-time change shows the limit dialog; its action leaves the room properly if
            // already joined.
            screenStateListener = new AntiAddictionManager.UsedTimeListener() {
                @Override
                public void onUsedTimeChanged(int sec) {
                    AntiAddictionManager.getInstance().showIndulgeDialog(OAYDZBWatchLiveActivity.this, view -> {
                        if (joinedRoom) {
                            exitWithLoading();
                        } else {
                            finish();
                        }
                    });
                }
            };
            AntiAddictionManager.getInstance().addListener(screenStateListener);
        }
        readIntentExtras();

        addRoomToCache();

        liveRoom = LiveRoom.sharedInstance(this);

        if (isVideo) {
            // Tapping a co-host slot or seat asks whether to end the link.
            videoLinkManager = new RoomSlotManager(this, new LiveRoomSlot.OnSlotClickListener() {
                @Override
                public void onSlotClicked(String userId) {
                    showDisconnectDialog();
                }
            });

        } else {
            voiceLinkManager = new SeatManager(this, new LiveRoomSlot.OnSlotClickListener() {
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
        // Keeps the screen on while watching.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        return R.layout.live_watch_activity_layout;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    @Override
    public void onGoodsSelected(Goods goods) {
        // Same domain rule as the tag 288 reply; other links first get a shop URL from the server.
        if (goods.link.contains("taobao.com") || goods.link.contains("jd.com") || goods.link.contains("tmall.com")) {
            openExternalUrl(goods.link);
        } else {
            requestShopUrl(goods.link);
        }
    }

    public void openExternalUrl(String url) {
        // Any failure to start the viewer, such as no app for the URL, is ignored.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception ex) {

        }
    }

    protected void handleRedEnvelopeInfo(String message) {
        // Handles command 11: a new envelope ID drops cached info, and the button is shown even in
        // fullscreen and opens or fetches the dialog on tap.
        Gson gson = new Gson();
        RedEnvelopeInfo info = gson.fromJson(message, RedEnvelopeInfo.class);
        if (!TextUtils.equals(redId, info.redId)) {
            envelopeInfo = null;
        }
        redId = info.redId;
        if (mGetEnvelope != null) {
            mGetEnvelope.setVisibility(View.VISIBLE);
            mGetEnvelope.setOnClickListener(v -> {
                if (envelopeInfo == null) {
                    pendingEnvelopeDialog = true;
                    requestEnvelopeInfo();
                } else {
                    showEnvelopeDialog();
                }
            });
        }
    }

    protected void setRedEnvelopeId(String redId) {
        // Heartbeat version of handleRedEnvelopeInfo; it keeps the button hidden in fullscreen and
        // does nothing when the ID is empty.
        if (!TextUtils.equals(this.redId, redId)) {
            envelopeInfo = null;
        }
        this.redId = redId;
        if (!TextUtils.isEmpty(redId)) {
            if (!fullscreen) mGetEnvelope.setVisibility(View.VISIBLE);
            mGetEnvelope.setOnClickListener(v -> {
                if (envelopeInfo == null) {
                    pendingEnvelopeDialog = true;
                    requestEnvelopeInfo();
                } else {
                    showEnvelopeDialog();
                }
            });
        }
    }

    @Override
    public void onClose() {

    }

    @Override
    public void refresh() {
        // The goods popup asks for a refresh here; requestingGoods drops it while a request is
        // pending.
        requestGoodsList();
    }

    @Override
    public YDZBPresenter obtainPresenter() {
        return new YDZBPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }


    protected void showShareDialog(String shareTitle2, String shareImage2, String shareAbstract2, String shareUrl2) {
        // The share dialog is created once; each call replaces its listener with the new content.
        if (shareDialog == null) {
            shareDialog = ShareDialog.create(this);
        }
        Logger.info("showShareDialog:" + shareTitle2 + "," + shareAbstract2 + "," + shareImage2 + "," + shareUrl2);
        // A title or summary that is empty or a single space is filled from the other one.
        if ((" ".equalsIgnoreCase(shareAbstract2) || TextUtils.isEmpty(shareAbstract2)) && !TextUtils.isEmpty(shareTitle2)) {
            shareAbstract2 = shareTitle2;
        }
        if (!TextUtils.isEmpty(shareAbstract2) && ((" ".equalsIgnoreCase(shareTitle2) || TextUtils.isEmpty(shareTitle2)))) {
            shareTitle2 = shareAbstract2;
        }
        // Copied into new locals so the inner classes can capture values that do not change.
        String shareTitle = shareTitle2;
        String shareAbstract = shareAbstract2;
        shareDialog.setShareListener(new TextResultCallback() {
            @Override
            public void onResult(String channel) {
                shareDialog.dismiss();
                ShareHelper shareHelper = new ShareHelper(OAYDZBWatchLiveActivity.this);
                shareHelper.setContentProvider(new IShareContentProvider() {
                    @Override
                    public ShareModel getWeiboShareModel() {
                        ShareModel model = new ShareModel();
                        // This channel's text is the summary followed by the URL; all channels cut
                        // the description to at most 140 characters.
                        model.setText(shareAbstract + shareUrl2);
                        model.setTitle(shareTitle);
                        if (!TextUtils.isEmpty(shareAbstract)) {
                            model.setDescription(shareAbstract.substring(0, Math.min(shareAbstract.length(), 140)));
                        }
                        model.setImageUri(shareImage2);
                        return model;
                    }

                    @Override
                    public ShareModel getQzoneShareModel() {
                        ShareModel model = new ShareModel();
                        model.setTitle(shareTitle);
                        if (!TextUtils.isEmpty(shareAbstract)) {
                            model.setDescription(shareAbstract.substring(0, Math.min(shareAbstract.length(), 140)));
                        }
                        model.setShareUrl(shareUrl2);
                        model.setImageUri(shareImage2);
                        return model;
                    }

                    @Override
                    public ShareModel getWeChatShareModel() {
                        ShareModel model = new ShareModel();
                        model.setTitle(shareTitle);
                        if (!TextUtils.isEmpty(shareAbstract)) {
                            model.setDescription(shareAbstract.substring(0, Math.min(shareAbstract.length(), 140)));
                        }
                        model.setShareUrl(shareUrl2);
                        model.setImageUri(shareImage2);
                        return model;
                    }

                    @Override
                    public ShareModel getQQShareModel() {
                        ShareModel model = new ShareModel();
                        model.setTitle(shareTitle);
                        if (!TextUtils.isEmpty(shareAbstract)) {
                            model.setDescription(shareAbstract.substring(0, Math.min(shareAbstract.length(), 140)));
                        }
                        model.setShareUrl(shareUrl2);
                        model.setImageUri(shareImage2);
                        return model;
                    }

                    @Override
                    public ShareModel generatePoster() {
                        ShareModel model = new ShareModel();
                        model.setTitle(shareTitle);
                        model.setShareUrl(shareUrl2);
                        model.setImageUri(shareImage2);
                        return model;
                    }

                    @Override
                    public String copy() {
                        return shareUrl2;
                    }
                });
                shareHelper.share(channel);
            }
        });
        shareDialog.show();
    }

    @Override
    public void onAnchorEnter(AnchorInfo anchor) {
        // The viewer's own stream and the main host are skipped; only other co-hosts get a slot.
        if (anchor == null || anchor.userID == null) return;
        Log.d(TAG, "onAnchorEnter,userId=" + anchor.userID);
        if (anchor.userID.equals(SessionManager.getInstance().userInfo.identifier)) {
            return;
        }

        if (anchor.userID.equals(pusherId)) return;


        //主播成功加入
        if (isVideo) {
            // Video: a slot showing the co-host's name and remote video; if playback fails, the
            // co-host is removed. anchorList gets the co-host only if its ID is not already there.
            LiveRoomSlot slot = videoLinkManager.acquireSlot(anchor.userID);
            if (slot != null) {
                slot.hideAvatar = true;
                slot.setOccupied(true);
                boolean isNew = true;
                if (anchorList != null) {
                    for (AnchorInfo info : anchorList) {
                        if (anchor.userID.equalsIgnoreCase(info.userID)) {
                            isNew = false;
                            break;
                        }
                    }
                    if (isNew) anchorList.add(anchor);
                }

                String nameString = TextUtils.isEmpty(anchor.userName) ? anchor.userID : anchor.userName;
                slot.showMessage(nameString);

                liveRoom.startRemoteView(anchor, slot.videoView, new PlayCallback() {
                    @Override
                    public void onBegin() {
                        slot.setPlaying(true);
                    }

                    @Override
                    public void onError(int errorCode, String errorInfo) {
                        slot.setPlaying(false);
                        Log.d("MLVBLiveRoom", "errcode=" + errorCode + ", errInfo" + errorInfo);
                        removeAnchor(anchor);
                    }

                    @Override
                    public void onEvent(int event, Bundle param) {
                        Log.d("MLVBLiveRoom", "event=" + event);
                    }
                });
            }
        } else {
            //音频连麦
            SeatSlot seat = voiceLinkManager.acquireSeat(anchor.userID);
            // Voice: a seat marked disabled with the co-host's avatar and name, and remote audio
            // plays; failure removes the co-host the same way.
            if (seat != null) {
                seat.disabled = true;
                seat.setOccupied(true);
                Glide.with(this).load(anchor.userAvatar).apply(new RequestOptions().placeholder(R.mipmap.default_avatar)).into(seat.avatarImage);
                seat.nameText.setText(anchor.userName);
                boolean isNew = true;
                if (anchorList != null) {
                    for (AnchorInfo info : anchorList) {
                        if (anchor.userID.equalsIgnoreCase(info.userID)) {
                            isNew = false;
                            break;
                        }
                    }
                    if (isNew) anchorList.add(anchor);
                }
                seat.startLoading();
                liveRoom.startRemoteVoice(anchor, new PlayCallback() {
                    @Override
                    public void onBegin() {
                        seat.setPlaying(true);
                    }

                    @Override
                    public void onError(int errorCode, String errorInfo) {
                        seat.setPlaying(false);
                        Log.d("MLVBLiveRoom", "errcode=" + errorCode + ", errInfo" + errorInfo);
                        removeAnchor(anchor);
                    }

                    @Override
                    public void onEvent(int event, Bundle param) {
                        Log.d("MLVBLiveRoom", "event=" + event);
                    }
                });
            }
        }
    }

    /**
     * Frees the slot or seat and drops the co-host from anchorList.
     */
    @Override
    public void onAnchorExit(AnchorInfo anchor) {
        //主播退出房间
        removeAnchor(anchor);
    }


    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {
    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {

    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {
        // The reason "member_request" is accepted at once, with no dialog, and publishing starts;
        // any other reason asks the viewer through the invitation dialog.
        if ("member_request".equals(reason)) {
            linking = true;
            liveRoom.responseJoinAnchor(pusherId, true, "reason");
            startLinkPublish();
            setLinkMode(true);
        } else {
            showLinkInviteDialog();
        }
    }

    @Override
    public void onRequestRoomPK(AnchorInfo anchorInfo) {
    }

    @Override
    public void onQuitRoomPK(AnchorInfo anchorInfo) {
    }

    @Override
    public void onRecvRoomCustomMsg(String roomId, String senderId, String senderName, String senderAvatar, String cmd, String message) {
        TCSimpleUserInfo userInfo = new TCSimpleUserInfo(senderId, senderName, senderAvatar);
        Log.d("onRecvRoomCustomMsg",
                "=========================own_roomid=" + groupId + ",msg_roomId=" + roomId + ",message=" + message);
        // Only messages for this room are handled. Commands 1 and 5 are chat, 2 and 3 are enter
        // and exit, 4 is a like, 10 is a gift, 11 is a new envelope and 12 is an envelope claimed.
        if (!TextUtils.isEmpty(roomId) && roomId.equals(groupId)) {
            int type = Integer.valueOf(cmd);
            switch (type) {
                case 1:
                    addTextMessage(message, senderName);
                    break;
                case 2:
                    onEnterMessage(userInfo);
                    break;
                case 3:
                    onExitMessage(userInfo);
                    break;
                case 4:
                    onLikeMessage(userInfo);
                    break;
                case 5:
                    addTextMessage(message, senderName);
                    break;
                case 10:
                    showGiftMessage(senderName, message);
                    break;
                case 11:
                    handleRedEnvelopeInfo(message);
                    break;
                case 12:
                    showRedEnvelopeTip(senderName);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRecvRoomTextMsg(String roomId, String senderId, String senderName, String senderAvatar, String message) {
        // Plain text messages for this room go to the chat list under the sender's name.
        if (!TextUtils.isEmpty(roomId) && roomId.equals(groupId)) {
            addTextMessage(message, senderName);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hearts are skipped from onStop until onResume.
        inBackground = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        inBackground = false;
    }


    public void setLinkMode(boolean enabled) {
        // Runs on the main thread because link changes can come from room callbacks. The new bar
        // stays invisible in fullscreen, and leaving a link turns the mic back on at volume 100.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                linkMode = enabled;
                if (enabled) {
                    if (mLinkBottomViewContainer != null) {
                        mLinkBottomViewContainer.setVisibility(fullscreen ? View.INVISIBLE : View.VISIBLE);
                        mBottomViewContainer.setVisibility(View.GONE);
                    }
                } else {
                    if (mLinkBottomViewContainer != null) {
                        mLinkBottomViewContainer.setVisibility(View.GONE);
                        mBottomViewContainer.setVisibility(fullscreen ? View.INVISIBLE : View.VISIBLE);

                        //恢复麦克风音量
                        liveRoom.setMicVolumeOnMixing(100);
                        mLinkSwitchMic.setImageResource(R.mipmap.mic_enabled);
                        mVoiceSwitchMic.setImageResource(R.mipmap.mic_enabled);
                        micOn = true;
                    }
                }
            }
        });
    }


    protected void onEnterMessage(TCSimpleUserInfo userInfo) {
        // Shows "<name> 进入直播间" in the latest-activity line, using the ID when there is no
        // nickname.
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


    protected void onExitMessage(TCSimpleUserInfo userInfo) {
        // Only logs when the count is zero or below; the count itself is not changed here.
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

    protected void onLikeMessage(TCSimpleUserInfo userInfo) {
        // A remote like floats a heart only in the foreground but always adds one to the local
        // total.
        if (!inBackground) {
            if (mHeartLayout != null) mHeartLayout.addHeart();
        }
        ++likeCount;
        mPraiseCount.setText(formatCount((int) likeCount));
    }

    private void showRewardAnimation(RewardMessage rewardMessage) {
        String content = rewardMessage.userName + " 送了" + rewardMessage.giftName;
        // 测量文字占用宽度
        rewardPaint.setTextSize(ScreenUtils.dp2px(14));
        // Width is the text measured at 14dp plus 32dp of padding; the slide-in stops once that
        // much of the banner is on screen.
        final float width = rewardPaint.measureText(content) + ScreenUtils.dp2px(32);
        // 用户名着色
        SpannableString spannableString = new SpannableString(content);
        // Only the sender's name, from index 0 to its length, is coloured.
        spannableString.setSpan(new ForegroundColorSpan(0xFFF8D21C), 0, rewardMessage.userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRewardText.setText(spannableString);
        // The banner starts one screen width to the left, fully opaque and at its base height.
        mRewardText.setTranslationX(-ScreenUtils.getScreenWidth(this));
        mRewardText.setVisibility(View.VISIBLE);
        mRewardText.setTranslationY(0);
        mRewardText.setAlpha(1);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        rewardAnimator = animator;
        // Over 3000 ms: the first 40% (0 to 1200 ms) slides in with ease-out, the middle 20% holds
        // still, and the last 40% (1800 to 3000 ms) rises 50px and fades out.
        animator.setDuration(3000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float progress = valueAnimator.getAnimatedFraction();
                // Example: progress 0.2 gives delta 0.5, and 1 - 0.5² = 0.75, so x is 0.75 × width
                // minus the screen width.
                if (progress < 0.4) {
                    float delta = progress / 0.4f;
                    float inv = 1 - delta;
                    mRewardText.setTranslationX(width * (1 - inv * inv) - ScreenUtils.getScreenWidth(OAYDZBWatchLiveActivity.this));
                } else if (progress > 0.6) {
                    // Example: progress 0.8 gives delta 0.5, so the banner has risen 0.75 × 50 =
                    // 37.5px and has alpha 1 - 0.25 = 0.75.
                    float delta = (progress - 0.6f) / 0.4f;
                    float inv = 1 - delta;
                    mRewardText.setTranslationY(-((1 - inv * inv) * 50f));
                    mRewardText.setAlpha(1 - delta * delta);
                }
                // At the end the banner hides and uiHandler is told to start the next queued gift.
                if (progress == 1) {
                    mRewardText.setVisibility(View.GONE);
                    Message message = uiHandler.obtainMessage();
                    message.arg1 = SHOW_GIFT_ANIMATION_DONE;
                    uiHandler.sendMessage(message);
                }
            }
        });
        mRewardText.setVisibility(View.VISIBLE);
        animator.start();
    }

    /**
     * 普通消息添加到消息列表中
     *
     * @param content      消息内容
     * @param senderName   发送者
     */
    public void addTextMessage(String content, String senderName) {
        // Null content is dropped; every message added this way has level 0.
        if (content != null) addMessageItem(senderName, content, 0);
    }

    /**
     * 添加消息到消息列表
     *
     * @param senderName   消息发送者
     * @param msgBody      消息内容
     * @param messageLevel 消息级别
     */
    public void addMessageItem(String senderName, String msgBody, int messageLevel) {
        // 做个防抖，防止刷屏，防具内容和时间限定
        long curTime = System.currentTimeMillis();
        // Messages from other senders are dropped if the same sender and text was added less than
        // 500 ms ago, checking both the newest buffered message and the newest shown one. For
        // example, the same line at 0 ms and 300 ms shows once. The viewer's own "我" messages are
        // never dropped.
        if (!"我".equals(senderName)) {
            if (!pendingMessages.isEmpty()) {
                ImMessage lastMessage = pendingMessages.get(pendingMessages.size() - 1);
                if (curTime - lastMessage.time < 500 && senderName.equals(lastMessage.getSenderName()) && msgBody.equals(lastMessage.getContent())) {
                    // 一段时间内完全相同的消息,直接跳过显示
                    return;
                }
            }

            if (!messageList.isEmpty()) {
                ImMessage lastMessage = messageList.get(messageList.size() - 1);
                if (curTime - lastMessage.time < 500 && senderName.equals(lastMessage.getSenderName()) && msgBody.equals(lastMessage.getContent())) {
                    // 一段时间内完全相同的消息,直接跳过显示
                    return;
                }
            }
        }

        ImMessage msg = new ImMessage();
        msg.setSenderName(senderName);
        msg.setContent(msgBody);
        msg.setLevel(messageLevel);
        msg.time = curTime;
        // The time is stamped before buffering so the next call can run the 500 ms check against
        // it.
        addChatItem(msg);
        if (!fullscreen) mListViewMsgItems.setVisibility(View.VISIBLE);
        Log.d(TAG, "refreshTextListView height " + mListViewMsgItems.getHeight());
    }

    /**
     * 显示消息提醒
     */
    protected void showRedEnvelopeTip(String senderName) {
        // Nothing is shown when the claimer's name is empty.
        if (!TextUtils.isEmpty(senderName)) {
            if (!fullscreen) {
                mNewestMessageContainer.setVisibility(View.VISIBLE);
            }
            mMessageSender.setText(senderName);
            mMessageContent.setText("领取了主播的红包");
        }
    }

    protected void showGiftMessage(String senderName, String message) {
        // Gift payloads are JSON parsed into RewardMessage; the room sender's name replaces any
        // name in it.
        Gson gson = new Gson();
        RewardMessage info = gson.fromJson(message, RewardMessage.class);
        info.userName = senderName;
        // 送礼物消息分发
        Message gift = uiHandler.obtainMessage();
        // Queued through uiHandler so only one banner animates at a time; gifts not marked isOwn
        // wait in the others queue.
        gift.obj = info;
        gift.arg1 = SHOW_GIFT_ANIMATION;
        uiHandler.sendMessage(gift);

        // 作为普通消息显示
        if (!fullscreen) {
            mNewestMessageContainer.setVisibility(View.VISIBLE);
        }
        mMessageSender.setText(senderName);
        mMessageContent.setText("送出" + info.giftName);
    }


    protected void showNoticeMessage(String id, String notice) {
        // Wraps the notice with its ID and hands it to uiHandler, which shows it now or queues it.
        Notice info = new Notice();
        info.id = id;
        info.notice = notice;
        Message message = uiHandler.obtainMessage();
        message.obj = info;
        message.arg1 = SHOW_LIVE_NOTICE;
        uiHandler.sendMessage(message);
    }

    // 控制心跳
    private void startHeartbeat() {
        // First tick after 100 ms, then every 10000 ms. Each tick runs on the main thread and,
        // except the first, adds 10 seconds of used time while anti-addiction is on.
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
        heartbeatTimer.schedule(heartbeatTask, 100, 10000);
    }

    public String formatCount(int number) {
        // Plain decimal text with no grouping or units.
        return String.valueOf(number);
    }

    public String formatViewerCount(int number) {
        // Counts below 10000 are shown as they are. Larger counts are divided by 10000 and given
        // to the ten_thousand format string; for example, 12345 passes 1.2345.
        if (number < 10000) return String.valueOf(number);
        String temp = getResources().getString(R.string.ten_thousand);
        float num = number * 1.0f / 10000;
        return String.format(temp, num);
    }

    /**
     * Event tag "9" closes the page without leaving the room first.
     */
    @Subscriber(tag = "9")
    public void onEvent(String message) {
        finish();
    }

    /**
     * Event tag "17" reports a share for this live session (type 1) with tag 290.
     */
    @Subscriber(tag = "17")
    public void onShareEvent(String message) {
        CommonParam params = new CommonParam();
        params.put("id", liveId);
        params.put("type", 1);
        me.jessyan.art.mvp.Message request = me.jessyan.art.mvp.Message.obtain(this);
        request.arg1 = 290;
        mPresenter.addShareCount(request, params);
    }

    /**
     * Leaving for the home page leaves the room, which then finishes this activity.
     */
    @Subscriber
    public void onEvent(ToHomePageEvent event) {
        exitRoom();
    }

    @Subscriber
    public void onEvent(RewardEvent event) {
        // Gifts with giftPlace 2 refresh the coin balance from the server.
        if (event.giftPlace == 2) {
            requestBeansCount();
        }
        JsonObject data = new JsonObject();
        data.addProperty("giftType", event.giftType);
        data.addProperty("giftName", event.giftName);
        // Command 10 with giftType and giftName is what other clients pass to showGiftMessage.
        liveRoom.sendRoomCustomMsg(String.valueOf(10), data.toString(), new SendRoomCustomMsgCallback() {
            @Override
            public void onError(int errCode, String errInfo) {

            }

            @Override
            public void onSuccess() {

            }
        });
        RewardMessage info = new RewardMessage();
        info.userName = userName;
        info.giftType = event.giftType;
        info.giftName = event.giftName;
        // Marked as the viewer's own, so it goes ahead of gifts from others in the banner queue.
        info.isOwn = true;
        // 送礼物消息分发
        Message gift = uiHandler.obtainMessage();
        gift.obj = info;
        gift.arg1 = SHOW_GIFT_ANIMATION;
        uiHandler.sendMessage(gift);
        if (!fullscreen) {
            mNewestMessageContainer.setVisibility(View.VISIBLE);
        }
        mMessageSender.setText(userName);
        mMessageContent.setText("送出" + event.giftName);
    }



    @Subscriber
    public void onEvent(AttentionEvent event) {
        // Follow changes made elsewhere for this host update the button and margin (12dp hidden,
        // 8dp shown). The button is also hidden when the host is the viewer, and the change is
        // passed on as a FollowUserEvent.
        if (!TextUtils.isEmpty(event.userId) && event.userId.equals(hostUserId)) {
            followed = event.isAttention;
            if (mFollowHost != null) {
                if (followed || hostUserId.equals(LoginSession.getInstance().getUser().id)) {
                    mFollowHost.setVisibility(View.GONE);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mHostName.getLayoutParams();
                    layoutParams.rightMargin = ScreenUtils.dp2px(12);
                    mHostName.setLayoutParams(layoutParams);
                    EventBusManager.getInstance().post(new FollowUserEvent(hostUserId, true));
                } else {
                    mFollowHost.setVisibility(View.VISIBLE);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mHostName.getLayoutParams();
                    layoutParams.rightMargin = ScreenUtils.dp2px(8);
                    mHostName.setLayoutParams(layoutParams);
                    EventBusManager.getInstance().post(new FollowUserEvent(hostUserId, false));
                    // This follow request sends only f_uid, without need_report.
                    mFollowHost.setOnClickListener(v -> {
                        me.jessyan.art.mvp.Message message = me.jessyan.art.mvp.Message.obtain(this);
                        message.arg1 = 275;
                        CommonParam params = new CommonParam();
                        params.put("f_uid", hostUserId);
                        mPresenter.followAnchor(message, params);
                    });
                }
            }
        }
    }



    /**
     * 进入房间
     */
    private void enterRoom() {
        // Returns while entered is set, so the room is never entered twice.
        if (entered) return;

        // 设置观众端个人信息
        liveRoom.setSelfProfile(userName, userAvatar);

        // The listener is set before entering so that the room callbacks are received from the
        // start.
        liveRoom.setListener(this);

        liveRoom.enterRoom(groupId, mTXCloudVideoView, new EnterRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                Log.d(TAG, "加入房间失败，errCode=" + errCode + ".errInfo=" + errInfo);

                // Error code 10010 is reported as the live having ended; either way onBackPressed
                // finishes, because joinedRoom is still false.
                if (errCode == 10010) {
                    shortToast("直播已结束");
                    EventBusManager.getInstance().post(new RefreshEvent());
                    onBackPressed();
                } else {
                    shortToast("进入直播间失败");
                    onBackPressed();
                }
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "加入房间成功");
                // Only now does leaving need the exit path. Command 2 tells other clients the
                // viewer entered, and the server request then starts the heartbeat.
                joinedRoom = true;
                liveRoom.sendRoomCustomMsg(String.valueOf(2), "", null);

                // 加入直播
                enterLiveRoomRequest();

            }
        });
        // Set at once, before the async result, so repeat calls and onDestroy see the room as
        // entered.
        entered = true;
    }

}
