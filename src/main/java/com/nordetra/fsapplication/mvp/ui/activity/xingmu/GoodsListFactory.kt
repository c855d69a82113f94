/*
 * A singleton function that returns a new, empty ArrayList of GoodsEntity on each call.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import com.nordetra.fsapplication.mvp.entity.GoodsEntity

internal object GoodsListFactory : () -> ArrayList<GoodsEntity> {

    override fun invoke(): ArrayList<GoodsEntity> = ArrayList<GoodsEntity>()
}
