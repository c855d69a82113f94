/*
 * Holds a list of activity vote items with an error code and message.
 */
package com.nordetra.fsapplication.mvp.modle.mine;

import java.util.List;

public class MyActivityInfo {
    public List<VoteItem> act;

    public int error_code;
    public String error_msg;
}
