/*
 * Spaces grid items and paints dividers between them for grid and staggered grid layouts.
 * getItemOffsets gives each item a share of the horizontal gap by its column, plus a bottom gap
 * except on the last row. onDraw then fills those gaps with the configured colors, below and to
 * the right of each visible child. All sizes, colors and flags come from a Builder, whose paints
 * are built once in setConfig.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Fills the strip to the right of each child.
     */
    Paint verticalPaint;
    /**
     * Fills the strip below each child.
     */
    Paint horizontalPaint;
    Builder config;

    public GridItemDecoration(Builder config) {
        setConfig(config);
    }

    private int getSpanCount(RecyclerView parent) {
        // Stays -1 when the layout manager is neither a GridLayoutManager nor a
        // StaggeredGridLayoutManager.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            // With skipFirstItem set, the child at adapter position 0 gets no divider, matching
            // the zero offsets getItemOffsets gives it.
            if (config.skipFirstItem && 0 == parent.getChildAdapterPosition(parent.getChildAt(i))) {
                continue;
            }
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            // The strip runs dividerWidth past the child's right edge so it also covers the corner
            // where a row gap meets a column gap.
            final int right = child.getRight() + params.rightMargin + config.dividerWidth;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + config.dividerHeight;
            c.drawRect(left, top, right, bottom, horizontalPaint);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (config.skipFirstItem && 0 == parent.getChildAdapterPosition(parent.getChildAt(i))) {
                continue;
            }
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            // The strip starts at the child's right margin and is dividerWidth wide, the full gap
            // between two columns.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + config.dividerWidth;

            c.drawRect(left, top, right, bottom, verticalPaint);
        }
    }

    /**
     * In the vertical grid case the last row holds the final (childCount - 1) % spanCount + 1 items.
     * With 10 items and 3 columns, positions 9 and up count as last.
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {

            if ((pos) >= childCount - ((childCount - 1) % spanCount + 1))
                return true;

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();

            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos) >= childCount - ((childCount - 1) % spanCount + 1))
                    return true;
            } else {
                // For a horizontal staggered grid the last item of each group of spanCount counts
                // as last; with spanCount 3 that is positions 2, 5 and 8.
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }

        return false;
    }

    // Shifts the item's left/right offsets so the edge and inner spacing are spread over the columns
    private void applySpacing(Rect outRect, int spanCount, int childPos) {
        // edgeSpacing and totalSpacing stay 0 unless assigned, and then the offsets from
        // getItemOffsets are left unchanged.
        if (config.totalSpacing == 0 && config.edgeSpacing == 0) {
            return;
        }


        int totalSpacing = config.totalSpacing + config.edgeSpacing;
        int edgeSpacing = config.edgeSpacing;
        // With totalSpacing 20, edgeSpacing 10 and 3 columns the sum is 30 and validSpacing is 10.
        // Column 0 then gets left +10 and right +0, column 1 gets +0 and +10, and column 2 gets
        // -10 and +20.
        int validSpacing = totalSpacing / spanCount;

        int column = childPos % spanCount;

        outRect.left += edgeSpacing - column * validSpacing;
        outRect.right += (column + 1) * validSpacing - edgeSpacing;

    }

    /**
     * Colors are copied into the paints here, so changing the Builder's colors after this call
     * does not recolor the dividers.
     */
    void setConfig(Builder config) {
        this.config = config;

        verticalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        verticalPaint.setStyle(Paint.Style.FILL);
        verticalPaint.setColor(config.verticalColor);

        horizontalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        horizontalPaint.setStyle(Paint.Style.FILL);
        horizontalPaint.setColor(config.horizontalColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The super call zeroes outRect, so an early return below leaves the item with no offsets.
        super.getItemOffsets(outRect, view, parent, state);

        int spanCount = this.getSpanCount(parent);
        int itemCount = parent.getAdapter().getItemCount();
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        // Shifting the position by one makes the second item count as column 0; the first item
        // then gets position -1 and no spacing.
        if (config.skipFirstItem) {
            pos -= 1;
        }
        if (pos < 0) {
            return;
        }

        int column = pos % spanCount;

        // Each column gives up a different share of dividerWidth so that all items end up the same
        // width. With dividerWidth 30 and 3 columns, the left and right offsets are 0 and 20 for
        // column 0, 10 and 10 for column 1, and 20 and 0 for column 2, which leaves gaps of 30.
        outRect.set(column * config.dividerWidth / spanCount,
                0,
                config.dividerWidth - (column + 1) * config.dividerWidth / spanCount,
                (isLastRow(parent, pos, spanCount, itemCount) && !config.skipLastRow) ? 0 : config.dividerHeight
        );
        applySpacing(outRect, spanCount, pos);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Both passes draw under the children, because this is onDraw rather than onDrawOver.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    public static class Builder {

        private Context context;
        int horizontalColor;
        int verticalColor;
        int dividerWidth;
        int dividerHeight;

        boolean skipLastRow = false;
        boolean skipFirstItem = false;

        int edgeSpacing;
        int totalSpacing;

        public Builder(Context context) {
            this.context = context;
        }


        /**
         * Takes a color resource id, not a color value, and resolves it once for both paints.
         */
        public Builder setColor(int mColor) {
            this.horizontalColor = context.getResources().getColor(mColor);
            this.verticalColor = context.getResources().getColor(mColor);
            return this;
        }

        /**
         * The value is used as-is in pixels for the bottom offset and the height of the horizontal
         * strip.
         */
        public Builder setDividerHeight(int mSize) {

            this.dividerHeight = mSize;
            return this;
        }

        /**
         * The value is used as-is in pixels, both for the column gap and for the width of the
         * vertical strip.
         */
        public Builder setDividerWidth(int mSize) {
            this.dividerWidth = mSize;
            return this;
        }
    }
}
