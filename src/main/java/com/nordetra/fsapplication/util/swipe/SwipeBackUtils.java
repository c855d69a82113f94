package com.nordetra.fsapplication.util.swipe;

import android.app.Activity;

/**
 * Window helpers of swipe-back: while the page is dragged the window must be translucent so the
 * page below shows through; otherwise it stays opaque.
 */
public class SwipeBackUtils {

    public static void convertToTranslucent(Activity activity) {
        activity.setTranslucent(true);
    }

    public static void convertActivityFromTranslucent(Activity activity) {
        activity.setTranslucent(false);
    }

    /** Makes the window translucent before the page is scrolled away. */
    public static void prepareForSwipeFinish(Activity activity) {
        convertToTranslucent(activity);
    }
}
