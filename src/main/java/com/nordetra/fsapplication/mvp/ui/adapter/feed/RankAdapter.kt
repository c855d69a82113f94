/*
 * Binds ranking rows with a position marker, nickname, follower count and avatar. The marker is a
 * badge image for ranks up to 3 and text such as "4." above that.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import android.widget.ImageView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.modle.group.RankItem

class RankAdapter(context: Context, items: List<RankItem>) : BaseItemAdapter<RankItem>(context, R.layout.item_rank_layout, items) {
    override fun convert(holder: CommonHolder, item: RankItem, position: Int) {
        // tv_rank and iv_rank take opposite visibility, so exactly one marker shows per row.
        holder.setVisible(R.id.tv_rank,item.rank>3).setVisible(R.id.iv_rank,item.rank<=3)
            .setTextNotHide(R.id.tv_name_,item.media_user?.nickname?:"")
            .setTextNotHide(R.id.tv_follow,"粉丝："+item.follow)
            .setImage(R.id.iv_icon,item.media_user?.photo?:"")
        // Ranks 1 and 2 have their own badges; any other rank up to 3, including 0 or negative
        // values, gets the third badge.
        if (item.rank<=3){
            val imageView = holder.getView<ImageView>(R.id.iv_rank)
            when (item.rank) {
                1 -> {
                    imageView.setImageResource(R.mipmap.badge_rank1)
                }
                2 -> {
                    imageView.setImageResource(R.mipmap.badge_rank2)
                }
                else -> {
                    imageView.setImageResource(R.mipmap.badge_rank3)
                }
            }
        }else{
            holder.setText(R.id.tv_rank,"${item.rank}.")
        }
    }
}
