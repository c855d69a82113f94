package com.nordetra.fsapplication.mvp.viewmodel;

import com.nordetra.fsapplication.mvp.repository.BaseRepository;

/** Creates {@link IndexViewModel} for the view-model component (Hilt's generated pattern). */
public final class IndexViewModelFactory {
  public static IndexViewModel newInstance(BaseRepository repository) {
    return new IndexViewModel(repository);
  }
}
