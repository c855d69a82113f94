/*
 * Dagger members-injection entry point that fills SearchAllFragment's fields, called from
 * SearchAllBaseFragment.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.collect;

public interface SearchAllComponent {
  void injectSearchAllFragment(SearchAllFragment fragment);
}
