/*
 * Holds Android and iOS version strings and URLs, plus a force flag that defaults to false.
 */
package com.nordetra.fsapplication.mvp.entity

data class Edition(
        var android_url: String
        , var android_version: String
        , var force: Boolean = false
        , var ios_url: String
        , var ios_version: String
)
