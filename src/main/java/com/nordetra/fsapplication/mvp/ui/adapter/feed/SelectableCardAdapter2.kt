/*
 * Binds selectable HomeCardEntity cards. The flag view is visible only when the item is selected,
 * and the title view gets the name and mirrors isSelected so state-dependent styling can react.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import android.widget.TextView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity

class SelectableCardAdapter2(context: Context, items: List<HomeCardEntity>) :
    BaseItemAdapter<HomeCardEntity>(context, R.layout.item_selectable_card2, items) {
    /**
     * setVisible returns the holder, so the same chain fetches head_title and casts it to
     * TextView.
     */
    override fun convert(holder: CommonHolder, item: HomeCardEntity, position: Int) {
        (holder.setVisible(R.id.item_dialog_selectable_flag,item.isSelected)
            .getView(R.id.head_title) as TextView).let {
                it.text = item.name
                it.isSelected = item.isSelected
        }
    }
}
