/*
 * Finds the first visible text view in the page whose text is exactly the given one, climbs to the
 * tile that is the AdapterView's direct child, and hands that tile to the AdapterView as an item
 * click.
 */
package com.nordetra.fsapplication;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/** Taps the tile of a grid or list (an AdapterView) that shows a text, as a finger would. */
public final class Tiles {
    private Tiles() {
    }

    public static boolean tap(View page, String text) {
        // Called for its side effect: it lays the window out at phone size and scrolls the lists
        // until the text shows. The boolean it returns is dropped.
        Screens.shows(page, text);
        View v = find(page, text);
        // Stops at the AdapterView's direct child. It reaches null past the root when no
        // AdapterView holds the text.
        while (v != null && !(v.getParent() instanceof AdapterView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            return false;
        }
        AdapterView<?> grid = (AdapterView<?>) v.getParent();
        int position = grid.getPositionForView(v);
        return grid.performItemClick(v, position, grid.getItemIdAtPosition(position));
    }

    private static View find(View v, String text) {
        return Screens.first(v, c -> c instanceof TextView && text.contentEquals(((TextView) c).getText()));
    }
}
