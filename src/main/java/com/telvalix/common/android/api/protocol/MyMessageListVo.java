/*
 * Holds the user's message list; each message has a string id, title and content and a creation
 * date kept as text.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * The user's messages.
 */
public class MyMessageListVo implements Serializable {
    private List<MessageVo> messageList;

    public List<MessageVo> getMessageList() {
        return messageList;
    }

    /** One message. */
    public static class MessageVo implements Serializable {
        private String id;
        private String title;
        private String content;
        /**
         * A String, not a Date, so callers parse or show it as received.
         */
        private String createDate;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

    }
}
