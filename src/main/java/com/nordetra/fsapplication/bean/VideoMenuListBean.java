/*
 * Extends CodeMsgBean with a data list of VideoMenuBean, null until setData is called.
 */
package com.nordetra.fsapplication.bean;

import java.util.List;

public class VideoMenuListBean extends CodeMsgBean {
    private List<VideoMenuBean> data;

    public List<VideoMenuBean> getData() {
        return data;
    }

    public void setData(List<VideoMenuBean> data) {
        this.data = data;
    }
}
