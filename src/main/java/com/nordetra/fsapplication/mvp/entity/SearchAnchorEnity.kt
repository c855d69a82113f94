/*
 * One anchor search result; isFollow reads the follow flag.
 */
package com.nordetra.fsapplication.mvp.entity

data class SearchAnchorEnity(
    var catid: Int = 0,
    var fans_num: Int = 0,
    var follow: Int = 0,
    var follow_num: Int = 0,
    var image: String? = null,
    var name: String? = null,
    var title: String? = null,
    var userid: Int = 0
) {
    val isFollow: Boolean get() {
        // Only 1 means followed; any other value gives false.
        return this.follow == 1
    }
}
