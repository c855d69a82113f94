/*
 * Binds a HomeFeaturedItemViewModel to a card with an icon, a title and a subscribe icon. imgUrl
 * goes to ivIcon, title to tvValueTitle, observableIsSubscription to the selected state of
 * ivClickSubscribe, and two click commands go to the subscribe icon and the card root. Three
 * observables are registered in slots 0 to 2, and a change in one sets its own bit of mDirtyFlags
 * through onFieldChange, while setViewModel sets 0x8 and invalidateAll sets 0x10. executeBindings
 * takes and clears the flags under the lock and updates only the views whose mask meets them.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;

public class ItemHomeStyleContentFeatured2BindingImpl extends ItemHomeStyleContentFeatured2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no extra views mapped by id, so mapBindings maps just the four
        // views of the layout.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemHomeStyleContentFeatured2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings yields 4 entries: the CardView root at 0, ivIcon at 1, tvValueTitle at 2 and
        // ivClickSubscribe at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemHomeStyleContentFeatured2BindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 3 observable slots, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (com.telvalix.common.widget.view.XOptionalImgView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.telvalix.common.widget.XTextView) bindings[2]
            );
        this.ivClickSubscribe.setTag(null);
        this.ivIcon.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvValueTitle.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x10 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every mask tested in executeBindings (0x1f, 0x18, 0x19, 0x1a,
                // 0x1c), so the next pass rebinds every view.
                mDirtyFlags = 0x10L;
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
        // Only variable id 23 maps to setViewModel; other ids return false.
        if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 also lies in every mask, so replacing the view model, even with null, re-reads
            // all three observables and both commands.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 imgUrl, 1 title, 2 observableIsSubscription;
        // any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImgUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelObservableIsSubscription((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImgUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelImgUrl, int fieldId) {
        // Only fieldId 0 marks the bit; other ids report no change, and the handlers below for
        // title and the boolean follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableIsSubscription(androidx.databinding.ObservableBoolean ViewModelObservableIsSubscription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock, so changes made during the pass set new bits for a
            // later pass.
            mDirtyFlags = 0;
        }
        com.telvalix.shrmt.android.ui.home.featured.HomeFeaturedItemViewModel viewModel = mViewModel;
        // Stays false when there is no view model or no observable, and that false is what
        // selectedStatus receives.
        boolean viewModelObservableIsSubscriptionGet = false;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickStreet = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickIsSubscription = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelImgUrl = null;
        java.lang.String viewModelImgUrlGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        androidx.databinding.ObservableBoolean viewModelObservableIsSubscription = null;
        java.lang.String viewModelTitleGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {


                // Commands are read only for a new view model or a full invalidation; when
                // viewModel is null both stay null and are still passed to onClickCommand below.
                if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                    // read viewModel.onClickIsSubscription
                    viewModelOnClickIsSubscription = viewModel.onClickIsSubscription;
                    // read viewModel.onClickStreet
                    viewModelOnClickStreet = viewModel.onClickStreet;
                }


                // Example: only title changed, so dirtyFlags is 0x2; 0x2 & 0x1a is non-zero and
                // the title block runs, while 0x18, 0x19 and 0x1c all give zero.
                if ((dirtyFlags & 0x19L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.imgUrl
                            viewModelImgUrl = viewModel.imgUrl;
                        }
                    updateRegistration(0, viewModelImgUrl);


                        if (viewModelImgUrl != null) {
                            // read viewModel.imgUrl.get()
                            viewModelImgUrlGet = viewModelImgUrl.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {



                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.title;
                        }
                    updateRegistration(1, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.title.get()
                            viewModelTitleGet = viewModelTitle.get();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {



                        if (viewModel != null) {
                            // read viewModel.observableIsSubscription
                            viewModelObservableIsSubscription = viewModel.observableIsSubscription;
                        }
                    // Registers slot 2 with the current ObservableBoolean, or null when
                    // unavailable, so its changes return through onFieldChange as slot 2.
                    updateRegistration(2, viewModelObservableIsSubscription);


                        if (viewModelObservableIsSubscription != null) {
                            // read viewModel.observableIsSubscription.get()
                            viewModelObservableIsSubscriptionGet = viewModelObservableIsSubscription.get();
                        }
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.telvalix.shrmt.android.ui.binding.xview.ViewAdapter.selectedStatus(this.ivClickSubscribe, viewModelObservableIsSubscriptionGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The subscribe icon and the card root each get their own command, and they differ in
            // the boolean third argument passed to onClickCommand.
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivClickSubscribe, viewModelOnClickIsSubscription, true);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelOnClickStreet, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The URL is null when the view model or imgUrl is null; the adapter still runs with
            // the placeholder and the "CIRCULAR" argument.
            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivIcon, viewModelImgUrlGet, R.drawable.icon_placeholder_yuan_tu, "CIRCULAR", 0);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueTitle, viewModelTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.imgUrl
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.observableIsSubscription
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
