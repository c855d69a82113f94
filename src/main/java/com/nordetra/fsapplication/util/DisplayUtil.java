/*
 * Rescales dp so that layouts follow the screen width, and styles the status bar through
 * StatusBarUtil. setCustomDensity captures the device's original density and scaled density in
 * static fields on its first call and reuses them afterwards. Text therefore keeps the system
 * font-scale ratio while the layout density is replaced. dp2px only delegates to ScreenUtils.
 */
package com.nordetra.fsapplication.util;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import androidx.annotation.NonNull;
import android.util.DisplayMetrics;

/**
 * 屏幕适配
 */

public class DisplayUtil {

    /**
     * Zero means the values are not yet captured; the first setCustomDensity call fills both and
     * registers the font-scale listener just once.
     */
    private static float sNoncompatDensity;
    private static float sNoncompatScaledDensity;

    /**
     * 这个方法可以用来做今日头条的屏幕适配（根据宽度来设定）
     */
    public static void setCustomDensity(@NonNull Activity activity, @NonNull final Application application) {

        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();

        if (sNoncompatDensity == 0) {
            sNoncompatDensity = appDisplayMetrics.density;
            sNoncompatScaledDensity = appDisplayMetrics.scaledDensity;

            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        // Only the cached value changes here; screens pick up the new font scale
                        // on their next setCustomDensity call.
                        sNoncompatScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }

        // Pins the screen width at 360 dp: 1080 pixels give density 3.0, a font ratio of 1.15
        // gives scaled density 3.45, and densityDpi becomes 160 × 3.0 = 480.
        final float targetDensity = appDisplayMetrics.widthPixels / 360f;
        final float targetScaledDensity = targetDensity * (sNoncompatScaledDensity / sNoncompatDensity);
        final int targetDensityDpi = (int) (160*targetDensity);

        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }

    /**
     * 设置状态栏，不设置全沉底
     */
    public static void setSystemBar(Activity act){
        // Differs from setSystemBarFull only in making the root view fit system windows first; if
        // setStatusBarDarkTheme reports failure, a fixed bar color is applied instead.
        StatusBarUtil.setRootViewFitsSystemWindows(act, true);
        StatusBarUtil.setTranslucentStatus(act);
        if (!StatusBarUtil.setStatusBarDarkTheme(act, true)) {
            StatusBarUtil.setStatusBarColor(act,0x55000000);
        }
    }
    /**
     * 设置状态栏全沉底
     */
    public static void setSystemBarFull(Activity act){
        StatusBarUtil.setTranslucentStatus(act);
        if (!StatusBarUtil.setStatusBarDarkTheme(act, true)) {
            StatusBarUtil.setStatusBarColor(act,0x55000000);
        }
    }

    public static int dp2px(float dp) {
        return ScreenUtils.dp2px(dp);
    }
}
