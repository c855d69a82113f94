/*
 * Comment payload with cid, msg, type, modelid, del, share_url and a nested Content.
 */
package com.nordetra.fsapplication.mvp.modle.message;

public class CommentMsg {

    public int cid;

    public Content content;

    public int del;

    public int type;

    public String msg;

    public int modelid;

    public String share_url;
}
