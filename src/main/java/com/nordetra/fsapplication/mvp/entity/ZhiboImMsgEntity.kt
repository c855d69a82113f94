/*
 * Holds one message's text, gift, sender and display fields; isTextMsg decides whether it counts
 * as text.
 */
package com.nordetra.fsapplication.mvp.entity

import android.text.TextUtils
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo

data class ZhiboImMsgEntity(
        var textMsg: String? = null,
        var sender: V2TIMGroupMemberInfo? = null,
        var giftMsg: GiftCustomEntity? = null,
        var senderAvatar: String? = null,
        var senderName: String? = null,
        var isFromLocalEvent: Boolean = false
) {
    val isTextMsg: Boolean get() {


        if (!TextUtils.isEmpty(textMsg)) {
            return true;
        }

        if (giftMsg != null) {
            if (giftMsg!!.type == 1) {
                if (!TextUtils.isEmpty(giftMsg!!.textMsg)) {
                    // Copying the gift text into textMsg makes later reads pass the first check,
                    // so this getter has a side effect.
                    textMsg = giftMsg!!.textMsg
                    return true;
                }
            }
        }

        return false;
    }
}
