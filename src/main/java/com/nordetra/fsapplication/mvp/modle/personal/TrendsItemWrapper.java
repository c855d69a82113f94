/*
 * Wraps a trend item and a time string as one list entry whose item type is the type passed to the
 * constructor.
 */
package com.nordetra.fsapplication.mvp.modle.personal;

import com.nordetra.fsapplication.base.baseAdapter.util.MultiItemEntity;

public class TrendsItemWrapper implements MultiItemEntity {
    public int type;
    public TrendsItem trendsItem;
    public String trendsTime;


    public TrendsItemWrapper(int type,TrendsItem trendsItem,String trendsTime){
        this.type = type;
        this.trendsItem = trendsItem;
        this.trendsTime = trendsTime;
    }
    @Override
    public int getItemType() {
        return type;
    }
}
