/*
 * Holds the topicfollow list of Topic entries.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import java.util.List;

public class AttentionTopic
{
    public List<Topic> topicfollow;
}
