/*
 * A response whose data is a list of VideoBean items.
 */
package com.nordetra.fsapplication.bean;

import java.util.List;

public class VideoListBean extends CodeMsgBean {
    private List<VideoBean> data;

    public List<VideoBean> getData() {
        return data;
    }
}
