/*
 * Binds HomeCardEntity rows that carry a video into a short-video card and hides rows whose video
 * is null. The title is highlighted with the key from setKey, and its line count comes from
 * maxLines, a single value shared by every row of the adapter.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import android.view.View
import android.widget.TextView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.util.UiHelper
import com.garlevel.tracker.exposure.trackExposure

class ShortVideoAdapter(context: Context, items: List<HomeCardEntity>) :
    BaseItemAdapter<HomeCardEntity>(context, R.layout.include_short_video, items) {
    private var key: String? = null
    private var maxLines = 1
    private var clickListener: ((HomeCardEntity, Int) -> Unit)? = null

    override fun convert(holder: CommonHolder, item: HomeCardEntity, position: Int) {
        clickListener?.run { holder.itemView.trackExposure(0.2f, 0) {
            this(item,position)
        }}
        val video = item.video
        // A row without a video is hidden and the bind stops there, so its other views keep
        // whatever an earlier item put into them.
        holder.itemView.visibility = if (video == null) View.GONE else View.VISIBLE
        video ?: return
        val tvTitle: TextView = holder.setText(R.id.tv_timer, video.duration)
            .setImage(R.id.iv_thumb, video.cover)
            .setTextNotHide(R.id.tv_name, video.user_name)
            .setImage(R.id.head_portrait, video.user_image)
            .getView(R.id.tv_title)
        tvTitle.text = UiHelper.highlightKeyword(video.content, key)
        // While maxLines is still 1, each bind measures again; once some title measures two or
        // more lines, the value stays at 2 and every later row uses it.
        if (maxLines == 1) {
            // measured once for the adapter, capped at two lines
            maxLines = UiHelper.countLines(
                video.content ?: "",
                tvTitle.paint, pxToDp(150)
            ).coerceAtMost(2)
        }
        tvTitle.setLines(maxLines)
    }

    fun setKey(key: String) {
        this.key = key
    }

    fun setClickListener(clickListener: ((HomeCardEntity, Int) -> Unit)?) {
        this.clickListener = clickListener
    }

}
