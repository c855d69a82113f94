/*
 * Abstract binding for the user-integral screen layout. It holds the included title bar binding
 * and two bindable variables, a view model and a MineAdapter, whose setters a concrete subclass
 * provides. The static inflate and bind methods all resolve to activity_mine_user_integral. The
 * overloads without a component pass DataBindingUtil's default component.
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
import com.telvalix.shrmt.android.ui.mine.MineUserIntegralActivity;
import com.telvalix.shrmt.android.ui.mine.adapter.MineAdapter;

public abstract class ActivityMineUserIntegralBinding extends ViewDataBinding {

    public final IncludeTitleBarNoBgBinding includeTitleBar;

    @Bindable
    protected MineUserIntegralActivity.MineUserIntegralModel mViewModel;

    @Bindable
    protected MineAdapter mAdapter;


    /**
     * setContainedBinding registers the title bar as a child binding, so the two rebind together.
     */
    protected ActivityMineUserIntegralBinding(Object _bindingComponent, View _root,
                                              int _localFieldCount, IncludeTitleBarNoBgBinding includeTitleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeTitleBar = includeTitleBar;
        setContainedBinding(this.includeTitleBar);
    }

    /**
     * The subclass stores the value, marks it dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable MineUserIntegralActivity.MineUserIntegralModel viewModel);

    public abstract void setAdapter(@Nullable MineAdapter adapter);

    @Nullable
    public MineAdapter getAdapter() {
        return mAdapter;
    }

    public MineUserIntegralActivity.MineUserIntegralModel getViewModel() {
        return mViewModel;
    }


    public static ActivityMineUserIntegralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMineUserIntegralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMineUserIntegralBinding>inflateInternal(inflater, R.layout.activity_mine_user_integral, root, attachToRoot, component);
    }

    public static ActivityMineUserIntegralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMineUserIntegralBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the inflated view is returned unattached.
        return ViewDataBinding.<ActivityMineUserIntegralBinding>inflateInternal(inflater, R.layout.activity_mine_user_integral, null, false, component);
    }

    public static ActivityMineUserIntegralBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMineUserIntegralBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout; the result is cast to this binding type.
        return (ActivityMineUserIntegralBinding) bind(component, view, R.layout.activity_mine_user_integral);
    }
}
