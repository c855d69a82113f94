/*
 * Gives a LinearLayout a checked flag that drawables see as state_checked, so a selector
 * background can follow it. setChecked stores the flag and triggers refreshDrawableState, and
 * onCreateDrawableState then adds the state to the array.
 */
package com.nordetra.fsapplication.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.LinearLayout

class CheckAbleLinearlayout : LinearLayout, Checkable {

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
        // The extra slot holds state_checked. Without it, the merge below would have no free space
        // to write into.
        val drawableState = super.onCreateDrawableState(1 + extraSpace)
        if (isChecked) {
         // The merge changes drawableState itself, so the return value is not needed.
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
        return LinearLayout.mergeDrawableStates(baseState, additionalState)
        }
    }
}
