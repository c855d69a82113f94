/*
 * A singleton function that returns a fresh, empty ArrayList of ZhiboRspentity.SeatEntity on every
 * call, so callers never share a list.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

import com.nordetra.fsapplication.mvp.entity.ZhiboRspentity

internal object SeatListFactory : () -> ArrayList<ZhiboRspentity.SeatEntity> {

    override fun invoke(): ArrayList<ZhiboRspentity.SeatEntity> =
        ArrayList<ZhiboRspentity.SeatEntity>()
}
