package com.nordetra.fsapplication.mvp.viewmodel;

import com.nordetra.fsapplication.mvp.repository.BaseRepository;

/** Creates {@link LoginViewModel} for the view-model component (Hilt's generated pattern). */
public final class LoginViewModelFactory {
  public static LoginViewModel newInstance(BaseRepository repository) {
    return new LoginViewModel(repository);
  }
}
