/*
 * Keeps the empty view and the list from showing together. An observer registered on the current
 * adapter re-runs the emptiness check whenever items change, and setAdapter and setEmptyView run
 * it too, so those two can be called in either order.
 */
package com.telvalix.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that shows its empty view instead of itself while its adapter has no items.
 */
public class EmptyRecyclerView extends RecyclerView {
    private View mEmptyView;

    /**
     * Only these three callbacks recheck; range changes and moves leave the item count as it was.
     */
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void checkIfEmpty() {
        // Does nothing until both an empty view and an adapter are set; whichever call completes
        // the pair applies the visibility.
        if (mEmptyView != null && getAdapter() != null) {
            boolean empty = getAdapter().getItemCount() == 0;
            mEmptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        // Unregistering from the old adapter stops its later changes from toggling this view.
        if (old != null) {
            old.unregisterAdapterDataObserver(mObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.mEmptyView = emptyView;
        checkIfEmpty();
    }
}
