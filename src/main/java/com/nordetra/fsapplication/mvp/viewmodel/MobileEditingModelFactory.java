package com.nordetra.fsapplication.mvp.viewmodel;

import com.nordetra.fsapplication.mvp.repository.BaseRepository;

/** Creates {@link MobileEditingModel} for the view-model component (Hilt's generated pattern). */
public final class MobileEditingModelFactory {
  public static MobileEditingModel newInstance(BaseRepository repository) {
    return new MobileEditingModel(repository);
  }
}
