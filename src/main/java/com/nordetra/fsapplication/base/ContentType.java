/*
 * Content categories, each carrying a numeric id that differs from its declaration order.
 */
package com.nordetra.fsapplication.base;

public enum ContentType {

    SPECIAL_NEW(5),
    NEWS(1),
    IMAGES(2),
    VIDEOS(4),
    Strategy(7),
    Store(8),
    LIVES(6),
    OTHERS(3);

    public final int id;

    ContentType(int id) {
        this.id = id;
    }

}
