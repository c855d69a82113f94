/*
 * Declares the injection method that Hilt_TvLibraryActivity.inject calls.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.tv;

public interface TvLibraryActivityComponent {
    void injectTvLibraryActivity(TvLibraryActivity libraryActivity);
}
