/*
 * Holds two separate post lists, data and posts, with an error code and message.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

import com.nordetra.fsapplication.mvp.modle.group.PostDetail;

import java.util.List;

public class PostList {
    public int error_code;
    public String error_msg;

    public List<PostDetail> data;
    public List<PostDetail> posts;
}
