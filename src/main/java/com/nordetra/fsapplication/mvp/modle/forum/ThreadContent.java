/*
 * Thread detail with author info, counters, recommenders, and the body split into ordered text and
 * image pieces in messageformat.
 */
package com.nordetra.fsapplication.mvp.modle.forum;

import java.util.List;

public class ThreadContent {

    /**
     * String values for ThreadMessage.type, matching its image or text note.
     */
    public static final String MASSAGE_TEXT_TYPE = "text";
    public static final String MASSAGE_IMAGE_TYPE = "image";

    public String tid;
    public String fid;
    public String authorid;
    public String subject;
    public String message;
    public boolean isfav;
    public String avatar;
    public String dateline; // 发帖时间
    public String views; // 查看次数
    public String author;
    public List<ThreadMessage> messageformat;
    public long replies; //评论数量
    public boolean isrecommend;
    public long recommendAdd; //推荐数量
    /**
     * 显示的推荐人信息
     */
    public List<RecommendInfo> recommendlist;

    /**
     * 图片或文本对象
     */
    public class ThreadMessage {
        public String type; // image or text
        public String content;
        /**
         * Width and height of the piece. As ints, they default to 0 when unset.
         */
        public int width;
        public int height;
    }

}
