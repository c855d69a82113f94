/*
 * Keeps a list of items for an Android adapter and refreshes the bound views after most changes.
 * The list starts null. addList and setList create it through the subclass's createList, while
 * addItem and removeItem do nothing until it exists. getCount, getDataSize and getItem treat a
 * null list as empty.
 */
package com.nordetra.fsapplication.base.baseAdapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表Adapter 基类
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mData;

    public BaseListAdapter(Context context) {
        mContext = context;
    }

    public void addItem(T element) {
        // Items added before any list exists are dropped, since only addList and setList create
        // the list.
        if (element == null || mData == null) {
            return;
        }

        mData.add(element);
        notifyDataSetChanged();
    }

    public void addList(List<T> list) {
        if (list != null) {
            if (mData == null) {
                mData = createList();
            }
            mData.addAll(list);
            notifyDataSetChanged();
        }
    }

    protected abstract List<T> createList();

    /**
     * Unlike the other mutators, clear does not call notifyDataSetChanged, so the caller must
     * refresh the view.
     */
    public void clear() {
        if (mData != null)
            mData.clear();
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    public int getDataSize() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public T getItem(int position) {
        if (null == mData) {
            return null;
        }

        // Positions at or past the end return null instead of throwing.
        if (position < mData.size()) {
            return mData.get(position);
        }

        return null;
    }

    public List<T> getList() {
        return mData;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void removeItem(T element) {
        if (element == null || mData == null) {
            return;
        }

        mData.remove(element);
        notifyDataSetChanged();
    }

    public void setList(List<T> list) {
        // Passing the list already held returns early, since clearing it first would also empty
        // the source before addAll.
        if (mData == list) {
            return;
        }

        if (mData == null) {
            mData = createList();
        }

        // A null list keeps the current items and skips the refresh.
        if (list == null) {
            return;
        }

        if (mData.size() > 0) {
            mData.clear();
        }
        mData.addAll(list);
        notifyDataSetChanged();
    }
}
