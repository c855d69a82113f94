package com.nordetra.fsapplication.mvp.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.nordetra.fsapplication.base.ktui.activities.BaseSwipeBackActivity;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_MsgLoginActivity extends BaseSwipeBackActivity implements GeneratedComponentManager {
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the inner
        // check stops racing threads from creating two managers.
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
     * Creates the component manager for this activity.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before injecting so later calls never inject twice.
            injected = true;
            MsgLoginActivity_GeneratedInjector injector = (MsgLoginActivity_GeneratedInjector) generatedComponent();
            dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            injector.injectMsgLoginActivity((MsgLoginActivity) this);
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
        // Inject before super.onCreate so injected fields are ready during the base class's
        // creation.
        inject();
        super.onCreate(savedInstanceState);
    }
}
