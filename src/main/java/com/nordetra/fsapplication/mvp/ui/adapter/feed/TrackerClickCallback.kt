/*
 * When exposure fires, reports the bound entity to the callback with the holder's current adapter
 * position and inner index -1. The exposure value is ignored.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.garlevel.tracker.c.ExposureListener

internal class TrackerClickCallback(
    private val callback: (HomeCardEntity, Int, Int) -> Unit,
    private val holder: CommonHolder,
    private val entity: HomeCardEntity,
) : ExposureListener {
    override fun onExposed(value: Long) {
        callback(entity, holder.bindingAdapterPosition, -1)
    }
}
