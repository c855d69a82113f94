/*
 * Forwards a pager card click to the callback with the card position fixed at construction and the
 * pager's index. A null entity throws at the !! check.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.ui.adapter.HomeCardPagerAdapter

internal class ImageClickListener(
    private val callback: (HomeCardEntity, Int, Int) -> Unit,
    private val position: Int,
) : HomeCardPagerAdapter.OnCardClickListener {
    override fun onCardClick(entity: HomeCardEntity?, i: Int) {
        callback(entity!!, position, i)
    }
}
