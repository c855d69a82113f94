/*
 * Keeps each child view in a SparseArray after its first lookup, so later binds skip findViewById,
 * and every setter returns the holder so calls can be chained. addOnClickListener records view ids
 * and makes each found view pass its clicks to the adapter's OnItemChildClickListener. Clicks do
 * nothing until setAdapter has set an adapter that has such a listener.
 */
package com.nordetra.fsapplication.base.baseAdapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Row holder for BaseQuickAdapter: caches the views it looks up and reports clicks on the child
 * views registered with addOnClickListener to the adapter's OnItemChildClickListener.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Only views that were found are cached, so an id missing from the row is searched for again
     * on every call.
     */
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * The ids are kept in the order they were added, without duplicates, and an id is recorded
     * even when its view is not in the row.
     */
    private final Set<Integer> childClickViewIds = new LinkedHashSet<>();
    private BaseQuickAdapter<?, ?> adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            // Returns null for an id the row lacks, so setText, setImageResource and setVisible
            // need an id that exists in this row.
            view = itemView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /** Shows the view, or hides it without leaving a blank (GONE). */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder addOnClickListener(int... viewIds) {
        for (int viewId : viewIds) {
            childClickViewIds.add(viewId);
            View view = getView(viewId);
            if (view == null) {
                continue;
            }
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter and listener are read at click time, so setAdapter may run after
                    // addOnClickListener.
                    if (adapter == null || adapter.getOnItemChildClickListener() == null) {
                        return;
                    }
                    int position = getLayoutPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Converts the layout position into a data index. With one header, layout
                    // position 3 becomes item 2.
                    position -= adapter.getHeaderLayoutCount();
                    adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, position);
                }
            });
        }
        return this;
    }

    /**
     * Returns the live set, not a copy.
     */
    Set<Integer> getChildClickViewIds() {
        return childClickViewIds;
    }

    BaseViewHolder setAdapter(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
        return this;
    }
}
