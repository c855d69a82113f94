package com.nordetra.fsapplication.mvp.viewmodel;

/** The key of {@link MobileEditingModel} in the view-model component's map (Hilt's generated pattern). */
public final class MobileEditingModelNameProvider {
  public static String provideClassName() {
    return "com.nordetra.fsapplication.mvp.viewmodel.MobileEditingModel";
  }
}
