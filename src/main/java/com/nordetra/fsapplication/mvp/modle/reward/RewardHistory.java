/*
 * One reward record linking a user and a gift to an item.
 */
package com.nordetra.fsapplication.mvp.modle.reward;

import android.text.TextUtils;

public class RewardHistory {
    public int id;
    public int gid;
    public int rid;
    public int type;
    public int create_uid;
    public int item_id;
    public String create_time;
    public String total;
    public RewardUser user;
    public Gift gift;
    public String gtype;

    /**
     * True only when gtype is exactly "1"; null, empty or any other value gives false.
     */
    public boolean isCoin() {
        return !TextUtils.isEmpty(gtype) && TextUtils.equals("1",gtype);
    }
}
