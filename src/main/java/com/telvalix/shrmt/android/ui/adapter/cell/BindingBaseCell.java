package com.telvalix.shrmt.android.ui.adapter.cell;

/**
 * A cell whose layout is data-bound: it binds through the {@link BindingItemViewHolder}'s binding.
 */
public abstract class BindingBaseCell<T extends BindingBaseCell> implements IBindingViewHolder {
    private final int mLayoutId;

    public BindingBaseCell(int layoutResId) {
        this.mLayoutId = layoutResId;
    }

    public int getLayoutId() {
        return mLayoutId;
    }

    @Override
    public abstract void bind(BindingItemViewHolder holder, int position);
}
