/*
 * A response listing recommended items, each with a title, author, address, cover image, link,
 * release date, content id and comment count.
 */
package com.nordetra.fsapplication.bean;

import java.util.List;

public class IndexRecommendBean extends CodeMsgBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String address;
        private String author;
        /**
         * commentCount is a primitive int, so an item without it reads 0, while the String fields
         * beside it read null when missing.
         */
        private int commentCount;
        private String contentId;
        private String image;
        private String releaseDate;
        private String title;
        private String url;

        public String getAddress() {
            return address;
        }

        public String getAuthor() {
            return author;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getContentId() {
            return contentId;
        }

        public String getImage() {
            return image;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
