/*
 * Wraps one int code, stored as given with no range check.
 */
package com.nordetra.fsapplication.event;

public class EditSuccessEvent {

    /*
    * 2: 信息修改成功
    * 3: 账户已注销登录状态改为未登录
    * */
    public int code;

    public EditSuccessEvent(int code) {
        this.code = code;
    }
}
