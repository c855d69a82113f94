/*
 * Single video record with its text, video string and like and comment counts; fastjson maps the
 * JSON key is_like onto isLike.
 */
package com.nordetra.fsapplication.mvp.modle.video;

import com.alibaba.fastjson.annotation.JSONField;

public class Video {
    @JSONField(name = "is_like")
    public boolean isLike;
    public int id;
    public String content;
    public String video;
    public int like;
    public int comment;
}
