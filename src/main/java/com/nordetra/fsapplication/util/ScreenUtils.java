/*
 * Converts between dp, sp and pixels, and derives screen, status bar and cover sizes from display
 * metrics. Every dp-to-pixel name ends in dp2px(float) and every pixel-to-dp name ends in
 * px2dp(float), so rounding is decided in those two places. All cover and image heights end in a
 * ceiling of a width times COVER_RATIO. Metrics come from the system resources unless a non-null
 * Context is given.
 */
package com.nordetra.fsapplication.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 屏幕尺寸与单位换算
 * <p>
 * dp2px / dpToPx / dp / dip2px / dp2pxFloat are one job under the names the callers use.
 * Image and cover heights follow the 0.56 (about 16:9) ratio the list items use.
 */
public class ScreenUtils {

    /**
     * Multiplied into a pixel width to get a height; a 1080 px width gives ceil(604.8) = 605.
     */
    private static final float COVER_RATIO = 0.56f;

    /**
     * System resources describe the whole device display, not any configuration a particular
     * Context may carry.
     */
    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /**
     * A null context falls back to the system metrics instead of throwing.
     */
    private static DisplayMetrics metrics(Context context) {
        return context == null ? metrics() : context.getResources().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // applyDimension scales by density, and adding 0.5 before truncating rounds positive
        // values to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()) + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    /**
     * Despite the name, this returns the same rounded int as dp2px.
     */
    public static int dp2pxFloat(float dp) {
        return dp2px(dp);
    }

    public static int px2dp(float px) {
        // Divides by density and rounds half up: 100 px at density 3 gives 33.33 + 0.5, truncated
        // to 33.
        return (int) (px / metrics().density + 0.5f);
    }

    public static int pxToDp(float px) {
        return px2dp(px);
    }

    // Int forms of the same conversions: Kotlin passes Int literals, which it does not widen to Float.

    public static int dp2px(int dp) {
        // The cast is required so the call resolves to the float overload; without it this method
        // would call itself forever.
        return dp2px((float) dp);
    }

    public static int dpToPx(int dp) {
        return dp2px((float) dp);
    }

    public static int dp(int dp) {
        return dp2px((float) dp);
    }

    public static int px2dp(int px) {
        return px2dp((float) px);
    }

    public static int pxToDp(int px) {
        return px2dp((float) px);
    }

    public static float sp2px(float sp) {
        // Not rounded; sp scaling also follows the user's font size setting, not only density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics());
    }

    public static float spToPx(float sp) {
        return sp2px(sp);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // The platform dimension is looked up by name at runtime; an id of 0 means it was not
        // found, and the height is then reported as 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Height of a full-width cover (20dp margin each side) at the list ratio. */
    public static int getCoverHeight(Context context) {
        // The 40dp margin is converted with system metrics even when a context is given. With a
        // width of 1080 at density 3: (1080 - 120) * 0.56 = 537.6, rounded up to 538.
        return (int) Math.ceil((getScreenWidth(context) - dp2px(40)) * COVER_RATIO);
    }

    /**
     * The width is already in pixels and no margin is subtracted, unlike the Context overload.
     */
    public static int getCoverHeight(int width) {
        return heightForWidth(width);
    }

    /**
     * This and the following Context getters return exactly getCoverHeight(context).
     */
    public static int getCoverImageHeight(Context context) {
        return getCoverHeight(context);
    }

    public static int getSinglePhotoHeight(Context context) {
        return getCoverHeight(context);
    }

    public static int getImageHeight(Context context) {
        return getCoverHeight(context);
    }

    public static int getSingleImageHeight(Context context) {
        return getCoverHeight(context);
    }

    public static int getBigImageHeight(Context context) {
        return getCoverHeight(context);
    }

    public static int getPhotoHeight(Context context) {
        return getCoverHeight(context);
    }

    public static int getContentImageHeight(Context context) {
        return getCoverHeight(context);
    }

    public static int heightForWidth(int width) {
        // Rounds up, so a fractional height never ends up short: 101 gives 56.56, which becomes
        // 57.
        return (int) Math.ceil(width * COVER_RATIO);
    }

    public static int getHeightByWidth(int width) {
        return heightForWidth(width);
    }

    public static int getHeightForWidth(int width) {
        return heightForWidth(width);
    }

    public static int getVideoHeight(int width) {
        return heightForWidth(width);
    }

    public static int getScaledHeight(int width) {
        return heightForWidth(width);
    }
}
