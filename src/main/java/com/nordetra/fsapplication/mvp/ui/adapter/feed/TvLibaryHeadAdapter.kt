/*
 * Binds each head entity to a horizontal strip of its child entities, shown by a nested child
 * adapter. A tap on a child makes it the only selected child and redraws the strip. The tap is
 * then forwarded to this adapter's own item click listener.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.R
import com.nordetra.fsapplication.base.ui.adapter.BaseItemAdapter
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.base.ui.adapter.MultiItemTypeAdapter
import com.nordetra.fsapplication.mvp.entity.TvLibaryHeadEntity
import com.nordetra.fsapplication.mvp.isNotEmpty
import com.nordetra.fsapplication.widget.HorizontalRecyclerView

class TvLibaryHeadAdapter(context: Context, items: MutableList<TvLibaryHeadEntity>) :
    BaseItemAdapter<TvLibaryHeadEntity>(context, R.layout.item_tv_liabry_head, items) {

    override fun convert(holder: CommonHolder, item: TvLibaryHeadEntity, position: Int) {
        if (item.child.isNotEmpty()) {
            val listView = holder.getView<HorizontalRecyclerView>(R.id.head_list_view)
            listView.layoutManager = LinearLayoutManager(mContext).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            // A new layout manager and child adapter are built on every bind.
            val adapter = TvLibraryHeadAdapter(mContext, item.child!!).apply {
                setOnItemClickListener(ChildItemClickListener(listView, this, this@TvLibaryHeadAdapter, item, holder))
            }
            listView.adapter = adapter
        } else {
            // Clearing the adapter keeps a recycled holder from showing the children of the entity
            // it held before.
            holder.getView<HorizontalRecyclerView>(R.id.head_list_view).adapter = null
        }

    }

    class ChildItemClickListener(
        private val listView: HorizontalRecyclerView,
        private val childAdapter: TvLibraryHeadAdapter,
        private val adapter: TvLibaryHeadAdapter,
        private val item: TvLibaryHeadEntity,
        private val itemHolder: CommonHolder
    ) : MultiItemTypeAdapter.OnItemClickListener<TvLibaryHeadEntity> {
        override fun onItemClick(view: View?, viewHolder: RecyclerView.ViewHolder?, inneritem: TvLibaryHeadEntity, position: Int) {
            // Tapping the child that is already selected does nothing.
            if (inneritem.selected) return
            // All children are cleared first, so only one stays selected.
            item.child!!.forEach {
                it.selected = false
            }
            inneritem.selected = true
            childAdapter.notifyDataSetChanged()
            // The forwarded call carries the strip view, the outer holder and the parent entity,
            // but the position is the child's index.
            adapter.mOnItemClickListener.onItemClick(listView, itemHolder, item, position)
        }

    }

}
