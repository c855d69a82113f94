/*
 * Adds Hilt injection to TvProgramItemFragment. The first onAttach wraps the host context in a
 * component-aware ContextWrapper, then injects the fragment through the generated component cast
 * to ProgramFragmentInjector. The component manager is created lazily under a lock and used by
 * both generatedComponent and injection. getContext and the layout inflater hand out wrapped
 * contexts. Attaching again to a different activity fails a precondition.
 */
package tvprogram.library.module.tv.program.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.nordetra.fsapplication.base.ktui.fragment.BaseStateRefreshLoadingFragment;

/**
 * Base for TvProgramItemFragment that injects members on the first attach and keeps the ContextWrapper
 * built then.
 */
public abstract class Hilt_TvProgramItemFragment<T> extends BaseStateRefreshLoadingFragment<T> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * This field stays null until the first attach, and getContext returns it, so getContext gives
     * null before onAttach.
     */
    private ContextWrapper contextWrapper;
    /**
     * The field is volatile so that the double-checked read in componentManager sees a fully built
     * manager from any thread.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    private void injectIfNecessary() {
        if (this.contextWrapper == null) {
            // The wrapper is built once, from super's context. This null check is what stops the
            // second onAttach overload from injecting a second time.
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            inject();
        }
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before the injector runs, so a call that re-enters inject during
            // injection returns without injecting.
            this.injected = true;
            ((ProgramFragmentInjector) generatedComponent()).injectTvProgramItemFragment((TvProgramItemFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNecessary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Every call wraps the inflater's context again, so views inflated through it get the
        // fragment component's context.
        return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper existingWrapper = this.contextWrapper;
        // Compares the activity behind the first wrapper with the new activity. A first attach,
        // with a null wrapper, keeps sameActivity true.
        if (existingWrapper != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(existingWrapper) != activity) {
            sameActivity = false;
        }
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNecessary();
    }
}
