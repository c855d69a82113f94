package com.nordetra.fsapplication.mvp.viewmodel;

/** The key of {@link TvViewModel} in the view-model component's map (Hilt's generated pattern). */
public final class TvViewModelNameProvider {
  public static String provideClassName() {
    return "com.nordetra.fsapplication.mvp.viewmodel.TvViewModel";
  }
}
