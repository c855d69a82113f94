/*
 * Extends CodeMsgBean with one list of RecycleViewItemData. Its accessors are named
 * getmTotalDataList and setmTotalDataList, while the field is mSubscribeTotalDataList.
 */
package com.nordetra.fsapplication.bean;

import java.util.List;

/**
 * 各个栏目的列表
 */

public class ListBean extends CodeMsgBean{


    private List<RecycleViewItemData> mSubscribeTotalDataList;

    public List<RecycleViewItemData> getmTotalDataList() {
        return mSubscribeTotalDataList;
    }

    public void setmTotalDataList(List<RecycleViewItemData> mSubscribeTotalDataList) {
        this.mSubscribeTotalDataList = mSubscribeTotalDataList;
    }

}
