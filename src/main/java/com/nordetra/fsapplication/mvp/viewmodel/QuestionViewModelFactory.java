package com.nordetra.fsapplication.mvp.viewmodel;

import com.nordetra.fsapplication.mvp.repository.BaseRepository;

/** Creates {@link QuestionViewModel} for the view-model component (Hilt's generated pattern). */
public final class QuestionViewModelFactory {
  public static QuestionViewModel newInstance(BaseRepository repository) {
    return new QuestionViewModel(repository);
  }
}
