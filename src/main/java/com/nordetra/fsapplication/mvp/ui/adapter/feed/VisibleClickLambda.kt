/*
 * View click handler that opens the entity through the delegate's default jump only if visible was
 * true at construction. Otherwise taps do nothing. The position is fixed when the handler is
 * created, and -1 marks no sub-item.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.view.View
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity

internal class VisibleClickLambda(private val visible: Boolean, private val delegate: HomeCardAdapter2.VerticalVideoDelegate, private val entity: HomeCardEntity, holder: CommonHolder, private val position: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        if (visible) {
            delegate.getDefaultJump().invoke(entity, position, -1)
        }
    }
}
