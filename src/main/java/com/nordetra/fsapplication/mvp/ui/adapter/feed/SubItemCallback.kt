/*
 * Adapts a sub-item callback by inserting the holder's bindingAdapterPosition between the item and
 * its index. The position is read when invoked, not when bound.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity

internal class SubItemCallback(
    private val callback: (HomeCardEntity, Int, Int) -> Unit,
    private val holder: CommonHolder,
) : (HomeCardEntity, Int) -> Unit {
    override fun invoke(subItem: HomeCardEntity, index: Int) {
        callback(subItem, holder.bindingAdapterPosition, index)
    }
}
