/*
 * Adapts a horizontal list's item callback by inserting the holder's bindingAdapterPosition. The
 * position is read on every call, so it follows moves made after binding.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity

internal class HorizontalSubItemCallback(
    private val callback: (HomeCardEntity, Int, Int) -> Unit,
    private val holder: CommonHolder,
) : (HomeCardEntity, Int) -> Unit {
    override fun invoke(subItem: HomeCardEntity, index: Int) {
        callback(subItem, holder.bindingAdapterPosition, index)
    }
}
