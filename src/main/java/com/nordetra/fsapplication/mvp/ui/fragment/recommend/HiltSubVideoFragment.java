/*
 * Lets a refresh/loading fragment receive dependency injection. Both onAttach overloads call
 * attachContext, which on the first attach wraps the host context through FragmentComponentManager
 * and then calls inject(). inject() fetches the component from the lazily built, lock-guarded
 * manager, casts it to SubVideoFragmentInjector and hands the fragment over. getContext() and the
 * layout inflater expose the wrapped context.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.recommend;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.nordetra.fsapplication.base.ktui.fragment.BaseStateRefreshLoadingFragment;

/**
 * Base for MineFragment only. inject() casts this to MineFragment, so any other subclass
 * fails with ClassCastException.
 */
public abstract class HiltSubVideoFragment<T> extends BaseStateRefreshLoadingFragment<T> implements dagger.hilt.internal.GeneratedComponentManager {
    private ContextWrapper wrappedContext;
    /**
     * volatile so the unlocked first check in getComponentManager never sees a half-built manager.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before the injector call, so any repeated inject() returns at once.
     */
    private boolean injected = false;

    private void attachContext() {
        if (wrappedContext == null) {
            // super.getContext() is used because this class's getContext() still returns null at
            // this point.
            wrappedContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Runs after the field is set, so injected code already sees the wrapped context.
            inject();
        }
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null until the first onAttach has run attachContext.
        return wrappedContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
    }

    /** Inject Fragment when context is attached. */
    protected void inject() {
        if (!injected) {
            injected = true;
            SubVideoFragmentInjector injector = (SubVideoFragmentInjector) generatedComponent();
            dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            injector.injectSubVideoFragment((MineFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Check for not being attached to a different activity
        ContextWrapper wrapper = wrappedContext;
        // A first attach always passes since wrapper is still null; a later attach throws unless
        // the wrapper belongs to the same activity.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        // On a re-attach to the same activity this is a no-op, because wrappedContext is already
        // set.
        attachContext();
    }
}
