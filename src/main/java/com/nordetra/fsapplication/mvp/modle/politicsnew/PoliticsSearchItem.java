/*
 * Search result entry with id, title and time, for the same multi-type adapter as PoliticsItem.
 */
package com.nordetra.fsapplication.mvp.modle.politicsnew;

import com.nordetra.fsapplication.base.baseAdapter.util.MultiItemEntity;

public class PoliticsSearchItem implements MultiItemEntity{
    public int id;                 //  投诉表id":7925
    public String title;           // title":"测试"
    public String create_time;     // 创建时间

    @Override
    public int getItemType() {
        return 1005;
    }
}
