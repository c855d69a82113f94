/*
 * Creates a new WeakHandler on each invocation as a function.
 */
package com.nordetra.fsapplication.widget

import com.badoo.mobile.util.WeakHandler

private object SingletonFactory : Function0<WeakHandler> {
    override fun invoke(): WeakHandler {
        return WeakHandler()
    }
}
