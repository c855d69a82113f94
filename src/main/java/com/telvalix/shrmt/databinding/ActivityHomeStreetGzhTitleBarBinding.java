/*
 * Declares the view fields and bindable variables for the title bar layout, plus static entry
 * points that either inflate that layout or attach to a view already inflated from it. The view
 * references are final and are set once by the constructor from the array the subclass maps. The
 * two variables live in protected fields; the setters are left abstract and the getters return the
 * fields as stored. Each inflate or bind overload without a component argument forwards to the
 * overload that takes DataBindingUtil's default component.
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

import com.telvalix.shrmt.R;

public abstract class ActivityHomeStreetGzhTitleBarBinding extends ViewDataBinding {
    @NonNull
    public final com.qmuiteam.qmui.alpha.QMUIAlphaImageButton ivClickBack;
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.LinearLayout llytTitleBar;
    @NonNull
    public final com.telvalix.common.widget.XTextView tvValue1;
    @NonNull
    public final android.widget.TextView tvValue2;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout vieParallax2;
    @NonNull
    public final android.view.View viewStatusBar;
    /**
     * Command for the back button; it may be null, and the subclass passes it to the click adapter
     * as is.
     */
    @Bindable
    protected com.telvalix.mvvm.binding.command.BindingCommand mOnClickBack;
    @Bindable
    protected com.telvalix.shrmt.android.ui.home.street.HomeStreetViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers; views are stored
     * without checks, so the subclass must pass them cast in this parameter order.
     */
    protected ActivityHomeStreetGzhTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount, com.qmuiteam.qmui.alpha.QMUIAlphaImageButton ivClickBack, android.widget.ImageView ivIcon, android.widget.LinearLayout llytTitleBar, com.telvalix.common.widget.XTextView tvValue1, android.widget.TextView tvValue2, androidx.constraintlayout.widget.ConstraintLayout vieParallax2, android.view.View viewStatusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClickBack = ivClickBack;
        this.ivIcon = ivIcon;
        this.llytTitleBar = llytTitleBar;
        this.tvValue1 = tvValue1;
        this.tvValue2 = tvValue2;
        this.vieParallax2 = vieParallax2;
        this.viewStatusBar = viewStatusBar;
    }

    /**
     * The implementation stores the command, marks its dirty bit and requests a rebind.
     */
    public abstract void setOnClickBack(@Nullable com.telvalix.mvvm.binding.command.BindingCommand OnClickBack);

    @Nullable
    public com.telvalix.mvvm.binding.command.BindingCommand getOnClickBack() {
        return mOnClickBack;
    }

    public abstract void setViewModel(@Nullable com.telvalix.shrmt.android.ui.home.street.HomeStreetViewModel viewModel);

    @Nullable
    public com.telvalix.shrmt.android.ui.home.street.HomeStreetViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * With attachToRoot true, the inflated layout is added to root; root may be null.
     */
    @NonNull
    public static ActivityHomeStreetGzhTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHomeStreetGzhTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_home_street_gzh_title_bar and returns the
        // binding created for that layout.
        return ViewDataBinding.<ActivityHomeStreetGzhTitleBarBinding>inflateInternal(inflater, R.layout.activity_home_street_gzh_title_bar, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so no parent layout params apply.
     */
    @NonNull
    public static ActivityHomeStreetGzhTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHomeStreetGzhTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityHomeStreetGzhTitleBarBinding>inflateInternal(inflater, R.layout.activity_home_street_gzh_title_bar, null, false, component);
    }
    /**
     * For a view that was already inflated from this layout; the cast assumes the view comes from
     * that layout.
     */
    @NonNull
    public static ActivityHomeStreetGzhTitleBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHomeStreetGzhTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityHomeStreetGzhTitleBarBinding)bind(component, view, R.layout.activity_home_street_gzh_title_bar);
    }
}
