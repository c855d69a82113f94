/*
 * Detail of one ask: title, author, share link and counters, with flags for whether the item is
 * the viewer's own, favourited or loved.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import java.util.List;

public class AskDetail
{
    public String title;
    public UserInfo user;
    public String share_url;

    public int ask_id;
    public int answer_num;
    public int loves;
    public int favs;
    public int comments;
    public boolean is_own;
    public boolean is_fav;
    public boolean is_love;
    public int passed;//审核标识(请求url时，该字段会被带上):  0: 审核中   1: 审核通过   2: 审核未通过
    public int create_uid;
    public int id;

    /**
     * Body content as an ordered list of typed items, each with its own title, value and image.
     */
    public List<ContentItem> content;

    public class ContentItem
    {
        public String type,title,value,image;
    }
}
