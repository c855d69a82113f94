/*
 * Thread list payload with an integer perpage, the shared member fields and notice.
 */
package com.nordetra.fsapplication.mvp.modle.forum;

import java.util.List;

public class ForumMyListData implements IHasForumNotice {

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
    public int perpage;
    public ForumNotice notice;
    public List<ForumPost> threadlist;

    /**
     * Checks only threadlist: true when it is non-null with at least one entry.
     */
    public boolean hasData() {
        return threadlist != null && !threadlist.isEmpty();
    }

    @Override
    public ForumNotice getForumNotice() {
        return notice;
    }
}
