/*
 * Immutable holder for one search result record; every field has a default, with strings null and
 * fans 0, so partial data still constructs.
 */
package com.nordetra.fsapplication.mvp.entity

data class AnchorSearchEntity(
    val created: String? = null,
    val createdby: String? = null,
    val end_time: String? = null,
    val fans: Int = 0,
    val id: String? = null,
    val name: String? = null,
    val nickname: String? = null,
    val order: String? = null,
    val photo: String? = null,
    val pub_time: String? = null,
    val userid: String? = null
)
