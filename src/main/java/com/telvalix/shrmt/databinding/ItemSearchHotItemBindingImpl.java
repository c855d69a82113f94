/*
 * Concrete binding for the hot-search item. The LinearLayout root carries the click command,
 * tvPosition shows the model's position text in the model's color, and tvContent shows str.
 * position is also bound the other way: a text watcher on tvPosition writes text changes back into
 * viewModel.position. Values reach the views only in executeBindings, driven by a mask where 0x1
 * means a new model and 0x2 means a full refresh; the watcher is attached only on full refreshes.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemSearchHotItemBindingImpl extends ItemSearchHotItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvPosition;
    /**
     * Runs on each text change of tvPosition once the watcher is attached. It reads the current
     * text as a String and stores it in the model, and does nothing when no model is set.
     */
    private androidx.databinding.InverseBindingListener tvPositionAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.position
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvPosition);
            // localize variables for thread safety
            com.telvalix.shrmt.android.ui.search.viewmodel.SearchHotItemViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.position = ((java.lang.String) callbackArg_0);
            }
        }
    };

    public ItemSearchHotItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the LinearLayout root, 1 is tvPosition, and 2 is tvContent, which goes
        // to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSearchHotItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.telvalix.common.widget.XTextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvPosition = (android.widget.TextView) bindings[1];
        this.tvPosition.setTag(null);
        this.tvContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 both refreshes all values and re-registers the text watcher, because
                // executeBindings installs the watcher only when this bit is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is the id of the "viewModel" variable
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.search.viewmodel.SearchHotItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.search.viewmodel.SearchHotItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only 0x1 is set here, so a new model refreshes the values but does not reinstall the
            // watcher. That is enough, because the listener reads mViewModel at the moment of
            // change and so writes to the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvalix.shrmt.android.ui.search.viewmodel.SearchHotItemViewModel viewModel = mViewModel;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickHotItem = null;
        // These are the values used when the model is null: no click command, null texts and color
        // int 0, which is fully transparent.
        int viewModelColor = 0;
        java.lang.String viewModelStr = null;
        java.lang.String viewModelPosition = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onClickHotItem
                    viewModelOnClickHotItem = viewModel.onClickHotItem;
                    // read viewModel.color
                    viewModelColor = viewModel.color;
                    // read viewModel.str
                    viewModelStr = viewModel.str;
                    // read viewModel.position
                    viewModelPosition = viewModel.position;
                }
        }
        // Example: after setViewModel alone the flags are 0x1. Since 0x1 & 0x3 is non-zero the
        // values are applied, while 0x1 & 0x2 is zero, so the watcher step below is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rootLayout, viewModelOnClickHotItem, false);
            // The text is set before the watcher is attached later in the same pass, so on the
            // first full refresh this assignment does not reach tvPositionAttrChanged. On later
            // passes the watcher is already in place and sees text that differs.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPosition, viewModelPosition);
            this.tvPosition.setTextColor(viewModelColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, viewModelStr);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // With the three callbacks null, the only effect of a text change is the inverse
            // listener updating the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvPosition, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvPositionAttrChanged);
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows the mask to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
