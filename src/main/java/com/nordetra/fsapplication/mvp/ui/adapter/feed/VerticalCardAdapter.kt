/*
 * Binds vertical cards with a portrait image, title and subtitle. When clickListener is set, it
 * also registers exposure tracking for each bound card.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.garlevel.tracker.exposure.trackExposure

class VerticalCardAdapter(context: Context, items: List<HomeCardEntity>) :
        BaseItemAdapter<HomeCardEntity>(context, R.layout.item_vertical_card, items) {

    /**
     * Named for clicks, but it is called from CardPressCallback on exposure with the card and its
     * position at bind time.
     */
    var clickListener: ((HomeCardEntity, Int) -> Unit)? = null

    override fun convert(holder: CommonHolder, item: HomeCardEntity, position: Int) {
        clickListener?.let {
            holder.itemView.trackExposure(0.2F, 0, CardPressCallback(it, holder, item, position))
        }
        holder.setImage(R.id.ivThumbnail, item.vertical_image)
                .setTextNotHide(R.id.title, item.title)
                .setTextNotHide(R.id.tvSubtitle, item.subtitle)
    }
}
