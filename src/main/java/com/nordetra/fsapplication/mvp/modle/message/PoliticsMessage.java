/*
 * Adds user, id, content and status to the BaseMessage fields.
 */
package com.nordetra.fsapplication.mvp.modle.message;

public class PoliticsMessage extends BaseMessage{

    public String user;
    public int id;
    public String content;
    public int status;


}
