/*
 * Response body carrying an error code and message, entries, categories and a sum.
 */
package com.nordetra.fsapplication.mvp.entity

data class Tv4kRsp(
    var sum: Int = 0,
    var error_code: Int = 0,
    var error_msg: String? = "", var data: List<Tv4kEntity>? = null,
    var cate: List<TvLibaryHeadEntity>? = null,
) {}
