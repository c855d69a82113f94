package com.nordetra.fsapplication.mvp.entity

/**
 *
 * 描述：直播点赞返回
 *
 */
data class LiveLikesRspEntity(
    val error_code: Int = 0,
    val error_msg: String? = null,
    val number: Int = 0
)
