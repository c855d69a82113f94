/*
 * Approves a pending audience request to join the mic for YDZBLiveActivity. It allows at most
 * three members in linkMemberMap, prepares a link slot, and asks liveRoomClient to join the
 * member, handling the answer in an anonymous callback. Acceptance checks the limit again, stores
 * the member, sets it linking and removes it from linkMemberList. Rejection, timeout and error
 * clear the member's status and remove its anchor view. Timeout and error do so only while the
 * member is still found in the video slot view or the voice seat view.
 */
package com.nordetra.fsapplication.ydzb.activity;

import com.nordetra.fsapplication.ydzb.data.TCSimpleUserInfo;
import com.nordetra.fsapplication.ydzb.dialog.LinkMemberDialog;
import com.nordetra.fsapplication.ydzb.liveroom.IMLVBLiveRoomListener;

class YDZBLiveRequestLinkListener implements LinkMemberDialog.MemberSelectListener {
    final YDZBLiveActivity activity;

    YDZBLiveRequestLinkListener(YDZBLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMemberSelected(final TCSimpleUserInfo member) {
        // The limit counts accepted members only. Because the request sits in the else branch, a
        // selection refused here prepares no slot and sends nothing.
        if (this.activity.linkMemberMap.size() >= 3) {
            this.activity.shortToast("同时最多与三个人连麦");
        } else {
            // This is called before the request, so every failure branch below has to undo it with
            // removeAnchorView.
            this.activity.prepareLinkSlot(member.userid, member.nickname);
            this.activity.liveRoomClient.requestJoinAnchor("member_request", member.userid, new IMLVBLiveRoomListener.RequestJoinAnchorCallback() {
                @Override
                public void onAccept() {
                    // The containment test keeps an accept for a member already in the map from
                    // being refused. A new fourth member instead has its view removed and is
                    // kicked, leaving the map at three.
                    if (YDZBLiveRequestLinkListener.this.activity.linkMemberMap.size() >= 3 && !YDZBLiveRequestLinkListener.this.activity.linkMemberMap.containsKey(member.userid)) {
                        member.linkStatus = TCSimpleUserInfo.LINK_STATUS_NONE;
                        YDZBLiveRequestLinkListener.this.activity.removeAnchorView(member.userid);
                        YDZBLiveRequestLinkListener.this.activity.liveRoomClient.kickoutJoinAnchor(member.userid);
                        YDZBLiveRequestLinkListener.this.activity.shortToast("同时最多与三个人连麦");
                        return;
                    }
                    YDZBLiveRequestLinkListener.this.activity.linkMemberMap.put(member.userid, member);
                    member.linkStatus = TCSimpleUserInfo.LINK_STATUS_LINKING;
                    // The removal key carries only the userid and two empty strings, so finding
                    // the queued entry depends on how TCSimpleUserInfo.equals compares it.
                    YDZBLiveRequestLinkListener.this.activity.linkMemberList.remove(new TCSimpleUserInfo(member.userid, "", ""));
                    YDZBLiveRequestLinkListener.this.activity.shortToast("同意连麦");
                }

                @Override
                public void onReject(String msg) {
                    member.linkStatus = TCSimpleUserInfo.LINK_STATUS_NONE;
                    YDZBLiveRequestLinkListener.this.activity.removeAnchorView(member.userid);
                    YDZBLiveRequestLinkListener.this.activity.shortToast("拒绝连麦");
                }

                @Override
                public void onTimeOut() {
                    boolean isExistInLinkList;
                    // isVideoLive picks liveRoomView.findSlot or voiceRoomView.findSeat. A null
                    // result means the member is already gone, and the callback then changes
                    // nothing.
                    if (YDZBLiveRequestLinkListener.this.activity.isVideoLive) {
                        if (YDZBLiveRequestLinkListener.this.activity.liveRoomView.findSlot(member.userid) == null) {
                            isExistInLinkList = false;
                        } else {
                            isExistInLinkList = true;
                        }
                    } else if (YDZBLiveRequestLinkListener.this.activity.voiceRoomView.findSeat(member.userid) == null) {
                        isExistInLinkList = false;
                    } else {
                        isExistInLinkList = true;
                    }
                    if (isExistInLinkList) {
                        member.linkStatus = TCSimpleUserInfo.LINK_STATUS_NONE;
                        YDZBLiveRequestLinkListener.this.activity.removeAnchorView(member.userid);
                        YDZBLiveRequestLinkListener.this.activity.shortToast("观众长时间未接受，取消连麦");
                        // The kick is sent last, after the status reset, view removal and toast,
                        // and only for a member that was still shown.
                        YDZBLiveRequestLinkListener.this.activity.liveRoomClient.kickoutJoinAnchor(member.userid);
                    }
                }

                @Override
                public void onError(int errorCode, String errorInfo) {
                    boolean isExistInLinkList;
                    if (YDZBLiveRequestLinkListener.this.activity.isVideoLive) {
                        if (YDZBLiveRequestLinkListener.this.activity.liveRoomView.findSlot(member.userid) == null) {
                            isExistInLinkList = false;
                        } else {
                            isExistInLinkList = true;
                        }
                    } else if (YDZBLiveRequestLinkListener.this.activity.voiceRoomView.findSeat(member.userid) == null) {
                        isExistInLinkList = false;
                    } else {
                        isExistInLinkList = true;
                    }
                    if (isExistInLinkList) {
                        member.linkStatus = TCSimpleUserInfo.LINK_STATUS_NONE;
                        YDZBLiveRequestLinkListener.this.activity.removeAnchorView(member.userid);
                        YDZBLiveRequestLinkListener.this.activity.shortToast("未知错误");
                        YDZBLiveRequestLinkListener.this.activity.liveRoomClient.kickoutJoinAnchor(member.userid);
                    }
                }
            });
        }
    }
}
