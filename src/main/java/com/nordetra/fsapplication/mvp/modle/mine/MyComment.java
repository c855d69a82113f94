/*
 * Describes one of the user's comments (its text, creation time, share link, author and the
 * commented target), reusing the liked-comment target and user types.
 */
package com.nordetra.fsapplication.mvp.modle.mine;

import com.nordetra.fsapplication.mvp.modle.personal.LikeCommentTarget;
import com.nordetra.fsapplication.mvp.modle.personal.LikeCommentUser;

public class MyComment {
    public LikeCommentTarget title;
    public int modelid;
    public String created;
    public int cid;
    public String content;
    public String share_url;
    public LikeCommentUser user;
    public int id;
    public int type;
}
