/*
 * Pairs a channel list with a category list; either may be null.
 */
package com.nordetra.fsapplication.mvp.entity

import java.util.ArrayList

data class TvEntity(
    var channel: ArrayList<TvChannelEntity>?,
    var tv_cate: ArrayList<TvCateEntity>?
)
