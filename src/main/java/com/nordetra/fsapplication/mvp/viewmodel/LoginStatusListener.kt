/*
 * Adapts ILoginListener to a lambda, passing each login status code and its data on unchanged.
 */
package com.nordetra.fsapplication.mvp.viewmodel

import cn.markmjw.platform.login.ILoginListener

/**
 * 此类用来获取第三方登陆的状态
 */
class LoginStatusListener(private val callback: (Int, Any?) -> Unit) : ILoginListener {

    override fun loginStatus(status: Int, data: Any?) {
        callback(status, data)
    }
}
