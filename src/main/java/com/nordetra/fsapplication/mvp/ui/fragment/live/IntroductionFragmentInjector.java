/*
 * Injection entry point the introduction base fragment casts its component to.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.live;

public interface IntroductionFragmentInjector {
  void injectZhiboIntroductionFragment(LiveCountdownFragment zhiboIntroductionFragment);
}
