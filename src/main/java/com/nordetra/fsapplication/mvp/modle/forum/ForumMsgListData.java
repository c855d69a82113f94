/*
 * Notice message list with the shared member fields and notice, and getForumNotice hands back the
 * notice field.
 */
package com.nordetra.fsapplication.mvp.modle.forum;

import java.util.List;

public class ForumMsgListData implements IHasForumNotice {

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
    public List<ForumMsg> noticelist;

    /**
     * True only for a non-null, non-empty noticelist: null and an empty list both give false.
     */
    public boolean hasData() {
        return noticelist != null && !noticelist.isEmpty();
    }

    @Override
    public ForumNotice getForumNotice() {
        return notice;
    }
}
