package com.nordetra.fsapplication.mvp.ui.activity.xingmu;

import android.os.Bundle;

import androidx.lifecycle.h0;

import com.nordetra.fsapplication.base.ktui.activities.BaseStateLoadingActivity;

public abstract class Hilt_SubHomeActivity extends BaseStateLoadingActivity implements h.c.c.b {

    /**
     * Volatile so the double-checked creation below hands other threads a fully built object.
     */
    private volatile h.c.b.c.d.a componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public final h.c.b.c.d.a getComponentManager() {
            if (componentManager == null) {
              synchronized (componentManagerLock) {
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

    protected void injectIfNeeded() {
            if (!injected) {
              // Set before injecting, so a repeat or re-entrant call skips injection instead of
              // running it twice.
              injected = true;
              SubHomeActivityComponent injector =
                  ((SubHomeActivityComponent) generatedComponent());
              h.c.c.d_2.a(this);
              injector.injectSubHomeActivity(
                      (SubHomeActivity) this);
            }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public h0.b getDefaultViewModelProviderFactory() {
        return h.c.b.c.c.a.a(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so injected fields are already set when the base class's
        // onCreate runs.
        injectIfNeeded();
        super.onCreate(savedInstanceState);
    }

}
