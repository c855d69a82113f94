/*
 * Binds HomeCardEntity items into a horizontal scroll card that shows the title, duration, cover,
 * an optional author avatar and nickname, a selected state with a Lottie animation, and the review
 * status. When a listener has been passed to setClickListener, each bind attaches an exposure
 * tracker to the card view that calls the listener with the item and its position. The `lines`
 * field carries the title line count from one bind to the next, so row heights depend on the order
 * in which rows are bound.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.playLottie as startLoading
import com.nordetra.fsapplication.util.UiHelper
import com.garlevel.tracker.exposure.trackExposure

class HomeCardAdapter3(context: Context, items: List<HomeCardEntity>) :
        BaseItemAdapter<HomeCardEntity>(context, R.layout.item_home_scroll_card_3, items) {

    private var clickListener: ((HomeCardEntity, Int) -> Unit)? = null
    /**
     * Title line count shared by all rows. It starts at 1, only rises, and is capped at 2.
     */
    private var lines = 1

    override fun convert(holder: CommonHolder, item: HomeCardEntity, position: Int) {
        // The listener is read into a local once, so the exposure callback keeps the value present
        // at bind time. With no listener set, no tracker is attached.
        val exposureListener = clickListener
        if (exposureListener != null) {
            holder.itemView.trackExposure(0.2f, 0) {
                exposureListener(item, position)
            }
        }
        val noUser = item.user == null
        val titleTextView = holder.getView<TextView>(R.id.title)
        // Titles are measured against a 160 width only while the count is below 2. For example, a
        // one-line title leaves it at 1, and a later title that needs 3 lines is capped to 2,
        // which then holds for every later bind.
        if (lines < 2) {
            lines = UiHelper.countLines(item.title.orEmpty(), titleTextView.paint, 160.pxToDp())
                .coerceAtMost(2)
        }
        titleTextView.setLines(lines)
        titleTextView.text = item.title
        holder.setTextNotHide(R.id.duration, item.duration)
                .setImage(R.id.cover_image, item.image)
                .setVisible(R.id.avatar, !noUser)
                .setVisible(R.id.nickname, !noUser)
        // The avatar and nickname views are hidden for cards without a user, so they are only
        // filled when a user is present.
        if (!noUser) {
            holder.setTextNotHide(R.id.nickname, item.user?.nickname)
                    .setImage(R.id.avatar, item.user?.image)
        }
        val lottieAnimationView = holder.setVisible(R.id.status_layout, item.isSelected)
                .setSelected(R.id.title, item.isSelected)
                .getView<LottieAnimationView>(R.id.lottie_view)
        // A recycled holder may still be animating from an earlier selected item, so unselected
        // cards cancel the animation.
        if (item.isSelected) {
            lottieAnimationView.startLoading()
        } else {
            lottieAnimationView.cancelAnimation()
        }
        UiHelper.bindReviewStatus(holder, item.broad_status)
    }

    fun setClickListener(listener: ((HomeCardEntity, Int) -> Unit)?) {
        clickListener = listener
    }
}
