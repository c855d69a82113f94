package com.nordetra.fsapplication.mvp.viewmodel;

/** The key of {@link ZhiboImViewModel} in the view-model component's map (Hilt's generated pattern). */
public final class ZhiboImViewModelNameProvider {
  public static String provideClassName() {
    return "com.nordetra.fsapplication.mvp.viewmodel.ZhiboImViewModel";
  }
}
