/*
 * Extends CodeMsgBean with a data list of SignLogBean, null until setData is called.
 */
package com.nordetra.fsapplication.bean;

import java.util.List;

public class SignLogListBean extends CodeMsgBean {
    private List<SignLogBean> data;

    public List<SignLogBean> getData() {
        return data;
    }

    public void setData(List<SignLogBean> data) {
        this.data = data;
    }
}
