package com.nordetra.fsapplication.mvp.viewmodel;

import com.nordetra.fsapplication.mvp.repository.BaseRepository;

/** Creates {@link SubscribeViewModel} for the view-model component (Hilt's generated pattern). */
public final class SubscribeViewModelFactory {
  public static SubscribeViewModel newInstance(BaseRepository repository) {
    return new SubscribeViewModel(repository);
  }
}
