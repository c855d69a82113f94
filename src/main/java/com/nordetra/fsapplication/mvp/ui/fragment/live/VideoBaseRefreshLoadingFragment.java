/*
 * Equips a refresh-and-load fragment with Dagger Hilt field injection for ZhiboVideoListFragment.
 * The first onAttach wraps the host context and injects through the component that
 * getComponentManager builds lazily. getContext, the layout inflater and the default ViewModel
 * factory share that component, so injected fields are reachable only after onAttach.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.live;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.nordetra.fsapplication.base.ktui.fragment.BaseStateRefreshLoadingFragment;

public abstract class VideoBaseRefreshLoadingFragment<T> extends BaseStateRefreshLoadingFragment<T>
    implements dagger.hilt.internal.GeneratedComponentManager {
  private ContextWrapper contextWrapper;
  /**
   * Volatile so the first, unlocked check never reads a half-built manager.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  /**
   * Set ahead of the injector call so repeats return immediately.
   */
  private boolean injected = false;

  /**
   * Wrapping and injection happen once; afterwards the non-null wrapper makes this a no-op.
   */
  private void attachAndInject() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectVideoFragment();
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
   * Subclass hook; invoked at most once, under the lock in getComponentManager.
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
    // Returns null until attach has wrapped the host context.
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory lets default-provider ViewModels receive injected dependencies.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
  }

  protected void injectVideoFragment() {
    if (!injected) {
      injected = true;
      VideoFragmentInjector injector = ((VideoFragmentInjector) generatedComponent());
      dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      // ClassCastException results unless the runtime class is ZhiboVideoListFragment.
      injector.injectZhiboVideoFragment((ZhiboVideoListFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    attachAndInject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    // Wraps the inflater's context so inflated views resolve against this fragment's component.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A first attach passes since the wrapper is null; a later one with a different activity fails
    // the state check.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null
                || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachAndInject();
  }
}
