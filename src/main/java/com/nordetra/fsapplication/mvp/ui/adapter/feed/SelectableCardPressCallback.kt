/*
 * Adapts the tracker's ExposureListener to a (HomeCardEntity, Int) lambda for selectable cards. On
 * exposure it passes on the card and its bind-time position.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.garlevel.tracker.c.ExposureListener

class SelectableCardPressCallback(private val listener: (HomeCardEntity, Int) -> Unit,
                        holder: CommonHolder,
                        private val item: HomeCardEntity,
                        private val position: Int) : ExposureListener {
    override fun onExposed(exposureTime: Long) {
        listener.invoke(item, position)
    }
}
