/*
 * Binds a HomeSubscribeItemViewModel to a recommended-subscription row made of an icon, two text
 * views and a subscribe control. setViewModel and the change callback of the view model's
 * ObservableBoolean each set a bit in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits and pushes only the affected values into the views. The observable
 * is registered again on every pass, so a later change to it refreshes only the subscribe control.
 * All reads and writes of mDirtyFlags are synchronized on the binding, so setting bits never
 * interleaves with the read-and-clear.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

/**
 * 推荐订阅列表的item布局
 */
public class ItemHomeStyleContentSubscribe3BindingImpl extends ItemHomeStyleContentSubscribe3Binding {

    /**
     * Both tables stay null because this layout has no included layouts and no views that are
     * found only by id, so mapBindings collects only tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1;
    public ItemHomeStyleContentSubscribe3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills an array of 5 slots, one for each bound view,
        // before the private constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemHomeStyleContentSubscribe3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves exactly one observable slot, id 0, which
        // executeBindings fills with observableSubscribe.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.telvalix.common.widget.view.XOptionalImgView) bindings[4]
            , (com.telvalix.common.widget.XTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags that mapBindings used to find these views stops them from being
        // treated as binding markers later.
        this.ivIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvClickSubscribe.setTag(null);
        this.tvValue1.setTag(null);
        this.tvValue2.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is contained in both masks used by executeBindings (0x7 and 0x6), so a full
                // invalidation runs every block.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 23 is accepted; any other id returns false so the caller knows this
        // binding has no such variable.
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel ViewModel) {
        // The field is stored before the dirty bit is set, so the pass triggered by requestRebind
        // reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of bindable property 23, then sets bit 0x2 so the next pass re-reads
        // every field of the model.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, and it is tied to observableSubscribe by
        // updateRegistration(0, ...).
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableSubscribe((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableSubscribe(androidx.databinding.ObservableBoolean ViewModelObservableSubscribe, int fieldId) {
        // Field id 0 is the whole-object change an ObservableBoolean reports when its value is
        // set; returning true makes the base class schedule a rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives during binding
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelObservableSubscribeGet = false;
        java.lang.String viewModelImageUrl = null;
        androidx.databinding.ObservableBoolean viewModelObservableSubscribe = null;
        com.telvalix.shrmt.android.ui.home.subscribe.HomeSubscribeItemViewModel viewModel = mViewModel;
        java.lang.String viewModelContent = null;
        java.lang.String viewModelTitle = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickRecommendFollowDetailed = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickSubscription = null;

        if ((dirtyFlags & 0x7L) != 0) {



            // Plain fields are read only when the model was replaced or everything was
            // invalidated. A change of the observable alone (dirtyFlags 0x1) gives 0x1 & 0x6 == 0
            // and skips both these reads and the view updates that use them.
            if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.imageUrl;
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                    // read viewModel.onClickRecommendFollowDetailed
                    viewModelOnClickRecommendFollowDetailed = viewModel.onClickRecommendFollowDetailed;
                    // read viewModel.onClickSubscription
                    viewModelOnClickSubscription = viewModel.onClickSubscription;
                }
            }
            if (viewModel != null) {
                // read viewModel.observableSubscribe
                viewModelObservableSubscribe = viewModel.observableSubscribe;
            }
            // This moves listener slot 0 to the current observable. When the model or its field is
            // null, the listener is removed and the control stays at false.
            updateRegistration(0, viewModelObservableSubscribe);


            if (viewModelObservableSubscribe != null) {
                // read viewModel.observableSubscribe.get()
                viewModelObservableSubscribeGet = viewModelObservableSubscribe.get();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon, viewModelImageUrl, R.drawable.icon_placeholder_yuan_tu, "CIRCULAR", 0);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnClickRecommendFollowDetailed, false);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvClickSubscribe, viewModelOnClickSubscription, true);
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValue1, viewModelTitle);
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValue2, viewModelContent);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The subscribe state is applied on every pass that has any bit set, including the
            // 0x1-only pass after the observable changes.
            com.telvalix.shrmt.android.ui.binding.xview.ViewAdapter.selectedStatus(this.tvClickSubscribe, viewModelObservableSubscribeGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.observableSubscribe
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
