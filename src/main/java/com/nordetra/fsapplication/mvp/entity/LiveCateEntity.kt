/*
 * Mutable data holder for a live category tab, with every field defaulting to null.
 */
package com.nordetra.fsapplication.mvp.entity

data class LiveCateEntity (
    var catid: String? = null,
    var name: String? = null,	//页签名称
    var pid: String? = null,	//父级id
    var sort: String? = null	//排序
)
