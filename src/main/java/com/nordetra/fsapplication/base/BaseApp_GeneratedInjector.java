package com.nordetra.fsapplication.base;

/** Injects the application; the singleton component implements it (Hilt's generated pattern). */
public interface BaseApp_GeneratedInjector {
  void injectBaseApp(BaseApp baseApp);
}
