package com.nordetra.fsapplication.mvp.ui.fragment.home;

/**
 * Member injector for {@link ChannelHomeFragment}.
 */
public interface NewsChildFragmentInjector {
  /**
   * Called from injectFragment, guarded so each instance is injected only once.
   */
  void injectNewsChildFragment(ChannelHomeFragment channelHomeFragment);
}
