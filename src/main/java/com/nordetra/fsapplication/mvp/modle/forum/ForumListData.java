/*
 * Thread list page with total pages, current page, threads, focus images, and the shared member
 * fields and notice.
 */
package com.nordetra.fsapplication.mvp.modle.forum;

import java.util.List;

public class ForumListData implements IHasForumNotice {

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
    public int totalpage;
    public int page;
    public List<ForumPost> threadlist;
    public List<ForumFocusImage> focuslist;

    /**
     * False for a null or empty threadlist, even if focuslist has entries.
     */
    public boolean hasData() {
        return threadlist != null && !threadlist.isEmpty();
    }

    @Override
    public ForumNotice getForumNotice() {
        return notice;
    }
}
