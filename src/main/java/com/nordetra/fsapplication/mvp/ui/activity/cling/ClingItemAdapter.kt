/*
 * Shows each discovered Cling Device as a list row labelled with its friendly name. The one row
 * whose index equals selectedPosition gets the check and select images.
 */
package com.nordetra.fsapplication.mvp.ui.activity.cling

import android.content.Context

import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder

import org.fourthline.cling.model.meta.Device
import org.fourthline.cling.model.meta.DeviceDetails

class ClingItemAdapter(context: Context, items: List<Device<*, *, *>>) :
    BaseItemAdapter<Device<*, *, *>>(context, R.layout.listitem_cling_device, items) {
    /**
     * Index of the highlighted row. The default of -1 matches no position, so no row is marked
     * until it is set. A new value shows only when rows are bound again.
     */
    var selectedPosition = -1
    override fun convert(holder: CommonHolder, item: Device<*, *, *>, position: Int) {
        val deviceDisplay: DeviceDetails = item.getDetails()
        holder.setTextNotHide(R.id.text1, deviceDisplay.getFriendlyName())
        val selected = selectedPosition == position
        holder.setSelected(R.id.img_check_like, selected)
            .setVisible(R.id.img_select_like, selected)
    }
}
