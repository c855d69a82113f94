/*
 * Text view that always uses the application's DIN typeface.
 */
package com.nordetra.fsapplication.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import me.jessyan.art.base.BaseApplication

class TypeFaceTextView : AppCompatTextView {
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    /**
     * The argument is ignored, so any typeface set through this method, from code or XML styling,
     * is replaced by BaseApplication's getDINTypeface().
     */
    override fun setTypeface(tf: Typeface?) {
        super.setTypeface(BaseApplication.getInstance().getDINTypeface())
    }

}
