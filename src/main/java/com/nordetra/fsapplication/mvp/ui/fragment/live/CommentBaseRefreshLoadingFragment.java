package com.nordetra.fsapplication.mvp.ui.fragment.live;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.nordetra.fsapplication.base.ktui.fragment.BaseStateRefreshLoadingFragment;

/**
 * Only CommentFragment may extend this, because injection casts this to CommentFragment and throws
 * for any other subclass.
 */
public abstract class CommentBaseRefreshLoadingFragment<T> extends BaseStateRefreshLoadingFragment<T>
    implements h.c.c.b {
  private ContextWrapper contextWrapper;
  /**
   * Volatile, so a thread reading it outside the lock sees a fully built manager.
   */
  private volatile h.c.b.c.d.f_2 componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  private void attachAndInject() {
    // Both onAttach overloads land here, and the null check makes wrapping and injection run once
    // per instance.
    if (contextWrapper == null) {
      contextWrapper = h.c.b.c.d.f_2.b(super.getContext(), this);
      injectCommentFragment();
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
    // Null until the first onAttach.
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return h.c.b.c.c.a.b(this);
  }

  protected void injectCommentFragment() {
    if (!injected) {
      // Set before injecting, so a failed injection is not retried.
      injected = true;
      CommentFragmentInjector injector = ((CommentFragmentInjector) generatedComponent());
      h.c.c.d_2.a(this);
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
    return LayoutInflater.from(h.c.b.c.d.f_2.c(super.onGetLayoutInflater(bundle), this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Passes on first attach. A later attach must resolve to this same activity instance.
    h.c.c.c_2.c(contextWrapper == null
                || h.c.b.c.d.f_2.d(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachAndInject();
  }
}
