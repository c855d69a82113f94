/*
 * Holds error fields and a list of title and type items, which starts as an empty list.
 */
package com.nordetra.fsapplication.mvp.entity

data class LikeListEntity(
    var error_code: Int = 0,
    var error_msg: String? = null,
    var list: ArrayList<ItemEntity> = ArrayList()

) {
    data class ItemEntity(
        var title: String? = null,
        var type: String? = null
    )
}
