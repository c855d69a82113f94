/*
 * Dagger members-injection entry point that fills SearchCardFragment's fields, called from
 * MyLikeArticalBaseFragment.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.collect;

public interface MyLikeArticalComponent {
  void injectMyLikeArticalFragment(SearchCardFragment fragment);
}
