package com.nordetra.fsapplication.base.ui.view.emptyprovider;

import android.view.animation.Animation;

/**
 * The animations a StateLayout plays when it shows one view and hides another.
 */
public interface ViewAnimProvider {

    Animation showAnimation();

    Animation hideAnimation();
}
