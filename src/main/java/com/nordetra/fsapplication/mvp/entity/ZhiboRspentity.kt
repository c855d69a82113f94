/*
 * Holds a live-stream detail as a mutable data class that implements Serializable, with most
 * fields defaulting to zero, false or null. Computed getters turn integer and string flags into
 * booleans and pick fallback values, such as the share image or a seat's playback URL. Nested
 * types model seats, hosts, users, activities and add-ons, and each also implements Serializable
 * so the whole object graph can be serialized. Only SeatEntity changes its own state, through
 * setDefinition.
 */
package com.nordetra.fsapplication.mvp.entity

import android.text.TextUtils
import com.nordetra.fsapplication.mvp.isNotEmpty
import java.io.Serializable

//直播详情
data class ZhiboRspentity constructor(

    var addon:List<Addon>?=null,
    var tv: List<Definition>? = null, // 多文件
    var comment_tourist: String? = null, //游客评论：0不能，1可以
    var comments: Int = 0,
    var create_uid: Int = 0,
    var desc: String? = null,
    var host: ArrayList<Host>? = null,
    var id: Int = 0,
    var head_iamge: String? = null,
    var image: String? = null,
    var is_faved: Int = 0,
    var is_invitation: Int = 0,
    var is_love: Int = 0,
    var is_vr: Int = 0,
    var is_draw: Int = 0,
    var live: String? = null,
    var live_id: Int = 0, //直播回放的id
    var live_time: Int = 0, //直播时长
    var live_screen: Int = 0, //1 为竖屏模式
    var loves: Int = 0,
    var isappo: Int = 0,
    var partner_num: Int = 0,
    var preview: String? = null,
    var vote_type: Int? = 0,
    var review: String? = null,
    var share_url: String? = null,
    var share_image: String? = null,
    var status: Int = 0,
    var content: String? = null,
    var title: String? = null,
    var seat:ArrayList<SeatEntity>?=null,
    var draw: String? = null,
    var maxId: Int = 0,
    var red_id: Int = 0,
    var draw_id: Int = 0,

    //IM
    var is_im: Boolean = false,
    var room_id: String? = null,

    //商品
    var is_goods: Int = 0,

    var color_type: Int = 0,
    var im_bg_image: String? = null,

    var card_color: String? = null,
    var text_color: String? = null,

    // 团建
    var activity_id: Int = 0,
    var activity: ActivityEntity? = null,

    //投票ID
    var voteid: Int = 0,

    //聊天入场动画
    var is_animation: Int = 0,
    var is_show_time: Int = 1
) : Serializable {
    // TextUtils.isEmpty treats null and "" alike, so either value falls back to image.
    val shareImage: String?
        get() = if (TextUtils.isEmpty(share_image)) image else share_image
    // Gives the first host's user id. It gives -1 when the emptiness check fails or when that host
    // or its user is null.
    val noneId: Int
        get() = if(host.isNotEmpty()) host?.get(0)?.user?.id ?: -1 else -1

    // An activity counts only when the id is positive and the object is also present. A positive
    // id with a null activity gives false.
    fun hasActive() = activity_id > 0 && activity != null
    // A null vote_type is read as 0, so only positive values count as a vote. A value of 2 passes
    // here but fails isVotePk.
    fun hasVote() = (vote_type ?: 0) > 0

    val isVr: Boolean
        get() = is_vr > 0

    fun hasDefinition() = tv.isNotEmpty()
    data class Definition(
            var broadcast_tile:String?=null,
            var sm_play_url:String?=null
    ):Serializable

    val isVotePk:Boolean
        get() = vote_type != null && vote_type == 1
    // Only 2 reads as deep. A value of 1, 0 or anything else gives false.
    val isImColorInDeep:Boolean  // 1 浅色 2 深色
        get() = color_type == 2

    // The check is on the string "1", and a null value gives false without throwing.
    val isTouristComment: Boolean
        get() = TextUtils.equals("1",comment_tourist)

    // Both the flag and the draw id must be positive. A flag of 1 with draw_id 0 gives false.
    fun needDraw() =  is_draw > 0 && draw_id > 0

    // These use strict equality with 1, so a value such as 2 reads as false.
    val booleanLove: Boolean
        get() = is_love == 1
    val booleanfave: Boolean
        get() = is_faved == 1

    //横竖屏
    val isVerticalVideo: Boolean
        get() = live_screen == 1

    data class SeatEntity(
            var id:String?=null,
            var title:String?=null,
            var live_id:String?=null,
            var tv:ArrayList<Definition>?=null,
            var definitaionItems:ArrayList<SelectorEntity>?=null,
            var image:String?=null,
            var live_url:String?=null,
            var review_url:String?=null,
            var selected:Boolean=false,
            var is_progress: Int = 0 //是否正在回放
    ):Serializable{
        /**
         * Prefers live_url, then review_url, and otherwise returns "" rather than null. For
         * example, live_url "" and review_url "x" give "x".
         */
        val liveUrl: String?
            get() = when {
                !TextUtils.isEmpty(live_url) -> live_url
                !TextUtils.isEmpty(review_url) -> review_url
                else -> ""
            }
        /**
         * The list is created on first use and then refilled by copying items. Later changes to
         * the caller's list do not reach this seat.
         */
        fun setDefinition(items: ArrayList<SelectorEntity>) {

            if(definitaionItems == null) {
                definitaionItems = arrayListOf()
            }
            definitaionItems?.clear()
            definitaionItems?.addAll(items)
        }
    }
    data class User(
            var id:Int=0,
            var image: String? = null,
            var level: String? = null,
            var nickname: String? = null
            ):Serializable
    data class Host(
            var cid: Int = 0,
            var content: String? = null,
            var id: Int = 0,
            var top: Int =0,
            var imgs: List<String>? = null,
            var quote: Int = 0,
            var time: String? = null,
            var types: Int = 0,
            var url: String? = null,
            var comment: String? = null,
            var user: User? = null,
            var video_image: String? = null
    ):Serializable
    data class ActivityEntity(
            var title: String? = null,
            var id: Int = 0,
            var type: String? = null,
            var url: String? = null
    ):Serializable
    data class Addon(
            var is_check: Int =0,
            var title: String?=null,
            var content: String?=null,
            var type:String?=null
    ):Serializable{
        /**
         * Only is_check equal to 1 shows the add-on.
         */
        val isShow: Boolean get() {
            return is_check == 1
        }
    }
}
