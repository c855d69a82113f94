/*
 * Thread summary row with ids, subject, author, counts, picture urls, a second-line text and an
 * optional comment preview.
 */
package com.nordetra.fsapplication.mvp.modle.forum;

import java.util.List;

public class ForumPost {

    public String fid;
    public String authorid; //作者id
    public String tid;
    public String subject;
    public String dateline;
    public String author;
    public String replies; //评论数量
    public String views; //浏览人数
    public String favid; //收藏id
    public String pid;
    public List<String> pic;
    public String message;
    public String messageout; //帖子第二行显示内容
    public String number;
    public SecondContent comment; //显示第二行评论
    public int digest;
    public int displayorder;

    /**
     * Private with only a getter, so outside code can read it but not set it directly.
     */
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    /**
     * Inner and not static, so each instance is tied to an enclosing ForumPost.
     */
    public class SecondContent {
        public String content;
        public String tid;
        public String author;
        public String pid;
    }
}
