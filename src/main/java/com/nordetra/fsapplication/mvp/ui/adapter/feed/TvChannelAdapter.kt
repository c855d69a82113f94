/*
 * Binds TV channel rows into item_tv_channel and routes clicks on eight views to the single
 * mOnItemClickListener inherited from BaseItemAdapter, passing the clicked view, the holder, the
 * item and the position. Each holder's proportion_frame is given itemWidth as its width once, when
 * the holder is created. convert then rebinds the listeners for whichever item the holder
 * currently shows.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.TvChannelEntity
import com.nordetra.fsapplication.widget.ProportionFrameLayout

class TvChannelAdapter(context: Context, items: MutableList<TvChannelEntity>, private var itemWidth: Int) :
    BaseItemAdapter<TvChannelEntity>(context, R.layout.item_tv_channel, items) {

    override fun convert(holder: CommonHolder, item: TvChannelEntity, position: Int) {
        // The listeners are set again on every bind so the lambdas capture the current item and
        // position of a recycled holder, not the ones it was first bound to.
        holder.getView<View>(R.id.img_play).setOnClickListener { v ->
            mOnItemClickListener.onItemClick(
                v,
                holder,
                item,
                position
            )
        }
        holder.getView<View>(R.id.live_bg).setOnClickListener { v ->
            mOnItemClickListener.onItemClick(
                v,
                holder,
                item,
                position
            )
        }
        holder.getView<View>(R.id.iv_program_thumb).setOnClickListener { v ->
            mOnItemClickListener.onItemClick(
                v,
                holder,
                item,
                position
            )
        }
        holder.getView<View>(R.id.iv_channel_thumb).setOnClickListener { v ->
            mOnItemClickListener.onItemClick(
                v,
                holder,
                item,
                position
            )
        }
        // The player controls report through the same callback; the channel page tells them
        // apart by view id.
        for (id in intArrayOf(R.id.rc_splay, R.id.img_fullscreen, R.id.img_switch_mute, R.id.play_btn)) {
            holder.getView<View>(id).setOnClickListener { v ->
                mOnItemClickListener.onItemClick(v, holder, item, position)
            }
        }
    }

    /**
     * The width is applied only at creation, so recycled holders keep it; a holder built with
     * itemWidth 300 stays 300 wide for any later item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonHolder {
        return super.onCreateViewHolder(parent, viewType).apply {
            val view = getView(R.id.proportion_frame) as ProportionFrameLayout
            view.layoutParams.width = itemWidth
        }
    }
}
