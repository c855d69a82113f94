/*
 * Injects a LiveFragment's members through its Hilt fragment component once, when the fragment
 * first attaches. Either onAttach overload calls attachContextWrapper, which wraps the base
 * context and then triggers injectFragment. injectFragment asks generatedComponent for the
 * component, which getComponentManager builds lazily, and hands the fragment to
 * SecondLiveFragmentInjector. onGetLayoutInflater also wraps its inflater, so inflated views see a
 * component context.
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
 * injectFragment casts this to LiveFragment, so any concrete instance must be that type.
 */
public abstract class Hilt_LiveFragment extends BaseStateLoadingFragment implements GeneratedComponentManager {
  private ContextWrapper contextWrapper;

  private boolean injected = false;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private void attachContextWrapper() {
    // Only the first attach wraps and injects; the field being set blocks a repeat.
    // super.getContext() is required because the overridden getContext returns this still-null
    // field.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectFragment();
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // Volatile read plus a second check under the lock ensure that a single manager is created.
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
    // Null before the first onAttach.
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this);
  }

  protected void injectFragment() {
    if (!injected) {
      // Marks injection done up front so no later call injects again.
      injected = true;
      SecondLiveFragmentInjector fragmentInjector = ((SecondLiveFragmentInjector) generatedComponent());
      UnsafeCasts.unsafeCast(this);
      fragmentInjector.injectSecondLiveFragment((LiveFragment) this);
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
    // Fails when a reattach reports an activity other than the one the existing wrapper belongs
    // to; a null wrapper always passes.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextWrapper();
  }
}
