/*
 * Carries one personal video work, with a tag field that caches the single tag shown for it,
 * filled from tags on first read or set directly.
 */
package com.nordetra.fsapplication.mvp.entity

import com.nordetra.fsapplication.mvp.modle.video.Tag

import java.util.ArrayList

data class PersonalWorkEntity(
        var title: String? = null,
        var image: String? = null,
        var duration: String? = null,
        var url: String? = null,
        var views: String? = null,
        var thumb: String? = null,
        var tags: ArrayList<Tag>? = null,
        var pub_time: String? =null,
        var id: Int=0,
        var modelid: Int=0,
        var contentid: Long=0,
        var user: SubscribeRecommendEntity.UserEntity? = null,
        var tag: Tag? = null
)
{
    /**
     * 获取第一个视频标签
     */
    fun getOneTag(): Tag? {
        // Once tag holds a value it is kept, so later edits to tags don't change what getOneTag
        // returns.
        if (tag == null) {
            tag = if (tags != null) tags!!.getOrNull(0) else null
        }
        return tag
    }

    fun setOneTag(tag: Tag) {
        this.tag = tag
    }
}
