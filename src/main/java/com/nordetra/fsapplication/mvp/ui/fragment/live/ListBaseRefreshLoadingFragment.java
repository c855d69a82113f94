/*
 * Provides Dagger Hilt field injection for a refresh-and-load fragment whose concrete type is
 * ZhiboHostFragment. On the first onAttach the host context is wrapped and the component from
 * getComponentManager injects the fragment. Context, inflater and default ViewModel factory all
 * come from that component, so subclasses may read injected fields only after attach.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.live;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.nordetra.fsapplication.base.ktui.fragment.BaseStateRefreshLoadingFragment;

public abstract class ListBaseRefreshLoadingFragment<T> extends BaseStateRefreshLoadingFragment<T>
    implements dagger.hilt.internal.GeneratedComponentManager {
  private ContextWrapper contextWrapper;
  /**
   * Volatile keeps the double-checked read from seeing a half-constructed manager.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  /**
   * Guards against a second injection when the method is called again.
   */
  private boolean injected = false;

  /**
   * Either onAttach overload may call this; the null check lets only the first one wrap and
   * inject.
   */
  private void attachAndInject() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectListFragment();
    }
  }

  // Lazily created with double-checked locking.
  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Overridable; getComponentManager runs it at most once per instance.
   */
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null before the fragment is attached.
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory, so ViewModels from the default provider get injected dependencies.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
  }

  protected void injectListFragment() {
    if (!injected) {
      injected = true;
      ListFragmentInjector injector = ((ListFragmentInjector) generatedComponent());
      dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      // The runtime class must be ZhiboHostFragment or this cast throws ClassCastException.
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
    // Wraps the inflater's context so inflated views see this fragment's component.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Throws when attached again to a different activity; a null wrapper means first attach and
    // passes.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null
                || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachAndInject();
  }
}
