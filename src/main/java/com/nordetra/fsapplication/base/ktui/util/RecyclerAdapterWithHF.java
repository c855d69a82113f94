/*
 * Shows one list made of the header views, then the wrapped adapter's rows, then the footer views:
 * with h headers and n rows, positions 0 to h-1 are headers, h to h+n-1 are rows and the rest are
 * footers. Header and footer views go to RecyclerView inside a private holder type, under view
 * types counted up from Integer.MIN_VALUE, which keeps them apart from the wrapped adapter's
 * types. Binding and lifecycle callbacks stop here for those holders, while row holders pass
 * through to the wrapped adapter. Adding or removing a header or footer redraws the whole list.
 */
package com.nordetra.fsapplication.base.ktui.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter with header views above its rows and footer views below them. Positions
 * seen by the wrapped adapter are its own (getRealPosition turns a list position into one), and
 * its change notifications are passed on shifted by the headers. With setmManagerType, headers and
 * footers span the whole row of a grid.
 */
public class RecyclerAdapterWithHF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header i gets type MIN_VALUE + i and footer j gets MIN_VALUE + 10000 + j, so 3 headers and 2
     * footers use MIN_VALUE to MIN_VALUE+2 and MIN_VALUE+10000 to MIN_VALUE+10001. The types stay
     * distinct while there are fewer than 10000 headers and the wrapped adapter uses no type in
     * these ranges.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 10000;

    /**
     * The unchecked cast lets holders of any subclass be handed back to the wrapped adapter. The
     * argument must not be null, because an observer is registered on it right away.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    /**
     * List order is display order. Each view appears at most once, since the add methods skip a
     * view that is already present.
     */
    private final List<View> mHeaders = new ArrayList<>();
    private final List<View> mFooters = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public RecyclerAdapterWithHF(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        mAdapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
        // The wrapped adapter reports its own positions, so each range event is shifted by the
        // current header count before it is passed on: with 2 headers, an insert at row 0 becomes
        // an insert at list position 2.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeadSize(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + getHeadSize(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeadSize(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeadSize(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is passed on as a full data-set change, not as a shifted move.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * A view that is already present is ignored, so there is no duplicate header and no
     * notification. Otherwise the whole list is redrawn, because every row after the headers moves
     * down one position.
     */
    public void addHeader(View view) {
        if (!mHeaders.contains(view)) {
            mHeaders.add(view);
            notifyDataSetChanged();
        }
    }

    /**
     * Only a view that was actually removed triggers a redraw, since List.remove(Object) returns
     * false when the view was not there.
     */
    public void removeHeader(View view) {
        if (mHeaders.remove(view)) {
            notifyDataSetChanged();
        }
    }

    /**
     * Follows the same rule as addHeader: a footer already in the list is ignored.
     */
    public void addFooter(View view) {
        if (!mFooters.contains(view)) {
            mFooters.add(view);
            notifyDataSetChanged();
        }
    }

    public void removeFooter(View view) {
        if (mFooters.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public int getHeadSize() {
        return mHeaders.size();
    }

    public int getFootSize() {
        return mFooters.size();
    }

    /** The wrapped adapter's position of a list position. */
    public int getRealPosition(int position) {
        // With 2 headers, list position 5 maps to row 3. Header positions map to negative values,
        // so only row positions should be passed in.
        return position - getHeadSize();
    }

    /** Lets headers and footers take a whole row when the list is a grid. */
    public void setmManagerType(RecyclerView.LayoutManager manager) {
        // Other layout managers are left alone; staggered grids get their full-width headers and
        // footers in onViewAttachedToWindow instead.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            // The lookup already installed is kept before it is replaced, so row spans still come
            // from it, asked with the row's own position.
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeader(position) || isFooter(position)) {
                        return grid.getSpanCount();
                    }
                    // With 3 columns and 1 header, list position 0 spans all 3 columns, and
                    // position 4 asks the original lookup for row 3, or takes 1 column when there
                    // is no lookup.
                    return inner == null ? 1 : inner.getSpanSize(getRealPosition(position));
                }
            });
        }
    }

    private boolean isHeader(int position) {
        return position < getHeadSize();
    }

    private boolean isFooter(int position) {
        // Footers start right after the last row: with 2 headers and 5 rows, positions 7 and up
        // are footers.
        return position >= getHeadSize() + mAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return getHeadSize() + mAdapter.getItemCount() + getFootSize();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER + position;
        }
        if (isFooter(position)) {
            // A footer's type counts from its index among the footers: with 2 headers and 5 rows,
            // position 8 is footer 1, so its type is TYPE_FOOTER + 1.
            return TYPE_FOOTER + position - getHeadSize() - mAdapter.getItemCount();
        }
        return mAdapter.getItemViewType(getRealPosition(position));
    }

    @Override
    public long getItemId(int position) {
        if (isHeader(position) || isFooter(position)) {
            // Header and footer views have no stable id; rows keep the wrapped adapter's ids.
            return RecyclerView.NO_ID;
        }
        return mAdapter.getItemId(getRealPosition(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The type is turned back into a list index. The range check uses the current list sizes,
        // so only the types of views still present match here; any other type goes to the wrapped
        // adapter.
        if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + mHeaders.size()) {
            return new FixedHolder(detach(mHeaders.get(viewType - TYPE_HEADER)));
        }
        if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + mFooters.size()) {
            return new FixedHolder(detach(mFooters.get(viewType - TYPE_FOOTER)));
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    /**
     * A view can have only one parent, so it is taken out of any earlier parent before
     * RecyclerView adds it as a row.
     */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // A header or footer inflated without a parent spans the list's width, as the rows do.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders show their view as it is, so binding does nothing for them;
        // rows are bound at their own position.
        if (!(holder instanceof FixedHolder)) {
            mAdapter.onBindViewHolder(holder, getRealPosition(position));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!(holder instanceof FixedHolder)) {
            mAdapter.onBindViewHolder(holder, getRealPosition(position), payloads);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof FixedHolder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Staggered grids have no span lookup, so a fixed view is made full-span when it is
            // attached, once its layout params belong to the staggered manager.
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        } else {
            mAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Detach and recycle events for fixed holders stop here, because the wrapped adapter never
        // created those holders.
        if (!(holder instanceof FixedHolder)) {
            mAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedHolder)) {
            mAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Passed on every time, since the wrapped adapter sits in whichever RecyclerView this
        // wrapper is attached to.
        mAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Marks a holder as a header or footer; each per-row callback above checks for this type.
     */
    private static final class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }
}
