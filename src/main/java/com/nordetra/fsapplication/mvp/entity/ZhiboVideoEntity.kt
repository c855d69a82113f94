/*
 * Holds one video record as eleven nullable, mutable strings that all default to null, so it can
 * be built empty.
 */
package com.nordetra.fsapplication.mvp.entity

/**
 * As a data class, equality and hashCode compare all eleven fields.
 */
data class ZhiboVideoEntity(
    var contentid: String? = null,
    var created: String? = null,
    var createdby: String? = null,
    var fileId: String? = null,
    var id: String? = null,
    var playtime: String? = null,
    var pub: String? = null,
    var sort: String? = null,
    var thumb: String? = null,
    var title: String? = null,
    var video: String? = null
)
