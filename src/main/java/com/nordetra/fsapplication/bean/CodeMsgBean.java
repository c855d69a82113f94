package com.nordetra.fsapplication.bean;

/** Reply envelope of the older app's server: code 0 is success, msg the server's message. */
public class CodeMsgBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
