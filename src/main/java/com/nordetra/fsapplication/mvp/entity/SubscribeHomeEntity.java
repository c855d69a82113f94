package com.nordetra.fsapplication.mvp.entity;

import java.util.List;

/**
 * An author's subscribe page: the tabs (media) it shows; template says what a tab holds
 * ("1" recommended items, "2" messages, "3" introduction, "4" the author's items).
 */
public class SubscribeHomeEntity {
    public List<MediaBean> media;

    public static class MediaBean {
        private String id;
        private String name;
        private String template;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTemplate() {
            return template;
        }
    }
}
