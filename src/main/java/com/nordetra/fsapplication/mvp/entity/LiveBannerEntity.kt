/*
 * Holds one live banner record as nullable fields, mostly strings and some untyped, plus a local
 * exposure flag whose backing field is marked JVM transient; getLiveStatus turns the broadcast
 * status string into an Int.
 */
package com.nordetra.fsapplication.mvp.entity

import kotlin.jvm.Transient

/**
 * Every parameter has a default, so the class can be created with no arguments and filled in field
 * by field.
 */
data class LiveBannerEntity(
    var app_cate_id: String? = null,
    var banner_type: String? = null,
    var broad_status: String? = null,
    var broad_status_name: String? = null,
    var broadcast_url: String? = null,
    var cid: Any? = null,
    var color: Any? = null,
    var color_depth: String? = null,
    var content_id: String? = null,
    var content_url: String? = null,
    var created: String? = null,
    var createdby: String? = null,
    var id: String? = null,
    var image: String? = null,
    var is_color: String? = null,
    var modelid: String? = null,
    var order: String? = null,
    var publish: String? = null,
    var pv: Any? = null,
    var stat: String? = null,
    var subtitle: Any? = null,
    var title: String? = null,
    var tag: String? = null,
    var top: String? = null,
    var type: String? = null,
    var types: String? = null,
    var url: String? = null,
    var vertical_image: Any? = null,
    @Transient var isExposed: Boolean = false

    // 自定义字段，表示 banner 是否已经出现过
) {
    /**
     * A null broad_status gives 0, and "2" gives 2; a non-numeric value such as "live" throws
     * NumberFormatException from toInt instead.
     */
    fun getLiveStatus() : Int {
        return broad_status?.toInt() ?: 0
    }
}
