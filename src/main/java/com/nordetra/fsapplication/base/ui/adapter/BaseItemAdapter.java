/*
 * The constructor registers one delegate that accepts every item at every position, so each row
 * inflates the layoutId given here and the subclass's convert binds it.
 */
package com.nordetra.fsapplication.base.ui.adapter;

import android.content.Context;

import java.util.List;

/**
 * MultiItemTypeAdapter with one row layout for every item: subclasses bind each row in convert().
 */
public abstract class BaseItemAdapter<T> extends MultiItemTypeAdapter<T> {

    /**
     * Kept for subclasses to read; the delegate uses the constructor argument directly.
     */
    protected final int mLayoutId;

    public BaseItemAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(CommonHolder holder, T t, int position) {
                // The qualified call reaches the adapter's own convert and not the delegate's
                // method of the same name, which would call itself without end.
                BaseItemAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(CommonHolder holder, T t, int position);
}
