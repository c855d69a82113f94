/*
 * Declares the bound views and two bindable variables, a LoginViewModel and a
 * LoginActivity.ClickViewModel, for the activity_login_include_1 layout. The static inflate and
 * bind methods create or attach an instance through ViewDataBinding and DataBindingUtil. The
 * variable setters are left abstract for a concrete subclass to supply.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.login.LoginActivity;
import com.telvalix.shrmt.android.ui.login.LoginViewModel;

public abstract class ActivityLoginInclude1Binding extends ViewDataBinding {

    @Bindable
    protected LoginViewModel mViewModel;
    @Bindable
    protected LoginActivity.ClickViewModel mClickViewModel;
    public final EditText etInputValue;
    public final EditText etPhone;
    public final QMUIAlphaTextView tvClickVerificationCode;
    public final XTextView tvTips1;
    public final TextView tvTips2;
    public final View viewS1;
    public final View viewS2;

    /**
     * Takes the views already located by a subclass and stores them in the final fields;
     * _localFieldCount is passed straight to ViewDataBinding.
     */
    protected ActivityLoginInclude1Binding(Object _bindingComponent, View _root, int _localFieldCount, EditText etInputValue, EditText etPhone,
                                           QMUIAlphaTextView tvClickVerificationCode, XTextView tvTips1, TextView tvTips2, View viewS1, View viewS2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInputValue = etInputValue;
        this.etPhone = etPhone;
        this.tvClickVerificationCode = tvClickVerificationCode;
        this.tvTips1 = tvTips1;
        this.tvTips2 = tvTips2;
        this.viewS1 = viewS1;
        this.viewS2 = viewS2;
    }

    /**
     * Abstract; the subclass decides how storing this value triggers a rebind.
     */
    public abstract void setViewModel(LoginViewModel viewModel);

    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setClickViewModel(LoginActivity.ClickViewModel clickViewModel);

    public LoginActivity.ClickViewModel getClickViewModel() {
        return mClickViewModel;
    }

    /**
     * Uses the default data binding component. A null root with attachToRoot false gives a
     * detached view tree.
     */
    public static ActivityLoginInclude1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginInclude1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                       Object component) {
        return ViewDataBinding.<ActivityLoginInclude1Binding>inflateInternal(inflater, R.layout.activity_login_include_1, root, attachToRoot, component);
    }

    public static ActivityLoginInclude1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginInclude1Binding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and no attachment, so the caller must add the root view to a
        // hierarchy.
        return ViewDataBinding.<ActivityLoginInclude1Binding>inflateInternal(inflater, R.layout.activity_login_include_1, null, false, component);
    }

    public static ActivityLoginInclude1Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginInclude1Binding bind(View view, Object component) {
        // Attaches to an existing view and expects it to have been inflated from
        // R.layout.activity_login_include_1.
        return (ActivityLoginInclude1Binding)bind(component, view, R.layout.activity_login_include_1);
    }
}
