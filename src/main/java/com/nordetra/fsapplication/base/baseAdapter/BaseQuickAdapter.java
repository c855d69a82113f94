/*
 * Lays out a RecyclerView as an optional header block, the data rows, an optional footer block and
 * a load-more row. When the data is empty and an empty view is set, it shows header, empty view
 * and footer instead. getItemCount and getItemViewType work these slots out from the same state,
 * and each notify call turns a data index into an adapter position by adding the header count,
 * which is 0 or 1. Binding the load-more row is what asks the listener for the next page. Holders
 * of type K are built by reflection from the subclass's generic arguments.
 */
package com.nordetra.fsapplication.base.baseAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nordetra.fsapplication.base.baseAdapter.loadmore.LoadMoreView;
import com.nordetra.fsapplication.base.baseAdapter.loadmore.SimpleLoadMoreView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter that inflates one layout per item and hands each row to convert(), with
 * a header block, a footer block, an empty view and a load-more footer around the items.
 * Positions given to listeners and to getItem() count items only, headers left out.
 *
 * @param <T> item type
 * @param <K> holder type; a subclass of BaseViewHolder is built through its (View) constructor
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Reserved view types for the fixed slots. A subclass's getDefItemViewType must not return any
     * of them, or isFixedViewType would treat its rows as header, footer, empty or loading rows.
     */
    public static final int HEADER_VIEW = 0x10000111;
    public static final int LOADING_VIEW = 0x10000222;
    public static final int FOOTER_VIEW = 0x10000333;
    public static final int EMPTY_VIEW = 0x10000555;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    /**
     * All header views share one LinearLayout, and so do all footer views, so each block takes a
     * single adapter position however many views it holds.
     */
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private RecyclerView mRecyclerView;

    private LoadMoreView mLoadMoreView = new SimpleLoadMoreView();
    private RequestLoadMoreListener mRequestLoadMoreListener;
    /**
     * mLoading stays true from requestLoadMore until loadMoreComplete, loadMoreEnd or
     * loadMoreFail, so rebinding the load-more row cannot ask twice for the same page.
     */
    private boolean mLoadMoreEnable = false;
    private boolean mLoading = false;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        // mData is never null from here on. A layout id of 0 is kept only by adapters whose
        // subclasses override onCreateDefViewHolder.
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        // Out-of-range positions give null instead of an exception.
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void setNewData(List<T> data) {
        // The given list is kept, not copied, so later addData and remove calls change the
        // caller's list. A new list also undoes an earlier setEnableLoadMore(false) or
        // loadMoreEnd(true) whenever a listener is set, because the status goes back to default.
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mLoadMoreEnable = true;
        }
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        // Null or empty input still refreshes the whole list.
        if (newData == null || newData.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        boolean wasEmpty = mData.isEmpty();
        int start = mData.size();
        mData.addAll(newData);
        // Going from empty to filled needs a full refresh, because the empty-view slot goes away
        // and the load-more row may appear. Otherwise only the new range is announced. Example: 1
        // header and 5 items, adding 3 calls notifyItemRangeInserted(6, 3).
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start + getHeaderLayoutCount(), newData.size());
        }
    }

    /**
     * Replaces the item at index and redraws that row.
     */
    public void setData(int index, T data) {
        // Nothing checks index here, so List.set throws when it is out of range.
        mData.set(index, data);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    public void addData(T data) {
        addData(mData.size(), data);
    }

    public void addData(int position, T data) {
        boolean wasEmpty = mData.isEmpty();
        // position must lie from 0 to size, or List.add throws.
        mData.add(position, data);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(position + getHeaderLayoutCount());
        }
    }

    public void remove(int position) {
        // Out-of-range positions are ignored.
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.remove(position);
        // Emptying the list refreshes everything, since the empty view may take the rows' place.
        if (mData.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        // The rows after the removed one are rebound too. Example: with a header, 5 items and
        // remove(1), notifyItemRemoved(2) runs and then notifyItemRangeChanged(2, 3).
        int adapterPosition = position + getHeaderLayoutCount();
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, mData.size() - position);
    }

    // ---- headers, footers, empty view ----

    public int getHeaderLayoutCount() {
        // The header is 0 or 1 adapter rows whatever the number of views in the block, and 0 while
        // the block is empty.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int addHeaderView(View header) {
        return addHeaderView(header, -1);
    }

    public int addHeaderView(View header, int index) {
        return addHeaderView(header, index, LinearLayout.VERTICAL);
    }

    public int addHeaderView(View header, int index, int orientation) {
        // The block is made lazily, with the first header's context.
        if (mHeaderLayout == null) {
            mHeaderLayout = newBlock(header.getContext(), orientation);
        }
        // Position 0 is announced only when the block goes from hidden to shown. Adding to a block
        // already shown changes its contents but not the row count. The return value is the index
        // actually used.
        boolean wasShown = getHeaderLayoutCount() == 1;
        index = addToBlock(mHeaderLayout, header, index);
        if (!wasShown) {
            notifyItemInserted(0);
        }
        return index;
    }

    public int setHeaderView(View header) {
        if (mHeaderLayout == null || mHeaderLayout.getChildCount() == 0) {
            return addHeaderView(header);
        }
        // The block stays at position 0 and only its first child is swapped, so no notify call is
        // needed.
        mHeaderLayout.removeViewAt(0);
        detach(header);
        mHeaderLayout.addView(header, 0);
        return 0;
    }

    public void removeHeaderView(View header) {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        mHeaderLayout.removeView(header);
        // The row is removed only once the last header view is gone.
        if (mHeaderLayout.getChildCount() == 0) {
            notifyItemRemoved(0);
        }
    }

    public int addFooterView(View footer) {
        return addFooterView(footer, -1);
    }

    public int addFooterView(View footer, int index) {
        return addFooterView(footer, index, LinearLayout.VERTICAL);
    }

    public int addFooterView(View footer, int index, int orientation) {
        if (mFooterLayout == null) {
            mFooterLayout = newBlock(footer.getContext(), orientation);
        }
        boolean wasShown = getFooterLayoutCount() == 1;
        index = addToBlock(mFooterLayout, footer, index);
        // Checked before adding, the new footer changes the row count only if the block was
        // hidden. Example: 1 header and 10 items put the footer at position 11. Behind an empty
        // view it sits at header count + 1.
        if (!wasShown) {
            int position = footerPosition();
            if (position >= 0) {
                notifyItemInserted(position);
            } else {
                notifyDataSetChanged();
            }
        }
        return index;
    }

    /** Makes the footer block hold just this view; null empties it. */
    public int setFooterView(View footer) {
        if (footer == null) {
            // A null footer empties the block and returns -1. Replacing content in a block already
            // shown keeps its row, so that path needs no notify.
            if (getFooterLayoutCount() == 1) {
                mFooterLayout.removeAllViews();
                notifyDataSetChanged();
            }
            return -1;
        }
        if (mFooterLayout == null || mFooterLayout.getChildCount() == 0) {
            return addFooterView(footer);
        }
        mFooterLayout.removeAllViews();
        detach(footer);
        mFooterLayout.addView(footer);
        return 0;
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            // The wrapper is made once and matches the parent by default. The empty view's own
            // width and height are then copied onto it, so a wrap_content empty view stays small
            // instead of filling the list.
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
        if (lp != null) {
            ViewGroup.LayoutParams own = mEmptyLayout.getLayoutParams();
            own.width = lp.width;
            own.height = lp.height;
            mEmptyLayout.setLayoutParams(own);
        }
        mEmptyLayout.removeAllViews();
        // A view can have only one parent, so addView would throw if the empty view were still
        // attached elsewhere.
        detach(emptyView);
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    private LinearLayout newBlock(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        // A vertical block fills the width and wraps its height. A horizontal block wraps its
        // width and fills the height.
        if (orientation == LinearLayout.VERTICAL) {
            layout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            layout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return layout;
    }

    private static int addToBlock(LinearLayout block, View view, int index) {
        // A negative or too large index appends at the end.
        if (index < 0 || index > block.getChildCount()) {
            index = block.getChildCount();
        }
        detach(view);
        block.addView(view, index);
        return index;
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * The empty view shows only when one is set and the data is empty. Headers and footers stay
     * around it, and no load-more row is shown.
     */
    private boolean isEmptyShown() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    private int footerPosition() {
        if (getFooterLayoutCount() == 0) {
            return -1;
        }
        if (isEmptyShown()) {
            return getHeaderLayoutCount() + 1;
        }
        return getHeaderLayoutCount() + mData.size();
    }

    // ---- load more ----

    public void setLoadMoreView(LoadMoreView loadingView) {
        this.mLoadMoreView = loadingView;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.mRequestLoadMoreListener = listener;
        this.mLoadMoreEnable = true;
        this.mLoading = false;
        if (recyclerView != null && mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        setOnLoadMoreListener(listener, null);
    }

    public void setEnableLoadMore(boolean enable) {
        // The counts before and after the change decide the notify call, so nothing is announced
        // when the row neither appears nor disappears. On reappearing, the status goes back to
        // default so that the next bind asks for a page.
        int before = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int after = getLoadMoreViewCount();
        if (before == 1 && after == 0) {
            notifyItemRemoved(loadMorePosition());
        } else if (before == 0 && after == 1) {
            mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
            notifyItemInserted(loadMorePosition());
        }
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    public boolean isLoading() {
        return mLoading;
    }

    /** The page asked for has come in; the footer waits to ask for the next one. */
    public void loadMoreComplete() {
        // Does nothing while no load-more row is shown.
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        notifyItemChanged(loadMorePosition());
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No more pages: the footer shows its end view, or goes away when gone is true. */
    public void loadMoreEnd(boolean gone) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        int position = loadMorePosition();
        // With gone set, END plus end-gone makes getLoadMoreViewCount return 0, so the row is
        // removed instead of redrawn until setNewData resets the status.
        mLoadMoreView.setLoadMoreEndGone(gone);
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
        if (gone) {
            notifyItemRemoved(position);
        } else {
            notifyItemChanged(position);
        }
    }

    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
        notifyItemChanged(loadMorePosition());
    }

    public int getLoadMoreViewCount() {
        // The row needs a listener, load-more enabled and at least one item. Empty data never gets
        // a load-more row.
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()) {
            return 0;
        }
        if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_END && mLoadMoreView.isLoadEndGone()) {
            return 0;
        }
        return 1;
    }

    private int loadMorePosition() {
        // The load-more row is always the last position, after the data and the footer.
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    private void requestLoadMore() {
        // Binding repeats as the user scrolls, so only the default status with no request pending
        // asks for a page. FAIL and END wait for a tap or a reset.
        if (mLoadMoreView.getLoadMoreStatus() != LoadMoreView.STATUS_DEFAULT || mLoading) {
            return;
        }
        mLoading = true;
        mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
        Runnable ask = new Runnable() {
            @Override
            public void run() {
                if (mRequestLoadMoreListener != null) {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            }
        };
        // The listener runs in a post on the RecyclerView, so its data changes and notify calls
        // come after the current bind and layout pass. Without a known RecyclerView it runs at
        // once.
        if (mRecyclerView != null) {
            mRecyclerView.post(ask);
        } else {
            ask.run();
        }
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        // Example: a header, no data, an empty view and a footer give 3. A header, 10 items, a
        // footer and a load-more row give 13.
        if (isEmptyShown()) {
            return getHeaderLayoutCount() + 1 + getFooterLayoutCount();
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions are walked in order: header, then data or the empty view, then footer, then
        // load-more. Example with a header, 10 items, a footer and load-more: position 11 is index
        // 10, which minus 10 items gives 0, below the footer count of 1, so FOOTER_VIEW. Position
        // 12 is LOADING_VIEW.
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int index = position - headers;
        if (isEmptyShown()) {
            return index == 0 ? EMPTY_VIEW : FOOTER_VIEW;
        }
        if (index < mData.size()) {
            return getDefItemViewType(index);
        }
        index -= mData.size();
        if (index < getFooterLayoutCount()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    /** View type of the item at this data position. */
    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    protected boolean isFixedViewType(int type) {
        return type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is set only here, so getItemView can be used only while holders are being
        // created.
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case HEADER_VIEW:
                // Each block is a single view, so a new holder for it must first take the block
                // off any row that held it before.
                detach(mHeaderLayout);
                return createBaseViewHolder(mHeaderLayout);
            case FOOTER_VIEW:
                detach(mFooterLayout);
                return createBaseViewHolder(mFooterLayout);
            case EMPTY_VIEW:
                detach(mEmptyLayout);
                return createBaseViewHolder(mEmptyLayout);
            case LOADING_VIEW:
                return createLoadingHolder(parent);
            default:
                return onCreateDefViewHolder(parent, viewType);
        }
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(getItemView(layoutResId, parent));
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    private K createLoadingHolder(ViewGroup parent) {
        K holder = createBaseViewHolder(getItemView(mLoadMoreView.getLayoutId(), parent));
        // A tap retries only after a failure. The reset status makes the rebind call
        // requestLoadMore again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                    mLoadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
                    notifyItemChanged(loadMorePosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        // The load-more row draws its current status and may ask for the next page on every bind.
        if (viewType == LOADING_VIEW) {
            mLoadMoreView.convert(holder);
            requestLoadMore();
            return;
        }
        // The other fixed rows need no binding, because their content is the block view itself.
        if (isFixedViewType(viewType)) {
            return;
        }
        holder.setAdapter(this);
        bindItemClick(holder);
        // Subtracting the header count turns the adapter position into a data index.
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    private void bindItemClick(final K holder) {
        // Rows get a click listener only if one is set when they are bound. A listener set later
        // reaches them only after a rebind.
        if (mOnItemClickListener == null) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it stays right after inserts and removals
                // without a rebind.
                int position = holder.getLayoutPosition();
                if (mOnItemClickListener == null || position == RecyclerView.NO_POSITION) {
                    return;
                }
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
            }
        });
    }

    /** Builds the holder: K through its (View) constructor, else a plain BaseViewHolder. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // If no holder class is found, or it is BaseViewHolder itself, or building it fails, a
        // plain BaseViewHolder is used.
        Class<?> holderClass = findHolderClass(getClass());
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            K holder = newHolder(holderClass, view);
            if (holder != null) {
                return holder;
            }
        }
        return (K) new BaseViewHolder(view);
    }

    private static Class<?> findHolderClass(Class<?> type) {
        // Climbs from the concrete adapter class through its superclasses and returns the first
        // generic type argument that is a BaseViewHolder subtype, using the raw class when the
        // argument is itself parameterized. Example: for a class extending BaseQuickAdapter<Item,
        // MyHolder>, it returns MyHolder. Type variables are not Classes, so the search goes on
        // upward and may end in null.
        while (type != null && type != Object.class) {
            Type generic = type.getGenericSuperclass();
            if (generic instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) generic).getActualTypeArguments()) {
                    Type raw = arg instanceof ParameterizedType ? ((ParameterizedType) arg).getRawType() : arg;
                    if (raw instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) raw)) {
                        return (Class<?>) raw;
                    }
                }
            }
            type = type.getSuperclass();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private K newHolder(Class<?> holderClass, View view) {
        try {
            // A non-static inner class takes its enclosing instance as the first constructor
            // argument, so this adapter is passed as that instance. setAccessible lets private
            // constructors be used. A missing or failing constructor gives null, and the caller
            // then falls back.
            if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())) {
                Constructor<?> constructor = holderClass.getDeclaredConstructor(holderClass.getDeclaringClass(), View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(this, view);
            }
            Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (K) constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The RecyclerView is kept so load-more requests can be posted on it.
        mRecyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            // In a grid, fixed rows take the full span count, while data rows keep the span lookup
            // that was in place at attach time, or 1 if there was none. A lookup set later
            // replaces this wrapper.
            final GridLayoutManager.SpanSizeLookup own = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isFixedViewType(getItemViewType(position))) {
                        return grid.getSpanCount();
                    }
                    return own != null ? own.getSpanSize(position) : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        // Staggered grids have no span lookup, so each fixed row is made full-span through its
        // layout params as it attaches.
        if (isFixedViewType(holder.getItemViewType())) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }
}
