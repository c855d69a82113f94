/*
 * Binds TV channels into a selectable strip whose rows follow item.selected: a selected channel
 * shows the live badge, marks its frame selected and starts the tvplaying.json animation.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.TvChannelEntity
import com.nordetra.fsapplication.mvp.startLivingAnim

class TvChannelSelectedAdapter(context: Context, items: MutableList<TvChannelEntity>) :
    BaseItemAdapter<TvChannelEntity>(context, R.layout.item_tv_channel_selected, items) {

    override fun convert(holder: CommonHolder, item: TvChannelEntity, position: Int) {
        // Unselected thumbnails get 1 pixel of padding on each side and selected ones get 0, so
        // selection changes the image inset.
        val padding = if(!item.selected) 1 else 0
        holder.setCircleImage(R.id.iv_thumb, item.img)
        holder.setVisible(R.id.iv_tv_living, item.selected)
        holder.setSelected(R.id.proportion_frame, item.selected)
        holder.getView<android.view.View>(R.id.iv_thumb).setPadding(padding,padding,padding,padding)
        if(item.selected){
            startLivingAnim(holder.getView(R.id.iv_tv_playing) as LottieAnimationView,"tvplaying.json")
        }
    }
}
