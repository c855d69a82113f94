/*
 * View click handler that always opens the first item of the list through the delegate's default
 * jump, using the position fixed at construction.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import android.view.View
import com.nordetra.fsapplication.base.ui.adapter.CommonHolder
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity

internal class FirstSubItemClickLambda(private val items: List<HomeCardEntity>, private val delegate: HomeCardAdapter2.VerticalVideoDelegate, entity: HomeCardEntity, holder: CommonHolder, private val position: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        // This throws if items is empty, because index 0 is read without a check.
        delegate.getDefaultJump().invoke(items[0], position, -1)
    }
}
