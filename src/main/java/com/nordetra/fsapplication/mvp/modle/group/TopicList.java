/*
 * Wraps a list of Topic under the field topic, with no logic.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import java.util.List;

public class TopicList{

    public List<Topic> topic;

}
