/*
 * Builds a mixed 4K video feed from one list of Tv4kEntity rows and picks one of three layouts for
 * each row by its flags. isMore selects the load-more footer; otherwise isHeadCover selects a head
 * cover, and all other rows become video tiles. Every row paints its container with the entity's
 * intColor. Head covers also report exposure through clickListener. The first head cover with
 * categories also hosts a horizontal CategoryAdapter strip, and tapping a category there opens
 * Tv4kActivity for it.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import android.view.View
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.base.ui.adapter.ItemViewDelegate
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.tv.tracking.TvTracker
import com.nordetra.fsapplication.mvp.dpToPx
import com.nordetra.fsapplication.mvp.entity.Tv4kEntity
import com.nordetra.fsapplication.mvp.entity.TvLibaryHeadEntity
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.mvp.pxToDp
import com.nordetra.fsapplication.mvp.ui.activity.xingmu.Tv4kActivity
import com.nordetra.fsapplication.util.analytics.findPageParams
import com.nordetra.fsapplication.widget.HorizontalRecyclerView
import com.garlevel.tracker.c.ExposureListener
import com.garlevel.tracker.exposure.trackExposure

class Tv4kAdapter(context: Context, items: ArrayList<Tv4kEntity>): MultiItemTypeAdapter<Tv4kEntity>(context, items) {

    init {
        // View types 1 to 3 are registered here. The isForViewType checks exclude each other and
        // together cover every flag combination, so each entity matches exactly one delegate.
        addItemViewDelegate(1, HeadCoverDelegate())
        addItemViewDelegate(2, VideoItemDelegate())
        addItemViewDelegate(3, MoreItemDelegate())
    }

    /**
     * Called with the entity and adapter position. Within this adapter it is invoked only from the
     * head cover's exposure tracker, not from any tap.
     */
    var clickListener: ((Tv4kEntity, Int) -> Unit)? = null

    inner class HeadCoverDelegate : ItemViewDelegate<Tv4kEntity> {
        override fun getItemViewLayoutId(): Int = R.layout.video4k_cover

        override fun isForViewType(item: Tv4kEntity, position: Int): Boolean =
            !item.isMore && item.isHeadCover

        override fun convert(holder: CommonHolder, item: Tv4kEntity, position: Int) {
            holder.itemView.trackExposure(0.2f, 0, object : ExposureListener{
                override fun onExposed(params: Long) {
                    clickListener?.invoke(item, position)
                }
            })
            holder.getView<View>(R.id.container).run {
                setBackgroundColor(item.intColor)
                // The first head cover gets no top padding and later ones get pxToDp(12); the side
                // and bottom padding stay the same for all of them.
                updatePadding(left = pxToDp(15), top = if (item.isFirst) 0 else pxToDp(12), right = pxToDp(15), bottom = pxToDp(16))
            }
            holder.setImage(R.id.cover, item.image, false)
                .setTextNotHide(R.id.video_title, item.title)
                .setTextNotHide(R.id.desc, item.description)
            holder.getView<HorizontalRecyclerView>(R.id.category).run {
                // The strip is shown only for the first head cover that has a non-empty cate list.
                // In every other case it is set to GONE, which also hides it in a recycled holder
                // that showed it before.
                if (item.isFirst && item.cate.isNotEmpty()) {
                    visibility = View.VISIBLE
                    layoutManager = LinearLayoutManager(mContext).apply {
                        orientation = LinearLayoutManager.HORIZONTAL
                    }
                    // A new layout manager and CategoryAdapter are created on every bind. The
                    // cate!! call relies on the check above.
                    adapter = CategoryAdapter(mContext, item.cate!!)
                    (adapter as CategoryAdapter).setOnItemClickListener(object : OnItemClickListener<TvLibaryHeadEntity>{
                        override fun onItemClick(
                            view: View?,
                            holder: RecyclerView.ViewHolder?,
                            initem: TvLibaryHeadEntity,
                            position: Int
                        ) {
                            // A tap first records the head exposure for the tapped category, using
                            // page params found from the clicked view, and then navigates.
                            TvTracker.trackLibraryHeadExposure(view?.findPageParams(), initem)
                            item.cate?.let {
                                // The category is looked up again by position in the outer item's
                                // cate list. A null entry opens nothing, and a missing name is
                                // passed as an empty string.
                                val category = it[position]
                                if (category != null) {
                                    Tv4kActivity.start(mContext, category.name ?: "", category.catid)
                                }
                            }
                        }

                    })
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    inner class VideoItemDelegate: ItemViewDelegate<Tv4kEntity> {
        override fun getItemViewLayoutId(): Int = R.layout.video4k_item

        override fun isForViewType(item: Tv4kEntity, position: Int): Boolean =
            !item.isMore && !item.isHeadCover

        override fun convert(holder: CommonHolder, item: Tv4kEntity, position: Int) {
            holder.getView<View>(R.id.container).run {
                setBackgroundColor(item.intColor)
                // Tiles flagged positionLeft get the wider pxToDp(12) padding on the left and the
                // narrow dpToPx(2.5f) padding on the right; right-hand tiles get the reverse.
                updatePadding(
                    left = if (item.positionLeft) pxToDp(12) else dpToPx(2.5f),
                    top = pxToDp(6),
                    right = if (!item.positionLeft) pxToDp(12) else dpToPx(2.5f),
                    bottom = pxToDp(6)
                )
            }
            holder.setImage(R.id.cover, item.thumb, false)
                .setTextNotHide(R.id.video_title, item.title)
                .setTextNotHide(R.id.play_times, item.playtime)
        }

    }

    inner class MoreItemDelegate: ItemViewDelegate<Tv4kEntity> {
        override fun getItemViewLayoutId(): Int = R.layout.video4k_loadmore

        override fun isForViewType(item: Tv4kEntity, position: Int): Boolean =
            item.isMore

        override fun convert(holder: CommonHolder, item: Tv4kEntity, position: Int) {
            // The load-more footer only takes the row colour and binds no other content.
            holder.getView<View>(R.id.container).setBackgroundColor(item.intColor)
        }

    }
}
