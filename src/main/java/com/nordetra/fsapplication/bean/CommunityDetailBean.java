/*
 * A response whose single data object describes one community post: its body text, author, release
 * date, title image, attachment URLs and like and comment counts. The object has only getters, so
 * its fields are filled by whatever writes private fields directly, as a reflective parser does.
 */
package com.nordetra.fsapplication.bean;

import java.util.List;

public class CommunityDetailBean extends CodeMsgBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> attachmentUrls;
        private String author;
        private int commentCount;
        private int likeCount;
        /**
         * Unlike the two counts beside it, the read count is a String, so no arithmetic is done on
         * it here.
         */
        private String readCount;
        private String releaseDate;
        private String texts;
        private String titleImage;

        public List<String> getAttachmentUrls() {
            return attachmentUrls;
        }

        public String getAuthor() {
            return author;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public String getReadCount() {
            return readCount;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public String getTexts() {
            return texts;
        }

        public String getTitleImage() {
            return titleImage;
        }
    }
}
