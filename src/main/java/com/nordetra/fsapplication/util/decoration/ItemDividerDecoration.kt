/*
 * Draws thin vertical divider lines in the given colour between RecyclerView items. getItemOffsets
 * reserves a right inset of the divider width on every child, and onDraw paints into that gap for
 * even-indexed children only. The first and the second-to-last children get shortened lines.
 */
package com.nordetra.fsapplication.util.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.nordetra.fsapplication.mvp.dpToPx
import com.nordetra.fsapplication.mvp.pxToDp

class ItemDividerDecoration(private val color: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply {
        color = this@ItemDividerDecoration.color
    }

    /**
     * Divider thickness in pixels, used both for the right inset and for the drawn rectangle
     * width.
     */
    private val dividerWidth = dpToPx(0.5f).toFloat()
    /**
     * The value 45 is converted by pxToDp, and the result is then used directly as a pixel length
     * in drawRect.
     */
    private val edgeLength = pxToDp(45)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The float width is truncated by toInt(), so the reserved inset can be narrower than the
        // drawn line.
        outRect.right = dividerWidth.toInt()
    }

    /**
     * Draws a divider to the right of every even-indexed child; the first one covers only the
     * bottom edgeLength of the child and the one at childCount - 2 only the top edgeLength.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            // i is the index among currently attached children, not the adapter position, so which
            // items get a line depends on what is laid out.
            if (i % 2 == 0) {
                val childView = parent.getChildAt(i)
                when (i) {
                    0 -> {
                        canvas.drawRect(childView.right.toFloat(),
                                (childView.bottom - edgeLength).toFloat(),
                                childView.right + dividerWidth,
                                childView.bottom.toFloat(),
                                paint)
                    }
                    // With exactly two children, i = 0 already matches the first branch, so this
                    // branch is never reached for it.
                    childCount - 2 -> {
                        canvas.drawRect(childView.right.toFloat(),
                                childView.top.toFloat(),
                                childView.right + dividerWidth,
                                (childView.top + edgeLength).toFloat(),
                                paint)
                    }
                    else -> {
                        canvas.drawRect(childView.right.toFloat(),
                                childView.top.toFloat(),
                                childView.right + dividerWidth,
                                childView.bottom.toFloat(),
                                paint)
                    }
                }
            }
        }
    }
}
