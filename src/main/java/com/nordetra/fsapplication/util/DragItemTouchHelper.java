package com.nordetra.fsapplication.util;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * The ItemTouchHelper of the article editors: the adapter starts drags through it (startDrag)
 * from a long press or a handle, and the callback moves the rows.
 */
public class DragItemTouchHelper extends ItemTouchHelper {
    public DragItemTouchHelper(Callback callback) {
        super(callback);
    }
}
