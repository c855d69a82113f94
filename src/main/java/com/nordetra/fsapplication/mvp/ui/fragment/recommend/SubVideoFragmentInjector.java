/*
 * Injection entry point that HiltSubVideoFragment.inject() casts its component to.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.recommend;

public interface SubVideoFragmentInjector {
    void injectSubVideoFragment(MineFragment fragment);
}
