package com.nordetra.fsapplication.widget.materialviewpager;

import android.content.Context;

/**
 * Converts between dp and pixels with the context's display density.
 */
public class DisplayUtils {

    public static float dpToPx(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float pxToDp(float px, Context context) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
