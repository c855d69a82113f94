/*
 * Abstract binding for the user info screen layout. It exposes the included title bar binding and
 * thirteen views of that layout as public final fields. It keeps a view model and a click view
 * model, whose setters are left to a subclass. Every static inflate and bind overload ends up at
 * the activity_mine_user_info layout, with DataBindingUtil's default component unless a component
 * is passed.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.XQMUIAlphaTextView;
import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;

public abstract class ActivityMineUserInfoBinding extends ViewDataBinding {

    /**
     * The included title bar binding; the constructor links it to this one as a contained binding.
     */
    @NonNull
    public final IncludeTitleBarBinding includeTitleBar;
    @NonNull
    public final LinearLayout llytClickUserChangePassword;
    @NonNull
    public final RadioButton rbUserFemale;
    @NonNull
    public final RadioButton rbUserMale;
    @NonNull
    public final XQMUIAlphaTextView tvClickSave;
    @NonNull
    public final TextView tvModifyName;
    @NonNull
    public final TextView tvUserBirthday;
    @NonNull
    public final TextView tvUserPhone;
    @NonNull
    public final TextView tvValueStreet;
    @NonNull
    public final LinearLayout viewClickShippingAddress;
    @NonNull
    public final LinearLayout viewClickUserBirthday;
    @NonNull
    public final LinearLayout viewClickUserPhone;
    @NonNull
    public final ImageView viewUserImg;
    @NonNull
    public final XTextView viewUserName;


    /**
     * Protected so that subclass setters can assign these fields and its binding pass can read
     * them; each getter below returns its field, which is null until set.
     */
    @Bindable
    protected com.telvalix.shrmt.android.ui.mine.MineUserInfoActivity.MineUserInfoViewModel mViewModel;
    @Bindable
    protected com.telvalix.shrmt.android.ui.mine.MineUserInfoActivity.ClickViewModel mClickViewModel;

    /**
     * The subclass constructor resolves and casts the views first; this constructor only stores
     * them, and _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ActivityMineUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludeTitleBarBinding includeTitleBar
        , LinearLayout llytClickUserChangePassword
        , RadioButton rbUserFemale
        , RadioButton rbUserMale
        , XQMUIAlphaTextView tvClickSave
        , TextView tvModifyName
        , TextView tvUserBirthday
        , TextView tvUserPhone
        , TextView tvValueStreet
        , LinearLayout viewClickShippingAddress
        , LinearLayout viewClickUserBirthday
        , LinearLayout viewClickUserPhone
        , ImageView viewUserImg
        , XTextView viewUserName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeTitleBar = includeTitleBar;
        // Links the title bar binding to this one as its container right after the field is set,
        // before the other views are stored.
        setContainedBinding(this.includeTitleBar);
        this.llytClickUserChangePassword = llytClickUserChangePassword;
        this.rbUserFemale = rbUserFemale;
        this.rbUserMale = rbUserMale;
        this.tvClickSave = tvClickSave;
        this.tvModifyName = tvModifyName;
        this.tvUserBirthday = tvUserBirthday;
        this.tvUserPhone = tvUserPhone;
        this.tvValueStreet = tvValueStreet;
        this.viewClickShippingAddress = viewClickShippingAddress;
        this.viewClickUserBirthday = viewClickUserBirthday;
        this.viewClickUserPhone = viewClickUserPhone;
        this.viewUserImg = viewUserImg;
        this.viewUserName = viewUserName;
    }
    /**
     * A subclass implements this: it stores the view model and schedules a rebind; getViewModel
     * only reads the stored field.
     */
    public abstract void setViewModel(@Nullable com.telvalix.shrmt.android.ui.mine.MineUserInfoActivity.MineUserInfoViewModel viewModel);
    @Nullable
    public com.telvalix.shrmt.android.ui.mine.MineUserInfoActivity.MineUserInfoViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Same contract as setViewModel, for the click view model; getClickViewModel returns the
     * stored value.
     */
    public abstract void setClickViewModel(@Nullable com.telvalix.shrmt.android.ui.mine.MineUserInfoActivity.ClickViewModel clickViewModel);
    @Nullable
    public com.telvalix.shrmt.android.ui.mine.MineUserInfoActivity.ClickViewModel getClickViewModel() {
        return mClickViewModel;
    }

    @NonNull
    public static ActivityMineUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component; root and
        // attachToRoot pass through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
     */
    @NonNull
    @Deprecated
    public static ActivityMineUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The binding comes from inflateInternal for the user info layout resource and is typed as
        // this abstract class.
        return ViewDataBinding.<ActivityMineUserInfoBinding>inflateInternal(inflater, R.layout.activity_mine_user_info, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMineUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
     */
    @NonNull
    @Deprecated
    public static ActivityMineUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<ActivityMineUserInfoBinding>inflateInternal(inflater, R.layout.activity_mine_user_info, null, false, component);
    }
    @NonNull
    public static ActivityMineUserInfoBinding bind(@NonNull View view) {
        // Uses the default component for a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
     */
    @Deprecated
    public static ActivityMineUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds through ViewDataBinding for the user info layout and casts the result to this
        // abstract type.
        return (ActivityMineUserInfoBinding)bind(component, view, R.layout.activity_mine_user_info);
    }
}
