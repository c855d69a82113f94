package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity

internal class ItemSelectListener(
    private val recyclerView: RecyclerView,
    private val outer: HomeCardAdapter2,
    private val entity: HomeCardEntity,
    private val holder: CommonHolder,
    private val position: Int,
) : MultiItemTypeAdapter.OnItemClickListener<HomeCardEntity> {
    override fun onItemClick(
        view: View?,
        holder: RecyclerView.ViewHolder?,
        data: HomeCardEntity?,
        positionInner: Int,
    ) {
        // A null item is ignored.
        val content = data ?: return
        // Tapping the item that is already selected opens it instead of selecting it again.
        if (content.isSelected) {
            outer.defaultJump(content, this.position, -1)
            return
        }
        // Clears every sibling first so that only one item stays selected.
        entity.content?.forEach {
            it.isSelected = false
        }
        content.isSelected = true
        // The cover and its click target switch to the new item. The old drawable is the
        // placeholder, so the cover doesn't go blank.
        val imageView = this.holder.getView<ImageView>(R.id.iv_cover)
        me.jessyan.art.http.imageloader.glide.GlideArt.with(outer.ctx).load(content.image)
            .placeholder(imageView.drawable)
            .into(imageView)
        imageView.setOnClickListener {
            com.bytedance.applog.tracker.a.onClick(it)
            outer.defaultJump(content, this.position, -1)
        }
        // A full refresh lets every child redraw its selection state.
        recyclerView.adapter?.notifyDataSetChanged()
    }
}
