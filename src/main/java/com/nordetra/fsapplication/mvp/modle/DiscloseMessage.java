/*
 * Adds content, two ids, description, user, status and date fields to BaseMessage for one entry of
 * a message list.
 */
package com.nordetra.fsapplication.mvp.modle;

import com.nordetra.fsapplication.mvp.modle.message.BaseMessage;

/**
 * 曝光消息列表bean
 */

public class DiscloseMessage extends BaseMessage {

    public String content;
    public int id;
    public int rid;
    public String desc;
    public String user;
    public int status;
    public String date;

}
