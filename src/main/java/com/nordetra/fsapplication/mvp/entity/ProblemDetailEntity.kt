/*
 * Holds one problem's text, creation time, type and share link, with is_solve defaulting to 0
 * while every other field starts null.
 */
package com.nordetra.fsapplication.mvp.entity

data class ProblemDetailEntity(
        var content: String? = null,
        var create_time: String? = null,
        var id: String? = null,
        var is_solve: Int? = 0,
        var solved: String? = null,
        var title: String? = null,
        var type_id: String? = null,
        var type_name: String? = null,
        var share_url: String? = null,
        var unsolved: String? = null
)
