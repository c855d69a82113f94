/*
 * Application base that owns the app's singleton dependency component. The component comes from a
 * supplier that builds it with an application-context module wrapping this app. The component is
 * exposed through generatedComponent. onCreate fetches the component and injects the BaseApp
 * instance before any startup code of the parent class runs.
 */
package com.nordetra.fsapplication.base;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import me.jessyan.art.base.BaseApplication;

abstract class Hilt_BaseApp extends BaseApplication implements GeneratedComponentManager {

  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override public Object get() {
          // The builder receives this app as the application context, so bindings that ask for
          // that context get this instance.
          return DaggerBaseApp_HiltComponents_SingletonC.builder()
              .applicationContextModule(
                  new ApplicationContextModule( Hilt_BaseApp.this))
              .build();
        }
      });

  public GeneratedComponentManager componentManager() {
    return componentManagerHolder();
  }

  public final ApplicationComponentManager componentManagerHolder() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerHolder().generatedComponent();
  }

  @Override
  public void onCreate() {
    // The cast relies on the singleton component implementing the BaseApp injector interface.
    BaseApp_GeneratedInjector injector = (BaseApp_GeneratedInjector) generatedComponent();
    dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
    // Injection happens before super.onCreate, so injected fields are already set when the
    // parent's startup runs.
    injector.injectBaseApp(((BaseApp) this));
    super.onCreate();
  }
}
