package com.nordetra.fsapplication.mvp.ui.fragment.tv;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.nordetra.fsapplication.base.ktui.fragment.BaseStateRefreshLoadingFragment;

/**
 * Base for TvChannelFragment that injects members on the first attach and keeps the ContextWrapper
 * built then.
 */
public abstract class Hilt_LiveTvFragment<T> extends BaseStateRefreshLoadingFragment<T> implements h.c.c.b {
    private ContextWrapper contextWrapper;
    private volatile h.c.b.c.d.f_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * A null wrapper marks the first attach; later attaches keep the first wrapper and skip
     * injection.
     */
    private void injectIfNecessary() {
        if (this.contextWrapper == null) {
            this.contextWrapper = h.c.b.c.d.f_2.b(super.getContext(), this);
            inject();
        }
    }

    public final h.c.b.c.d.f_2 componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected h.c.b.c.d.f_2 createComponentManager() {
        return new h.c.b.c.d.f_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns the wrapper set on the first attach, so this is null before onAttach.
     */
    @Override
    public Context getContext() {
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return h.c.b.c.c.a.b(this);
    }

    /**
     * Guarded by the flag so a second call does not inject again.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((LiveTvFragmentComponent) generatedComponent()).injectLiveTvFragment((TvChannelFragment) h.c.c.d_2.a(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNecessary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(h.c.b.c.d.f_2.c(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public void onAttach(Activity activity) {
        // On the first attach the wrapper is null, so sameActivity stays true; it turns false only
        // on a later attach whose activity differs from the one compared against the existing
        // wrapper.
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper existingWrapper = this.contextWrapper;
        if (existingWrapper != null && h.c.b.c.d.f_2.d(existingWrapper) != activity) {
            sameActivity = false;
        }
        h.c.c.c_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
    }
}
