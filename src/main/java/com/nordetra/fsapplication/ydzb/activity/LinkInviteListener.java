/*
 * Runs when the host picks a member in the link-member dialog. It reserves an anchor slot for that
 * member and sends a "host_invite" join request through the live room client. The four callbacks
 * then settle the member's `linkStatus`. Accept records the member as linking. Reject clears the
 * status and removes the view. Timeout or error undo the invite only while the member still holds
 * a video slot or voice seat.
 */
package com.nordetra.fsapplication.ydzb.activity;

import com.nordetra.fsapplication.ydzb.data.TCSimpleUserInfo;
import com.nordetra.fsapplication.ydzb.dialog.LinkMemberDialog;
import com.nordetra.fsapplication.ydzb.liveroom.IMLVBLiveRoomListener;

class LinkInviteListener implements LinkMemberDialog.MemberSelectListener {

    final YDZBLiveActivity activity;
    LinkInviteListener(YDZBLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMemberSelected(TCSimpleUserInfo member) {
        // The slot or seat is prepared before the request is sent, so it already exists when
        // `onTimeOut` or `onError` look it up by userid.
        activity.prepareLinkSlot(member.userid, member.nickname);
        activity.liveRoomClient.requestJoinAnchor("host_invite", member.userid,
                new IMLVBLiveRoomListener.RequestJoinAnchorCallback() {
                    @Override
                    public void onAccept() {
                        // The map is keyed by userid, so accepting a second invite from the same
                        // member replaces the earlier entry rather than adding another.
                        activity.linkMemberMap.put(member.userid, member);
                        member.linkStatus = TCSimpleUserInfo.LINK_STATUS_LINKING;
                        activity.shortToast("同意连麦");
                    }

                    @Override
                    public void onReject(String reason) {
                        member.linkStatus = TCSimpleUserInfo.LINK_STATUS_NONE;
                        activity.removeAnchorView(member.userid);
                        activity.shortToast("拒绝连麦");
                    }

                    @Override
                    public void onTimeOut() {
                        // Video rooms track members in `liveRoomView` slots and voice rooms in
                        // `voiceRoomView` seats, so `isVideoLive` picks which one to search.
                        boolean inList = false;
                        if (activity.isVideoLive) {
                            if (activity.liveRoomView.findSlot(member.userid) != null) {
                                inList = true;
                            }
                        } else {
                            if (activity.voiceRoomView.findSeat(member.userid) != null) {
                                inList = true;
                            }
                        }

                        // If the member no longer occupies a slot or seat, the method returns
                        // before touching status, views or the server.
                        if (!inList) {
                            return;
                        }

                        member.linkStatus = TCSimpleUserInfo.LINK_STATUS_NONE;
                        activity.removeAnchorView(member.userid);
                        activity.shortToast("观众未接受邀请，取消连麦");

                        // The view and status are cleared locally first, then the member is kicked
                        // from the join on the server side.
                        activity.liveRoomClient.kickoutJoinAnchor(member.userid);
                    }

                    @Override
                    public void onError(int errCode, String errInfo) {
                        // Same slot-or-seat lookup as `onTimeOut`; cleanup only runs while the
                        // member is still placed.
                        boolean inList = false;
                        if (activity.isVideoLive) {
                            if (activity.liveRoomView.findSlot(member.userid) != null) {
                                inList = true;
                            }
                        } else {
                            if (activity.voiceRoomView.findSeat(member.userid) != null) {
                                inList = true;
                            }
                        }

                        if (!inList) {
                            return;
                        }

                        member.linkStatus = TCSimpleUserInfo.LINK_STATUS_NONE;
                        activity.removeAnchorView(member.userid);
                        activity.shortToast("未知错误");

                        activity.liveRoomClient.kickoutJoinAnchor(member.userid);
                    }
                });
    }
}
