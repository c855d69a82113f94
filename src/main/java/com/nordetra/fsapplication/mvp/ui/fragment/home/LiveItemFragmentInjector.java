package com.nordetra.fsapplication.mvp.ui.fragment.home;

/**
 * Member injector for {@link LiveItemFragment}.
 */
public interface LiveItemFragmentInjector {
  /**
   * Called from injectFragment, whose flag limits injection to once per instance.
   */
  void injectLiveItemFragment(LiveItemFragment liveItemFragment);
}
