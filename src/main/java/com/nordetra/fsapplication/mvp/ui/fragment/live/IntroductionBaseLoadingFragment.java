package com.nordetra.fsapplication.mvp.ui.fragment.live;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.nordetra.fsapplication.base.ktui.fragment.BaseStateLoadingFragment;

/**
 * Only LiveCountdownFragment may extend this, since injection casts this to it and fails
 * otherwise.
 */
public abstract class IntroductionBaseLoadingFragment extends BaseStateLoadingFragment
    implements h.c.c.b {
  private ContextWrapper contextWrapper;
  /**
   * Volatile, so the unlocked null check never observes a half-built manager.
   */
  private volatile h.c.b.c.d.f_2 componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  private void attachAndInject() {
    // Both onAttach overloads reach this, and the wrapper doubles as the "already attached"
    // marker.
    if (contextWrapper == null) {
      contextWrapper = h.c.b.c.d.f_2.b(super.getContext(), this);
      injectIntroductionFragment();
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
    // Null until attached.
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return h.c.b.c.c.a.b(this);
  }

  protected void injectIntroductionFragment() {
    if (!injected) {
      // Guarding with the flag keeps injection to one run even if called directly.
      injected = true;
      IntroductionFragmentInjector injector = ((IntroductionFragmentInjector) generatedComponent());
      h.c.c.d_2.a(this);
      injector.injectZhiboIntroductionFragment((LiveCountdownFragment) this);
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
    // A repeat attach is allowed only for the same activity instance, compared by identity.
    h.c.c.c_2.c(contextWrapper == null
                || h.c.b.c.d.f_2.d(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachAndInject();
  }
}
