package com.nordetra.fsapplication.mvp.viewmodel;

/** The key of {@link CollectPariseViewModel} in the view-model component's map (Hilt's generated pattern). */
public final class CollectPariseViewModelNameProvider {
  public static String provideClassName() {
    return "com.nordetra.fsapplication.mvp.viewmodel.CollectPariseViewModel";
  }
}
