/*
 * Adapts a nested list's item callback by adding the holder's bindingAdapterPosition. The position
 * is read at click time, so it reflects where the card sits now.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity

internal class NestedSubItemCallback(
    private val callback: (HomeCardEntity, Int, Int) -> Unit,
    private val holder: CommonHolder,
) : (HomeCardEntity, Int) -> Unit {
    override fun invoke(subItem: HomeCardEntity, index: Int) {
        callback(subItem, holder.bindingAdapterPosition, index)
    }
}
