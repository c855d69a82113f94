/*
 * Counters newpush, newpm, newprompt and newmypost, plus the uncomplete flag.
 */
package com.nordetra.fsapplication.mvp.modle.forum;

public class ForumNotice {

    public int newpush;
    public int newpm;
    public int newprompt;
    public int newmypost;
    public boolean uncomplete; //信息不完整标位true(需要完善手机，头像等信息)
}
