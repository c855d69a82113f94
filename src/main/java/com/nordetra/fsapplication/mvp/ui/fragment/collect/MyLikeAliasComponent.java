/*
 * Dagger members-injection entry point that fills CollectAtlasFragment's fields, called from
 * MyLikeAliasBaseFragment.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.collect;

public interface MyLikeAliasComponent {
  void injectMyLikeAliasFragment(CollectAtlasFragment fragment);
}
