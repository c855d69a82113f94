/*
 * Keeps horizontal swipes inside this list by steering the parent's touch interception from the
 * direction of each move step.
 */
package com.nordetra.fsapplication.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class HorizontalRecyclerView : RecyclerView {


    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    var lastX: Int = 0
    var lastY: Int = 0

    /**
     * Runs before normal dispatch and always passes the event on. A down event blocks parent
     * interception. Each move compares the raw screen movement since the previous event: it blocks
     * interception when horizontal movement is at least as large and allows it when vertical
     * movement is larger, so dx 3 and dy 8 let the parent scroll.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val event = ev!!
        val x = event.getRawX().toInt()
        val y = event.getRawY().toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = x - lastX;
                val deltaY = y - lastY;
                if (Math.abs(deltaX) + 0 >= Math.abs(
                        deltaY
                    ) + 0
                ) {
                    parent.requestDisallowInterceptTouchEvent(true);
                } else {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                lastX = x
                lastY = y
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
