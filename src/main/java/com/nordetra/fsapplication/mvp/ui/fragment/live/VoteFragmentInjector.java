/*
 * Injection entry point the vote base fragment casts its component to.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.live;

public interface VoteFragmentInjector {
  void injectZhiboVoteFragment(ZhiboVoteFragment zhiboVoteFragment);
}
