/*
 * Callbacks for a tab that is selected, or tapped again while selected, by position.
 */
package com.nordetra.fsapplication.widget;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);

}
