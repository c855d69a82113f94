/*
 * Adapts a callback to the tracker's ExposureListener. When onExposed fires, it passes the stored
 * entity to the callback and ignores exposedTime and the holder.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.MyShortVideoEntity
import com.garlevel.tracker.c.ExposureListener

internal class ViewTrackListener(val callback:(MyShortVideoEntity) -> Unit,holder: CommonHolder,val entity: MyShortVideoEntity): ExposureListener {
    override fun onExposed(exposedTime: Long) {
        callback.invoke(entity)
    }
}
