/*
 * Home page response with three review counts as strings, manuscript and video lists, and error
 * details.
 */
package com.nordetra.fsapplication.mvp.modle.ydcb;

import java.util.List;

/**
 * 个人中心，首页
 */
public class MEHomeData {
    public String review_num1;
    public String review_num2;
    public String review_num3;
    public List<Manuscript> data;
    public List<VideoInfo> video;

    public int error_code;
    public String error_msg;
}
