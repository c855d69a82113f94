/*
 * Sets each item's offsets so the cards are separated by the same gap. The span count and column
 * come from grid or staggered-grid layout params. Any other layout, and a full-span staggered
 * item, is treated as a single column.
 */
package com.nordetra.fsapplication.util;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Even gaps between the cards of a list or grid (8dp unless given). In a grid each column gets
 * its share of the gaps between columns; includeEdge also puts a gap outside the first and last
 * column. A horizontal list gets its gaps on the right of each item, a vertical one below.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_SPACING_DP = 8;

    private final int spacing;
    private final boolean includeEdge;
    private final int orientation;

    public ItemSpacingDecoration() {
        this(false, DEFAULT_SPACING_DP, RecyclerView.VERTICAL);
    }

    public ItemSpacingDecoration(int orientation) {
        this(false, DEFAULT_SPACING_DP, orientation);
    }

    public ItemSpacingDecoration(boolean includeEdge, int spacingDp) {
        this(includeEdge, spacingDp, RecyclerView.VERTICAL);
    }

    private ItemSpacingDecoration(boolean includeEdge, int spacingDp, int orientation) {
        this.includeEdge = includeEdge;
        // Converts dp to px, rounded to the nearest pixel: 8dp at density 3 gives 24px.
        this.spacing = (int) (spacingDp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = 1;
        int spanIndex = 0;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (manager instanceof GridLayoutManager && lp instanceof GridLayoutManager.LayoutParams) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
            spanIndex = ((GridLayoutManager.LayoutParams) lp).getSpanIndex();
        } else if (manager instanceof StaggeredGridLayoutManager && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
            StaggeredGridLayoutManager.LayoutParams slp = (StaggeredGridLayoutManager.LayoutParams) lp;
            spanIndex = slp.isFullSpan() ? 0 : slp.getSpanIndex();
            if (slp.isFullSpan()) {
                spanCount = 1;
            }
        }
        if (spanCount <= 1) {
            if (orientation == RecyclerView.HORIZONTAL) {
                outRect.set(0, 0, spacing, 0);
            } else {
                // Only the single-column vertical case uses includeEdge, for the side gaps. A grid
                // ignores orientation and always gets a bottom gap.
                outRect.set(includeEdge ? spacing : 0, 0, includeEdge ? spacing : 0, spacing);
            }
            return;
        }
        if (includeEdge) {
            // With spacing 24 and 3 columns, left/right come out as 24/8, 16/16 and 8/24. Every
            // gap between columns sums to 24, and each outer edge gets 24.
            outRect.left = spacing - spanIndex * spacing / spanCount;
            outRect.right = (spanIndex + 1) * spacing / spanCount;
        } else {
            // With the same 24 and 3 columns this gives 0/16, 8/8 and 16/0. A column's right share
            // and the next column's left share use the same term, so their sum is exactly the
            // spacing even after integer division.
            outRect.left = spanIndex * spacing / spanCount;
            outRect.right = spacing - (spanIndex + 1) * spacing / spanCount;
        }
        outRect.bottom = spacing;
    }
}
