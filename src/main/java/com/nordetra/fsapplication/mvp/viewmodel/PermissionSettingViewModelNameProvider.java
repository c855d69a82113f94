package com.nordetra.fsapplication.mvp.viewmodel;

/** The key of {@link PermissionSettingViewModel} in the view-model component's map (Hilt's generated pattern). */
public final class PermissionSettingViewModelNameProvider {
  public static String provideClassName() {
    return "com.nordetra.fsapplication.mvp.viewmodel.PermissionSettingViewModel";
  }
}
