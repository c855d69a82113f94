/*
 * Gives StateLayout a new alpha animation on every call, 0 to 1 for show and 1 to 0 for hide, so
 * two switching views never share one Animation object.
 */
package com.nordetra.fsapplication.base.ui.view.emptyprovider;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * StateLayout views fade in and out (200 ms).
 */
public class FadeViewAnimProvider implements ViewAnimProvider {

    private static final long DURATION = 200;

    @Override
    public Animation showAnimation() {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(DURATION);
        return animation;
    }

    @Override
    public Animation hideAnimation() {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(DURATION);
        return animation;
    }
}
