/*
 * Models a recommendation response: an error code and message, an optional category list and an
 * optional list of content entries. DataEntity is the entry form with a plain tags string, while
 * DataEntity2 carries a Tag object and turns itself into a DataEntity through createData. A
 * DataEntity can also take its user from a VideoItem.VideoUser through createUser.
 */
package com.nordetra.fsapplication.mvp.entity

import com.nordetra.fsapplication.mvp.modle.video.Tag
import com.nordetra.fsapplication.mvp.modle.video.VideoItem

/**
 * Every property has a default, so an instance can be built empty; category and data stay null
 * rather than empty when not set.
 */
data class SubscribeRecommendEntity(
    var error_code: Int = 0,
    var error_msg: String? = null,
    var category: ArrayList<Category>? = null,
    var data: ArrayList<DataEntity>? = null
) {

    /**
     * isExposed is marked JVM transient, so serializers that honor that modifier leave it out.
     */
    data class DataEntity(
        var title: String? = null,
        var image: String? = null,
        var cover: String? = null,
        var duration: String? = null,
        var url: String? = null,
        var views: String? = null,
        var thumb: String? = null,
        var share_url: String? = null,
        var tags: String? = null,
        var pub_time: String? = null,
        var content: String? = null,
        var id: Int = 0,
        var modelid: Int = 0,
        var image_h: Int = 0,
        var cover_h: Int = 0,
        var cover_w: Int = 0,
        var image_w: Int = 0,
        var contentid: Long = 0,
        var user: UserEntity? = null,
        @Transient var isExposed: Boolean = false
    ) {

        // Falls back to the cover size when no image size is set
        val imageH: Int
            get() = if (image_h == 0) cover_h else image_h

        /**
         * Like imageH, zero means unset: with image_w 0 and cover_w 720 this gives 720, and it
         * gives 0 only when both are 0.
         */
        val imageW: Int
            get() = if (image_w == 0) cover_w else image_w

        /**
         * Replaces any user already set with a new UserEntity built from videoUser.
         */
        fun createUser(videoUser: VideoItem.VideoUser) {
            // Only nickname, userid (stored as id) and image are copied from videoUser.
            val entity: SubscribeRecommendEntity.UserEntity = SubscribeRecommendEntity.UserEntity()
            entity.nickname = videoUser.nickname
            entity.id = videoUser.userid
            entity.image = videoUser.image
            this.user = entity
        }
    }

    data class UserEntity(
        var nickname: String? = null,
        var id: Int = 0,
        var image: String? = null
    )

    data class Category(var catid: Int = 0, var name: String? = null)

    /**
     * Unlike DataEntity, this form holds a Tag object instead of a tags string and has no
     * isExposed flag.
     */
    data class DataEntity2(
        var title: String? = null,
        var image: String? = null,
        var cover: String? = null,
        var duration: String? = null,
        var url: String? = null,
        var views: String? = null,
        var thumb: String? = null,
        var share_url: String? = null,
        var tags: String? = null,
        var pub_time: String? = null,
        var content: String? = null,
        var id: Int = 0,
        var modelid: Int = 0,
        var image_h: Int = 0,
        var tag: Tag? = null,
        var cover_h: Int = 0,
        var cover_w: Int = 0,
        var image_w: Int = 0,
        var contentid: Long = 0,
        var user: UserEntity? = null
    ) {

        /**
         * Builds a new DataEntity whose isExposed keeps its default of false.
         */
        fun createData(): DataEntity {
            val entity: SubscribeRecommendEntity.DataEntity = SubscribeRecommendEntity.DataEntity()
            entity.title = title
            entity.image = image
            entity.cover = cover
            entity.duration = duration
            entity.url = url
            entity.views = views
            entity.share_url = share_url
            // Only the tag's title is kept, and tags is null when tag is null.
            entity.tags = tag?.title
            entity.thumb = thumb
            entity.pub_time = pub_time
            entity.content = content
            entity.id = id
            entity.modelid = modelid
            entity.image_h = image_h
            entity.cover_h = cover_h
            entity.cover_w = cover_w
            entity.image_w = image_w
            entity.contentid = contentid
            // The same UserEntity reference is assigned, so a change through either entry shows in
            // both.
            entity.user = user
            return entity
        }
    }
}
