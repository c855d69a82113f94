package com.nordetra.fsapplication.mvp.viewmodel;

/** The key of {@link IndexViewModel} in the view-model component's map (Hilt's generated pattern). */
public final class IndexViewModelNameProvider {
  public static String provideClassName() {
    return "com.nordetra.fsapplication.mvp.viewmodel.IndexViewModel";
  }
}
