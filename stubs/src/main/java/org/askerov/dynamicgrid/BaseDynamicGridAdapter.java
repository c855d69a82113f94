// Stand-in for DynamicGrid (org.askerov.dynamicgrid), written from this project's callers.
package org.askerov.dynamicgrid;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** The items of a DynamicGridView, which it reorders by dragging. */
public abstract class BaseDynamicGridAdapter extends BaseAdapter {
    private final Context mContext;
    private final ArrayList<Object> mItems = new ArrayList<>();
    private int mColumnCount;

    protected BaseDynamicGridAdapter(Context context, int columnCount) {
        mContext = context;
        mColumnCount = columnCount;
    }

    public BaseDynamicGridAdapter(Context context, List<?> items, int columnCount) {
        this(context, columnCount);
        if (items != null) {
            mItems.addAll(items);
        }
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever items are reordered, unlike DynamicGrid,
        // which gives each item a stable id that moves with it.
        return position;
    }

    /** The live list of items. */
    public List<Object> getItems() {
        return mItems;
    }

    public void set(List<?> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void add(Object item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    public void remove(Object item) {
        mItems.remove(item);
        notifyDataSetChanged();
    }

    /** Whether the item at position may be dragged or have others dropped on it. */
    public boolean canReorder(int position) {
        return true;
    }

    public void reorderItems(int originalPosition, int newPosition) {
        if (newPosition < 0 || newPosition >= mItems.size() || originalPosition < 0 || originalPosition >= mItems.size()) {
            return;
        }
        Object item = mItems.remove(originalPosition);
        mItems.add(newPosition, item);
        notifyDataSetChanged();
    }
}
