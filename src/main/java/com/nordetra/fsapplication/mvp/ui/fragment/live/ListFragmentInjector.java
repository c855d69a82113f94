/*
 * Injection entry point the list base fragment casts its component to.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.live;

public interface ListFragmentInjector {
  void injectZhiboListFragment(ZhiboHostFragment zhiboListFragment);
}
