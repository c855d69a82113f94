/*
 * Gathers the success, complete and error callbacks for one API request through a builder-style
 * block. Internal callers read them back, and each stays null until it is set.
 */
package com.nordetra.fsapplication.base.ktui.util

/**
 * 请求APi 回调dsl
 */
class RequestDSL {

    internal var onSuccess: (() -> Unit)? = null
        private set
    internal var onComplete: (() -> Unit)? = null
        private set
    private var onError: ((error: String, code: Int) -> Unit)? = null

    internal fun getOnError(): ((String, Int) -> Unit)? {
        return onError
    }

    /**
     * Sets all three callbacks back to null so that the lambdas they hold are released.
     */
    internal fun clean() {
        onSuccess = null
        onComplete = null
        onError = null
    }

    fun onSuccess(block: () -> Unit) {
        this.onSuccess = block
    }

    fun onComplete(block: () -> Unit) {
        this.onComplete = block
    }

    fun onError(block: (error: String, code: Int) -> Unit) {
        this.onError = block
    }
}
