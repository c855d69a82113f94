/*
 * Serializable coin award record with ids, coin amount, a user and creation time.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import java.io.Serializable;

public class Award implements Serializable {
    public int id;
    public int pid;
    public int uid;
    public int coin;
    public UserLevel user;
    public String create_time;
}
