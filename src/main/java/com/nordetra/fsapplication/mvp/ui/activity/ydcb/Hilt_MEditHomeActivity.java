/*
 * Gives MEditHomeActivity a lazily created ActivityComponentManager and uses its component to
 * inject the activity once, before the base class onCreate runs.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.nordetra.fsapplication.base.ktui.activities.BaseSwipeBackActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MEditHomeActivity extends BaseSwipeBackActivity implements GeneratedComponentManager {
  private final Object componentLock = new Object();

  /**
   * Volatile plus componentLock give double-checked locking, so only one manager is created even
   * when threads race.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Guards injectOnce so injection happens at most once per instance.
   */
  private boolean injected = false;

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  };

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injecting first makes the injected fields available to everything super.onCreate triggers.
    injectOnce();
    super.onCreate(savedInstanceState);
  }

  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((MEditHomeInjector) generatedComponent()).injectMEditHomeActivity(UnsafeCasts.<MEditHomeActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models built through the default factory come from Hilt's activity factory.
    return DefaultViewModelFactories.getActivityFactory(this);
  }
}
