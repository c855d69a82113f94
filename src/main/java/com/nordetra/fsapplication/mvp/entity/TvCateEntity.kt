package com.nordetra.fsapplication.mvp.entity

data class TvCateEntity(
    var id: String = "",
    var name: String? = null,
    var selected: Boolean = false,
    var nowpage: Int = 0,
    var qureyed: Boolean = false,
    var isLastItem:Boolean = false
) {
    fun getNextPage(): Int {
        // Increments before returning, so the first call on a fresh entity yields 1 and every call
        // advances nowpage.
        return ++nowpage
    }
}
