/*
 * Adds Dagger Hilt field injection to a refresh-and-load fragment. The first onAttach wraps the
 * host context and has the lazily built component inject the concrete CommentFragment. getContext,
 * the layout inflater and the default ViewModel factory all go through that component, so injected
 * fields are ready only after onAttach.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.live;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.nordetra.fsapplication.base.ktui.fragment.BaseStateRefreshLoadingFragment;

public abstract class CommentBaseRefreshLoadingFragment<T> extends BaseStateRefreshLoadingFragment<T>
    implements dagger.hilt.internal.GeneratedComponentManager {
  private ContextWrapper contextWrapper;
  /**
   * Volatile so a thread that skips the lock never sees a half-built manager.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  /**
   * Set before the injector runs, so any repeat call returns at once.
   */
  private boolean injected = false;

  /**
   * Does its work once per instance: the wrapper stays non-null after the first call, so the other
   * onAttach overload passes through.
   */
  private void attachAndInject() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectCommentFragment();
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
   * Overridable hook that getComponentManager calls at most once per instance.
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
    // Null until onAttach has wrapped the host context.
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this);
  }

  protected void injectCommentFragment() {
    if (!injected) {
      injected = true;
      CommentFragmentInjector injector = ((CommentFragmentInjector) generatedComponent());
      dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      // The runtime class must be CommentFragment, or this cast throws ClassCastException.
      injector.injectZhiboCommetFragment((CommentFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    attachAndInject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    // Wraps the inflater's context so inflated views resolve against this fragment's component.
    return LayoutInflater.from(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Passes on a first attach, while the wrapper is null, and fails if a later attach names a
    // different activity from the one the wrapper came from.
    dagger.hilt.internal.Preconditions.checkState(contextWrapper == null
                || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachAndInject();
  }
}
