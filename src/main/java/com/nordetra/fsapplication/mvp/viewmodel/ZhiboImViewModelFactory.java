package com.nordetra.fsapplication.mvp.viewmodel;

import com.nordetra.fsapplication.mvp.repository.BaseRepository;

/** Creates {@link ZhiboImViewModel} for the view-model component (Hilt's generated pattern). */
public final class ZhiboImViewModelFactory {
  public static ZhiboImViewModel newInstance(BaseRepository repository) {
    return new ZhiboImViewModel(repository);
  }
}
