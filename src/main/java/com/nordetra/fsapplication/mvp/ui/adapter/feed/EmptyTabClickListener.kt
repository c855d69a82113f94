/*
 * Shared click listener for the circle indicator; tapping a dot does nothing.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed

import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator

internal object EmptyTabClickListener : CircleNavigator.OnCircleClickListener {
    override fun onClick(index: Int) = Unit
}
