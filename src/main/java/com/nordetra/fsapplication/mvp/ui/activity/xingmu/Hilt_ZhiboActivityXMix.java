/*
 * Connects ZhiboActivityXMix to Hilt on top of BaseStateLoadingActivity. A manager object, created
 * lazily and at most once, owns the activity component. injectIfNeeded pulls that component, casts
 * it to ZhiboActivityXMixComponent, and injects the activity through it. onCreate calls this
 * before super.onCreate, and the injected flag stops any later call from injecting again.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.nordetra.fsapplication.base.ktui.activities.BaseStateLoadingActivity;

public abstract class Hilt_ZhiboActivityXMix extends BaseStateLoadingActivity implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Written only inside the lock; volatile makes the finished manager visible to threads reading
     * it without the lock.
     */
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

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
            return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void injectIfNeeded() {
            if (!injected) {
              injected = true;
              ZhiboActivityXMixComponent injector =
                  ((ZhiboActivityXMixComponent) generatedComponent());
              dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
              injector.injectZhiboActivityXMix(
                      (ZhiboActivityXMix) this);
            }
    }

    /**
     * Final, so subclasses cannot replace the component source; the first call here creates the
     * manager through getComponentManager.
     */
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
