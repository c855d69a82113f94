/*
 * Wraps a two-argument item callback into the three-argument form by inserting the holder's
 * current bindingAdapterPosition, looked up on every invocation.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity

internal class OuterSubItemCallback(
    private val callback: (HomeCardEntity, Int, Int) -> Unit,
    private val holder: CommonHolder,
) : (HomeCardEntity, Int) -> Unit {
    override fun invoke(subItem: HomeCardEntity, index: Int) {
        callback(subItem, holder.bindingAdapterPosition, index)
    }
}
