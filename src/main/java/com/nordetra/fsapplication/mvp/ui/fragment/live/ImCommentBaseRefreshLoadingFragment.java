/*
 * Gives a refresh-and-load fragment Dagger Hilt field injection, with ZhiboImFragment as the
 * target. On first attach, attachAndInject wraps the host context, then the component built lazily
 * by getComponentManager injects the fragment. The context, inflater and default ViewModel factory
 * are tied to the same component, so subclasses must not use injected fields before onAttach.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.live;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.nordetra.fsapplication.base.ktui.fragment.BaseStateRefreshLoadingFragment;

public abstract class ImCommentBaseRefreshLoadingFragment<T> extends BaseStateRefreshLoadingFragment<T>
    implements dagger.hilt.internal.GeneratedComponentManager {
  private ContextWrapper contextWrapper;
  /**
   * Volatile so the unlocked first check cannot observe a partly constructed manager.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  /**
   * Flipped before injecting, which makes a second call a no-op.
   */
  private boolean injected = false;

  /**
   * The null check limits wrapping and injection to the first of the two onAttach callbacks.
   */
  private void attachAndInject() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectImCommentFragment();
    }
  }

  // Lazily created with double-checked locking.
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

  /**
   * Subclasses may replace the manager; the lock ensures this runs at most once per instance.
   */
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Stays null before the first attach.
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory lets default-provider ViewModels receive injected dependencies.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
  }

  protected void injectImCommentFragment() {
    if (!injected) {
      injected = true;
      ImCommentFragmentInjector injector = ((ImCommentFragmentInjector) generatedComponent());
      dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      // Throws ClassCastException unless the runtime class is ZhiboImFragment.
      injector.injectZhiboImCommetFragment((ZhiboImFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    attachAndInject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    // Wraps the inflater's context so views inflated here see this fragment's component.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A null wrapper means no prior attach and passes; otherwise the new activity must be the one
    // the wrapper was built from, or the state check throws.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null
                || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachAndInject();
  }
}
