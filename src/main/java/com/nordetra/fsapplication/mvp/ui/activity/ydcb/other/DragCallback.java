/*
 * ItemTouchHelper calls this during a drag and passes each step on to the adapter. A drag begins
 * in onSelectedChanged, which calls notifyDragStart. Each position swap then goes through onMove
 * to moveItem. The drop reaches clearView, which calls notifyDragEnd.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.other;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter.ArticleEditAdapter;

/**
 * Drags the rows of the staff article editor up and down. The adapter starts the drags itself
 * (long press or handle), so long-press dragging and swiping are off here.
 */
public class DragCallback extends ItemTouchHelper.Callback {
    private final ArticleEditAdapter adapter;

    public DragCallback(ArticleEditAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Rows move only up and down; the swipe flags are 0.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        adapter.moveItem(source, target);
        // Returning true tells ItemTouchHelper the swap happened, so it goes on tracking the row
        // from its new position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // viewHolder is null when the state goes back to idle, so this reports only the start of a
        // real drag.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            adapter.notifyDragStart(viewHolder);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // super is called first so the helper resets the row's drag look before the adapter hears
        // of the drop.
        super.clearView(recyclerView, viewHolder);
        adapter.notifyDragEnd(viewHolder);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
