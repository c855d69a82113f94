package com.nordetra.fsapplication.mvp.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.nordetra.fsapplication.base.ktui.activities.BaseSwipeBackActivity;

import h.c.c.b;

public abstract class Hilt_MsgLoginActivity extends BaseSwipeBackActivity implements b {
    private volatile h.c.b.c.d.a componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public final h.c.b.c.d.a getComponentManager() {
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
    protected h.c.b.c.d.a createComponentManager() {
        return new h.c.b.c.d.a(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before injecting so later calls never inject twice.
            injected = true;
            MsgLoginActivity_GeneratedInjector injector = (MsgLoginActivity_GeneratedInjector) generatedComponent();
            h.c.c.d_2.a(this);
            injector.injectMsgLoginActivity((MsgLoginActivity) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return h.c.b.c.c.a.a(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inject before super.onCreate so injected fields are ready during the base class's
        // creation.
        inject();
        super.onCreate(savedInstanceState);
    }
}
