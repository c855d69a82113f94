package com.nordetra.fsapplication.mvp.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.nordetra.fsapplication.base.ktui.activities.BaseSwipeBackActivity;

import h.c.c.b;
import h.c.c.d_2;

public abstract class Hilt_LoginActivityX extends BaseSwipeBackActivity implements b {
    private volatile h.c.b.c.d.a componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    public final h.c.b.c.d.a getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected h.c.b.c.d.a createComponentManager() {
        return new h.c.b.c.d.a(this);
    }

    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((LoginActivityXInjector) generatedComponent()).injectLoginActivityX(((LoginActivityX) d_2.a(this)));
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
        injectActivity();
        super.onCreate(savedInstanceState);
    }

}
