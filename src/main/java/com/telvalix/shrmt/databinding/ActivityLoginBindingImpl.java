/*
 * Implements the login binding. It maps the activity_login views, including the title bar and two
 * included login panels, and pushes the click model and login view model into them. The setters
 * and the observed isLoginSwitchMode flag set bits in mDirtyFlags. executeBindings takes those
 * bits and re-applies click commands, panel visibility and the nested view models, each by its own
 * mask. Invalidation, pending checks, lifecycle owners and execution all cascade to the three
 * child bindings, and the children run their own bindings only after the parent has fed them.
 */
package com.telvalix.shrmt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 12 is the number of binding slots, matching the length passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Slot 0, the root, holds the title bar include, which is bound into slot 7.
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar"},
            new int[] {7},
            new int[] { com.telvalix.shrmt.R.layout.include_title_bar});
        // Slot 1, the addView frame, holds both login panels, which are bound into slots 8 and 9.
        sIncludes.setIncludes(1, 
            new String[] {"activity_login_include_1", "activity_login_include_2"},
            new int[] {8, 9},
            new int[] { com.telvalix.shrmt.R.layout.activity_login_include_1,
                com.telvalix.shrmt.R.layout.activity_login_include_2});
        // btnOtherLogin and v111 carry no expressions and are found by id at slots 10 and 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telvalix.shrmt.R.id.btnOtherLogin, 10);
        sViewsWithIds.put(com.telvalix.shrmt.R.id.v111, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.telvalix.shrmt.databinding.ActivityLoginInclude1Binding mboundView1;
    @Nullable
    private final com.telvalix.shrmt.databinding.ActivityLoginInclude2Binding mboundView11;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observable slots: slot 0 for isLoginSwitchMode and slot 1 for the title bar
        // binding.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[1]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[5]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaImageButton) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (com.telvalix.shrmt.databinding.IncludeTitleBarBinding) bindings[7]
            , (com.qmuiteam.qmui.alpha.QMUIAlphaTextView) bindings[6]
            , (com.telvalix.common.widget.XQMUIAlphaTextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[11]
            );
        this.addView.setTag(null);
        this.btnClickQq.setTag(null);
        this.btnClickWx.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.telvalix.shrmt.databinding.ActivityLoginInclude1Binding) bindings[8];
        // Links each panel binding to this binding as its container.
        setContainedBinding(this.mboundView1);
        this.mboundView11 = (com.telvalix.shrmt.databinding.ActivityLoginInclude2Binding) bindings[9];
        setContainedBinding(this.mboundView11);
        this.tvClickAgreemet.setTag(null);
        this.tvClickLogin.setTag(null);
        this.tvClickSwitchMode.setTag(null);
        setRootTag(root);
        // Triggers a full first pass; the cascade inside invalidateAll covers the includes too.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in all three masks used in executeBindings (0x14, 0x19 and 0x18), so
                // every parent binding runs again.
                mDirtyFlags = 0x10L;
        }
        // The children are invalidated too, so their own values are re-applied when
        // executeBindingsOn reaches them.
        includeTitleBar.invalidateAll();
        mboundView1.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending bits in any child count as pending for the whole screen.
        if (includeTitleBar.hasPendingBindings()) {
            return true;
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids other than 15 and 23.
        if (15 == variableId) {
            setClickViewModel((com.telvalix.shrmt.android.ui.login.LoginActivity.ClickViewModel) variable);
        }
        else if (23 == variableId) {
            setViewModel((com.telvalix.shrmt.android.ui.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickViewModel(@Nullable com.telvalix.shrmt.android.ui.login.LoginActivity.ClickViewModel ClickViewModel) {
        this.mClickViewModel = ClickViewModel;
        synchronized(this) {
            // 0x4 lies only in mask 0x14, so the click commands and the panels' click models are
            // re-applied.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telvalix.shrmt.android.ui.login.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies in both 0x19 and 0x18. The switch flag is re-read and registered,
            // visibility is recomputed and the panels receive the new view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded so all three child bindings use the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        includeTitleBar.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoginSwitchMode((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeIncludeTitleBar((com.telvalix.shrmt.databinding.IncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoginSwitchMode(androidx.databinding.ObservableBoolean ViewModelIsLoginSwitchMode, int fieldId) {
        // A fieldId of 0 sets 0x1, which lies only in mask 0x19, so a flag change recomputes only
        // the panel visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitleBar(com.telvalix.shrmt.databinding.IncludeTitleBarBinding IncludeTitleBar, int fieldId) {
        // Bit 0x2 lies outside every mask in executeBindings. It only causes a pass that reaches
        // the executeBindingsOn calls at the end.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so bits set during binding are kept for
        // a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telvalix.shrmt.android.ui.login.LoginActivity.ClickViewModel clickViewModel = mClickViewModel;
        com.telvalix.shrmt.android.ui.login.LoginViewModel viewModel = mViewModel;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickQQLogin = null;
        boolean viewModelIsLoginSwitchModeAndroidDatabindingObservableObservableTrueViewModelIsLoginSwitchModeAndroidDatabindingObservableObservableFalseInt0x8 = false;
        int viewModelIsLoginSwitchModeViewVISIBLEViewModelIsLoginSwitchModeViewGONE = 0;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickUserAgreement = null;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickBack = null;
        int viewModelIsLoginSwitchModeViewGONEViewModelIsLoginSwitchModeViewVISIBLE = 0;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickWeChatLogin = null;
        com.telvalix.mvvm.binding.command.BindingCommand clickViewModelOnClickLogin = null;
        androidx.databinding.ObservableBoolean viewModelIsLoginSwitchMode = null;

        // This branch runs when the click model changed or everything was invalidated. With a null
        // click model, all five commands stay null.
        if ((dirtyFlags & 0x14L) != 0) {



                if (clickViewModel != null) {
                    // read clickViewModel.onClickQQLogin
                    clickViewModelOnClickQQLogin = clickViewModel.onClickQQLogin;
                    // read clickViewModel.onClickUserAgreement
                    clickViewModelOnClickUserAgreement = clickViewModel.onClickUserAgreement;
                    // read clickViewModel.onClickBack
                    clickViewModelOnClickBack = clickViewModel.onClickBack;
                    // read clickViewModel.onClickWeChatLogin
                    clickViewModelOnClickWeChatLogin = clickViewModel.onClickWeChatLogin;
                    // read clickViewModel.onClickLogin
                    clickViewModelOnClickLogin = clickViewModel.onClickLogin;
                }
        }
        // Example: isLoginSwitchMode true makes the first panel VISIBLE and the second GONE.
        // False, or a null view model, makes the first GONE and the second VISIBLE, so exactly one
        // panel shows.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isLoginSwitchMode
                    viewModelIsLoginSwitchMode = viewModel.isLoginSwitchMode;
                }
                // Moves the change listener to the current flag, or drops it when the view model
                // is null.
                updateRegistration(0, viewModelIsLoginSwitchMode);


                // With no view model or no flag, the boolean stays false, as if switch mode were
                // off.
                if (viewModelIsLoginSwitchMode != null) {
                    // read viewModel.isLoginSwitchMode.get()
                    viewModelIsLoginSwitchModeAndroidDatabindingObservableObservableTrueViewModelIsLoginSwitchModeAndroidDatabindingObservableObservableFalseInt0x8 = viewModelIsLoginSwitchMode.get();
                }
            if((dirtyFlags & 0x19L) != 0) {
                // Marks the chosen branch on the local copy only; these bits never reach
                // mDirtyFlags.
                if(viewModelIsLoginSwitchModeAndroidDatabindingObservableObservableTrueViewModelIsLoginSwitchModeAndroidDatabindingObservableObservableFalseInt0x8) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read viewModel.isLoginSwitchMode.get() ? View.VISIBLE : View.GONE
                viewModelIsLoginSwitchModeViewVISIBLEViewModelIsLoginSwitchModeViewGONE = ((viewModelIsLoginSwitchModeAndroidDatabindingObservableObservableTrueViewModelIsLoginSwitchModeAndroidDatabindingObservableObservableFalseInt0x8) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.isLoginSwitchMode.get() ? View.GONE : View.VISIBLE
                viewModelIsLoginSwitchModeViewGONEViewModelIsLoginSwitchModeViewVISIBLE = ((viewModelIsLoginSwitchModeAndroidDatabindingObservableObservableTrueViewModelIsLoginSwitchModeAndroidDatabindingObservableObservableFalseInt0x8) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {

            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnClickQq, clickViewModelOnClickQQLogin, false);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnClickWx, clickViewModelOnClickWeChatLogin, false);
            this.includeTitleBar.setOnClickBack(clickViewModelOnClickBack);
            // Both panels receive the whole click model rather than single commands.
            this.mboundView1.setClickViewModel(clickViewModel);
            this.mboundView11.setClickViewModel(clickViewModel);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvClickAgreemet, clickViewModelOnClickUserAgreement, false);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvClickLogin, clickViewModelOnClickLogin, false);
            com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvClickSwitchMode, clickViewModelOnClickQQLogin, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Visibility is set on each include's root view.
            this.mboundView1.getRoot().setVisibility(viewModelIsLoginSwitchModeViewVISIBLEViewModelIsLoginSwitchModeViewGONE);
            this.mboundView11.getRoot().setVisibility(viewModelIsLoginSwitchModeViewGONEViewModelIsLoginSwitchModeViewVISIBLE);
        }
        // 0x18 leaves out 0x1, so a flag change on its own does not send the view model to the
        // panels again.
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView1.setViewModel(viewModel);
            this.mboundView11.setViewModel(viewModel);
        }
        // Runs after the parent has set the children's variables, so each child binds the values
        // from this pass.
        executeBindingsOn(includeTitleBar);
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoginSwitchMode
        flag 1 (0x2L): includeTitleBar
        flag 2 (0x4L): clickViewModel
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
