package com.nordetra.fsapplication.mvp.ui.activity.mine;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.nordetra.fsapplication.base.ktui.activities.BaseSwipeBackActivity;

import h.c.c.b;

/**
 * Base for ImproveActivity that performs injection in onCreate before the superclass runs.
 */
public abstract class Hilt_ImproveActivity extends BaseSwipeBackActivity implements b {
  private volatile h.c.b.c.d.a cachedManager;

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
  public final h.c.b.c.d.a componentManager() {
    if (cachedManager == null) {
      synchronized (componentManagerLock) {
        if (cachedManager == null) {
          cachedManager = createComponentManager();
        }
      }
    }
    return cachedManager;
  }

  protected h.c.b.c.d.a createComponentManager() {
    return new h.c.b.c.d.a(this);
  }

  protected void inject() {
    // The flag makes injection run at most once per instance.
    if (!injected) {
      injected = true;
      ImproveActivity_GeneratedInjector injector = (ImproveActivity_GeneratedInjector) this.generatedComponent();
      h.c.c.d_2.a(this);
      injector.injectImproveActivity((ImproveActivity) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return h.c.b.c.c.a.a(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection must finish before super.onCreate so injected fields exist during setup.
    inject();
    super.onCreate(savedInstanceState);
  }
}
