package com.nordetra.fsapplication.mvp.viewmodel;

import com.nordetra.fsapplication.mvp.repository.BaseRepository;

/** Creates {@link SplanViewModel} for the view-model component (Hilt's generated pattern). */
public final class SplanViewModelFactory {
  public static SplanViewModel newInstance(BaseRepository repository) {
    return new SplanViewModel(repository);
  }
}
