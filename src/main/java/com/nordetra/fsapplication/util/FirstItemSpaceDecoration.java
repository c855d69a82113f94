/*
 * Like ConfigurableSpaceDecoration but with fixed sizes: the item at firstPosition gets a
 * dpToPx(15) left inset, and it and every later item get a dpToPx(3) right inset. Items before
 * firstPosition get none.
 */
package com.nordetra.fsapplication.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FirstItemSpaceDecoration extends RecyclerView.ItemDecoration {

    private int firstPosition;

    @Override
    public void getItemOffsets(Rect outRect,  View view, RecyclerView parent,  RecyclerView.State state) {
        // With firstPosition 2, position 2 becomes 0 and gets both insets, while position 1
        // becomes -1 and gets none.
        int position = parent.getChildAdapterPosition(view) - firstPosition;

        if (position >= 0) {
            if (position == 0) {
                outRect.left = ScreenUtils.dpToPx(15);
            }
            outRect.right = ScreenUtils.dpToPx(3);
        }
    }
}
