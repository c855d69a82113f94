/*
 * Base list adapter that keeps its rows in mData, a list the subclass creates through createList
 * the first time data arrives. setList replaces the contents of that list and addList appends to
 * it, then both notify the view. An adapter that has never received data reports zero rows and
 * null items. addItem does nothing until a list exists.
 */
package com.nordetra.fsapplication.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter{
    protected Context mContext;
    protected List<T> mData;



    public BaseListAdapter(Context context) {
        this.mContext = context;
    }

    /** 创建存放数据的容器列表， 以便于根据不同的需求而返回不同的 List */
    protected abstract List<T> createList();

    /** 返回数据源中的某个元素 */
    @Override
    public T getItem(int position) {
        // Returns null for any position at or past the end instead of throwing; with 3 rows,
        // position 3 gives null.
        if (mData == null) return null;
        if (position < mData.size()) {
            return mData.get(position);
        }else {
            return null;
        }
    }



    @Override
    public int getCount() {
        return mData != null?mData.size():0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    /** 返回数据源 */
    public List<T> getList() {
        return mData;
    }

    /** 设置数据源的内容 */
    public void setList(List<T> list) {

        // Returning on the same reference matters: clearing mData and then adding all of list
        // would empty both, since they are one list.
        if (this.mData == list) return;
        if (mData == null) {
            this.mData = createList();
        }
        // A null list keeps the current rows unchanged and sends no change notification.
        if (list == null ) return;
        if (mData.size() > 0) {
            mData.clear();
        }
        mData.addAll(list);
        notifyDataSetChanged();
    }
    /** 添加数据到数据源 */
    public void addList(List<T> list) {
        if (list == null) return;
        if (mData == null) {
            mData = createList();
        }
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /** 从数据源中删除某个元素 */
    public void removeItem(T t) {
        if (t == null) return;
        if (mData != null) {
            mData.remove(t);
            notifyDataSetChanged();
        }
    }

    /** 添加元素到数据源 */
    public void addItem(T item) {
        if (item == null) return;
        if (mData != null) {
            mData.add(item);
            notifyDataSetChanged();
        }
    }

    public int getDataSize() {
        return mData != null? mData.size():0;
    }
    /**
     * Empties the rows without notifying, so the view shows the old rows until the next
     * notification.
     */
    public void clear(){
        if(mData!=null){
            mData.clear();
        }
    }
}
