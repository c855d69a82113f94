package com.nordetra.fsapplication.base;

import h.c.b.c.d.d_2;
import h.c.b.c.d.e_2;
import h.c.b.c.e.a;
import h.c.c.b;

import me.jessyan.art.base.BaseApplication;

abstract class Hilt_BaseApp extends BaseApplication implements b {

  private final d_2 componentManager =
      new d_2(new e_2() {
        @Override public Object get() {
          return DaggerBaseApp_HiltComponents_SingletonC.builder()
              .applicationContextModule(
                  new a( Hilt_BaseApp.this))
              .build();
        }
      });

  public b componentManager() {
    return componentManagerHolder();
  }

  public final d_2 componentManagerHolder() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerHolder().generatedComponent();
  }

  @Override
  public void onCreate() {
    // The injector is fetched first, and injection happens before super.onCreate. This way
    // BaseApp's injected fields are already set when the base application's onCreate runs.
    BaseApp_GeneratedInjector injector = (BaseApp_GeneratedInjector) generatedComponent();
    h.c.c.d_2.a(this);
    injector.injectBaseApp(((BaseApp) this));
    super.onCreate();
  }
}
