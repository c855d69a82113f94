/*
 * A programme-guide entry copied from a server ProgramContentVo, plus a selected flag the UI
 * toggles. create is the only way to fill the content fields. Those fields have getters but no
 * setters, so an entry's programme data is fixed once built, and only selected changes afterwards.
 */
package com.telvalix.shrmt.android.ui.tv.bean;

import com.telvalix.common.android.api.protocol.ProgramContentVo;

import java.io.Serializable;

/**
 * A TV channel or programme of the programme guide, and whether it is the one selected.
 */
public class TvData implements Serializable {
    private String channelId;
    private String channelName;
    /**
     * Kept as the server's string; nothing here parses it.
     */
    private String startTime;
    private String endTime;
    private String videoUrl;
    private String videoImgUrl;
    private boolean selected;

    /**
     * vo must be non-null. selected is not copied and starts false, so a newly created list has no
     * selection until setSelected(true) is called.
     */
    public static TvData create(ProgramContentVo vo) {
        TvData data = new TvData();
        data.channelId = vo.getChannelId();
        data.channelName = vo.getChannelName();
        data.startTime = vo.getStartTime();
        data.endTime = vo.getEndTime();
        data.videoUrl = vo.getVideoUrl();
        data.videoImgUrl = vo.getVideoImgUrl();
        return data;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
