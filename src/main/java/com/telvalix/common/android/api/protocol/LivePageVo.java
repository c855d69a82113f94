/*
 * Holds one page of live shows as a list of records. Each record carries ids, texts, several int
 * counts and states, a pull URI, share and web links, and a nested host. The nested AnchorBean is
 * also the host type of LiveContentVo, so changing its fields changes both classes. All fields are
 * read through getters only and keep Java defaults (0 or null) when unfilled.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;
import java.util.List;

/**
 * One page of live shows.
 */
public class LivePageVo implements Serializable {
    /**
     * Null when no page was filled in, so check it before looping over records.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /** One live show. */
    public static class RecordsBean implements Serializable {
        /**
         * id and recordId are separate plain ints that default to 0, so a 0 cannot tell a missing
         * id from a real one.
         */
        private int id;
        private int recordId;
        private String title;
        private String description;
        private String introduction;
        private String coverImage;
        private int column;
        private int state;
        private int type;
        /**
         * likeNumber, onlineNumber and focusNumber default to 0 when unfilled, the same value as a
         * real count of zero.
         */
        private int likeNumber;
        private int onlineNumber;
        private int focusNumber;
        /**
         * Kept as a plain String; nothing in this class parses or checks it.
         */
        private String pullUri;
        private String shareUrl;
        private String webUrl;
        /**
         * May be null, so callers reading the host's name, image or description must check it
         * first.
         */
        private AnchorBean anchor;

        public int getId() {
            return id;
        }

        public int getRecordId() {
            return recordId;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public int getColumn() {
            return column;
        }

        public int getState() {
            return state;
        }

        public int getType() {
            return type;
        }

        public int getLikeNumber() {
            return likeNumber;
        }

        public int getOnlineNumber() {
            return onlineNumber;
        }

        public int getFocusNumber() {
            return focusNumber;
        }

        public String getPullUri() {
            return pullUri;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public AnchorBean getAnchor() {
            return anchor;
        }

        /** The host of a live show. */
        public static class AnchorBean implements Serializable {
            private String name;
            private String image;
            private String description;

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getDescription() {
                return description;
            }
        }

    }
}
