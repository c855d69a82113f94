package com.nordetra.fsapplication.ydzb.liveroom;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.nordetra.fsapplication.ydzb.data.AnchorInfo;
import com.nordetra.fsapplication.ydzb.data.RoomInfo;
import com.nordetra.fsapplication.ydzb.im.IMMessageMgr;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

/**
 * The live room a screen is in: the rooms known to the app, the local camera and microphone
 * settings, and the players of the other anchors' streams. Creating, entering and leaving a room,
 * co-hosting and the room's messages go through the instant-message and push services of the
 * live SDK, which this build does not hold: those calls report an error to their callback.
 */
public class LiveRoom {
    /** Error code given when an operation needs the live-room service. */
    public static final int ERR_SERVICE_UNAVAILABLE = -1;
    private static final String SERVICE_UNAVAILABLE = "live room service unavailable";

    private static LiveRoom instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, RoomInfo> rooms = new HashMap<>();
    private final Map<String, TXLivePlayer> players = new HashMap<>();
    private IMLVBLiveRoomListener listener;
    private String selfName;
    private String selfAvatar;
    private TXCloudVideoView localView;
    private boolean frontCamera = true;
    private boolean muted;
    private int videoQuality;
    private int micVolume = 100;
    private int beautyStyle;
    private int beautyLevel;
    private int whitenessLevel;
    private int ruddinessLevel;

    private LiveRoom(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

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
        if (roomInfo != null && roomInfo.roomID != null) {
            rooms.put(roomInfo.roomID, roomInfo);
        }
    }

    public void createRoom(String roomId, String roomInfo, String pushUrl, IMLVBLiveRoomListener.CreateRoomCallback callback) {
        fail(callback == null ? null : () -> callback.onError(ERR_SERVICE_UNAVAILABLE, SERVICE_UNAVAILABLE));
    }

    /** Enters a known room and plays its stream in the view. */
    public void enterRoom(String roomId, TXCloudVideoView view, IMLVBLiveRoomListener.EnterRoomCallback callback) {
        RoomInfo room = rooms.get(roomId);
        if (room == null || room.mixedPlayURL == null || room.mixedPlayURL.isEmpty()) {
            fail(callback == null ? null : () -> callback.onError(ERR_SERVICE_UNAVAILABLE, "room not found: " + roomId));
            return;
        }
        TXLivePlayer player = player(roomId);
        player.setPlayerView(view);
        int ret = player.startPlay(room.mixedPlayURL, playType(room.mixedPlayURL));
        if (callback != null) {
            if (ret == 0) {
                handler.post(callback::onSuccess);
            } else {
                handler.post(() -> callback.onError(ret, "play failed: " + room.mixedPlayURL));
            }
        }
    }

    public void exitRoom(IMLVBLiveRoomListener.ExitRoomCallback callback) {
        for (TXLivePlayer player : players.values()) {
            player.stopPlay(true);
        }
        players.clear();
        if (callback != null) {
            handler.post(callback::onSuccess);
        }
    }

    public void requestJoinAnchor(String reason, String userId, IMLVBLiveRoomListener.RequestJoinAnchorCallback callback) {
        fail(callback == null ? null : () -> callback.onError(ERR_SERVICE_UNAVAILABLE, SERVICE_UNAVAILABLE));
    }

    public void requestJoinAnchor(String reason, String userId, IMLVBLiveRoomListener.JoinAnchorCallback callback) {
        fail(callback == null ? null : () -> callback.onError(ERR_SERVICE_UNAVAILABLE, SERVICE_UNAVAILABLE));
    }

    public void responseJoinAnchor(String userId, boolean agree, String reason) {
        debug("responseJoinAnchor " + userId + " " + agree + " (" + SERVICE_UNAVAILABLE + ")");
    }

    public void joinAnchor(IMLVBLiveRoomListener.JoinAnchorCallback callback) {
        fail(callback == null ? null : () -> callback.onError(ERR_SERVICE_UNAVAILABLE, SERVICE_UNAVAILABLE));
    }

    public void quitJoinAnchor(IMLVBLiveRoomListener.QuitAnchorCallback callback) {
        fail(callback == null ? null : () -> callback.onError(ERR_SERVICE_UNAVAILABLE, SERVICE_UNAVAILABLE));
    }

    public void kickoutJoinAnchor(String userId) {
        stopPlayer(userId);
        debug("kickoutJoinAnchor " + userId + " (" + SERVICE_UNAVAILABLE + ")");
    }

    public void sendRoomTextMsg(String message, IMLVBLiveRoomListener.SendRoomTextMsgCallback callback) {
        fail(callback == null ? null : () -> callback.onError(ERR_SERVICE_UNAVAILABLE, SERVICE_UNAVAILABLE));
    }

    public void sendRoomCustomMsg(String cmd, String message, IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback) {
        fail(callback == null ? null : () -> callback.onError(ERR_SERVICE_UNAVAILABLE, SERVICE_UNAVAILABLE));
    }

    public void sendC2CCustomMessage(String userId, String message, IMMessageMgr.Callback callback) {
        fail(callback == null ? null : () -> callback.onError(ERR_SERVICE_UNAVAILABLE, SERVICE_UNAVAILABLE));
    }

    /** Plays another anchor's stream in the view. */
    public void startRemoteView(AnchorInfo anchor, TXCloudVideoView view, IMLVBLiveRoomListener.PlayCallback callback) {
        play(anchor, view, callback);
    }

    /** Plays another anchor's sound only. */
    public void startRemoteVoice(AnchorInfo anchor, IMLVBLiveRoomListener.PlayCallback callback) {
        play(anchor, null, callback);
    }

    public void stopRemoteView(AnchorInfo anchor, Runnable onStopped) {
        if (anchor != null) {
            stopPlayer(anchor.userID);
        }
        if (onStopped != null) {
            handler.post(onStopped);
        }
    }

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
        if (anchor == null || anchor.accelerateURL == null || anchor.accelerateURL.isEmpty()) {
            if (callback != null) {
                handler.post(() -> callback.onError(ERR_SERVICE_UNAVAILABLE, "no stream"));
            }
            return;
        }
        TXLivePlayer player = player(anchor.userID);
        player.setPlayerView(view);
        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                if (callback == null) {
                    return;
                }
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
        if (ret != 0 && callback != null) {
            handler.post(() -> callback.onError(ret, "play failed"));
        }
    }

    private TXLivePlayer player(String key) {
        TXLivePlayer player = players.get(key);
        if (player == null) {
            player = new TXLivePlayer(context);
            players.put(key, player);
        }
        return player;
    }

    private void stopPlayer(String key) {
        TXLivePlayer player = players.remove(key);
        if (player != null) {
            player.stopPlay(true);
        }
    }

    private static int playType(String url) {
        return url.startsWith("rtmp") ? TXLivePlayer.PLAY_TYPE_LIVE_RTMP : TXLivePlayer.PLAY_TYPE_LIVE_FLV;
    }

    private void fail(Runnable report) {
        if (report != null) {
            handler.post(report);
        }
    }

    private void debug(String log) {
        if (listener != null) {
            listener.onDebugLog(log);
        }
    }
}
