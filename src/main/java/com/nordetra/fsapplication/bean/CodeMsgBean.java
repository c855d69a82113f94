package com.nordetra.fsapplication.bean;

import java.io.Serializable;

/** Reply envelope of the older app's server: code 0 is success, msg the server's message. */
public class CodeMsgBean implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
