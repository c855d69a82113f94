/*
 * Holds one goods record with numeric ids, a name, an image, prices kept as strings and links.
 * Every field is mutable and has a default.
 */
package com.nordetra.fsapplication.mvp.entity

data class GoodsEntity(
    var cid: Int = 0,
    var cid_type: Int = 0,
    var contentid: String? = null,
    var create_time: String? = null,
    var id: Int = 0,
    var image: String? = null,
    var market_price: String? = null,
    var name: String? = null,
    var price: String? = null,
    var url: String? = null,
    var xcx_id: String? = null,
    var xcx_url: String? = null,
    var type_text: String? = null
)
