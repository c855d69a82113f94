package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.util.ScreenUtils
import io.reactivex.functions.Consumer

internal class AutoScrollConsumer(
    private val recyclerView: RecyclerView,
    private val outer: HomeCardAdapter2,
    private val entity: HomeCardEntity,
    private val holder: CommonHolder,
    private val position: Int,
) : Consumer<Long> {
    /**
     * Each tick moves the selection one step forward and wraps at the end. For example, with 4
     * items, index 3 goes to 0.
     */
    override fun accept(it: Long?) {
        val content = entity.content!!
        // Throws if content is null or no item is selected.
        val itemSelected = content.filter { it.isSelected }[0]
        content.forEach { it.isSelected = false }
        val index = content.indexOf(itemSelected)
        val newIndex = (index + 1) % content.size
        content[newIndex].isSelected = true
        recyclerView.adapter?.notifyDataSetChanged()
        val imageView = holder.getView<ImageView>(R.id.iv_cover)
        me.jessyan.art.http.imageloader.glide.GlideArt.with(outer.ctx)
            .load(content[newIndex].image)
            .placeholder(imageView.drawable)
            .into(imageView)
        // The click uses newIndex, so it opens the item now on the cover.
        imageView.setOnClickListener {
            com.bytedance.applog.tracker.a.onClick(it)
            outer.defaultJump(entity.content!![newIndex], position, -1)
        }
        // Moving forward scrolls by one 98dp step. Wrapping to 0 jumps back to the start instead.
        if (newIndex > index) {
            recyclerView.smoothScrollBy(ScreenUtils.dp2px(98), 0)
            return
        }
        recyclerView.smoothScrollToPosition(0)
    }
}
