/*
 * Page of posts together with the max_id from the response.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import java.util.List;

public class NewPostList {
    public int max_id;
    public List<NewPostDetail> posts;
}
