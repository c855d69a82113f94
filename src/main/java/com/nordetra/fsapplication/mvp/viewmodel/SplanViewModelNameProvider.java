package com.nordetra.fsapplication.mvp.viewmodel;

/** The key of {@link SplanViewModel} in the view-model component's map (Hilt's generated pattern). */
public final class SplanViewModelNameProvider {
  public static String provideClassName() {
    return "com.nordetra.fsapplication.mvp.viewmodel.SplanViewModel";
  }
}
