/*
 * Wraps one DiscloseItem in a field named detail.
 */
package com.nordetra.fsapplication.mvp.modle.disclose;

/**
 * 详情数据包装类
 */
public class DiscloseDetailInfo {
    public DiscloseItem detail;
}
