/*
 * Holds one short-video entry with its cover size, author and tag, and works out a display height
 * for a given width from the cover's aspect ratio. The height is stored in standardHeight, so
 * later calls reuse it and skip the calculation.
 */
package com.nordetra.fsapplication.mvp.entity

import android.text.TextUtils

data class MyShortVideoEntity(
    var aid: Int=0,
    var bind: Int=0,
    var comment: Int=0,
    var content: String? = null,
    var cover: String? = null,
    var cover_h: String = "0",
    var cover_w: String = "0",
    var id: Int = 0,
    var pub_time: String? = null,
    var rej_reason: String? = null,
    var reject: Boolean = false,
    var tag: Tag?=null,
    var user: User?=null,
    var video: String? = null,
    var views: String? = null,
    var duration: String? = null,
    //以下字段为row的排版、计算而来
    var standardHeight: Int = 0,
    var isExposed:Boolean= false//当前item是否展示
){
   /*比例计算高度
   * */
    fun getStandardH(wi: Int): Int {
        // The height is worked out only once. A later call with a different width returns the
        // stored value until standardHeight is reset to 0.
        if (standardHeight == 0) {
            if (TextUtils.isEmpty(cover_h)) cover_h = "1";
            if (TextUtils.isEmpty(cover_w)) cover_w = "1";
            // Example: cover_h "1920" and cover_w "1080" at wi 300 give a ratio of about 1.78, so
            // the ceiling of 533.3 is 534, which stays inside the range of 100 to 900.
            val standardHeight_f = cover_h.toDouble() / cover_w.toDouble()
            standardHeight = Math.ceil(standardHeight_f * wi).toInt();
            standardHeight = Math.min(standardHeight, (wi * 3))//最大300%
            // The lower bound wi / 3 uses integer division, so a wi of 100 gives 33.
            standardHeight = Math.max(standardHeight, (wi / 3))//最小33.3%
        }
        return standardHeight
    }

    data class User(
        var gender: String? = null,
        var image: String? = null,
        var nickname: String? = null,
        var userid: Int = 0
    )
    data class Tag(
        var id: String? = null,
        var title: String? = null
    )
}
