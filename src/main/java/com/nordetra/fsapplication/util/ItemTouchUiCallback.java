/*
 * Hooks for the visual side of an item touch helper gesture: selection, drawing below and above
 * the list on each frame, and clearing at the end. This lets the look be swapped;
 * DefaultItemTouchUi.DEFAULT is one implementation.
 */
package com.nordetra.fsapplication.util;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 提供一个处理ItemTouchHelper回调的接口
 */
public interface ItemTouchUiCallback {

    void clearView(View pvItemView);

    void onSelected(View pvItemView);

    /**
     * dX and dY are the item's offsets from its resting place; DefaultItemTouchUi applies them as
     * translation.
     */
    void onDraw(Canvas canvas, RecyclerView recyclerView, View itemView,
                float dX, float dY, int actionState, boolean isCurrentlyActive);

    void onDrawOver(Canvas canvas, RecyclerView recyclerView,
                    View itemView, float dX, float dY, int actionState, boolean isCurrentlyActive);
}
