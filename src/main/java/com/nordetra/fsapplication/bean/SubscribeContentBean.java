/*
 * A response listing content items. Each has a title, author, address, release date, comment count
 * and link, plus three image forms: one big image, one small image and a list of MultiImageBean
 * paths, with showType carried alongside as a string.
 */
package com.nordetra.fsapplication.bean;

import java.util.List;

public class SubscribeContentBean extends CodeMsgBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String address;
        private String author;
        private String bigImage;
        private int commentCount;
        private String contentId;
        private List<MultiImageBean> multiImage;
        private String releaseDate;
        /**
         * showType is a String passed through unchanged; this class does not pick an image form
         * from it.
         */
        private String showType;
        private String smallImage;
        private String title;
        private String url;

        public String getAddress() {
            return address;
        }

        public String getAuthor() {
            return author;
        }

        public String getBigImage() {
            return bigImage;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getContentId() {
            return contentId;
        }

        public List<MultiImageBean> getMultiImage() {
            return multiImage;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public String getShowType() {
            return showType;
        }

        public String getSmallImage() {
            return smallImage;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Wraps each path in its own object, so each element of multiImage is an object with a
         * path field rather than a bare string.
         */
        public static class MultiImageBean {
            private String path;

            public String getPath() {
                return path;
            }
        }
    }
}
