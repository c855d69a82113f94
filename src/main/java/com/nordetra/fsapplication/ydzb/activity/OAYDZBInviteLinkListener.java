/*
 * Handles the host choosing an audience member to invite onto the mic. It labels a slot with the
 * member's nickname, then sends a join request tagged "host_invite" through the activity's live
 * room. The answer updates the activity's linkedUsers map, its slots and the member's linkStatus.
 * Every callback works on the same captured TCSimpleUserInfo instance, so status changes are seen
 * by anything else holding that member. Timeout and error clean up only while the member still has
 * a slot (video) or a seat (voice), so a member already released is not released or kicked again.
 */
package com.nordetra.fsapplication.ydzb.activity;

import com.nordetra.fsapplication.ydzb.data.TCSimpleUserInfo;
import com.nordetra.fsapplication.ydzb.dialog.LinkMemberDialog;
import com.nordetra.fsapplication.ydzb.liveroom.IMLVBLiveRoomListener;

class OAYDZBInviteLinkListener implements LinkMemberDialog.MemberSelectListener {
    /**
     * The listener reads and changes the owning screen's liveRoom, linkedUsers, isVideoLive and
     * slot and seat managers directly.
     */
    final OAYDZBLiveActivity activity;

    OAYDZBInviteLinkListener(OAYDZBLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMemberSelected(final TCSimpleUserInfo member) {
        // The slot is labelled before the request goes out, which is why reject, timeout and error
        // each have to release it again.
        this.activity.setSlotNickname(member.userid, member.nickname);
        this.activity.liveRoom.requestJoinAnchor("host_invite", member.userid, new IMLVBLiveRoomListener.RequestJoinAnchorCallback() {
            @Override
            public void onAccept() {
                // On acceptance the member is stored under its userid, so a repeated accept for
                // the same id replaces the entry rather than adding a second one.
                OAYDZBInviteLinkListener.this.activity.linkedUsers.put(member.userid, member);
                member.linkStatus = TCSimpleUserInfo.LINK_STATUS_LINKING;
                OAYDZBInviteLinkListener.this.activity.shortToast("同意连麦");
            }

            @Override
            public void onReject(String msg) {
                member.linkStatus = TCSimpleUserInfo.LINK_STATUS_NONE;
                OAYDZBInviteLinkListener.this.activity.releaseUserSlot(member.userid);
                OAYDZBInviteLinkListener.this.activity.shortToast("拒绝连麦");
            }

            @Override
            public void onTimeOut() {
                boolean isExistInLinkList;
                // Video rooms track links in roomSlotManager and voice rooms in seatManager, and
                // isVideoLive decides which one is asked.
                if (OAYDZBInviteLinkListener.this.activity.isVideoLive) {
                    if (OAYDZBInviteLinkListener.this.activity.roomSlotManager.findSlot(member.userid) == null) {
                        isExistInLinkList = false;
                    } else {
                        isExistInLinkList = true;
                    }
                } else if (OAYDZBInviteLinkListener.this.activity.seatManager.findSeat(member.userid) == null) {
                    isExistInLinkList = false;
                } else {
                    isExistInLinkList = true;
                }
                if (isExistInLinkList) {
                    member.linkStatus = TCSimpleUserInfo.LINK_STATUS_NONE;
                    OAYDZBInviteLinkListener.this.activity.releaseUserSlot(member.userid);
                    OAYDZBInviteLinkListener.this.activity.shortToast("观众未接受邀请，取消连麦");
                    // The remote kick comes after the local release, and only for a member that
                    // was still placed.
                    OAYDZBInviteLinkListener.this.activity.liveRoom.kickoutJoinAnchor(member.userid);
                }
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                boolean isExistInLinkList;
                if (OAYDZBInviteLinkListener.this.activity.isVideoLive) {
                    if (OAYDZBInviteLinkListener.this.activity.roomSlotManager.findSlot(member.userid) == null) {
                        isExistInLinkList = false;
                    } else {
                        isExistInLinkList = true;
                    }
                } else if (OAYDZBInviteLinkListener.this.activity.seatManager.findSeat(member.userid) == null) {
                    isExistInLinkList = false;
                } else {
                    isExistInLinkList = true;
                }
                if (isExistInLinkList) {
                    member.linkStatus = TCSimpleUserInfo.LINK_STATUS_NONE;
                    OAYDZBInviteLinkListener.this.activity.releaseUserSlot(member.userid);
                    OAYDZBInviteLinkListener.this.activity.shortToast("未知错误");
                    OAYDZBInviteLinkListener.this.activity.liveRoom.kickoutJoinAnchor(member.userid);
                }
            }
        });
    }
}
