package com.nordetra.fsapplication.mvp.ui.fragment.home;

/**
 * Member injector for {@link MinePageFragment}.
 */
public interface MineFragmentInjector {
  /**
   * Called from injectFragment, which injects each fragment instance at most once.
   */
  void injectMineFragment(MinePageFragment minePageFragment);
}
