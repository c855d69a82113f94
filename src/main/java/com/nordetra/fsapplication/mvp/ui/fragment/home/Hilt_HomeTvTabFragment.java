package com.nordetra.fsapplication.mvp.ui.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.nordetra.fsapplication.base.ktui.fragment.BaseMagicTabFragment;
import com.nordetra.fsapplication.base.ui.utils.ITabPager;
import h.c.b.c.c.a;
import h.c.b.c.d.f_2;
import h.c.c.b;
import h.c.c.c_2;
import h.c.c.d_2;

/**
 * Subclasses must be HomeTvTabFragment, because injectFragment casts this to it and would throw
 * ClassCastException otherwise.
 */
public abstract class Hilt_HomeTvTabFragment<T extends ITabPager> extends BaseMagicTabFragment<T> implements b {
  private ContextWrapper contextWrapper;

  private boolean injected = false;

  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  /**
   * Runs once per instance. After contextWrapper is set, later attaches skip both the wrapping and
   * the injection.
   */
  private void attachContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      injectFragment();
    }
  }

  /**
   * Double-checked locking with the volatile field builds the manager at most once, even when
   * threads race.
   */
  public final f_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Returns null until the first onAttach, not the superclass context.
   */
  @Override
  public Context getContext() {
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return a.b(this);
  }

  protected void injectFragment() {
    if (!injected) {
      // Set before injecting, so a re-entrant call cannot inject twice.
      injected = true;
      FourTvFragmentInjector fragmentInjector = ((FourTvFragmentInjector) generatedComponent());
      d_2.a(this);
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
    return LayoutInflater.from(f_2.c(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    c_2.c(wrapper == null || f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextWrapper();
  }
}
