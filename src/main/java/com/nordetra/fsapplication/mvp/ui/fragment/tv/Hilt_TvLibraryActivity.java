/*
 * Adds Hilt injection to an activity base. onCreate injects through TvLibraryActivityComponent
 * before calling super, so injected members are in place when the base class's creation code runs.
 * The component comes from an ActivityComponentManager built lazily once per instance, and the
 * default ViewModel factory is Hilt's activity factory.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.tv;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.nordetra.fsapplication.base.ktui.activities.BaseStateRefreshingLoadingActivity;

public abstract class Hilt_TvLibraryActivity<T> extends BaseStateRefreshingLoadingActivity<T> implements dagger.hilt.internal.GeneratedComponentManager {
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Double-checked locking on the volatile field yields one manager per activity instance.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this);
    }

    protected void inject() {
        // The flag makes repeated calls no-ops, so members are injected once.
        if (!this.injected) {
            this.injected = true;
            ((TvLibraryActivityComponent) generatedComponent()).injectTvLibraryActivity((TvLibraryActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede super.onCreate so the base class already sees injected members during its
        // own setup.
        inject();
        super.onCreate(savedInstanceState);
    }
}
