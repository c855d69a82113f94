/*
 * Target of the component cast in HiltSubscribeRecommendFragment.inject().
 */
package com.nordetra.fsapplication.mvp.ui.fragment.recommend;

public interface SubscribeRecommendFragmentInjector {
    void injectSubscribeRecommendFragment(SubscribeRecommendFragment fragment);
}
