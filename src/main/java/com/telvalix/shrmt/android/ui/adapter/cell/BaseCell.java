package com.telvalix.shrmt.android.ui.adapter.cell;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One item of a {@link BaseCellAdapter}: its layout, and how its data is bound to the views.
 * Cells of the same layout share a view type.
 */
public abstract class BaseCell<T extends BaseCell> {
    private static long sNextId = 1;

    private final int mLayoutId;
    private final long mItemId;

    public BaseCell(int layoutResId) {
        this.mLayoutId = layoutResId;
        synchronized (BaseCell.class) {
            this.mItemId = sNextId++;
        }
    }

    public int getLayoutId() {
        return mLayoutId;
    }

    /**
     * A stable id, unique to this cell.
     */
    public long getItemId() {
        return mItemId == 0 ? RecyclerView.NO_ID : mItemId;
    }

    public abstract void bind(ItemViewHolder holder, int position);

    public void onViewRecycled(ItemViewHolder holder) {
    }
}
