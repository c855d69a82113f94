/*
 * Wraps a response with error fields, an optional advert, a payload of caller-chosen type T and
 * paging counters.
 */
package com.nordetra.fsapplication.mvp.entity

data class HomeListRsp<T>(
    var adv: AdvEntity? = null,
        var error_code: Int =0,
        var error_msg: String? = null,
        var data: T? = null,
        var msg: String? = null,
        var max_id: Int = 0,
        var max: Int= 0,
        var count: String? = null
)
