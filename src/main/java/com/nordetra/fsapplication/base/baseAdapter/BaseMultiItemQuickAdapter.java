/*
 * Lets one list show rows of several layouts. getDefItemViewType asks each item for its type, and
 * onCreateDefViewHolder inflates the layout registered for that type through addItemType, so every
 * type must be registered before its first row is created.
 */
package com.nordetra.fsapplication.base.baseAdapter;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.nordetra.fsapplication.base.baseAdapter.util.MultiItemEntity;

import java.util.List;

/**
 * BaseQuickAdapter whose items pick their layout by type: each type is registered with
 * addItemType(type, layout).
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item != null ? item.getItemType() : super.getDefItemViewType(position);
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }

    /**
     * An unregistered type fails here. A null item gets the base adapter's type, so that type also
     * needs a registered layout.
     */
    private int getLayoutId(int viewType) {
        if (layouts == null || layouts.indexOfKey(viewType) < 0) {
            throw new IllegalStateException("no layout registered for item type " + viewType);
        }
        return layouts.get(viewType);
    }
}
