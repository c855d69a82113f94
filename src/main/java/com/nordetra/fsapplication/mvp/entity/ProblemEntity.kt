/*
 * Holds a problem summary as six nullable strings, including a push flag, each defaulting to null.
 */
package com.nordetra.fsapplication.mvp.entity

data class ProblemEntity(
        var create_time: String? = null,
        var id: String? = null,
        var is_push: String? = null,
        var title: String? = null,
        var name: String? = null,
        var type_id: String? = null
)
