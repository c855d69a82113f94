package com.nordetra.fsapplication.mvp.entity

/**
 * isExposed is a transient JVM field, yet as a constructor property it still counts in equals and
 * hashCode. is_url defaults to "0"; the Any? fields accept any value type.
 */
data class LiveItemEntity(
    var broad_status:String ?= null	,//直播状态
    var broad_status_name:String ?= null,	//直播状态名称
    var broad_type:String ?= null,	//直播类型
    var broadcast_url: String?= null,	//直播地址
    var catid:String ?= null,	//直播栏目id
    var modelid :String? = null,
    var contentid:String ?= null,//新闻id
    var is_url: String = "0",
    var editor: Any? = null,	//编辑
    var image: String? = null,	//封面
    var live_id: String? = null,	//直播id
    var live_time: Any? = null,	//直播时间
    var lives: Any? = null,
    var partner_num: String? = null,	//参与人次
    var pre_time: Any? = null,	//直播时间
    var preview_by: Any? = null,
    var published: String? = null,
    var anchor_image: String? = null,	//主播头像
    var anchor_name: String? = null,	//主播名称
    var review: String? = null,	//审核人
    var review_by: Any? = null,	//审核人姓名
    var title: String? = null,	//直播标题
    var video_img: String? = null ,//视频封面图
    @Transient var isExposed:Boolean = false	//是否已曝光
)
