/*
 * Dagger members-injection entry point that fills CollectShortVideoFragment's fields, called from
 * MyLikeShortvideoBaseFragment.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.collect;

public interface MyLikeShortvideoComponent {
  void injectMyLikeShortvideoFragment(CollectShortVideoFragment fragment);
}
