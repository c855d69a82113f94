package com.telvalix.shrmt.android.ui.adapter.cell;

import android.view.View;

public interface IBindingCellClickListener {

    /**
     * 单击事件
     * @param view
     * @param position
     * @param cell
     */
    default void onItemClick(View view, int position, BindingBaseCell... cell) {

    }

    /**
     * 长按事件
     * @param view
     * @param position
     * @param cell
     * @return
     */
    default boolean  onItemLongClick(View view, int position, BindingBaseCell... cell) {
        // By default the long press is reported as not handled; override and return true to
        // consume it.
        return false;
    }
}
