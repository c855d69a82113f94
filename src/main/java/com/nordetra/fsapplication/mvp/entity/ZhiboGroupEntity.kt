/*
 * Carries a single nullable room_id string, null when not set.
 */
package com.nordetra.fsapplication.mvp.entity

data class ZhiboGroupEntity(
    var room_id: String? = null
)
