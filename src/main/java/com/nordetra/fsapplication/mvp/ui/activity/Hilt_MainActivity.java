/*
 * Base for MainActivity that adds dependency injection on top of the ktui BaseActivity. The
 * ActivityComponentManager is created lazily under componentLock with a second null check, and
 * generatedComponent delegates to it. onCreate calls injectActivity before super.onCreate;
 * injectActivity casts the component to MainActivityInjector and injects this instance. The
 * default ViewModel factory is Hilt's activity factory so that ViewModels get their dependencies.
 */
package com.nordetra.fsapplication.mvp.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.nordetra.fsapplication.base.ktui.activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainActivity extends BaseActivity implements GeneratedComponentManager {
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void injectActivity() {
        // The flag turns a repeated call into a no-op, so fields are injected at most once per
        // instance.
        if (!injected) {
            injected = true;
            ((MainActivityInjector) generatedComponent()).injectMainActivity(((MainActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        injectActivity();
        super.onCreate(savedInstanceState);
    }

}
