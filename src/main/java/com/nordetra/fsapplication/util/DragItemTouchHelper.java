package com.nordetra.fsapplication.util;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * ItemTouchHelper of the editors' block lists: the callback decides what may be dragged or
 * swiped; the adapter starts a drag from a block's handle with startDrag.
 */
public class DragItemTouchHelper extends ItemTouchHelper {

    public DragItemTouchHelper(ItemTouchHelper.Callback callback) {
        super(callback);
    }
}
