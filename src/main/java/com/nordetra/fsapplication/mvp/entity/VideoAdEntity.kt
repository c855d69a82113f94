/*
 * Groups three optional AdvEntity slots named start, stop and end.
 */
package com.nordetra.fsapplication.mvp.entity

data class VideoAdEntity(
        var end: AdvEntity? = null,
        var start: AdvEntity? = null,
        var stop: AdvEntity? = null
) {
}
