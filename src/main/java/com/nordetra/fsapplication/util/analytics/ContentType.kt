/*
 * Lists six content kinds as plain constants, without values.
 */
package com.nordetra.fsapplication.util.analytics

//内容类型
enum class ContentType {
    TYPE_NEWS,
    TYPE_VIDEO,
    TYPE_SHORT_VIDEO,
    TYPE_ACTIVITY,
    TYPE_LIVE,
    TYPE_THEME
}
