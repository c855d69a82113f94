package com.nordetra.fsapplication.mvp.viewmodel;

/** The key of {@link SettingViewModel} in the view-model component's map (Hilt's generated pattern). */
public final class SettingViewModelNameProvider {
  public static String provideClassName() {
    return "com.nordetra.fsapplication.mvp.viewmodel.SettingViewModel";
  }
}
