/*
 * Mutable holder for one video record, carrying tags and a nested user entity; two getters
 * reconcile paired dimension fields, treating 0 as unset.
 */
package com.nordetra.fsapplication.mvp.entity

import com.nordetra.fsapplication.mvp.modle.Tag

data class CollectVideoEntity(
    var title: String? = null,
    var image: String? = null,
    var duration: String? = null,
    var url: String? = null,
    var views: String? = null,
    var thumb: String? = null,
    var tags: ArrayList<Tag>? = null,
    var video_time: String? = null,
    var id: Long = 0,
    var modelid: Int = 0,
    var type: Int = 0,
    var image_w: Int = 0,
    var image_width: Int = 0,
    var image_height: Int = 0,
    var image_h: Int = 0,
    var contentid: Long = 0,
    var user: SubscribeRecommendEntity.UserEntity? = null,
    var isExposed: Boolean = false
) {
    // Falls back to image_height when image_h is unset
    fun getImageH(): Int {

        // Example: image_h 0 and image_height 480 gives 480, while image_h 360 gives 360 whatever
        // image_height holds.
        return if (image_h == 0) {
            image_height
        } else {
            image_h
        }
    }

    // Falls back to image_width when image_w is unset
    fun getImageW(): Int {

        // A real zero in image_w cannot be kept apart from unset; if image_width is also 0, the
        // result is 0.
        return if (image_w == 0) {
            image_width
        } else {
            image_w
        }
    }
}
