package com.nordetra.fsapplication.mvp.ui.fragment.home;

/**
 * Member injector for {@link LiveFragment}.
 */
public interface SecondLiveFragmentInjector {
  /**
   * Called from injectFragment, which uses a flag to inject each instance once.
   */
  void injectSecondLiveFragment(LiveFragment liveFragment);
}
