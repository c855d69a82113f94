/*
 * Concrete binding for the points item that reads a MemberPointDetailsEntity from the view model's
 * observableContent field. It shows the entity's title, content, text and selection state, and
 * attaches a click command to the state switch view. mDirtyFlags uses three bits: 0x1 when the
 * observed field changes, 0x2 on a new view model and 0x4 on invalidateAll. executeBindings
 * rereads the entity when any bit is set but rereads the click command only on 0x2 or 0x4. Each
 * such pass re-registers the observer, so the watched field follows the current view model.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemMineStyleContentIntegralBindingImpl extends ItemMineStyleContentIntegralBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry no binding expression are found by id and placed at indexes 4, 5 and 6
        // of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telvalix.shrmt.R.id.line, 4);
        sViewsWithIds.put(com.telvalix.shrmt.R.id.progressBar, 5);
        sViewsWithIds.put(com.telvalix.shrmt.R.id.tv_value_3, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.telvalix.shrmt.android.ui.widget.XStateSwitchTextView mboundView3;

    public ItemMineStyleContentIntegralBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 the root, 1 and 2 the first two value texts, 3 the state switch view, and
        // 4 to 6 the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMineStyleContentIntegralBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used to observe viewModel.observableContent.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (com.telvalix.common.widget.XTextView) bindings[1]
            , (com.telvalix.common.widget.XTextView) bindings[2]
            , (com.telvalix.common.widget.XTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.telvalix.shrmt.android.ui.widget.XStateSwitchTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvValue1.setTag(null);
        this.tvValue2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, which lies inside both the 0x7 and 0x6 masks, so the next
                // pass refreshes everything.
                mDirtyFlags = 0x4L;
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
        // There is no nested binding, so only this binding's own flags decide.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the viewModel id.
        boolean variableSet = true;
        // 23: variable id of viewModel
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineItemIntegralViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineItemIntegralViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 triggers both the content block and the click command block.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is viewModel.observableContent, registered in executeBindings.
                return onChangeViewModelObservableContent((androidx.databinding.ObservableField<com.telvalix.common.entity.MemberPointDetailsEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableContent(androidx.databinding.ObservableField<com.telvalix.common.entity.MemberPointDetailsEntity> ViewModelObservableContent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A new entity value refreshes texts and selection but not the click
                        // command, since 0x1 & 0x6 = 0.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the lock; changes made after this point start a
            // later pass.
            mDirtyFlags = 0;
        }
        boolean viewModelObservableContentGetSelection = false;
        androidx.databinding.ObservableField<com.telvalix.common.entity.MemberPointDetailsEntity> viewModelObservableContent = null;
        java.lang.String viewModelObservableContentGetTitle = null;
        java.lang.String viewModelObservableContentGetContent = null;
        com.telvalix.common.entity.MemberPointDetailsEntity viewModelObservableContentGet = null;
        java.lang.String viewModelObservableContentGetText = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickstartActivity = null;
        com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineItemIntegralViewModel viewModel = mViewModel;

        // Mask 0x7 reloads the entity chain on any bit; with flags 0x1 only, 0x1 & 0x7 = 1, so
        // this runs.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.observableContent
                    viewModelObservableContent = viewModel.observableContent;
                }
                // Called even with null, so the listener on a previous field is dropped when the
                // view model or its field goes away.
                updateRegistration(0, viewModelObservableContent);


                if (viewModelObservableContent != null) {
                    // read viewModel.observableContent.get()
                    viewModelObservableContentGet = viewModelObservableContent.get();
                }


                // A null field or null entity leaves selection false and every string null, and
                // those defaults are pushed to the views.
                if (viewModelObservableContentGet != null) {
                    // read viewModel.observableContent.get().selection
                    viewModelObservableContentGetSelection = viewModelObservableContentGet.getSelection();
                    // read viewModel.observableContent.get().title
                    viewModelObservableContentGetTitle = viewModelObservableContentGet.getTitle();
                    // read viewModel.observableContent.get().content
                    viewModelObservableContentGetContent = viewModelObservableContentGet.getContent();
                    // read viewModel.observableContent.get().text
                    viewModelObservableContentGetText = viewModelObservableContentGet.getText();
                }
        }
        // The click command is reread only when the view model itself changes or on a full
        // invalidation.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onClickstartActivity
                    viewModelOnClickstartActivity = viewModel.onClickstartActivity;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The entity's text fills both string arguments of this adapter, next to the selection
            // flag.
            com.telvalix.shrmt.android.ui.binding.xview.ViewAdapter.selectedStatus(this.mboundView3, viewModelObservableContentGetSelection, viewModelObservableContentGetText, viewModelObservableContentGetText);
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValue1, viewModelObservableContentGetTitle);
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValue2, viewModelObservableContentGetContent);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The click command goes on the state switch view, not on the root.
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelOnClickstartActivity, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
