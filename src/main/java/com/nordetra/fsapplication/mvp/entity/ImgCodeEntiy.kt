/*
 * Carries one code string, which has no default and must be passed in.
 */
package com.nordetra.fsapplication.mvp.entity

data class ImgCodeEntiy(
    var code: String
)
