/*
 * Abstracts a card view so other code can read or replace its background, read its compat-padding
 * flag, and set minimum size and shadow padding.
 */
package com.nordetra.fsapplication.widget.scardview;

import android.graphics.drawable.Drawable;

public interface CardViewDelegate {
    Drawable getCardBackground();

    boolean getUseCompatPadding();

    void setCardBackground(Drawable drawable);

    void setMinimumWidthHeight(int width, int height);

    void setShadowPadding(int left, int top, int right, int bottom);
}
