/*
 * Injects a ChannelHomeFragment's members through its Hilt fragment component the first time it
 * attaches. Both onAttach overloads call attachContextWrapper, which wraps the host context once
 * and then runs injectFragment. That step gets the component from generatedComponent, which
 * getComponentManager builds lazily, and passes the fragment to NewsChildFragmentInjector. Layout
 * inflation also uses a component-wrapped context, so views built by this fragment see the same
 * wrapping.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.nordetra.fsapplication.base.ktui.fragment.BaseStateRefreshLoadingFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChannelHomeFragment<T> extends BaseStateRefreshLoadingFragment<T> implements GeneratedComponentManager {
  private ContextWrapper contextWrapper;

  private boolean injected = false;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * super.getContext() is used because this class's getContext returns the field, which is still
   * null here. Whichever onAttach overload runs first creates the wrapper, and the other finds it
   * set and does nothing.
   */
  private void attachContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectFragment();
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking on the volatile field builds only one manager, even when several
    // threads call this at once.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null until onAttach has created the wrapper.
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this);
  }

  protected void injectFragment() {
    if (!injected) {
      injected = true;
      NewsChildFragmentInjector fragmentInjector = ((NewsChildFragmentInjector) generatedComponent());
      UnsafeCasts.unsafeCast(this);
      // The cast requires the runtime object to be a ChannelHomeFragment.
      fragmentInjector.injectNewsChildFragment((ChannelHomeFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    attachContextWrapper();
  }

  @Override
  public android.view.LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Inflate views with the wrapped component context
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // On the first attach the wrapper is null, so the check passes. Any later attach must come
    // from the same activity, or the check fails.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextWrapper();
  }
}
