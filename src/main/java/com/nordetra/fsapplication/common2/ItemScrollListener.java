package com.nordetra.fsapplication.common2;

import android.view.View;

/**
 * Told when a card's horizontal list scrolls to an item or its pager turns a page.
 */
public interface ItemScrollListener {
    void onItemScrolled(View view, int position);

    void onPageChanged(int position);
}
