/*
 * A singleton function that returns a fresh, empty ArrayList of SelectorEntity on every call, so
 * callers never share one.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import com.nordetra.fsapplication.mvp.entity.SelectorEntity

internal object SelectorListFactory : () -> ArrayList<SelectorEntity> {

    override fun invoke(): ArrayList<SelectorEntity> = ArrayList<SelectorEntity>()
}
