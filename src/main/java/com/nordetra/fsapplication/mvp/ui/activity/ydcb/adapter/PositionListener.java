/*
 * Callback through which a selection reports its item index.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter;

public  interface PositionListener {
    void onSelected(int position);
}
