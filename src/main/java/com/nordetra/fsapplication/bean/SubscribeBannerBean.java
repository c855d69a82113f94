/*
 * A response listing items, each with a title, author, release date, title image, link and content
 * id, all strings read through getters.
 */
package com.nordetra.fsapplication.bean;

import java.util.List;

public class SubscribeBannerBean extends CodeMsgBean {
    /**
     * A response without a data field leaves this null rather than an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String author;
        private String contentId;
        private String releaseDate;
        private String title;
        /**
         * titleImage is the only image field an item has.
         */
        private String titleImage;
        private String url;

        public String getAuthor() {
            return author;
        }

        public String getContentId() {
            return contentId;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleImage() {
            return titleImage;
        }

        public String getUrl() {
            return url;
        }
    }
}
