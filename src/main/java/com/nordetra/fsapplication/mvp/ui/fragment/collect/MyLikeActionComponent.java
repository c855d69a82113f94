/*
 * Dagger members-injection entry point that fills CollectActivityFragment's fields, called from
 * MyLikeActionBaseFragment.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.collect;

public interface MyLikeActionComponent {
  void injectMyLikeActionFragment(CollectActivityFragment fragment);
}
