/*
 * Declares the typed view fields and three click-command variables of the title bar layout,
 * including a nested status bar binding. The commands can be read here through getters but are
 * written only through abstract setters, which the implementation uses to set a dirty bit and
 * request a rebind. Every inflate and bind overload ends in the data binding runtime with
 * R.layout.include_title_bar, taking the default component from DataBindingUtil unless a component
 * is passed.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.R;

public abstract class IncludeTitleBarBinding extends ViewDataBinding {
    @NonNull
    public final IncludeStatusBarBinding includeStatusBar;
    @NonNull
    public final com.qmuiteam.qmui.alpha.QMUIAlphaImageButton ivClickBack;
    @NonNull
    public final com.qmuiteam.qmui.alpha.QMUIAlphaImageButton ivClickRight;
    @NonNull
    public final TextView tvClickRight;
    @NonNull
    public final com.telvalix.common.widget.XTextView tvTitle;
    @Bindable
    protected BindingCommand mOnClickBack;
    @Bindable
    protected BindingCommand mOnClickTvRight;
    @Bindable
    protected BindingCommand mOnClickIvRight;

    protected IncludeTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        IncludeStatusBarBinding includeStatusBar, com.qmuiteam.qmui.alpha.QMUIAlphaImageButton ivClickBack,
        com.qmuiteam.qmui.alpha.QMUIAlphaImageButton ivClickRight, TextView tvClickRight,
        com.telvalix.common.widget.XTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeStatusBar = includeStatusBar;
        // Makes this binding the container of the status bar binding, so the child's rebinds run
        // from this binding's passes rather than on their own.
        setContainedBinding(this.includeStatusBar);
        this.ivClickBack = ivClickBack;
        this.ivClickRight = ivClickRight;
        this.tvClickRight = tvClickRight;
        this.tvTitle = tvTitle;
    }

    /**
     * The implementation stores the command, ORs in its dirty bit, notifies the property id and
     * requests a rebind.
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
    public static IncludeTitleBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout params and the inflated view is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeTitleBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncludeTitleBarBinding>inflateInternal(inflater, R.layout.include_title_bar, root, attachToRoot, component);
    }
    @NonNull
    public static IncludeTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no layout params from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeTitleBarBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<IncludeTitleBarBinding>inflateInternal(inflater, R.layout.include_title_bar, null, false, component);
    }
    @NonNull
    public static IncludeTitleBarBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from include_title_bar, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeTitleBarBinding)bind(component, view, R.layout.include_title_bar);
    }
}
