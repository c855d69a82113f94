/*
 * Carries a post id and type as Strings, so the type codes listed above arrive as text; the
 * one-argument constructor leaves type null.
 */
package com.nordetra.fsapplication.event;

/**
 * 1 图片 2 视频 3 新闻 4 游戏 5 帖子 6 联播
 */
public class SendPostSuccessEvent {

    public String id;
    public String type;

    public SendPostSuccessEvent() {
    }

    public SendPostSuccessEvent(String id) {
        this.id = id;
    }

    public SendPostSuccessEvent(String id, String type) {
        this.id = id;
        this.type = type;
    }

}
