/*
 * Wraps a whole list as one multi-type adapter item whose view type is 1002 unless the
 * two-argument constructor or setItemType supplies another.
 */
package com.nordetra.fsapplication.mvp;

import com.nordetra.fsapplication.base.baseAdapter.util.MultiItemEntity;

import java.util.List;

public class ItemListEntity<T> implements MultiItemEntity {
    private List<T> data;
    private int itemType = 1002; //默认是1002

    public ItemListEntity(List<T> data) {
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Returns this, as the raw type, so a new type can be chained onto construction.
     */
    public ItemListEntity setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public ItemListEntity(List<T> data, int itemType) {
        this.data = data;
        this.itemType = itemType;
    }
}
