/*
 * Send result with the shared member fields, both avatar and member_avatar, a notice and an image
 * id. getForumNotice returns the notice to IHasForumNotice callers.
 */
package com.nordetra.fsapplication.mvp.modle.forum;

/**
 * 发送结果
 */
public class ForumUploadResult implements IHasForumNotice {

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
    public String avatar;
    public String member_avatar;
    public ForumNotice notice;
    public int imgid;

    @Override
    public ForumNotice getForumNotice() {
        return notice;
    }
}
