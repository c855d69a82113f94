/*
 * Holds one advertisement's fields (images, type, link targets, video data and tags) plus a
 * selection flag, all mutable and defaulted.
 */
package com.nordetra.fsapplication.mvp.entity

import android.text.TextUtils
import com.nordetra.fsapplication.mvp.modle.Tag

data class AdvEntity(
    var adv_image: String? = null,
    var down_image: String? = null,
    var adv_type: Int = 0,
    var cid: Int = 0,
    var cid_type: Int = 0,
    var desc: String? = null,
    var video_url: String? = null,
    var video_image:String? = null,
    var image: String? = null,
    var id: Int = 0,
    var modelid: Int = 0,
    var module: Int = 0,
    var share_url: String? = null,
    var status: Int = 0,
    var keep: Int = 0,
    var video_pass: Int=0,
    var title: String? = null,
    var url: String? = null,
    var xcx_id: String? = null,
    var xcx_url: String? = null,
    var content_url: String? = null,
    var selected: Boolean = false,
    var tags:ArrayList<Tag>?=null,
    var playTimes: Int = 0
) {
    /**
     * Treats the ad as a video whenever video_url is neither null nor empty, without looking at
     * video_image or any other field.
     */
    val isVideoAd: Boolean get() {
        return !TextUtils.isEmpty(video_url)
    }
}
