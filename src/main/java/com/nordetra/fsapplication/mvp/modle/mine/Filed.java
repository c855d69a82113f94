/*
 * Holds a numeric id paired with a name.
 */
package com.nordetra.fsapplication.mvp.modle.mine;

public class Filed {
    public int id;
    public String name;
}
