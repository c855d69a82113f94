/*
 * Binds SelectorEntity items into a selector row that shows the name and selected state. Rows
 * without an mp4 value are hidden.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.SelectorEntity

class SelectorAdapter2(
    context: Context,
    items: MutableList<SelectorEntity>
) :
    BaseItemAdapter<SelectorEntity>(context, R.layout.item_home_selector, items) {

    override fun convert(holder: CommonHolder, item: SelectorEntity, position: Int) {
        holder.setSelected(R.id.item_layout, item.selected)
            .setTextNotHide(R.id.tv_name, item.text)
        // An empty or null mp4 sets the row to GONE, but it still holds its adapter position.
        holder.itemView.visibility=if (TextUtils.isEmpty(item.mp4)) View.GONE else View.VISIBLE
    }
}
