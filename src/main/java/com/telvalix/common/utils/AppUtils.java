package com.telvalix.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version and version checks.
 */
public final class AppUtils {
    /** The osType the server gives Android releases (the client sends the same value). */
    private static final String OS_TYPE_ANDROID = "2";

    private AppUtils() {
    }

    /**
     * The installed version name, e.g. "2.1.0"; "" when it cannot be read.
     */
    public static String getCurrentVersionCode(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isAndroid(String osType) {
        return OS_TYPE_ANDROID.equals(osType);
    }

    /**
     * Compares dotted versions part by part as numbers: positive when v1 is newer than v2,
     * negative when older, 0 when equal. Missing parts count as 0, parts that are not numbers as 0.
     */
    public static int compareVersion(String v1, String v2) {
        String[] a = v1 == null ? new String[0] : v1.trim().split("\\.");
        String[] b = v2 == null ? new String[0] : v2.trim().split("\\.");
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            int x = i < a.length ? toInt(a[i]) : 0;
            int y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
