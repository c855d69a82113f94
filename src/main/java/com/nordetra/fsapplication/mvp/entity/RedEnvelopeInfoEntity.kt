/*
 * Carries red envelope data parsed by fastjson; red_type may also arrive under the key "type", and
 * isCoin reads it.
 */
package com.nordetra.fsapplication.mvp.entity

import android.text.TextUtils
import com.alibaba.fastjson.annotation.JSONField
import com.nordetra.fsapplication.mvp.modle.RedItem

data class RedEnvelopeInfoEntity(
    var amount: Int = 0,
    var total: Int = 0,
    var receive_num: Int = 0,
    /**
     * 2  金币红包
     */
    @JSONField(alternateNames = ["type"])
    var red_type: String? = null,
    var state: Int = 0,
    var times: Int = 0,
    var error_code: Int = 0,
    var error_msg: String? = null,
    var tip_msg: String? = null,
    var list: List<RedItem>? = ArrayList()
) {
    val isCoin: Boolean get() {
        // TextUtils.equals treats null as unequal to "2", so a missing type yields false.
        return TextUtils.equals(this.red_type, "2")
    }
}
