/*
 * Binds live-broadcast rows: title, start time, thumbnail, an anchor block that appears only when
 * an anchor image exists, and a status that UiHelper.bindReviewStatus applies from broad_status.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import android.text.TextUtils
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.LiveItemEntity
import com.nordetra.fsapplication.util.UiHelper
import com.garlevel.tracker.exposure.trackExposure

class LiveItemAdapter(context: Context, items: List<LiveItemEntity>) :
        BaseItemAdapter<LiveItemEntity>(context, R.layout.item_live, items) {

    /**
     * Despite its name, this lambda runs through exposure tracking, not on tap. While it is null,
     * convert registers no tracking.
     */
    var clickListener: ((LiveItemEntity, Int) -> Unit)? = null

    override fun convert(holder: CommonHolder, item: LiveItemEntity, position: Int) {
        clickListener?.apply {
            holder.itemView.trackExposure(0.2F, 0, LivePressCallback(this, holder, item, position))
        }
        // A null or empty anchor_image hides groupLiveStart and skips the anchor name and avatar,
        // so those views keep their earlier content but stay hidden.
        val hasAnchor = !TextUtils.isEmpty(item.anchor_image)

        holder.setTextNotHide(R.id.title, item.title)
                .setTextNotHide(R.id.tvStartTime, item.published)
                .setImage(R.id.ivThumbnail, item.image)
                .setVisible(R.id.groupLiveStart, hasAnchor)
        if (hasAnchor) {
            holder.setTextNotHide(R.id.tvAnchorName, item.anchor_name)
                    .setImage(R.id.ivAnchorAvatar, item.anchor_image)
        }
        UiHelper.bindReviewStatus(holder, item.broad_status)
    }
}
