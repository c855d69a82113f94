/*
 * Adds horizontal spacing between RecyclerView items. Only the item at adapter position 0 gets a
 * left inset, and every item with a valid position gets a right inset; both are passed through
 * ScreenUtils.dpToPx.
 */
package com.nordetra.fsapplication.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ConfigurableSpaceDecoration extends RecyclerView.ItemDecoration {

    private int leftSpacing = 20;
    private int rightSpacing = 8;

    public ConfigurableSpaceDecoration() {
    }

    /**
     * The order is right spacing first, then left.
     */
    public ConfigurableSpaceDecoration(int rightSpacing, int leftSpacing) {
        this.rightSpacing = rightSpacing;
        this.leftSpacing = leftSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect,  View view, RecyclerView parent,  RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // A view with no adapter position (-1, for example while it is being removed) keeps zero
        // offsets.
        if (position >= 0) {
            if (position == 0) {
                outRect.left = ScreenUtils.dpToPx(leftSpacing);
            }
            outRect.right = ScreenUtils.dpToPx(rightSpacing);
        }
    }
}
