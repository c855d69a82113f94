package com.nordetra.fsapplication.mvp.ui.fragment.home;

/**
 * Member injector for {@link HomeTvTabFragment}.
 */
public interface FourTvFragmentInjector {
  /**
   * Called from injectFragment, which uses a flag so each fragment instance is injected once.
   */
  void injectFourTvFragment(HomeTvTabFragment homeTvTabFragment);
}
