/*
 * Pairs a total count with a Comment list; data starts null.
 */
package com.nordetra.fsapplication.mvp.modle.comment;

import java.util.List;

public class CommentList {


    public long total;
    public List<Comment> data;
}
