package com.nordetra.fsapplication.mvp.viewmodel;

/** The key of {@link MainViewModel} in the view-model component's map (Hilt's generated pattern). */
public final class MainViewModelNameProvider {
  public static String provideClassName() {
    return "com.nordetra.fsapplication.mvp.viewmodel.MainViewModel";
  }
}
