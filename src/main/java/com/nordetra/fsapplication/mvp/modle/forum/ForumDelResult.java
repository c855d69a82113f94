/*
 * Forum result with the same saltkey, auth, member and formhash fields as the other forum results,
 * plus a notice and an image id. getForumNotice exposes the notice through IHasForumNotice.
 */
package com.nordetra.fsapplication.mvp.modle.forum;

/**
 * 结果页数据包装类
 */
public class ForumDelResult implements IHasForumNotice {

    public String saltkey;
    public String auth;
    public String member_uid;
    public String member_username;
    public String groupid;
    public String formhash;
    public String ismoderator;
    public String readaccess;
    public String cookiepre;
    public String gender;
    public String member_avatar;
    public ForumNotice notice;
    public int imgid;

    @Override
    public ForumNotice getForumNotice() {
        return notice;
    }
}
