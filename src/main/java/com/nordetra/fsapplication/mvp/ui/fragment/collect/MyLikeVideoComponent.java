/*
 * Dagger members-injection entry point that fills CollectVideoFragment2's fields, called from
 * MyLikeVideoBaseFragment.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.collect;

public interface MyLikeVideoComponent {
  void injectMyLikeVideoFragment(CollectVideoFragment2 fragment);
}
