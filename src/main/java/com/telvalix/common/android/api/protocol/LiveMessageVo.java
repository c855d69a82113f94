/*
 * Carries a batch of live-show comments and messages together with two timestamps. Each entry
 * holds an int type, the sender's nickname and avatar, and the text.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;
import java.util.List;

/**
 * Comments and messages of a live show since the given timestamps.
 */
public class LiveMessageVo implements Serializable {
    /**
     * Both timestamps are boxed Longs, so they stay null when absent, and unboxing a null one into
     * a long throws.
     */
    private Long commentTimestamp;
    private Long messageTimestamp;
    private List<CommentsAndMessagesBean> commentsAndMessages;

    public Long getCommentTimestamp() {
        return commentTimestamp;
    }

    public Long getMessageTimestamp() {
        return messageTimestamp;
    }

    /**
     * Returns the field itself, not a copy, so changes made to the list show through; it may also
     * be null.
     */
    public List<CommentsAndMessagesBean> getCommentsAndMessages() {
        return commentsAndMessages;
    }

    /** One comment or message. */
    public static class CommentsAndMessagesBean implements Serializable {
        /**
         * A plain int with no named values in this class; it is the only field that tells a
         * comment from a message.
         */
        private int type;
        private String nickname;
        private String avatar;
        private String content;

        public int getType() {
            return type;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

    }
}
