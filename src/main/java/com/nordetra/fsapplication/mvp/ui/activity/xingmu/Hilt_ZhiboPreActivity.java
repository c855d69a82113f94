package com.nordetra.fsapplication.mvp.ui.activity.xingmu;

import android.os.Bundle;

import androidx.lifecycle.h0;

import com.nordetra.fsapplication.base.ktui.activities.BaseStateLoadingActivity;

public abstract class Hilt_ZhiboPreActivity extends BaseStateLoadingActivity implements h.c.c.b {

    /**
     * Volatile so a manager created under the lock is seen fully built by threads that skip the
     * lock.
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
              // Flag flips first, so a second or nested call returns at once; injection happens
              // once per instance.
              injected = true;
              ZhiboPreActivityComponent injector =
                  ((ZhiboPreActivityComponent) generatedComponent());
              h.c.c.d_2.a(this);
              injector.injectZhiboPreActivity(
                      (ZhiboPreActivity) this);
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
        // Injection precedes super.onCreate, so injected fields are ready before the base class's
        // onCreate starts.
        injectIfNeeded();
        super.onCreate(savedInstanceState);
    }

}
