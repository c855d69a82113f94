/*
 * Binds each AttentionItem to one row of the item_attention_list layout. The image goes to a
 * circular image view, and the name, tipsName and fan count go to three text views.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.modle.personal.AttentionItem

class AttentionAdapter(context: Context, items: List<AttentionItem>) : BaseItemAdapter<AttentionItem>(context,R.layout.item_attention_list,items) {
    override fun convert(holder: CommonHolder, item: AttentionItem, position: Int) {
        // Each holder setter returns the holder, so the four bindings chain. The fan count is
        // appended to a fixed text label.
        holder.setCircleImage(R.id.item_attention_img, item.image, true)
            .setTextNotHide(R.id.item_attention_name, item.name)
            .setText(R.id.item_attention_position, item.tipsName)
            .setTextNotHide(R.id.item_attention_info, "粉丝:" + item.fans_num)
    }
}
