/*
 * Handles a tap on a sub-item inside a vertical-video card. Tapping the item that is already
 * selected opens it. Tapping another item makes it the only selection, redraws the card's cover
 * and overlays for it, and then opens the card. The card entity is changed in place (url, extType
 * and the selection flags of its content), so later binds of that card show the new choice.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity

class CardItemClickListener(private val recyclerView: RecyclerView, private val delegate: HomeCardAdapter2.VerticalVideoDelegate, private val card: HomeCardEntity, private val holder: CommonHolder, private val position: Int) : MultiItemTypeAdapter.OnItemClickListener<HomeCardEntity> {
    override fun onItemClick(view: View?, viewHolder: RecyclerView.ViewHolder?, entity: HomeCardEntity?, index: Int) {
        entity ?: return
        // A second tap on the selected item opens that item rather than the card.
        if (entity.isSelected) {
            delegate.getDefaultJump().invoke(entity, position, -1)
        } else {
            // Select the tapped item and show it in the card
            card.content?.forEach {
                it.isSelected = false
            }
            entity.isSelected = true
            holder.setImage(R.id.iv_media_tv, entity.image)
            // This rebinds every sub-item, so only the new selection looks selected.
            recyclerView.adapter?.notifyDataSetChanged()
            card.url = entity.liveUrl
            // This replaces the image set a few lines above and falls back to video_img when image
            // is null.
            holder.setImage(R.id.iv_media_tv, entity.image ?: entity.video_img)
            // The item counts as live only when broad_status equals "1". Every other value is
            // treated as not live.
            val isLive = entity.broad_status == "1"
            card.extType = if (isLive) TypeEnum.CardType.VIDEOPREVIEW.value else TypeEnum.CardType.VIDEO.value
            // The delayed-order icon shows only for items that are not live. The playing label is
            // hidden and the cover is shown.
            holder.setVisible(R.id.iv_delayed_order, !isLive)
                    .setVisible(R.id.live_playing_tv, false)
                    .setVisible(R.id.iv_media_tv, true)
                    .setOnClickListener(R.id.live_playing_tv) {
                        if (!isLive)
                            delegate.getDefaultJump().invoke(card, position, -1)
                    }
                    .setOnClickListener(R.id.tv_card_title) {
                        delegate.getDefaultJump().invoke(entity, position, -1)
                    }
            // This runs last, so the jump sees the card's url and extType already updated for the
            // new selection.
            delegate.getDefaultJump().invoke(card, position, -1)
        }
    }
}
