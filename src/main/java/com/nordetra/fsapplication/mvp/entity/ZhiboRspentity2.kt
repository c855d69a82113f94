/*
 * Wraps a nullable list of ZhiboRspentity.Host entries, null by default.
 */
package com.nordetra.fsapplication.mvp.entity

import java.util.ArrayList

data class ZhiboRspentity2(
    var host: ArrayList<ZhiboRspentity.Host>? = null
)
