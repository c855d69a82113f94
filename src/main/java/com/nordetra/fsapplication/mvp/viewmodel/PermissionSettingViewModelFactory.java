package com.nordetra.fsapplication.mvp.viewmodel;

import com.nordetra.fsapplication.mvp.repository.BaseRepository;

/** Creates {@link PermissionSettingViewModel} for the view-model component (Hilt's generated pattern). */
public final class PermissionSettingViewModelFactory {
  public static PermissionSettingViewModel newInstance(BaseRepository repository) {
    return new PermissionSettingViewModel(repository);
  }
}
