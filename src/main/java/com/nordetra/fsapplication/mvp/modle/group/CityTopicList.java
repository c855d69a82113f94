/*
 * Holds two CityTopic lists, one under topic and one under data.
 */
package com.nordetra.fsapplication.mvp.modle.group;

import java.util.List;

public class CityTopicList {
    public List<CityTopic> topic;
    public List<CityTopic> data;
}
