/*
 * A response listing published posts, each with content text, a nickname and avatar, a publish
 * date, a content id, a page URL, an optional video URL and a list of attachment strings.
 */
package com.nordetra.fsapplication.bean;

import java.util.List;

public class PublishBean extends CodeMsgBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A missing attachments list reads null, not empty, so iterating it needs a null check.
         */
        private List<String> attachments;
        private String avatarUrl;
        private String content;
        private String contentId;
        private String nickname;
        private String publishDate;
        private String url;
        private String videoUrl;

        public List<String> getAttachments() {
            return attachments;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getContent() {
            return content;
        }

        public String getContentId() {
            return contentId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public String getUrl() {
            return url;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }
}
