/*
 * Read-only record of one comment with its author's nickname and avatar, filled by
 * deserialization; likes is an int that reads 0 when absent, and timestamp stays the server's raw
 * string.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;

/**
 * One of the user's comments.
 */
public class CommentRecordsVo implements Serializable {
    private String commentId;
    private String content;
    private String nickname;
    private String avatarUrl;
    private int likes;
    private String timestamp;

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getLikes() {
        return likes;
    }

    public String getTimestamp() {
        return timestamp;
    }

}
