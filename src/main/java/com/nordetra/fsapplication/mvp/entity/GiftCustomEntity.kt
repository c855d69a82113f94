package com.nordetra.fsapplication.mvp.entity

/**
 * 自定义的礼物
 */
data class GiftCustomEntity(
        /**
         * 礼物ID
         */
        var giftId: String? = null,
        /**
         * 礼物的图片
         */
        var giftImage: String? = null,
        /**
         * 礼物名称
         */
        var giftName: String? = null,
        /**
         * 送礼数量
         */
        var giftNum: Int=1,
        /**
         * 播放type 1播礼物2播文字
         */
        var type:Int = 1,
        /**
         * 自定义文字
         */
        var textMsg:String? = null
)
