/*
 * Carries only focus images plus the shared member fields and notice. getForumNotice returns that
 * notice, which may be null, to IHasForumNotice callers.
 */
package com.nordetra.fsapplication.mvp.modle.forum;

import java.util.List;

public class ForumListFocusData implements IHasForumNotice {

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
    public List<ForumFocusImage> focuslist;

    @Override
    public ForumNotice getForumNotice() {
        return notice;
    }
}
