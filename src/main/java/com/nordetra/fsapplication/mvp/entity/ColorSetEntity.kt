/*
 * Theme-color flag with an error code and message.
 */
package com.nordetra.fsapplication.mvp.entity

data class ColorSetEntity(
        /**
         * 活动主题颜色0默认色,1换主题色0-1
         */
        var is_color: Int = 0,

        var error_code:Int = 0,

        var error_msg:String? = null

){
    /**
     * Only exactly 1 means change; any other value keeps the default color.
     */
    val isChange:Boolean
        get() = is_color==1
}
