/*
 * Hot forum activity entry: apply number, picture, tid, title and url.
 */
package com.nordetra.fsapplication.mvp.modle.forum;

/**
 * 当前热门活动
 */
public class ForumActivity {

    public String applynumber;
    public String pic;
    public String tid;
    public String title;
    public String url;
}
