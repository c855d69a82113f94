/*
 * Binds the title, duration and cover of a HomeCardEntity into a simple horizontal card. It also
 * attaches an exposure tracker that reports the item and its position when a listener has been
 * set.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.garlevel.tracker.exposure.trackExposure

//横排卡片视图
class HomeCardSimpleAdapter(context: Context, items: List<HomeCardEntity>) :
    BaseItemAdapter<HomeCardEntity>(context, R.layout.item_home_scroll_card_simple, items) {

    private var clickListener: ((HomeCardEntity, Int) -> Unit)? = null

    override fun convert(holder: CommonHolder, item: HomeCardEntity, position: Int) {
        // The listener is captured at bind time. Setting it later only affects rows bound after
        // that.
        val exposureListener = clickListener
        if (exposureListener != null) {
            holder.itemView.trackExposure(0.2f, 0) {
                exposureListener(item, position)
            }
        }
        holder.setTextNotHide(R.id.title, item.title)
            .setText(R.id.duration, item.duration)
            .setImage(R.id.cover_image, item.image)
    }

    fun setClickListener(listener: ((HomeCardEntity, Int) -> Unit)?) {
        clickListener = listener
    }
}
