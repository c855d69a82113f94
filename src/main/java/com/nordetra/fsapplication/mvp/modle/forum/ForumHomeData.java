/*
 * Forum home payload with member fields, paging values, a notice, and lists of sections, new
 * threads, activities and focus images.
 */
package com.nordetra.fsapplication.mvp.modle.forum;

import java.util.List;

public class ForumHomeData implements IHasForumNotice {

    public String saltkey;
    public String auth;
    public String member_uid;
    public String member_username;
    public String groupid;
    public String formhash;
    public String ismoderator;
    public String readaccess;
    public String gender;
    public String member_avatar;
    public int tpp;
    public String perpage;
    public int page;
    public String cookiepre;
    public ForumNotice notice;
    public List<ForumSection> forumlist;
    public List<ForumPost> newthreadlist;
    public List<ForumActivity> actlist;

    public List<ForumFocusImage> focuslist;

    /**
     * True only when newthreadlist is non-null and non-empty. The other lists are not checked, so
     * a page with only sections reports false.
     */
    public boolean hasData() {
        return newthreadlist != null && !newthreadlist.isEmpty();
    }

    @Override
    public ForumNotice getForumNotice() {
        return notice;
    }
}
