/*
 * Holds one TV listing entry that can nest child entries and category heads, and derives a display
 * color and flags from raw fields. The color and head flag are computed on first read and cached
 * into colorIntRes and ishead, so later edits to color are ignored.
 */
package com.nordetra.fsapplication.mvp.entity

import android.graphics.Color
import android.text.TextUtils

data class Tv4kEntity(
    var color: String? = null,
    var content_id: String? = null,
    var created: String? = null,
    var description: String? = null,
    var image: String? = null,
    var colorIntRes: Int = 0,
    var positionLeft: Boolean = false,
    var catid: String? = null,
    var content: Any? = null,//内容类型不固定
    var contentid: String? = null,
    var playtime: String? = null,
    var published: String? = null,
    var thumb: String? = null,
    var title: String? = null,
    var video: String? = null,
    var video_image: String? = null,
    var ishead:Boolean? = null,
    var isFirst:Boolean = false,
    var videos:ArrayList<Tv4kEntity>? = arrayListOf(),
    var is_more:Int = 0,//是否更多，2代表更多
    var cate:List<TvLibaryHeadEntity>? = null,
    @Transient
    var parentContent:Tv4kEntity? = null,
    @Transient
    var isExposed: Boolean = false,
) {
    val intColor: Int
        get() {
            // Parsed only once: a hex string lacking '#' is cut to six characters and prefixed, so
            // "ff0000aa" gives "#ff0000"; a blank color falls back to white.
            if (colorIntRes == 0) {
                if (!TextUtils.isEmpty(color) && color!!.indexOf("#") < 0) {
                    color = "#" + color!!.substring(0, 6.coerceAtMost(color!!.length))
                }
                colorIntRes = Color.parseColor(if(color.isNullOrBlank()) "#FFFFFF" else color)
            }
            return colorIntRes
        }
    val isMore: Boolean
        get() = is_more == 2
    val isHeadCover: Boolean get() {
        // Unless set beforehand, the first read fixes the flag as true exactly when color is
        // non-blank.
        if (ishead == null) {
            ishead = !color.isNullOrBlank()
        }
        return ishead ?: false
    }
}
