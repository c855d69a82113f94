/*
 * A Drawable that paints a card: stacked rounded rectangles for a shadow, then the card face in
 * the background colour on top. A fixed margin of 1.5 × maxShadowSize is kept on every side; the
 * card sits inside it, and the shadow layers grow outward from the card and may shift toward the
 * sides named in shadowDirection. Size and padding queries use that same margin, so layout and
 * drawing agree. Corner shapes go through a static RoundRectHelper when one is set; otherwise the
 * canvas draws plain rounded rectangles. Alpha and state changes rescale the face colour's alpha.
 */
package com.nordetra.fsapplication.widget.scardview;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

/**
 * A card's background: a rounded rectangle in the background colour over a shadow that fades
 * from startColor next to the card to endColor at its outer edge. The shadow leans to the sides
 * that shadowDirection names as Gravity flags (LEFT, TOP, RIGHT, BOTTOM); without any it spreads
 * evenly. cornerVisibility is handed to the RoundRectHelper, which decides which corners stay
 * square. The drawable pads its content by the room the largest shadow needs.
 */
public class SRoundRectDrawableWithShadow extends Drawable {

    /** Draws one rounded rectangle; cornerVisibility picks the corners drawn square. */
    public interface RoundRectHelper {
        void drawRoundRect(Canvas canvas, RectF bounds, float cornerRadius, int cornerVisibility, Paint paint);
    }

    /**
     * Used for corner padding: (1 - cos 45°) × radius is the gap between a square corner and the
     * rounded one along the diagonal.
     */
    private static final double COS_45 = Math.cos(Math.toRadians(45));
    /**
     * Caps the number of shadow layers, bounding draw cost for large shadows.
     */
    private static final int MAX_SHADOW_STEPS = 24;

    /**
     * Static, so one helper serves every instance; it can be changed while drawables exist.
     */
    private static RoundRectHelper sRoundRectHelper;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final RectF cardBounds = new RectF();
    private final RectF layer = new RectF();
    private ColorStateList background;
    private float cornerRadius;
    private float shadowSize;
    private float maxShadowSize;
    private final int shadowDirection;
    private final int cornerVisibility;
    private final int startColor;
    private final int endColor;
    private boolean addPaddingForCorners;
    /**
     * Drawable alpha 0–255, applied on top of the colours' own alpha.
     */
    private int alpha = 255;

    public SRoundRectDrawableWithShadow(CardViewDelegate cardView, Resources resources, ColorStateList backgroundColor,
                                        float radius, float shadowSize, float maxShadowSize, int shadowDirection,
                                        int cornerVisibility, int startColor, int endColor) {
        this.shadowDirection = shadowDirection;
        this.cornerVisibility = cornerVisibility;
        this.startColor = startColor;
        this.endColor = endColor;
        this.addPaddingForCorners = cardView.getUseCompatPadding();
        // Negative radii and shadow sizes are clamped to 0 here and in the setters.
        this.cornerRadius = Math.max(0f, radius);
        // Set before setShadowSize so that call can raise the maximum when the shadow is larger.
        this.maxShadowSize = Math.max(0f, maxShadowSize);
        setShadowSize(shadowSize);
        setBackgroundColor(backgroundColor);
    }

    public static void setRoundRectHelper(RoundRectHelper helper) {
        sRoundRectHelper = helper;
    }

    public void setAddPaddingForCorners(boolean addPaddingForCorners) {
        this.addPaddingForCorners = addPaddingForCorners;
        invalidateSelf();
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(float radius) {
        cornerRadius = Math.max(0f, radius);
        invalidateSelf();
    }

    public ColorStateList getBackgroundColor() {
        return background;
    }

    public void setBackgroundColor(ColorStateList color) {
        // A null colour list becomes a single colour of 0, which draws a fully transparent face.
        background = color == null ? ColorStateList.valueOf(0) : color;
        paint.setColor(background.getColorForState(getState(), background.getDefaultColor()));
        // Scales the colour's alpha by the drawable alpha, e.g. colour alpha 200 with alpha 128
        // gives 100.
        paint.setAlpha(paint.getAlpha() * alpha / 255);
        invalidateSelf();
    }

    /** A shadow larger than the maximum raises the maximum. */
    public void setShadowSize(float size) {
        shadowSize = Math.max(0f, size);
        // Keeps maxShadowSize ≥ shadowSize, so the margin always holds the current shadow.
        maxShadowSize = Math.max(maxShadowSize, shadowSize);
        invalidateSelf();
    }

    public float getShadowSize() {
        return shadowSize;
    }

    public void setMaxElevation(float size) {
        // A maximum below the current shadow is raised to the shadow size.
        maxShadowSize = Math.max(Math.max(0f, size), shadowSize);
        invalidateSelf();
    }

    public float getMaxElevation() {
        return maxShadowSize;
    }

    /** The smallest width that holds both round corners and the shadow on either side. */
    public float getCardWidth() {
        // E.g. maxShadowSize 8 and radius 4: edge 12, width 2 × (12 + 4) = 32.
        return 2 * (edge() + cornerRadius);
    }

    public float getCardHeight() {
        return 2 * (edge() + cornerRadius);
    }

    public void computePadding(Rect into) {
        // Rounds up so the content never overlaps the shadow; e.g. edge 12, radius 10 with corner
        // padding: 12 + 0.293 × 10 = 14.93, padding 15.
        int pad = (int) Math.ceil(edge() + (addPaddingForCorners ? (1 - COS_45) * cornerRadius : 0));
        into.set(pad, pad, pad, pad);
    }

    @Override
    public boolean getPadding(Rect padding) {
        computePadding(padding);
        // Returning true tells the view these padding values apply.
        return true;
    }

    /** The room kept on each side: the shadow plus the half of it it may lean by. */
    private float edge() {
        // maxShadowSize 10 keeps 15 on each side: 10 for the spread plus up to 5 for the lean.
        return maxShadowSize * 1.5f;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float edge = edge();
        // The card face sits inside the fixed margin, whatever the current shadow size is.
        cardBounds.set(bounds.left + edge, bounds.top + edge, bounds.right - edge, bounds.bottom - edge);
        if (shadowSize > 0) {
            float dx = lean(Gravity.LEFT, Gravity.RIGHT, Gravity.HORIZONTAL_GRAVITY_MASK);
            float dy = lean(Gravity.TOP, Gravity.BOTTOM, Gravity.VERTICAL_GRAVITY_MASK);
            // About one layer per pixel of shadow, at least 1 and at most 24; e.g. 0.3 gives 1
            // layer, 10 gives 10, 40 gives 24.
            int steps = Math.max(1, Math.min(MAX_SHADOW_STEPS, Math.round(shadowSize)));
            // Outermost layer first, each one a step smaller and closer to startColor.
            for (int i = steps; i >= 1; i--) {
                // Layer i of n spreads i/n of the shadow; with shadowSize 10, layer 10 spreads 10
                // and layer 1 spreads 1.
                float spread = shadowSize * i / steps;
                layer.set(cardBounds);
                layer.inset(-spread, -spread);
                layer.offset(dx, dy);
                // The outermost layer (fraction 1) takes endColor; inner layers move toward
                // startColor.
                shadowPaint.setColor(blend(startColor, endColor, (float) i / steps));
                // The drawable alpha scales each layer's colour alpha, as with the face.
                shadowPaint.setAlpha(shadowPaint.getAlpha() * alpha / 255);
                drawRoundRect(canvas, layer, cornerRadius + spread, shadowPaint);
            }
        }
        // The face is drawn last so it covers the inner shadow layers.
        drawRoundRect(canvas, cardBounds, cornerRadius, paint);
    }

    /**
     * Shifts by half the shadow toward the end side when only end is set, toward the start side
     * when only start is set, and not at all for both or neither; e.g. RIGHT with shadow 10 gives
     * +5.
     */
    private float lean(int start, int end, int mask) {
        int side = shadowDirection & mask;
        // Compares whole flags because Gravity.LEFT and RIGHT (like TOP and BOTTOM) share the
        // axis-specified bit, so a test against zero would match the wrong side.
        if ((side & end) == end && (side & start) != start) {
            return shadowSize / 2;
        }
        if ((side & start) == start && (side & end) != end) {
            return -shadowSize / 2;
        }
        return 0;
    }

    private void drawRoundRect(Canvas canvas, RectF rect, float radius, Paint p) {
        if (sRoundRectHelper != null) {
            sRoundRectHelper.drawRoundRect(canvas, rect, radius, cornerVisibility, p);
        } else {
            canvas.drawRoundRect(rect, radius, radius, p);
        }
    }

    /**
     * Moves each ARGB channel in a straight line from from to to; e.g. alphas 64 and 0 at fraction
     * 0.5 give 32.
     */
    private static int blend(int from, int to, float fraction) {
        // >>> keeps the alpha channel from sign extension when the top bit is set.
        int a = Math.round((from >>> 24) + ((to >>> 24) - (from >>> 24)) * fraction);
        int r = Math.round(((from >> 16) & 0xff) + (((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * fraction);
        int g = Math.round(((from >> 8) & 0xff) + (((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * fraction);
        int b = Math.round((from & 0xff) + ((to & 0xff) - (from & 0xff)) * fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        int color = background.getColorForState(state, background.getDefaultColor());
        // Keeps the RGB and scales the state colour's alpha by the drawable alpha; e.g. 255 with
        // alpha 128 gives 128.
        color = (color & 0x00ffffff) | (((color >>> 24) * alpha / 255) << 24);
        // Returning false when the colour is unchanged avoids a needless redraw.
        if (paint.getColor() == color) {
            return false;
        }
        paint.setColor(color);
        invalidateSelf();
        return true;
    }

    @Override
    public boolean isStateful() {
        // Stateful when the colour list varies by state, so the view passes its state changes on.
        return background.isStateful() || super.isStateful();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        // Sets the face alpha directly to the new value; the shadow takes the new alpha on the
        // next draw.
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        shadowPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Rounded corners and the fading shadow leave transparent pixels, so the drawable never
        // reports itself opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
