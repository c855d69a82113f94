/*
 * Binds HomeCardEntity rows into the vertical library card: the duration, thumbnail, author name
 * and avatar, and a title passed through highlightKeyword with keyword.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.util.UiHelper

class TitledCardAdapter(context: Context, items: List<HomeCardEntity>) :
    BaseItemAdapter<HomeCardEntity>(context, R.layout.include_short_standard_vertical_library, items) {
    private var keyword: String? = null

    override fun convert(holder: CommonHolder, item: HomeCardEntity, position: Int) {
        // Each CommonHolder setter returns the holder, so one chain fills the whole card; only the
        // duration uses setText, while the name and title use setTextNotHide.
        holder.setText(R.id.tv_timer, item.duration)
            .setImage(R.id.iv_thumb, item.image)
            .setTextNotHide(R.id.tv_name, item.user.nickname)
            .setImage(R.id.head_portrait, item.user.image)
            .setTextNotHide(R.id.tv_title, UiHelper.highlightKeyword(item.title, keyword))
    }

}
