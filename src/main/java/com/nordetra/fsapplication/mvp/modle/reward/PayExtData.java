/*
 * Payment details carried with a reward; only payType is numeric.
 */
package com.nordetra.fsapplication.mvp.modle.reward;

import com.alibaba.fastjson.annotation.JSONField;

public class PayExtData {
    public String pay;
    public String total;
    public String pay_time;
    public String num;
    /**
     * fastjson fills payType from either the payType or the pay_type key.
     */
    @JSONField(alternateNames = "pay_type",name = "payType")
    public int payType;
}
