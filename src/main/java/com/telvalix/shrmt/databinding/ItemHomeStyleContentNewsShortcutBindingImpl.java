/*
 * Binds a HomeNewsItemViewModel to a LinearLayout row: the text view shows the title of the view
 * model's web shortcut entity, and the row root receives the shortcut click command through
 * replyCurrentView. The icon is only located by id and is never written by this class. Dirty bit
 * 0x1 marks a new view model and 0x2 a full refresh; executeBindings acts on either one.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class ItemHomeStyleContentNewsShortcutBindingImpl extends ItemHomeStyleContentNewsShortcutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The icon has no binding expression, so it is found by id and put in slot 2, and its tag
        // is left untouched.
        sViewsWithIds.put(R.id.iv_icon, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemHomeStyleContentNewsShortcutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are filled: 0 the root, 1 the text view and 2 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemHomeStyleContentNewsShortcutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: the icon comes from slot 2 and the text from
        // slot 1, matching the id mapping above.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.telvalix.common.widget.XTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvValue.setTag(null);
        setRootTag(root);
        // The full-refresh bit 0x2 forces the first pass even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.news.HomeNewsItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.news.HomeNewsItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 23 is the same variable id that setVariable accepts.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvalix.shrmt.android.net.entity.WebShortcutEntity viewModelWebShortcutEntity = null;
        com.telvalix.shrmt.android.ui.home.news.HomeNewsItemViewModel viewModel = mViewModel;
        java.lang.String stringValue = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickShortcut = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.webShortcutEntity
                    viewModelWebShortcutEntity = viewModel.webShortcutEntity;
                    // read viewModel.onClickShortcut
                    viewModelOnClickShortcut = viewModel.onClickShortcut;
                }


                // The title is read only when both the view model and its entity are non-null;
                // otherwise the text view receives null.
                if (viewModelWebShortcutEntity != null) {
                    // read viewModel.webShortcutEntity.getTitle()
                    stringValue = viewModelWebShortcutEntity.getTitle();
                }
        }
        // The click command and the title are both refreshed whenever either dirty bit is set.
        if ((dirtyFlags & 0x3L) != 0) {

            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.replyCurrentView(this.mboundView0, viewModelOnClickShortcut);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvValue, stringValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
