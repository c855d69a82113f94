/*
 * One recommender shown on a thread: username, avatar, uid, tid and dateline.
 */
package com.nordetra.fsapplication.mvp.modle.forum;

public class RecommendInfo {

    public String username;
    public String avatar;
    public String recommenduid;
    public String tid;
    public String dateline;
}
