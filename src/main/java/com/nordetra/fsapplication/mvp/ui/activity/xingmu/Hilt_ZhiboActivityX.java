/*
 * Gives ZhiboActivityX Hilt injection before BaseStateLoadingActivity sets it up. The first call
 * to getComponentManager creates an ActivityComponentManager for this activity and caches it.
 * generatedComponent then yields the component that injectIfNeeded casts to
 * ZhiboActivityXComponent and uses to inject the activity. A plain boolean records that injection
 * has happened, so repeated onCreate calls on one instance inject only once.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.nordetra.fsapplication.base.ktui.activities.BaseStateLoadingActivity;

public abstract class Hilt_ZhiboActivityX extends BaseStateLoadingActivity implements dagger.hilt.internal.GeneratedComponentManager {

    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
            if (componentManager == null) {
              synchronized (componentManagerLock) {
                if (componentManager == null) {
                  componentManager = createComponentManager();
                }
              }
            }
            return componentManager;
    }

    /**
     * Overridable hook that getComponentManager calls at most once, under the lock, to build the
     * manager for this activity.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
            return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void injectIfNeeded() {
            if (!injected) {
              // Because the flag is set first, an inject call that throws is not retried on this
              // instance.
              injected = true;
              ZhiboActivityXComponent injector =
                  ((ZhiboActivityXComponent) generatedComponent());
              dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
              injector.injectZhiboActivityX(
                      (ZhiboActivityX) this);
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
        injectIfNeeded();
        super.onCreate(savedInstanceState);
    }

}
