package com.nordetra.fsapplication.mvp.ui.activity.cling

import android.content.Context

import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder

import m.c.a.g.s.c_2
import m.c.a.g.s.d_2

class ClingItemAdapter(context: Context, items: List<c_2<*, *, *>>) :
    BaseItemAdapter<c_2<*, *, *>>(context, R.layout.listitem_cling_device, items) {
    /**
     * -1 matches no position, so no row starts selected. The check and select images of every row
     * follow this one field.
     */
    var selectedPosition = -1
    override fun convert(holder: CommonHolder, item: c_2<*, *, *>, position: Int) {
        val deviceDisplay: d_2 = item.m()
        holder.setTextNotHide(R.id.text1, deviceDisplay.d())
        val selected = selectedPosition == position
        holder.setSelected(R.id.img_check_like, selected)
            .setVisible(R.id.img_select_like, selected)
    }
}
