/*
 * Declares the view fields and three click-command variables of the include_title_bar_no_bg
 * layout, with a nested status bar binding and an XTextView for both the right text and the title.
 * The commands can be read through getters, but setting them goes through abstract setters so the
 * implementation can mark its dirty bits and schedule a rebind. All inflate and bind overloads
 * resolve to R.layout.include_title_bar_no_bg, using DataBindingUtil's default component when none
 * is given.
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

import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.R;

public abstract class IncludeTitleBarNoBgBinding extends ViewDataBinding {
    @NonNull
    public final IncludeStatusBarBinding includeStatusBar;
    @NonNull
    public final com.qmuiteam.qmui.alpha.QMUIAlphaImageButton ivClickBack;
    @NonNull
    public final com.qmuiteam.qmui.alpha.QMUIAlphaImageButton ivClickRight;
    @NonNull
    public final com.telvalix.common.widget.XTextView tvClickRight;
    @NonNull
    public final com.telvalix.common.widget.XTextView tvTitle;
    @Bindable
    protected BindingCommand mOnClickBack;
    @Bindable
    protected BindingCommand mOnClickTvRight;
    @Bindable
    protected BindingCommand mOnClickIvRight;

    protected IncludeTitleBarNoBgBinding(Object _bindingComponent, View _root, int _localFieldCount,
        IncludeStatusBarBinding includeStatusBar, com.qmuiteam.qmui.alpha.QMUIAlphaImageButton ivClickBack,
        com.qmuiteam.qmui.alpha.QMUIAlphaImageButton ivClickRight,
        com.telvalix.common.widget.XTextView tvClickRight, com.telvalix.common.widget.XTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeStatusBar = includeStatusBar;
        // Registers this binding as the status bar binding's container, so rebinds requested by
        // the child run through this binding.
        setContainedBinding(this.includeStatusBar);
        this.ivClickBack = ivClickBack;
        this.ivClickRight = ivClickRight;
        this.tvClickRight = tvClickRight;
        this.tvTitle = tvTitle;
    }

    /**
     * The implementation stores the value, ORs in a dirty bit, notifies the property and requests
     * a rebind; the getter below only reads the field.
     */
    public abstract void setOnClickBack(@Nullable BindingCommand onClickBack);

    @Nullable
    public BindingCommand getOnClickBack() {
        return mOnClickBack;
    }

    public abstract void setOnClickTvRight(@Nullable BindingCommand onClickTvRight);

    @Nullable
    public BindingCommand getOnClickTvRight() {
        return mOnClickTvRight;
    }

    public abstract void setOnClickIvRight(@Nullable BindingCommand onClickIvRight);

    @Nullable
    public BindingCommand getOnClickIvRight() {
        return mOnClickIvRight;
    }

    @NonNull
    public static IncludeTitleBarNoBgBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default component; the view is added to root only when attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeTitleBarNoBgBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The overloads that take a component are deprecated, and they hand the layout id straight
        // to inflateInternal.
        return ViewDataBinding.<IncludeTitleBarNoBgBinding>inflateInternal(inflater, R.layout.include_title_bar_no_bg, root, attachToRoot, component);
    }
    @NonNull
    public static IncludeTitleBarNoBgBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the caller places the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeTitleBarNoBgBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<IncludeTitleBarNoBgBinding>inflateInternal(inflater, R.layout.include_title_bar_no_bg, null, false, component);
    }
    /**
     * Binds a view already inflated from include_title_bar_no_bg, using the default component.
     */
    @NonNull
    public static IncludeTitleBarNoBgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeTitleBarNoBgBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeTitleBarNoBgBinding)bind(component, view, R.layout.include_title_bar_no_bg);
    }
}
