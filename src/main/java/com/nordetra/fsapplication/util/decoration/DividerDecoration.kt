/*
 * Draws a vertical timeline beside RecyclerView rows. getItemOffsets reserves a left gutter and a
 * bottom gap, and onDraw paints a line segment and a marker in that gutter for each attached
 * child. Drawing stops at the first child containing R.id.iv_header_image, so that child and every
 * child after it get no segment. leftOffset sets both the gutter width and the line position.
 */
package com.nordetra.fsapplication.util.decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.mvp.pxToDp

class DividerDecoration : RecyclerView.ItemDecoration() {
    private var leftOffset: Int = pxToDp(18)
    private val circleTopMargin = pxToDp(15)
    private var iconSize: Int = pxToDp(16)
    private var lineWidth: Int = pxToDp(1)
    private var lineColor: Int = Color.parseColor("#EEEEEE")
    private var circleColor:Int = lineColor
    private var divider: Drawable? = null
    private var paintHolder : Paint?= null
    private var circleRadius: Int = pxToDp(3)
    /**
     * Created lazily on first access and then reused for every row, which is why onDraw sets its
     * color before each shape.
     */
    private  val paint: Paint
        get() {
            if(paintHolder == null)
            {
                paintHolder = Paint(Paint.ANTI_ALIAS_FLAG)
            }
            return paintHolder!!
        }
    fun setCircleColor(color: Int){
        circleColor = color
    }
    fun setLeftOffset(offset: Int){
        this.leftOffset = offset
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The left inset of leftOffset makes room for the timeline; the bottom inset of lineWidth
        // is the gap that each segment extends into.
        outRect.set(leftOffset, 0, 0, lineWidth)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        val childCount = parent.childCount
        // i indexes attached children, not adapter positions, so i == 0 is the top visible row,
        // which changes as the list scrolls.
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val headerView = child.findViewById<View>(R.id.iv_header_image)
            if (headerView != null) {
                break
            }
            val top = child.top
            val bottom = child.bottom
            // The line sits in the middle of the gutter: with paddingLeft 0 and leftOffset 40, it
            // starts at x = 20.
            val left = parent.paddingLeft + leftOffset/2f
            paint.color = lineColor
            // Later rows start at their top and run to bottom + lineWidth, covering the gap below,
            // so consecutive segments join; the first visible row starts iconSize lower.
            val y = if (i==0)iconSize+top.toFloat() else top.toFloat()
            c.drawRect(left, y, left + lineWidth, bottom.toFloat()+lineWidth, paint)
            //画icon
            val iconTop = top+circleTopMargin
            var mDivider:Drawable? = null
            if (i==0)
                mDivider = divider
            if (mDivider!=null) {
                val iconBottom= iconTop + iconSize

                val right = left + iconSize/2
                val leftContent = left - iconSize/2
                mDivider.setBounds(leftContent.toInt(), iconTop, right.toInt(), iconBottom)
                mDivider.draw(c)
            }else {
                paint.color = circleColor
                // The centre y is iconTop + circleRadius, so the circle's top touches iconTop; the
                // 0.5 offset centres it on a line one unit wide.
                c.drawCircle(left+0.5f, (iconTop+circleRadius).toFloat(), circleRadius.toFloat(), paint)
            }

        }
    }


}
