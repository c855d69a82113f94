/*
 * Extends CodeMsgBean with a data list of VideoChannelBean, which stays null until setData is
 * called.
 */
package com.nordetra.fsapplication.bean;

import java.util.List;

public class VideoChannelListBean extends CodeMsgBean{

    private List<VideoChannelBean> data;

    public List<VideoChannelBean> getData() {
        return data;
    }

    public void setData(List<VideoChannelBean> data) {
        this.data = data;
    }
}
