/*
 * Serializable holder that pairs a Topic with VotePostDetail posts and a max_id.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import java.io.Serializable;
import java.util.List;

public class VoteTopicDetail implements Serializable {

    public int max_id;

    public List<VotePostDetail> posts;

    public Topic topic;

}
