package com.nordetra.fsapplication.util;

import java.util.Collection;

/**
 * List checks.
 */
public final class ListUtil {

    private ListUtil() {
    }

    /** True for a null or empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
