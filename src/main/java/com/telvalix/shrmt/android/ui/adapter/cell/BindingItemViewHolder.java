package com.telvalix.shrmt.android.ui.adapter.cell;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The view holder of a {@link BindingBaseCell}: holds the item's data binding, and hands clicks
 * and long clicks on the item to the cell's click listener.
 */
public class BindingItemViewHolder extends RecyclerView.ViewHolder {
    public final ViewDataBinding mBinding;
    private BindingBaseCell mCell;
    private IBindingCellClickListener mListener;

    public BindingItemViewHolder(@NonNull ViewDataBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
    }

    public void setCellClickListener(BindingBaseCell cell, IBindingCellClickListener listener) {
        this.mCell = cell;
        this.mListener = listener;
    }

    /**
     * Hands the item's clicks and long clicks to the listener set with setCellClickListener.
     */
    public void setViewsClickListener() {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, getLayoutPosition(), mCell);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return mListener != null && mListener.onItemLongClick(v, getLayoutPosition(), mCell);
            }
        });
    }
}
