/*
 * Shows HomeCardEntity values as title rows in the item_card_list_title layout. Only each entity's
 * title is written, into head_title; the other fields and the position are ignored.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity

class HomeCardTitleAdapter(context: Context, items: List<HomeCardEntity>) :
    BaseItemAdapter<HomeCardEntity>(context, R.layout.item_card_list_title, items) {
    override fun convert(holder: CommonHolder, item: HomeCardEntity, position: Int) {
        holder.setTextNotHide(R.id.head_title,item.title)
    }
}
