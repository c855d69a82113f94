package com.nordetra.fsapplication.mvp.ui.fragment.home;

/**
 * Member injector for {@link HomeFragment}.
 */
public interface IndexNewFragmentInjector {
  /**
   * Called from injectFragment, guarded by a flag so each instance is injected once.
   */
  void injectIndexNewFragment(HomeFragment homeFragment);
}
