/*
 * Declares the room events that LiveRoom hands to its single listener, and the callback types its
 * calls report through. Every event method has an empty default, so a screen overrides only the
 * events it shows. Most callback types also default to empty, but CreateRoomCallback, PlayCallback
 * and RequestJoinAnchorCallback must be implemented in full.
 */
package com.nordetra.fsapplication.ydzb.liveroom;

import android.os.Bundle;

import com.nordetra.fsapplication.ydzb.data.AnchorInfo;
import com.nordetra.fsapplication.ydzb.data.AudienceInfo;

/**
 * Told of what happens in the live room a screen is in; each screen overrides the events it shows.
 */
public interface IMLVBLiveRoomListener {
    default void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    default void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
    }

    /**
     * Receives LiveRoom's log lines, such as the send results of join answers and kickouts.
     */
    default void onDebugLog(String log) {
    }

    default void onRoomDestroy(String roomID) {
    }

    default void onAnchorEnter(AnchorInfo anchorInfo) {
    }

    default void onAnchorExit(AnchorInfo anchorInfo) {
    }

    default void onAudienceEnter(AudienceInfo audienceInfo) {
    }

    default void onAudienceExit(AudienceInfo audienceInfo) {
    }

    /**
     * reason is the text the requester sent as the message's data field.
     */
    default void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {
    }

    /**
     * Called when the anchor sends this user a linkmic_kickout.
     */
    default void onKickoutJoinAnchor() {
    }

    default void onRequestRoomPK(AnchorInfo anchorInfo) {
    }

    default void onQuitRoomPK(AnchorInfo anchorInfo) {
    }

    default void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message) {
    }

    /**
     * cmd is any group custom command other than anchor_enter and anchor_exit, and message is its
     * msg field.
     */
    default void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd,
                                     String message) {
    }

    interface CreateRoomCallback {
        void onError(int errCode, String errInfo);

        /**
         * roomId is the id the room server gave, which may differ from the one passed to
         * createRoom.
         */
        void onSuccess(String roomId, String pushUrl);
    }

    interface ExitRoomCallback {
        default void onError(int errCode, String errInfo) {
        }

        default void onSuccess() {
        }
    }

    interface EnterRoomCallback {
        default void onError(int errCode, String errInfo) {
        }

        default void onSuccess() {
        }
    }

    interface JoinAnchorCallback {
        default void onError(int errCode, String errInfo) {
        }

        default void onSuccess() {
        }
    }

    interface QuitAnchorCallback {
        default void onError(int errCode, String errInfo) {
        }

        default void onSuccess() {
        }
    }

    interface SendRoomTextMsgCallback {
        default void onError(int errCode, String errInfo) {
        }

        default void onSuccess() {
        }
    }

    interface SendRoomCustomMsgCallback {
        default void onError(int errCode, String errInfo) {
        }

        default void onSuccess() {
        }
    }

    /**
     * PLAY_EVT_PLAY_BEGIN gives onBegin, any negative event code gives onError, and every other
     * event gives onEvent. A failed start or a missing stream also reports onError.
     */
    interface PlayCallback {
        void onBegin();

        void onError(int errCode, String errInfo);

        void onEvent(int event, Bundle param);
    }

    /**
     * After the request is sent, at most one of onAccept, onReject and onTimeOut is called;
     * onError means the send failed.
     */
    interface RequestJoinAnchorCallback {
        void onAccept();

        void onReject(String reason);

        void onTimeOut();

        void onError(int errCode, String errInfo);
    }
}
