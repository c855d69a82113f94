/*
 * Binds side-bar headings into item_side_bar, one TextView per entry, styled from the item's
 * selected flag.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.TvLibaryHeadEntity

class TvLibraryHeadAdapter(context: Context, items: MutableList<TvLibaryHeadEntity>) :
    BaseItemAdapter<TvLibaryHeadEntity>(context, R.layout.item_side_bar, items) {

    override fun convert(holder: CommonHolder, item: TvLibaryHeadEntity, position: Int) {
        (holder.getView(R.id.tv_side_title) as TextView).apply {
            isSelected = item.selected
            typeface = if(item.selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
            .run { text = item.name }
    }
}
