/*
 * Routes each list item to a row type by asking the registered delegates in turn. That type is
 * then used both to inflate the delegate's layout and to send binding back to the same delegate.
 * The delegates map is shared by getItemViewType, onCreateViewHolder and convert, which all look
 * up by the same key, so delegates need to be registered before the list is laid out. Click and
 * long-click handlers are attached once per holder at creation and read the listener fields at tap
 * time, so listeners can be set or replaced later.
 */
package com.nordetra.fsapplication.base.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are drawn by ItemViewDelegates: each item goes to the first
 * delegate that says it is for it, and that delegate's layout and convert() make the row.
 * Item clicks and long clicks reach the listeners with the item and its position.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<CommonHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(View view, RecyclerView.ViewHolder holder, T t, int position);
    }

    public interface OnItemLongClickListener<T> {
        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, T t, int position);
    }

    protected Context mContext;
    protected List<T> mDatas;

    /**
     * Keys are view types. SparseArray keeps its keys sorted, so getItemViewType tries delegates
     * in ascending key order, which differs from registration order when explicit keys are used.
     */
    private final SparseArray<ItemViewDelegate<T>> delegates = new SparseArray<>();
    protected OnItemClickListener<T> mOnItemClickListener;
    private OnItemLongClickListener<T> mOnItemLongClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        // A null list becomes an empty one, so later lookups and size calls have a list to work
        // on.
        mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        // Starts at the current count and steps past keys already taken, so it cannot overwrite an
        // explicit key; e.g. with only key 1 registered, size is 1, key 1 is taken, and 2 is used.
        int viewType = delegates.size();
        while (delegates.get(viewType) != null) {
            viewType++;
        }
        delegates.put(viewType, delegate);
        return this;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(int viewType, ItemViewDelegate<T> delegate) {
        // A duplicate key is rejected instead of replacing the earlier delegate.
        if (delegates.get(viewType) != null) {
            throw new IllegalArgumentException("An ItemViewDelegate is already registered for the viewType " + viewType);
        }
        delegates.put(viewType, delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        // Every item has to match some delegate, or layout fails here with this exception.
        throw new IllegalArgumentException("No ItemViewDelegate matches the item at position " + position);
    }

    @Override
    public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewDelegate<T> delegate = delegates.get(viewType);
        CommonHolder holder = CommonHolder.createViewHolder(mContext, parent, delegate.getItemViewLayoutId());
        onViewHolderCreated(holder, holder.getConvertView());
        // setListener checks isEnabled again only when the holder already reports a type other
        // than INVALID_TYPE.
        if (isEnabled(viewType)) {
            setListener(holder);
        }
        return holder;
    }

    /** Called once per new holder, before it is bound. */
    public void onViewHolderCreated(CommonHolder holder, View itemView) {
    }

    /**
     * Subclasses return false for a type to leave its rows without click handlers.
     */
    protected boolean isEnabled(int viewType) {
        return true;
    }

    protected void setListener(final CommonHolder holder) {
        int viewType = holder.getItemViewType();
        if (viewType != RecyclerView.INVALID_TYPE && !isEnabled(viewType)) {
            return;
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind, so moves and
                // removals since binding are respected; NO_POSITION is ignored.
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, holder, itemAt(position), position);
                }
            }
        });
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemLongClickListener != null && position != RecyclerView.NO_POSITION) {
                    return mOnItemLongClickListener.onItemLongClick(v, holder, itemAt(position), position);
                }
                // Without a listener the long press is not consumed.
                return false;
            }
        });
    }

    private T itemAt(int position) {
        // Returns null instead of throwing when the position is past the end of the list, e.g.
        // after a shorter list was set but not yet notified.
        return position < mDatas.size() ? mDatas.get(position) : null;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    /** Hands the item to the delegate of its row type. */
    public void convert(CommonHolder holder, T t) {
        // The adapter position can be NO_POSITION while updates are pending, so the layout
        // position is the fallback passed to the delegate.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            position = holder.getLayoutPosition();
        }
        // The holder's type came from getItemViewType, so this is the same delegate that inflated
        // the layout.
        ItemViewDelegate<T> delegate = delegates.get(holder.getItemViewType());
        delegate.convert(holder, t, position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public List<T> getItems() {
        // Returns the same list as getDatas; anyone changing it must notify the adapter.
        return mDatas;
    }

    /** Puts a new list in place of the items; the caller notifies the change. */
    public void setmItems(List<T> items) {
        mDatas = items == null ? new ArrayList<T>() : items;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        mOnItemLongClickListener = listener;
    }
}
