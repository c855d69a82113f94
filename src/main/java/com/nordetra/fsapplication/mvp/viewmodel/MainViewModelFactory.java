package com.nordetra.fsapplication.mvp.viewmodel;

import com.nordetra.fsapplication.mvp.repository.BaseRepository;

/** Creates {@link MainViewModel} for the view-model component (Hilt's generated pattern). */
public final class MainViewModelFactory {
  public static MainViewModel newInstance(BaseRepository repository) {
    return new MainViewModel(repository);
  }
}
