/*
 * Exposure listener that passes the library entry and its bind-time position to the callback.
 * Unlike the card callbacks, it does not re-read the holder's position.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.TvLibraryItemEntity
import com.garlevel.tracker.c.ExposureListener

internal class TvLibraryItemClickCallback(private val function: (TvLibraryItemEntity, Int) -> Unit, holder: CommonHolder, private val entity: TvLibraryItemEntity, private val position: Int)
    : ExposureListener {
    override fun onExposed(time: Long) {
        function.invoke(entity, position)
    }
}
