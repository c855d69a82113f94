/*
 * Holds a video count plus a type code, one of the three constants, and its three predicates
 * compare that code so a receiver can tell which kind of video the count is for.
 */
package com.nordetra.fsapplication.tcvideo.event;

public class VideoCountEvent {

    public static final int VIDEO_TYPE_LATEST = 1;
    public static final int VIDEO_TYPE_HOT = 2;
    public static final int VIDEO_TYPE_VOTE = 3;


    public int count; //视频数量
    public int type;  //哪个视频的数量

    public VideoCountEvent(int count, int type) {
        this.count = count;
        this.type = type;
    }

    public boolean isHot() {
        return type == VIDEO_TYPE_HOT;
    }

    public boolean isLatest() {
        return type == VIDEO_TYPE_LATEST;
    }

    public boolean isVote() {
        return type == VIDEO_TYPE_VOTE;
    }
}
