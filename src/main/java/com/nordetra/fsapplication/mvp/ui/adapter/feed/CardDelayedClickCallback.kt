/*
 * Exposure listener that gives a card entity to a callback once the card's view is reported as
 * exposed.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.garlevel.tracker.c.ExposureListener

internal class CardDelayedClickCallback(private val function: (HomeCardEntity, Int, Int) -> Unit, private val holder: CommonHolder, private val entity: HomeCardEntity)
    : ExposureListener {
    override fun onExposed(time: Long) {
        // The position is read from the holder when exposure fires, not when the row was bound.
        // The -1 marks that no sub-item is meant.
        function.invoke(entity, holder.bindingAdapterPosition, -1)
    }
}
