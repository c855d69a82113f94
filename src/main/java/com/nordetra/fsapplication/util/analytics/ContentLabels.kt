/*
 * Maps content models, home cards and share sources to fixed Chinese labels for analytics. Detail
 * functions branch on the runtime subclass of BaseDetail. Card functions compare the entity's
 * modelid string with TypeEnum.Linkype values. Share names are matched on a source key. Unmatched
 * input gets a catch-all label, while the card functions return "" for a null entity.
 */
package com.nordetra.fsapplication.util.analytics

import com.nordetra.fsapplication.base.ktui.TypeEnum
import com.nordetra.fsapplication.mvp.entity.HomeCardEntity
import com.nordetra.fsapplication.mvp.modle.detail.BaseDetail
import com.nordetra.fsapplication.mvp.modle.detail.ImagesDetail
import com.nordetra.fsapplication.mvp.modle.detail.NewsDetail
import com.nordetra.fsapplication.mvp.modle.detail.SpecialDetail
import com.nordetra.fsapplication.mvp.modle.detail.VideosDetail

/**
 * A null detail, or any subtype not listed, falls to the else label.
 */
fun getDetailLabel(detail: BaseDetail?): String {
    return when (detail) {
        is VideosDetail -> "视频"
        is NewsDetail -> "资讯"
        is ImagesDetail -> "图集"
        is SpecialDetail -> "专题"
        else -> "其他"
    }
}

/**
 * Unlike getDetailLabel, NewsDetail and ImagesDetail share one label here, so the category cannot
 * tell them apart.
 */
fun getDetailCategory(detail: BaseDetail?): String {
    return when (detail) {
        is VideosDetail -> "视频"
        is NewsDetail -> "文章"
        is ImagesDetail -> "文章"
        is SpecialDetail -> "专题"
        else -> "其他"
    }
}

fun getLinkTypeLabel(entity: HomeCardEntity?): String {
    if (entity == null) {
        return ""
    }

    // When types equals SUBSCRIBE_NUMBER's value as an Int, modelid is rewritten from types so the
    // when below can match it. This mutates the caller's entity, and the change persists after the
    // call. toInt throws if that value is not numeric.
    if(entity.types == TypeEnum.Linkype.SUBSCRIBE_NUMBER.value.toInt()){
        entity.modelid = entity.types.toString()
    }
    return when (entity.modelid) {
        TypeEnum.Linkype.ARTICLE.value -> "资讯"
        TypeEnum.Linkype.ATLAS.value -> "组图"
        TypeEnum.Linkype.LINK.value -> "外链"
        TypeEnum.Linkype.VIDEO.value -> "视频"
        // VIDEO and VIDEO_COLLECTION produce the same label.
        TypeEnum.Linkype.VIDEO_COLLECTION.value -> "视频"
        TypeEnum.Linkype.SPECIAL.value -> "专题"
        TypeEnum.Linkype.LIVES.value -> "直播"
        TypeEnum.Linkype.ACTIVITY.value -> "活动"
        TypeEnum.Linkype.SUBSCRIBE_NUMBER.value -> "订阅号"
        TypeEnum.Linkype.SHORT_VIDEO.value -> "短视频"
        else -> "其他"
    }
}

fun getCardTypeLabel(entity: HomeCardEntity?): String {
    if (entity == null) {
        return ""
    }

    // There is no SUBSCRIBE_NUMBER or LINK branch below, so those cards reach the else label
    // unless their modelid matches another entry.
    if(entity.types == TypeEnum.Linkype.SUBSCRIBE_NUMBER.value.toInt()){
        entity.modelid = entity.types.toString()
    }
    return when (entity.modelid) {
        TypeEnum.Linkype.ARTICLE.value -> "文章"
        TypeEnum.Linkype.ATLAS.value -> "文章"
        TypeEnum.Linkype.VIDEO.value -> "视频"
        TypeEnum.Linkype.VIDEO_COLLECTION.value -> "视频"
        TypeEnum.Linkype.SPECIAL.value -> "专题"
        TypeEnum.Linkype.LIVES.value -> "直播"
        TypeEnum.Linkype.ACTIVITY.value -> "活动"
        TypeEnum.Linkype.SHORT_VIDEO.value -> "醒目一拍视频" //短视频
        else -> "其他"
    }
}

/**
 * The match is exact and case-sensitive. Null or unknown keys get the else label, while "other"
 * has its own label.
 */
fun getShareChannelName(source: String?): String {
    return when (source) {
        "wechat" -> "微信好友"
        "wechat_timeline" -> "朋友圈"
        "qq" -> "QQ"
        "qzone" -> "QZONE"
        "weibo" -> "微博"
        "haibao" -> "海报分享"
        "other" -> "复制链接"
        else -> "其他"
    }
}
