/*
 * Adds Hilt member injection to DetailArticalActivity over BaseStateRefreshingLoadingActivity. The
 * first step of onCreate is inject(), which takes the component from an ActivityComponentManager
 * built on first use, casts it to DetailArticalActivityComponent and injects this instance into
 * it. generatedComponent() reads the same manager, and the default ViewModel factory comes from
 * Hilt for this activity.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.nordetra.fsapplication.base.ktui.activities.BaseStateRefreshingLoadingActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DetailArticalActivity<T> extends BaseStateRefreshingLoadingActivity<T> implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  // Injects this activity's members through its Hilt component, only once.
  protected void inject() {
    if (!injected) {
      // Set before injecting, so any further inject() call on this instance returns without
      // injecting a second time.
      injected = true;
      // Throws ClassCastException if the component built for this activity is not a
      // DetailArticalActivityComponent.
      DetailArticalActivityComponent component = ((DetailArticalActivityComponent) generatedComponent());
      component.injectDetailArticalActivity(UnsafeCasts.<DetailArticalActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Any ViewModel requested without an explicit factory is created by the factory Hilt provides
    // for this activity.
    return DefaultViewModelFactories.getActivityFactory(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    inject();
    super.onCreate(savedInstanceState);
  }
}
