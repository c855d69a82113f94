package com.nordetra.fsapplication.mvp.viewmodel;

/** The key of {@link LoginViewModel} in the view-model component's map (Hilt's generated pattern). */
public final class LoginViewModelNameProvider {
  public static String provideClassName() {
    return "com.nordetra.fsapplication.mvp.viewmodel.LoginViewModel";
  }
}
