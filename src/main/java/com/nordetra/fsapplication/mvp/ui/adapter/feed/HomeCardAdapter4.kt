/*
 * Binds home-feed cards with a title, duration, cover image and, when the item has a user, that
 * user's nickname and image, then passes the review status to UiHelper.bindReviewStatus. The
 * onCardClick callback is not tied to a click: convert attaches an exposure listener to each row
 * and calls the callback with the item and position when the row is reported exposed.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context

import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.util.UiHelper
import com.garlevel.tracker.c.ExposureListener
import com.garlevel.tracker.exposure.trackExposure

class HomeCardAdapter4(
        context: Context,
        items: ArrayList<HomeCardEntity>
) : BaseItemAdapter<HomeCardEntity>(context, R.layout.layout_homecard_4, items) {

    private var onCardClick: ((HomeCardEntity, Int) -> Unit)? = null
    override fun convert(holder: CommonHolder, item: HomeCardEntity, position: Int) {
        // Tracking is attached only while a callback is set, so setOnCardClick must run before
        // rows bind. Rows bound earlier get no tracking until they are bound again.
        this@HomeCardAdapter4.onCardClick?.let {
            holder.itemView.trackExposure(0.2f, 0, object : ExposureListener {
                override fun onExposed(uptimeMillis: Long) {
                    it(item, position)
                }
            })
        }
        val itemUser = item.user
        val hasUserInfo = itemUser != null
        // The cover falls back from image to thumb. The mask shows when there is a duration or a
        // user.
        holder.setTextNotHide(R.id.tv_cardTitle, item.title)
                .setTextNotHide(R.id.tv_time, item.duration)
                .setImage(R.id.iv_homecard, item.image ?: item.thumb)
                .setVisible(R.id.iv_avatarMask, !item.duration.isNullOrEmpty() || hasUserInfo)
                .setTextNotHide(R.id.tv_cardTitle2, itemUser?.nickname)
                .setImage(R.id.iv_cardRight, itemUser?.image)
                .setVisibleFake(R.id.tv_cardTitle2, hasUserInfo)
                .setVisibleFake(R.id.iv_cardRight, hasUserInfo)
        UiHelper.bindReviewStatus(holder, item.broad_status)

    }

    fun setOnCardClick(onCardClick: ((HomeCardEntity, Int) -> Unit)?) {
        this.onCardClick = onCardClick
    }

}
