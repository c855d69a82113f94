/*
 * A response holding a list of community posts, each with author, head image, text, media links,
 * counters and a praise flag. Most fields are read-only; contentId, likeCount and praise have
 * setters, so a screen can change a row's id, like count and praise flag in place after the list
 * has arrived.
 */
package com.nordetra.fsapplication.bean;

import java.util.List;

public class CommunityListBean extends CodeMsgBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<String> attachmentUrls;
        private String author;
        private int commentCount;
        private String contentId;
        private String headImage;
        private int likeCount;
        private String memberId;
        private String readCount;
        private String releaseDate;
        /**
         * text and texts are two separate fields, and each getter returns only its own; neither
         * falls back to the other.
         */
        private String text;
        private String texts;
        private String url;
        private String videoImage;
        private String videoUrl;
        /**
         * A primitive boolean, so a post sent without this flag reads false.
         */
        private boolean praise;

        public List<String> getAttachmentUrls() {
            return attachmentUrls;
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

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getHeadImage() {
            return headImage;
        }

        public int getLikeCount() {
            return likeCount;
        }

        /**
         * Assigns only this local copy; nothing in the class sends the new count anywhere.
         */
        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getReadCount() {
            return readCount;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public String getText() {
            return text;
        }

        public String getTexts() {
            return texts;
        }

        public String getUrl() {
            return url;
        }

        public String getVideoImage() {
            return videoImage;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public boolean isPraise() {
            return praise;
        }

        public void setPraise(boolean praise) {
            this.praise = praise;
        }
    }
}
