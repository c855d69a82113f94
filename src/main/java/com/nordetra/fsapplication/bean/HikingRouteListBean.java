/*
 * Extends CodeMsgBean with a data list of HikingRouteBean, which stays null until setData is
 * called.
 */
package com.nordetra.fsapplication.bean;

import java.util.List;

public class HikingRouteListBean extends CodeMsgBean {
    private List<HikingRouteBean> data;

    public List<HikingRouteBean> getData() {
        return data;
    }

    public void setData(List<HikingRouteBean> data) {
        this.data = data;
    }
}
