package com.nordetra.fsapplication.mvp.ui.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.nordetra.fsapplication.base.ktui.fragment.BaseStateLoadingFragment;
import h.c.b.c.c.a;
import h.c.b.c.d.f_2;
import h.c.c.b;
import h.c.c.c_2;
import h.c.c.d_2;

/**
 * Subclasses must be LiveFragment. injectFragment casts this to it and throws ClassCastException
 * for any other type.
 */
public abstract class Hilt_LiveFragment extends BaseStateLoadingFragment implements b {
  private ContextWrapper contextWrapper;

  private boolean injected = false;

  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  /**
   * Runs its body once per instance. Later attaches see a non-null contextWrapper and neither wrap
   * nor inject again.
   */
  private void attachContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      injectFragment();
    }
  }

  /**
   * The manager is created lazily, at most once, with the lock held only until it exists.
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
   * Null until onAttach runs; the superclass context is never returned directly.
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
      injected = true;
      SecondLiveFragmentInjector fragmentInjector = ((SecondLiveFragmentInjector) generatedComponent());
      d_2.a(this);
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
