// Stand-in for the Transferee image viewer (com.hitomi.tilibrary, the parts not in the tree), written from this project's callers.
package com.hitomi.tilibrary.style;

import android.widget.FrameLayout;

/** Shows which image of how many is on screen. */
public interface IIndexIndicator {
    void attach(FrameLayout parent);

    void onShow(int index, int count);
}
