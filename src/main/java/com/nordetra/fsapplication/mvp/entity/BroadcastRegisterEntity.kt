/*
 * Mutable holder of five nullable strings, all defaulting to null.
 */
package com.nordetra.fsapplication.mvp.entity

data class BroadcastRegisterEntity(
    var identifier: String? = null,
    var image: String? = null,
    var nickname: String? = null,
    var pwd: String? = null,
    var userSig: String? = null
)
