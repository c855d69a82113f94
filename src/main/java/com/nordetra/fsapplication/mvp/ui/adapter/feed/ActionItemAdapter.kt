/*
 * Binds each ActionItem into the related-action row, showing its image, title, time and tag, with
 * the title run through UiHelper.highlightKeyword using the keyword from setKeyword.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.modle.group.ActionItem
import com.nordetra.fsapplication.util.UiHelper

class ActionItemAdapter(context: Context, data: ArrayList<ActionItem>) : BaseItemAdapter<ActionItem>(context, R.layout.item_result_related_action, data) {

    /**
     * Starts empty. setKeyword does not rebind anything itself, so rows already on screen keep the
     * old highlight until they are bound again.
     */
    private var keyword = ""

    fun setKeyword(key: String) {
        keyword = key
    }

    override fun convert(holder: CommonHolder, item: ActionItem, position: Int) {
        holder.setImage(R.id.iv_media_tv, item.img)
                .setTextNotHide(R.id.tv_name, UiHelper.highlightKeyword(item.title, keyword))
                .setTextNotHide(R.id.tv_media_time, item.time)
                .setText(R.id.tv_media_tip, item.tag)
    }
}
