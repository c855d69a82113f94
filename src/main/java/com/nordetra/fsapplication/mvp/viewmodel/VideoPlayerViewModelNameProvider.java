package com.nordetra.fsapplication.mvp.viewmodel;

/** The key of {@link VideoPlayerViewModel} in the view-model component's map (Hilt's generated pattern). */
public final class VideoPlayerViewModelNameProvider {
  public static String provideClassName() {
    return "com.nordetra.fsapplication.mvp.viewmodel.VideoPlayerViewModel";
  }
}
