/*
 * A VideoChannelBean extended with its own list of RecycleViewItemData, held in dataList and null
 * until set.
 */
package com.nordetra.fsapplication.bean;

import java.util.List;

/**
 * 视频频道点播列表里的bean
 */

public class VideoOrderBean extends VideoChannelBean{

    private List<RecycleViewItemData> dataList;

    public List<RecycleViewItemData> getDataList() {
        return dataList;
    }

    public void setDataList(List<RecycleViewItemData> dataList) {
        this.dataList = dataList;
    }
}
