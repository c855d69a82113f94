/*
 * Adapts the tracker's ExposureListener to a (LiveItemEntity, Int) lambda. On exposure it passes
 * on the item and the position captured at bind time.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.LiveItemEntity
import com.garlevel.tracker.c.ExposureListener

class LivePressCallback(private val listener: (LiveItemEntity, Int) -> Unit,
                        holder: CommonHolder,
                        private val item: LiveItemEntity,
                        private val position: Int) : ExposureListener {
    override fun onExposed(exposureTime: Long) {
        listener.invoke(item, position)
    }
}
