/*
 * Returns the animators to play on a given view, so each animation style supplies its own set.
 */
package com.nordetra.fsapplication.base.baseAdapter.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
