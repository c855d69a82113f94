package com.nordetra.fsapplication.mvp.ui.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.nordetra.fsapplication.base.ktui.fragment.BaseFragment;
import h.c.b.c.c.a;
import h.c.b.c.d.f_2;
import h.c.c.b;
import h.c.c.c_2;
import h.c.c.d_2;

/**
 * Subclasses must be MinePageFragment. injectFragment casts this to that type and would throw
 * ClassCastException otherwise.
 */
public abstract class Hilt_MinePageFragment extends BaseFragment implements b {
  private ContextWrapper contextWrapper;

  private boolean injected = false;

  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  /**
   * Injection happens here only together with the first wrapping, so it follows attachment and
   * runs once.
   */
  private void attachContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = f_2.b(super.getContext(), this);
      injectFragment();
    }
  }

  /**
   * Built lazily and at most once. The volatile field plus the second null check under the lock
   * guard against races.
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
      MineFragmentInjector fragmentInjector = ((MineFragmentInjector) generatedComponent());
      d_2.a(this);
      fragmentInjector.injectMineFragment((MinePageFragment) this);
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
    // Fails with the given message unless this is the first attach or the same activity again.
    c_2.c(wrapper == null || f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextWrapper();
  }
}
