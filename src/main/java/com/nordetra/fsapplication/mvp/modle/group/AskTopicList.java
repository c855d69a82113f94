/*
 * Holds a list of AskTopic entries in the field list.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import java.util.List;

public class AskTopicList {
    public List<AskTopic> list;
}
