package com.nordetra.fsapplication.ydzb.im;

/**
 * One line of a live room's chat. The sender's name is read as name, sender or senderName by the
 * different screens; the screens keep the receive time in time or timestamp (ms).
 */
public class ImMessage {
    public long time;
    public long timestamp;
    private String senderName;
    private String content;
    private int type;
    private int level;

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSender() {
        return senderName;
    }

    public void setSender(String sender) {
        this.senderName = sender;
    }

    public String getName() {
        return senderName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
