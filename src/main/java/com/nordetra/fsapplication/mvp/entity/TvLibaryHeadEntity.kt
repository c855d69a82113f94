/*
 * Heading node whose child list nests entries of this same type, or null.
 */
package com.nordetra.fsapplication.mvp.entity

import java.util.ArrayList

data class TvLibaryHeadEntity(
    var id: String = "",
    var catid: String = "",
    var name: String? = null,
    var selected: Boolean = false,
    var child: ArrayList<TvLibaryHeadEntity>? = null

)
