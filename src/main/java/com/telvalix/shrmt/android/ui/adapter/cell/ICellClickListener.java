package com.telvalix.shrmt.android.ui.adapter.cell;

import android.view.View;

/**
 * item点击事件的监听
 */
public interface ICellClickListener {

    /**
     * 单击事件
     * @param view
     * @param position
     * @param cell
     */
    default void onItemClick(View view, int position, BaseCell... cell) {

    }

    /**
     * 长按事件
     * @param view
     * @param position
     * @param cell
     * @return
     */
    default boolean  onItemLongClick(View view, int position, BaseCell... cell) {
        // By default the long press is reported as not handled; override and return true to
        // consume it.
        return false;
    }
}
