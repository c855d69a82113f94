/*
 * Binds a MineItemViewModel to a card layout of 17 views: a user header with avatar, name and
 * phone, and four clickable key/value rows. It also wires the header and rows to the view model's
 * click commands. Changes are tracked as bits in mDirtyFlags and applied together in
 * executeBindings. The bits come from invalidateAll, from setViewModel, and from the view model's
 * observableContent field, which is watched through local observable slot 0. Text and image values
 * refresh on any change. Click listeners refresh only when the view model is replaced or
 * everything is invalidated.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineItemViewModel;

/**
 * Concrete binding whose view fields live in ItemMineStyleContent1Binding; this class fills them
 * from the mapped view array and keeps the update logic.
 */
public class ItemMineStyleContent1BindingImpl extends ItemMineStyleContent1Binding {

    /**
     * With no included layouts and no views looked up by id, mapBindings finds every view through
     * its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * The root card has no field in the superclass, so it is kept privately here.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Bit 0x1 means observableContent changed, 0x2 means the view model was replaced, and 0x4
     * means a full invalidation; the all-ones start value is overwritten with 0x4 by invalidateAll
     * at the end of construction.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMineStyleContent1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the size of the view array, slots 0 to 16, which the casts in the next constructor
        // index into.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemMineStyleContent1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, and slot 0 is used for
        // observableContent; the casts must follow the superclass constructor's parameter order,
        // so slot numbers here do not run in sequence.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.telvalix.common.widget.XTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[4]
            );
        // Clears the tag that mapBindings used to locate each view, so the tag no longer marks the
        // view.
        this.ivUserHeadPortrait.setTag(null);
        this.ivUserName.setTag(null);
        this.ivUserPhone.setTag(null);
        this.llytClickBrowseRecord.setTag(null);
        this.llytClickCollection.setTag(null);
        this.llytClickIntegral.setTag(null);
        this.llytClickSubscription.setTag(null);
        // Slot 0 is the layout root, assigned here rather than passed to the superclass.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvKeyBrowseRecord.setTag(null);
        this.tvKeyCollection.setTag(null);
        this.tvKeyIntegral.setTag(null);
        this.tvKeySubscription.setTag(null);
        this.tvValueBrowseRecord.setTag(null);
        this.tvValueCollection.setTag(null);
        this.tvValueIntegral.setTag(null);
        this.tvValueSubscription.setTag(null);
        this.viewUserInfo.setTag(null);
        // Stores this binding on the root view so a later bind or lookup on that view can find it.
        setRootTag(root);
        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending bits are replaced by 0x4, which still falls
                // inside both the 0x7 and 0x6 masks, so everything is rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set while a bind is running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 23 is accepted, the same id setViewModel announces; a non-null value of
        // another type fails the cast with ClassCastException, and null clears the view model.
        if (23 == variableId) {
            setViewModel((MineItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MineItemViewModel ViewModel) {
        // The field is written before the flag so the next executeBindings reads the new instance.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in the view-model bit so it joins any pending content change instead of
            // replacing it.
            mDirtyFlags |= 0x2L;
        }
        // Tells property-change listeners of this binding that the view-model property changed,
        // then schedules the rebind.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable registered, so any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableContent((androidx.databinding.ObservableField<com.telvalix.shrmt.android.entity.MineEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableContent(androidx.databinding.ObservableField<com.telvalix.shrmt.android.entity.MineEntity> ViewModelObservableContent, int fieldId) {
        // Only field id 0 sets the content bit; any other id returns false, and no rebind is
        // requested for it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class schedule a rebind for the bit set above.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock, so a change arriving during this pass
        // sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEntityUserName = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickBrowseRecord = null;
        java.lang.String viewModelEntityUserImageUrl = null;
        androidx.databinding.ObservableField<com.telvalix.shrmt.android.entity.MineEntity> viewModelObservableContent = null;
        java.lang.String viewModelEntityNum2 = null;
        java.lang.String viewModelEntityName2 = null;
        java.lang.String viewModelEntityNum4 = null;
        java.lang.String viewModelEntityName4 = null;
        java.lang.String viewModelEntityName3 = null;
        java.lang.String viewModelEntityNum1 = null;
        java.lang.String viewModelEntityUserPhone = null;
        java.lang.String viewModelEntityNum3 = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickCollection = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickIntegral = null;
        java.lang.String viewModelEntityName1 = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickSubscription = null;
        com.telvalix.mvvm.binding.command.BindingCommand viewModelOnClickPersonalCenter = null;
        com.telvalix.shrmt.android.entity.MineEntity viewModelEntity = null;
        // Reads mViewModel once so the whole pass uses a single instance even if setViewModel runs
        // meanwhile.
        MineItemViewModel viewModel = mViewModel;

        // All three bits fall in 0x7, so values are reread on every kind of change; example: a new
        // entity set on observableContent gives flags 0x1, and 0x1 & 0x7 = 1, so this block runs.
        if ((dirtyFlags & 0x7L) != 0) {



                // With no view model, every local stays null and the views below are bound to
                // nulls and null commands.
                if (viewModel != null) {
                    // read viewModel.observableContent
                    viewModelObservableContent = viewModel.getObservableContent();
                    // viewModel.onClickBrowseRecord
                    viewModelOnClickBrowseRecord = viewModel.onClickBrowseRecord;
                    // viewModel.onClickCollection
                    viewModelOnClickCollection = viewModel.onClickCollection;
                    // viewModel.onClickIntegral
                    viewModelOnClickIntegral = viewModel.onClickIntegral;
                    // viewModel.onClickSubscription
                    viewModelOnClickSubscription = viewModel.onClickSubscription;
                    // viewModel.onClickPersonalCenter
                    viewModelOnClickPersonalCenter = viewModel.onClickPersonalCenter;
                }


                // Moves the slot-0 listener to the current observable, or drops it when that is
                // null, so later set calls come back through onFieldChange.
                updateRegistration(0, viewModelObservableContent);


                if (viewModelObservableContent != null) {
                    // read viewModel.observableContent.get()
                    viewModelEntity = viewModelObservableContent.get();
                }


                // A null entity leaves all strings null, so every text is cleared and the avatar
                // gets a null URL.
                if (viewModelEntity != null) {
                    // read viewModel.observableContent.get().userNmae
                    viewModelEntityUserName = viewModelEntity.getUserNmae();
                    // read viewModel.observableContent.get().num4
                    viewModelEntityNum4 = viewModelEntity.getNum4();
                    // read viewModel.observableContent.get().name4
                    viewModelEntityName4 = viewModelEntity.getName4();
                    // read viewModel.observableContent.get().name3
                    viewModelEntityName3 = viewModelEntity.getName3();
                    // read viewModel.observableContent.get().num1
                    viewModelEntityNum1 = viewModelEntity.getNum1();
                    // read viewModel.observableContent.get().userPhone
                    viewModelEntityUserPhone = viewModelEntity.getUserPhone();
                    // read viewModel.observableContent.get().num3
                    viewModelEntityNum3 = viewModelEntity.getNum3();
                    // read viewModel.observableContent.get().name1
                    viewModelEntityName1 = viewModelEntity.getName1();
                    // read viewModel.observableContent.get().name2
                    viewModelEntityName2 = viewModelEntity.getName2();
                    // read viewModel.observableContent.get().num2
                    viewModelEntityNum2 = viewModelEntity.getNum2();
                    // read viewModel.observableContent.get().userImageUrl
                    viewModelEntityUserImageUrl = viewModelEntity.getUserImageUrl();
                }
            }
        if ((dirtyFlags & 0x7L) != 0) {

            // Passes the entity's image URL with the icon_mine_user drawable, the "CIRCULAR"
            // argument and 0 to the project image adapter.
            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.ivUserHeadPortrait, viewModelEntityUserImageUrl, R.drawable.icon_mine_user, "CIRCULAR", 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ivUserName, viewModelEntityUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ivUserPhone, viewModelEntityUserPhone);
            // Rows pair names and numbers by index: browse record takes name1 and num1, collection
            // name2 and num2, subscription name3 and num3, integral name4 and num4.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKeyBrowseRecord, viewModelEntityName1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKeyCollection, viewModelEntityName2);
            // The integral key and all four values go through selectedStatus instead of plain
            // setText.
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvKeyIntegral, viewModelEntityName4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKeySubscription, viewModelEntityName3);
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueBrowseRecord, viewModelEntityNum1);
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueCollection, viewModelEntityNum2);
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueIntegral, viewModelEntityNum4);
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvValueSubscription, viewModelEntityNum3);
        }
        // 0x6 leaves out the content bit; example: a content change gives 0x1 & 0x6 = 0, so
        // listeners stay, while setViewModel gives 0x2 & 0x6 = 2 and they are rebound.
        if ((dirtyFlags & 0x6L) != 0) {

            // The avatar and the user-info area both use onClickPersonalCenter; each call passes
            // false as the adapter's third argument.
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivUserHeadPortrait, viewModelOnClickPersonalCenter, false);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llytClickBrowseRecord, viewModelOnClickBrowseRecord, false);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llytClickCollection, viewModelOnClickCollection, false);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llytClickIntegral, viewModelOnClickIntegral, false);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llytClickSubscription, viewModelOnClickSubscription, false);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.viewUserInfo, viewModelOnClickPersonalCenter, false);
        }
    }
}
