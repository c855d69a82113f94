/*
 * Abstract binding for the settings screen layout. It exposes the included title bar binding and a
 * switch button as public final fields, and it stores the view model and click view model that the
 * layout reads. The setters for those two are left to a subclass, which stores the value and
 * rebinds. Every static factory ends in inflateInternal or ViewDataBinding.bind with the
 * activity_mine_setting layout, and the overloads without a component fill in DataBindingUtil's
 * default component.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.switchbutton.SwitchButton;
import com.telvalix.shrmt.R;

public abstract class ActivityMineSettingBinding extends ViewDataBinding {

    @NonNull
    public final IncludeTitleBarBinding includeTitleBar;
    @NonNull
    public final SwitchButton sbPush;


    /**
     * Protected so that the subclass setters can assign these fields and its binding pass can read
     * them; the getters only return them, so they are null until set.
     */
    @Bindable
    protected com.telvalix.shrmt.android.ui.mine.MineSettingActivity.MineSettingViewModel mViewModel;
    @Bindable
    protected com.telvalix.shrmt.android.ui.mine.MineSettingActivity.OnClickViewModel mOnClickViewModel;

    protected ActivityMineSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludeTitleBarBinding includeTitleBar
        , SwitchButton sbPush
        ) {
        // _localFieldCount is the number of observable slots the subclass tracks; it goes to
        // ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.includeTitleBar = includeTitleBar;
        // Links the included title bar binding to this one as its container, right after the field
        // is assigned.
        setContainedBinding(this.includeTitleBar);
        this.sbPush = sbPush;
    }
    public abstract void setViewModel(@Nullable com.telvalix.shrmt.android.ui.mine.MineSettingActivity.MineSettingViewModel viewModel);
    @Nullable
    public com.telvalix.shrmt.android.ui.mine.MineSettingActivity.MineSettingViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setOnClickViewModel(@Nullable com.telvalix.shrmt.android.ui.mine.MineSettingActivity.OnClickViewModel onClickViewModel);
    @Nullable
    public com.telvalix.shrmt.android.ui.mine.MineSettingActivity.OnClickViewModel getOnClickViewModel() {
        return mOnClickViewModel;
    }

    @NonNull
    public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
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
    public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The concrete binding returned is whichever one inflateInternal resolves for this layout
        // resource, typed as this abstract class.
        return ViewDataBinding.<ActivityMineSettingBinding>inflateInternal(inflater, R.layout.activity_mine_setting, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
     */
    @NonNull
    @Deprecated
    public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view itself.
        return ViewDataBinding.<ActivityMineSettingBinding>inflateInternal(inflater, R.layout.activity_mine_setting, null, false, component);
    }
    @NonNull
    public static ActivityMineSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
     */
    @Deprecated
    public static ActivityMineSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from the settings layout and casts the result to this
        // abstract type.
        return (ActivityMineSettingBinding)bind(component, view, R.layout.activity_mine_setting);
    }
}
