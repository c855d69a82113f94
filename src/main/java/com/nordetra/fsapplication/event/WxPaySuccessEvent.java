/*
 * Carries an int payType, stored by the constructor with no range check.
 */
package com.nordetra.fsapplication.event;

/**
 * 主要用于二级页面
 * 微信支付回调 页面需要刷新
 */
public class WxPaySuccessEvent {

    public int payType;
    public WxPaySuccessEvent(int payType) {
        this.payType = payType;
    }
}
