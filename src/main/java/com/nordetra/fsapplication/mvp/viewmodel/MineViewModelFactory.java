package com.nordetra.fsapplication.mvp.viewmodel;

import com.nordetra.fsapplication.mvp.repository.BaseRepository;

/** Creates {@link MineViewModel} for the view-model component (Hilt's generated pattern). */
public final class MineViewModelFactory {
  public static MineViewModel newInstance(BaseRepository repository) {
    return new MineViewModel(repository);
  }
}
