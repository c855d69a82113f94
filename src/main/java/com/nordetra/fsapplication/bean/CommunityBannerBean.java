/*
 * Reply envelope carrying a list of banner entries. Each entry has an author, an id, two images, a
 * read count, a release value, a body and a title, all kept as read-only strings.
 */
package com.nordetra.fsapplication.bean;

import java.io.Serializable;
import java.util.List;

public class CommunityBannerBean extends CodeMsgBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Entries are Serializable on their own, so a single entry can go into an Intent or Bundle
     * without its envelope.
     */
    public static class DataBean implements Serializable {
        private String author;
        private String contentId;
        private String contentImage;
        private String headImage;
        /**
         * The read count stays a string as received; nothing here parses it as a number.
         */
        private String readCount;
        private String releaseData;
        private String text;
        private String title;

        public String getAuthor() {
            return author;
        }

        public String getContentId() {
            return contentId;
        }

        public String getContentImage() {
            return contentImage;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getReadCount() {
            return readCount;
        }

        public String getReleaseData() {
            return releaseData;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }
    }
}
