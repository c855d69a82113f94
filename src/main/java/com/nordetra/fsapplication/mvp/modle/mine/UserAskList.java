/*
 * Holds a list of ask items, a count and an is_own flag.
 */
package com.nordetra.fsapplication.mvp.modle.mine;

import com.nordetra.fsapplication.mvp.modle.group.AskItem;

import java.util.List;

public class UserAskList {
    public boolean is_own;
    public int count;
    public List<AskItem> data;
}
