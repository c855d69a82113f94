/*
 * Injection entry point the comment base fragment casts its component to.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.live;

public interface CommentFragmentInjector {
  void injectZhiboCommetFragment(CommentFragment zhiboCommetFragment);
}
