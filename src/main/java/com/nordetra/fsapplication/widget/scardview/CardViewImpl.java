/*
 * The contract a card view's background engine fulfils: reading and setting corner radius, colour,
 * elevation and maximum elevation, reporting the smallest card size, and applying padding rules.
 * Every method except initializeBackground takes the card it works on. getDrawable returns the
 * SRoundRectDrawableWithShadow that the drawing is done with.
 */
package com.nordetra.fsapplication.widget.scardview;

import android.content.res.ColorStateList;

/**
 * How a card draws its background and shadow; every call names the card it works on.
 */
public interface CardViewImpl {
    /**
     * Takes no card, unlike the other methods.
     */
    void initializeBackground();

    float getRadius(CardViewDelegate cardView);

    void setRadius(CardViewDelegate cardView, float radius);

    ColorStateList getBackgroundColor(CardViewDelegate cardView);

    void setBackgroundColor(CardViewDelegate cardView, ColorStateList color);

    void setElevation(CardViewDelegate cardView, float elevation);

    float getElevation(CardViewDelegate cardView);

    float getCardHeight(CardViewDelegate cardView);

    float getCardWidth(CardViewDelegate cardView);

    void setMaxElevation(CardViewDelegate cardView, float maxElevation);

    float getMaxElevation(CardViewDelegate cardView);

    void preventCornerOverlap(CardViewDelegate cardView);

    void applyCompatPadding(CardViewDelegate cardView);

    SRoundRectDrawableWithShadow getDrawable(CardViewDelegate cardView);
}
