/*
 * Binds each TV program row. The name and start time take their enabled state from enable and
 * their selected state from playing. A subscribe button reflects is_subscribe and forwards taps to
 * the adapter's item click listener. A playing row runs a Lottie animation.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.TvProgramItemEntitiy
import com.nordetra.fsapplication.mvp.startLivingAnim

class TvProgramAdapter(context: Context, data: List<TvProgramItemEntitiy>) : BaseItemAdapter<TvProgramItemEntitiy>(context, R.layout.item_tv_program_list, data) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: CommonHolder, item: TvProgramItemEntitiy, position: Int) {
        holder.getView<TextView>(R.id.tv_name).apply {
            text = item.name
            isEnabled = item.enable
            isSelected = item.playing
        }
        holder.getView<TextView>(R.id.tv_media_time).apply {
            text = item.start
            isEnabled = item.enable
            isSelected = item.playing
        }
        val isSubscribe = item.is_subscribe
        holder.setVisible(R.id.iv_line, item.playing)
        holder.getView<TextView>(R.id.tv_order).apply {
            // The button reads "已订阅" when subscribed and "订阅" otherwise. A subscribed button uses
            // the default face and an unsubscribed one is bold.
            text = "${
                if (isSubscribe) "已" else ""
            }订阅"
            isSelected = isSubscribe
            typeface = if (isSubscribe) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
            // Only rows that are enabled and not playing show the subscribe button.
            visibility = if (item.playing || !item.enable) View.GONE else View.VISIBLE
            setOnClickListener {
                // The click is reported to the app log tracker before it goes to the item click
                // listener.
                com.bytedance.applog.tracker.Tracker.onClick(it)
                // The listener receives the button view, the holder, the item and the bind-time
                // position.
                mOnItemClickListener.onItemClick(it, holder, item, position)
            }
        }
        if (item.playing) {
            startLivingAnim(holder.getView<LottieAnimationView>(R.id.iv_playing), "tvplaying.json")
        } else {
            // Cancelling here stops a recycled holder from keeping the animation of a row that was
            // playing before.
            holder.getView<LottieAnimationView>(R.id.iv_playing).cancelAnimation()
        }
    }
}
