/*
 * Component interface that HiltSubscribeFragment.inject() uses to inject a SecondFloorFragment.
 */
package com.nordetra.fsapplication.mvp.ui.fragment.recommend;

public interface SubscribeFragmentInjector {
    void injectSubscribeFragment(SecondFloorFragment fragment);
}
