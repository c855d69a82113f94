/*
 * Serializable holder that pairs one Topic with its NewPostDetail posts and a max_id.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import java.io.Serializable;
import java.util.List;

public class TopicDetail implements Serializable {

    public int max_id;
    public Topic topic;
    public List<NewPostDetail> posts;


}
