/*
 * Extends PoliticsChild with comment and reply lists, an int supported value and a countdown flag,
 * so one object holds the full item view.
 */
package com.nordetra.fsapplication.mvp.modle.politics;

import com.nordetra.fsapplication.mvp.modle.comment.Comment;

import java.util.List;

public class PoliticsDetail extends PoliticsChild {
    public List<Comment> comments;//评论列表
    public List<PoliticsReply> reply;//回复列表
    public int supported;
    public boolean countdown_on;
}
