/*
 * Fills each anchor search row from an AnchorSearchEntity: a circular avatar from photo, the
 * nickname, and the fan count followed by 粉丝, e.g. fans 120 gives "120粉丝".
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.AnchorSearchEntity

class AnchorSearchAdapter(context: Context, items: List<AnchorSearchEntity>) :
        BaseItemAdapter<AnchorSearchEntity>(context, R.layout.item_search_anchor, items) {

    override fun convert(holder: CommonHolder, item: AnchorSearchEntity, position: Int) {
        // Every bind resets the follow button to unselected and hides the live icon, whatever the
        // entity holds.
        holder.setSelected(R.id.tvFollow, false)
                .setVisible(R.id.ivLive, false)
                .setCircleImage(R.id.ivAvatar, item.photo, true)
                .setTextNotHide(R.id.tvName, item.nickname)
                .setTextNotHide(R.id.tvFansCount, "${item.fans}粉丝")

    }
}
