package com.nordetra.fsapplication.widget.materialviewpager;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps each screen's pager config so the views inside that screen can look it up by their
 * context.
 */
public class MaterialViewPagerHelper {

    private static final Map<Context, MaterialViewPagerConfig> CONFIGS = new WeakHashMap<>();

    public static void register(Context context, MaterialViewPagerConfig config) {
        CONFIGS.put(context, config);
    }

    /** The config registered for context, or null. */
    public static MaterialViewPagerConfig getConfig(Context context) {
        return CONFIGS.get(context);
    }
}
