/*
 * Menu entry for a video list that holds a name and a beginLiveTime, both kept as strings. In the
 * sample below, beginLiveTime is 20.
 */
package com.nordetra.fsapplication.bean;

/**
 * 视频列表菜单bean
 */

public class VideoMenuBean {

    /**
     * name : 八点档
     * beginLiveTime : 20
     */

    private String name;
    private String beginLiveTime;

    public String getBeginLiveTime() {
        return beginLiveTime;
    }

    public void setBeginLiveTime(String beginLiveTime) {
        this.beginLiveTime = beginLiveTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
