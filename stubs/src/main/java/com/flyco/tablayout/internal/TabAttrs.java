// Stand-in for FlycoTabLayout (com.flyco.tablayout), written from this project's callers.
package com.flyco.tablayout.internal;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/** Reads the tl_* colour attributes of a tab layout from its XML by name. */
public final class TabAttrs {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private TabAttrs() {
    }

    public static int color(Context context, AttributeSet attrs, String name, int defValue) {
        if (attrs == null) {
            return defValue;
        }
        String value = attrs.getAttributeValue(APP_NS, name);
        if (value == null || value.isEmpty()) {
            return defValue;
        }
        try {
            if (value.startsWith("@")) {
                return context.getResources().getColor(Integer.parseInt(value.substring(1)), context.getTheme());
            }
            return Color.parseColor(value);
        } catch (RuntimeException e) {
            return defValue;
        }
    }
}
