/*
 * Response with error fields; isNeedCode is true for any nonzero is_invitation.
 */
package com.nordetra.fsapplication.mvp.entity

data class ZhiboInvitationEntity(
    var error_code: Int = 0,
    var error_msg: String? = null,
    var is_invitation: Int = 0
) {
    fun isNeedCode(): Boolean {
        return is_invitation != 0
    }
}
