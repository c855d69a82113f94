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
 * Subclasses must be HomeFragment. The cast in injectFragment throws ClassCastException for any
 * other type.
 */
public abstract class Hilt_IndexNewFragment extends BaseStateLoadingFragment implements b {
  private ContextWrapper contextWrapper;

  private boolean injected = false;

  /**
   * Volatile so the unlocked read in getComponentManager never sees a partly built manager.
   */
  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  private void attachContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      injectFragment();
    }
  }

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

  @Override
  public Context getContext() {
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return a.b(this);
  }

  /**
   * The flag is raised before the injector runs, so repeated attaches or re-entrant calls inject
   * only once.
   */
  protected void injectFragment() {
    if (!injected) {
      injected = true;
      IndexNewFragmentInjector fragmentInjector = ((IndexNewFragmentInjector) generatedComponent());
      d_2.a(this);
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
    return LayoutInflater.from(f_2.c(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Passes on first attach, or when the existing wrapper maps back to this same activity.
    // Otherwise it fails with the given message.
    c_2.c(wrapper == null || f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextWrapper();
  }
}
