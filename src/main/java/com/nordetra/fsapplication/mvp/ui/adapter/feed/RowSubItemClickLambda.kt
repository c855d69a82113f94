/*
 * Turns a sub-item click in a short-video row into the shared three-argument callback. It inserts
 * the card row's current adapter position between the sub-item and its index.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import androidx.recyclerview.widget.RecyclerView
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity

internal class RowSubItemClickLambda(private val function: (HomeCardEntity, Int, Int) -> Unit,
                                     private val view: RecyclerView, delegate: HomeCardAdapter2.ShortVideoDelegate, entity: HomeCardEntity, private val holder: CommonHolder)
    : (HomeCardEntity, Int) -> Unit {
    override fun invoke(subItem: HomeCardEntity, i: Int) {
        function.invoke(subItem, holder.bindingAdapterPosition, i)
    }
}
