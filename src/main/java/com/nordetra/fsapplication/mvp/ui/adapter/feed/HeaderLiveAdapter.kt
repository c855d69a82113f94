/*
 * Binds HomeCardEntity rows into a live-card layout chosen once at construction: layoutOverride if
 * given, otherwise card_live_broadcast when useBroadcastTime is true, else
 * include_short_horizontal_live. Each convert call fills the title with the keyword highlighted,
 * the anchor name, the thumbnail, the avatar and a duration line with a status icon, and starts
 * the living animation when live_type is "2". setKeyword and setClickListener only store values
 * that the next bind reads, so rows already on screen change only once they are bound again.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ktui.util.GlideUtils
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.startLivingAnim
import com.nordetra.fsapplication.util.UiHelper
import com.garlevel.tracker.exposure.trackExposure

class HeaderLiveAdapter(
    context: Context, items: List<HomeCardEntity>,
    private val useBroadcastTime: Boolean = false,   // for card_live_broadcast
    private val layoutOverride: Int? = null           // 固定用某个layout
) : BaseItemAdapter<HomeCardEntity>(
    context,
    layoutOverride ?: if (useBroadcastTime) R.layout.card_live_broadcast else R.layout.include_short_horizontal_live,
    items
) {
    private var keyword: String? = null
    private var clickListener: ((HomeCardEntity, Int) -> Unit)? = null

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(holder: CommonHolder, item: HomeCardEntity, position: Int) {
        // When a listener is set, it is handed to trackExposure on the row view with 0.2f and 0,
        // which calls it with this item and position; with no listener, nothing is registered.
        clickListener?.run { holder.itemView.trackExposure(0.2f, 0) {
            this(item,position)
        }}
        holder.setTextNotHide(
            R.id.tv_title,
            UiHelper.highlightKeyword(item.title, keyword)
        ).setTextNotHide(R.id.tv_name, item.anchor_name ?: item.user?.nickname ?: "")
            .setImage(R.id.iv_thumb, item.image ?: item.thumb)
        UiHelper.bindReviewStatus(holder, item.broad_status)

        // 当有固定layout，则必须绑定数据
        if (layoutOverride != null) {
            // Only the override layout binds today_live_time, so any layout passed as
            // layoutOverride must contain that id.
            holder.setText(R.id.today_live_time, item.broad_time)
        }
        val avatar = holder.getView(R.id.head_portrait) as ImageView
        val url = item.anchor_image ?: item.user?.image ?: ""
        GlideUtils.loadImage(mContext, url, true, avatar)
        avatar.visibility = if (TextUtils.isEmpty(url)) View.GONE else View.VISIBLE
        val duration = holder.getView(R.id.duration) as TextView
        val isBroadcast = item.broad_status == "1"
        // In broadcast mode broad_time is shown, falling back to views when it is null; otherwise
        // broad_time is shown only for broad_status "1", and views for any other status, e.g.
        // status "3" shows views.
        val text = useBroadcastTime
            .run { if (this) item.broad_time ?: item.views else if (isBroadcast) item.broad_time else item.views }
        duration.text = text
        val drawable = mContext.resources.run {
            getDrawable(
                    when (item.broad_status) {
                    "1" -> R.mipmap.ic_icon_play_60_cta
                    "3" -> R.mipmap.ic_icon_engage_60_cta
                    else -> R.mipmap.ic_icon_view_60_cta
                })
        }
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        // The icon is dropped only in broadcast mode when the shown text equals broad_time; if
        // broad_time was null and views was shown instead, the icon stays.
        duration.setCompoundDrawables(if(useBroadcastTime and TextUtils.equals(duration.text.toString(),item.broad_time)) null else drawable,null,null,null)
        if (item.live_type == "2") startLivingAnim(holder.getView(R.id.iv_living) as LottieAnimationView)
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    fun setClickListener(listener: ((HomeCardEntity, Int) -> Unit)?) {
        this.clickListener = listener
    }
}
