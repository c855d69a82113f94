/*
 * Sets per-item offsets for a grid RecyclerView so that every gap between columns equals spacing,
 * split between neighbouring cells by column index. includeEdge also adds spacing on the outer
 * sides and above the first row.
 */
package com.telvalix.shrmt.android.ui.adapter.cell;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 设置GridRecyclerView的item之间间距的类
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount; /*列数*/
    private int spacing;   /*间距*/
    private boolean includeEdge; /*item是否包含边缘*/

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // Integer math, e.g. spacing 10 and 3 columns gives left/right of 10/3, 7/6 and 4/10,
            // so the gaps between columns are 3+7 and 6+4, both 10.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // With spacing 10 and 3 columns, left/right are 0/7, 3/4 and 6/0, so the outer sides
            // get nothing and each inner gap is still 10.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = 0;
        }
    }
}
