/*
 * Connects a phone-binding screen's views to a LoginViewModel and a
 * LoginBindingPhoneActivity.ClickViweModel. The two EditTexts are bound both ways: the view
 * model's values are pushed into the fields, and the fields' edits are written back. A
 * verification-code TextView shows the countdown text, and its enabled state follows the view
 * model. Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings then reads and clears those bits, refreshes only the matching views, and finally
 * rebinds the included title bar binding.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.login.LoginViewModel;

/**
 * Concrete binding for the phone-binding layout; views are reached through fields inherited from
 * ActivityLoginBindphoneBinding.
 */
public class ActivityLoginBindphoneBindingImpl extends ActivityLoginBindphoneBinding {

    /**
     * Describes the single include_title_bar layout nested in the root; the array size 10 matches
     * the binding slot count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids of views that carry no binding expression to their slots 6 to 9, so
     * mapBindings can still return them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Any include tagged include_title_bar inside slot 0 (the root) is inflated from
        // R.layout.include_title_bar and placed in slot 5, which the constructor casts to
        // IncludeTitleBarBinding.
        sIncludes.setIncludes(0, new String[]{"include_title_bar"}, new int[]{5}, new int[]{R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_hint, 7);
        sViewsWithIds.put(R.id.view_line, 8);
        sViewsWithIds.put(R.id.view_line_1, 9);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when etPhone's text changes and copies it into viewModel.observableUserAccount. If
        // the view model or that field is null, the edit is dropped.
        @Override
        public void onChange() {
            // The field is read first, and mViewModel is copied to a local, so the null checks and
            // the set act on one consistent reference.
            String etPhonegetTextString = TextViewBindingAdapter.getTextString(etPhone);
            // localize variables for thread safety
            // viewModel
            LoginViewModel viewModel = mViewModel;
            // viewModel.observableUserAccount
            androidx.databinding.ObservableField<java.lang.String> viewModelObservableUserAccount = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.observableUserAccount != null
            boolean viewModelObservableUserAccountJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelObservableUserAccount = viewModel.observableUserAccount;

                viewModelObservableUserAccountJavaLangObjectNull = (viewModelObservableUserAccount) != (null);
                if (viewModelObservableUserAccountJavaLangObjectNull) {




                    // Setting the field fires onChangeViewModelObservableUserAccount (flag 0x2),
                    // which later calls setText on etPhone with the same text. The adapter's
                    // setText leaves the view alone when the text is unchanged, so this round trip
                    // does not loop.
                    viewModelObservableUserAccount.set(((java.lang.String) (etPhonegetTextString)));
                }
            }
        }
    };
    private InverseBindingListener etVerificationCodeandroidTextAttrChanged = new InverseBindingListener() {
        // Does the same for etVerificationCode, but writes its text into
        // viewModel.observableUserPassword.
        @Override
        public void onChange() {
            String etVerificationCodegetTextString = TextViewBindingAdapter.getTextString(etVerificationCode);
            // localize variables for thread safety
            // viewModel.observableUserPassword
            androidx.databinding.ObservableField<java.lang.String> viewModelObservableUserPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LoginViewModel viewModel = mViewModel;
            // viewModel.observableUserPassword != null
            boolean viewModelObservableUserPasswordJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelObservableUserPassword = viewModel.observableUserPassword;

                viewModelObservableUserPasswordJavaLangObjectNull = (viewModelObservableUserPassword) != (null);
                if (viewModelObservableUserPasswordJavaLangObjectNull) {




                    viewModelObservableUserPassword.set(((java.lang.String) (etVerificationCodegetTextString)));
                }
            }
        }
    };

    /**
     * Public entry point. mapBindings walks the root and fills a 10-slot array: slots 0 to 4 hold
     * tagged views, slot 5 the title bar include, and 6 to 9 the views from sViewsWithIds.
     */
    public ActivityLoginBindphoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindphoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable local fields, matching cases 0 to 4 in onFieldChange.
        // Each bindings index here must agree with the slot layout built by mapBindings.
        super(bindingComponent, root, 5
                , (android.widget.EditText) bindings[1]
                , (android.widget.EditText) bindings[2]
                , (com.telvalix.shrmt.databinding.IncludeTitleBarBinding) bindings[5]
                , (com.telvalix.common.widget.XQMUIAlphaTextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (com.telvalix.common.widget.XTextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[9]
        );
        // Clears the tags that mapBindings used to locate the bound views.
        this.etPhone.setTag(null);
        this.etVerificationCode.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvConfirm.setTag(null);
        this.tvVerificationCode.setTag(null);
        // Registers the included title bar as a child binding of this one.
        setContainedBinding(this.includeTitleBar);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view and installs the
        // text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the flag. 0x80 alone satisfies every mask in
            // executeBindings, since each mask includes 0x80, so all branches run.
            mDirtyFlags = 0x80L;
        }
        // The included binding keeps its own dirty state, so it must be invalidated separately.
        includeTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (20 == variableId) {
            setClickViweModel((com.telvalix.shrmt.android.ui.login.LoginBindingPhoneActivity.ClickViweModel) variable);
        } else if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.login.LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Setting flag 0x20 makes the next executeBindings re-read the three click commands; the
     * view-model branches are not affected by it.
     */
    public void setClickViweModel(@Nullable com.telvalix.shrmt.android.ui.login.LoginBindingPhoneActivity.ClickViweModel ClickViweModel) {
        this.mClickViweModel = ClickViweModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        // Uses the same id 20 that setVariable maps to this setter.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Flag 0x40 is in the masks 0xc2, 0xc4, 0xc8 and 0xd0, so a new view model re-reads and
     * re-registers all four of its observables. The click-command branch (0xa0) is skipped.
     */
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.login.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the included binding, so both use the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitleBar((com.telvalix.shrmt.databinding.IncludeTitleBarBinding) object, fieldId);
            case 1:
                return onChangeViewModelObservableUserAccount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelObservableUserPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelIsEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelObservableCountdownValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeTitleBar(com.telvalix.shrmt.databinding.IncludeTitleBarBinding IncludeTitleBar, int fieldId) {
        // Only whole-object changes (BR._all) count here. Flag 0x1 is not tested in
        // executeBindings; the title bar refreshes itself through executeBindingsOn.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelObservableUserAccount(androidx.databinding.ObservableField<java.lang.String> ViewModelObservableUserAccount, int fieldId) {
        // Any whole-object change to the account field sets 0x2, which selects the 0xc2 branch to
        // refresh etPhone.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelObservableUserPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelObservableUserPassword, int fieldId) {
        // Sets 0x4, which selects the 0xc4 branch to refresh etVerificationCode.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsEnabled(androidx.databinding.ObservableBoolean ViewModelIsEnabled, int fieldId) {
        // Sets 0x8. For example, with dirtyFlags 0x8 the 0xde and 0xc8 tests pass and 0xa0 fails,
        // so only tvVerificationCode.setEnabled runs.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelObservableCountdownValue(androidx.databinding.ObservableField<java.lang.String> ViewModelObservableCountdownValue, int fieldId) {
        // Sets 0x10, which selects the 0xd0 branch to refresh the countdown text on
        // tvVerificationCode.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A change that arrives during binding sets
        // fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelObservableUserAccountGet = null;
        java.lang.String viewModelObservableCountdownValueGet = null;
        boolean viewModelIsEnabledGet = false;
        java.lang.String viewModelObservableUserPasswordGet = null;
        androidx.databinding.ObservableBoolean viewModelIsEnabled = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelObservableUserAccount = null;
        com.telvalix.mvvm.binding.command.BindingCommand clickViweModelOnClickGetVerificationCode = null;
        com.telvalix.mvvm.binding.command.BindingCommand clickViweModelOnClickBindingPhone = null;
        com.telvalix.mvvm.binding.command.BindingCommand clickViweModelOnClickBack = null;
        com.telvalix.shrmt.android.ui.login.LoginBindingPhoneActivity.ClickViweModel clickViweModel = mClickViweModel;
        com.telvalix.shrmt.android.ui.login.LoginViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelObservableUserPassword = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelObservableCountdownValue = null;

        // 0xa0 is 0x20 (new click model) or 0x80 (full invalidate). A null click model leaves all
        // three commands null, and those nulls are still passed to the views.
        if ((dirtyFlags & 0xa0L) != 0) {



                if (clickViweModel != null) {
                    // read clickViweModel.onClickGetVerificationCode
                    clickViweModelOnClickGetVerificationCode = clickViweModel.onClickGetVerificationCode;
                    // read clickViweModel.onClickBindingPhone
                    clickViweModelOnClickBindingPhone = clickViweModel.onClickBindingPhone;
                    // read clickViweModel.onClickBack
                    clickViweModelOnClickBack = clickViweModel.onClickBack;
                }
        }
        // 0xde is the union of the four view-model masks below, so this block is skipped when only
        // 0x20 or 0x1 is set.
        if ((dirtyFlags & 0xdeL) != 0) {


            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableUserAccount
                        viewModelObservableUserAccount = viewModel.observableUserAccount;
                    }
                    // Moves the listener for slot 1 to the current observable, or unregisters it
                    // when null. This way a replaced view model's old field stops triggering
                    // rebinds.
                    updateRegistration(1, viewModelObservableUserAccount);


                    if (viewModelObservableUserAccount != null) {
                        // read viewModel.observableUserAccount.get()
                        viewModelObservableUserAccountGet = viewModelObservableUserAccount.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableUserPassword
                        viewModelObservableUserPassword = viewModel.observableUserPassword;
                    }
                    // Slot 2 tracks observableUserPassword in the same way.
                    updateRegistration(2, viewModelObservableUserPassword);


                    if (viewModelObservableUserPassword != null) {
                        // read viewModel.observableUserPassword.get()
                        viewModelObservableUserPasswordGet = viewModelObservableUserPassword.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEnabled
                        viewModelIsEnabled = viewModel.isEnabled;
                    }
                    // Slot 3 tracks isEnabled. If it is null, viewModelIsEnabledGet stays false
                    // and the verification-code view is disabled.
                    updateRegistration(3, viewModelIsEnabled);


                    if (viewModelIsEnabled != null) {
                        // read viewModel.isEnabled.get()
                        viewModelIsEnabledGet = viewModelIsEnabled.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableCountdownValue
                        viewModelObservableCountdownValue = viewModel.observableCountdownValue;
                    }
                    // Slot 4 tracks observableCountdownValue. If it or the view model is null,
                    // null text is pushed to tvVerificationCode.
                    updateRegistration(4, viewModelObservableCountdownValue);


                    if (viewModelObservableCountdownValue != null) {
                        // read viewModel.observableCountdownValue.get()
                        viewModelObservableCountdownValueGet = viewModelObservableCountdownValue.get();
                    }
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhone, viewModelObservableUserAccountGet);
        }
        // The watchers are installed only on a full invalidate, so each EditText gets its inverse
        // listener once, not on every rebind.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVerificationCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etVerificationCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etVerificationCode, viewModelObservableUserPasswordGet);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // Hands onClickBack to the title bar and binds the confirm and verification-code
            // clicks to the two commands read above.
            this.includeTitleBar.setOnClickBack(clickViweModelOnClickBack);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvConfirm, clickViweModelOnClickBindingPhone, false);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvVerificationCode, clickViweModelOnClickGetVerificationCode, false);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.tvVerificationCode.setEnabled(viewModelIsEnabledGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVerificationCode, viewModelObservableCountdownValueGet);
        }
        // Runs the included title bar's pending bindings after this binding's own views are
        // updated.
        executeBindingsOn(includeTitleBar);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitleBar
        flag 1 (0x2L): viewModel.observableUserAccount
        flag 2 (0x4L): viewModel.observableUserPassword
        flag 3 (0x8L): viewModel.isEnabled
        flag 4 (0x10L): viewModel.observableCountdownValue
        flag 5 (0x20L): clickViweModel
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
