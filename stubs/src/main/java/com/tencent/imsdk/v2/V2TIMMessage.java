// Stand-in for Tencent IM's V2TIMMessage (see V2TIMManager): a message the relay took.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    V2TIMMessage() {
    }
}
