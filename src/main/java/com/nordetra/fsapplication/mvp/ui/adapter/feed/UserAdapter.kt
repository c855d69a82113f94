/*
 * Binds user rows showing an avatar, nickname, slogan and identity into one of two layouts, picked
 * once at construction.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.modle.detail.BaseDetail

/**
 * isLiveBroadcast selects item_live_user instead of item_item_user for every row. convert binds
 * the same four view ids in either layout.
 */
class UserAdapter(context: Context, items: List<BaseDetail.User>, isLiveBroadcast: Boolean) : BaseItemAdapter<BaseDetail.User>(context, if (isLiveBroadcast) R.layout.item_live_user else R.layout.item_item_user, items) {
    override fun convert(holder: CommonHolder, item: BaseDetail.User, i: Int) {
        holder.setImage(R.id.iv_icon, item.image, true)
            .setTextNotHide(R.id.tv_nickName, item.nickname)
            .setTextNotHide(R.id.tv_field, item.slogan)
            .setTextNotHide(R.id.tv_label, item.identity)
    }
}
