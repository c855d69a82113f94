// Stand-in for Tencent IM's V2TIMGroupMemberInfo (see V2TIMManager): the sender of a group message.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo extends V2TIMUserInfo {
}
