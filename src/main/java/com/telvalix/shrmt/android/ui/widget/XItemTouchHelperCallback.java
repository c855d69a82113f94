/*
 * Lets the user long-press and drag RecyclerView items to reorder them, with swiping disabled.
 * onMove moves the item in the shared data list by adjacent swaps and tells the adapter about the
 * single move. While an item is dragged it scales up to 1.1, and clearView scales it back over 200
 * ms. setDataList must be given the list that backs the adapter before any drag, because onMove
 * swaps that list.
 */
package com.telvalix.shrmt.android.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public class XItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private RecyclerView.Adapter mAdapter;
    /**
     * Must be the adapter's backing list in the same order as adapter positions; it is set only
     * through setDataList.
     */
    private List mDataList;

    public XItemTouchHelperCallback(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        //能够支持的拖动的方向
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        } else {
            dragFlags = 0;
        }
        //能够支持的滑动的方向
        int swipeFlags = 0;
        // With swipe flags of 0, no swipe gesture starts, so onSwiped has nothing to handle.
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        //得到当拖拽的viewHolder的Position
        int fromPosition = srcHolder.getAdapterPosition();
        //拿到当前拖拽到的item的Position
        int toPosition = targetHolder.getAdapterPosition();

        // Example: moving from 1 to 4 swaps (1,2), (2,3), (3,4), which carries the item to 4 and
        // shifts items 2 to 4 back by one; moving from 4 to 1 swaps (4,3), (3,2), (2,1).
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mDataList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mDataList, i, i - 1);
            }
        }
        // One move notification matches the net effect of the swaps above.
        mAdapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // On a drop the state becomes idle and no scale is applied here; clearView shrinks the
        // item.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            setScale(viewHolder.itemView, 1, 1.1f);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Animates from 1.1 back to 1, matching the scale-up in onSelectedChanged.
        setScale(viewHolder.itemView, 1.1f, 1);
    }

    /**
     * values gives the start and end scale, and both axes animate together for 200 ms.
     */
    private void setScale(View view, float... values) {
        ObjectAnimator animX = ObjectAnimator.ofFloat(view, "scaleX", values);
        ObjectAnimator animY = ObjectAnimator.ofFloat(view, "scaleY", values);

        AnimatorSet set = new AnimatorSet();
        set.play(animX).with(animY);
        //设置动画时长
        set.setDuration(200);
        //开始执行动画
        set.start();
    }

    public void setDataList(List list) {
        mDataList = list;
    }

}
