/*
 * Holds followed accounts, their count, and an error code and message.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

import java.util.List;

public class MyAttentionInfo {

    public String error_msg;
    public int error_code;
    public int count;
    public List<AttentionItem> data;

}
