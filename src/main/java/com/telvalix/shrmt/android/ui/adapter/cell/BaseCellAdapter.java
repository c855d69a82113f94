/*
 * Drives a RecyclerView from a list of cells, and each cell supplies its own layout and binding.
 * The layout id is also the view type, so onCreateViewHolder inflates it directly.
 * onBindViewHolder records which cell each holder is bound to, so onViewRecycled can hand the
 * holder back to that same cell. The list-editing methods change mItems first and then, when
 * notify is true, send the matching fine-grained notification.
 */
package com.telvalix.shrmt.android.ui.adapter.cell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A RecyclerView adapter over a list of cells. Each cell brings its layout (which is its view
 * type) and binds itself. The methods that change the list notify the RecyclerView when asked to.
 */
public class BaseCellAdapter<T extends BaseCell> extends RecyclerView.Adapter<ItemViewHolder> {
    private List<T> mItems = new ArrayList<>();
    /**
     * Weak keys let holders that the RecyclerView discards drop out of the map without a recycle
     * callback.
     */
    private final Map<ItemViewHolder, T> mBoundCells = new WeakHashMap<>();

    public BaseCellAdapter() {
    }

    /**
     * @param hasStableIds whether the items keep their cells' ids across changes
     */
    public BaseCellAdapter(boolean hasStableIds) {
        // Runs in the constructor, before any RecyclerView observes the adapter, which
        // setHasStableIds requires.
        setHasStableIds(hasStableIds);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns a layout resource id, which onCreateViewHolder gets back as viewType and
        // inflates. Two cell classes that share a layout therefore share holders.
        return mItems.get(position).getLayoutId();
    }

    @Override
    public long getItemId(int position) {
        return mItems.get(position).getItemId();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        T cell = mItems.get(position);
        // Overwrites any earlier entry for a reused holder, so the map always names the cell bound
        // to it last.
        mBoundCells.put(holder, cell);
        cell.bind(holder, position);
    }

    @Override
    public void onViewRecycled(@NonNull ItemViewHolder holder) {
        // Uses remove rather than get, so the holder goes back only to the cell it was last bound
        // to and its entry is cleared. A holder that was never bound yields null and is skipped.
        T cell = mBoundCells.remove(holder);
        if (cell != null) {
            cell.onViewRecycled(holder);
        }
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    /**
     * The adapter's own list: changes made to it show after notifyDataSetChanged.
     */
    public List<T> getItems() {
        return mItems;
    }

    /**
     * Takes the caller's list as the adapter's own (cells the caller adds to it later show too) and
     * redraws the list.
     */
    public void setItems(List<T> items) {
        // Null becomes a fresh empty list, so the other methods never see a null mItems. The
        // caller's list is kept by reference.
        mItems = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void addItem(T item, boolean notify) {
        addItem(mItems.size(), item, notify);
    }

    public void addItem(int position, T item) {
        addItem(position, item, true);
    }

    public void addItem(int position, T item, boolean notify) {
        // position must lie in 0..size. Outside that range ArrayList.add throws before any
        // notification is sent.
        mItems.add(position, item);
        if (notify) {
            notifyItemInserted(position);
        }
    }

    public void addItems(Collection<? extends T> items) {
        addItems(mItems.size(), items, true);
    }

    public void addItems(Collection<? extends T> items, boolean notify) {
        addItems(mItems.size(), items, notify);
    }

    public void addItems(int position, Collection<? extends T> items, boolean notify) {
        // A null or empty collection returns early, so no zero-length range notification is sent.
        if (items == null || items.isEmpty()) {
            return;
        }
        mItems.addAll(position, items);
        if (notify) {
            // For example, 2 items added at position 5 notify positions 5 and 6.
            notifyItemRangeInserted(position, items.size());
        }
    }

    public void removeItem(int position, boolean notify) {
        mItems.remove(position);
        if (notify) {
            notifyItemRemoved(position);
        }
    }

    public void removeItem(T item, boolean notify) {
        // indexOf compares with equals, so the first equal cell is removed. A cell that is not in
        // the list is ignored.
        int position = mItems.indexOf(item);
        if (position >= 0) {
            removeItem(position, notify);
        }
    }

    public void replaceItem(int position, T item, boolean notify) {
        mItems.set(position, item);
        if (notify) {
            notifyItemChanged(position);
        }
    }

    public void replaceItems(Collection<? extends T> items, boolean notify) {
        // Clears and refills the same list object, so a list passed earlier to setItems is emptied
        // and refilled too.
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        if (notify) {
            // Without notify, the RecyclerView keeps showing the old rows until the caller sends a
            // notification.
            notifyDataSetChanged();
        }
    }
}
