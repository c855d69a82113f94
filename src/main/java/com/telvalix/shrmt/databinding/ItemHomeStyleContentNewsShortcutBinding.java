/*
 * Declares the abstract binding for the news shortcut item layout, exposing an icon, a text view
 * and the HomeNewsItemViewModel variable, while the concrete setViewModel comes from the generated
 * subclass. The inflate and bind factories route to ViewDataBinding.inflateInternal or bind with
 * this layout's id. The overloads without a component use DataBindingUtil's default component.
 */
package com.telvalix.shrmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.home.news.HomeNewsItemViewModel;

public abstract class ItemHomeStyleContentNewsShortcutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final XTextView tvValue;

    /**
     * Only the subclass setViewModel writes this field, and getViewModel returns it as stored.
     */
    @Bindable
    protected HomeNewsItemViewModel mViewModel;

    /**
     * The argument order is icon, then text; the implementation takes them from slots 2 and 1
     * respectively.
     */
    protected ItemHomeStyleContentNewsShortcutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivIcon
        , XTextView tvValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvValue = tvValue;
    }

    public abstract void setViewModel(@Nullable HomeNewsItemViewModel viewModel);

    @Nullable
    public HomeNewsItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemHomeStyleContentNewsShortcutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new view is added to root; with false, root only provides
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemHomeStyleContentNewsShortcutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemHomeStyleContentNewsShortcutBinding>inflateInternal(inflater, R.layout.item_home_style_content_news_shortcut, root, attachToRoot, component);
    }
    @NonNull
    public static ItemHomeStyleContentNewsShortcutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemHomeStyleContentNewsShortcutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false yields a detached view without parent layout parameters.
        return ViewDataBinding.<ItemHomeStyleContentNewsShortcutBinding>inflateInternal(inflater, R.layout.item_home_style_content_news_shortcut, null, false, component);
    }
    public static ItemHomeStyleContentNewsShortcutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemHomeStyleContentNewsShortcutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from item_home_style_content_news_shortcut.
        return (ItemHomeStyleContentNewsShortcutBinding)bind(component, view, R.layout.item_home_style_content_news_shortcut);
    }
}
