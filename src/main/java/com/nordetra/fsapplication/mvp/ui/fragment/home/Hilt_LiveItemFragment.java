/*
 * Gives a LiveItemFragment its Hilt fragment component and injects its members the first time it
 * attaches. Both onAttach overloads reach attachContextWrapper, which wraps the host context once
 * and then runs injectFragment. injectFragment takes the component from generatedComponent, which
 * getComponentManager creates on demand, and passes the fragment to LiveItemFragmentInjector.
 * Inflated views also receive a component-wrapped context through onGetLayoutInflater.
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

/**
 * T passes straight to BaseStateRefreshLoadingFragment. The cast in injectFragment requires each
 * concrete instance to be a LiveItemFragment.
 */
public abstract class Hilt_LiveItemFragment<T> extends BaseStateRefreshLoadingFragment<T> implements GeneratedComponentManager {
  private ContextWrapper contextWrapper;

  private boolean injected = false;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private void attachContextWrapper() {
    // The null check lets only the first onAttach wrap and inject. super.getContext() is used
    // since this class's getContext returns the field, which is still null here.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectFragment();
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking on the volatile field yields exactly one manager even under racing
    // calls.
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
    // Null until onAttach has built the wrapper.
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this);
  }

  protected void injectFragment() {
    if (!injected) {
      // Flag set before injecting, so members are injected once only.
      injected = true;
      LiveItemFragmentInjector fragmentInjector = ((LiveItemFragmentInjector) generatedComponent());
      UnsafeCasts.unsafeCast(this);
      fragmentInjector.injectLiveItemFragment((LiveItemFragment) this);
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
    // Passes on first attach with no wrapper; afterwards it fails if a different activity is
    // supplied.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextWrapper();
  }
}
