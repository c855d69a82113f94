/*
 * Dagger members-injection entry point that fills SearchAnchorFragment's fields, called from
 * MySearchAnchorBaseFragment.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.collect;

public interface MySearchAnchorComponent {
  void injectMySearchAnchorFragment(SearchAnchorFragment fragment);
}
