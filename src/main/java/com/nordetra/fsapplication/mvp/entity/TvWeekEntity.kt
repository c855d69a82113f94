package com.nordetra.fsapplication.mvp.entity

/*本周节目表实体*/
data class TvWeekEntity(val active:Boolean=false,
                        val date:String="",
                        val text: String="")
