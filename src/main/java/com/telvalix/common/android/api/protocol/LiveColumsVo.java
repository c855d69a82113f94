/*
 * Holds one live-show column as read-only fields (an int id, a name and an int model), each read
 * only through its getter.
 */
package com.telvalix.common.android.api.protocol;

import java.io.Serializable;

/**
 * A column of live shows.
 */
public class LiveColumsVo implements Serializable {
    private int id;
    private String name;
    private int model;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getModel() {
        return model;
    }

}
