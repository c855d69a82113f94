/*
 * A response whose payload is a single string in data, beside what CodeMsgBean holds.
 */
package com.nordetra.fsapplication.bean;

public class DosignBean extends CodeMsgBean {
    private String data;

    public String getData() {
        return data;
    }
}
