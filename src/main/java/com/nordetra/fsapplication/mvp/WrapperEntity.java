/*
 * Wraps another adapter item and reports that item's view type as its own.
 */
package com.nordetra.fsapplication.mvp;

import com.nordetra.fsapplication.base.baseAdapter.util.MultiItemEntity;

public class WrapperEntity<T extends MultiItemEntity> implements MultiItemEntity {
    private T item;

    public WrapperEntity(T item) {
        this.item = item;
    }

    public T getItem() {
        return item;
    }

    @Override
    public int getItemType() {
        // Delegates on every call, so a null item makes this throw NullPointerException.
        return item.getItemType();
    }
}
