/*
 * Binds short-video cards with the keyword-highlighted content, the duration or view count, an
 * optional tag mask, a cover sized to a fixed card width, and the author's avatar and nickname
 * when a user is present. The host sets the search key through setSearchKey and a callback through
 * setClickListener. Both are read only inside convert, so they affect only cards bound after they
 * are set. The callback runs through exposure tracking, not on a click.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.util.GlideUtils
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.MyShortVideoEntity
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.util.ScreenUtils
import com.nordetra.fsapplication.util.UiHelper
import com.garlevel.tracker.exposure.trackExposure

class MyShortVideoAdapter(context: Context, items: MutableList<MyShortVideoEntity>) :
    BaseItemAdapter<MyShortVideoEntity>(context, R.layout.item_feed_subscribe_recommend2, items) {

    private var searchKey = ""
    /**
     * Half of the screen width after subtracting 27.pxToDp(). For example, if that gives 81 on a
     * 1080-wide screen, (1080 - 81) / 2 = 499. It is computed once, when the adapter is built.
     */
    private var itemWidth: Int = (ScreenUtils.getScreenWidth(mContext) - 27.pxToDp()) / 2
    private var clickListener:((MyShortVideoEntity) -> Unit)? = null
    override fun convert(holder: CommonHolder, item: MyShortVideoEntity, position: Int) {
        // Tracking is attached only while a listener is set. ViewTrackListener then hands this
        // item to the listener when the tracker reports the view as exposed.
        clickListener?.let { c-> holder.itemView.trackExposure(0.2f, 0, ViewTrackListener(c,holder,item)) }
        val tagTitle = item.tag?.title
        val content = item.content
        // Null content becomes an empty string before highlighting. The bottom text uses duration
        // and falls back to views when duration is null.
        holder.setTextNotHide(R.id.tv_title, UiHelper.highlightKeyword(content?:"", searchKey))
            .setTextNotHide(R.id.tv_bottom,item.duration ?: (item.views))
            .setText(R.id.tv_mask, tagTitle)
            .setVisible(R.id.mask_layout, !TextUtils.isEmpty(tagTitle))
        val ivCard = holder.getView(R.id.iv_card) as ImageView
        // The cover height is derived from the entity for itemWidth. It is written into the
        // existing layout params before the load call, so the cell has its size before the image
        // arrives.
        val standardH = item.getStandardH(itemWidth)
        ivCard.layoutParams.height = standardH
        GlideUtils.loadImage(mContext, item.cover, false, ivCard)
        val ivAvatar = holder.getView(R.id.iv_video_avatar) as ImageView
        // Both branches set visibility explicitly because recycled holders keep their previous
        // state. INVISIBLE keeps the avatar's space in the layout when user is null.
        if (item.user == null) {
            ivAvatar.visibility = View.INVISIBLE
        } else {
            ivAvatar.visibility = View.VISIBLE
            GlideUtils.loadImage(mContext, item.user?.image, true, ivAvatar)
        }
        //昵称
        val tvNick = holder.getView(R.id.tv_name) as TextView
        if (item.user == null) {
            tvNick.visibility = View.INVISIBLE
        } else {
            tvNick.visibility = View.VISIBLE
            tvNick.text = item.user?.nickname
        }
    }

    fun setSearchKey(key: String) {
        this.searchKey = key
    }

    fun setClickListener(action:((MyShortVideoEntity) -> Unit)?) {
        this.clickListener = action
    }

}
