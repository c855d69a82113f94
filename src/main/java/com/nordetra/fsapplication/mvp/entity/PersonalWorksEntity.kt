/*
 * Holds a result with an error code, a message, a nullable list of work items and a sum; every
 * field has a default.
 */
package com.nordetra.fsapplication.mvp.entity

data class PersonalWorksEntity(
        var error_code: Int = 0,
        val error_msg: String? = null,
        val list: ArrayList<PersonalWorkItemEntity>? = null,
        val sum: Int = 0
) {
    data class User(
            var image: String? = null,
            var nickname: String? = null
    )

}
