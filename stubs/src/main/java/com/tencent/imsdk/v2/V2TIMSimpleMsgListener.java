// Stand-in for Tencent IM's V2TIMSimpleMsgListener (see V2TIMManager): told of the messages others send to the
// groups the user joined and to the user.
package com.tencent.imsdk.v2;

public abstract class V2TIMSimpleMsgListener {
    public void onRecvGroupTextMessage(String groupID, String sender, V2TIMGroupMemberInfo info, String text) {
    }

    public void onRecvGroupCustomMessage(String groupID, String sender, V2TIMGroupMemberInfo info, byte[] customData) {
    }

    public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
    }
}
