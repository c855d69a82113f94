/*
 * Holds a total count, one TopicTag header whose fields are all strings, and a list of VideoItem
 * entries.
 */
package com.nordetra.fsapplication.mvp.modle.video;

import java.util.List;

public class TopicVideo {
    public int total;
    public static class TopicTag {
        public String img;
        public String title;
        public String rate;
        public String views;
        public String desc;
    }

    public TopicTag tag;
    public List<VideoItem> video;
}
