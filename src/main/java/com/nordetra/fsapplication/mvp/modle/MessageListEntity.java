/*
 * Holds one message-list entry: its text, a read flag, a creation time string and a nested sender
 * record with image, id, nickname and gender. The getters and setters only read and write these
 * fields.
 */
package com.nordetra.fsapplication.mvp.modle;

public class MessageListEntity {

    private String content;
    private boolean is_read;
    private String create_time;
    private User user;

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public User getUser() {
        return user;
    }

    public boolean isIs_read() {
        return is_read;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setIs_read(boolean is_read) {
        this.is_read = is_read;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * This is an inner, non-static class, so every User instance is bound to an enclosing
     * MessageListEntity.
     */
    public class User {

        public String image;
        public long userid;
        public String nickname;
        public String gender;

    }
}
