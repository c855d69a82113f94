/*
 * Index payload of complaint tags plus disclose items, exposed as a single multi-item entry.
 */
package com.nordetra.fsapplication.mvp.modle.disclose;

import com.nordetra.fsapplication.base.baseAdapter.util.MultiItemEntity;

import java.util.List;

/**
 * 首页实体类封装
 */
public class DiscloseIndexInfo implements MultiItemEntity {
    public List<DiscloseIndexTag> tags;
    public List<DiscloseItem> lists;

    @Override
    public int getItemType() {
        // Every instance reports type 1006, whatever the lists hold.
        return 1006;
    }
}
