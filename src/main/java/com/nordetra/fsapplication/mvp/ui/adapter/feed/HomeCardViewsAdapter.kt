/*
 * Binds HomeCardEntity items into a card that shows the view count in place of the duration, along
 * with the title, cover, optional author and selected state. The title is measured on every bind,
 * so each row gets 1 or 2 lines for its own title, independent of other rows.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import android.widget.TextView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.util.UiHelper

/**
 * 展示播放量的样式的适配器
 */
class HomeCardViewsAdapter(context: Context, items: List<HomeCardEntity>) :
    BaseItemAdapter<HomeCardEntity>(context, R.layout.item_home_scroll_card_view, items) {
    override fun convert(holder: CommonHolder, item: HomeCardEntity, position: Int) {
        val noUser = item.user == null
        val titleTextView = holder.getView<TextView>(R.id.title)
        // The title is measured against a 160 width and capped at 2 lines. A title that would need
        // 4 lines is therefore clipped to 2.
        titleTextView.setLines(
            UiHelper.countLines(item.title.orEmpty(), titleTextView.paint, 160.pxToDp())
                .coerceAtMost(2))
        titleTextView.text = item.title
        // The view count goes into the view with the duration id.
        holder.setTextNotHide(R.id.duration, item.views)
            .setImage(R.id.cover_image, item.image)
            .setVisible(R.id.avatar, !noUser)
        // Only the avatar's visibility follows the user. The nickname is written only when a user
        // exists.
        if (!noUser) {
            holder.setTextNotHide(R.id.nickname, item.user?.nickname)
                .setImage(R.id.avatar, item.user?.image)
        }
        holder.setVisible(R.id.status_layout, item.isSelected)
            .setSelected(R.id.title, item.isSelected)
    }
}
