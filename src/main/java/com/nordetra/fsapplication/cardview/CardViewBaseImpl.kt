/*
 * Draws a card's rounded background and shadow through SRoundRectDrawableWithShadow and keeps the
 * card view's padding and minimum size in step with it. initializeCardView builds the drawable and
 * installs it as the card background. Every later getter and setter reaches it again through
 * getDrawable, so that call must come first. Setters that change radius, maximum elevation or
 * compat padding end in updatePadding. initializeBackground supplies the corner-drawing routine,
 * which reuses one RectF field across draws.
 */
package com.nordetra.fsapplication.cardview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import com.nordetra.fsapplication.widget.scardview.CardViewDelegate
import com.nordetra.fsapplication.widget.scardview.CardViewImpl
import com.nordetra.fsapplication.widget.scardview.SRoundRectDrawableWithShadow

/**
 * 卡片的基础实现，背景与阴影由 [SRoundRectDrawableWithShadow] 绘制。
 */
open class CardViewBaseImpl : CardViewImpl {

    /**
     * Scratch square for the corner arcs. It is set on each draw to ±rectRadius around the origin
     * and reused rather than allocated inside drawRoundRect.
     */
    private val sTempBounds = RectF()

    private fun createDrawable(
        cardView: CardViewDelegate,
        context: Context,
        backgroundColor: ColorStateList,
        radius: Float,
        elevation: Float,
        maxElevation: Float,
        shadowDirection: Int,
        cornerVisibility: Int,
        startColor: Int,
        endColor: Int
    ): SRoundRectDrawableWithShadow {
        val res = context.resources
        return SRoundRectDrawableWithShadow(
            cardView,
            res,
            backgroundColor,
            radius,
            elevation,
            maxElevation,
            shadowDirection,
            cornerVisibility,
            startColor,
            endColor
        )
    }

    /**
     * Applies the card's compat-padding flag to the drawable before it becomes the background,
     * then updates padding so the first measure already sees the shadow insets.
     */
    open fun initializeCardView(
        cardView: CardViewDelegate,
        context: Context,
        backgroundColor: ColorStateList,
        radius: Float,
        elevation: Float,
        maxElevation: Float,
        shadowDirection: Int,
        cornerVisibility: Int,
        startColor: Int,
        endColor: Int
    ) {
        val background = createDrawable(
            cardView, context, backgroundColor, radius, elevation, maxElevation,
            shadowDirection, cornerVisibility, startColor, endColor
        )
        background.setAddPaddingForCorners(cardView.getUseCompatPadding())
        cardView.setCardBackground(background)
        updatePadding(cardView)
    }

    /**
     * Hands SRoundRectDrawableWithShadow a drawing routine through a setter called on the class,
     * not on one drawable. In it, shadowSize picks which corners are square: 1 gives the left
     * pair, 2 the right pair, 3 the top pair and 4 the bottom pair. 5 gives top-left and
     * bottom-right, and 6 gives top-right and bottom-left. Any other value rounds all four
     * corners.
     */
    override fun initializeBackground() {
        SRoundRectDrawableWithShadow.setRoundRectHelper(object : SRoundRectDrawableWithShadow.RoundRectHelper {
            override fun drawRoundRect(
                canvas: Canvas,
                bounds: RectF,
                cornerRadius: Float,
                shadowSize: Int,
                paint: Paint
            ) {
                // Distance between the centres of two arcs on the same side. With width 100 and
                // cornerRadius 10, rectRadius is 10.5 and shadowSelf is 79, which moves the centre
                // from left+10.5 to right-10.5.
                val shadowSelf = bounds.width() - 2 * cornerRadius - 1f
                val shadowBottom = bounds.height() - 2 * cornerRadius - 1f
                // Below a radius of one, no corners or edge bands are drawn, only the final
                // rectangle, which then covers almost the whole bounds.
                if (cornerRadius >= 1f) {
                    val rectRadius = cornerRadius + .5f
                    sTempBounds.set(-rectRadius, -rectRadius, rectRadius, rectRadius)
                    val saved = canvas.save()
                    // 依次绘制四个角：shadowSize 指定的角画成直角，其余画成圆弧
                    canvas.translate(bounds.left + rectRadius, bounds.top + rectRadius)
                    // Every corner is drawn in the same local quadrant, left of and above the
                    // origin. Rotating 90° after each move walks through top-left, top-right,
                    // bottom-right and bottom-left.
                    if (shadowSize == 1 ||
                        shadowSize == 3 ||
                        shadowSize == 5
                    ) {
                        canvas.drawRect(-rectRadius, -rectRadius, 0f, 0f, paint)
                    } else {
                        canvas.drawArc(sTempBounds, 180f, 90f, true, paint)
                    }
                    canvas.translate(shadowSelf, 0f)
                    canvas.rotate(90f)
                    if (shadowSize == 2 ||
                        shadowSize == 3 ||
                        shadowSize == 6
                    ) {
                        canvas.drawRect(-rectRadius, -rectRadius, 0f, 0f, paint)
                    } else {
                        canvas.drawArc(sTempBounds, 180f, 90f, true, paint)
                    }
                    // Vertical span between arc centres, applied along x because the canvas is now
                    // rotated.
                    canvas.translate(shadowBottom, 0f)
                    canvas.rotate(90f)
                    if (shadowSize == 2 ||
                        shadowSize == 4 ||
                        shadowSize == 5
                    ) {
                        canvas.drawRect(-rectRadius, -rectRadius, 0f, 0f, paint)
                    } else {
                        canvas.drawArc(sTempBounds, 180f, 90f, true, paint)
                    }
                    canvas.translate(shadowSelf, 0f)
                    canvas.rotate(90f)
                    if (shadowSize == 1 ||
                        shadowSize == 4 ||
                        shadowSize == 6
                    ) {
                        canvas.drawRect(-rectRadius, -rectRadius, 0f, 0f, paint)
                    } else {
                        canvas.drawArc(sTempBounds, 180f, 90f, true, paint)
                    }
                    canvas.restoreToCount(saved)
                    // Top band between the two top corners, widened by one unit at each end so it
                    // overlaps the arcs and leaves no seam. The next call does the same along the
                    // bottom.
                    canvas.drawRect(
                        bounds.left + rectRadius - 1f,
                        bounds.top,
                        bounds.right - rectRadius + 1f,
                        bounds.top + rectRadius,
                        paint
                    )
                    canvas.drawRect(
                        bounds.left + rectRadius - 1f,
                        bounds.bottom - rectRadius,
                        bounds.right - rectRadius + 1f,
                        bounds.bottom,
                        paint
                    )
                }
                // Middle band across the full width between the corner rows, drawn for every
                // radius.
                canvas.drawRect(
                    bounds.left,
                    bounds.top + cornerRadius,
                    bounds.right,
                    bounds.bottom - cornerRadius,
                    paint
                )
            }
        })
    }

    override fun getRadius(cardView: CardViewDelegate): Float {
        return getDrawable(cardView).getCornerRadius()
    }

    /**
     * A new radius changes the corner insets, so padding is recomputed straight away.
     */
    override fun setRadius(cardView: CardViewDelegate, radius: Float) {
        getDrawable(cardView).setCornerRadius(radius)
        updatePadding(cardView)
    }

    override fun getBackgroundColor(cardView: CardViewDelegate): ColorStateList {
        // Throws if the drawable holds no colour.
        return getDrawable(cardView).getBackgroundColor()!!
    }

    override fun setBackgroundColor(cardView: CardViewDelegate, color: ColorStateList?) {
        getDrawable(cardView).setBackgroundColor(color)
    }

    override fun setElevation(cardView: CardViewDelegate, elevation: Float) {
        getDrawable(cardView).setShadowSize(elevation)
    }

    override fun getElevation(cardView: CardViewDelegate): Float {
        return getDrawable(cardView).getShadowSize()
    }

    override fun getCardHeight(cardView: CardViewDelegate): Float {
        return getDrawable(cardView).getCardHeight()
    }

    override fun getCardWidth(cardView: CardViewDelegate): Float {
        return getDrawable(cardView).getCardWidth()
    }

    override fun setMaxElevation(cardView: CardViewDelegate, maxElevation: Float) {
        getDrawable(cardView).setMaxElevation(maxElevation)
        updatePadding(cardView)
    }

    override fun getMaxElevation(cardView: CardViewDelegate): Float {
        return getDrawable(cardView).getMaxElevation()
    }

    override fun preventCornerOverlap(cardView: CardViewDelegate) {
        // Intentional no-op
    }

    /**
     * The flag changes the drawable's padding, so the view's padding is recomputed after it.
     */
    override fun applyCompatPadding(cardView: CardViewDelegate) {
        getDrawable(cardView).setAddPaddingForCorners(cardView.getUseCompatPadding())
        updatePadding(cardView)
    }

    /**
     * Casts the current background, and throws unless initializeCardView has installed an
     * SRoundRectDrawableWithShadow.
     */
    override fun getDrawable(cardView: CardViewDelegate): SRoundRectDrawableWithShadow {
        return cardView.getCardBackground() as SRoundRectDrawableWithShadow
    }

    /**
     * Fills r with the insets the drawable needs for its shadow. It rounds the card's width and
     * height up to give the view's minimum size, so 20.3 becomes 21. It then passes the insets on
     * as shadow padding.
     */
    open fun updatePadding(cardView: CardViewDelegate) {
        val r = Rect()
        getDrawable(cardView).computePadding(r)
        cardView.setMinimumWidthHeight(Math.ceil(getCardWidth(cardView).toDouble()).toInt(), Math.ceil(getCardHeight(cardView).toDouble()).toInt())
        cardView.setShadowPadding(r.left, r.top, r.right, r.bottom)
    }

}
