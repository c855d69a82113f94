/*
 * Reply to a complaint: who replied, when, and the text.
 */
package com.nordetra.fsapplication.mvp.modle.disclose;

/**
 * 投诉回复
 */
public class DiscloseReply {
    public DiscloseUser user;
    public String time;
    public String content;
}
