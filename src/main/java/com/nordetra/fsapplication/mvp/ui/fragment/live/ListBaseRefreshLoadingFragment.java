package com.nordetra.fsapplication.mvp.ui.fragment.live;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.nordetra.fsapplication.base.ktui.fragment.BaseStateRefreshLoadingFragment;

/**
 * Only ZhiboHostFragment may extend this, because injection casts this to it and throws otherwise.
 */
public abstract class ListBaseRefreshLoadingFragment<T> extends BaseStateRefreshLoadingFragment<T>
    implements h.c.c.b {
  private ContextWrapper contextWrapper;
  /**
   * Volatile is needed so the double-checked locking publishes the manager safely.
   */
  private volatile h.c.b.c.d.f_2 componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  private void attachAndInject() {
    // The null check makes wrapping and injection happen once, whichever onAttach overload runs.
    if (contextWrapper == null) {
      contextWrapper = h.c.b.c.d.f_2.b(super.getContext(), this);
      injectListFragment();
    }
  }

  // Lazily created with double-checked locking.
  public final h.c.b.c.d.f_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected h.c.b.c.d.f_2 createComponentManager() {
    return new h.c.b.c.d.f_2(this);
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
    return h.c.b.c.c.a.b(this);
  }

  protected void injectListFragment() {
    if (!injected) {
      // Marked before the injector call, so a failure is not retried later.
      injected = true;
      ListFragmentInjector injector = ((ListFragmentInjector) generatedComponent());
      h.c.c.d_2.a(this);
      injector.injectZhiboListFragment((ZhiboHostFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    attachAndInject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    return LayoutInflater.from(h.c.b.c.d.f_2.c(super.onGetLayoutInflater(bundle), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // First attach always passes. Later ones must resolve to this same activity.
    h.c.c.c_2.c(contextWrapper == null
                || h.c.b.c.d.f_2.d(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachAndInject();
  }
}
