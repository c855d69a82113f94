/*
 * Collected ask entry with id, type, title, publish time and author.
 */
package com.nordetra.fsapplication.mvp.modle.group;

public class CollectAskItem
{
    public int id;
    public int type;
    public String title;
    public String pub_time;
    public UserInfo user;
}
