/*
 * Declares the view references and bindable variables for the street title bar layout, plus static
 * methods that create a binding by inflating activity_home_street_title_bar or by binding an
 * existing view. Callers get an instance from inflate or bind, then set the view model and the
 * back-click command; the setters are abstract, so the concrete subclass decides how a new value
 * refreshes the views. The getters just return the last value stored in the protected fields.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.telvalix.common.widget.XTextView;
import com.telvalix.common.widget.view.XOptionalImgView;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.street.HomeStreetViewModel;

public abstract class ActivityHomeStreetTitleBarBinding extends ViewDataBinding {

    /**
     * These view references are final and assigned once in the constructor, so they refer to the
     * same views for the life of the binding.
     */
    @NonNull
    public final QMUIAlphaImageButton ivClickBack;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final XOptionalImgView tvClickSubscribe;
    @NonNull
    public final XTextView tvValue1;
    @NonNull
    public final TextView tvValue2;
    @NonNull
    public final ConstraintLayout viewParallax;
    @NonNull
    public final View viewStatusBar;

    /**
     * Both variables are protected so the subclass setters can store them before asking for a
     * rebind; each getter returns null until its setter has run.
     */
    @Bindable
    protected HomeStreetViewModel mViewModel;

    @Bindable
    protected BindingCommand mOnClickBack;

    /**
     * _localFieldCount goes to the base class, which sizes its table of observable listeners from
     * it.
     */
    protected ActivityHomeStreetTitleBarBinding(Object _bindingComponent, View _root,
                                                int _localFieldCount, QMUIAlphaImageButton ivClickBack, ImageView ivIcon,
                                                XOptionalImgView tvClickSubscribe, XTextView tvValue1,
                                                TextView tvValue2, ConstraintLayout viewParallax,
                                                View viewStatusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClickBack = ivClickBack;
        this.ivIcon = ivIcon;
        this.tvClickSubscribe = tvClickSubscribe;
        this.tvValue1 = tvValue1;
        this.tvValue2 = tvValue2;
        this.viewParallax = viewParallax;
        this.viewStatusBar = viewStatusBar;
    }

    public abstract void setOnClickBack(@Nullable BindingCommand OnClickBack);

    @Nullable
    public BindingCommand getOnClickBack() {
        return mOnClickBack;
    }

    public abstract void setViewModel(@Nullable HomeStreetViewModel viewModel);

    @Nullable
    public HomeStreetViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityHomeStreetTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil; the four-argument overload does
        // the actual inflation of this layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHomeStreetTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHomeStreetTitleBarBinding>inflateInternal(inflater, R.layout.activity_home_street_title_bar, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityHomeStreetTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityHomeStreetTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityHomeStreetTitleBarBinding>inflateInternal(inflater, R.layout.activity_home_street_title_bar, null, false, component);
    }
    public static ActivityHomeStreetTitleBarBinding bind(@NonNull View view) {
        // Attaches a binding to a view already inflated from activity_home_street_title_bar, using
        // the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHomeStreetTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityHomeStreetTitleBarBinding)bind(component, view, R.layout.activity_home_street_title_bar);
    }
}
