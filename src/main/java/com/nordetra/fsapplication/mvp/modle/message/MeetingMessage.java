/*
 * Adds int status and int id to the BaseMessage fields.
 */
package com.nordetra.fsapplication.mvp.modle.message;

public class MeetingMessage extends BaseMessage {

    public int status;
    public int id;


}
