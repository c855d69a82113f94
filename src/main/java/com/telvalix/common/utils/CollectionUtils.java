package com.telvalix.common.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Null-safe collection helpers.
 */
public final class CollectionUtils {

    /**
     * Maps one element to another.
     */
    public interface Mapper<T, R> {
        R map(T t);
    }

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * A new list of the mapped elements, in order; empty for a null list.
     */
    public static <T, R> List<R> mapList(List<T> list, Mapper<? super T, ? extends R> mapper) {
        List<R> result = new ArrayList<>();
        if (list != null) {
            for (T t : list) {
                result.add(mapper.map(t));
            }
        }
        return result;
    }
}
