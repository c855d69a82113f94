package com.nordetra.fsapplication.common2;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told of the drag and swipe gestures on a list's rows.
 */
public interface ItemTouchCallbackListener {
    void onItemSwipe(RecyclerView.ViewHolder viewHolder, int position);

    void onItemMove(RecyclerView.ViewHolder source, int fromPosition, RecyclerView.ViewHolder target, int toPosition);

    /** The gesture on the row has ended. */
    void onItemClear(RecyclerView.ViewHolder viewHolder, int position);

    /** A drag of the row begins; the listeners so far take no action on it. */
    default void onDragStart(RecyclerView.ViewHolder viewHolder, int position) {
    }
}
