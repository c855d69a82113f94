/*
 * Wraps either a time heading or a single scan record as one list entry, and reports its type
 * through getItemType.
 */
package com.nordetra.fsapplication.mvp.modle.mine;

import com.nordetra.fsapplication.base.baseAdapter.util.MultiItemEntity;
import com.nordetra.fsapplication.mvp.modle.ScanRecord;

public class BrowseHistoryWrapper implements MultiItemEntity {
    public static final int TYPE_TIME = 1;
    public static final int TYPE_HISTORY = 2;
    public int type;
    public ScanRecord mScanRecord;
    public String time;

    /**
     * Nothing checks that type is TYPE_TIME or TYPE_HISTORY, so getItemType returns whatever value
     * is passed here.
     */
    public BrowseHistoryWrapper(int type, ScanRecord scanRecord,String time){
        this.type = type;
        mScanRecord= scanRecord;
        this.time = time;
    }
    @Override
    public int getItemType() {
        return type;
    }
}
