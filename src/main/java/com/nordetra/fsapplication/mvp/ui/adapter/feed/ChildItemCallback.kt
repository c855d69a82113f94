/*
 * Turns a two-argument sub-item callback into the three-argument form by inserting the holder's
 * bindingAdapterPosition, read when the item is clicked rather than when it was bound.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity

internal class ChildItemCallback(
    private val callback: (HomeCardEntity, Int, Int) -> Unit,
    private val recyclerView: RecyclerView,
    private val holder: CommonHolder,
) : (HomeCardEntity, Int) -> Unit {
    override fun invoke(subItem: HomeCardEntity, index: Int) {
        callback(subItem, holder.bindingAdapterPosition, index)
    }
}
