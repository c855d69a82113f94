/*
 * Connects an inflated view tree to three variables and to the included status-bar binding: a
 * scrolling-text click command, an HdAdapter and an HdViewModel. Each setter or observed change
 * ORs one bit into mDirtyFlags and requests a rebind. executeBindings then takes and clears those
 * bits under the lock, and uses bit masks to decide which targets to refresh. One target is the
 * ViewFlipper, fed by the view model's scrolling-text list and the click command. The other is the
 * refresh layout, fed by the adapter's item binding, the content list and the refresh/load-more
 * command.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class FragmentHdBindingImpl extends FragmentHdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots. Slot 1 (the inner LinearLayout) contains the include_status_bar
        // layout, and that include's binding goes into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"include_status_bar"},
            new int[] {4},
            new int[] {R.layout.include_status_bar});
        // These views have ids but no binding tags, so they are found by id: view_parallax goes
        // into slot 5 and homeBanner into slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_parallax, 5);
        sViewsWithIds.put(R.id.homeBanner, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout boundFrameLayout;
    @NonNull
    private final android.widget.LinearLayout boundLinearLayout;

    public FragmentHdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 7-element array in the slot order set up above. The
        // private constructor then hands those slots to the fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentHdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, matching ids 0 to 2 in onFieldChange. Slots
        // are passed in the order the parent constructor takes them, not in index order.
        super(bindingComponent, root, 3
            , (androidx.cardview.widget.CardView) bindings[6]
            , (com.telvalix.shrmt.databinding.IncludeStatusBarBinding) bindings[4]
            , (android.widget.ViewFlipper) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (com.telvalix.common.widget.view.XSmartRefreshLayout) bindings[3]
            );
        this.boundFrameLayout = (android.widget.FrameLayout) bindings[0];
        // The tag only served to locate this view during mapBindings, so it is cleared once the
        // view is held in a field.
        this.boundFrameLayout.setTag(null);
        this.boundLinearLayout = (android.widget.LinearLayout) bindings[1];
        this.boundLinearLayout.setTag(null);
        this.rmShHomeViewFlipper.setTag(null);
        this.xSmartRefreshLayout.setTag(null);
        // Makes this binding the container of the status-bar binding, so the include's rebind
        // requests are routed through this binding.
        setContainedBinding(this.includeStatusBar);
        setRootTag(root);
        // Schedules the first full bind. The all-ones initial value of mDirtyFlags is replaced
        // here by the single invalidateAll bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR. Bit 0x40 is part of every mask in executeBindings (0x71,
                // 0x6a and 0x7b), so this bit alone forces both targets to rebind.
                mDirtyFlags = 0x40L;
        }
        // The include is invalidated as well, so its own views are rebound when executeBindingsOn
        // runs at the end of the next pass.
        includeStatusBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a rebind is pending. The read happens under the same lock
            // that the setters and change listeners use to write the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because it is executed as part of this
        // binding's pass.
        if (includeStatusBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was ignored. The casts throw ClassCastException when the object has the wrong
        // type.
        boolean variableSet = true;
        if (9 == variableId) {
            setOnClickTextScrolling((com.telvalix.mvvm.binding.command.BindingCommand<com.telvalix.shrmt.android.net.entity.ContentEntity>) variable);
        }
        else if (11 == variableId) {
            setAdapter((com.telvalix.shrmt.android.ui.hd.adapter.HdAdapter) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.hd.viewmodel.HdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickTextScrolling(@Nullable com.telvalix.mvvm.binding.command.BindingCommand<com.telvalix.shrmt.android.net.entity.ContentEntity> OnClickTextScrolling) {
        this.mOnClickTextScrolling = OnClickTextScrolling;
        synchronized(this) {
            // Bit 0x8 lies only in the 0x6a and 0x7b masks, so a new command refreshes the
            // ViewFlipper but not the refresh layout.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.telvalix.shrmt.android.ui.hd.adapter.HdAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Example: dirtyFlags 0x10 gives 0x10 & 0x71 = 0x10, so the refresh layout is rebound.
            // 0x10 & 0x6a = 0, so the ViewFlipper is left alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.hd.viewmodel.HdViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in both 0x71 and 0x6a, because the view model feeds both the refresh
            // layout and the ViewFlipper.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeStatusBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or the contained include: 0 is the
        // content list, 1 the scrolling-text field and 2 the status-bar binding. Any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableContentList((androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelContentScrollingText((androidx.databinding.ObservableField<java.util.List<com.telvalix.shrmt.android.net.entity.ContentEntity>>) object, fieldId);
            case 2 :
                return onChangeIncludeStatusBar((com.telvalix.shrmt.databinding.IncludeStatusBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableContentList(androidx.databinding.ObservableList<com.telvalix.mvvm.base.MultiItemViewModel> ViewModelObservableContentList, int fieldId) {
        // fieldId 0 stands for a change of the whole object. Other property ids return false,
        // which means no rebind is requested for them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentScrollingText(androidx.databinding.ObservableField<java.util.List<com.telvalix.shrmt.android.net.entity.ContentEntity>> ViewModelContentScrollingText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeStatusBar(com.telvalix.shrmt.databinding.IncludeStatusBarBinding IncludeStatusBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // On its own this bit selects no block in executeBindings, so the resulting
                    // pass only runs executeBindingsOn for the include.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared together under the lock, so a change arriving during the pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableList viewModelObservableContentList = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds itemIds = null;
        com.telvalix.mvvm.binding.command.BindingCommand onClickTextScrolling = mOnClickTextScrolling;
        com.telvalix.shrmt.android.ui.hd.adapter.HdAdapter adapter = mAdapter;
        me.tatarka.bindingcollectionadapter2.ItemBinding adapterItemBindingLayout = null;
        com.telvalix.shrmt.android.ui.hd.viewmodel.HdViewModel viewModel = mViewModel;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnRefreshLoadMoreCommand = null;
        java.util.List<com.telvalix.shrmt.android.net.entity.ContentEntity> viewModelContentScrollingTextGet = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory viewHolderFactory = null;
        androidx.databinding.ObservableField<java.util.List<com.telvalix.shrmt.android.net.entity.ContentEntity>> viewModelContentScrollingText = null;

        // 0x71 combines the list (0x1), adapter (0x10), view model (0x20) and invalidateAll (0x40)
        // bits, which are the inputs of the refresh layout.
        if ((dirtyFlags & 0x71L) != 0) {
                if (adapter != null) {
                    // read adapter.itemBindingLayout
                    adapterItemBindingLayout = adapter.itemBindingLayout;
                }
        }
        // 0x7b is the union of 0x71 and 0x6a, so the view model is read only when at least one
        // target needs rebinding.
        if ((dirtyFlags & 0x7bL) != 0) {
            if ((dirtyFlags & 0x71L) != 0) {
                if (viewModel != null) {
                    // read viewModel.observableContentList
                    viewModelObservableContentList = viewModel.observableContentList;
                    // read viewModel.onRefreshLoadMoreCommand
                    viewModelOnRefreshLoadMoreCommand = viewModel.onRefreshLoadMoreCommand;
                }
                // Moves slot 0 onto the list the view model now holds. A null list (for example,
                // with no view model) drops the old registration, so a replaced list no longer
                // sets bit 0x1.
                updateRegistration(0, viewModelObservableContentList);
            }
            // 0x6a combines the scrolling text (0x2), click command (0x8), view model (0x20) and
            // invalidateAll (0x40) bits, which are the inputs of the ViewFlipper.
            if ((dirtyFlags & 0x6aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.contentScrollingText
                    viewModelContentScrollingText = viewModel.contentScrollingText;
                }
                // Registration happens before get() is read, so the field is watched even while
                // its value is null.
                updateRegistration(1, viewModelContentScrollingText);

                if (viewModelContentScrollingText != null) {
                    // read viewModel.contentScrollingText.get()
                    viewModelContentScrollingTextGet = viewModelContentScrollingText.get();
                }
            }
        }
        if ((dirtyFlags & 0x6aL) != 0) {
                // Receives a null list whenever the view model or its field is null.
                com.telvalix.shrmt.android.ui.binding.viewflipper.ViewAdapter.onViewFlipperHome(this.rmShHomeViewFlipper, R.layout.item_home_style_detailed_view_flipper, viewModelContentScrollingTextGet, onClickTextScrolling);
        }
        if ((dirtyFlags & 0x71L) != 0) {
                // itemIds and viewHolderFactory are never assigned above, so they are always
                // passed as null.
                com.telvalix.shrmt.android.ui.binding.refreshlayout.ViewAdapter.setAdapter(this.xSmartRefreshLayout, viewModelOnRefreshLoadMoreCommand, adapterItemBindingLayout, viewModelObservableContentList, adapter, itemIds, viewHolderFactory);
        }
        // Runs the included status-bar binding's pending work after this binding's own, on every
        // pass.
        executeBindingsOn(includeStatusBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableContentList
        flag 1 (0x2L): viewModel.contentScrollingText
        flag 2 (0x4L): includeStatusBar
        flag 3 (0x8L): onClickTextScrolling
        flag 4 (0x10L): adapter
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
