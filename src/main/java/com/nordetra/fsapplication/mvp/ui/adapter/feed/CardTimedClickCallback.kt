/*
 * Exposure listener that, when the card's view is reported as exposed, passes the callback the
 * entity, the holder's position at that moment, and -1 for no sub-item.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.garlevel.tracker.c.ExposureListener

internal class CardTimedClickCallback(private val function: (HomeCardEntity, Int, Int) -> Unit, private val holder: CommonHolder, private val entity: HomeCardEntity)
    : ExposureListener {
    override fun onExposed(time: Long) {
        function.invoke(entity, holder.bindingAdapterPosition, -1)
    }
}
