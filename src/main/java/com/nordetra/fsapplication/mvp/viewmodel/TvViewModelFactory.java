package com.nordetra.fsapplication.mvp.viewmodel;

import com.nordetra.fsapplication.mvp.repository.BaseRepository;

/** Creates {@link TvViewModel} for the view-model component (Hilt's generated pattern). */
public final class TvViewModelFactory {
  public static TvViewModel newInstance(BaseRepository repository) {
    return new TvViewModel(repository);
  }
}
