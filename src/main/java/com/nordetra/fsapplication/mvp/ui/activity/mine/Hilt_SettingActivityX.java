package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.nordetra.fsapplication.base.ktui.activities.BaseSwipeBackActivity;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for SettingActivityX that performs injection in onCreate before the superclass runs.
 */
public abstract class Hilt_SettingActivityX extends BaseSwipeBackActivity implements GeneratedComponentManager {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager cachedManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Double-checked locking on a volatile field creates the component manager once, even across
   * threads.
   */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (cachedManager == null) {
      synchronized (componentManagerLock) {
        if (cachedManager == null) {
          cachedManager = createComponentManager();
        }
      }
    }
    return cachedManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void inject() {
    // The flag makes injection run at most once per instance.
    if (!injected) {
      injected = true;
      SettingActivityX_GeneratedInjector injector = (SettingActivityX_GeneratedInjector) this.generatedComponent();
      dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
      injector.injectSettingActivityX((SettingActivityX) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection must finish before super.onCreate so injected fields exist during setup.
    inject();
    super.onCreate(savedInstanceState);
  }
}
