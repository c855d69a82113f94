/*
 * Binds each ZhiboVideoEntity to a row that shows its title, play time and thumbnail.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.ZhiboVideoEntity

class ZhiboVideoAdapter(context: Context, items: List<ZhiboVideoEntity>) :
    BaseItemAdapter<ZhiboVideoEntity>(context, R.layout.item_zhibo_video, items) {
    override fun convert(holder: CommonHolder, item: ZhiboVideoEntity, position: Int) {
        // playtime is shown exactly as the entity holds it, with no formatting applied here.
        holder.setTextNotHide(R.id.tv_name, item.title).setTextNotHide(R.id.tv_time, item.playtime)
            .setImage(R.id.iv_pic, item.thumb)
    }
}
