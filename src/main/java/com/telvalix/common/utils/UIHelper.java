/*
 * Resolves colors and drawables either by resource id or by resource name. When no context is
 * passed, it uses the application context from ApplicationHolder.
 */
package com.telvalix.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class UIHelper {

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static int getColor(int id) {
        return getColor(ApplicationHolder.getContext(), id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static Drawable getDrawable(int id) {
        return getDrawable(ApplicationHolder.getContext(), id);
    }

    public static Drawable getDrawable(String name) {
        return getDrawable(getDrawableId(name));
    }

    public static int getDrawableId(String name) {
        // The name is trimmed before lookup, so " ic_home " finds ic_home. getIdentifier returns 0
        // when no drawable has that name, and getDrawable(String) passes that 0 on to the drawable
        // lookup.
        return ApplicationHolder.getContext().getResources().getIdentifier(name.trim(), "drawable",
                ApplicationHolder.getContext().getPackageName());
    }

    public static Drawable getMipMapDrawable(String name) {
        return getDrawable(getMipMapDrawableId(name));
    }

    public static int getMipMapDrawableId(String name) {
        // Unlike getDrawableId, the name is not trimmed, so surrounding spaces make the lookup
        // return 0.
        return ApplicationHolder.getContext().getResources().getIdentifier(name, "mipmap",
                ApplicationHolder.getContext().getPackageName());
    }
}
