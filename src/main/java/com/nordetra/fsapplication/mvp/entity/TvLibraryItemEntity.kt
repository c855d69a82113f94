/*
 * Holds one TV library item as nullable strings defaulting to null, plus a mutable isExposed flag.
 */
package com.nordetra.fsapplication.mvp.entity

import kotlin.jvm.Transient

/**
 * isExposed is JVM transient, so serializers that honour that modifier skip it, but equals and
 * hashCode still compare it.
 */
data class TvLibraryItemEntity (val abstract:String?=null,val cate_name:String?=null,val contentid:String?=null,val id:String?=null,val modelid:String?=null,val nickname:String?=null,val publish:String?=null,val published:String?=null,val static_url:String?=null,val tags:String?=null,val ter_cate_id:String?=null,val thumb:String?=null,val title:String?=null,val top:String?=null
    ,val top_end:String?=null
    , val url:String?=null,
                                @Transient var  isExposed: Boolean=false)
