package com.nordetra.fsapplication.mvp.viewmodel;

/** The key of {@link SearchViewModel} in the view-model component's map (Hilt's generated pattern). */
public final class SearchViewModelNameProvider {
  public static String provideClassName() {
    return "com.nordetra.fsapplication.mvp.viewmodel.SearchViewModel";
  }
}
