package com.nordetra.fsapplication.mvp.viewmodel;

import com.nordetra.fsapplication.mvp.repository.BaseRepository;

/** Creates {@link SearchViewModel} for the view-model component (Hilt's generated pattern). */
public final class SearchViewModelFactory {
  public static SearchViewModel newInstance(BaseRepository repository) {
    return new SearchViewModel(repository);
  }
}
