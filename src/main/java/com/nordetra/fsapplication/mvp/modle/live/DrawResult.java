/*
 * Holds a single int is_win field and nothing else.
 */
package com.nordetra.fsapplication.mvp.modle.live;

public class DrawResult {

    public int is_win;

}
