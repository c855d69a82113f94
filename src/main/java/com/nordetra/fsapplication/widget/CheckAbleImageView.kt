/*
 * Keeps a checked flag on the image view and exposes it to drawables as state_checked, so selector
 * drawables can change with it. setChecked stores the flag and calls refreshDrawableState, which
 * leads the framework to rebuild the state array in onCreateDrawableState.
 */
package com.nordetra.fsapplication.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class CheckAbleImageView : AppCompatImageView, Checkable {

    private var checkedState: Boolean = false
    private val checkedStateSet: IntArray  = intArrayOf(android.R.attr.state_checked)

    constructor(context: Context, attributeSet: AttributeSet):super(context,attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr:Int):super(context,attributeSet,defStyleAttr)

    override fun toggle() {

    }

    override fun isChecked(): Boolean {
        return checkedState
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one slot beyond the caller's extraSpace so state_checked has room to be merged
        // in.
        val drawableState = super.onCreateDrawableState(1 + extraSpace)
        if (isChecked) {
         // mergeDrawableStates writes into drawableState in place, so the returned array can be
         // ignored.
         mergeStates(drawableState, checkedStateSet)
        }
        return drawableState
    }
    override fun setChecked(checked: Boolean) {
        //当前状态和改变的状态不一样时，去改变状态
        if (checkedState != checked){
            checkedState = checked
            refreshDrawableState()
        }
    }
    companion object {

      fun mergeStates(baseState: IntArray?, additionalState: IntArray?): IntArray? {
        return ImageView.mergeDrawableStates(baseState, additionalState)
        }
    }
}
