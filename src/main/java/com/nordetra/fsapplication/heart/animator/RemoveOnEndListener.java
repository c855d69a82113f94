/*
 * Tracks each float animation's lifetime. It counts the animation as running from start to end
 * and, at the end, posts removal of the view from its group to the animator's main-thread handler.
 */
package com.nordetra.fsapplication.heart.animator;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

class RemoveOnEndListener implements Animation.AnimationListener {

    final ViewGroup group;
    final View view;
    final FloatAnimator floatAnimator;

    RemoveOnEndListener(FloatAnimator floatAnimator, ViewGroup group, View view){
        this.floatAnimator = floatAnimator;
        this.group = group;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        floatAnimator.runningCount.incrementAndGet();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting defers the removal until this end callback has returned.
        floatAnimator.handler.post(new RemoveViewTask(this));
        floatAnimator.runningCount.decrementAndGet();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
