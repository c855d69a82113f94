/*
 * Pairs the week's date tabs with the program list, plus an error code (default 0) and an error
 * message.
 */
package com.nordetra.fsapplication.mvp.entity

data class TvProgramEntity(var week:ArrayList<TvWeekEntity>?=null,var list:ArrayList<TvProgramItemEntitiy>?=null,var error_code:Int=0,var error_msg:String?=null)
