/*
 * Passes the context to the given ProvideModule's provideTestRepository and returns the
 * BaseRepository it gives back, with no caching or checks in between.
 */
package com.nordetra.fsapplication.base.ktui.util;

import android.content.Context;

import com.nordetra.fsapplication.mvp.repository.BaseRepository;

/** Calls ProvideModule's provider method (Hilt's generated pattern). */
public final class ProvideModule_ProvideTestRepositoryFactory {
  public static BaseRepository provideTestRepository(ProvideModule instance, Context context) {
    return instance.provideTestRepository(context);
  }
}
