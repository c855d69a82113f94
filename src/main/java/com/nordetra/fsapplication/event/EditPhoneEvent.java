package com.nordetra.fsapplication.event;

/**
 * 更改手机号修改地址
 * 二级页面关闭
 */
public class EditPhoneEvent {
}
