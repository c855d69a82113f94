package com.telvalix.common.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: scales an activity's density so that dp sizes in layouts take the same share
 * of the screen on every device, the screen counting DESIGN_WIDTH_DP across (or
 * DESIGN_HEIGHT_DP down, when based on height).
 */
public final class AutoUtils {
    public static final float DESIGN_WIDTH_DP = 360f;
    public static final float DESIGN_HEIGHT_DP = 640f;

    private AutoUtils() {
    }

    public static void autoFit(Activity activity, boolean baseOnHeight) {
        DisplayMetrics app = activity.getApplication().getResources().getDisplayMetrics();
        int shortSide = Math.min(app.widthPixels, app.heightPixels);
        int longSide = Math.max(app.widthPixels, app.heightPixels);
        float density = baseOnHeight ? longSide / DESIGN_HEIGHT_DP : shortSide / DESIGN_WIDTH_DP;
        if (density <= 0) {
            return;
        }
        float scaledDensity = density * (app.scaledDensity / app.density);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        dm.density = density;
        dm.scaledDensity = scaledDensity;
        dm.densityDpi = (int) (160 * density);
    }
}
