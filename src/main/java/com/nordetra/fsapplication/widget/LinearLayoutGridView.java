/*
 * Turns an adapter into a fixed grid of plain views: setAdapter moves the data-set observer to the
 * new adapter and calls build, and every later change or invalidation of that adapter calls build
 * again. build throws away all rows and cells and asks the adapter for every view anew, so nothing
 * is recycled and each rebuild costs one getView per item. Each cell's tap goes through its own
 * click listener, which reads the current OnItemClickListener and the enabled state at tap time.
 */
package com.nordetra.fsapplication.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A grid of an adapter's views laid out in rows of LinearLayouts (three columns), as tall as
 * its rows, for picture grids inside list items. A tap on a cell reaches the OnItemClickListener
 * with the cell's position.
 */
public class LinearLayoutGridView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(LinearLayout parent, View view, int position);
    }

    private static final int COLUMNS = 3;
    private static final int SPACING_DP = 4;

    private ListAdapter adapter;
    private OnItemClickListener onItemClickListener;
    /**
     * Shared by both callbacks so the grid is rebuilt whenever the adapter reports a change or an
     * invalidation; this same instance is what setAdapter unregisters.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            build();
        }

        @Override
        public void onInvalidated() {
            build();
        }
    };

    public LinearLayoutGridView(Context context) {
        this(context, null);
    }

    public LinearLayoutGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregister from the old adapter first, or its later changes would keep rebuilding this
        // grid over the new adapter's cells.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        build();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private void build() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SPACING_DP,
                getResources().getDisplayMetrics());
        LinearLayout row = null;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // A new row starts at every third item; with 5 items, items 0 to 2 fill the first row
            // and 3 to 4 the second, which gets a top margin.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (i > 0) {
                    rowParams.topMargin = spacing;
                }
                addView(row, rowParams);
            }
            // No convert view is passed, so the adapter builds each cell fresh; zero width with
            // weight 1 splits the row equally among its three slots.
            View cell = adapter.getView(i, null, row);
            LayoutParams cellParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            if (i % COLUMNS > 0) {
                cellParams.leftMargin = spacing;
            }
            final int position = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null && isEnabled()) {
                        onItemClickListener.onItemClick(LinearLayoutGridView.this, v, position);
                    }
                }
            });
            row.addView(cell, cellParams);
        }
        // Keep the last row's cells the width of a full row's.
        int rest = count % COLUMNS;
        // Example: 5 items leave rest 2, so one empty weighted view fills the third slot; with 0
        // items row stays null and nothing is added.
        if (row != null && rest > 0) {
            for (int i = rest; i < COLUMNS; i++) {
                LayoutParams filler = new LayoutParams(0, 0, 1f);
                filler.leftMargin = spacing;
                row.addView(new View(getContext()), filler);
            }
        }
    }
}
