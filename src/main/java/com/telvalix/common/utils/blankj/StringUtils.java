/*
 * Null-tolerant string helpers: emptiness and blankness tests, content equality across
 * CharSequence types, null-to-empty conversion, prefix and suffix tests that give false when
 * either side is null, and integer parsing with a fallback. isBlank underlies both isNotBlank and
 * parseInteger.
 */
package com.telvalix.common.utils.blankj;

/**
 * String checks the sub-app uses; all of them accept null.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * True for null, "" and text of whitespace only.
     */
    public static boolean isBlank(CharSequence s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            // Character.isWhitespace decides, so tabs and newlines count as blank but a
            // non-breaking space does not.
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence s) {
        return !isBlank(s);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        // Compares the text, not the types: a String and a StringBuilder that both hold "ab" are
        // equal, while one null and one non-null give false.
        return a != null && b != null && a.toString().equals(b.toString());
    }

    public static String null2Length0(String s) {
        return s == null ? "" : s;
    }

    public static boolean startsWith(String s, String prefix) {
        return s != null && prefix != null && s.startsWith(prefix);
    }

    public static boolean endsWith(String s, String suffix) {
        return s != null && suffix != null && s.endsWith(suffix);
    }

    /**
     * The number in the text, or defaultValue when there is none.
     */
    public static int parseInteger(String s, int defaultValue) {
        if (isBlank(s)) {
            return defaultValue;
        }
        try {
            // trim lets " 42 " give 42; "4.2" or a value beyond the int range throws and yields
            // defaultValue.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
