/*
 * Injects a HomeFragment through its Hilt fragment component when the fragment first attaches.
 * Both onAttach overloads funnel into attachContextWrapper, which builds a component-aware wrapper
 * around the host context and then calls injectFragment. injectFragment obtains the component via
 * generatedComponent, whose manager getComponentManager creates on first use, and passes the
 * fragment to IndexNewFragmentInjector. Views are inflated with a similarly wrapped context.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.nordetra.fsapplication.base.ktui.fragment.BaseStateLoadingFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * injectFragment casts this to HomeFragment, so the concrete subclass must be HomeFragment.
 */
public abstract class Hilt_IndexNewFragment extends BaseStateLoadingFragment implements GeneratedComponentManager {
  private ContextWrapper contextWrapper;

  private boolean injected = false;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private void attachContextWrapper() {
    // Guards against a second wrap and a second injection when both onAttach overloads run. It
    // reads super.getContext() because this class's getContext still returns null here.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectFragment();
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking on the volatile field creates only one manager under concurrent
    // access.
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
    // Stays null until onAttach creates the wrapper.
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this);
  }

  protected void injectFragment() {
    if (!injected) {
      // Once set, this flag makes later calls return without injecting again.
      injected = true;
      IndexNewFragmentInjector fragmentInjector = ((IndexNewFragmentInjector) generatedComponent());
      UnsafeCasts.unsafeCast(this);
      fragmentInjector.injectIndexNewFragment((HomeFragment) this);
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
    // The first attach passes because the wrapper is still null. A later attach with a different
    // activity than the wrapper's fails.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextWrapper();
  }
}
