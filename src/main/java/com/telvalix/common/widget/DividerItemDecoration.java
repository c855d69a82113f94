/*
 * Reserves room after each RecyclerView item in getItemOffsets and paints that room with a filled
 * rectangle in onDraw. The orientation constant picks which side gets the room, and the same
 * height serves as both the width and the thickness of the line. Items are decorated one by one,
 * so the last item also gets a divider.
 */
package com.telvalix.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider lines of one colour and height between a RecyclerView's items: under each item of a
 * vertical list, right of each item of a horizontal list, or both for a grid.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;
    public static final int GRID = 2;

    private final int mOrientation;
    private final int mDividerHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // VERTICAL_LIST gives (right 0, bottom h), HORIZONTAL_LIST gives (h, 0) and GRID gives (h,
        // h); any other value also gets both, like GRID.
        int right = mOrientation == VERTICAL_LIST ? 0 : mDividerHeight;
        int bottom = mOrientation == HORIZONTAL_LIST ? 0 : mDividerHeight;
        outRect.set(0, 0, right, bottom);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation != HORIZONTAL_LIST) {
                // The strip starts where the reserved room begins, just past the item's bottom
                // margin.
                int top = child.getBottom() + params.bottomMargin;
                // In GRID the strip is extended right by one divider, so it also fills the corner
                // where a row divider and a column divider meet.
                c.drawRect(child.getLeft(), top, child.getRight() + (mOrientation == GRID ? mDividerHeight : 0),
                        top + mDividerHeight, mPaint);
            }
            if (mOrientation != VERTICAL_LIST) {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, child.getTop(), left + mDividerHeight, child.getBottom(), mPaint);
            }
        }
    }
}
