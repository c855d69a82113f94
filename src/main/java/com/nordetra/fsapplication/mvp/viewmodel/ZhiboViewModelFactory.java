package com.nordetra.fsapplication.mvp.viewmodel;

import com.nordetra.fsapplication.mvp.repository.BaseRepository;

/** Creates {@link ZhiboViewModel} for the view-model component (Hilt's generated pattern). */
public final class ZhiboViewModelFactory {
  public static ZhiboViewModel newInstance(BaseRepository repository) {
    return new ZhiboViewModel(repository);
  }
}
