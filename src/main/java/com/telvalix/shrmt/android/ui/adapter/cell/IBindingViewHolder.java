package com.telvalix.shrmt.android.ui.adapter.cell;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * BindingItemViewHolder的通用绑定
 */
public interface IBindingViewHolder {

    /**
     * 绑定的方法
     *
     * @param holder   BindingItemViewHolder
     * @param position 数据索引
     */
    default void bind(BindingItemViewHolder holder, int position) {

    }

    /**
     * 二次绑定的方法
     *
     * @param holder   BindingItemViewHolder
     * @param position 数据索引
     */
    default void bind(BindingItemViewHolder holder, int position, List<Object> payloads) {

    }

    /**
     * 获取Id
     *
     * @return Id
     */
    default long getItemId() {
        // Cells that don't override this report no stable id.
        return RecyclerView.NO_ID;
    }

    /**
     * Does nothing by default; override to release per-view state when the holder is recycled.
     */
    default void onViewRecycled(BindingItemViewHolder holder, int position) {

    }
}
