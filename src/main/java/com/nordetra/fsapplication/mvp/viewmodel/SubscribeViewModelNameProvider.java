package com.nordetra.fsapplication.mvp.viewmodel;

/** The key of {@link SubscribeViewModel} in the view-model component's map (Hilt's generated pattern). */
public final class SubscribeViewModelNameProvider {
  public static String provideClassName() {
    return "com.nordetra.fsapplication.mvp.viewmodel.SubscribeViewModel";
  }
}
