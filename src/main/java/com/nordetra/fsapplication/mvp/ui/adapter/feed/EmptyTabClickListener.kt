package com.nordetra.fsapplication.mvp.ui.adapter.feed

import net.lucode.hackware.magicindicator.e.c.a

/**
 * Tab click handler that ignores the index.
 */
internal object EmptyTabClickListener : a.a_2 {
    override fun onClick(index: Int) = Unit
}
