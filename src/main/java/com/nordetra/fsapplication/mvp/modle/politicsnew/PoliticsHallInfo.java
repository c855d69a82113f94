package com.nordetra.fsapplication.mvp.modle.politicsnew;

import java.util.List;

public class PoliticsHallInfo {
    public List<PoliticsHeader> header;//提醒区域
    public List<FocusImage> focus;//焦点图
    public List<PoliticsItem> data;//问政区域
    /**
     * An int here but a boolean in PoliticsHall.
     */
    public int isOn;
    public int error_code;
    public String error_msg;
}
