/*
 * Binds each HomeCardEntity to a row that shows its title and image, and gives the llay_number
 * container a shared width. setItemWidth stores that width and convert reads it on each bind, so a
 * new width only reaches rows bound after the call.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import android.widget.LinearLayout
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.pxToDp
import kotlin.math.max

class HomeCardAdapter5(context: Context, items: List<HomeCardEntity>) :
    BaseItemAdapter<HomeCardEntity>(context, R.layout.item_home_card_5, items) {

    private val minWidth = 70.pxToDp()
    private var itemWidth: Int = 0

    override fun convert(holder: CommonHolder, item: HomeCardEntity, position: Int) {
        holder.setTextNotHide(R.id.tv_title, item.title)
        holder.setImage(R.id.iv_picture, item.image)

        // The item is never narrower than minWidth
        val layoutParam = (holder.getView(R.id.llay_number) as LinearLayout).layoutParams
        // If setItemWidth has not been called, itemWidth is still 0, so the row takes minWidth.
        layoutParam.width = max(itemWidth, minWidth)
    }

    fun setItemWidth(itemWidth: Int) {
        this.itemWidth = itemWidth
    }
}
