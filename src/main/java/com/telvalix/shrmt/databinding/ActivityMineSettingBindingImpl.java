/*
 * Binds the settings screen: version and cache-size text, a sign-out view whose visibility follows
 * a login flag, three clickable rows, a push switch and an included title bar. The two setters,
 * and change callbacks from three observables on the view model, each raise one bit in mDirtyFlags
 * and request a rebind. executeBindings takes those bits, re-reads only the values whose masks are
 * hit, re-registers each observable it reads and writes only the matching views. It then runs the
 * title bar's bindings.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.R;

public class ActivityMineSettingBindingImpl extends ActivityMineSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root, 1 the push switch, 2 to 7 the inner rows and texts, and 8 the
        // included title bar, declared inside the root view.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar"},
            new int[] {8},
            new int[] {R.layout.include_title_bar});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    /**
     * The sign-out view: clicking it runs onClickSignOut, and observableIsShowLogin sets its
     * visibility.
     */
    @NonNull
    private final com.telvalix.common.widget.XTextView mboundView7;

    public ActivityMineSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMineSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 cache size, 1 version number, 2 title bar and 3 show-login
        // flag, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (com.telvalix.shrmt.databinding.IncludeTitleBarBinding) bindings[8]
            , (com.telvalix.common.widget.switchbutton.SwitchButton) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.telvalix.common.widget.XTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.sbPush.setTag(null);
        setContainedBinding(this.includeTitleBar);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x40, so the first pass binds
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 appears in every mask that executeBindings tests (0x50, 0x61, 0x62, 0x68),
                // so a full invalidation refreshes the click commands, both texts and the sign-out
                // visibility together.
                mDirtyFlags = 0x40L;
        }
        includeTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 goes to setOnClickViewModel and 23 to setViewModel, the same ids their setters
        // notify with; any other id returns false.
        if (6 == variableId) {
            setOnClickViewModel((com.telvalix.shrmt.android.ui.mine.MineSettingActivity.OnClickViewModel) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.mine.MineSettingActivity.MineSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickViewModel(@Nullable com.telvalix.shrmt.android.ui.mine.MineSettingActivity.OnClickViewModel OnClickViewModel) {
        this.mOnClickViewModel = OnClickViewModel;
        synchronized(this) {
            // Only the 0x50 mask tests bit 0x10, so a new click view model rebinds the five click
            // commands and leaves the text and visibility alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.mine.MineSettingActivity.MineSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in 0x61, 0x62 and 0x68, so a new view model makes the next pass re-read
            // and re-register all three observables.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot numbers must match the updateRegistration calls in executeBindings, or a
                // change would set the wrong bit and refresh the wrong view.
                return onChangeViewModelObservableCacheSize((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelObservableVersionNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeIncludeTitleBar((com.telvalix.shrmt.databinding.IncludeTitleBarBinding) object, fieldId);
            case 3 :
                return onChangeViewModelObservableIsShowLogin((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableCacheSize(androidx.databinding.ObservableField<java.lang.String> ViewModelObservableCacheSize, int fieldId) {
        // Only field id 0 marks the value dirty; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableVersionNumber(androidx.databinding.ObservableField<java.lang.String> ViewModelObservableVersionNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitleBar(com.telvalix.shrmt.databinding.IncludeTitleBarBinding IncludeTitleBar, int fieldId) {
        // A title bar change sets 0x4, which no mask in executeBindings tests; executeBindingsOn
        // at the end of the pass refreshes the title bar.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableIsShowLogin(androidx.databinding.ObservableBoolean ViewModelObservableIsShowLogin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes that arrive during
            // binding set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvalix.shrmt.android.ui.mine.MineSettingActivity.OnClickViewModel onClickViewModel = mOnClickViewModel;
        java.lang.String viewModelObservableCacheSizeGet = null;
        boolean viewModelObservableIsShowLoginGet = false;
        // These defaults, false and 0, stay in place when the view model or its flag is null; the
        // ternary below then turns false into View.GONE.
        int viewModelObservableIsShowLoginViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelObservableCacheSize = null;
        com.telvalix.shrmt.android.ui.mine.MineSettingActivity.MineSettingViewModel viewModel = mViewModel;
        BindingCommand onClickViewModelOnClickSignOut = null;
        BindingCommand onClickViewModelOnClickVersionNumber = null;
        BindingCommand onClickViewModelOnClickVersionClearCache = null;
        BindingCommand onClickViewModelOnClickPushNotification = null;
        java.lang.String viewModelObservableVersionNumberGet = null;
        BindingCommand onClickViewModelOnClickUserAgreement = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelObservableVersionNumber = null;
        androidx.databinding.ObservableBoolean viewModelObservableIsShowLogin = null;

        // 0x50 is the click view model bit plus the full-invalidation bit; with a null click view
        // model all five commands stay null and are bound that way.
        if ((dirtyFlags & 0x50L) != 0) {


            if (onClickViewModel != null) {
                // read onClickViewModel.onClickSignOut
                onClickViewModelOnClickSignOut = onClickViewModel.onClickSignOut;
                // read onClickViewModel.onClickVersionNumber
                onClickViewModelOnClickVersionNumber = onClickViewModel.onClickVersionNumber;
                // read onClickViewModel.onClickVersionClearCache
                onClickViewModelOnClickVersionClearCache = onClickViewModel.onClickVersionClearCache;
                // read onClickViewModel.onClickPushNotification
                onClickViewModelOnClickPushNotification = onClickViewModel.onClickPushNotification;
                // read onClickViewModel.onClickUserAgreement
                onClickViewModelOnClickUserAgreement = onClickViewModel.onClickUserAgreement;
            }
        }
        // 0x6b gathers every bit that can change a view model value: 0x1, 0x2, 0x8, 0x20 and 0x40.
        // A title bar change alone (0x4) skips this block.
        if ((dirtyFlags & 0x6bL) != 0) {


            // Each nested mask pairs one observable's bit with 0x20 and 0x40. Example: a version
            // number change sets 0x2; 0x2 & 0x61 = 0 and 0x2 & 0x68 = 0, but 0x2 & 0x62 = 0x2, so
            // only the version is re-read and only mboundView3 gets new text.
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.observableCacheSize
                    viewModelObservableCacheSize = viewModel.observableCacheSize;
                }
                // Registers the cache-size field in slot 0, so its later changes come back as
                // onFieldChange case 0 and set 0x1; with a null view model, null is passed here.
                updateRegistration(0, viewModelObservableCacheSize);


                if (viewModelObservableCacheSize != null) {
                    // read viewModel.observableCacheSize.get()
                    viewModelObservableCacheSizeGet = viewModelObservableCacheSize.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.observableVersionNumber
                    viewModelObservableVersionNumber = viewModel.observableVersionNumber;
                }
                // Slot 1 follows the version number field, whose changes set 0x2.
                updateRegistration(1, viewModelObservableVersionNumber);


                if (viewModelObservableVersionNumber != null) {
                    // read viewModel.observableVersionNumber.get()
                    viewModelObservableVersionNumberGet = viewModelObservableVersionNumber.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.observableIsShowLogin
                    viewModelObservableIsShowLogin = viewModel.observableIsShowLogin;
                }
                // Slot 3 follows the show-login flag, whose changes set 0x8.
                updateRegistration(3, viewModelObservableIsShowLogin);


                if (viewModelObservableIsShowLogin != null) {
                    // read viewModel.observableIsShowLogin.get()
                    viewModelObservableIsShowLoginGet = viewModelObservableIsShowLogin.get();
                }
            if((dirtyFlags & 0x68L) != 0) {
                if(viewModelObservableIsShowLoginGet) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.observableIsShowLogin ? View.VISIBLE : View.GONE
                viewModelObservableIsShowLoginViewVISIBLEViewGONE = ((viewModelObservableIsShowLoginGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // Each view gets its own command: mboundView2 the version number, mboundView4 clear
            // cache, mboundView6 user agreement, mboundView7 sign out, and the push switch push
            // notification.
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, onClickViewModelOnClickVersionNumber, false);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, onClickViewModelOnClickVersionClearCache, false);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, onClickViewModelOnClickUserAgreement, false);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, onClickViewModelOnClickSignOut, false);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.sbPush, onClickViewModelOnClickPushNotification, false);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Guarded by the same 0x62 mask as the read, so a version local that was not re-read,
            // and so is still null, never overwrites the text on screen.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelObservableVersionNumberGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Same pairing with 0x61: the cache-size text changes only in a pass that re-read the
            // cache-size field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelObservableCacheSizeGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Set only when 0x68 is hit, the same pass that computed the visibility from the flag.
            this.mboundView7.setVisibility(viewModelObservableIsShowLoginViewVISIBLEViewGONE);
        }
        // The title bar's pending bindings run last on every pass, whatever bits were set.
        executeBindingsOn(includeTitleBar);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableCacheSize
        flag 1 (0x2L): viewModel.observableVersionNumber
        flag 2 (0x4L): includeTitleBar
        flag 3 (0x8L): viewModel.observableIsShowLogin
        flag 4 (0x10L): onClickViewModel
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): android.view.View.GONE
        flag 8 (0x100L): android.view.View.VISIBLE
    flag mapping end*/
}
