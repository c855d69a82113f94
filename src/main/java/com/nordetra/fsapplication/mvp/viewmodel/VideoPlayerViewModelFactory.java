package com.nordetra.fsapplication.mvp.viewmodel;

import com.nordetra.fsapplication.mvp.repository.BaseRepository;

/** Creates {@link VideoPlayerViewModel} for the view-model component (Hilt's generated pattern). */
public final class VideoPlayerViewModelFactory {
  public static VideoPlayerViewModel newInstance(BaseRepository repository) {
    return new VideoPlayerViewModel(repository);
  }
}
