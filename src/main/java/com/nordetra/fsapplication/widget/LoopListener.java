package com.nordetra.fsapplication.widget;

/** Told the index of the row an InviteLoopView settles on after the user turns it. */
public interface LoopListener {
    void onItemSelected(int item);
}
