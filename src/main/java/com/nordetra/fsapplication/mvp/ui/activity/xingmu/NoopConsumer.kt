/*
 * A singleton one-argument function that accepts any value, null included, and does nothing.
 */
package com.nordetra.fsapplication.mvp.ui.activity.xingmu

internal object NoopConsumer : (Any?) -> Unit {

    override fun invoke(it: Any?) = Unit
}
