/*
 * Holds an optional Edition with an error code and message, all defaulted.
 */
package com.nordetra.fsapplication.mvp.entity

data class VersinEntity(
    var edition: Edition? = null,
    var error_code: Int = 0,
    var error_msg: String? = ""
)
