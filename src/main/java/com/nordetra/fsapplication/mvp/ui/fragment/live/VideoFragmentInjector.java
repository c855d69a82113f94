/*
 * Injection entry point the video base fragment casts its component to.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.live;

public interface VideoFragmentInjector {
  void injectZhiboVideoFragment(ZhiboVideoListFragment zhiboVideoFragment);
}
