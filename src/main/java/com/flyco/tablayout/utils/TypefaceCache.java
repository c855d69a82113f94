/*
 * Loads typefaces from the app's assets by path and keeps each one in a static map, so later calls
 * with the same path reuse it instead of reading the asset again.
 */
package com.flyco.tablayout.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class TypefaceCache {
    private static Map<String, Typeface> fontCache = new HashMap<>();

    public static Typeface getTypeface(Context mContext, String path) {
        // 读取字体
        Typeface typeface = fontCache.get(path);

        if (typeface == null) {
            try {
                // 加载字体
                typeface = Typeface.createFromAsset(mContext.getAssets(), path);
            } catch (Exception e) {
                // A failed load returns null and nothing is cached, so the next call with this
                // path tries the asset again.
                return null;
            }
            // 添加进缓存
            fontCache.put(path, typeface);
        }
        return typeface;
    }

}
