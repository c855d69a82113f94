package com.nordetra.fsapplication.mvp.viewmodel;

/** The key of {@link QuestionViewModel} in the view-model component's map (Hilt's generated pattern). */
public final class QuestionViewModelNameProvider {
  public static String provideClassName() {
    return "com.nordetra.fsapplication.mvp.viewmodel.QuestionViewModel";
  }
}
