/*
 * Handles the host approving an audience member's own request to join the mic. Before asking the
 * live room, it refuses the request when linkedUsers already holds three members. On acceptance it
 * checks again, because other requests may have been accepted meanwhile, then records the member,
 * marks it linking and drops it from requestList. Reject, timeout and error undo the slot label.
 * Timeout and error do so only while the member still occupies a slot or a seat.
 */
package com.nordetra.fsapplication.ydzb.activity;

import com.nordetra.fsapplication.ydzb.data.TCSimpleUserInfo;
import com.nordetra.fsapplication.ydzb.dialog.LinkMemberDialog;
import com.nordetra.fsapplication.ydzb.liveroom.IMLVBLiveRoomListener;

class OAYDZBRequestLinkListener implements LinkMemberDialog.MemberSelectListener {
    final OAYDZBLiveActivity activity;

    OAYDZBRequestLinkListener(OAYDZBLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMemberSelected(final TCSimpleUserInfo member) {
        // At most three accepted members are allowed. The count covers only linkedUsers, so
        // requests still waiting for an answer are not counted; onAccept checks the cap again.
        if (this.activity.linkedUsers.size() >= 3) {
            this.activity.shortToast("同时最多与三个人连麦");
            return;
        }
        // Labelling happens only after the cap check passes, so a refused selection leaves no slot
        // behind to release.
        this.activity.setSlotNickname(member.userid, member.nickname);
        this.activity.liveRoom.requestJoinAnchor("member_request", member.userid, new IMLVBLiveRoomListener.RequestJoinAnchorCallback() {
            @Override
            public void onAccept() {
                // Worked case: with A, B and C linked and D accepting, the size is 3 and D is
                // absent, so D is reset, released and kicked. If D were already a key, the put
                // below would just overwrite it and the count would stay 3.
                if (OAYDZBRequestLinkListener.this.activity.linkedUsers.size() >= 3
                        && !OAYDZBRequestLinkListener.this.activity.linkedUsers.containsKey(member.userid)) {
                    member.linkStatus = TCSimpleUserInfo.LINK_STATUS_NONE;
                    OAYDZBRequestLinkListener.this.activity.releaseUserSlot(member.userid);
                    OAYDZBRequestLinkListener.this.activity.liveRoom.kickoutJoinAnchor(member.userid);
                    OAYDZBRequestLinkListener.this.activity.shortToast("同时最多与三个人连麦");
                    return;
                }
                OAYDZBRequestLinkListener.this.activity.linkedUsers.put(member.userid, member);
                member.linkStatus = TCSimpleUserInfo.LINK_STATUS_LINKING;
                // A throwaway TCSimpleUserInfo carrying only the userid and two empty strings is
                // built as the removal key. Whether the queued entry is found depends on how
                // TCSimpleUserInfo.equals compares it.
                OAYDZBRequestLinkListener.this.activity.requestList.remove(new TCSimpleUserInfo(member.userid, "", ""));
                OAYDZBRequestLinkListener.this.activity.shortToast("同意连麦");
            }

            @Override
            public void onReject(String msg) {
                member.linkStatus = TCSimpleUserInfo.LINK_STATUS_NONE;
                OAYDZBRequestLinkListener.this.activity.releaseUserSlot(member.userid);
                OAYDZBRequestLinkListener.this.activity.shortToast("拒绝连麦");
            }

            @Override
            public void onTimeOut() {
                boolean isExistInLinkList;
                // The same slot-or-seat lookup is used in onError: when the member has already
                // been released, neither handler changes anything.
                if (OAYDZBRequestLinkListener.this.activity.isVideoLive) {
                    if (OAYDZBRequestLinkListener.this.activity.roomSlotManager.findSlot(member.userid) == null) {
                        isExistInLinkList = false;
                    } else {
                        isExistInLinkList = true;
                    }
                } else if (OAYDZBRequestLinkListener.this.activity.seatManager.findSeat(member.userid) == null) {
                    isExistInLinkList = false;
                } else {
                    isExistInLinkList = true;
                }
                if (isExistInLinkList) {
                    member.linkStatus = TCSimpleUserInfo.LINK_STATUS_NONE;
                    OAYDZBRequestLinkListener.this.activity.releaseUserSlot(member.userid);
                    OAYDZBRequestLinkListener.this.activity.shortToast("观众长时间未接受，取消连麦");
                    // The kick follows the local reset, so the member's status and slot are
                    // cleared even before the remote side reacts.
                    OAYDZBRequestLinkListener.this.activity.liveRoom.kickoutJoinAnchor(member.userid);
                }
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                boolean isExistInLinkList;
                if (OAYDZBRequestLinkListener.this.activity.isVideoLive) {
                    if (OAYDZBRequestLinkListener.this.activity.roomSlotManager.findSlot(member.userid) == null) {
                        isExistInLinkList = false;
                    } else {
                        isExistInLinkList = true;
                    }
                } else if (OAYDZBRequestLinkListener.this.activity.seatManager.findSeat(member.userid) == null) {
                    isExistInLinkList = false;
                } else {
                    isExistInLinkList = true;
                }
                if (isExistInLinkList) {
                    member.linkStatus = TCSimpleUserInfo.LINK_STATUS_NONE;
                    OAYDZBRequestLinkListener.this.activity.releaseUserSlot(member.userid);
                    OAYDZBRequestLinkListener.this.activity.shortToast("未知错误");
                    OAYDZBRequestLinkListener.this.activity.liveRoom.kickoutJoinAnchor(member.userid);
                }
            }
        });
    }
}
