/*
 * Keeps one shared room state for the app's live screens and turns their calls into room-server
 * requests, IM group and C2C messages, and pusher or player starts. A room is entered through
 * createRoom (anchor) or enterRoom (viewer), which sign in to IM if needed and join the group.
 * Only a successful join sets roomId, which the send methods need; exitRoom clears it and stops
 * every stream. Room-server answers, which arrive on OkHttp's thread, are posted to the
 * main-thread handler before screen callbacks or joinGroup run. Incoming messages reach the one
 * listener set by setListener.
 */
package com.nordetra.fsapplication.ydzb.liveroom;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.ui.login.SessionManager;
import com.nordetra.fsapplication.ydzb.common.net.TCHTTPMgr;
import com.nordetra.fsapplication.ydzb.data.AnchorInfo;
import com.nordetra.fsapplication.ydzb.data.RoomInfo;
import com.nordetra.fsapplication.ydzb.data.UserInfo;
import com.nordetra.fsapplication.ydzb.im.IMMessageMgr;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The live room a screen is in: the rooms known to the app, the local camera and microphone
 * settings, the pusher of the anchor's stream and the players of the other anchors' streams. Rooms
 * are registered with, listed by and removed from the room server (AppConstants.roomServerUrl);
 * the room's messages, C2C messages and co-host requests go through the IM group named by the room
 * id, signed in with the identifier and signature of the live session (SessionManager). Custom
 * messages carry {cmd, msg} (room) or {cmd, data} (C2C) as JSON.
 */
public class LiveRoom {
    /** Error code given when the room, the stream or the live session an operation needs isn't there. */
    public static final int ERR_SERVICE_UNAVAILABLE = -1;
    /** Error code of a room the room server doesn't list: the watch screens read it as ended. */
    private static final int ERR_ROOM_NOT_FOUND = 10010;
    /**
     * This is how long a requestJoinAnchor given a RequestJoinAnchorCallback waits for a
     * linkmic_response before calling onTimeOut: 10_000 ms, that is 10 s.
     */
    private static final long JOIN_ANCHOR_TIMEOUT_MS = 10_000;
    /**
     * Values of the cmd field. The linkmic commands travel as C2C messages between two users and
     * the anchor commands as group messages to the room; RoomMessages dispatches on them, so both
     * ends must use the same strings.
     */
    private static final String CMD_REQUEST = "linkmic_request";
    private static final String CMD_RESPONSE = "linkmic_response";
    private static final String CMD_KICKOUT = "linkmic_kickout";
    private static final String CMD_ANCHOR_ENTER = "anchor_enter";
    private static final String CMD_ANCHOR_EXIT = "anchor_exit";

    /**
     * Created by the first sharedInstance call and never reset in this class.
     */
    private static LiveRoom instance;

    private final Context context;
    /**
     * Main-thread handler to which callbacks and the join-anchor timeout are posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Rooms keyed by id, filled by addRoom or by enterRoom from the server list; the room-stream
     * play reads the URL from here.
     */
    private final Map<String, RoomInfo> rooms = new HashMap<>();
    /**
     * Players are keyed by room id for the room's own stream (enterRoom) or by user id for another
     * anchor's stream (startRemoteView, startRemoteVoice). player reuses an existing entry, and
     * stopPlayer and exitRoom remove entries.
     */
    private final Map<String, TXLivePlayer> players = new HashMap<>();
    /**
     * Pending co-host requests keyed by the asked user's id. An entry leaves either on that user's
     * linkmic_response or on the timeout, so the callback hears only one of the two.
     */
    private final Map<String, IMLVBLiveRoomListener.RequestJoinAnchorCallback> joinRequests = new HashMap<>();
    /**
     * A single listener instance, so joinGroup can remove it before re-adding and exitRoom can
     * remove it.
     */
    private final V2TIMSimpleMsgListener messages = new RoomMessages();
    /**
     * The only receiver of room events; a later setListener replaces the earlier one.
     */
    private IMLVBLiveRoomListener listener;
    /**
     * Set only while this client pushes as anchor, and exitRoom relies on this to decide whether
     * to remove the room from the server.
     */
    private TXLivePusher pusher;
    /**
     * Id of the joined IM group. It is set only when joinGroup succeeds and cleared by exitRoom;
     * null means not in a room.
     */
    private String roomId;
    /**
     * Nickname and avatar written to the IM profile at each joinGroup, so setSelfProfile should be
     * called before entering.
     */
    private String selfName;
    private String selfAvatar;
    private TXCloudVideoView localView;
    /**
     * Local camera and microphone settings; the setters and preview methods below only record
     * values in these fields.
     */
    private boolean frontCamera = true;
    private boolean muted;
    private int videoQuality;
    private int micVolume = 100;
    private int beautyStyle;
    private int beautyLevel;
    private int whitenessLevel;
    private int ruddinessLevel;

    private LiveRoom(Context context) {
        // Keeps the application context when there is one, so the shared instance does not hold on
        // to a screen.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Later calls return the same instance and ignore their context argument.
     */
    public static synchronized LiveRoom sharedInstance(Context context) {
        if (instance == null) {
            instance = new LiveRoom(context);
        }
        return instance;
    }

    public void setListener(IMLVBLiveRoomListener listener) {
        this.listener = listener;
    }

    public void setSelfProfile(String userName, String userAvatar) {
        this.selfName = userName;
        this.selfAvatar = userAvatar;
    }

    /** Makes a room known before it is entered (its id, creator and stream). */
    public void addRoom(RoomInfo roomInfo) {
        // A room without an id is ignored, and a room whose id is already known replaces the old
        // entry.
        if (roomInfo != null && roomInfo.roomID != null) {
            rooms.put(roomInfo.roomID, roomInfo);
        }
    }

    /**
     * Starts pushing to the push URL, registers the room with the room server (which names it when
     * roomId is empty), then joins the room's IM group.
     */
    public void createRoom(String roomId, String roomInfo, String pushUrl, IMLVBLiveRoomListener.CreateRoomCallback callback) {
        // The pusher starts before the server knows the room, and a non-zero startPusher result
        // ends the call before any request is made.
        pusher = new TXLivePusher(context);
        int ret = pusher.startPusher(pushUrl);
        if (ret != 0) {
            post(() -> callback.onError(ret, "push failed: " + pushUrl));
            return;
        }
        JSONObject body = new JSONObject();
        try {
            // When roomId is empty the server picks the id, which is read back from data.roomID
            // below.
            body.put("roomID", roomId).put("roomInfo", roomInfo).put("pushURL", pushUrl);
        } catch (JSONException e) {
            post(() -> callback.onError(ERR_SERVICE_UNAVAILABLE, e.toString()));
            return;
        }
        TCHTTPMgr.getInstance().requestWithSign(AppConstants.roomServerUrl + "create_room", body, new TCHTTPMgr.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                // The server's id, not the one passed in, is the group joined and the id handed to
                // onSuccess.
                String created = data.optString("roomID");
                // joinGroup runs on the main thread, and its code 0 means signed in, joined and
                // listening.
                post(() -> joinGroup(created, (code, info) -> {
                    if (code == 0) {
                        callback.onSuccess(created, pushUrl);
                    } else {
                        // A failed join undoes the creation: the pusher stops and the server is
                        // asked, with no callback, to destroy the room before the error is
                        // reported.
                        if (pusher != null) {
                            pusher.stopPusher();
                            pusher = null;
                        }
                        try {
                            TCHTTPMgr.getInstance().requestWithSign(AppConstants.roomServerUrl + "destroy_room", new JSONObject().put("roomID", created), null);
                        } catch (JSONException e) {
                            debug("destroy_room " + e);
                        }
                        callback.onError(code, info);
                    }
                }));
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // When the server refuses or can't be reached, the push started above is stopped
                // and the error is posted to the main thread.
                pusher.stopPusher();
                post(() -> callback.onError(errCode, errMsg));
            }
        });
    }

    /** Enters a room the room server lists: joins its IM group and plays its stream in the view. */
    public void enterRoom(String roomId, TXCloudVideoView view, IMLVBLiveRoomListener.EnterRoomCallback callback) {
        // There is no single-room lookup: the whole list is fetched and scanned for roomId.
        TCHTTPMgr.getInstance().requestWithSign(AppConstants.roomServerUrl + "get_room_list", new JSONObject(), new TCHTTPMgr.Callback() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONArray listed = data.optJSONArray("rooms");
                // A missing rooms array is treated as empty, so the loop ends and room-not-found
                // follows.
                for (int i = 0; listed != null && i < listed.length(); i++) {
                    JSONObject room = listed.optJSONObject(i);
                    // Example: entering room b against a list holding rooms a and b stores b's
                    // creator and mixed play URL, then joins and plays. Entering c matches nothing
                    // and reports 10010.
                    if (room != null && room.optString("roomID").equals(roomId)) {
                        RoomInfo info = new RoomInfo();
                        info.roomID = roomId;
                        info.roomCreator = room.optString("roomCreator");
                        info.mixedPlayURL = room.optString("mixedPlayURL");
                        // addRoom must come before joinGroup, because play looks the room up in
                        // rooms.
                        post(() -> {
                            addRoom(info);
                            joinGroup(roomId, (code, error) -> play(roomId, view, code, error, callback));
                        });
                        return;
                    }
                }
                // Reuses onFailure so the not-found error is posted to the callback just like a
                // server error.
                onFailure(ERR_ROOM_NOT_FOUND, "room not found: " + roomId);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                if (callback != null) {
                    post(() -> callback.onError(errCode, errMsg));
                }
            }
        });
    }

    /**
     * Second step of enterRoom, given joinGroup's result; it plays only after a successful join.
     */
    private void play(String roomId, TXCloudVideoView view, int code, String error, IMLVBLiveRoomListener.EnterRoomCallback callback) {
        if (code != 0) {
            if (callback != null) {
                callback.onError(code, error);
            }
            return;
        }
        RoomInfo room = rooms.get(roomId);
        // The room's own stream uses a player keyed by the room id.
        TXLivePlayer player = player(roomId);
        player.setPlayerView(view);
        // Only startPlay's return value decides which callback method runs.
        int ret = player.startPlay(room.mixedPlayURL, playType(room.mixedPlayURL));
        if (callback != null) {
            if (ret == 0) {
                callback.onSuccess();
            } else {
                callback.onError(ret, "play failed: " + room.mixedPlayURL);
            }
        }
    }

    /** Leaves the room: stops the streams, removes the anchor's room from the room server, quits the group. */
    public void exitRoom(IMLVBLiveRoomListener.ExitRoomCallback callback) {
        // Every player stops, both the room stream and any co-host streams, and the map is
        // emptied.
        for (TXLivePlayer player : players.values()) {
            player.stopPlay(true);
        }
        players.clear();
        // roomId is cleared before anything else, so later sends fail with not in a room.
        String left = roomId;
        roomId = null;
        // Only an anchor has a pusher, so only an anchor's exit asks the server to destroy the
        // room. The answer to that request is not waited for.
        if (pusher != null) {
            pusher.stopPusher();
            pusher = null;
            JSONObject body = new JSONObject();
            try {
                TCHTTPMgr.getInstance().requestWithSign(AppConstants.roomServerUrl + "destroy_room", body.put("roomID", left), null);
            } catch (JSONException e) {
                debug("destroy_room " + e);
            }
        }
        // left is null when no group was joined, so there is nothing to quit.
        if (left != null) {
            V2TIMManager.getInstance().removeSimpleMsgListener(messages);
            V2TIMManager.getInstance().quitGroup(left, null);
        }
        // Success is posted whatever the server or IM answers.
        if (callback != null) {
            handler.post(callback::onSuccess);
        }
    }

    /** Asks a user (the anchor, or a viewer the anchor invites) to co-host; they answer with responseJoinAnchor. */
    public void requestJoinAnchor(String reason, String userId, IMLVBLiveRoomListener.RequestJoinAnchorCallback callback) {
        // The asked user receives a linkmic_request whose data is reason, together with the
        // current roomID.
        sendC2C(userId, CMD_REQUEST, reason, (code, info) -> {
            if (code != 0) {
                callback.onError(code, info);
                return;
            }
            // The wait starts only after the send succeeds; a failed send reports onError and
            // nothing is kept.
            joinRequests.put(userId, callback);
            handler.postDelayed(() -> {
                // Removing with both the key and the callback fires only if this same request is
                // still pending, so the timer of an answered or replaced request does nothing.
                if (joinRequests.remove(userId, callback)) {
                    callback.onTimeOut();
                }
            }, JOIN_ANCHOR_TIMEOUT_MS);
        });
    }

    /** Sends the request only; the answer reaches this client as a C2C message nobody waits for. */
    public void requestJoinAnchor(String reason, String userId, IMLVBLiveRoomListener.JoinAnchorCallback callback) {
        // Here onSuccess means only that the message was sent.
        sendC2C(userId, CMD_REQUEST, reason, (code, info) -> {
            if (code == 0) {
                callback.onSuccess();
            } else {
                callback.onError(code, info);
            }
        });
    }

    /**
     * Answers a linkmic_request with data {accept, reason}, which the asker's RoomMessages reads
     * to call onAccept or onReject. The send result is only logged.
     */
    public void responseJoinAnchor(String userId, boolean agree, String reason) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("accept", agree).put("reason", reason);
        } catch (JSONException e) {
            return;
        }
        sendC2C(userId, CMD_RESPONSE, answer, (code, info) -> debug("responseJoinAnchor " + userId + ": " + code));
    }

    /** Joins the anchors of the room: the others are told that this user entered. */
    public void joinAnchor(IMLVBLiveRoomListener.JoinAnchorCallback callback) {
        // The payload is {cmd: anchor_enter, msg: empty}, and other members' RoomMessages call
        // onAnchorEnter with the sender as the anchor. Without a joined room the error is posted
        // instead.
        sendRoomCustomMsg(CMD_ANCHOR_ENTER, "", new IMLVBLiveRoomListener.SendRoomCustomMsgCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                callback.onError(errCode, errInfo);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
    }

    public void quitJoinAnchor(IMLVBLiveRoomListener.QuitAnchorCallback callback) {
        // Counterpart of joinAnchor: receivers stop their player for this user before calling
        // onAnchorExit.
        sendRoomCustomMsg(CMD_ANCHOR_EXIT, "", new IMLVBLiveRoomListener.SendRoomCustomMsgCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                callback.onError(errCode, errInfo);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
    }

    /**
     * The kicked user's stream is stopped here first; then linkmic_kickout is sent so their
     * listener gets onKickoutJoinAnchor. The send result is only logged.
     */
    public void kickoutJoinAnchor(String userId) {
        stopPlayer(userId);
        sendC2C(userId, CMD_KICKOUT, "", (code, info) -> debug("kickoutJoinAnchor " + userId + ": " + code));
    }

    public void sendRoomTextMsg(String message, IMLVBLiveRoomListener.SendRoomTextMsgCallback callback) {
        // Without a joined room the error is posted to the main thread and nothing is sent.
        if (roomId == null) {
            fail(callback == null ? null : () -> callback.onError(ERR_SERVICE_UNAVAILABLE, "not in a room"));
            return;
        }
        // The result goes to the callback straight from the IM callback, without passing through
        // handler.
        V2TIMManager.getInstance().sendGroupTextMessage(message, roomId, 0, sent((code, info) -> {
            if (callback != null && code == 0) {
                callback.onSuccess();
            } else if (callback != null) {
                callback.onError(code, info);
            }
        }));
    }

    public void sendRoomCustomMsg(String cmd, String message, IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback) {
        // The payload is {cmd, msg} as UTF-8 JSON. Receivers handle anchor_enter and anchor_exit
        // themselves and pass any other cmd to onRecvRoomCustomMsg.
        JSONObject custom = new JSONObject();
        try {
            custom.put("cmd", cmd).put("msg", message);
        } catch (JSONException e) {
            return;
        }
        if (roomId == null) {
            fail(callback == null ? null : () -> callback.onError(ERR_SERVICE_UNAVAILABLE, "not in a room"));
            return;
        }
        V2TIMManager.getInstance().sendGroupCustomMessage(custom.toString().getBytes(StandardCharsets.UTF_8), roomId, 0, sent((code, info) -> {
            if (callback != null && code == 0) {
                callback.onSuccess();
            } else if (callback != null) {
                callback.onError(code, info);
            }
        }));
    }

    /** A JSON message of the screens' own ({cmd, data}) sent to one user. */
    public void sendC2CCustomMessage(String userId, String message, IMMessageMgr.Callback callback) {
        // The string's UTF-8 bytes are sent unchanged; the receiver parses them as JSON and drops
        // anything that isn't a JSON object.
        V2TIMManager.getInstance().sendC2CCustomMessage(message.getBytes(StandardCharsets.UTF_8), userId, sent((code, info) -> {
            if (callback != null && code == 0) {
                callback.onSuccess();
            } else if (callback != null) {
                callback.onError(code, info);
            }
        }));
    }

    /** Plays another anchor's stream in the view. */
    public void startRemoteView(AnchorInfo anchor, TXCloudVideoView view, IMLVBLiveRoomListener.PlayCallback callback) {
        play(anchor, view, callback);
    }

    /** Plays another anchor's sound only. */
    public void startRemoteVoice(AnchorInfo anchor, IMLVBLiveRoomListener.PlayCallback callback) {
        play(anchor, null, callback);
    }

    /**
     * onStopped is posted even when anchor is null.
     */
    public void stopRemoteView(AnchorInfo anchor, Runnable onStopped) {
        if (anchor != null) {
            stopPlayer(anchor.userID);
        }
        if (onStopped != null) {
            handler.post(onStopped);
        }
    }

    /**
     * Only records the camera choice and the view.
     */
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        this.frontCamera = frontCamera;
        this.localView = view;
    }

    public void stopLocalPreview() {
        localView = null;
    }

    /** Readies the microphone for a voice-only session: unmuted at full volume. */
    public void startVoiceInit() {
        muted = false;
        micVolume = 100;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void setMute(boolean mute) {
        this.muted = mute;
    }

    public void setMicVolumeOnMixing(int volume) {
        this.micVolume = volume;
    }

    public void setLiveVideoQuality(int quality) {
        this.videoQuality = quality;
    }

    public void setBeautyStyle(int style, int beautyLevel, int whitenessLevel, int ruddinessLevel) {
        this.beautyStyle = style;
        this.beautyLevel = beautyLevel;
        this.whitenessLevel = whitenessLevel;
        this.ruddinessLevel = ruddinessLevel;
    }

    private void play(AnchorInfo anchor, TXCloudVideoView view, IMLVBLiveRoomListener.PlayCallback callback) {
        // With no anchor, or an empty or missing accelerateURL, the error is posted and no player
        // is made.
        if (anchor == null || anchor.accelerateURL == null || anchor.accelerateURL.isEmpty()) {
            if (callback != null) {
                handler.post(() -> callback.onError(ERR_SERVICE_UNAVAILABLE, "no stream"));
            }
            return;
        }
        // The player is keyed by the anchor's user id, so playing the same anchor again reuses and
        // retargets its player. A null view gives sound only.
        TXLivePlayer player = player(anchor.userID);
        player.setPlayerView(view);
        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                if (callback == null) {
                    return;
                }
                // PLAY_EVT_PLAY_BEGIN gives onBegin, any negative event code gives onError with
                // that code, and any other event gives onEvent.
                if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    callback.onBegin();
                } else if (event < 0) {
                    callback.onError(event, "play error");
                } else {
                    callback.onEvent(event, param);
                }
            }

            @Override
            public void onNetStatus(Bundle status) {
            }
        });
        int ret = player.startPlay(anchor.accelerateURL, playType(anchor.accelerateURL));
        // A non-zero start result is posted as an error; a good start is reported later through
        // onBegin.
        if (ret != 0 && callback != null) {
            handler.post(() -> callback.onError(ret, "play failed"));
        }
    }

    /**
     * Returns the player for key, creating and storing one on first use.
     */
    private TXLivePlayer player(String key) {
        TXLivePlayer player = players.get(key);
        if (player == null) {
            player = new TXLivePlayer(context);
            players.put(key, player);
        }
        return player;
    }

    /**
     * The player is removed before it is stopped, so an unknown key does nothing.
     */
    private void stopPlayer(String key) {
        TXLivePlayer player = players.remove(key);
        if (player != null) {
            player.stopPlay(true);
        }
    }

    /**
     * A URL starting with rtmp plays as RTMP and any other as FLV; url must not be null.
     */
    private static int playType(String url) {
        return url.startsWith("rtmp") ? TXLivePlayer.PLAY_TYPE_LIVE_RTMP : TXLivePlayer.PLAY_TYPE_LIVE_FLV;
    }

    /**
     * Result of one IM step: code 0 with null info on success, otherwise the error code and text.
     */
    private interface Done {
        void done(int code, String info);
    }

    /**
     * Adapts a V2TIM send result to Done, dropping the sent message itself.
     */
    private static V2TIMValueCallback<V2TIMMessage> sent(Done done) {
        return new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage message) {
                done.done(0, null);
            }

            @Override
            public void onError(int code, String desc) {
                done.done(code, desc);
            }
        };
    }

    /**
     * Wraps data as {cmd, data, roomID} for the linkmic commands; on the other side, RoomMessages
     * reads cmd and data.
     */
    private void sendC2C(String userId, String cmd, Object data, Done done) {
        JSONObject message = new JSONObject();
        try {
            message.put("cmd", cmd).put("data", data).put("roomID", roomId);
        } catch (JSONException e) {
            return;
        }
        sendC2CCustomMessage(userId, message.toString(), new IMMessageMgr.Callback() {
            @Override
            public void onError(int code, String desc) {
                done.done(code, desc);
            }

            @Override
            public void onSuccess(Object... args) {
                done.done(0, null);
            }
        });
    }

    /**
     * Signs in to IM as the live session's user (once), joins the room's group and listens to it;
     * the outcome reaches done on the main thread.
     */
    private void joinGroup(String group, Done done) {
        // Fails at once, on the main thread, when the live session has no user.
        UserInfo user = SessionManager.getInstance().userInfo;
        V2TIMManager im = V2TIMManager.getInstance();
        if (user == null) {
            post(() -> done.done(ERR_SERVICE_UNAVAILABLE, "not signed in to the live service"));
            return;
        }
        V2TIMCallback joined = new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Only here does roomId change to the group, so senders and the group filter in
                // RoomMessages follow the last successful join.
                roomId = group;
                // Removing before adding keeps messages registered only once, even after several
                // joins.
                im.removeSimpleMsgListener(messages);
                im.addSimpleMsgListener(messages);
                done.done(0, null);
            }

            @Override
            public void onError(int code, String desc) {
                done.done(code, desc);
            }
        };
        V2TIMUserFullInfo profile = new V2TIMUserFullInfo();
        profile.setNickname(selfName);
        profile.setFaceUrl(selfAvatar);
        // Login is skipped when IM is already signed in as this same identifier; otherwise login
        // with the session's userSig runs first.
        if (im.getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED && user.identifier.equals(im.getLoginUser())) {
            // The profile update's result isn't waited for, and the join goes ahead either way.
            im.setSelfInfo(profile, null);
            im.joinGroup(group, "", joined);
            return;
        }
        im.login(user.identifier, user.userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                im.setSelfInfo(profile, null);
                im.joinGroup(group, "", joined);
            }

            @Override
            public void onError(int code, String desc) {
                done.done(code, desc);
            }
        });
    }

    private static AnchorInfo anchor(V2TIMUserInfo sender) {
        // Builds an AnchorInfo from the sender's id, nickname and face URL, with null as the last
        // argument.
        return new AnchorInfo(sender.getUserID(), sender.getNickName(), sender.getFaceUrl(), null);
    }

    /** What the room's group and the other users send, handed to the screen's listener. */
    private class RoomMessages extends V2TIMSimpleMsgListener {
        @Override
        public void onRecvGroupTextMessage(String groupID, String sender, V2TIMGroupMemberInfo info, String text) {
            // Text from any group other than the current room is dropped.
            if (listener != null && groupID.equals(roomId)) {
                listener.onRecvRoomTextMsg(groupID, sender, info.getNickName(), info.getFaceUrl(), text);
            }
        }

        @Override
        public void onRecvGroupCustomMessage(String groupID, String sender, V2TIMGroupMemberInfo info, byte[] customData) {
            JSONObject custom = json(customData);
            // Drops non-JSON payloads and other groups' messages, and drops everything when no
            // listener is set.
            if (listener == null || custom == null || !groupID.equals(roomId)) {
                return;
            }
            String cmd = custom.optString("cmd");
            if (CMD_ANCHOR_ENTER.equals(cmd)) {
                listener.onAnchorEnter(anchor(info));
            } else if (CMD_ANCHOR_EXIT.equals(cmd)) {
                // The leaving anchor's player, keyed by their user id, is stopped before the
                // screen hears of it.
                stopPlayer(sender);
                listener.onAnchorExit(anchor(info));
            } else {
                // Any other cmd goes to the screen together with its msg text.
                listener.onRecvRoomCustomMsg(groupID, sender, info.getNickName(), info.getFaceUrl(), cmd, custom.optString("msg"));
            }
        }

        @Override
        public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
            // C2C commands are handled without checking which room they name.
            JSONObject custom = json(customData);
            if (custom == null) {
                return;
            }
            String cmd = custom.optString("cmd");
            // Requests and kickouts need a listener; responses need only the pending callback.
            if (CMD_REQUEST.equals(cmd) && listener != null) {
                listener.onRequestJoinAnchor(anchor(sender), custom.optString("data"));
            } else if (CMD_KICKOUT.equals(cmd) && listener != null) {
                listener.onKickoutJoinAnchor();
            } else if (CMD_RESPONSE.equals(cmd)) {
                // Taking the entry out makes the pending timeout do nothing. An answer that
                // arrives after the timeout finds nothing and is ignored.
                IMLVBLiveRoomListener.RequestJoinAnchorCallback waiting = joinRequests.remove(sender.getUserID());
                JSONObject answer = custom.optJSONObject("data");
                // Example: data {accept: true} gives onAccept, and {accept: false, reason: busy}
                // gives onReject(busy). With no data object, onReject gets an empty reason.
                if (waiting != null && answer != null && answer.optBoolean("accept")) {
                    waiting.onAccept();
                } else if (waiting != null) {
                    waiting.onReject(answer == null ? "" : answer.optString("reason"));
                }
            }
        }
    }

    private static JSONObject json(byte[] data) {
        try {
            // Parses the bytes as a UTF-8 JSON object; null or unparsable input gives null, which
            // callers treat as a message to drop.
            return data == null ? null : new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return null;
        }
    }

    private void post(Runnable r) {
        handler.post(r);
    }

    private void fail(Runnable report) {
        // report is posted only when there is one, so a null callback turns the failure into
        // nothing.
        if (report != null) {
            handler.post(report);
        }
    }

    private void debug(String log) {
        // Log lines go to the listener's onDebugLog and are dropped when no listener is set.
        if (listener != null) {
            listener.onDebugLog(log);
        }
    }
}
