/*
 * Declares the injection method that Hilt_SubscribeRecommendActivity casts its component to and
 * calls.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu;

public interface SubscribeRecommendActivityComponent {
    void injectSubscribeRecommendActivity(SubscribeRecommendActivity subscribeRecommendActivity);
}
