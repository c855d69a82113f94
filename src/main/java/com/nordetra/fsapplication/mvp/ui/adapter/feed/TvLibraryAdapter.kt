/*
 * Binds TV library entries in one of two modes. In checkable mode the checkbox shows and the
 * thumbnail goes in the main image. Otherwise the delete icon shows and the thumbnail goes in the
 * delete image view. When a listener is set, each bound row also registers exposure tracking,
 * which calls the listener with the entry and its bind position.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.TvLibraryItemEntity
import com.garlevel.tracker.exposure.trackExposure

class TvLibraryAdapter(context: Context, data: List<TvLibraryItemEntity>, private var checkable: Boolean) : BaseItemAdapter<TvLibraryItemEntity>(context, R.layout.item_tv_library_list, data) {

    /**
     * This is optional. While it is null, rows get no exposure tracking.
     */
    private var itemClickListener: ((entity: TvLibraryItemEntity, position: Int) -> Unit)? = null

    fun setItemClickListener(itemClickListener: ((entity: TvLibraryItemEntity, position: Int) -> Unit)?) {
        this.itemClickListener = itemClickListener
    }

    override fun convert(holder: CommonHolder, item: TvLibraryItemEntity, position: Int) {
        // Tracking is registered on every bind, and the callback keeps the position of this bind,
        // not any later move of the row.
        itemClickListener?.let { clk ->
            holder.itemView.trackExposure(0.2f, 0, TvLibraryItemClickCallback(clk, holder, item, position))
        }

        // checkable is fixed at construction, and the checkbox and the delete icon always have
        // opposite visibility.
        holder.setVisible(R.id.iv_media_checkbox_tv, checkable)
                .setVisible(R.id.iv_media_delete_tv, !checkable)
        if (checkable) {
            holder.setImage(R.id.iv_media_tv, item.thumb)
        } else {
            holder.setImage(R.id.iv_media_delete_image, item.thumb)
        }
        holder.setTextNotHide(R.id.tv_media_title, item.title)
    }

}
