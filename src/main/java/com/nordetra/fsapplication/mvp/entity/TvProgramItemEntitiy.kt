package com.nordetra.fsapplication.mvp.entity

/*电视节目实体*/
data class TvProgramItemEntitiy(val name:String?=null,
                                val playing:Boolean=false,val show_id:String?=null,
                                val start:String?=null,
                                var is_subscribe:Boolean=false,
                                var enable:Boolean=false)
