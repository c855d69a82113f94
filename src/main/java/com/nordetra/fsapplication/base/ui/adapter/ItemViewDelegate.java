package com.nordetra.fsapplication.base.ui.adapter;

/**
 * One kind of row of a MultiItemTypeAdapter: its layout, which items it shows, and how it binds
 * one.
 */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(CommonHolder holder, T t, int position);
}
