/*
 * Connects the user-profile screen's views to a profile view model and a click view model, and
 * keeps two radio buttons and the name field in two-way sync. Setters and observable callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits, reads only the view-model values whose bits are set, pushes them into the views and
 * re-registers the observers. Three inverse listeners carry user edits back into the view model.
 * The included title bar is invalidated, polled for pending work, given the lifecycle owner and
 * executed together with this binding.
 */
package com.telvalix.shrmt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.telvalix.common.widget.XQMUIAlphaTextView;
import com.telvalix.common.widget.XTextView;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.mvvm.binding.viewadapter.view.ViewAdapter;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.mine.MineUserInfoActivity;

/**
 * Fills the view fields declared by ActivityMineUserInfoBinding and binds the mViewModel and
 * mClickViewModel variables to them.
 */
public class ActivityMineUserInfoBindingImpl extends ActivityMineUserInfoBinding  {

    /**
     * Include table built in the static block: the title bar layout sits in bindings slot 10,
     * under the root in slot 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to bindings slots 11 to 14, so
     * mapBindings can still hand them to the superclass.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root LinearLayout taken from bindings slot 0; it is kept only so its lookup tag can be
     * cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Copies the female radio button's checked state into viewModel.isCheckedGirl whenever the
     * view changes it. If the view model or that field is null, the edit is dropped. It is
     * attached once, in the 0x200 block of executeBindings.
     */
    private InverseBindingListener rbUserFemaleandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isCheckedGirl.get()
            //         is viewModel.isCheckedGirl.set((boolean) callbackArg_0)
            boolean callbackArg_0 = rbUserFemale.isChecked();
            // localize variables for thread safety
            // viewModel.isCheckedGirl
            ObservableBoolean viewModelIsCheckedGirl = null;
            // viewModel
            MineUserInfoActivity.MineUserInfoViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.isCheckedGirl != null
            boolean viewModelIsCheckedGirlJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelIsCheckedGirl = viewModel.isCheckedGirl;

                viewModelIsCheckedGirlJavaLangObjectNull = (viewModelIsCheckedGirl) != (null);
                if (viewModelIsCheckedGirlJavaLangObjectNull) {




                    // Setting the observable fires onFieldChange with local id 5, which sets 0x20
                    // and schedules setChecked with the value the button already has.
                    viewModelIsCheckedGirl.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same as the female listener, but writes rbUserMale's checked state into
     * viewModel.isCheckedVBoy, which is observed as local id 0.
     */
    private InverseBindingListener rbUserMaleandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isCheckedVBoy.get()
            //         is viewModel.isCheckedVBoy.set((boolean) callbackArg_0)
            boolean callbackArg_0 = rbUserMale.isChecked();
            // localize variables for thread safety
            // viewModel
            MineUserInfoActivity.MineUserInfoViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.isCheckedVBoy != null
            boolean viewModelIsCheckedVBoyJavaLangObjectNull = false;
            // viewModel.isCheckedVBoy
            ObservableBoolean viewModelIsCheckedVBoy = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelIsCheckedVBoy = viewModel.isCheckedVBoy;

                viewModelIsCheckedVBoyJavaLangObjectNull = (viewModelIsCheckedVBoy) != (null);
                if (viewModelIsCheckedVBoyJavaLangObjectNull) {




                    viewModelIsCheckedVBoy.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Writes the current text of viewUserName into viewModel.valueUserName after each edit.
     * getTextString reads the view's text as a String. A null view model or field drops the edit.
     */
    private InverseBindingListener viewUserNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.valueUserName.get()
            //         is viewModel.valueUserName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(viewUserName);
            // localize variables for thread safety
            // viewModel
            MineUserInfoActivity.MineUserInfoViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.valueUserName
            ObservableField<java.lang.String> viewModelValueUserName = null;
            // viewModel.valueUserName != null
            boolean viewModelValueUserNameJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelValueUserName = viewModel.valueUserName;

                viewModelValueUserNameJavaLangObjectNull = (viewModelValueUserName) != (null);
                if (viewModelValueUserNameJavaLangObjectNull) {




                    viewModelValueUserName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityMineUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 15-slot array. The slots come from the layout's
        // binding tags, the include at slot 10 and the id table for slots 11 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityMineUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of observed local fields, ids 0 to 6, matching the cases in
        // onFieldChange. The array slots are passed in the order of the superclass constructor's
        // parameters.
        super(bindingComponent, root, 7
            , (IncludeTitleBarBinding) bindings[10], (LinearLayout) bindings[12]
            , (RadioButton) bindings[5], (RadioButton) bindings[4]
            , (XQMUIAlphaTextView) bindings[9], (TextView) bindings[2]
            , (TextView) bindings[7], (TextView) bindings[8]
            , (TextView) bindings[14], (LinearLayout) bindings[13]
            , (LinearLayout) bindings[6], (LinearLayout) bindings[11]
            , (ImageView) bindings[3], (XTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tags left on these views now that they are mapped to fields.
        this.mboundView0.setTag(null);
        this.rbUserFemale.setTag(null);
        this.rbUserMale.setTag(null);
        this.tvClickSave.setTag(null);
        this.tvModifyName.setTag(null);
        this.tvUserBirthday.setTag(null);
        this.tvUserPhone.setTag(null);
        this.viewClickUserBirthday.setTag(null);
        this.viewUserImg.setTag(null);
        this.viewUserName.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is flag 9. Every mask tested in executeBindings contains 0x200, so setting
                // this bit alone runs every block, including the one-time listener setup, and
                // replaces the all-ones start value.
                mDirtyFlags = 0x200L;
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
        // Pending work in the included title bar counts as pending for this binding as well.
        if (includeTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only ids 15 and 23 belong to this layout. Any other id returns false and leaves both
        // variables unchanged.
        boolean variableSet = true;
            // 15: clickViewModel, 23: viewModel
            if (15 == variableId) {
                setClickViewModel((MineUserInfoActivity.ClickViewModel) variable);
            }
            else if (23 == variableId) {
                setViewModel((MineUserInfoActivity.MineUserInfoViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setClickViewModel(@Nullable MineUserInfoActivity.ClickViewModel ClickViewModel) {
        this.mClickViewModel = ClickViewModel;
        synchronized(this) {
            // Flag 7. Only the blocks with mask 0x280 rerun, which reread the four click commands
            // and reattach them to their views.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable MineUserInfoActivity.MineUserInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 8. Each view-model block's mask (0x301, 0x302, 0x304, 0x310, 0x320, 0x340)
            // contains 0x100, so a new view model rereads all six fields and moves every observer
            // onto them.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding needs the same owner so its own observers follow the same
        // lifecycle.
        includeTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration for that observable. A true result
        // means a flag was set and a rebind is needed. Ids other than 0 to 6 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsCheckedVBoy((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelValueDateOfBirth((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelValueUserImageUrl((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeIncludeTitleBar((IncludeTitleBarBinding) object, fieldId);
            case 4 :
                return onChangeViewModelValueUserName((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsCheckedGirl((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelValuePhone((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsCheckedVBoy(ObservableBoolean ViewModelIsCheckedVBoy, int fieldId) {
        // Only a fieldId of 0, a change of the whole observable, marks the value dirty; other
        // property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelValueDateOfBirth(ObservableField<java.lang.String> ViewModelValueDateOfBirth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelValueUserImageUrl(ObservableField<java.lang.String> ViewModelValueUserImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitleBar(IncludeTitleBarBinding IncludeTitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelValueUserName(ObservableField<java.lang.String> ViewModelValueUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCheckedGirl(ObservableBoolean ViewModelIsCheckedGirl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelValuePhone(ObservableField<java.lang.String> ViewModelValuePhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a change that arrives while the views
        // are updating sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<java.lang.String> viewModelValueUserName = null;
        MineUserInfoActivity.ClickViewModel clickViewModel = mClickViewModel;
        ObservableField<java.lang.String> viewModelValueDateOfBirth = null;
        boolean viewModelIsCheckedVBoyGet = false;
        ObservableField<java.lang.String> viewModelValueUserImageUrl = null;
        ObservableBoolean viewModelIsCheckedGirl = null;
        ObservableField<java.lang.String> viewModelValuePhone = null;
        MineUserInfoActivity.MineUserInfoViewModel viewModel = mViewModel;
        BindingCommand clickViewModelOnClickChangeUserName = null;
        java.lang.String viewModelValueDateOfBirthGet = null;
        java.lang.String viewModelValueUserNameGet = null;
        java.lang.String viewModelValueUserImageUrlGet = null;
        boolean viewModelIsCheckedGirlGet = false;
        BindingCommand clickViewModelOnClickDateOfBirth = null;
        BindingCommand clickViewModelOnClickChangeUserInfo = null;
        BindingCommand clickViewModelOnClickUserImage = null;
        java.lang.String viewModelValuePhoneGet = null;
        ObservableBoolean viewModelIsCheckedVBoy = null;



        // Example: after setClickViewModel the flags are 0x80; 0x80 & 0x280 is nonzero, so this
        // block runs. With a null click model all four commands stay null and are still passed to
        // the views.
        if ((dirtyFlags & 0x280L) != 0) {


                if (clickViewModel != null) {
                    // read clickViewModel click commands
                    clickViewModelOnClickChangeUserName = clickViewModel.onClickChangeUserName;
                    clickViewModelOnClickDateOfBirth = clickViewModel.onClickDateOfBirth;
                    clickViewModelOnClickChangeUserInfo = clickViewModel.onClickChangeUserInfo;
                    clickViewModelOnClickUserImage = clickViewModel.onClickUserImage;
                }
        }
        if ((dirtyFlags & 0x301L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isCheckedVBoy
                    viewModelIsCheckedVBoy = viewModel.isCheckedVBoy;
                }
                // Moves the local-id-0 observer from the previous observable to the current one; a
                // null value leaves nothing observed under that id.
                updateRegistration(0, viewModelIsCheckedVBoy);


                if (viewModelIsCheckedVBoy != null) {
                    // read viewModel.isCheckedVBoy.get()
                    viewModelIsCheckedVBoyGet = viewModelIsCheckedVBoy.get();
                }
        }
        if ((dirtyFlags & 0x340L) != 0) {


                if (viewModel != null) {
                    // read viewModel.valuePhone
                    viewModelValuePhone = viewModel.valuePhone;
                }
                updateRegistration(6, viewModelValuePhone);


                if (viewModelValuePhone != null) {
                    // read viewModel.valuePhone.get()
                    viewModelValuePhoneGet = viewModelValuePhone.get();
                }
        }
        if ((dirtyFlags & 0x320L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isCheckedGirl
                    viewModelIsCheckedGirl = viewModel.isCheckedGirl;
                }
                updateRegistration(5, viewModelIsCheckedGirl);


                if (viewModelIsCheckedGirl != null) {
                    // read viewModel.isCheckedGirl.get()
                    viewModelIsCheckedGirlGet = viewModelIsCheckedGirl.get();
                }
        }
        if ((dirtyFlags & 0x304L) != 0) {


                if (viewModel != null) {
                    // read viewModel.valueUserImageUrl
                    viewModelValueUserImageUrl = viewModel.valueUserImageUrl;
                }
                updateRegistration(2, viewModelValueUserImageUrl);


                if (viewModelValueUserImageUrl != null) {
                    // read viewModel.valueUserImageUrl.get()
                    viewModelValueUserImageUrlGet = viewModelValueUserImageUrl.get();
                }
        }
        if ((dirtyFlags & 0x310L) != 0) {


                if (viewModel != null) {
                    // read viewModel.valueUserName
                    viewModelValueUserName = viewModel.valueUserName;
                }
                updateRegistration(4, viewModelValueUserName);


                if (viewModelValueUserName != null) {
                    // read viewModel.valueUserName.get()
                    viewModelValueUserNameGet = viewModelValueUserName.get();
                }
        }
        if ((dirtyFlags & 0x302L) != 0) {


                if (viewModel != null) {
                    // read viewModel.valueDateOfBirth
                    viewModelValueDateOfBirth = viewModel.valueDateOfBirth;
                }
                updateRegistration(1, viewModelValueDateOfBirth);


                if (viewModelValueDateOfBirth != null) {
                    // read viewModel.valueDateOfBirth.get()
                    viewModelValueDateOfBirthGet = viewModelValueDateOfBirth.get();
                }
        }
        if ((dirtyFlags & 0x320L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.rbUserFemale, viewModelIsCheckedGirlGet);
        }
        // Runs only on a full refresh (the constructor or invalidateAll), so the inverse listeners
        // are attached once and not on every field change.
        if ((dirtyFlags & 0x200L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.rbUserFemale, (CompoundButton.OnCheckedChangeListener)null, rbUserFemaleandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.rbUserMale, (CompoundButton.OnCheckedChangeListener)null, rbUserMaleandroidCheckedAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.viewUserName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, viewUserNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.rbUserMale, viewModelIsCheckedVBoyGet);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            ViewAdapter.onClickCommand(this.tvClickSave, clickViewModelOnClickChangeUserInfo, false);
            ViewAdapter.onClickCommand(this.tvModifyName, clickViewModelOnClickChangeUserName, true);
            ViewAdapter.onClickCommand(this.viewClickUserBirthday, clickViewModelOnClickDateOfBirth, false);
            ViewAdapter.onClickCommand(this.viewUserImg, clickViewModelOnClickUserImage, false);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // The displayed text is handed to the app's own textview adapter, together with the
            // date string from the view model.
            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvUserBirthday, viewModelValueDateOfBirthGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            com.telvalix.shrmt.android.ui.binding.textview.ViewAdapter.selectedStatus(this.tvUserPhone, viewModelValuePhoneGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // Loads the avatar URL into viewUserImg with icon_mine_user as the placeholder.
            // "CIRCULAR" and 0 are passed unchanged to the image adapter.
            com.telvalix.shrmt.android.ui.binding.image.ViewAdapter.setPlaceholderImageUri(this.viewUserImg, viewModelValueUserImageUrlGet, R.drawable.icon_mine_user, "CIRCULAR", 0);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            TextViewBindingAdapter.setText(this.viewUserName, viewModelValueUserNameGet);
        }
        // The included title bar's bindings run after this layout's own.
        executeBindingsOn(includeTitleBar);
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x200. Bits
     * 0 to 6 track the observed fields, 7 the click model, 8 the view model and 9 a full refresh.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isCheckedVBoy
        flag 1 (0x2L): viewModel.valueDateOfBirth
        flag 2 (0x4L): viewModel.valueUserImageUrl
        flag 3 (0x8L): includeTitleBar
        flag 4 (0x10L): viewModel.valueUserName
        flag 5 (0x20L): viewModel.isCheckedGirl
        flag 6 (0x40L): viewModel.valuePhone
        flag 7 (0x80L): clickViewModel
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
    static {
        // Fifteen slots in all. Root slot 0 holds one include, the title bar, whose binding lands
        // in slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"include_title_bar"},
            new int[] {10},
            new int[] {R.layout.include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_click_user_phone, 11);
        sViewsWithIds.put(R.id.llyt_click_user_change_Password, 12);
        sViewsWithIds.put(R.id.view_click_shipping_address, 13);
        sViewsWithIds.put(R.id.tv_value_street, 14);
    }
}
