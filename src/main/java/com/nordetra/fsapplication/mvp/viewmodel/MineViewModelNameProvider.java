package com.nordetra.fsapplication.mvp.viewmodel;

/** The key of {@link MineViewModel} in the view-model component's map (Hilt's generated pattern). */
public final class MineViewModelNameProvider {
  public static String provideClassName() {
    return "com.nordetra.fsapplication.mvp.viewmodel.MineViewModel";
  }
}
