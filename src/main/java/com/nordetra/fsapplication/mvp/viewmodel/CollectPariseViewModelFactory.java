package com.nordetra.fsapplication.mvp.viewmodel;

import com.nordetra.fsapplication.mvp.repository.BaseRepository;

/** Creates {@link CollectPariseViewModel} for the view-model component (Hilt's generated pattern). */
public final class CollectPariseViewModelFactory {
  public static CollectPariseViewModel newInstance(BaseRepository repository) {
    return new CollectPariseViewModel(repository);
  }
}
