/*
 * Dagger members-injection entry point that fills CollectVideoFragment's fields, called from
 * MyLikeAlbumBaseFragment.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.collect;

public interface MyLikeAlbumComponent {
  void injectMyLikeAlbumFragment(CollectVideoFragment fragment);
}
