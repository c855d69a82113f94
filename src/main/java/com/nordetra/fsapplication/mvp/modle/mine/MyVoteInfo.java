/*
 * Holds a list of vote items with an error code and message.
 */
package com.nordetra.fsapplication.mvp.modle.mine;

import java.util.List;

public class MyVoteInfo {
    public List<VoteItem> vote;

    public int error_code;
    public String error_msg;

}
