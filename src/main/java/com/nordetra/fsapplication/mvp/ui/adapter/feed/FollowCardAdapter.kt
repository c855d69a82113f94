/*
 * Binds follow cards with a circular user avatar, the nickname, the title as description, and an
 * action button whose selected state and label follow the user's follow flag.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity

class FollowCardAdapter(context: Context, items: List<HomeCardEntity>) :
        BaseItemAdapter<HomeCardEntity>(context, R.layout.item_follow_card, items) {

    override fun convert(holder: CommonHolder, item: HomeCardEntity, position: Int) {
        val isFollow=(item.user?.follow ?: false)
        // tips 2 labels the action 订阅, and any other value gives 关注. A followed user gets the 已
        // prefix, e.g. tips 2 with follow true gives "已订阅". A null user counts as not followed.
        val followText=if( item.tips == 2) "订阅" else "关注"
        holder.setSelected(R.id.tvAction, isFollow)
                .setCircleImage(R.id.ivUserAvatar, item.user?.image, true)
                .setTextNotHide(R.id.tvNickName, item.user?.nickname)
                .setTextNotHide(R.id.tvDescription, item.title)
                .setTextNotHide(R.id.tvAction, if(isFollow) "已$followText" else followText)
                .setOnClickListener(R.id.tvAction) {
                    // Taps are forwarded to the adapter's item click listener with the tapped
                    // view, holder, item and position. No follow state is changed here.
                    this@FollowCardAdapter.mOnItemClickListener.onItemClick(it, holder, item, position)
                }
    }
}
