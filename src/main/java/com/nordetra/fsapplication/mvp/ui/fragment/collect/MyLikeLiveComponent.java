/*
 * Dagger members-injection entry point that fills LiveSearchFragment's fields, called from
 * MyLikeLiveBaseFragment.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.collect;

public interface MyLikeLiveComponent {
  void injectMyLikeLiveFragment(LiveSearchFragment fragment);
}
