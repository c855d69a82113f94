// Stand-in for NewbieGuide (com.app.hubert.guide), written from this project's callers.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

/** A view left uncovered by the guide's dim layer, in a shape, grown by padding. */
public class HighLight {
    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    public final View view;
    public final Shape shape;
    public final int round;
    public final int padding;
    public final HighlightOptions options;

    HighLight(View view, Shape shape, int round, int padding, HighlightOptions options) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
        this.options = options;
    }

    /** The view's bounds relative to target, grown by padding. */
    public RectF getRectF(View target) {
        int[] viewLoc = new int[2];
        int[] targetLoc = new int[2];
        view.getLocationInWindow(viewLoc);
        target.getLocationInWindow(targetLoc);
        float left = viewLoc[0] - targetLoc[0] - padding;
        float top = viewLoc[1] - targetLoc[1] - padding;
        return new RectF(left, top, left + view.getWidth() + 2 * padding, top + view.getHeight() + 2 * padding);
    }
}
