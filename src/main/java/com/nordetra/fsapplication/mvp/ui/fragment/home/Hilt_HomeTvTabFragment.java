/*
 * Connects a HomeTvTabFragment to its Hilt fragment component and injects its fields once, on
 * first attach. Each onAttach overload leads to attachContextWrapper, which wraps
 * super.getContext() and then calls injectFragment. injectFragment fetches the component through
 * generatedComponent, which is created lazily by getComponentManager, and hands the fragment to
 * FourTvFragmentInjector. Both getContext and onGetLayoutInflater return component-wrapped
 * contexts.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.nordetra.fsapplication.base.ktui.fragment.BaseMagicTabFragment;
import com.nordetra.fsapplication.base.ui.utils.ITabPager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * injectFragment casts this to HomeTvTabFragment, so every concrete instance must be one.
 */
public abstract class Hilt_HomeTvTabFragment<T extends ITabPager> extends BaseMagicTabFragment<T> implements GeneratedComponentManager {
  private ContextWrapper contextWrapper;

  private boolean injected = false;

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private void attachContextWrapper() {
    // Wraps the context and injects only while no wrapper exists, so a repeated onAttach never
    // reinjects. The super call is needed because the overridden getContext would return null at
    // this point.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectFragment();
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // The volatile field plus a second check inside the lock keep concurrent first calls from
    // creating two managers.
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
    // Returns null before the first onAttach.
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this);
  }

  protected void injectFragment() {
    if (!injected) {
      // Setting the flag before injecting keeps members from being injected a second time.
      injected = true;
      FourTvFragmentInjector fragmentInjector = ((FourTvFragmentInjector) generatedComponent());
      UnsafeCasts.unsafeCast(this);
      fragmentInjector.injectFourTvFragment((HomeTvTabFragment) this);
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
    // Fails if the fragment is attached again to a different activity than the one its wrapper
    // came from.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextWrapper();
  }
}
