/*
 * Binds cover cards that carry a selected state. The thumbnail's selected flag mirrors isSelected,
 * the title is set, and the vertical image is loaded only while the host activity is still
 * running.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.util.ActivityUtils
import com.garlevel.tracker.exposure.trackExposure

/**
 * 封面卡片适配器
 */
class SelectableCardAdapter(context: Context, items: List<HomeCardEntity>) :
        BaseItemAdapter<HomeCardEntity>(context, R.layout.item_selectable_card, items) {

    var clickListener: ((HomeCardEntity, Int) -> Unit)? = null

    override fun convert(holder: CommonHolder, item: HomeCardEntity, position: Int) {
        // When clickListener is set, each bind registers an exposure callback with the arguments
        // 0.2F and 0. The listener fires on exposure, not on tap.
        clickListener?.let {
            holder.itemView.trackExposure(0.2F, 0, SelectableCardPressCallback(it, holder, item, position))
        }

        val url=item.vertical_image
        holder.setSelected(R.id.ivThumbnail, item.isSelected)
                .setTextNotHide(R.id.title, item.title)

        // The image load is skipped when no activity resolves from mContext or that activity is
        // finishing. Any exception thrown here is discarded, leaving the row with its title and
        // selection but no new image.
        try {
            val activity = ActivityUtils.getActivity(mContext)

            if (activity != null && !activity.isFinishing()) holder.setImage(R.id.ivThumbnail,url)
        } catch (e: Exception) {
        }
    }
}
