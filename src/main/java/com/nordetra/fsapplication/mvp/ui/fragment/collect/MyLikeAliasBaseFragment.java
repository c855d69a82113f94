/*
 * Adds Dagger Hilt field injection to a refresh-and-load list fragment whose concrete type must be
 * CollectAtlasFragment. On first attach it wraps the host context with this fragment's component,
 * then injects once through MyLikeAliasComponent, obtained from a lazily built
 * FragmentComponentManager. getContext and inflated views both use that wrapped context.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.collect;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.nordetra.fsapplication.base.ktui.fragment.BaseStateRefreshLoadingFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MyLikeAliasBaseFragment<T> extends BaseStateRefreshLoadingFragment<T> implements GeneratedComponentManager {
  /**
   * Null until first attach, and getContext returns it as is.
   */
  private ContextWrapper contextWrapper;

  /**
   * Volatile so a thread that skips the lock in getComponentManager still sees a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * Whichever onAttach overload runs second finds the wrapper already set, so this null check
   * makes it skip both wrapping and injection.
   */
  private void ensureContextAttached() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectIfNeeded();
    }
  }

  /**
   * Returns the component manager of this fragment, creating it once on first use.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checked again under the lock so two racing threads create only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Builds the component manager. Subclasses may override this method.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * @return The generated component.
   */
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
    return DefaultViewModelFactories.getFragmentFactory(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Set before injecting, so a call that re-enters during injection does not inject a second
      // time.
      injected = true;
      MyLikeAliasComponent component = (MyLikeAliasComponent) generatedComponent();
      UnsafeCasts.unsafeCast(this);
      // Any other subclass fails this cast with ClassCastException.
      component.injectMyLikeAliasFragment((CollectAtlasFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextAttached();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Throws IllegalStateException if a wrapper already exists for a different activity; a first
    // attach passes because the wrapper is still null.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextAttached();
  }
}
