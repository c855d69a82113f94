/*
 * Injection entry point the IM comment base fragment casts its component to.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.live;

public interface ImCommentFragmentInjector {
  void injectZhiboImCommetFragment(ZhiboImFragment zhiboImCommetFragment);
}
