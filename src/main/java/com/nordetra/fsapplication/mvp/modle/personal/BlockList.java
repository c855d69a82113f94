/*
 * Holds the blocked users as user-level entries with an error code and message.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

import com.nordetra.fsapplication.mvp.modle.group.UserLevel;

import java.util.List;

public class BlockList {
    public int error_code;
    public String error_msg;
    public List<UserLevel> block;
}
