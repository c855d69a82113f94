package com.nordetra.fsapplication.mvp.viewmodel;

import com.nordetra.fsapplication.mvp.repository.BaseRepository;

/** Creates {@link SettingViewModel} for the view-model component (Hilt's generated pattern). */
public final class SettingViewModelFactory {
  public static SettingViewModel newInstance(BaseRepository repository) {
    return new SettingViewModel(repository);
  }
}
