package com.nordetra.fsapplication.mvp.viewmodel;

/** The key of {@link ZhiboViewModel} in the view-model component's map (Hilt's generated pattern). */
public final class ZhiboViewModelNameProvider {
  public static String provideClassName() {
    return "com.nordetra.fsapplication.mvp.viewmodel.ZhiboViewModel";
  }
}
