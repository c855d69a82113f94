/*
 * Draws a horizontal two-colour ratio bar with rounded ends: the left part uses leftPaint, the
 * right part uses rightPaint, and a slanted gap separates them. setProgress clamps the value to
 * 0..100 and animates progressValue from the value currently shown. Each animation frame
 * invalidates the view, so onDraw repaints. onMeasure stores width and height for onDraw, which
 * also uses height as the diameter of each end cap. At exactly 0 or 100, onDraw draws one
 * single-colour capsule instead of two segments.
 */
package com.nordetra.fsapplication.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.util.ScreenUtils

class ZhiboPkRatioView : View {


    /**
     * Holds the running animation so that a new setProgress call can cancel it first.
     */
    private var animator: ValueAnimator? = null

    /**
     * Set in onMeasure, and read by onDraw for all geometry.
     */
    private var width = 0
    private var height = 0

    private var defaultHeight = 0
    private var defaultWidth = 0

    private var separatorWidth = 0

    private val rightPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = resources.getColor(R.color.red)
        }
    }

    private val leftPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = resources.getColor(R.color.blue)
        }
    }

    private var rightRect = RectF()//右精度区域
    private var rightPath = Path()
    private var leftPath =  Path()
    private var barRect = RectF()
    /**
     * The displayed value on a 0..100 scale; it starts at 50, so both colours begin with equal
     * shares.
     */
    private var progressValue = 50.0f
    private val maxProgress:Float = 100.0f
    private var leftRect = RectF()
    private var rightArcRect = RectF()

    constructor(context: Context, attributeSet: AttributeSet) :
            super(context, attributeSet) {
        initDimensions()
    }


    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) :
            super(context, attributeSet, defStyleAttr) {
        initDimensions()
    }

    fun setProgress(value : Float) {
        //边界值判断
        var current = value
        // Clamps the value, so 130 becomes 100 and -5 becomes 0.
        if (current > maxProgress) {
            current = maxProgress
        }
        if (current < 0.0f) {
            current = 0.0f
        }
        // Starts from the value shown now, which may be mid-animation, so repeated calls continue
        // without a jump.
        animateProgress(current, progressValue)
    }

    fun getProgress() : Float {
        return progressValue
    }

    private fun animateProgress(progress: Float, oldProgress: Float, duration: Long = 600) {
        // Cancelling stops the old animation from also writing progressValue.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(oldProgress, progress).apply {
            this.duration = duration
            interpolator = AccelerateInterpolator()
            addUpdateListener {
                progressValue = it.animatedValue as Float
                postInvalidate()
            }
            start()
        }
    }

    fun initDimensions() {
        // onMeasure falls back to these sizes when a dimension is not EXACTLY: height becomes 6dp
        // and width becomes 0.
        separatorWidth = ScreenUtils.dp2px(5f)
        defaultHeight = ScreenUtils.dp2px(6f)
        defaultWidth = ScreenUtils.dp2px(0f)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.save()
        //其它尺寸
        val restWidth = width - paddingLeft - paddingRight - separatorWidth - height
        // Only the exact end values choose the single-colour capsule; any value strictly between
        // draws two segments.
        if (progressValue == maxProgress || progressValue == 0.0f) {
            //左精度
            leftRect.left = paddingLeft.toFloat()
            leftRect.right = leftRect.left + height
            leftRect.top = paddingTop.toFloat()
            leftRect.bottom = paddingTop + height.toFloat()
            //精条
            barRect.left = leftRect.right - height / 2f
            barRect.top = paddingTop.toFloat()
            barRect.bottom = paddingTop + height.toFloat()
            barRect.right = barRect.left + restWidth + separatorWidth

            //右精度
            rightArcRect.left = (width - paddingRight).toFloat() - height
            rightArcRect.top = barRect.top
            rightArcRect.bottom = barRect.bottom
            rightArcRect.right = (width - paddingRight).toFloat()

            leftPath = Path();
            leftPath.addArc(leftRect, 90f, 180f)
            // With forceMoveTo false, a straight top edge joins the left half-circle to the right
            // half-circle; filling closes the bottom edge, which forms a capsule.
            leftPath.arcTo(rightArcRect, -90f, 180f, false)

            // 100 fills the capsule with the left colour, and 0 fills it with the right colour.
            var color = if (progressValue == maxProgress) {
                leftPaint
            }else {
                rightPaint
            }
            canvas?.drawPath(leftPath, color);
        }else {
            //左精度
            leftRect.left = paddingLeft.toFloat()
            leftRect.right = leftRect.left + height
            leftRect.top = paddingTop.toFloat()
            leftRect.bottom = paddingTop + height.toFloat()
            //精条
            barRect.left = leftRect.right - height / 2f
            barRect.top = paddingTop.toFloat()
            barRect.bottom = paddingTop + height.toFloat()
            // With restWidth 278, progress 25, gap 10 and height 12: left is 6 and right is 6 +
            // 69.5 + 5 = 80.5.
            barRect.right = barRect.left + (restWidth * (progressValue / maxProgress))+separatorWidth/2f

            rightArcRect.left = (width - paddingRight).toFloat() - height
            rightArcRect.top = barRect.top
            rightArcRect.bottom = barRect.bottom
            rightArcRect.right = (width - paddingRight).toFloat()


            leftPath = Path();
            leftPath.addArc(leftRect, 90f, 180f)
            // The top edge stops a full gap before barRect.right, but the bottom edge reaches it,
            // which slants the end of the left segment.
            leftPath.moveTo(barRect.left, barRect.top)
            leftPath.lineTo(barRect.right-separatorWidth, barRect.top)
            leftPath.lineTo(barRect.right, barRect.bottom)
            leftPath.lineTo(barRect.left,barRect.bottom)
            canvas?.drawPath(leftPath, leftPaint)

            // Starts half a gap after the left segment, at 85.5 in the example, and ends at 85.5 +
            // 208.5 = 294, which is the centre of the right cap.
            rightRect.left = barRect.right + separatorWidth/2f
            rightRect.top = barRect.top
            rightRect.right = rightRect.left + restWidth * (1f - (progressValue / maxProgress))
            rightRect.bottom =  paddingTop + height.toFloat()

            rightPath = Path();
            rightPath.addArc(rightArcRect, -90f, 180f)
            // Starting the top edge a full gap earlier makes this slant parallel to the left
            // segment's slant.
            rightPath.moveTo(rightRect.left - separatorWidth, rightRect.top)
            rightPath.lineTo(rightRect.right, rightRect.top)
            rightPath.lineTo(rightRect.right, rightRect.bottom)
            rightPath.lineTo(rightRect.left, rightRect.bottom)
            canvas?.drawPath(rightPath, rightPaint)
        }
        canvas?.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        width = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        height = MeasureSpec.getSize(heightMeasureSpec)
        // Only EXACTLY sizes are kept; wrap_content or unspecified modes use the defaults from
        // initDimensions.
        width = if (widthMode == MeasureSpec.EXACTLY) width  else defaultWidth
        height = if (heightMode == MeasureSpec.EXACTLY) height else defaultHeight
        setMeasuredDimension(width, height)
    }
}
