/*
 * Carries one personal work item with a detail_url and a tag field caching its single displayed
 * tag, filled from tags on first read or set directly.
 */
package com.nordetra.fsapplication.mvp.entity

import com.nordetra.fsapplication.mvp.modle.Tag

import java.util.ArrayList

data class PersonalWorkItemEntity(
        var title: String? = null,
        var image: String? = null,
        var duration: String? = null,
        var url: String? = null,
        var detail_url: String? = null,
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
     * 获取第一个标签
     */
    fun getOneTag(): Tag? {
        if (tag == null) {
            // A null or empty tags list leaves tag null, so each later call retries the lookup.
            tag = if (tags != null) tags!!.getOrNull(0) else null
        }
        return tag
    }

    fun setOneTag(tag: Tag) {
        this.tag = tag
    }
}
